/* Stand-in for the IM service's chat manager (com.hyphenate.chat.EMChatManager): conversations and messages kept in
   memory, one set per logged-in user, in place of the SDK's local database and cloud.
   - sendMessage files the message in the conversation of its receiver (getTo()) and answers through the message's
     status callback, posted to the main thread: onSuccess while a user is logged in, else onError(ERROR_NOT_LOGGED_IN).
   - receiveMessage(EMMessage) is what the SDK does when its cloud brings a message to the logged-in user, and the seam
     tests use to deliver one: the message becomes unread, is filed in the conversation of its sender (getFrom()), and
     every registered EMMessageListener gets onMessageReceived on the main thread. Build it with
     EMMessage.create...SendMessage(..., <doctor's IM user>) and setFrom(<patient's IM user>).
   - getConversation returns null until a message has been sent to or received from that id.
   - loadAllConversations has nothing to load: all of them are in memory already. */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private static final int ERROR_NOT_LOGGED_IN = 201;

    private final Map<String, Map<String, EMConversation>> stores = new HashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager() {
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    public void sendMessage(final EMMessage message) {
        final boolean loggedIn = EMClient.getInstance().isLoggedInBefore();
        file(message.getTo(), message);
        EMClient.post(() -> {
            EMCallBack callback = message.statusCallback;
            if (callback == null) {
                return;
            }
            if (loggedIn) {
                callback.onSuccess();
            } else {
                callback.onError(ERROR_NOT_LOGGED_IN, "not logged in");
            }
        });
    }

    public void receiveMessage(EMMessage message) {
        message.unread = true;
        file(message.getFrom(), message);
        final List<EMMessage> messages = new ArrayList<>();
        messages.add(message);
        EMClient.post(() -> {
            for (EMMessageListener listener : listeners) {
                listener.onMessageReceived(messages);
            }
        });
    }

    public synchronized EMConversation getConversation(String id) {
        return store().get(id);
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new HashMap<>(store());
    }

    public void loadAllConversations() {
    }

    public synchronized void markAllConversationsAsRead() {
        for (EMConversation conversation : store().values()) {
            conversation.markAllMessagesAsRead();
        }
    }

    private synchronized void file(String id, EMMessage message) {
        EMConversation conversation = store().get(id);
        if (conversation == null) {
            conversation = new EMConversation(id);
            store().put(id, conversation);
        }
        conversation.add(message);
    }

    private Map<String, EMConversation> store() {
        String user = EMClient.getInstance().getCurrentUser();
        return stores.computeIfAbsent(user == null ? "" : user, k -> new HashMap<>());
    }
}
