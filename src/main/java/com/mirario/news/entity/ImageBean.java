/*
 * Pairs an image URL with an isgif flag; because isgif is a String, callers must compare its text
 * rather than test a boolean.
 */
package com.mirario.news.entity;

import java.io.Serializable;

public class ImageBean implements Serializable {
    private String imgurl;
    private String isgif;

    public String getImgurl() {
        return imgurl;
    }

    public String getIsgif() {
        return isgif;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setIsgif(String isgif) {
        this.isgif = isgif;
    }
}
