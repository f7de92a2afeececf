/*
 * Holds the result of a tag lookup as two lists, tagList and systemTagList, where each entry wraps
 * one tag info object that in turn holds a list of member entries. The two branches use parallel
 * nested types, TagListBean to TagInfoBean to MemberListBean and SystemTagListBean to TagInfoBeanX
 * to MemberListBeanX. Their fields match but their types differ, so an object from one branch
 * cannot go into the other's list. Every accessor reads or writes its field directly, with no
 * checks, copies or defaults.
 */
package com.melvanor.agent.doctor.home.bean;

import com.melvanor.agent.doctor.common.base.BaseBean;

import java.util.List;

/**
 * Inherits whatever BaseBean declares alongside these two lists. Both lists start as null and stay
 * so until their setters run, so a reader must handle null as well as an empty list.
 */
public class GetTagListByTagNameBean extends BaseBean{

    /**
     * Entries here nest TagInfoBean and MemberListBean; the list keeps whatever order the caller
     * supplied.
     */
    private List<TagListBean> tagList;
    /**
     * Kept apart from tagList with its own element type, so the two lists cannot be merged without
     * converting each entry.
     */
    private List<SystemTagListBean> systemTagList;

    /**
     * Returns the stored list itself, not a copy, so adding or removing through the result changes
     * this bean's contents.
     */
    public List<TagListBean> getTagList() {
        return tagList;
    }

    /**
     * Keeps the caller's reference, so later changes the caller makes to that list show up through
     * getTagList; null is stored as given.
     */
    public void setTagList(List<TagListBean> tagList) {
        this.tagList = tagList;
    }

    /**
     * Also returns the live list rather than a copy.
     */
    public List<SystemTagListBean> getSystemTagList() {
        return systemTagList;
    }

    public void setSystemTagList(List<SystemTagListBean> systemTagList) {
        this.systemTagList = systemTagList;
    }

    /**
     * Wraps one TagInfoBeanX in tagInfo; getTagInfo yields null for an entry whose setter was
     * never called, so chained calls need a null check.
     */
    public static class SystemTagListBean {

        private TagInfoBeanX tagInfo;

        public TagInfoBeanX getTagInfo() {
            return tagInfo;
        }

        public void setTagInfo(TagInfoBeanX tagInfo) {
            this.tagInfo = tagInfo;
        }

        /**
         * Declares the same nine fields as TagInfoBean with the same types, but as a distinct
         * class a value of one cannot be assigned to a variable of the other. A change to one
         * class's fields does not carry over to the other.
         */
        public static class TagInfoBeanX {

            private String idUuid;
            private String groupName;
            private String groupRemak;
            /**
             * assistantId and doctorId are primitive ints, so an entry whose setter was never
             * called reads 0, which cannot be told apart from a real 0.
             */
            private int assistantId;
            private int doctorId;
            /**
             * createTime and lastEditTime are typed Object, so any value can be stored and is
             * returned unchanged. Code reading them must test the runtime type before casting, or
             * a ClassCastException is thrown.
             */
            private Object createTime;
            private Object lastEditTime;
            /**
             * Stored on its own and never computed from memberList, so nothing here keeps it equal
             * to memberList.size(); a bean with tagNumber 5 and two members is accepted as is.
             */
            private int tagNumber;
            private List<MemberListBeanX> memberList;

            public String getIdUuid() {
                return idUuid;
            }

            public void setIdUuid(String idUuid) {
                this.idUuid = idUuid;
            }

            public String getGroupName() {
                return groupName;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            public String getGroupRemak() {
                return groupRemak;
            }

            public void setGroupRemak(String groupRemak) {
                this.groupRemak = groupRemak;
            }

            public int getAssistantId() {
                return assistantId;
            }

            public void setAssistantId(int assistantId) {
                this.assistantId = assistantId;
            }

            public int getDoctorId() {
                return doctorId;
            }

            public void setDoctorId(int doctorId) {
                this.doctorId = doctorId;
            }

            public Object getCreateTime() {
                return createTime;
            }

            public void setCreateTime(Object createTime) {
                this.createTime = createTime;
            }

            public Object getLastEditTime() {
                return lastEditTime;
            }

            public void setLastEditTime(Object lastEditTime) {
                this.lastEditTime = lastEditTime;
            }

            public int getTagNumber() {
                return tagNumber;
            }

            public void setTagNumber(int tagNumber) {
                this.tagNumber = tagNumber;
            }

            /**
             * Returns the live member list, or null if it was never set.
             */
            public List<MemberListBeanX> getMemberList() {
                return memberList;
            }

            public void setMemberList(List<MemberListBeanX> memberList) {
                this.memberList = memberList;
            }

            /**
             * Member entry under TagInfoBeanX. Its doctorId is a String while the enclosing
             * TagInfoBeanX holds doctorId as an int, so matching the two needs a conversion.
             * Integer.parseInt, for example, throws NumberFormatException on text that is not a
             * whole number.
             */
            public static class MemberListBeanX {

                private String iduuId;
                private String doctorId;
                /**
                 * userId and accountId are ints that read 0 until set; every String field here
                 * reads null until set.
                 */
                private int userId;
                private int accountId;
                private String groupId;
                private String userNamme;
                private String remarkName;
                private String pictureUrl;

                public String getIduuId() {
                    return iduuId;
                }

                public void setIduuId(String iduuId) {
                    this.iduuId = iduuId;
                }

                public String getDoctorId() {
                    return doctorId;
                }

                public void setDoctorId(String doctorId) {
                    this.doctorId = doctorId;
                }

                public int getUserId() {
                    return userId;
                }

                public void setUserId(int userId) {
                    this.userId = userId;
                }

                public int getAccountId() {
                    return accountId;
                }

                public void setAccountId(int accountId) {
                    this.accountId = accountId;
                }

                public String getGroupId() {
                    return groupId;
                }

                public void setGroupId(String groupId) {
                    this.groupId = groupId;
                }

                public String getUserNamme() {
                    return userNamme;
                }

                public void setUserNamme(String userNamme) {
                    this.userNamme = userNamme;
                }

                public String getRemarkName() {
                    return remarkName;
                }

                public void setRemarkName(String remarkName) {
                    this.remarkName = remarkName;
                }

                public String getPictureUrl() {
                    return pictureUrl;
                }

                public void setPictureUrl(String pictureUrl) {
                    this.pictureUrl = pictureUrl;
                }
            }
        }
    }

    /**
     * Same shape as SystemTagListBean, but its tagInfo is a TagInfoBean, so entries of the two
     * lists do not mix.
     */
    public static class TagListBean {

        private TagInfoBean tagInfo;

        public TagInfoBean getTagInfo() {
            return tagInfo;
        }

        public void setTagInfo(TagInfoBean tagInfo) {
            this.tagInfo = tagInfo;
        }

        /**
         * Field-for-field twin of TagInfoBeanX; the int defaults of 0 for assistantId, doctorId
         * and tagNumber apply here too.
         */
        public static class TagInfoBean {

            private String idUuid;
            private String groupName;
            private String groupRemak;
            private int assistantId;
            private int doctorId;
            /**
             * Object-typed like the X variant, so the same runtime type check is needed before any
             * cast.
             */
            private Object createTime;
            private Object lastEditTime;
            /**
             * As in TagInfoBeanX, this value is not tied to the size of memberList.
             */
            private int tagNumber;
            private List<MemberListBean> memberList;

            public String getIdUuid() {
                return idUuid;
            }

            public void setIdUuid(String idUuid) {
                this.idUuid = idUuid;
            }

            public String getGroupName() {
                return groupName;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            public String getGroupRemak() {
                return groupRemak;
            }

            public void setGroupRemak(String groupRemak) {
                this.groupRemak = groupRemak;
            }

            public int getAssistantId() {
                return assistantId;
            }

            public void setAssistantId(int assistantId) {
                this.assistantId = assistantId;
            }

            public int getDoctorId() {
                return doctorId;
            }

            public void setDoctorId(int doctorId) {
                this.doctorId = doctorId;
            }

            public Object getCreateTime() {
                return createTime;
            }

            public void setCreateTime(Object createTime) {
                this.createTime = createTime;
            }

            public Object getLastEditTime() {
                return lastEditTime;
            }

            public void setLastEditTime(Object lastEditTime) {
                this.lastEditTime = lastEditTime;
            }

            public int getTagNumber() {
                return tagNumber;
            }

            public void setTagNumber(int tagNumber) {
                this.tagNumber = tagNumber;
            }

            public List<MemberListBean> getMemberList() {
                return memberList;
            }

            public void setMemberList(List<MemberListBean> memberList) {
                this.memberList = memberList;
            }

            /**
             * Twin of MemberListBeanX, with the same String doctorId set against the int doctorId
             * of the enclosing TagInfoBean.
             */
            public static class MemberListBean {

                private String iduuId;
                private String doctorId;
                private int userId;
                private int accountId;
                private String groupId;
                private String userNamme;
                private String remarkName;
                private String pictureUrl;

                public String getIduuId() {
                    return iduuId;
                }

                public void setIduuId(String iduuId) {
                    this.iduuId = iduuId;
                }

                public String getDoctorId() {
                    return doctorId;
                }

                public void setDoctorId(String doctorId) {
                    this.doctorId = doctorId;
                }

                public int getUserId() {
                    return userId;
                }

                public void setUserId(int userId) {
                    this.userId = userId;
                }

                public int getAccountId() {
                    return accountId;
                }

                public void setAccountId(int accountId) {
                    this.accountId = accountId;
                }

                public String getGroupId() {
                    return groupId;
                }

                public void setGroupId(String groupId) {
                    this.groupId = groupId;
                }

                public String getUserNamme() {
                    return userNamme;
                }

                public void setUserNamme(String userNamme) {
                    this.userNamme = userNamme;
                }

                public String getRemarkName() {
                    return remarkName;
                }

                public void setRemarkName(String remarkName) {
                    this.remarkName = remarkName;
                }

                public String getPictureUrl() {
                    return pictureUrl;
                }

                public void setPictureUrl(String pictureUrl) {
                    this.pictureUrl = pictureUrl;
                }
            }
        }
    }
}
