/*
 * Holds lately joined patients under records; each entry has both ids, the account name, the
 * remark name, a picture URL and the join time kept as text.
 */
package com.melvanor.agent.doctor.address.bean;

import com.melvanor.agent.doctor.common.base.BaseBean;

import java.util.List;

/**
 * Patients who joined lately (register/list).
 */
public class NewPatientBean extends BaseBean {
    /**
     * Null when the answer has no records field.
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * Unlike the entry in MyPantentBean, this one also carries accountName and joinTime.
     */
    public static class RecordsBean {
        private int accountId;
        private int userId;
        private String accountName;
        private String remarkName;
        private String pictureUrl;
        private String joinTime;

        public int getAccountId() {
            return accountId;
        }

        public int getUserId() {
            return userId;
        }

        public String getAccountName() {
            return accountName;
        }

        public String getRemarkName() {
            return remarkName;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public String getJoinTime() {
            return joinTime;
        }
    }
}
