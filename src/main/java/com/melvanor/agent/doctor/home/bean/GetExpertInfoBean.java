/*
 * Carries a list of expert summaries. The outer class holds a boolean flag and a List of ResBean,
 * and each ResBean describes one expert with int ids and counts plus text for names, pictures,
 * codes and money. Every accessor only stores or returns its field; no totals are derived, and no
 * relation between the counts is enforced.
 */
package com.melvanor.agent.doctor.home.bean;

import com.melvanor.agent.doctor.common.base.BaseBean;

import java.util.List;

/**
 * Extends BaseBean, so whatever that class declares is inherited alongside res and value.
 */
public class GetExpertInfoBean extends BaseBean{

    /**
     * A list rather than one object. It is null until set and may also be empty, so callers need
     * to check both null and size before indexing into it.
     */
    private List<ResBean> res;
    private boolean value;

    public boolean isValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }

    public List<ResBean> getRes() {
        return res;
    }

    public void setRes(List<ResBean> res) {
        this.res = res;
    }

    public static class ResBean {

        /**
         * Ids such as expertId, orgId and expertAccount are ints, so 0 stands in for a value that
         * was never set.
         */
        private int expertId;
        private int orgId;
        private String orgName;
        private String emplTypeName;
        private String expertName;
        private String deptName;
        private String doctorPic;
        /**
         * totalCount, totalPatients, allBooking and newPatients are independent ints. Nothing here
         * checks, for example, that newPatients does not exceed totalPatients.
         */
        private int totalCount;
        private String descInfo;
        private int expertAccount;
        private int totalPatients;
        private String doctorQrCode;
        private int newBooking;//新增预约
        /**
         * sdId and empltype are declared on one line but are separate String fields, each with its
         * own accessor pair.
         */
        private String sdId,empltype;

        /**
         * Held as text, not as a number, so it must be parsed before any arithmetic, and parsing
         * fails on null or non-numeric content.
         */
        private String earningsMoney;//金额
        private int allBooking;//全部预约人数
        private int newPatients;//新增患者人数

        public String getDescInfo() {
            return descInfo;
        }

        public void setDescInfo(String descInfo) {
            this.descInfo = descInfo;
        }

        public String getDoctorPic() {
            return doctorPic;
        }

        public void setDoctorPic(String doctorPic) {
            this.doctorPic = doctorPic;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public int getExpertId() {
            return expertId;
        }

        public void setExpertId(int expertId) {
            this.expertId = expertId;
        }

        public String getExpertName() {
            return expertName;
        }

        public void setExpertName(String expertName) {
            this.expertName = expertName;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getOrgId() {
            return orgId;
        }

        public void setOrgId(int orgId) {
            this.orgId = orgId;
        }

        public int getExpertAccount() {
            return expertAccount;
        }

        public void setExpertAccount(int expertAccount) {
            this.expertAccount = expertAccount;
        }

        public int getTotalPatients() {
            return totalPatients;
        }

        public void setTotalPatients(int totalPatients) {
            this.totalPatients = totalPatients;
        }

        public String getDoctorQrCode() {
            return doctorQrCode;
        }

        public void setDoctorQrCode(String doctorQrCode) {
            this.doctorQrCode = doctorQrCode;
        }

        public int getNewBooking() {
            return newBooking;
        }

        public void setNewBooking(int newBooking) {
            this.newBooking = newBooking;
        }

        public String getEmplTypeName() {
            return emplTypeName;
        }

        public void setEmplTypeName(String emplTypeName) {
            this.emplTypeName = emplTypeName;
        }

        public String getSdId() {
            return sdId;
        }

        /**
         * Stored as given, with no trimming or check for an empty value.
         */
        public void setSdId(String sdId) {
            this.sdId = sdId;
        }

        public String getEmpltype() {
            return empltype;
        }

        public void setEmpltype(String empltype) {
            this.empltype = empltype;
        }

        public String getEarningsMoney() {
            return earningsMoney;
        }

        public void setEarningsMoney(String earningsMoney) {
            this.earningsMoney = earningsMoney;
        }

        public int getAllBooking() {
            return allBooking;
        }

        public void setAllBooking(int allBooking) {
            this.allBooking = allBooking;
        }

        public int getNewPatients() {
            return newPatients;
        }

        public void setNewPatients(int newPatients) {
            this.newPatients = newPatients;
        }
    }
}
