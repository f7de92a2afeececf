/*
 * Holds one page of push messages as datas; each entry has an id, a numeric type, title, content,
 * creation time and extra data as strings, and a state. Only state has a setter, so after parsing
 * it alone can be changed in place, for example to update a row's status locally.
 */
package com.melvanor.agent.doctor.message.center.bean;

import java.util.List;

/**
 * One page of push messages of one type.
 */
public class PushMessageBean {
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean {
        private int id;
        private int msgType;
        private String msgTitle;
        private String msgContent;
        private String createTime;
        private String extraData;
        private int state;

        public int getId() {
            return id;
        }

        public int getMsgType() {
            return msgType;
        }

        public String getMsgTitle() {
            return msgTitle;
        }

        public String getMsgContent() {
            return msgContent;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getExtraData() {
            return extraData;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
