/* Stand-in for the IM service's push listener (com.hyphenate.push.PushListener): told when a push channel fails.
   No push channel runs here, so nothing calls it. */
package com.hyphenate.push;

public interface PushListener {
    void onError(EMPushType pushType, long errorCode);
}
