/*
 * Stand-in for the VOD play-auth source of Aliyun's player SDK: video id, play auth and region
 * as the app's server hands them out. AliyunVodPlayerView reads them back.
 */
package com.aliyun.player.source;

public class VidAuth {
    private String vid;
    private String playAuth;
    private String region;

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setPlayAuth(String playAuth) {
        this.playAuth = playAuth;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getVid() {
        return vid;
    }

    public String getPlayAuth() {
        return playAuth;
    }
}
