/*
 * Holds one page of templates, each an int id and its text.
 */
package com.melvanor.agent.doctor.home.bean;

import com.melvanor.agent.doctor.common.base.BaseBean;

import java.util.List;

/**
 * A page of message templates.
 */
public class GetMsgListBean extends BaseBean {
    private List<ResBean> res;

    public List<ResBean> getRes() {
        return res;
    }

    public static class ResBean {
        /**
         * An int id; 0 when absent, so 0 should not be taken as a real template.
         */
        private int id;
        private String templateContent;

        public int getId() {
            return id;
        }

        public String getTemplateContent() {
            return templateContent;
        }
    }
}
