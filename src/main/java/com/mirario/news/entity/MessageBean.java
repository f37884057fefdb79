/*
 * Holds one message as ten string fields, each exposed only through a getter; no constructor or
 * setter assigns them, so a caller can read a message but never change it.
 */
package com.mirario.news.entity;

/**
 * A message of the message list, also read from push extras.
 */
public class MessageBean {
    /**
     * Every field starts as null and stays null unless something outside this class fills it, so
     * check each value before use.
     */
    private String answer_id;
    private String app_content_format;
    private String app_content_type;
    private String app_notify_type;
    private String content_title;
    /**
     * The creation time is plain text; nothing here parses it into a time value.
     */
    private String created_at;
    private String details;
    private String sender_avatar;
    private String sender_nick;
    private String tid;

    public String getAnswer_id() {
        return answer_id;
    }

    public String getApp_content_format() {
        return app_content_format;
    }

    public String getApp_content_type() {
        return app_content_type;
    }

    public String getApp_notify_type() {
        return app_notify_type;
    }

    public String getContent_title() {
        return content_title;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDetails() {
        return details;
    }

    public String getSender_avatar() {
        return sender_avatar;
    }

    public String getSender_nick() {
        return sender_nick;
    }

    public String getTid() {
        return tid;
    }
}
