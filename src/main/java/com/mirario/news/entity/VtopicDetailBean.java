/*
 * Holds the header of a topic page, made up of a background image location, content, discussion
 * count, media name and title. All are strings set and read through plain accessors.
 */
package com.mirario.news.entity;

public class VtopicDetailBean {
    private String background_imgurl;
    private String content;
    /**
     * The count is text and needs parsing before any numeric use. It reads as null until set.
     */
    private String discuss_count;
    private String media_name;
    private String title;

    public String getBackground_imgurl() {
        return background_imgurl;
    }

    public String getContent() {
        return content;
    }

    public String getDiscuss_count() {
        return discuss_count;
    }

    public String getMedia_name() {
        return media_name;
    }

    public String getTitle() {
        return title;
    }

    public void setBackground_imgurl(String background_imgurl) {
        this.background_imgurl = background_imgurl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDiscuss_count(String discuss_count) {
        this.discuss_count = discuss_count;
    }

    public void setMedia_name(String media_name) {
        this.media_name = media_name;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
