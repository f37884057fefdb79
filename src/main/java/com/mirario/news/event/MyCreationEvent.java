/*
 * Carries one int type telling receivers which tab to reload; it is 0 until set.
 */
package com.mirario.news.event;

/**
 * 我的创作页刷新
 */
public class MyCreationEvent {
    private int type;//1 文章 2 视频 3 微头条

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
