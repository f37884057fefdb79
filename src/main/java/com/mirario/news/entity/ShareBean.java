/*
 * Four strings, each with a getter and a setter, so a caller can fill a share from server data or
 * build one field by field.
 */
package com.mirario.news.entity;

/**
 * What a share shows: title, text, image and link.
 */
public class ShareBean {
    private String share_details;
    /**
     * Holds the image address as plain text; no check is made that it is a valid address.
     */
    private String share_imgurl;
    private String share_title;
    private String share_url;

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
}
