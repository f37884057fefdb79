/*
 * Holds one follow-relation entry: three string identifiers, four name and image strings, and two
 * int flags, all read and written through plain accessors. It does not implement Serializable.
 */
package com.mirario.news.entity;

public class FollowBean {
    /**
     * id, uid and user_id are three separate fields, and no accessor derives one from another.
     */
    private String id;
    private String uid;
    private String user_id;
    /**
     * media_img, media_name, m_avatar and m_details are independent strings, so setting one does
     * not fill the others.
     */
    private String media_img;
    private String media_name;
    private String m_avatar;
    private String m_details;
    /**
     * myfollow and followme are ints that default to 0; the class defines no constants for them,
     * so callers decide what each value means.
     */
    private int myfollow;
    private int followme;

    public int getFollowme() {
        return followme;
    }

    public String getId() {
        return id;
    }

    public String getM_avatar() {
        return m_avatar;
    }

    public String getM_details() {
        return m_details;
    }

    public String getMedia_img() {
        return media_img;
    }

    public String getMedia_name() {
        return media_name;
    }

    public int getMyfollow() {
        return myfollow;
    }

    public String getUid() {
        return uid;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setFollowme(int followme) {
        this.followme = followme;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setM_avatar(String m_avatar) {
        this.m_avatar = m_avatar;
    }

    public void setM_details(String m_details) {
        this.m_details = m_details;
    }

    public void setMedia_img(String media_img) {
        this.media_img = media_img;
    }

    public void setMedia_name(String media_name) {
        this.media_name = media_name;
    }

    public void setMyfollow(int myfollow) {
        this.myfollow = myfollow;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
