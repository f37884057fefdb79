/*
 * Callback that receives two strings, an id and a replayName.
 */
package com.mirario.news.event;

public interface TopicReplayListener {
    void clickReplay(String id,String replayName);
}
