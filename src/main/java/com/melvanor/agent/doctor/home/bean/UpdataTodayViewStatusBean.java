package com.melvanor.agent.doctor.home.bean;

/**
 * The answer to updating today's view status.
 */
public class UpdataTodayViewStatusBean {
    /**
     * Not a BaseBean, so code is the only field read from this answer. It reads 0 when absent.
     */
    private int code;

    public int getCode() {
        return code;
    }
}
