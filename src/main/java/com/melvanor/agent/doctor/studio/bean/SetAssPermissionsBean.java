package com.melvanor.agent.doctor.studio.bean;

import com.melvanor.agent.doctor.common.base.BaseBean;

/** The answer to setting whether a collaborator sees all patients: code "200" when it worked. */
public class SetAssPermissionsBean extends BaseBean {
}
