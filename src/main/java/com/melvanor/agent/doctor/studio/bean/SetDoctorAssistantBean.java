package com.melvanor.agent.doctor.studio.bean;

/** The answer to making a doctor a collaborator: value tells whether it worked, message why. */
public class SetDoctorAssistantBean {
    private boolean value;
    /**
     * Read message to tell the user why value came back false.
     */
    private String message;

    public boolean isValue() {
        return value;
    }

    public String getMessage() {
        return message;
    }
}
