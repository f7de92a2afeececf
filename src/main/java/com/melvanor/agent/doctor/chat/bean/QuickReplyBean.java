/*
 * Holds the doctor's quick replies under res, each an id string and the template text.
 */
package com.melvanor.agent.doctor.chat.bean;

import com.melvanor.agent.doctor.common.base.BaseBean;

import java.util.List;

/**
 * The doctor's quick replies.
 */
public class QuickReplyBean extends BaseBean {
    /**
     * Null when the answer has no res field; QuickReplyActivity checks for that before copying.
     */
    private List<ResBean> res;

    public List<ResBean> getRes() {
        return res;
    }

    public static class ResBean {
        private String id;
        private String templateContent;

        public String getId() {
            return id;
        }

        public String getTemplateContent() {
            return templateContent;
        }
    }
}
