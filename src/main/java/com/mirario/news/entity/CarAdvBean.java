/*
 * Holds a list of AdvBean along with slogan, title and adtime Strings. It mirrors CarBean's first
 * four fields, but it is not Serializable and stores adtime as text.
 */
package com.mirario.news.entity;

import java.util.List;

public class CarAdvBean {

    public List<AdvBean> getAd_list() {
        return ad_list;
    }

    public String getAd_slogan() {
        return ad_slogan;
    }

    public String getAdgo_title() {
        return adgo_title;
    }

    public String getAdtime() {
        return adtime;
    }

    public void setAd_list(List<AdvBean> ad_list) {
        this.ad_list = ad_list;
    }

    public void setAd_slogan(String ad_slogan) {
        this.ad_slogan = ad_slogan;
    }

    public void setAdgo_title(String adgo_title) {
        this.adgo_title = adgo_title;
    }

    public void setAdtime(String adtime) {
        this.adtime = adtime;
    }

    /**
     * The fields come after the accessors, and Java resolves them regardless of position.
     */
    private List<AdvBean> ad_list;
    private String ad_slogan;
    private String adgo_title;
    private String adtime;

}
