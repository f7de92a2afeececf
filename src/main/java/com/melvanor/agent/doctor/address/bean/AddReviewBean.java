package com.melvanor.agent.doctor.address.bean;

/**
 * The answer to saving a revisit reminder (scheduleRemind/insertCustomerSchedule).
 */
public class AddReviewBean {
    /**
     * Not a BaseBean: this answer carries its own code, value and message.
     */
    private int code;
    private boolean value;
    private String message;

    public int getCode() {
        return code;
    }

    public boolean isValue() {
        return value;
    }

    public String getMessage() {
        return message;
    }
}
