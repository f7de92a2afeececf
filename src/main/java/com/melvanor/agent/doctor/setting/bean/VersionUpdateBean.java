package com.melvanor.agent.doctor.setting.bean;

/**
 * A row of the About page's version list: the version's title and its release notes (a string resource).
 */
public class VersionUpdateBean {
    private String versionName;
    /**
     * desc is a string resource id, not the text itself. Resolve it before showing it.
     */
    private int desc;

    public VersionUpdateBean(String versionName, int desc) {
        this.versionName = versionName;
        this.desc = desc;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getDesc() {
        return desc;
    }
}
