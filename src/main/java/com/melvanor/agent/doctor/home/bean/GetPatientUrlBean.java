package com.melvanor.agent.doctor.home.bean;

import com.melvanor.agent.doctor.common.base.BaseBean;

/**
 * The link the "add patient" QR code is drawn from.
 */
public class GetPatientUrlBean extends BaseBean {
    /**
     * Read-only, with no setter, so this holds only what the response carried. It is null when the
     * response left the field out.
     */
    private String codeUrl;

    public String getCodeUrl() {
        return codeUrl;
    }
}
