package com.melvanor.agent.doctor.message.center.bean;

/**
 * The answer to marking a message read or deleting messages.
 */
public class SaveBean {
    /**
     * Reads false both when the call failed and when the field is missing.
     */
    private boolean value;

    public boolean isValue() {
        return value;
    }
}
