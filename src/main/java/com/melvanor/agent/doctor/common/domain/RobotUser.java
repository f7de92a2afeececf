/*
 * EaseUser subtype created only from its package or subclasses, passing null to EaseUser.
 */
package com.melvanor.agent.doctor.common.domain;

import com.hyphenate.easeui.domain.EaseUser;

public class RobotUser extends EaseUser {
    protected RobotUser() {
        super(null);
    }
}
