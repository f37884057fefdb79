/*
 * Holds a media image and name, invitation text, two status strings, a coupon value and three
 * string lists. The accessors store and return values and list references unchanged, so each field
 * is null until set, and a returned list shares its contents with the bean.
 */
package com.mirario.news.entity;

import java.util.List;

public class InviteDetailBean {
    private String media_img;
    private String media_name;
    private String invitation;
    /**
     * isinvit and is_vip are strings rather than booleans, so callers compare their text to decide
     * a state.
     */
    private String isinvit;
    private String coupon;
    private String is_vip;
    /**
     * qq, weixin and vip_company_ad are separate lists; any of them can be empty or null, and
     * callers must handle both cases.
     */
    private List<String> qq;
    private List<String> weixin;
    private List<String> vip_company_ad;

    public String getCoupon() {
        return coupon;
    }

    public String getInvitation() {
        return invitation;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public String getIsinvit() {
        return isinvit;
    }

    public String getMedia_img() {
        return media_img;
    }

    public String getMedia_name() {
        return media_name;
    }

    public List<String> getQq() {
        return qq;
    }

    public List<String> getVip_company_ad() {
        return vip_company_ad;
    }

    public List<String> getWeixin() {
        return weixin;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public void setInvitation(String invitation) {
        this.invitation = invitation;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public void setIsinvit(String isinvit) {
        this.isinvit = isinvit;
    }

    public void setMedia_img(String media_img) {
        this.media_img = media_img;
    }

    public void setMedia_name(String media_name) {
        this.media_name = media_name;
    }

    public void setQq(List<String> qq) {
        this.qq = qq;
    }

    public void setVip_company_ad(List<String> vip_company_ad) {
        this.vip_company_ad = vip_company_ad;
    }

    public void setWeixin(List<String> weixin) {
        this.weixin = weixin;
    }
}
