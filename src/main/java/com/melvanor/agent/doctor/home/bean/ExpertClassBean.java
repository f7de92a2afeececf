/*
 * One page of lectures as a list of rows, each with an id, name, cover URL, creation time and a
 * count. Unset fields read null or 0.
 */
package com.melvanor.agent.doctor.home.bean;

import com.melvanor.agent.doctor.common.base.BaseBean;

import java.util.List;

/**
 * A page of expert lectures.
 */
public class ExpertClassBean extends BaseBean {
    private List<ResBean> res;

    public List<ResBean> getRes() {
        return res;
    }

    public static class ResBean {
        private String idUuid;
        private String lctName;
        private String lctCoverImgUrl;
        /**
         * A long, unlike the string times elsewhere; any formatting is up to the caller.
         */
        private long lctCreateTime;
        /**
         * An int count; 0 when absent.
         */
        private int actualNumber;

        public String getIdUuid() {
            return idUuid;
        }

        public String getLctName() {
            return lctName;
        }

        public String getLctCoverImgUrl() {
            return lctCoverImgUrl;
        }

        public long getLctCreateTime() {
            return lctCreateTime;
        }

        public int getActualNumber() {
            return actualNumber;
        }
    }
}
