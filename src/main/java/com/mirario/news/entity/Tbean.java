/*
 * Holds a start index, a topic text and a length as three plain fields; nothing checks that
 * topicLength matches topicContent's length or that the range fits any string.
 */
package com.mirario.news.entity;

public class Tbean {
    private int startIndex;
    private String topicContent;
    private int topicLength;

    public int getStartIndex() {
        return startIndex;
    }

    public String getTopicContent() {
        return topicContent;
    }

    public int getTopicLength() {
        return topicLength;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public void setTopicContent(String topicContent) {
        this.topicContent = topicContent;
    }

    public void setTopicLength(int topicLength) {
        this.topicLength = topicLength;
    }
}
