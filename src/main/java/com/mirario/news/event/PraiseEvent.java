/*
 * The type is a String, so receivers compare it with "1" or "2", not with ints.
 */
package com.mirario.news.event;

/**
 * 自媒体主页点赞
 */
public class PraiseEvent {
    private String type;//1 点赞 2 取消点赞

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
