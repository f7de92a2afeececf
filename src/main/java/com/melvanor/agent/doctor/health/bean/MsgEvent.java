package com.melvanor.agent.doctor.health.bean;

/**
 * A search posted to the order tabs: recode says which ("timeSearch", "nameSearch"), msg is the
 * value, position the tab it came from.
 */
public class MsgEvent {
    private String recode;
    private String msg;
    private int position;

    /**
     * All fields are set here only; there are no setters.
     */
    public MsgEvent(String recode, String msg, int position) {
        this.recode = recode;
        this.msg = msg;
        this.position = position;
    }

    public String getRecode() {
        return recode;
    }

    public String getMsg() {
        return msg;
    }

    public int getPosition() {
        return position;
    }
}
