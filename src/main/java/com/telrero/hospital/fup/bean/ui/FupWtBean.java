/*
 * Pairs one question and its date with a list of answer texts; nothing here orders or counts the
 * answers.
 */
package com.telrero.hospital.fup.bean.ui;

import java.util.List;

/**
 * 问题卡片：问题和各个回答
 */
public class FupWtBean {
    private String question;
    private String date;
    /**
     * Null until setAnswers is called; each Item wraps one answer's text.
     */
    private List<Item> answers;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<Item> getAnswers() {
        return answers;
    }

    public void setAnswers(List<Item> answers) {
        this.answers = answers;
    }

    /**
     * Each Item holds a single String, null until setContent is called.
     */
    public static class Item {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
