/* Stand-in for the IM service's group manager (com.hyphenate.chat.EMGroupManager): the app chats one to one only, so
   the in-memory client has no groups to load. */
package com.hyphenate.chat;

public class EMGroupManager {
    EMGroupManager() {
    }

    public void loadAllGroups() {
    }
}
