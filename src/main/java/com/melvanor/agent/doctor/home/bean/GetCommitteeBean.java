/*
 * Holds the committee list as id and name pairs. Unlike most beans here, the rows have setters, so
 * code can build or edit them as well as read them.
 */
package com.melvanor.agent.doctor.home.bean;

import com.melvanor.agent.doctor.common.base.BaseBean;

import java.util.List;

/**
 * The village committees of the studio's organisation, offered as a reminder filter.
 */
public class GetCommitteeBean extends BaseBean {
    /**
     * Null when the response has no such list.
     */
    private List<JwhListBean> jwhList;

    public List<JwhListBean> getJwhList() {
        return jwhList;
    }

    /**
     * Mutable through setters, unlike most beans in this package.
     */
    public static class JwhListBean {
        private int id;
        private String villageName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getVillageName() {
            return villageName;
        }

        public void setVillageName(String villageName) {
            this.villageName = villageName;
        }
    }
}
