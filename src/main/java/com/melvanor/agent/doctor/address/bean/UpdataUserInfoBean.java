package com.melvanor.agent.doctor.address.bean;

/**
 * The answer to updating a patient's remark, phone or labels (welcome/updateUserInfo).
 */
public class UpdataUserInfoBean {
    /**
     * Not a BaseBean: this answer carries its own code and msg.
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
