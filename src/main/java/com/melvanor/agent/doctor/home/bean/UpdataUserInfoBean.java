package com.melvanor.agent.doctor.home.bean;

/**
 * The answer to saving a patient's information and tags.
 */
public class UpdataUserInfoBean {
    /**
     * Does not extend BaseBean. code and msg are this class's own fields.
     */
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
