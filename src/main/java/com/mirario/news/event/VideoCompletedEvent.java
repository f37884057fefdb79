/*
 * Mutable holder for a playback position that reads 0 until setSeekPosition is called.
 */
package com.mirario.news.event;

/**
 * 视频播放
 */
public class VideoCompletedEvent {
    private int seekPosition;//播放进度

    public int getSeekPosition() {
        return seekPosition;
    }

    public void setSeekPosition(int seekPosition) {
        this.seekPosition = seekPosition;
    }
}
