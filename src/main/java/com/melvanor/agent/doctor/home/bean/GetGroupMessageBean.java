/*
 * Wraps the sent reminders in res.data, one row per reminder with a record id, content and
 * creation time, all kept as strings.
 */
package com.melvanor.agent.doctor.home.bean;

import com.melvanor.agent.doctor.common.base.BaseBean;

import java.util.List;

/**
 * The reminders sent so far.
 */
public class GetGroupMessageBean extends BaseBean {
    private ResBean res;

    public ResBean getRes() {
        return res;
    }

    public static class ResBean {
        /**
         * Null when absent; check both res and data before iterating.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            /**
             * Kept as text even though it is an id.
             */
            private String recordId;
            private String content;
            private String createTime;

            public String getRecordId() {
                return recordId;
            }

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
