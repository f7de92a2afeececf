// Stand-in for the Hyphenate chat SDK's chat manager (com.hyphenate.chat.EMChatManager, not served). There is no
// chat server: conversations are kept in memory, a sent message is kept and succeeds, and deliver() is what the
// server's push does when messages arrive.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();
    private final List<EMMessageListener> listeners = new ArrayList<>();

    public EMConversation getConversation(String id) {
        return conversations.get(id);
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        if (!conversations.containsKey(id) && createIfNotExists) {
            conversations.put(id, new EMConversation(id, type));
        }
        return conversations.get(id);
    }

    public Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations);
    }

    public int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation conversation : conversations.values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    public void sendMessage(EMMessage message) {
        conversationOf(message).add(message);
        // Both statuses are set before sendMessage returns, so the callback runs on the caller's
        // thread; the SDK sends asynchronously.
        message.setStatus(EMMessage.Status.INPROGRESS);
        message.setStatus(EMMessage.Status.SUCCESS);
    }

    /** Messages arriving from the server: kept in their conversations, then every listener hears them. */
    public void deliver(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            conversationOf(message).add(message);
        }
        for (EMMessageListener listener : new ArrayList<>(listeners)) {
            listener.onMessageReceived(messages);
        }
    }

    private EMConversation conversationOf(EMMessage message) {
        EMConversation.EMConversationType type = message.getChatType() == EMMessage.ChatType.Chat
                ? EMConversation.EMConversationType.Chat : EMConversation.EMConversationType.GroupChat;
        return getConversation(message.conversationId(), type, true);
    }
}
