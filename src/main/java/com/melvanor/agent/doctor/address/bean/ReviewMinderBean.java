/*
 * Holds revisit reminders two levels down, under res and then data; each has an id, a month, a
 * status code and the reminder time as text.
 */
package com.melvanor.agent.doctor.address.bean;

import com.melvanor.agent.doctor.common.base.BaseBean;

import java.util.List;

/**
 * A patient's revisit reminders (scheduleRemind/remindList).
 */
public class ReviewMinderBean extends BaseBean {
    /**
     * Either res or its data list can be null, so check both before use.
     */
    private ResBean res;

    public ResBean getRes() {
        return res;
    }

    public static class ResBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private int id;
            private int month;
            private int status;
            private String remindTime;

            public int getId() {
                return id;
            }

            public int getMonth() {
                return month;
            }

            public int getStatus() {
                return status;
            }

            public String getRemindTime() {
                return remindTime;
            }
        }
    }
}
