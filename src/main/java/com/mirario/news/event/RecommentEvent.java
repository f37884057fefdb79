/*
 * Mutable holder that describes one list item and an action taken on it, using the int codes the
 * field comments list. Its fields are private and change only through the matching setters. Until
 * they are set, the ints read 0 and mediaid reads null, so a receiver sees position 0, the first
 * type code and both flags unset.
 */
package com.mirario.news.event;

/**
 * 推荐返回
 */
public class RecommentEvent {
    private int position;//所在list
    private String mediaid;//媒体id
    private int type;//0 转发 1 评论 2 点赞
    private int isPraise;//点赞状态 0-未点赞 1-已点赞
    private int isFollow;//关注状态 0-未关注 1-已关注
    private int isForm;//跳转源头 0-资讯 1-我的 2-热点 3-三农 4-消息

    public int getIsFollow() {
        return isFollow;
    }

    public int getIsForm() {
        return isForm;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public String getMediaid() {
        return mediaid;
    }

    public int getPosition() {
        return position;
    }


    public int getType() {
        return type;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }


    public void setIsForm(int isForm) {
        this.isForm = isForm;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public void setMediaid(String mediaid) {
        this.mediaid = mediaid;
    }

    public void setPosition(int position) {
        this.position = position;
    }



    public void setType(int type) {
        this.type = type;
    }
}
