/*
 * Mutable holder for a page title and a right-button label, used through plain getters and
 * setters.
 */
package com.melvanor.agent.doctor.webservice.h5.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class TitleBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Both fields stay null until their setters are called.
     */
    private String rightButton;
    private String title;

    public String getRightButton(){
        return rightButton;
    }

    public void setRightButton(String rightButton){
        this.rightButton = rightButton;
    }

    public String getTitle(){
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
