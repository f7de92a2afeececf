/*
 * Holds an int code and an org list kept as one unparsed String; it does not extend BaseBean.
 */
package com.melvanor.agent.doctor.home.bean;

public class GetSignOrgBean {
    private int code;
    private String orgList;


    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getOrgList() {
        return orgList;
    }

    public void setOrgList(String orgList) {
        this.orgList = orgList;
    }
}
