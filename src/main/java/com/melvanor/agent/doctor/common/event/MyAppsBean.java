package com.melvanor.agent.doctor.common.event;

/**
 * One workbench app: its name and its icon.
 */
public class MyAppsBean {
    /**
     * Both fields are set only by the constructor.
     */
    private String name;
    private int icon;

    public MyAppsBean(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
