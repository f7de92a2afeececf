/*
 * Holds the doctor's patients under records; each entry keeps both ids, the remark name and a
 * picture URL, and has no setters, so it is read-only once filled.
 */
package com.melvanor.agent.doctor.address.bean;

import com.melvanor.agent.doctor.common.base.BaseBean;

import java.util.List;

/**
 * The doctor's patients (expert/getPatientList).
 */
public class MyPantentBean extends BaseBean {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * The two ids are plain ints, so an absent field reads as 0.
     */
    public static class RecordsBean {
        private int accountId;
        private int userId;
        private String remarkName;
        private String pictureUrl;

        public int getAccountId() {
            return accountId;
        }

        public int getUserId() {
            return userId;
        }

        public String getRemarkName() {
            return remarkName;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }
    }
}
