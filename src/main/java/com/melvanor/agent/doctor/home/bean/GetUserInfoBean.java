/*
 * Holds one patient reply in three parts: the user's details, the custom tags and the system tags,
 * each read through its getter and null when not filled. Of the nested types only TagListBean has
 * setters and is Serializable, so its entries alone can be edited and passed on in serialized
 * form.
 */
package com.melvanor.agent.doctor.home.bean;

import com.melvanor.agent.doctor.common.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * A patient's basic information with the custom and system tags set on them.
 */
public class GetUserInfoBean extends BaseBean {
    private UserInfoBean userInfo;
    private List<TagListBean> tagList;
    private List<SysTagListBean> sysTagList;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public List<TagListBean> getTagList() {
        return tagList;
    }

    public List<SysTagListBean> getSysTagList() {
        return sysTagList;
    }

    /**
     * Every field has only a getter, so nothing in this code can change these details after
     * parsing.
     */
    public static class UserInfoBean {
        private int accountId;
        private String remarkName;
        private String userName;
        private String nickName;
        /**
         * userSex and userBd are plain ints that are 0 when absent, which cannot be told apart
         * from a real 0.
         */
        private int userSex;
        private int userBd;
        private String userPhone;
        private String papersNum;

        public int getAccountId() {
            return accountId;
        }

        public String getRemarkName() {
            return remarkName;
        }

        public String getUserName() {
            return userName;
        }

        public String getNickName() {
            return nickName;
        }

        public int getUserSex() {
            return userSex;
        }

        public int getUserBd() {
            return userBd;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public String getPapersNum() {
            return papersNum;
        }
    }

    public static class TagListBean implements Serializable {
        /**
         * The field names keep their underscores, and the accessors follow them, as in getId_uuid
         * and setGroup_name.
         */
        private String id_uuid;
        private String group_name;

        public String getId_uuid() {
            return id_uuid;
        }

        public void setId_uuid(String id_uuid) {
            this.id_uuid = id_uuid;
        }

        public String getGroup_name() {
            return group_name;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }
    }

    public static class SysTagListBean {
        private String dictName;
        private String dictValue;

        public String getDictName() {
            return dictName;
        }

        public String getDictValue() {
            return dictValue;
        }
    }
}
