/*
 * Holds one record of mostly String fields, from title and text through media and product data to
 * counters, each behind a plain getter and setter. Setters store what they receive and getters
 * return it, so no value is derived or checked here. AssoyBean carries one instance as its
 * details. The ttalivod, ttimages and ttimagesafter fields link it to AlivodBean, a list of
 * Strings and a list of ImageBean.
 */
package com.mirario.news.entity;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so a new instance starts with every reference
 * field null and the three int flags at 0.
 */
public class AssoyDetails {
    private String alivod_vid;
    private String alivod_vstyle;
    private String description;
    private String details;
    private String httpurl;
    /**
     * id is a String, not a number, so compare it with equals rather than ==.
     */
    private String id;
    private String imageurl;
    private String inform_from;
    private String inform_title;
    /**
     * isfavor, ismdfollow and ispraise are ints, so an absent value reads as 0 and cannot be told
     * apart from an explicit 0.
     */
    private int isfavor;
    private int ismdfollow;
    private int ispraise;
    private String keyword;
    private String media_id;
    private String media_img;
    private String media_name;
    /**
     * praise_count, reply_count and the later tread_count are Strings, so arithmetic on them needs
     * parsing. For example, Integer.parseInt("12") gives 12, while a null or non-numeric value
     * makes parseInt throw NumberFormatException.
     */
    private String praise_count;
    private String product_id;
    private String product_imgurl;
    /**
     * product_price is also a String, so its text is kept exactly as set, with no rounding or
     * formatting applied here.
     */
    private String product_price;
    private String product_title;
    private String publish;
    private String reply_count;
    private String rlt_type;
    private String style;
    private String title;

    public String getAlivod_vid() {
        return alivod_vid;
    }

    public String getAlivod_vstyle() {
        return alivod_vstyle;
    }

    public String getDescription() {
        return description;
    }

    public String getDetails() {
        return details;
    }

    public String getHttpurl() {
        return httpurl;
    }

    public String getId() {
        return id;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getInform_from() {
        return inform_from;
    }

    public String getInform_title() {
        return inform_title;
    }

    public int getIsfavor() {
        return isfavor;
    }

    public int getIsmdfollow() {
        return ismdfollow;
    }

    public int getIspraise() {
        return ispraise;
    }

    public String getKeyword() {
        return keyword;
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

    public String getReply_count() {
        return reply_count;
    }

    public String getRlt_type() {
        return rlt_type;
    }

    public String getStyle() {
        return style;
    }

    public String getTitle() {
        return title;
    }

    /**
     * These five getters read fields declared at the bottom of the class. Java lets a method use a
     * field declared later, so the placement has no effect.
     */
    public String getTread_count() {
        return tread_count;
    }

    public AlivodBean getTtalivod() {
        return ttalivod;
    }

    /**
     * Returns the stored list reference itself, not a copy, so adding to it changes this object.
     * It is null until setTtimages is called.
     */
    public List<String> getTtimages() {
        return ttimages;
    }

    /**
     * ttimagesafter is held separately from ttimages, and nothing here keeps the two lists the
     * same length or in the same order.
     */
    public List<ImageBean> getTtimagesafter() {
        return ttimagesafter;
    }

    public String getUpload_id() {
        return upload_id;
    }

    public void setAlivod_vid(String alivod_vid) {
        this.alivod_vid = alivod_vid;
    }

    public void setAlivod_vstyle(String alivod_vstyle) {
        this.alivod_vstyle = alivod_vstyle;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setHttpurl(String httpurl) {
        this.httpurl = httpurl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public void setInform_from(String inform_from) {
        this.inform_from = inform_from;
    }

    public void setInform_title(String inform_title) {
        this.inform_title = inform_title;
    }

    public void setIsfavor(int isfavor) {
        this.isfavor = isfavor;
    }

    public void setIsmdfollow(int ismdfollow) {
        this.ismdfollow = ismdfollow;
    }

    public void setIspraise(int ispraise) {
        this.ispraise = ispraise;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setMedia_id(String media_id) {
        this.media_id = media_id;
    }

    public void setMedia_img(String media_img) {
        this.media_img = media_img;
    }

    public void setMedia_name(String media_name) {
        this.media_name = media_name;
    }

    public void setPraise_count(String praise_count) {
        this.praise_count = praise_count;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProduct_imgurl(String product_imgurl) {
        this.product_imgurl = product_imgurl;
    }

    public void setProduct_price(String product_price) {
        this.product_price = product_price;
    }

    public void setProduct_title(String product_title) {
        this.product_title = product_title;
    }

    public void setPublish(String publish) {
        this.publish = publish;
    }

    public void setReply_count(String reply_count) {
        this.reply_count = reply_count;
    }

    public void setRlt_type(String rlt_type) {
        this.rlt_type = rlt_type;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTread_count(String tread_count) {
        this.tread_count = tread_count;
    }

    public void setTtalivod(AlivodBean ttalivod) {
        this.ttalivod = ttalivod;
    }

    /**
     * Stores the caller's list by reference, so later changes the caller makes to that list show
     * through getTtimages.
     */
    public void setTtimages(List<String> ttimages) {
        this.ttimages = ttimages;
    }

    public void setTtimagesafter(List<ImageBean> ttimagesafter) {
        this.ttimagesafter = ttimagesafter;
    }

    public void setUpload_id(String upload_id) {
        this.upload_id = upload_id;
    }

    /**
     * These fields belong with those at the top, and moving them beside the others changes no
     * behavior.
     */
    private String tread_count;
    private AlivodBean ttalivod;
    private List<String> ttimages;
    private List<ImageBean> ttimagesafter;
    private String upload_id;
}
