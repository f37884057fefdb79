/*
 * Groups the parts of one detail response: a status object, the main details, media info, two ad
 * slots, share info, reply details, a reply list and two recommendation lists. Each accessor
 * stores or returns its reference directly, and any part may be null until set, so callers must
 * check before use. DemandDetails has the same shape, except that its details are DemandData and
 * it has no reply fields.
 */
package com.mirario.news.entity;

import java.util.List;

public class DataDetailBean {
    private StatusBean data;
    private DataDetails details;
    private MediaInfoBean usermedia;
    /**
     * The two AdvBean slots are kept apart, so a response may fill either one, both or neither.
     */
    private AdvBean advert_detail;
    private AdvBean advert_title;
    private ShareBean share;
    /**
     * Uses the same DataDetails type as details but is a separate field, so setting one leaves the
     * other unchanged.
     */
    private DataDetails replydetails;
    private List<CommentBean> replys;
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

    public DataDetails getDetails() {
        return details;
    }

    public List<RecommendListBean> getHot_subjects() {
        return hot_subjects;
    }

    public List<RecommendListBean> getRelate() {
        return relate;
    }

    public DataDetails getReplydetails() {
        return replydetails;
    }

    public List<CommentBean> getReplys() {
        return replys;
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

    public void setDetails(DataDetails details) {
        this.details = details;
    }

    public void setHot_subjects(List<RecommendListBean> hot_subjects) {
        this.hot_subjects = hot_subjects;
    }

    public void setRelate(List<RecommendListBean> relate) {
        this.relate = relate;
    }

    public void setReplydetails(DataDetails replydetails) {
        this.replydetails = replydetails;
    }

    public void setReplys(List<CommentBean> replys) {
        this.replys = replys;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }

    public void setUsermedia(MediaInfoBean usermedia) {
        this.usermedia = usermedia;
    }
}
