package com.melvanor.agent.doctor.profit.bean;

import com.melvanor.agent.doctor.common.base.BaseBean;

/**
 * The answer to a withdrawal application: value tells whether it was taken, msg what to show.
 */
public class SaveBean extends BaseBean {
    /**
     * An absent value reads false, the same as a refused application.
     */
    private boolean value;

    public boolean isValue() {
        return value;
    }
}
