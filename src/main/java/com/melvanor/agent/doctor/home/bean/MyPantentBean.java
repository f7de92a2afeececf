/*
 * Holds the patient list as records, each with the patient's ids, names, picture, join time and
 * recent flag, plus three fields the chooser fills itself: type and two check flags. Every field
 * has a setter, so a record can be built or rewritten in place after parsing, for example to set
 * its letter or toggle a check.
 */
package com.melvanor.agent.doctor.home.bean;

import com.melvanor.agent.doctor.common.base.BaseBean;

import java.util.List;

/**
 * The doctor's patients (expert/getPatientList) as the recipient chooser keeps them: each with its
 * letter (type) and the check state of the patient and of the letter's header.
 */
public class MyPantentBean extends BaseBean {
    /**
     * Null until filled; the list is returned as is, so sorting or inserting into it changes this
     * bean's records.
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        /**
         * accountId and userId are ints that default to 0, while expertId and fileUUid are
         * strings.
         */
        private int accountId;
        private String accountName;
        private String expertId;
        private String fileUUid;
        private String firstZm;
        private String isRecent;
        private String joinTime;
        private String pictureUrl;
        private String remarkName;
        private int userId;
        /**
         * A plain string with no check on its value; grouping by letter depends on callers setting
         * it the same way for every record under one header.
         */
        private String type;
        /**
         * check and itemCheck both start false and nothing here links them, so any rule tying a
         * header's state to its rows lives in the callers.
         */
        private boolean check;
        private boolean itemCheck;

        public int getAccountId() {
            return accountId;
        }

        public void setAccountId(int accountId) {
            this.accountId = accountId;
        }

        public String getAccountName() {
            return accountName;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public String getExpertId() {
            return expertId;
        }

        public void setExpertId(String expertId) {
            this.expertId = expertId;
        }

        public String getFileUUid() {
            return fileUUid;
        }

        public void setFileUUid(String fileUUid) {
            this.fileUUid = fileUUid;
        }

        public String getFirstZm() {
            return firstZm;
        }

        public void setFirstZm(String firstZm) {
            this.firstZm = firstZm;
        }

        public String getIsRecent() {
            return isRecent;
        }

        public void setIsRecent(String isRecent) {
            this.isRecent = isRecent;
        }

        public String getJoinTime() {
            return joinTime;
        }

        public void setJoinTime(String joinTime) {
            this.joinTime = joinTime;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public void setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
        }

        public String getRemarkName() {
            return remarkName;
        }

        public void setRemarkName(String remarkName) {
            this.remarkName = remarkName;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public boolean isItemCheck() {
            return itemCheck;
        }

        public void setItemCheck(boolean itemCheck) {
            this.itemCheck = itemCheck;
        }
    }
}
