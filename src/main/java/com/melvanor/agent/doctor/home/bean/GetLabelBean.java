/*
 * Holds the label list as id and group-name pairs, read through getters only.
 */
package com.melvanor.agent.doctor.home.bean;

import com.melvanor.agent.doctor.common.base.BaseBean;

import java.util.List;

/**
 * The studio's custom patient labels.
 */
public class GetLabelBean extends BaseBean {
    /**
     * Null when the response has no records list.
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private String idUuid;
        private String groupName;

        public String getIdUuid() {
            return idUuid;
        }

        public String getGroupName() {
            return groupName;
        }
    }
}
