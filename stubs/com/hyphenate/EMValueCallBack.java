/* Stand-in for the IM service's value callback (com.hyphenate.EMValueCallBack): an answer that carries a value. */
package com.hyphenate;

public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
