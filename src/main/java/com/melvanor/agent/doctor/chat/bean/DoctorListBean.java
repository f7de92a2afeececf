/*
 * Holds a studio's doctors under records, each with a picture URL, name, description and
 * employment type, all as text.
 */
package com.melvanor.agent.doctor.chat.bean;

import com.melvanor.agent.doctor.common.base.BaseBean;

import java.util.List;

/**
 * The doctors of a studio.
 */
public class DoctorListBean extends BaseBean {
    /**
     * Null when the answer has no records field.
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private String doctorPic;
        private String doctorName;
        private String descInfo;
        private String empltype;

        public String getDoctorPic() {
            return doctorPic;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public String getDescInfo() {
            return descInfo;
        }

        public String getEmpltype() {
            return empltype;
        }
    }
}
