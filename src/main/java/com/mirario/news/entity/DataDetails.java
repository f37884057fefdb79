/*
 * Read-only holder of one detail reply, with getters only. It is flat apart from a nested
 * PropertyBean and a list of UploadsBean. Counts and flags come in mixed types, some int and some
 * String, so callers handle each one according to its own type. It is not Serializable, so it
 * cannot go whole into an Intent extra.
 */
package com.mirario.news.entity;

import java.util.List;

/**
 * Details of a data, result or answer page (details and replydetails of DataDetailBean).
 */
public class DataDetails {
    /**
     * ali_vid and alivid are separate fields, each with its own getter.
     */
    private String ali_vid;
    private String ali_vimg;
    private String alivid;
    private String alivod_vstyle;
    private String avatar;
    /**
     * String counts such as this one, praise_count and reply_count are null when unset and need
     * parsing for arithmetic, unlike the int total_reply_count.
     */
    private String count_posts;
    private String created_at;
    private String details;
    private String dtype;
    private String dtype_name;
    private String id;
    private String img_url;
    private String invite_url;
    /**
     * int fields read 0 when no value was set, so a missing value and an explicit 0 cannot be told
     * apart.
     */
    private int is_user_collect;
    private int is_user_media_follow;
    private int is_user_praise;
    private String iscoupon;
    private int media_id;
    private String nickname;
    private String panpwd;
    private String parent;
    private String parent_name;
    /**
     * parents is a nested PropertyBean, held apart from the String parent and parent_name; nothing
     * here keeps them in step.
     */
    private PropertyBean parents;
    private int pay_status;
    private String photo_pic;
    private String praise_count;
    /**
     * price is an int while product_price is a String; they are separate values, and neither is
     * derived from the other.
     */
    private int price;
    private String product_id;
    private String product_imgurl;
    private String product_price;
    private String product_title;
    private String reply_count;
    private String rlt_type;
    private String title;
    private int total_reply_count;
    private String upload_id;
    /**
     * Null when unset, so check it before iterating.
     */
    private List<UploadsBean> uploads;

    public String getAli_vid() {
        return ali_vid;
    }

    public String getAli_vimg() {
        return ali_vimg;
    }

    public String getAlivid() {
        return alivid;
    }

    public String getAlivod_vstyle() {
        return alivod_vstyle;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCount_posts() {
        return count_posts;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDetails() {
        return details;
    }

    public String getDtype() {
        return dtype;
    }

    public String getDtype_name() {
        return dtype_name;
    }

    public String getId() {
        return id;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getInvite_url() {
        return invite_url;
    }

    public int getIs_user_collect() {
        return is_user_collect;
    }

    public int getIs_user_media_follow() {
        return is_user_media_follow;
    }

    public int getIs_user_praise() {
        return is_user_praise;
    }

    public String getIscoupon() {
        return iscoupon;
    }

    public int getMedia_id() {
        return media_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPanpwd() {
        return panpwd;
    }

    public String getParent() {
        return parent;
    }

    public String getParent_name() {
        return parent_name;
    }

    public PropertyBean getParents() {
        return parents;
    }

    public int getPay_status() {
        return pay_status;
    }

    public String getPhoto_pic() {
        return photo_pic;
    }

    public String getPraise_count() {
        return praise_count;
    }

    public int getPrice() {
        return price;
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

    public String getReply_count() {
        return reply_count;
    }

    public String getRlt_type() {
        return rlt_type;
    }

    public String getTitle() {
        return title;
    }

    public int getTotal_reply_count() {
        return total_reply_count;
    }

    public String getUpload_id() {
        return upload_id;
    }

    public List<UploadsBean> getUploads() {
        return uploads;
    }
}
