/*
 * Holds the data of one related item as seven relate_-prefixed strings: title, media id and name,
 * style, image reference, details and relate_alivod_vid. Each accessor stores or returns its value
 * unchanged with no defaults, so unset fields read as null. The class is not Serializable.
 */
package com.mirario.news.entity;

public class ForwardTopicBean {
    private String relate_title;
    private String relate_media_id;
    private String relate_media_name;
    /**
     * relate_style is free text, and no accepted values are defined or checked here.
     */
    private String relate_style;
    private String relate_imageurl;
    private String relate_details;
    /**
     * relate_alivod_vid is a plain string, read and written only through its accessors, with no
     * link to the other fields.
     */
    private String relate_alivod_vid;

    public String getRelate_alivod_vid() {
        return relate_alivod_vid;
    }

    public String getRelate_details() {
        return relate_details;
    }

    public String getRelate_imageurl() {
        return relate_imageurl;
    }

    public String getRelate_media_id() {
        return relate_media_id;
    }

    public String getRelate_media_name() {
        return relate_media_name;
    }

    public String getRelate_style() {
        return relate_style;
    }

    public String getRelate_title() {
        return relate_title;
    }

    public void setRelate_alivod_vid(String relate_alivod_vid) {
        this.relate_alivod_vid = relate_alivod_vid;
    }

    public void setRelate_details(String relate_details) {
        this.relate_details = relate_details;
    }

    public void setRelate_imageurl(String relate_imageurl) {
        this.relate_imageurl = relate_imageurl;
    }

    public void setRelate_media_id(String relate_media_id) {
        this.relate_media_id = relate_media_id;
    }

    public void setRelate_media_name(String relate_media_name) {
        this.relate_media_name = relate_media_name;
    }

    public void setRelate_style(String relate_style) {
        this.relate_style = relate_style;
    }

    public void setRelate_title(String relate_title) {
        this.relate_title = relate_title;
    }
}
