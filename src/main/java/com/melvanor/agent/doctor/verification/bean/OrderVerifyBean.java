/*
 * Adds one boolean, value, to BaseBean's fields, read through isValue.
 */
package com.melvanor.agent.doctor.verification.bean;

import com.melvanor.agent.doctor.common.base.BaseBean;

public class OrderVerifyBean extends BaseBean {
    private boolean value;

    public boolean isValue() {
        return value;
    }
}
