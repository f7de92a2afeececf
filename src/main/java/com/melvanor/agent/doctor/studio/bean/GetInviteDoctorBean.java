/*
 * Holds the reply nested as res: url, the invite link, and aList, the doctors who asked to join,
 * read through getAList. Here doctorId is a string and the name field is emplName, unlike the
 * other studio beans, so mapping these entries onto those beans needs a conversion.
 */
package com.melvanor.agent.doctor.studio.bean;

import java.util.List;

/** Doctors who asked to join the studio, and the studio's invite link for the QR code. */
public class GetInviteDoctorBean {
    private ResBean res;

    public ResBean getRes() {
        return res;
    }

    public static class ResBean {
        private String url;
        private List<AListBean> aList;

        public String getUrl() {
            return url;
        }

        public List<AListBean> getAList() {
            return aList;
        }

        public static class AListBean {
            private String doctorId;
            private String emplName;
            private String doctorPic;

            public String getDoctorId() {
                return doctorId;
            }

            public String getEmplName() {
                return emplName;
            }

            public String getDoctorPic() {
                return doctorPic;
            }
        }
    }
}
