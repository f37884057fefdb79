/*
 * Stand-in for the player interface of Aliyun's native player SDK (com.aliyun.sdk.android:
 * AliyunPlayer), which no reachable registry serves: only the two listener types the app names.
 * AliyunVodPlayerView reports to them.
 */
package com.aliyun.player;

public interface IPlayer {

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnPreparedListener {
        void onPrepared();
    }
}
