package com.melvanor.agent.doctor.home.bean;

import com.melvanor.agent.doctor.common.base.BaseBean;

/**
 * The answer to recording a lecture play.
 */
public class RecordPlayCountBean extends BaseBean {
}
