package com.melvanor.agent.doctor.studio.bean;

/** The answer to deleting a collaborator group: value tells whether it worked. */
public class DelAssLabelBean {
    /**
     * A missing value reads false, the same as a failed delete.
     */
    private boolean value;

    public boolean isValue() {
        return value;
    }
}
