/*
 * Groups the parts of one video page: an advert, a status object, the video's details, a list of
 * related items and share data. Each part is held as a nested bean or list.
 */
package com.mirario.news.entity;

import java.util.List;

public class VideoBean {
    private AdvBean advert_title;
    private StatusBean data;
    private VideoDetailBean details;
    /**
     * The list is stored and returned by reference, not copied. An unset list reads as null, so
     * callers check before iterating.
     */
    private List<RelateBean> relate;
    private ShareBean share;

    public AdvBean getAdvert_title() {
        return advert_title;
    }

    public StatusBean getData() {
        return data;
    }

    public VideoDetailBean getDetails() {
        return details;
    }

    public List<RelateBean> getRelate() {
        return relate;
    }

    public ShareBean getShare() {
        return share;
    }

    public void setAdvert_title(AdvBean advert_title) {
        this.advert_title = advert_title;
    }

    public void setData(StatusBean data) {
        this.data = data;
    }

    public void setDetails(VideoDetailBean details) {
        this.details = details;
    }

    public void setRelate(List<RelateBean> relate) {
        this.relate = relate;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }
}
