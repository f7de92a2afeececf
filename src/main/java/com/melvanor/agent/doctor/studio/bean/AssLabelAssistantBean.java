/*
 * Holds the reply as res, a list of collaborators, each with an int doctorId, a name and a
 * picture. The entries have setters and are Serializable, so they can be built or edited outside
 * parsing and passed on serialized; the outer class has neither.
 */
package com.melvanor.agent.doctor.studio.bean;

import java.io.Serializable;
import java.util.List;

/** The collaborators in one group. */
public class AssLabelAssistantBean {
    private List<ResBean> res;

    public List<ResBean> getRes() {
        return res;
    }

    public static class ResBean implements Serializable {
        private int doctorId;
        private String doctorName;
        private String doctorPic;

        public int getDoctorId() {
            return doctorId;
        }

        public void setDoctorId(int doctorId) {
            this.doctorId = doctorId;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public String getDoctorPic() {
            return doctorPic;
        }

        public void setDoctorPic(String doctorPic) {
            this.doctorPic = doctorPic;
        }
    }
}
