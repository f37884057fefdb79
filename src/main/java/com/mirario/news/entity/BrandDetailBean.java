/*
 * Bundles a BrandBean, two RecommendListBean lists named content_list and recommend_videos, and a
 * ShareBean, so one object carries the brand record, its item lists and its share data.
 */
package com.mirario.news.entity;

import java.util.List;

public class BrandDetailBean {

    private BrandBean brand_details;
    /**
     * Both lists share the element type RecommendListBean but are set independently. Each is null
     * until its setter runs, and its getter returns the stored list itself.
     */
    private List<RecommendListBean> content_list;
    private List<RecommendListBean> recommend_videos;
    private ShareBean share_content;

    public BrandBean getBrand_details() {
        return brand_details;
    }

    public List<RecommendListBean> getContent_list() {
        return content_list;
    }

    public List<RecommendListBean> getRecommend_videos() {
        return recommend_videos;
    }

    public ShareBean getShare_content() {
        return share_content;
    }

    public void setBrand_details(BrandBean brand_details) {
        this.brand_details = brand_details;
    }

    public void setContent_list(List<RecommendListBean> content_list) {
        this.content_list = content_list;
    }

    public void setRecommend_videos(List<RecommendListBean> recommend_videos) {
        this.recommend_videos = recommend_videos;
    }

    public void setShare_content(ShareBean share_content) {
        this.share_content = share_content;
    }

}
