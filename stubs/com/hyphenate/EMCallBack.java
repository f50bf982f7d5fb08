/* Stand-in for the IM service's callback (com.hyphenate.EMCallBack): how login, logout and a sent message's status
   answer. The in-memory client (com.hyphenate.chat.EMClient) calls it on the main thread. */
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
