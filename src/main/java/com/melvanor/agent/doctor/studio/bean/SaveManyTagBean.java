package com.melvanor.agent.doctor.studio.bean;

/** The answer to setting a collaborator's groups: value tells whether it worked. */
public class SaveManyTagBean {
    /**
     * A missing value reads as failure, because the field starts false.
     */
    private boolean value;

    public boolean isValue() {
        return value;
    }
}
