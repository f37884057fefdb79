/*
 * Groups a status object, AssoyDetails details, one ad slot and share info for a detail response,
 * each passed through by reference and null until set. Unlike DataDetailBean, it has no media,
 * reply or recommendation parts.
 */
package com.mirario.news.entity;

public class HeadLineDetailBean {

    private StatusBean data;
    private AssoyDetails details;
    private AdvBean advert_detail;
    private ShareBean share;

    public AdvBean getAdvert_detail() {
        return advert_detail;
    }

    public StatusBean getData() {
        return data;
    }

    public AssoyDetails getDetails() {
        return details;
    }

    public ShareBean getShare() {
        return share;
    }

    public void setAdvert_detail(AdvBean advert_detail) {
        this.advert_detail = advert_detail;
    }

    public void setData(StatusBean data) {
        this.data = data;
    }

    public void setDetails(AssoyDetails details) {
        this.details = details;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }
}
