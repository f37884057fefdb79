/*
 * Holds one reply: its text and time, its author in two forms, the item it belongs to, praise and
 * nested-reply counts, the reply and user it answers, a type and its own paging counter. Fields
 * are read and written only through plain getters and setters. Unlike TopicBean it does not
 * implement Serializable, so ObjectOutputStream refuses to write an instance.
 */
package com.mirario.news.entity;

public class TopicReplayBean {
    /**
     * The author string and the authors UserBean are separate fields. Setting one leaves the other
     * unchanged, and either can be null while the other is filled.
     */
    private String author;
    private UserBean authors;
    private String created_at;
    private String details;
    private String id;
    private String information_id;
    private String is_user_praise;
    private String media_id;
    /**
     * Paging starts at 1, as in TopicBean. Nothing here advances it, and setPage accepts any int.
     */
    private int page = 1;
    /**
     * This count and replys_count are text. Parse them before doing arithmetic, and handle null
     * when they were never set.
     */
    private String praise_count;
    private String reply_id;
    private String replys_count;
    private String replys_to_string;
    private String replyto_uid;
    private String type;

    public String getAuthor() {
        return author;
    }

    public UserBean getAuthors() {
        return authors;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDetails() {
        return details;
    }

    public String getId() {
        return id;
    }

    public String getInformation_id() {
        return information_id;
    }

    public String getIs_user_praise() {
        return is_user_praise;
    }

    public String getMedia_id() {
        return media_id;
    }

    public int getPage() {
        return page;
    }

    public String getPraise_count() {
        return praise_count;
    }

    public String getReply_id() {
        return reply_id;
    }

    public String getReplys_count() {
        return replys_count;
    }

    public String getReplys_to_string() {
        return replys_to_string;
    }

    public String getReplyto_uid() {
        return replyto_uid;
    }

    public String getType() {
        return type;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setAuthors(UserBean authors) {
        this.authors = authors;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInformation_id(String information_id) {
        this.information_id = information_id;
    }

    public void setIs_user_praise(String is_user_praise) {
        this.is_user_praise = is_user_praise;
    }

    public void setMedia_id(String media_id) {
        this.media_id = media_id;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPraise_count(String praise_count) {
        this.praise_count = praise_count;
    }

    public void setReply_id(String reply_id) {
        this.reply_id = reply_id;
    }

    public void setReplys_count(String replys_count) {
        this.replys_count = replys_count;
    }

    public void setReplys_to_string(String replys_to_string) {
        this.replys_to_string = replys_to_string;
    }

    public void setReplyto_uid(String replyto_uid) {
        this.replyto_uid = replyto_uid;
    }

    public void setType(String type) {
        this.type = type;
    }
}
