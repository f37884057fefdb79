/*
 * Holds one topic post as a mutable bean. It carries the post's text, images and video id, the
 * author media's profile, praise and reply counters, share data, a flattened related item and its
 * own paging counter. Fields are written and read only through plain setters and getters, with no
 * checks or conversions, so a reader gets back exactly what was last stored, including null.
 * Counts and flags are kept as strings, so callers parse or compare the text themselves. It
 * implements Serializable, so Java serialization of an instance also writes its lists and each
 * CommentBean inside replys, and those must be serializable as well.
 */
package com.mirario.news.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class's members. Adding,
 * removing or retyping a field makes earlier serialized instances fail to read back with
 * InvalidClassException.
 */
public class TopicBean implements Serializable {
    private String alivod_vid;
    private String details;
    private String id;
    private String imageurl;
    private String inform_from;
    /**
     * This flag is a string, like ischeck, ismdfollow and ispraise below, and there is no boolean
     * form. A test must compare the exact text that was stored, and null means the flag was never
     * set.
     */
    private String is_relate;
    private String ischeck;
    private String ismdfollow;
    private String ispraise;
    private String media_id;
    private String media_img;
    private String media_level;
    private String media_name;
    /**
     * This is a number held as text. Arithmetic such as adding one after a praise needs
     * Integer.parseInt, which throws NumberFormatException on null or non-numeric text, and the
     * result must be written back with setPraise_count.
     */
    private String praise_count;
    private String publish;
    /**
     * The relate_ fields repeat the topic's own details, id, image, media, style, title, type and
     * images for a second, related item. That item is stored flat in this object rather than as a
     * nested bean, and nothing here keeps it consistent with is_relate.
     */
    private String relate_details;
    private String relate_id;
    private String relate_imageurl;
    private String relate_media_id;
    private String relate_media_img;
    private String relate_media_name;
    private String relate_style;
    private String relate_title;
    private List<String> relate_ttimages;
    private String relate_type;
    private String relate_wenda_id;
    /**
     * This is text like praise_count. It is stored separately from the replys list, so setting one
     * never updates the other, and its value can differ from replys.size().
     */
    private String reply_count;
    /**
     * setReplys keeps the caller's list and getReplys returns that same list. Adding to it from
     * either side changes what this bean holds, and an unset list reads as null, not as an empty
     * list.
     */
    private List<CommentBean> replys;
    private String share_details;
    private String share_imgurl;
    private String share_title;
    private String share_url;
    private String style;
    private String title;
    private String topic_id;
    private String topic_title;
    /**
     * This list is held by reference in the same way as replys and relate_ttimages. A caller that
     * iterates it must check for null first.
     */
    private List<String> ttimages;
    private String uninfo;
    private String upload_id;
    /**
     * This list sits beside the single upload_id, and the two are independent. Setting the list
     * does not change upload_id, and the reverse is also true.
     */
    private List<String> uploadids;
    /**
     * Paging starts at 1 rather than 0, and this is the only non-string scalar in the class.
     * Nothing in the bean advances it, so the caller must call setPage to move to the next page.
     */
    private int page = 1;

    public String getAlivod_vid() {
        return alivod_vid;
    }

    public String getDetails() {
        return details;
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

    public String getIs_relate() {
        return is_relate;
    }

    public String getIscheck() {
        return ischeck;
    }

    public String getIsmdfollow() {
        return ismdfollow;
    }

    public String getIspraise() {
        return ispraise;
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

    public int getPage() {
        return page;
    }

    public String getPraise_count() {
        return praise_count;
    }

    public String getPublish() {
        return publish;
    }

    public String getRelate_details() {
        return relate_details;
    }

    public String getRelate_id() {
        return relate_id;
    }

    public String getRelate_imageurl() {
        return relate_imageurl;
    }

    public String getRelate_media_id() {
        return relate_media_id;
    }

    public String getRelate_media_img() {
        return relate_media_img;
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

    public List<String> getRelate_ttimages() {
        return relate_ttimages;
    }

    public String getRelate_type() {
        return relate_type;
    }

    public String getRelate_wenda_id() {
        return relate_wenda_id;
    }

    public String getReply_count() {
        return reply_count;
    }

    public List<CommentBean> getReplys() {
        return replys;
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

    public String getStyle() {
        return style;
    }

    public String getTitle() {
        return title;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public String getTopic_title() {
        return topic_title;
    }

    public List<String> getTtimages() {
        return ttimages;
    }

    public String getUninfo() {
        return uninfo;
    }

    public String getUpload_id() {
        return upload_id;
    }

    public List<String> getUploadids() {
        return uploadids;
    }

    public void setAlivod_vid(String alivod_vid) {
        this.alivod_vid = alivod_vid;
    }

    public void setDetails(String details) {
        this.details = details;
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

    public void setIs_relate(String is_relate) {
        this.is_relate = is_relate;
    }

    public void setIscheck(String ischeck) {
        this.ischeck = ischeck;
    }

    public void setIsmdfollow(String ismdfollow) {
        this.ismdfollow = ismdfollow;
    }

    public void setIspraise(String ispraise) {
        this.ispraise = ispraise;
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

    /**
     * Any int is accepted, including 0 or a negative value. Nothing restores the default of 1 once
     * the field is overwritten.
     */
    public void setPage(int page) {
        this.page = page;
    }

    public void setPraise_count(String praise_count) {
        this.praise_count = praise_count;
    }

    public void setPublish(String publish) {
        this.publish = publish;
    }

    public void setRelate_details(String relate_details) {
        this.relate_details = relate_details;
    }

    public void setRelate_id(String relate_id) {
        this.relate_id = relate_id;
    }

    public void setRelate_imageurl(String relate_imageurl) {
        this.relate_imageurl = relate_imageurl;
    }

    public void setRelate_media_id(String relate_media_id) {
        this.relate_media_id = relate_media_id;
    }

    public void setRelate_media_img(String relate_media_img) {
        this.relate_media_img = relate_media_img;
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

    public void setRelate_ttimages(List<String> relate_ttimages) {
        this.relate_ttimages = relate_ttimages;
    }

    public void setRelate_type(String relate_type) {
        this.relate_type = relate_type;
    }

    public void setRelate_wenda_id(String relate_wenda_id) {
        this.relate_wenda_id = relate_wenda_id;
    }

    public void setReply_count(String reply_count) {
        this.reply_count = reply_count;
    }

    public void setReplys(List<CommentBean> replys) {
        this.replys = replys;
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

    public void setStyle(String style) {
        this.style = style;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public void setTopic_title(String topic_title) {
        this.topic_title = topic_title;
    }

    public void setTtimages(List<String> ttimages) {
        this.ttimages = ttimages;
    }

    public void setUninfo(String uninfo) {
        this.uninfo = uninfo;
    }

    public void setUpload_id(String upload_id) {
        this.upload_id = upload_id;
    }

    public void setUploadids(List<String> uploadids) {
        this.uploadids = uploadids;
    }
}
