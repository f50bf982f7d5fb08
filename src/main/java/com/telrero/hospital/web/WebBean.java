/*
 * A generic wrapper of one value of any type T, null until set.
 */
package com.telrero.hospital.web;

/**
 * 传给网页的参数，网页从 data 读取
 */
public class WebBean<T> {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
