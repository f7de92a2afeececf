package com.melvanor.agent.doctor.profit.bean;

import com.melvanor.agent.doctor.common.base.BaseBean;

import java.util.List;

/**
 * A page of a month's earnings: each with its kind, amount, state (0 pending, 1 paid, 2 void) and time.
 */
public class EarningBean extends BaseBean {
    private List<ResBean> res;

    public List<ResBean> getRes() {
        return res;
    }

    public static class ResBean {
        private int earningsType;
        private String money;
        /**
         * 0 pending, 1 paid, 2 void. Other values have no meaning given here, and an absent status
         * reads 0, that is, pending.
         */
        private int status;
        /**
         * A numeric time (long), unlike the string times in the message beans.
         */
        private long createTime;

        public int getEarningsType() {
            return earningsType;
        }

        public String getMoney() {
            return money;
        }

        public int getStatus() {
            return status;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
