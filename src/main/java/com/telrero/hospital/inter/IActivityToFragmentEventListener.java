/*
 * Callbacks an activity uses to drive a fragment's message count and loading indicator.
 */
package com.telrero.hospital.inter;

public interface IActivityToFragmentEventListener {

    /**
     * 获取新消息
     */
    void requestMsgCount();

    /**
     * 设置消息数量
     */
    void setNewMsgCount(int msg);

    /**
     * 显示加载进度条
     */
    void showProgressBar();

    /**
     * 关闭加载进度条
     */
    void hideProgressBar();
}
