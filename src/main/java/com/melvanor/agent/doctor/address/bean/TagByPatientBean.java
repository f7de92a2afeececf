/*
 * Holds one label's members two levels down, under res and then list. Each member is Serializable
 * and has setters, so a screen can pass it on in an Intent and change its ids, remark name or
 * picture in place.
 */
package com.melvanor.agent.doctor.address.bean;

import com.melvanor.agent.doctor.common.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * The members of one label (customerGroup/getTagPatient).
 */
public class TagByPatientBean extends BaseBean {
    /**
     * Null when the answer has no res field, and res.list may be null as well.
     */
    private ResBean res;

    public ResBean getRes() {
        return res;
    }

    public static class ResBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * The setters let an entry be built or edited in code as well as parsed, and Serializable
         * lets a list of entries travel in an Intent extra.
         */
        public static class ListBean implements Serializable {
            private int accountId;
            private int userId;
            private String remarkName;
            private String pictureUrl;

            public int getAccountId() {
                return accountId;
            }

            public void setAccountId(int accountId) {
                this.accountId = accountId;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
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
