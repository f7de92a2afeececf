package com.melvanor.agent.doctor.home.bean;

import com.melvanor.agent.doctor.common.base.BaseBean;

/**
 * The answer to sending a group reminder.
 */
public class SendGroupMessageBean extends BaseBean {
    /**
     * Reads false both when the send failed and when the field was absent.
     */
    private boolean value;

    public boolean isValue() {
        return value;
    }
}
