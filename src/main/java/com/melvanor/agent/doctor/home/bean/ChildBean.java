/*
 * Holds one selectable person with ids, picture and remark name fixed at construction; only the
 * check flag can change afterwards. Several fields have no getter, so only the constructor reads
 * them in.
 */
package com.melvanor.agent.doctor.home.bean;

/**
 * A member of a label in the recipient chooser, with its check state.
 */
public class ChildBean {
    /**
     * accountId, pictureUrl, remarkName and check have getters; the other ids have none.
     */
    private int accountId;
    private String doctorId;
    private String groupId;
    private String iduuId;
    private String pictureUrl;
    private String remarkName;
    private int userId;
    /**
     * The only mutable state: the chooser flips it with setCheck.
     */
    private boolean check;

    /**
     * Eight arguments, with ints, strings and one boolean interleaved; keep the order exactly.
     */
    public ChildBean(int accountId, String doctorId, String groupId, String iduuId, String pictureUrl, String remarkName, int userId, boolean check) {
        this.accountId = accountId;
        this.doctorId = doctorId;
        this.groupId = groupId;
        this.iduuId = iduuId;
        this.pictureUrl = pictureUrl;
        this.remarkName = remarkName;
        this.userId = userId;
        this.check = check;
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

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
