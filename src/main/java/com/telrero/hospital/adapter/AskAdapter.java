package com.telrero.hospital.adapter;

import java.util.ArrayList;

/**
 * 问诊（AskActivity）的消息列表：行与点击同 ChatAdapter，列表由 addAll 填入，
 * 其中 type 4 的会话分隔行把历史会话与当前会话隔开。
 */
public class AskAdapter extends ChatAdapter {

    public AskAdapter(String patientName) {
        super(new ArrayList<>(), patientName);
    }
}
