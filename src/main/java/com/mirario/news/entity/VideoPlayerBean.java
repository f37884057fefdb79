/*
 * Pairs a player view with a list of play items so that both can be passed around together. The
 * list is typed as Object, so readers must cast each entry to the type it was filled with.
 */
package com.mirario.news.entity;

import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;

import java.io.Serializable;
import java.util.List;

public class VideoPlayerBean implements Serializable {
    private List<Object> playList;
    private AliyunVodPlayerView playerView;

    public List<Object> getPlayList() {
        return playList;
    }

    public AliyunVodPlayerView getPlayerView() {
        return playerView;
    }

    public void setPlayList(List<Object> playList) {
        this.playList = playList;
    }

    public void setPlayerView(AliyunVodPlayerView playerView) {
        this.playerView = playerView;
    }
}
