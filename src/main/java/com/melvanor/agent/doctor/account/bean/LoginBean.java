package com.melvanor.agent.doctor.account.bean;

import com.melvanor.agent.doctor.common.base.BaseBean;

/**
 * The login answer: type "Login" with the token and doctor id, or type "Error" with a code and msg.
 */
public class LoginBean extends BaseBean {
    /**
     * Holds the token and doctor id; read it only on a "Login" answer.
     */
    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    public static class ValueBean {
        private String token;
        /**
         * An int here, while the saved settings keep doctorId as text.
         */
        private int doctorId;

        public String getToken() {
            return token;
        }

        public int getDoctorId() {
            return doctorId;
        }
    }
}
