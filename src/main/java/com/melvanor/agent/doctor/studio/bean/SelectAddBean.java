package com.melvanor.agent.doctor.studio.bean;

/** A collaborator picked for a group, handed back to the group screen. */
public class SelectAddBean {
    private String doctorPic;
    private String doctorName;
    /**
     * The id is an int here, while GetInviteDoctorBean carries doctor ids as strings, so any
     * hand-over needs a parse.
     */
    private int doctorId;

    public SelectAddBean(String doctorPic, String doctorName, int doctorId) {
        this.doctorPic = doctorPic;
        this.doctorName = doctorName;
        this.doctorId = doctorId;
    }

    public String getDoctorPic() {
        return doctorPic;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public int getDoctorId() {
        return doctorId;
    }
}
