/*
 * Holds the reply as res, a list directly under the root, each entry an int id with a bank name;
 * res is null if absent.
 */
package com.melvanor.agent.doctor.profit.bean;

import com.melvanor.agent.doctor.common.base.BaseBean;

import java.util.List;

/**
 * The banks a withdrawal may be paid to.
 */
public class BankListBean extends BaseBean {
    private List<ResBean> res;

    public List<ResBean> getRes() {
        return res;
    }

    public static class ResBean {
        private int id;
        private String bankName;

        public int getId() {
            return id;
        }

        public String getBankName() {
            return bankName;
        }
    }
}
