/*
 * Event holding an int code and an optional payload of type T. The one-argument constructor leaves
 * data null, so getData returns null for code-only events.
 */
package com.telrero.hospital.bean;

/**
 * EventBus 通用事件：code 区分事件，data 携带数据
 */
public class BaseEvent<T> {
    private int code;
    private T data;

    public BaseEvent(int code) {
        this.code = code;
    }

    public BaseEvent(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
