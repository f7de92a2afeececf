/*
 * Holds a response made of a list of records, each record carrying text fields, two int fields and
 * its own nested list of tag entries. Every type here is a plain holder: getters return the stored
 * field and setters store the value passed, with no checks, defaults or copying. Each class
 * carries a static ChangeQuickRedirect field for the Robust patching library, and no method in
 * this file reads it.
 */
package com.melvanor.agent.doctor.studio.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.melvanor.agent.doctor.common.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Adds a single list of records on top of whatever BaseBean holds.
 */
public class GetAssistantInfoBean extends BaseBean {
    /**
     * Null unless assigned from outside; none of the accessors here read it, so it has no effect
     * on any value this class returns.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until setRecords is called. setRecords keeps the very list passed in, so later changes
     * to that list show through getRecords.
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * One record whose fields are independent of each other: no getter falls back to another field
     * when its own is null.
     */
    public static class RecordsBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String cardImg;
        private String tagName;
        private String deptname;
        private String special;
        private String emplSex;
        private String dpqc;
        private String pc;
        private String emplTypeName;
        /**
         * The int fields allPermission and emplAge start at 0, so a record never given a value
         * looks the same as one explicitly set to 0.
         */
        private int allPermission;
        private String doctorInfo;
        private String position;
        private String orgName;
        private String dtgc;
        private String emplName;
        private String docPic;
        private int emplAge;
        /**
         * Nested tag entries for this record, null until set and stored by reference. This
         * record's tagName and the tagName inside each entry are separate fields, and nothing
         * keeps them in step.
         */
        private List<List2Bean> list2;

        public String getDtgc() {
            return dtgc;
        }

        public void setCardImg(String cardImg) {
            this.cardImg = cardImg;
        }

        public String getCardImg() {
            return cardImg;
        }

        public void setDtgc(String dtgc) {
            this.dtgc = dtgc;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public int getEmplAge() {
            return emplAge;
        }

        public void setEmplAge(int emplAge) {
            this.emplAge = emplAge;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public String getDeptname() {
            return deptname;
        }

        public void setDeptname(String deptname) {
            this.deptname = deptname;
        }

        public String getSpecial() {
            return special;
        }

        public void setSpecial(String special) {
            this.special = special;
        }

        public String getEmplSex() {
            return emplSex;
        }

        public void setEmplSex(String emplSex) {
            this.emplSex = emplSex;
        }

        public String getDpqc() {
            return dpqc;
        }

        public void setDpqc(String dpqc) {
            this.dpqc = dpqc;
        }

        public String getPc() {
            return pc;
        }

        public void setPc(String pc) {
            this.pc = pc;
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

        public String getDoctorInfo() {
            return doctorInfo;
        }

        public void setDoctorInfo(String doctorInfo) {
            this.doctorInfo = doctorInfo;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getEmplName() {
            return emplName;
        }

        public void setEmplName(String emplName) {
            this.emplName = emplName;
        }

        public String getDocPic() {
            return docPic;
        }

        public void setDocPic(String docPic) {
            this.docPic = docPic;
        }

        public List<List2Bean> getList2() {
            return list2;
        }

        public void setList2(List<List2Bean> list2) {
            this.list2 = list2;
        }

        /**
         * Declares Serializable itself, unlike RecordsBean and the outer class as shown. Writing
         * an instance succeeds only if its two Object fields hold serializable values at that
         * moment.
         */
        public static class List2Bean implements Serializable {
            public static ChangeQuickRedirect changeQuickRedirect;

            /**
             * expertId is an int while tagId is a String, so the two ids cannot be compared
             * without converting one of them.
             */
            private int expertId;
            private String tagId;
            private String tagName;
            /**
             * Both time fields are typed Object, so callers must check what is actually held
             * before casting; a wrong cast throws ClassCastException.
             */
            private Object createTime;
            private Object lastEditTime;


            public Object getCreateTime() {
                return createTime;
            }

            public void setCreateTime(Object createTime) {
                this.createTime = createTime;
            }

            public int getExpertId() {
                return expertId;
            }

            public void setExpertId(int expertId) {
                this.expertId = expertId;
            }


            public Object getLastEditTime() {
                return lastEditTime;
            }

            public void setLastEditTime(Object lastEditTime) {
                this.lastEditTime = lastEditTime;
            }

            public String getTagId() {
                return tagId;
            }

            public void setTagId(String tagId) {
                this.tagId = tagId;
            }

            public String getTagName() {
                return tagName;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
            }


        }
    }
}
