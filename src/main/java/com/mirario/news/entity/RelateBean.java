/*
 * Holds one related item as plain mutable fields with getters and setters that store and return
 * values unchanged. Every field has the same name and type as a field of RecommendListBean, so
 * values can be copied across with no conversion. Unlike that class it does not implement
 * Serializable, so Java serialization of an object holding a RelateBean fails with
 * NotSerializableException unless the reference is null or transient.
 */
package com.mirario.news.entity;

public class RelateBean {

    /**
     * The int fields here default to 0 before their setters run, so an unset adgo_informid or
     * adtype cannot be told apart from one set to 0.
     */
    private int adgo_informid;
    private int adgo_informtype;
    private String adgo_name;
    private int adgo_replyid;
    private String adgo_title;
    private int adgo_type;
    private String adgo_url;
    private String adimgurl;
    private int adtime;
    private int adtype;
    /**
     * id and the other String fields default to null; view_count is text, so counting with it
     * needs parsing and a null check first.
     */
    private String id;
    private String imageurl;
    private int ltype;
    private String media_id;
    private String media_name;
    private String publish;
    private String upload_id;
    private String video_title;
    private String view_count;

    /**
     * Getters return the stored value directly; nothing is computed or defaulted.
     */
    public int getAdgo_informid() {
        return adgo_informid;
    }

    public int getAdgo_informtype() {
        return adgo_informtype;
    }

    public String getAdgo_name() {
        return adgo_name;
    }

    public int getAdgo_replyid() {
        return adgo_replyid;
    }

    public String getAdgo_title() {
        return adgo_title;
    }

    public int getAdgo_type() {
        return adgo_type;
    }

    public String getAdgo_url() {
        return adgo_url;
    }

    public String getAdimgurl() {
        return adimgurl;
    }

    public int getAdtime() {
        return adtime;
    }

    public int getAdtype() {
        return adtype;
    }

    public String getId() {
        return id;
    }

    public String getImageurl() {
        return imageurl;
    }

    public int getLtype() {
        return ltype;
    }

    public String getMedia_id() {
        return media_id;
    }

    public String getMedia_name() {
        return media_name;
    }

    public String getPublish() {
        return publish;
    }

    public String getUpload_id() {
        return upload_id;
    }

    public String getVideo_title() {
        return video_title;
    }

    public String getView_count() {
        return view_count;
    }

    /**
     * Setters accept any value, null included, and overwrite the previous one without checks.
     */
    public void setAdgo_informid(int adgo_informid) {
        this.adgo_informid = adgo_informid;
    }

    public void setAdgo_informtype(int adgo_informtype) {
        this.adgo_informtype = adgo_informtype;
    }

    public void setAdgo_name(String adgo_name) {
        this.adgo_name = adgo_name;
    }

    public void setAdgo_replyid(int adgo_replyid) {
        this.adgo_replyid = adgo_replyid;
    }

    public void setAdgo_title(String adgo_title) {
        this.adgo_title = adgo_title;
    }

    public void setAdgo_type(int adgo_type) {
        this.adgo_type = adgo_type;
    }

    public void setAdgo_url(String adgo_url) {
        this.adgo_url = adgo_url;
    }

    public void setAdimgurl(String adimgurl) {
        this.adimgurl = adimgurl;
    }

    public void setAdtime(int adtime) {
        this.adtime = adtime;
    }

    public void setAdtype(int adtype) {
        this.adtype = adtype;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public void setLtype(int ltype) {
        this.ltype = ltype;
    }

    public void setMedia_id(String media_id) {
        this.media_id = media_id;
    }

    public void setMedia_name(String media_name) {
        this.media_name = media_name;
    }

    public void setPublish(String publish) {
        this.publish = publish;
    }

    public void setUpload_id(String upload_id) {
        this.upload_id = upload_id;
    }

    public void setVideo_title(String video_title) {
        this.video_title = video_title;
    }

    /**
     * Stores the count as text exactly as given; no numeric check happens here.
     */
    public void setView_count(String view_count) {
        this.view_count = view_count;
    }
}
