package com.mirario.news.event;

/**
 * 横屏播放返回: where the video was and the position to continue from.
 */
public class VideoPlayEvent {
    private int type;//来源页面
    private int seekPosition;//播放进度

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSeekPosition() {
        return seekPosition;
    }

    public void setSeekPosition(int seekPosition) {
        this.seekPosition = seekPosition;
    }
}
