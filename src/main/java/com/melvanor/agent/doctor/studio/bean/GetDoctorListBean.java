/*
 * Holds the reply nested as res, with two parts read separately: url, the invite link, and list,
 * the page of doctors found. Each doctor has an int doctorId, while accountId and accountMobile
 * are strings. res, url and list are each null when absent, so each needs its own check before
 * use.
 */
package com.melvanor.agent.doctor.studio.bean;

import java.util.List;

/** One page of doctors found by name or mobile, and the studio's invite link for the QR code. */
public class GetDoctorListBean {
    private ResBean res;

    public ResBean getRes() {
        return res;
    }

    public static class ResBean {
        private String url;
        private List<ListBean> list;

        public String getUrl() {
            return url;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int doctorId;
            private String doctorName;
            private String accountId;
            private String accountMobile;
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

            public String getAccountMobile() {
                return accountMobile;
            }

            public String getDoctorPic() {
                return doctorPic;
            }
        }
    }
}
