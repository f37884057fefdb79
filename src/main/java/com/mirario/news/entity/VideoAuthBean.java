/*
 * Holds a playback authorization string and its region as a serializable pair, with plain
 * accessors and no checks on either value.
 */
package com.mirario.news.entity;

import java.io.Serializable;

public class VideoAuthBean implements Serializable {
    private String playAuth;
    private String region;

    public String getPlayAuth() {
        return playAuth;
    }

    public String getRegion() {
        return region;
    }

    public void setPlayAuth(String playAuth) {
        this.playAuth = playAuth;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
