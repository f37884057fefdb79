/*
 * One int type, 0 until setType runs; only the value 2 has a stated meaning.
 */
package com.mirario.news.event;

/**
 * 已发布资料页刷新
 */
public class PublishDataEvent {
    private int type;//2 资料编辑完成

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
