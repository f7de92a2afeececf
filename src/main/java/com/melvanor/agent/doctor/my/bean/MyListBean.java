package com.melvanor.agent.doctor.my.bean;

/**
 * A row of the "my" menu: its label and icon.
 */
public class MyListBean {
    private String name;
    /**
     * icon is an int id. Both fields are fixed at construction.
     */
    private int icon;

    public MyListBean(String name, int icon) {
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
