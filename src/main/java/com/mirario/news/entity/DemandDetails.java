/*
 * Groups a status object, DemandData details, media info, two ad slots, share info and two lists
 * of RecommendListBean, each passed through its accessors by reference. Nothing is validated or
 * defaulted, so every part stays null until its setter runs.
 */
package com.mirario.news.entity;

import java.util.List;

public class DemandDetails {
    private StatusBean data;
    /**
     * details is typed DemandData rather than DataDetails, so code written for DataDetailBean
     * cannot read it without changes.
     */
    private DemandData details;
    private MediaInfoBean usermedia;
    private AdvBean advert_detail;
    private AdvBean advert_title;
    private ShareBean share;
    /**
     * relate and hot_subjects share an element type but are independent lists, so emptying one
     * leaves the other as it is.
     */
    private List<RecommendListBean> relate;
    private List<RecommendListBean> hot_subjects;

    public AdvBean getAdvert_detail() {
        return advert_detail;
    }

    public AdvBean getAdvert_title() {
        return advert_title;
    }

    public StatusBean getData() {
        return data;
    }

    public DemandData getDetails() {
        return details;
    }

    public List<RecommendListBean> getHot_subjects() {
        return hot_subjects;
    }

    public List<RecommendListBean> getRelate() {
        return relate;
    }

    public ShareBean getShare() {
        return share;
    }

    public MediaInfoBean getUsermedia() {
        return usermedia;
    }

    public void setAdvert_detail(AdvBean advert_detail) {
        this.advert_detail = advert_detail;
    }

    public void setAdvert_title(AdvBean advert_title) {
        this.advert_title = advert_title;
    }

    public void setData(StatusBean data) {
        this.data = data;
    }

    public void setDetails(DemandData details) {
        this.details = details;
    }

    public void setHot_subjects(List<RecommendListBean> hot_subjects) {
        this.hot_subjects = hot_subjects;
    }

    public void setRelate(List<RecommendListBean> relate) {
        this.relate = relate;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }

    public void setUsermedia(MediaInfoBean usermedia) {
        this.usermedia = usermedia;
    }
}
