/*
 * Holds a response of one boolean flag plus a list of ResBean records, each a flat set of int and
 * String fields exposed through matching getters and setters. No value is computed here: the bean
 * is populated and then read. Any numeric field left unset reads 0, and any String field or the
 * list reads null.
 */
package com.melvanor.agent.doctor.home.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.melvanor.agent.doctor.common.base.BaseBean;

import java.util.List;

public class SelectExpertBean extends BaseBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Exposed as isValue/setValue, the bean-style accessor pair for a primitive boolean; false
     * until set.
     */
    private boolean value;
    /**
     * Null rather than empty when never set, so code that iterates getRes must check for null
     * first.
     */
    private List<ResBean> res;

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

    /**
     * Static nested class, so a ResBean can be created without an enclosing SelectExpertBean
     * instance.
     */
    public static class ResBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private int expertId;
        private String expertName;
        private String orgName;
        /**
         * Gson reads and writes this field under the JSON key "type" rather than typeX, so
         * renaming the Java field leaves the wire name unchanged, while getTypeX/setTypeX keep the
         * Java name.
         */
        @SerializedName("type")
        private int typeX;
        private int totalCount;
        private int orgId;
        private int expertAccount;
        private String deptName;
        private int totalPatients;
        private int newBooking;


        /**
         * emplTypeName and empltype are separate fields whose names differ only in part and in
         * capitalisation; any mapping by field name matches each spelling literally, so keep both
         * as they are.
         */
        private String emplTypeName;
        private int allPermission;
        private String empltype;
        /**
         * Kept as a String rather than a number, so its text is held exactly as supplied and any
         * arithmetic needs explicit parsing by the caller.
         */
        private String earningsMoney;


        private int allBooking;

        private int newPatients;

        private String descInfo;

        private String doctorPic;

        /**
         * A String identifier, unlike expertId and orgId, which are int; code that compares
         * identifiers must not mix the two types.
         */
        private String sdId;


        public String getSdId() {
            return sdId;
        }

        public void setSdId(String sdId) {
            this.sdId = sdId;
        }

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

        public int getTypeX() {
            return typeX;
        }

        public void setTypeX(int typeX) {
            this.typeX = typeX;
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
