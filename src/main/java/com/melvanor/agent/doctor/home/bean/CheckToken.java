/*
 * Carries the token-check answer: a boolean value plus a nested res.data holding the token string.
 * Each level can be null when the response leaves it out.
 */
package com.melvanor.agent.doctor.home.bean;

import com.melvanor.agent.doctor.common.base.BaseBean;

/**
 * The token check's answer: the fresh token in res.data.
 */
public class CheckToken extends BaseBean {
    /**
     * False when absent, as Java booleans default to false.
     */
    private boolean value;
    private ResBean res;

    public boolean isValue() {
        return value;
    }

    public ResBean getRes() {
        return res;
    }

    public static class ResBean {
        /**
         * Read getRes(), then getData(), then getToken(), checking each for null.
         */
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            private String token;

            public String getToken() {
                return token;
            }
        }
    }
}
