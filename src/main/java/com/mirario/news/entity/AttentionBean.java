/*
 * Pairs a follow count with two lists, one of MediaInfoBean and one of RecommendListBean. Both
 * lists stay null until set, so callers must check them before iterating.
 */
package com.mirario.news.entity;

import java.util.List;

public class AttentionBean {
    /**
     * This is an int, so it reads as 0 when never set.
     */
    private int myfollow_count;
    private List<MediaInfoBean> list_media;
    private List<RecommendListBean> list_content;

    public int getMyfollow_count() {
        return myfollow_count;
    }

    public List<MediaInfoBean> getList_media() {
        return list_media;
    }

    public List<RecommendListBean> getList_content() {
        return list_content;
    }

    public void setMyfollow_count(int myfollow_count) {
        this.myfollow_count = myfollow_count;
    }

    public void setList_media(List<MediaInfoBean> list_media) {
        this.list_media = list_media;
    }

    public void setList_content(List<RecommendListBean> list_content) {
        this.list_content = list_content;
    }
}
