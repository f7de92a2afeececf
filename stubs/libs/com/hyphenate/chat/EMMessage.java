// Stand-in for the Hyphenate chat SDK's message (com.hyphenate.chat.EMMessage, not served): sender, receiver,
// body, time, status and the ext attributes; a sent message reports its status to the callback set on it.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class EMMessage {
    public enum Status {SUCCESS, FAIL, INPROGRESS, CREATE}

    public enum Type {TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD}

    public enum Direct {SEND, RECEIVE}

    public enum ChatType {Chat, GroupChat, ChatRoom}

    private final Type type;
    private final Direct direct;
    private final Map<String, Object> ext = new HashMap<>();
    private final long msgTime = System.currentTimeMillis();
    private EMMessageBody body;
    private String from;
    private String to;
    private ChatType chatType = ChatType.Chat;
    private Status status = Status.CREATE;
    private EMCallBack callback;
    private boolean unread;

    private EMMessage(Type type, Direct direct) {
        this.type = type;
        this.direct = direct;
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        return createSendMessage(Type.TXT, new EMTextMessageBody(content), username);
    }

    /**
     * This stub ignores sendOriginalImage, unlike the SDK, which keeps it on the image body to
     * choose between the original and a compressed image.
     */
    public static EMMessage createImageSendMessage(String imagePath, boolean sendOriginalImage, String username) {
        return createSendMessage(Type.IMAGE, new EMImageMessageBody(new File(imagePath)), username);
    }

    public static EMMessage createVoiceSendMessage(String filePath, int timeLength, String username) {
        return createSendMessage(Type.VOICE, new EMVoiceMessageBody(new File(filePath), timeLength), username);
    }

    private static EMMessage createSendMessage(Type type, EMMessageBody body, String username) {
        EMMessage message = new EMMessage(type, Direct.SEND);
        message.body = body;
        message.from = EMClient.getInstance().getCurrentUser();
        message.to = username;
        return message;
    }

    /** A message as it comes from the server: unread until its conversation is read. */
    public static EMMessage createReceiveMessage(Type type) {
        EMMessage message = new EMMessage(type, Direct.RECEIVE);
        message.unread = true;
        return message;
    }

    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    /** The peer of a one-to-one chat, or the group the message went to. */
    public String conversationId() {
        return chatType == ChatType.Chat && direct == Direct.RECEIVE ? from : to;
    }

    public Type getType() {
        return type;
    }

    public Direct direct() {
        return direct;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public Status status() {
        return status;
    }

    /**
     * Only SUCCESS reaches the callback in this stub; the SDK also reports a failed send through
     * onError and an attachment's upload through onProgress.
     */
    void setStatus(Status status) {
        this.status = status;
        if (callback != null && status == Status.SUCCESS) {
            callback.onSuccess();
        }
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.callback = callback;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public Map<String, Object> ext() {
        return ext;
    }

    public void setAttribute(String name, boolean value) {
        ext.put(name, value);
    }

    public void setAttribute(String name, String value) {
        ext.put(name, value);
    }

    /** Kept as its JSON text, the way it travels. */
    public void setAttribute(String name, JSONObject value) {
        ext.put(name, value.toString());
    }

    public String getStringAttribute(String name) throws HyphenateException {
        Object value = ext.get(name);
        if (value == null) {
            throw new HyphenateException("attribute " + name + " not found");
        }
        return value.toString();
    }

    public boolean getBooleanAttribute(String name, boolean defaultValue) {
        Object value = ext.get(name);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }
}
