/*
 * Holds one parsed page of follow-up records under res; each entry carries the visit type, visit
 * and next-visit dates, the result, the speaker, and the childbirth date and method, all kept as
 * the text received.
 */
package com.melvanor.agent.doctor.address.bean;

import com.melvanor.agent.doctor.common.base.BaseBean;

import java.util.List;

/**
 * One page of a patient's visit records (voucher/getFollowUpRecordList).
 */
public class GetFlowRecordBean extends BaseBean {
    /**
     * Left null when the answer has no res field, so check for null before iterating.
     */
    private List<ResBean> res;

    public List<ResBean> getRes() {
        return res;
    }

    public static class ResBean {
        private String followUpType;
        private String visitDate;
        private String result;
        private String lordSpeaker;
        private String nextVisitDate;
        private String childbirthDate;
        private String childbirthMethod;

        public String getFollowUpType() {
            return followUpType;
        }

        public String getVisitDate() {
            return visitDate;
        }

        public String getResult() {
            return result;
        }

        public String getLordSpeaker() {
            return lordSpeaker;
        }

        public String getNextVisitDate() {
            return nextVisitDate;
        }

        public String getChildbirthDate() {
            return childbirthDate;
        }

        public String getChildbirthMethod() {
            return childbirthMethod;
        }
    }
}
