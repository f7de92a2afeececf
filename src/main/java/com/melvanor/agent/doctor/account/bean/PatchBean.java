package com.melvanor.agent.doctor.account.bean;

import com.melvanor.agent.doctor.common.base.BaseBean;

/**
 * The hot-fix check's answer: whether a patch is out for which app version, and where it is.
 */
public class PatchBean extends BaseBean {
    private ResBean res;

    public ResBean getRes() {
        return res;
    }

    public static class ResBean {
        /**
         * A String, not a boolean, so compare it as text.
         */
        private String isUpdate;
        /**
         * The app version this patch belongs to.
         */
        private String version;
        /**
         * Where to download the patch from.
         */
        private String url;

        public String getIsUpdate() {
            return isUpdate;
        }

        public String getVersion() {
            return version;
        }

        public String getUrl() {
            return url;
        }
    }
}
