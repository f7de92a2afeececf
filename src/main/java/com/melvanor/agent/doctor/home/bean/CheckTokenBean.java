package com.melvanor.agent.doctor.home.bean;

/**
 * The claims of the stored token that the home screen reads: its expiry in epoch seconds.
 */
public class CheckTokenBean {
    /**
     * In seconds, so compare it with System.currentTimeMillis() / 1000.
     */
    private long exp;

    public long getExp() {
        return exp;
    }
}
