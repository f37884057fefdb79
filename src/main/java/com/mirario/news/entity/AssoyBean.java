/*
 * Bundles in one object two adverts as AdvBean, a StatusBean, the AssoyDetails record, a related
 * list of RecommendListBean and a ShareBean. Unlike AdvBean, it is not Serializable.
 */
package com.mirario.news.entity;

import java.util.List;

public class AssoyBean {
    private AdvBean advert_detail;
    private AdvBean advert_title;
    private StatusBean data;
    private AssoyDetails details;
    private List<RecommendListBean> relate;
    private ShareBean share;

    public AdvBean getAdvert_detail() {
        return advert_detail;
    }

    public AdvBean getAdvert_title() {
        return advert_title;
    }

    public StatusBean getData() {
        return data;
    }

    public AssoyDetails getDetails() {
        return details;
    }

    /**
     * Getters hand back the stored list itself, so changes made through the returned reference
     * also change this bean. The value is null until setRelate is called.
     */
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

    public void setData(StatusBean data) {
        this.data = data;
    }

    public void setDetails(AssoyDetails details) {
        this.details = details;
    }

    public void setRelate(List<RecommendListBean> relate) {
        this.relate = relate;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }
}
