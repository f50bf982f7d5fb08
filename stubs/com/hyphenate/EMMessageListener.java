/* Stand-in for the IM service's message listener (com.hyphenate.EMMessageListener). The in-memory chat manager
   (com.hyphenate.chat.EMChatManager) calls onMessageReceived on the main thread for each message delivered to the
   logged-in user; nothing here sends command messages, read or delivery receipts, recalls or changes. */
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);

    void onCmdMessageReceived(List<EMMessage> messages);

    void onMessageRead(List<EMMessage> messages);

    void onMessageDelivered(List<EMMessage> messages);

    void onMessageRecalled(List<EMMessage> messages);

    void onMessageChanged(EMMessage message, Object change);
}
