/*
 * Holds the reply nested as res.data; the four amounts are strings, so they are shown as received
 * with no number parsing here. Either res or data may be null when the reply lacks it, so reading
 * an amount needs both checked first.
 */
package com.melvanor.agent.doctor.profit.bean;

import com.melvanor.agent.doctor.common.base.BaseBean;

/**
 * The earnings overview: today's earnings, the balance, the total earned and what may be withdrawn.
 */
public class BalanceBean extends BaseBean {
    private ResBean res;

    public ResBean getRes() {
        return res;
    }

    public static class ResBean {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            private String todayEarningsMoney;
            private String earningsMoney;
            private String sumMoney;
            private String mayEarningsMoney;

            public String getTodayEarningsMoney() {
                return todayEarningsMoney;
            }

            public String getEarningsMoney() {
                return earningsMoney;
            }

            public String getSumMoney() {
                return sumMoney;
            }

            public String getMayEarningsMoney() {
                return mayEarningsMoney;
            }
        }
    }
}
