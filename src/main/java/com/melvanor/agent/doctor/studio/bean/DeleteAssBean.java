package com.melvanor.agent.doctor.studio.bean;

/** The answer to removing a collaborator: message tells the outcome. */
public class DeleteAssBean {
    /**
     * The outcome comes only as text. There is no success flag to test.
     */
    private String message;

    public String getMessage() {
        return message;
    }
}
