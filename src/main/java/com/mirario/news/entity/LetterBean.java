/*
 * Holds one record of ten String fields: an id, three message_ fields, and two parallel trios of
 * uid, useravatar and usernick, one under the poster_ prefix and one under the receieve_ prefix.
 * Each field has a getter that returns it as stored and a setter that overwrites it, with no
 * checks, defaults or derived values.
 */
package com.mirario.news.entity;

/**
 * With no declared constructor, Java supplies a public no-argument one, so every field is null
 * until its setter runs and any getter may return null.
 */
public class LetterBean {
    private String id;
    private String message_content;
    private String message_latest;
    private String message_talk_id;
    private String poster_uid;
    private String poster_useravatar;
    private String poster_usernick;
    /**
     * Accessor names repeat the field spelling, so code that finds them by name must use
     * getReceieve_uid and setReceieve_uid as written.
     */
    private String receieve_uid;
    private String receieve_useravatar;
    private String receieve_usernick;


    public String getId() {
        return id;
    }

    public String getMessage_content() {
        return message_content;
    }

    public String getMessage_latest() {
        return message_latest;
    }

    public String getMessage_talk_id() {
        return message_talk_id;
    }

    public String getPoster_uid() {
        return poster_uid;
    }

    public String getPoster_useravatar() {
        return poster_useravatar;
    }

    public String getPoster_usernick() {
        return poster_usernick;
    }

    public String getReceieve_uid() {
        return receieve_uid;
    }

    public String getReceieve_useravatar() {
        return receieve_useravatar;
    }

    public String getReceieve_usernick() {
        return receieve_usernick;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMessage_content(String message_content) {
        this.message_content = message_content;
    }

    public void setMessage_latest(String message_latest) {
        this.message_latest = message_latest;
    }

    public void setMessage_talk_id(String message_talk_id) {
        this.message_talk_id = message_talk_id;
    }

    public void setPoster_uid(String poster_uid) {
        this.poster_uid = poster_uid;
    }

    public void setPoster_useravatar(String poster_useravatar) {
        this.poster_useravatar = poster_useravatar;
    }

    public void setPoster_usernick(String poster_usernick) {
        this.poster_usernick = poster_usernick;
    }

    public void setReceieve_uid(String receieve_uid) {
        this.receieve_uid = receieve_uid;
    }

    public void setReceieve_useravatar(String receieve_useravatar) {
        this.receieve_useravatar = receieve_useravatar;
    }

    public void setReceieve_usernick(String receieve_usernick) {
        this.receieve_usernick = receieve_usernick;
    }
}
