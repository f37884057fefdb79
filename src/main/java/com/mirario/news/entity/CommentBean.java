/*
 * Represents one comment or reply row with its author, reply and praise details, an optional image
 * list, share strings, and a group of adgo_ and ad-prefixed fields. Every field is reached through
 * plain accessors that neither check nor convert values. Counts are held as strings and flags or
 * type codes as ints, so a value that was never set reads as null or 0. The class is Serializable,
 * so serializing an instance also serializes the two UserBean references and the image list, and
 * these must be serializable themselves when they are present.
 */
package com.mirario.news.entity;

import java.io.Serializable;
import java.util.List;

public class CommentBean implements Serializable {

    private String id;
    private String information_id;
    private String details;
    private String created_at;
    private String media_id;
    private String media_name;
    private String media_img;
    private String replys_to_string;
    private String author;
    /**
     * Int flags default to 0, so an unset flag cannot be told apart from one explicitly set to 0.
     */
    private int is_user_media_follow;
    private int is_user_praise;
    private String reply_id;
    /**
     * Counts are strings, so callers must parse them before doing arithmetic; Integer.parseInt
     * throws NumberFormatException on null or non-numeric text.
     */
    private String praise_count;
    private String replyto_uid;
    /**
     * replys_count and reply_count are separate fields with separate accessors, and setting one
     * does not update the other.
     */
    private String replys_count;
    private String reply_count;
    /**
     * authors and replys_two are both UserBean references kept as given rather than copied, so
     * changes made through the returned object are visible here too.
     */
    private UserBean authors;
    private UserBean replys_two;

    private String description;
    /**
     * ltype is a plain int with no constants or range check here, so any value is accepted.
     */
    private int ltype;
    /**
     * Stored and returned as the same List object and null until set, so adding images to the
     * returned list changes this bean's contents.
     */
    private List<String> img_arr;
    /**
     * page starts at 1, unlike the other ints, which start at 0; setPage accepts any int,
     * including 0 or negative values.
     */
    private int page = 1;

    /**
     * These adgo_ and ad-prefixed ints default to 0 and the strings to null until set; no accessor
     * links them, so filling one leaves the others unchanged.
     */
    private int adgo_informid;
    private String adgo_title;
    private String adgo_name;
    private int adgo_informtype;
    private int adgo_replyid;
    private String adgo_url;
    private String adimgurl;
    private int adtime;
    private int adtype;
    private int adgo_type;
    //////////////////////////分享
    private String share_title;
    /**
     * The share strings are independent, and none is derived from details or description, so each
     * must be set on its own.
     */
    private String share_details;
    private String share_url;
    private String share_imgurl;
    /**
     * video_id is a plain string that is not checked against any other field.
     */
    private String video_id;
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

    public String getAuthor() {
        return author;
    }

    public UserBean getAuthors() {
        return authors;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDescription() {
        return description;
    }

    public String getDetails() {
        return details;
    }

    public String getId() {
        return id;
    }

    public List<String> getImg_arr() {
        return img_arr;
    }

    public String getInformation_id() {
        return information_id;
    }

    public int getIs_user_media_follow() {
        return is_user_media_follow;
    }

    /**
     * Returns the stored int as is with no mapping to a boolean, so callers decide which values
     * mean the flag is set.
     */
    public int getIs_user_praise() {
        return is_user_praise;
    }

    public int getLtype() {
        return ltype;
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

    /**
     * Returns 1 for a fresh instance because of the field initializer.
     */
    public int getPage() {
        return page;
    }

    public String getPraise_count() {
        return praise_count;
    }

    public String getReply_count() {
        return reply_count;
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

    public UserBean getReplys_two() {
        return replys_two;
    }

    public String getReplyto_uid() {
        return replyto_uid;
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

    public String getVideo_id() {
        return video_id;
    }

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

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setAuthors(UserBean authors) {
        this.authors = authors;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    /**
     * Replaces the id without any check, so two beans can end up holding the same id.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setImg_arr(List<String> img_arr) {
        this.img_arr = img_arr;
    }

    public void setInformation_id(String information_id) {
        this.information_id = information_id;
    }

    public void setIs_user_media_follow(int is_user_media_follow) {
        this.is_user_media_follow = is_user_media_follow;
    }

    public void setIs_user_praise(int is_user_praise) {
        this.is_user_praise = is_user_praise;
    }

    public void setLtype(int ltype) {
        this.ltype = ltype;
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

    public void setPage(int page) {
        this.page = page;
    }

    public void setPraise_count(String praise_count) {
        this.praise_count = praise_count;
    }

    public void setReply_count(String reply_count) {
        this.reply_count = reply_count;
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

    public void setReplys_two(UserBean replys_two) {
        this.replys_two = replys_two;
    }

    public void setReplyto_uid(String replyto_uid) {
        this.replyto_uid = replyto_uid;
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

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }
}
