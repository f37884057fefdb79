/*
 * Stand-in for the URL source of Aliyun's player SDK: a file path or URL to play.
 * AliyunVodPlayerView reads it back.
 */
package com.aliyun.player.source;

public class UrlSource {
    private String uri;

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }
}
