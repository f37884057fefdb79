/*
 * Holds one set of counters and a list of TopicDetailBean, each behind a getter that returns the
 * stored value and a setter that replaces it, with no totals or checks computed here.
 */
package com.mirario.news.entity;

import java.util.List;

public class MediaCountBean {
    private int action_count;
    /**
     * count_follow is a String while the other counts are int, so it reads null rather than 0 when
     * unset and needs parsing before arithmetic.
     */
    private String count_follow;
    private int messper_count;
    private int myfollow_count;
    private int notifi_count;
    private int praise_count;
    /**
     * The stored list is the caller's own reference, so changes made through it are visible here;
     * it is null until set.
     */
    private List<TopicDetailBean> topic;

    public int getAction_count() {
        return action_count;
    }

    public String getCount_follow() {
        return count_follow;
    }

    public int getMessper_count() {
        return messper_count;
    }

    public int getMyfollow_count() {
        return myfollow_count;
    }

    public int getNotifi_count() {
        return notifi_count;
    }

    public int getPraise_count() {
        return praise_count;
    }

    public List<TopicDetailBean> getTopic() {
        return topic;
    }

    public void setAction_count(int action_count) {
        this.action_count = action_count;
    }

    public void setCount_follow(String count_follow) {
        this.count_follow = count_follow;
    }

    public void setMessper_count(int messper_count) {
        this.messper_count = messper_count;
    }

    public void setMyfollow_count(int myfollow_count) {
        this.myfollow_count = myfollow_count;
    }

    public void setNotifi_count(int notifi_count) {
        this.notifi_count = notifi_count;
    }

    public void setPraise_count(int praise_count) {
        this.praise_count = praise_count;
    }

    public void setTopic(List<TopicDetailBean> topic) {
        this.topic = topic;
    }
}
