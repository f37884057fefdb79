/*
 * Carries the detail view of one topic: its content, creation time, description, discussion count,
 * follow and top flags, the owning media's profile, a parent reference and share data. Every field
 * is a plain string, moved in and out through getters and setters with no validation or
 * conversion. Only isFollow has an initial value, so a fresh instance reads "1" there and null in
 * every other field. It implements Serializable.
 */
package com.mirario.news.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the fields. Changing the field
 * set makes previously serialized instances unreadable.
 */
public class TopicDetailBean implements Serializable {
    private String content;
    /**
     * The creation time is held as a string and is never parsed here. Its format is whatever the
     * producer stored, so ordering or date arithmetic needs explicit parsing by the caller.
     */
    private String created_at;
    private String description;
    /**
     * This count is text. Numeric use needs parsing, and a value that was never set reads as null.
     */
    private String discuss_count;
    private String id;
    /**
     * This field defaults to "1" rather than null, so it reads as set before any real value is
     * stored. Calling setIsFollow(null) replaces it with null and does not bring back the default.
     */
    private String isFollow = "1";
    /**
     * This flag, istop and istpfollow have no default and stay null until set, unlike isFollow
     * above.
     */
    private String ismdfollow;
    private String istop;
    private String istpfollow;
    private String media_details;
    private String media_id;
    private String media_img;
    private String media_level;
    private String media_name;
    /**
     * The parent id and parent_name are independent fields. Setting one does not fill in or check
     * the other.
     */
    private String parent;
    private String parent_name;
    private String share_details;
    private String share_imgurl;
    private String share_title;
    private String share_url;
    private String status;
    private String title;

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDescription() {
        return description;
    }

    public String getDiscuss_count() {
        return discuss_count;
    }

    public String getId() {
        return id;
    }

    public String getIsFollow() {
        return isFollow;
    }

    public String getIsmdfollow() {
        return ismdfollow;
    }

    public String getIstop() {
        return istop;
    }

    public String getIstpfollow() {
        return istpfollow;
    }

    public String getMedia_details() {
        return media_details;
    }

    public String getMedia_id() {
        return media_id;
    }

    public String getMedia_img() {
        return media_img;
    }

    public String getMedia_level() {
        return media_level;
    }

    public String getMedia_name() {
        return media_name;
    }

    public String getParent() {
        return parent;
    }

    public String getParent_name() {
        return parent_name;
    }

    public String getShare_details() {
        return share_details;
    }

    public String getShare_imgurl() {
        return share_imgurl;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscuss_count(String discuss_count) {
        this.discuss_count = discuss_count;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }

    public void setIsmdfollow(String ismdfollow) {
        this.ismdfollow = ismdfollow;
    }

    public void setIstop(String istop) {
        this.istop = istop;
    }

    public void setIstpfollow(String istpfollow) {
        this.istpfollow = istpfollow;
    }

    public void setMedia_details(String media_details) {
        this.media_details = media_details;
    }

    public void setMedia_id(String media_id) {
        this.media_id = media_id;
    }

    public void setMedia_img(String media_img) {
        this.media_img = media_img;
    }

    public void setMedia_level(String media_level) {
        this.media_level = media_level;
    }

    public void setMedia_name(String media_name) {
        this.media_name = media_name;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public void setParent_name(String parent_name) {
        this.parent_name = parent_name;
    }

    public void setShare_details(String share_details) {
        this.share_details = share_details;
    }

    public void setShare_imgurl(String share_imgurl) {
        this.share_imgurl = share_imgurl;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
