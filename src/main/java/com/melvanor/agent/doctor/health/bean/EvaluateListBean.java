/*
 * Holds a parsed evaluation-list response: a res list of entries, each with a score, account name,
 * creation time and detail text.
 */
package com.melvanor.agent.doctor.health.bean;

import com.melvanor.agent.doctor.common.base.BaseBean;

import java.util.List;

public class EvaluateListBean extends BaseBean {

    public List<ResBean> res;

    public static class ResBean {

        public Float best;
        public String accountName;
        public String createTime;
        public String detail;
    }
}
