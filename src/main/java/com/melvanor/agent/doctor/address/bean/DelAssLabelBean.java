package com.melvanor.agent.doctor.address.bean;

import com.melvanor.agent.doctor.common.base.BaseBean;

/**
 * The answer to deleting a label.
 */
public class DelAssLabelBean extends BaseBean {
    /**
     * True only when the label was deleted.
     */
    private boolean value;

    public boolean isValue() {
        return value;
    }
}
