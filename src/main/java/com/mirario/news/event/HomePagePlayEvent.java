/*
 * Mutable holder for a play request, made of an item position and a view style that picks the
 * player instance. Both ints read 0 until set, and 0 is the shared player in the field comment.
 */
package com.mirario.news.event;

/**
 * 视频播放
 */
public class HomePagePlayEvent {
    private int playItem;
    private int viewStyle;//0-与资讯公用同一个播放器实例 1-首页视频单独播放器实例

    public int getPlayItem() {
        return playItem;
    }

    public int getViewStyle() {
        return viewStyle;
    }

    public void setPlayItem(int playItem) {
        this.playItem = playItem;
    }

    public void setViewStyle(int viewStyle) {

        this.viewStyle = viewStyle;
    }
}
