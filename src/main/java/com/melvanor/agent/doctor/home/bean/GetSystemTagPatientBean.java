/*
 * Holds the reply as a list of labels, each with its name and member list, where every member
 * carries its ids, picture and remark name. The fields have only getters, so after parsing nothing
 * in this code changes the structure.
 */
package com.melvanor.agent.doctor.home.bean;

import com.melvanor.agent.doctor.common.base.BaseBean;

import java.util.List;

/**
 * The system labels with their members (customerGroup/getSystemTagPatient).
 */
public class GetSystemTagPatientBean extends BaseBean {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private String groupName;
        /**
         * Stays null when the reply lacks it, so code walking records and then memberList must
         * guard both levels.
         */
        private List<MemberListBean> memberList;

        public String getGroupName() {
            return groupName;
        }

        public List<MemberListBean> getMemberList() {
            return memberList;
        }

        public static class MemberListBean {
            private int accountId;
            private String doctorId;
            private String groupId;
            private String iduuId;
            private String pictureUrl;
            private String remarkName;
            /**
             * userId and accountId are ints that default to 0, while the other ids are strings.
             */
            private int userId;

            public int getAccountId() {
                return accountId;
            }

            public String getDoctorId() {
                return doctorId;
            }

            public String getGroupId() {
                return groupId;
            }

            public String getIduuId() {
                return iduuId;
            }

            public String getPictureUrl() {
                return pictureUrl;
            }

            public String getRemarkName() {
                return remarkName;
            }

            public int getUserId() {
                return userId;
            }
        }
    }
}
