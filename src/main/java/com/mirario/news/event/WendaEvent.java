/*
 * One int type, 0 until set, tells receivers which kind of post finished.
 */
package com.mirario.news.event;

/**
 * 问答发布完成
 */
public class WendaEvent {
    private int type;//1 提问 2 回答 3 编辑提问

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
