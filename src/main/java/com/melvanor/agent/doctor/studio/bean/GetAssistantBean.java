/*
 * Holds the reply as records, each collaborator with a doctorId, name, picture and accountId. Here
 * doctorId is an int but accountId is a string, so matching them against ids from other beans
 * needs a conversion.
 */
package com.melvanor.agent.doctor.studio.bean;

import java.util.List;

/** The collaborators of the current studio, optionally filtered by name. */
public class GetAssistantBean {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private int doctorId;
        private String doctorName;
        private String accountId;
        private String doctorPic;

        public int getDoctorId() {
            return doctorId;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public String getAccountId() {
            return accountId;
        }

        public String getDoctorPic() {
            return doctorPic;
        }
    }
}
