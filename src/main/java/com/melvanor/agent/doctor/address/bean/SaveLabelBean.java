/*
 * Adds a boolean result and a message text to the fields BaseBean holds.
 */
package com.melvanor.agent.doctor.address.bean;

import com.melvanor.agent.doctor.common.base.BaseBean;

/**
 * The answer to saving a label (customerGroup/saveTag).
 */
public class SaveLabelBean extends BaseBean {
    private boolean value;
    private String message;

    public boolean isValue() {
        return value;
    }

    public String getMessage() {
        return message;
    }
}
