package com.melvanor.agent.doctor.common.base;

import com.melvanor.agent.doctor.common.BaseApplication;

public class BaseBean {
    private String type;
    private String code;
    private String msg;

    private static final String TOKEN_ERROR = "10004";

    public String getType() {
        return type;
    }

    /**
     * A null type is accepted. The "Error" branch does nothing.
     */
    public void setType(String type) {
        this.type = type;
        if ("Error".equals(type)) {

        }
    }

    public String getCode() {
        return code;
    }

    /**
     * A code of 10004 forces a logout using the current msg. If msg is set after code, the logout
     * receives null or the previous message. A null code is accepted.
     */
    public void setCode(String code) {
        this.code = code;
        if (TOKEN_ERROR.equals(code))
            BaseApplication.forceLogout(msg);
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "BaseBean{" +
                "type='" + type + '\'' +
                ", code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
