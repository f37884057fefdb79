/*
 * Carries one liker's avatar, id and nickname; unlike most beans here it has a setter for every
 * field, so callers can build or edit one directly.
 */
package com.mirario.news.entity;

/**
 * A user who liked an item.
 */
public class PraiseBean {
    private String avatar;
    private String id;
    private String nickname;

    public String getAvatar() {
        return avatar;
    }

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
