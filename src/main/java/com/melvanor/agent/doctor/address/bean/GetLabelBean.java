/*
 * Holds the doctor's labels under records, each with its id, group name and member count.
 */
package com.melvanor.agent.doctor.address.bean;

import com.melvanor.agent.doctor.common.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * The doctor's own patient labels (blend/getTagList).
 */
public class GetLabelBean extends BaseBean {
    /**
     * Null when the answer has no records field.
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * Serializable, so an entry can travel in an Intent or Bundle extra.
     */
    public static class RecordsBean implements Serializable {
        private String idUuid;
        private String groupName;
        private int tagNumber;

        public String getIdUuid() {
            return idUuid;
        }

        public String getGroupName() {
            return groupName;
        }

        public int getTagNumber() {
            return tagNumber;
        }
    }
}
