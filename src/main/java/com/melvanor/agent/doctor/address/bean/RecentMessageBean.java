/*
 * Holds the patients of recent chats under records, each with both ids, the remark name, a picture
 * URL and the last talk time as text.
 */
package com.melvanor.agent.doctor.address.bean;

import com.melvanor.agent.doctor.common.base.BaseBean;

import java.util.List;

/**
 * Patients the doctor talked with lately (blend/getRecentPatients).
 */
public class RecentMessageBean extends BaseBean {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private int accountId;
        private int userId;
        private String remarkName;
        /**
         * Named picUrl here rather than pictureUrl as in the other patient lists, so the answer's
         * key must use this spelling.
         */
        private String picUrl;
        private String lastTalkTime;

        public int getAccountId() {
            return accountId;
        }

        public int getUserId() {
            return userId;
        }

        public String getRemarkName() {
            return remarkName;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getLastTalkTime() {
            return lastTalkTime;
        }
    }
}
