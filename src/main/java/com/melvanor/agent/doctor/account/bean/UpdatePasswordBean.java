package com.melvanor.agent.doctor.account.bean;

import com.melvanor.agent.doctor.common.base.BaseBean;

/**
 * The answer to setting a new password by SMS code: value tells whether it worked, msg why not.
 */
public class UpdatePasswordBean extends BaseBean {
    private boolean value;

    public boolean isValue() {
        return value;
    }
}
