package com.melvanor.agent.doctor.health.bean;

import com.melvanor.agent.doctor.common.base.BaseBean;

/** The answer to an order action: type "Bool" on success, "Error" with msg otherwise. */
public class SaveManyTagBean extends BaseBean {
}
