/*
 * Holds one label row of the chooser: name and member list are fixed at construction, while check
 * and open have setters so the list can toggle them. Members are small mutable records of
 * accountId and remarkName.
 */
package com.melvanor.agent.doctor.home.bean;

import java.util.List;

/**
 * A label in the recipient chooser: its name, check and open state, and its members.
 */
public class GroupBean {
    private String name;
    /**
     * check and open start from the constructor's arguments, and nothing here ties the group's
     * check to its members.
     */
    private boolean check;
    private boolean open;
    private List<MemberListBean> memberList;

    public GroupBean(String name, boolean check, boolean open, List<MemberListBean> memberList) {
        this.name = name;
        this.check = check;
        this.open = open;
        // The list is stored as given, not copied, so later changes to the caller's list show
        // through getMemberList.
        this.memberList = memberList;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public List<MemberListBean> getMemberList() {
        return memberList;
    }

    public static class MemberListBean {
        private int accountId;
        private String remarkName;

        public int getAccountId() {
            return accountId;
        }

        public void setAccountId(int accountId) {
            this.accountId = accountId;
        }

        public String getRemarkName() {
            return remarkName;
        }

        public void setRemarkName(String remarkName) {
            this.remarkName = remarkName;
        }
    }
}
