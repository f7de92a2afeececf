/*
 * Holds the reply as records, each an int orgId with its name; the list is null if absent and has
 * only a getter.
 */
package com.melvanor.agent.doctor.studio.bean;

import java.util.List;

/** The organisations a collaborator serves. */
public class GetAssistantOrgListBean {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private int orgId;
        private String orgName;

        public int getOrgId() {
            return orgId;
        }

        public String getOrgName() {
            return orgName;
        }
    }
}
