package com.melvanor.agent.doctor.account.bean;

import com.melvanor.agent.doctor.common.base.BaseBean;

/**
 * The answer to logging out: value tells whether it worked, msg why not.
 */
public class LoginOutBean extends BaseBean {
    private boolean value;

    public boolean isValue() {
        return value;
    }
}
