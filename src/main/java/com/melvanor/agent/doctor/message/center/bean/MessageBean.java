/*
 * A plain holder for a message's title, time and content.
 */
package com.melvanor.agent.doctor.message.center.bean;

public class MessageBean {
    private String title;
    private String time;
    private String content;
    /**
     * The arguments come in the order title, content, time, which differs from the field order.
     */
    public MessageBean(String title, String content, String time) {
        this.title = title;
        this.time = time;
        this.content = content;
    }
}
