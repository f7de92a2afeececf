/*
 * Plain data holder for one item, made of a type string, a boolean flag and a single nested
 * ResBean whose fields are text plus one int count; each accessor only stores or returns its
 * field.
 */
package com.melvanor.agent.doctor.home.bean;

/**
 * Unlike DoctorInfoBean and GetExpertInfoBean, it does not extend BaseBean, so it carries only the
 * three fields declared here.
 */
public class ExpertClassDescBean {

    private String type;
    private boolean value;
    /**
     * A single ResBean that stays null until setRes is called.
     */
    private ResBean res;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }

    public ResBean getRes() {
        return res;
    }

    public void setRes(ResBean res) {
        this.res = res;
    }

    /**
     * Static nested class, so an instance can be created and filled on its own before being passed
     * to setRes.
     */
    public static class ResBean {

        private String idUuid;
        private String lctName;
        private String lctDoctorName;
        private String lctDuration;
        private String lctCover;
        /**
         * actualNumber is the only numeric field in ResBean and reads 0 when unset. lctDuration is
         * a String, so any arithmetic on durations needs parsing first.
         */
        private int actualNumber;
        private String lctLinkUrl;
        private String lctCoverImgUrl;

        public String getIdUuid() {
            return idUuid;
        }

        public void setIdUuid(String idUuid) {
            this.idUuid = idUuid;
        }

        public String getLctName() {
            return lctName;
        }

        public void setLctName(String lctName) {
            this.lctName = lctName;
        }

        public String getLctDoctorName() {
            return lctDoctorName;
        }

        public void setLctDoctorName(String lctDoctorName) {
            this.lctDoctorName = lctDoctorName;
        }

        public String getLctDuration() {
            return lctDuration;
        }

        public void setLctDuration(String lctDuration) {
            this.lctDuration = lctDuration;
        }

        public String getLctCover() {
            return lctCover;
        }

        public void setLctCover(String lctCover) {
            this.lctCover = lctCover;
        }

        public int getActualNumber() {
            return actualNumber;
        }

        public void setActualNumber(int actualNumber) {
            this.actualNumber = actualNumber;
        }

        public String getLctLinkUrl() {
            return lctLinkUrl;
        }

        public void setLctLinkUrl(String lctLinkUrl) {
            this.lctLinkUrl = lctLinkUrl;
        }

        public String getLctCoverImgUrl() {
            return lctCoverImgUrl;
        }

        public void setLctCoverImgUrl(String lctCoverImgUrl) {
            this.lctCoverImgUrl = lctCoverImgUrl;
        }
    }
}
