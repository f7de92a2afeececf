/*
 * Holds a list of studio records, each a RecordsBean with text fields, a doctor count and a list
 * of picture strings. Every member is a plain field behind a getter and setter that store and
 * return references unchanged.
 */
package com.melvanor.agent.doctor.chat.bean;

import com.melvanor.agent.doctor.common.base.BaseBean;

import java.util.List;

public class MyStudioBean extends BaseBean {

    /**
     * Null until setRecords is called; getRecords returns this same list, so changes made through
     * it show up in the bean.
     */
    private List<RecordsBean> records;


    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }


    public static class RecordsBean {

        /**
         * sort is text, so ordering records by it compares characters: for example, "10" sorts
         * before "9" unless the values are parsed as numbers first.
         */
        private String sort;
        private String studioImage;
        private String sdId;
        private String chatId;
        private String headName;
        /**
         * doctorNum is the only numeric field in a record and defaults to 0.
         */
        private int doctorNum;
        private String introduce;
        private String assistantName;
        private String headId;
        private String studioInfo;
        /**
         * Null when not set; the list is stored and returned by reference, not copied.
         */
        private List<String>  pictureList;

        public String getAssistantName() {
            return assistantName;
        }

        public void setAssistantName(String assistantName) {
            this.assistantName = assistantName;
        }

        public String getChatId() {
            return chatId;
        }

        public void setChatId(String chatId) {
            this.chatId = chatId;
        }

        public int getDoctorNum() {
            return doctorNum;
        }

        public void setDoctorNum(int doctorNum) {
            this.doctorNum = doctorNum;
        }

        public String getHeadId() {
            return headId;
        }

        public void setHeadId(String headId) {
            this.headId = headId;
        }

        public String getHeadName() {
            return headName;
        }

        public void setHeadName(String headName) {
            this.headName = headName;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getSdId() {
            return sdId;
        }

        public void setSdId(String sdId) {
            this.sdId = sdId;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getStudioImage() {
            return studioImage;
        }

        public void setStudioImage(String studioImage) {
            this.studioImage = studioImage;
        }

        public String getStudioInfo() {
            return studioInfo;
        }

        public void setStudioInfo(String studioInfo) {
            this.studioInfo = studioInfo;
        }

        public List<String> getPictureList() {
            return pictureList;
        }

        public void setPictureList(List<String> pictureList) {
            this.pictureList = pictureList;
        }
    }
}
