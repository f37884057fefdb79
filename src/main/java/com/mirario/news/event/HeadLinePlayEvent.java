/*
 * Mutable holder for the position of the item to play, which reads 0 until set.
 */
package com.mirario.news.event;

/**
 * 资讯视频播放
 */
public class HeadLinePlayEvent {
    private int playItem;

    public int getPlayItem() {
        return playItem;
    }

    public void setPlayItem(int playItem) {
        this.playItem = playItem;
    }
}
