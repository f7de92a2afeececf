package com.melvanor.agent.doctor.address.bean;

import com.melvanor.agent.doctor.common.base.BaseBean;

/**
 * The doctor's patient QR code link.
 */
public class GetPatientUrlBean extends BaseBean {
    /**
     * Only the link; this answer carries no image.
     */
    private String codeUrl;

    public String getCodeUrl() {
        return codeUrl;
    }
}
