package com.melvanor.agent.doctor.address.bean;

/**
 * A patient's monthly revisit schedule (scheduleRemind/getAccountDesc); id 0 when there is none.
 */
public class SelectReviewBean {
    /**
     * 0 means no schedule is saved for the patient yet.
     */
    private int id;
    private int month;
    private int remindSec;
    private String scheduleDetail;

    public int getId() {
        return id;
    }

    public int getMonth() {
        return month;
    }

    public int getRemindSec() {
        return remindSec;
    }

    public String getScheduleDetail() {
        return scheduleDetail;
    }
}
