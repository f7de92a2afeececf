package com.melvanor.agent.doctor.chat.bean;

/**
 * The answer to saving a quick reply: code 200 when it is saved.
 */
public class AddQuickReplyBean {
    /**
     * Compare against 200 to tell whether the reply was saved.
     */
    private int code;

    public int getCode() {
        return code;
    }
}
