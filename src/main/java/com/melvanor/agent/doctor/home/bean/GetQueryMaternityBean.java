/*
 * Holds the parsed reply nested as res.data, a list of entries that each pair an int accountId
 * with a remarkName; nothing here sets the fields, so they stay null or 0 unless filled from
 * outside.
 */
package com.melvanor.agent.doctor.home.bean;

import com.melvanor.agent.doctor.common.base.BaseBean;

import java.util.List;

/**
 * The pregnant women that match the reminder filter.
 */
public class GetQueryMaternityBean extends BaseBean {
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
            private int accountId;
            private String remarkName;

            public int getAccountId() {
                return accountId;
            }

            public String getRemarkName() {
                return remarkName;
            }
        }
    }
}
