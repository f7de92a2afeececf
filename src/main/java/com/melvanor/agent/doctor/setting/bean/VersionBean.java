package com.melvanor.agent.doctor.setting.bean;

import com.melvanor.agent.doctor.common.base.BaseBean;

/**
 * The answer to the update check: the newest version's code, whether updating is optional
 * (isUpdate "0") or forced, its release notes and where its APK is.
 */
public class VersionBean extends BaseBean {
    private ResBean res;

    public ResBean getRes() {
        return res;
    }

    public static class ResBean {
        /**
         * An int, so an absent code reads 0.
         */
        private int code;
        /**
         * A string, where only "0" means optional. Any other value counts as forced.
         */
        private String isUpdate;
        private String content;
        private String url;

        public int getCode() {
            return code;
        }

        public String getIsUpdate() {
            return isUpdate;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }
    }
}
