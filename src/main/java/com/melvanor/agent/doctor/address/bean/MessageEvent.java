package com.melvanor.agent.doctor.address.bean;

/**
 * An EventBus message: a request code (e.g. "patientSearch", "labelSerach") and its text.
 */
public class MessageEvent {
    /**
     * Subscribers match this code as exact text, spelling included, so keep it unchanged.
     */
    private String recode;
    private String msg;

    public MessageEvent(String recode, String msg) {
        this.recode = recode;
        this.msg = msg;
    }

    public String getRecode() {
        return recode;
    }

    public String getMsg() {
        return msg;
    }
}
