package com.melvanor.agent.doctor.webservice.h5.bean;

/**
 * Answer of welcome/updateTodayViewStatus: code 200 when today's view status was updated.
 */
public class UpdataTodayViewStatusBean {

    /**
     * A missing code reads as 0, which is not 200.
     */
    private int code;

    public int getCode() {
        return code;
    }
}
