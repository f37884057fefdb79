/*
 * Stand-in for the success result of Aliyun's VOD upload SDK. VODUploadClientImpl fills it from
 * the upload reply ("ImageUrl", absent means null).
 */
package com.alibaba.sdk.android.vod.upload.model;

public class VodUploadResult {
    private final String imageUrl;

    public VodUploadResult(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
