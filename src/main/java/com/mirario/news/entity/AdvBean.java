/*
 * Holds one advertisement record as plain fields, each with a getter and a setter. It implements
 * Serializable, so it can be written out along with CarBean's ad_list. AssoyBean, CarAdvBean and
 * CarBean all keep AdvBean instances, and no method here checks or transforms a value.
 */
package com.mirario.news.entity;

import java.io.Serializable;

/**
 * There is no explicit serialVersionUID, so Java derives the stream identifier from the class
 * structure. Adding, removing or retyping a field makes previously serialized instances fail to
 * deserialize.
 */
public class AdvBean implements Serializable {
    private String adgo_title;
    /**
     * adgo_type, adtime and adtype are ints that read as 0 until set, while the String fields read
     * as null.
     */
    private int adgo_type;
    private String adgo_cartag;
    private String adgo_name;
    private String adgo_url;
    private String adgo_isother;
    private String adgo_isotherurl;
    private String adgo_replyid;
    private String adgo_informid;
    private String adgo_informtype;
    private String adgo_ispoint;
    private String adgo_ispointurl;
    private String adimgurl;
    /**
     * adtime is an int here, whereas CarAdvBean keeps its own adtime as a String, so converting
     * between the two needs explicit parsing or formatting.
     */
    private int adtime;

    /**
     * adtype and ltype are stored independently, and nothing here ties one to the other.
     */
    private int adtype;
    private String ltype;
    public String getAdgo_title() {
        return adgo_title;
    }

    public int getAdgo_type() {
        return adgo_type;
    }

    public String getAdgo_cartag() {
        return adgo_cartag;
    }

    public String getAdgo_name() {
        return adgo_name;
    }

    public String getAdgo_url() {
        return adgo_url;
    }

    public String getAdgo_isother() {
        return adgo_isother;
    }

    public String getAdgo_isotherurl() {
        return adgo_isotherurl;
    }

    public String getAdgo_replyid() {
        return adgo_replyid;
    }

    public String getAdgo_informid() {
        return adgo_informid;
    }

    public String getAdgo_informtype() {
        return adgo_informtype;
    }

    public String getAdgo_ispoint() {
        return adgo_ispoint;
    }

    public String getAdgo_ispointurl() {
        return adgo_ispointurl;
    }

    public String getAdimgurl() {
        return adimgurl;
    }

    public int getAdtime() {
        return adtime;
    }

    public int getAdtype() {
        return adtype;
    }

    public String getLtype() {
        return ltype;
    }

    /**
     * Each setter stores its argument as given, including null, with no validation.
     */
    public void setAdgo_title(String adgo_title) {
        this.adgo_title = adgo_title;
    }

    public void setAdgo_type(int adgo_type) {
        this.adgo_type = adgo_type;
    }

    public void setAdgo_cartag(String adgo_cartag) {
        this.adgo_cartag = adgo_cartag;
    }

    public void setAdgo_name(String adgo_name) {
        this.adgo_name = adgo_name;
    }

    public void setAdgo_url(String adgo_url) {
        this.adgo_url = adgo_url;
    }

    public void setAdgo_isother(String adgo_isother) {
        this.adgo_isother = adgo_isother;
    }

    public void setAdgo_isotherurl(String adgo_isotherurl) {
        this.adgo_isotherurl = adgo_isotherurl;
    }

    public void setAdgo_replyid(String adgo_replyid) {
        this.adgo_replyid = adgo_replyid;
    }

    public void setAdgo_informid(String adgo_informid) {
        this.adgo_informid = adgo_informid;
    }

    public void setAdgo_informtype(String adgo_informtype) {
        this.adgo_informtype = adgo_informtype;
    }

    public void setAdgo_ispoint(String adgo_ispoint) {
        this.adgo_ispoint = adgo_ispoint;
    }

    public void setAdgo_ispointurl(String adgo_ispointurl) {
        this.adgo_ispointurl = adgo_ispointurl;
    }

    public void setAdimgurl(String adimgurl) {
        this.adimgurl = adimgurl;
    }

    public void setAdtime(int adtime) {
        this.adtime = adtime;
    }

    public void setAdtype(int adtype) {
        this.adtype = adtype;
    }

    public void setLtype(String ltype) {
        this.ltype = ltype;
    }
}
