package com.melvanor.agent.doctor.home.bean;

/**
 * The answer to saving or deleting a message template.
 */
public class AddMsgBean {
    /**
     * Not a BaseBean: this answer carries only code and message.
     */
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
