/*
 * Read-only details of one video in eighteen string fields: play identifiers, the publishing
 * media, counts, the linked product and display text.
 */
package com.mirario.news.entity;

/**
 * Details of a video.
 */
public class VideoDetailBean {
    private String alivod_vid;
    private String alivod_vstyle;
    private String imageurl;
    private String media_id;
    private String media_img;
    private String media_name;
    /**
     * The one camelCase field among snake_case ones; it is read through getPlayAuth.
     */
    private String playAuth;
    /**
     * Counts are kept as text, so any arithmetic on praise_count, reply_count or view_count needs
     * parsing first and must handle null or non-numeric text.
     */
    private String praise_count;
    /**
     * product_id through product_title describe the product shown with the video; each is null
     * unless filled.
     */
    private String product_id;
    private String product_imgurl;
    /**
     * The price is text, not a number, so show it as received rather than computing with it.
     */
    private String product_price;
    private String product_title;
    private String publish;
    private String region;
    private String reply_count;
    /**
     * rlt_type is text; this class does not define its values.
     */
    private String rlt_type;
    private String video_title;
    private String view_count;

    public String getAlivod_vid() {
        return alivod_vid;
    }

    public String getAlivod_vstyle() {
        return alivod_vstyle;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getMedia_id() {
        return media_id;
    }

    public String getMedia_img() {
        return media_img;
    }

    public String getMedia_name() {
        return media_name;
    }

    public String getPlayAuth() {
        return playAuth;
    }

    public String getPraise_count() {
        return praise_count;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_imgurl() {
        return product_imgurl;
    }

    public String getProduct_price() {
        return product_price;
    }

    public String getProduct_title() {
        return product_title;
    }

    public String getPublish() {
        return publish;
    }

    public String getRegion() {
        return region;
    }

    public String getReply_count() {
        return reply_count;
    }

    public String getRlt_type() {
        return rlt_type;
    }

    public String getVideo_title() {
        return video_title;
    }

    public String getView_count() {
        return view_count;
    }
}
