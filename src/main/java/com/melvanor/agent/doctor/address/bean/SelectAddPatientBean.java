/*
 * Carries one chosen patient that is built in code rather than parsed, with both ids, the picture
 * URL and the remark name fixed at construction.
 */
package com.melvanor.agent.doctor.address.bean;

/**
 * A patient picked for a label.
 */
public class SelectAddPatientBean {
    private int accountId;
    private String pictureUrl;
    private String remarkName;
    private int userId;

    /**
     * The two int arguments sit first and last, accountId then userId, so they are easy to swap.
     */
    public SelectAddPatientBean(int accountId, String pictureUrl, String remarkName, int userId) {
        this.accountId = accountId;
        this.pictureUrl = pictureUrl;
        this.remarkName = remarkName;
        this.userId = userId;
    }

    public int getAccountId() {
        return accountId;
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
