package com.melvanor.agent.doctor.my.bean;

/**
 * The answer to saving the doctor's profile: code "200" when saved, message to show.
 */
public class SetUserInfoBean {
    /**
     * code is a string, so compare it with "200", not the number 200.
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
