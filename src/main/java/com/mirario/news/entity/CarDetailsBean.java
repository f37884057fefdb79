/*
 * Serves as the element type of CarDetails.data. It holds adgo_cartag and adimgurl Strings, named
 * like AdvBean's fields, plus separate video and inform lists of RecommendListBean.
 */
package com.mirario.news.entity;

import java.util.List;

public class CarDetailsBean {
    private String adgo_cartag;
    private String adimgurl;
    /**
     * video and inform are independent lists, and a null list means it was never set, which
     * callers must tell apart from an empty one.
     */
    private List<RecommendListBean> video;
    private List<RecommendListBean> inform;

    public String getAdgo_cartag() {
        return adgo_cartag;
    }

    public String getAdimgurl() {
        return adimgurl;
    }

    public List<RecommendListBean> getVideo() {
        return video;
    }

    public List<RecommendListBean> getInform() {
        return inform;
    }

    public void setAdgo_cartag(String adgo_cartag) {
        this.adgo_cartag = adgo_cartag;
    }

    public void setAdimgurl(String adimgurl) {
        this.adimgurl = adimgurl;
    }

    public void setVideo(List<RecommendListBean> video) {
        this.video = video;
    }

    public void setInform(List<RecommendListBean> inform) {
        this.inform = inform;
    }
}
