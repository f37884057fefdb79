/*
 * Carries one int type, 0 until setType runs; receivers branch on it.
 */
package com.mirario.news.event;

/**
 * 我的收藏/点赞/浏览记录页刷新
 */
public class FavoritesLikesEvent {
    private int type;//1 刷新或翻页 2 选中状态改变

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
