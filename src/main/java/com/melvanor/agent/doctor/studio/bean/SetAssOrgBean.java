package com.melvanor.agent.doctor.studio.bean;

import com.melvanor.agent.doctor.common.base.BaseBean;

/** The answer to setting a collaborator's organisations: code "200" when it worked. */
public class SetAssOrgBean extends BaseBean {
}
