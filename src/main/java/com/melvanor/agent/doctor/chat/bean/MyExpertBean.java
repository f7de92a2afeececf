/*
 * Holds a list of expert summary rows under a boolean flag, with each row a ResBean of display
 * text and int totals. All members are plain fields with getters and setters that store and return
 * values as given. Nothing computes one total from another or checks them against each other.
 * Until set, the list is null, the flag is false, texts are null and counts are 0.
 */
package com.melvanor.agent.doctor.chat.bean;

import com.melvanor.agent.doctor.common.base.BaseBean;

import java.util.List;

public class MyExpertBean extends BaseBean {

    /**
     * Null until setRes is called, so an empty list and no list are different states, and callers
     * must check for both before iterating.
     */
    private List<ResBean> res;
    private boolean value;

    public boolean isValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }

    /**
     * Returns the stored list itself, so adding or removing rows through it changes this bean.
     */
    public List<ResBean> getRes() {
        return res;
    }

    public void setRes(List<ResBean> res) {
        this.res = res;
    }

    /**
     * A static nested class, so rows can be created without an outer bean and gathered into a list
     * for setRes.
     */
    public static class ResBean {

        private String deptName;
        private String doctorPic;
        private String expertName;
        private String orgName;
        private String descInfo;
        private String empltype;
        private String emplTypeName;
        /**
         * earningsMoney is a String, so sums need parsing first, and an unset value reads null,
         * not zero.
         */
        private String earningsMoney;
        private int allBooking;//号源总量
        private int allPermission;//共享总数
        private int expertAccount;//协作医生
        private int totalPatients;//服务患者
        /**
         * newBooking and newPatients are stored apart from allBooking and totalPatients, and
         * nothing here keeps a new count at or below its total.
         */
        private int newBooking;//新增号源
        private int newPatients;//新增患者
        /**
         * totalCount has no link to any other counter in this row, and each int defaults to 0 when
         * never set.
         */
        private int totalCount;
        private int expertId;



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

        /**
         * expertId is an int, so a row whose id was never set reports 0.
         */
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

        public int getAllPermission() {
            return allPermission;
        }

        public void setAllPermission(int allPermission) {
            this.allPermission = allPermission;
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
