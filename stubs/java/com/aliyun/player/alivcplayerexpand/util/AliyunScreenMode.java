/*
 * Stand-in for the screen-mode enum of Aliyun's player demo module (alivcplayerexpand), which no
 * registry serves: the small (inline) and full-screen modes of AliyunVodPlayerView.
 */
package com.aliyun.player.alivcplayerexpand.util;

public enum AliyunScreenMode {
    Small, Full
}
