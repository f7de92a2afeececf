/*
 * Holds a message's title, time and content; the constructor takes content before time.
 */
package com.melvanor.agent.doctor.webservice.h5.bean;

public class MessageBean {

    private String title;//标题
    private String time;//时间
    private String content;//内容

    /**
     * The argument order is title, content, time, so positional callers must pass content second.
     */
    public MessageBean(String title,String content,String time){
        this.title = title;
        this.time = time;
        this.content = content;
    }

}
