package com.melvanor.agent.doctor.common.event;

/**
 * A chat event posted on the EventBus: its kind and its text.
 */
public class MessageEventBean {
    /**
     * The only kind defined here. It is compared with getType().
     */
    public static final int TYPE_MESSAGE_FINISH_CHAT = 1;
    /**
     * Set only by the constructor, so an event never changes after it is posted.
     */
    private int type;
    private String content;

    public MessageEventBean(int type, String content) {
        this.type = type;
        this.content = content;
    }

    public int getType() {
        return type;
    }
}
