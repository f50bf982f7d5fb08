/* Stand-in for the IM service's connection listener (com.hyphenate.EMConnectionListener): told when the link to the
   IM server comes up or drops. The in-memory client has no link, so nothing calls it. */
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
