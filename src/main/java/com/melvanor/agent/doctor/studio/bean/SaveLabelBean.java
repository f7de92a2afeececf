package com.melvanor.agent.doctor.studio.bean;

/** The answer to saving a collaborator group and its members: value tells whether it worked. */
public class SaveLabelBean {
    /**
     * A missing value reads as failure, because the field starts false.
     */
    private boolean value;

    public boolean isValue() {
        return value;
    }
}
