package com.melvanor.agent.doctor.address.bean;

import com.melvanor.agent.doctor.common.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * One patient's details and labels (welcome/getUserInfo).
 */
public class GetUserInfoBean extends BaseBean {
    private List<TagListBean> tagList;
    private List<SysTagListBean> sysTagList;
    private UserInfoBean userInfo;

    public List<TagListBean> getTagList() {
        return tagList;
    }

    public List<SysTagListBean> getSysTagList() {
        return sysTagList;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public static class TagListBean implements Serializable {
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

    public static class UserInfoBean {
        private int accountId;
        private String userName;
        private String nickName;
        private String userPhone;

        public int getAccountId() {
            return accountId;
        }

        public String getUserName() {
            return userName;
        }

        public String getNickName() {
            return nickName;
        }

        public String getUserPhone() {
            return userPhone;
        }
    }
}
