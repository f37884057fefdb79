/*
 * Groups one detail view: two AdvBean objects, one MeetBean, a list of RecommendListBean and a
 * ShareBean, each stored and returned by reference with no copying or null checks.
 */
package com.mirario.news.entity;

import java.util.List;

public class MeetDetailBean {
    /**
     * advert_detail and advert_title share the AdvBean type but are independent slots, so setting
     * one leaves the other null until it is set.
     */
    private AdvBean advert_detail;
    private AdvBean advert_title;
    private MeetBean details;
    private List<RecommendListBean> relate;
    private ShareBean share;

    public AdvBean getAdvert_detail() {
        return advert_detail;
    }

    public AdvBean getAdvert_title() {
        return advert_title;
    }

    public MeetBean getDetails() {
        return details;
    }

    public List<RecommendListBean> getRelate() {
        return relate;
    }

    public ShareBean getShare() {
        return share;
    }

    public void setAdvert_detail(AdvBean advert_detail) {
        this.advert_detail = advert_detail;
    }

    public void setAdvert_title(AdvBean advert_title) {
        this.advert_title = advert_title;
    }

    public void setDetails(MeetBean details) {
        this.details = details;
    }

    public void setRelate(List<RecommendListBean> relate) {
        this.relate = relate;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }
}
