/*
 * Carries ad data (slogan, title, an int adtime and an AdvBean list) together with a
 * RecommendListBean content list. It implements Serializable so the whole object can be written as
 * one stream.
 */
package com.mirario.news.entity;

import java.io.Serializable;
import java.util.List;

public class CarBean implements Serializable {
    private String ad_slogan;
    private String adgo_title;
    private int adtime;
    /**
     * Java serialization writes these lists and their elements too, so every list and element
     * present must itself be serializable. AdvBean is, and content_list's elements must be as
     * well.
     */
    private List<AdvBean> ad_list;
    private List<RecommendListBean> content_list;

    public String getAd_slogan() {
        return ad_slogan;
    }

    public String getAdgo_title() {
        return adgo_title;
    }

    public int getAdtime() {
        return adtime;
    }


    public List<AdvBean> getAd_list() {
        return ad_list;
    }

    public void setAd_list(List<AdvBean> ad_list) {
        this.ad_list = ad_list;
    }

    public List<RecommendListBean> getContent_list() {
        return content_list;
    }

    public void setContent_list(List<RecommendListBean> content_list) {
        this.content_list = content_list;
    }

    public void setAd_slogan(String ad_slogan) {
        this.ad_slogan = ad_slogan;
    }

    public void setAdgo_title(String adgo_title) {
        this.adgo_title = adgo_title;
    }

    public void setAdtime(int adtime) {
        this.adtime = adtime;
    }
}
