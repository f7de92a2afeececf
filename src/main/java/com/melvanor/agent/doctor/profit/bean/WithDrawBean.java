/*
 * Holds one page as res, each entry with cash and tax amounts as strings, an int status and a long
 * createTime; nothing here converts or checks them, so formatting the amounts and time falls to
 * the screen that shows them.
 */
package com.melvanor.agent.doctor.profit.bean;

import com.melvanor.agent.doctor.common.base.BaseBean;

import java.util.List;

/**
 * A page of withdrawal applications: amount, tax, state (1 done, else under review) and time.
 */
public class WithDrawBean extends BaseBean {
    private List<ResBean> res;

    public List<ResBean> getRes() {
        return res;
    }

    public static class ResBean {
        private String cashMoney;
        private String taxMoney;
        private int status;
        private long createTime;

        public String getCashMoney() {
            return cashMoney;
        }

        public String getTaxMoney() {
            return taxMoney;
        }

        public int getStatus() {
            return status;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
