/*
 * Holds a user profile of twenty-two fields, all read-only except mobile, which setMobile changes.
 * Because it is Serializable, the whole object, including the ttimages list, can be put in an
 * Intent as an extra and rebuilt on the other side.
 */
package com.mirario.news.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The user's profile; also the author of comments, which travel as Intent extras.
 */
public class UserBean implements Serializable {
    private String avatar;
    private String birth;
    private String city_name;
    private String details;
    private String feedback_message;
    private String id;
    private String info;
    private String isinvit;
    /**
     * ispoint is an int, so a missing value reads as 0; isinvit, next to it, is text and reads as
     * null.
     */
    private int ispoint;
    private String m_type;
    /**
     * media_id and mediaid are separate fields with separate getters; setting one does not fill
     * the other.
     */
    private String media_id;
    private String media_name;
    private String mediaid;
    private String mobile;
    private String name;
    private String nickname;
    private String province_name;
    private String school;
    private String sex;
    private String specialty;
    private String tag_name;
    /**
     * A list of strings that stays null until filled, so check it before iterating.
     */
    private List<String> ttimages;

    public String getAvatar() {
        return avatar;
    }

    public String getBirth() {
        return birth;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getDetails() {
        return details;
    }

    public String getFeedback_message() {
        return feedback_message;
    }

    public String getId() {
        return id;
    }

    public String getInfo() {
        return info;
    }

    public String getIsinvit() {
        return isinvit;
    }

    public int getIspoint() {
        return ispoint;
    }

    public String getM_type() {
        return m_type;
    }

    public String getMedia_id() {
        return media_id;
    }

    public String getMedia_name() {
        return media_name;
    }

    public String getMediaid() {
        return mediaid;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getSchool() {
        return school;
    }

    public String getSex() {
        return sex;
    }

    public String getSpecialty() {
        return specialty;
    }

    public String getTag_name() {
        return tag_name;
    }

    public List<String> getTtimages() {
        return ttimages;
    }

    /**
     * The only setter, so a changed phone number can be written back into a profile that is
     * otherwise read-only.
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
