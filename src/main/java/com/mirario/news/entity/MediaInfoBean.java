/*
 * Holds one record of mixed String, int and wildcard-list fields, each with a getter returning the
 * stored value and a setter replacing it. Several names also appear in MediaCountBean
 * (action_count, count_follow, myfollow_count, praise_count) with the same types, but the two
 * classes share no state and nothing copies values between them.
 */
package com.mirario.news.entity;

import java.util.List;

public class MediaInfoBean {
    private int action_count;
    /**
     * count_follow is a String among int counters, so it reads null rather than 0 when unset.
     */
    private String count_follow;
    private String id;
    /**
     * is_user_media_follow and isfollow are separate int fields; setting one does not update the
     * other, and both read 0 when unset.
     */
    private int is_user_media_follow;
    private int isfollow;
    private String m_avatar;
    /**
     * m_details and m_details_all are stored independently; neither is derived from the other.
     */
    private String m_details;
    private String m_details_all;
    private String m_field;
    private String m_status;
    private String m_type;
    /**
     * The List<?> type accepts a list of any element type, so callers can read elements only as
     * Object and cannot add non-null elements through this reference without a cast.
     */
    private List<?> mduploads;
    private String media_img;
    private String media_name;
    private String member;
    /**
     * message_talk_id is an int here but a String in LetterBean, so moving the value between the
     * two classes needs conversion, and here it reads 0 when unset.
     */
    private int message_talk_id;
    private int myfollow_count;
    private String nickname;
    private int praise_count;
    private String tel;
    private List<?> ttimages;
    /**
     * uid and user_id are two separate String fields with no link kept between them.
     */
    private String uid;
    private String user_id;

    public int getAction_count() {
        return action_count;
    }

    public String getCount_follow() {
        return count_follow;
    }

    public String getId() {
        return id;
    }

    public int getIs_user_media_follow() {
        return is_user_media_follow;
    }

    public int getIsfollow() {
        return isfollow;
    }

    public String getM_avatar() {
        return m_avatar;
    }

    public String getM_details() {
        return m_details;
    }

    public String getM_details_all() {
        return m_details_all;
    }

    public String getM_field() {
        return m_field;
    }

    public String getM_status() {
        return m_status;
    }

    public String getM_type() {
        return m_type;
    }

    public List<?> getMduploads() {
        return mduploads;
    }

    public String getMedia_img() {
        return media_img;
    }

    public String getMedia_name() {
        return media_name;
    }

    public String getMember() {
        return member;
    }

    public int getMessage_talk_id() {
        return message_talk_id;
    }

    public int getMyfollow_count() {
        return myfollow_count;
    }

    public String getNickname() {
        return nickname;
    }

    public int getPraise_count() {
        return praise_count;
    }

    public String getTel() {
        return tel;
    }

    public List<?> getTtimages() {
        return ttimages;
    }

    public String getUid() {
        return uid;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setAction_count(int action_count) {
        this.action_count = action_count;
    }

    public void setCount_follow(String count_follow) {
        this.count_follow = count_follow;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_user_media_follow(int is_user_media_follow) {
        this.is_user_media_follow = is_user_media_follow;
    }

    public void setIsfollow(int isfollow) {
        this.isfollow = isfollow;
    }

    public void setM_avatar(String m_avatar) {
        this.m_avatar = m_avatar;
    }

    public void setM_details(String m_details) {
        this.m_details = m_details;
    }

    public void setM_details_all(String m_details_all) {
        this.m_details_all = m_details_all;
    }

    public void setM_field(String m_field) {
        this.m_field = m_field;
    }

    public void setM_status(String m_status) {
        this.m_status = m_status;
    }

    public void setM_type(String m_type) {
        this.m_type = m_type;
    }

    /**
     * Setters for the list fields keep the caller's reference, so later changes to that list are
     * seen through the getter.
     */
    public void setMduploads(List<?> mduploads) {
        this.mduploads = mduploads;
    }

    public void setMedia_img(String media_img) {
        this.media_img = media_img;
    }

    public void setMedia_name(String media_name) {
        this.media_name = media_name;
    }

    public void setMember(String member) {
        this.member = member;
    }

    public void setMessage_talk_id(int message_talk_id) {
        this.message_talk_id = message_talk_id;
    }

    public void setMyfollow_count(int myfollow_count) {
        this.myfollow_count = myfollow_count;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPraise_count(int praise_count) {
        this.praise_count = praise_count;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setTtimages(List<?> ttimages) {
        this.ttimages = ttimages;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
