/*
 * Holds a title, content, category, relation and two media lists as plain mutable fields with
 * pass-through accessors. It implements Serializable, so Java serialization can write it whole,
 * provided both lists and their elements are serializable.
 */
package com.mirario.news.entity;

import java.io.Serializable;
import java.util.List;

public class ReleaseCacheBean implements Serializable {

    private String relateType;
    private String title;
    private String content;
    private String relateId;
    /**
     * The categroy spelling is part of the public accessor names, so changing it changes
     * getCategroyName, getCategroyId and their setters for every caller.
     */
    private String categroyName;
    private String categroyId;
    private String faceImageUrl;
    private String cacheId;
    /**
     * imageUrls and videoUrls share the element type UploadPhotoBean; nothing here keeps images
     * and videos apart, so the list the caller picks is the only distinction.
     */
    private List<UploadPhotoBean> imageUrls;
    private List<UploadPhotoBean> videoUrls;

    public String getRelateType() {
        return relateType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getRelateId() {
        return relateId;
    }

    public String getCategroyName() {
        return categroyName;
    }

    public String getCategroyId() {
        return categroyId;
    }

    public String getFaceImageUrl() {
        return faceImageUrl;
    }

    public String getCacheId() {
        return cacheId;
    }

    public List<UploadPhotoBean> getImageUrls() {
        return imageUrls;
    }

    public List<UploadPhotoBean> getVideoUrls() {
        return videoUrls;
    }

    public void setRelateType(String relateType) {
        this.relateType = relateType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRelateId(String relateId) {
        this.relateId = relateId;
    }

    public void setCategroyName(String categroyName) {
        this.categroyName = categroyName;
    }

    public void setCategroyId(String categroyId) {
        this.categroyId = categroyId;
    }

    public void setFaceImageUrl(String faceImageUrl) {
        this.faceImageUrl = faceImageUrl;
    }

    public void setCacheId(String cacheId) {
        this.cacheId = cacheId;
    }

    public void setImageUrls(List<UploadPhotoBean> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setVideoUrls(List<UploadPhotoBean> videoUrls) {
        this.videoUrls = videoUrls;
    }

}
