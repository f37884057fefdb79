/*
 * Holds the four values of one upload grant: a request id, an upload address, an upload
 * authorization and a video id.
 */
package com.mirario.news.entity;

public class VideoUploadBean {
    /**
     * Field names begin with a capital letter, but the accessors follow the getRequestId pattern.
     * Field-based and accessor-based mappings therefore see different names, such as RequestId and
     * requestId.
     */
    private String RequestId;
    private String UploadAddress;
    private String UploadAuth;
    private String VideoId;

    public String getRequestId() {
        return RequestId;
    }

    public String getUploadAddress() {
        return UploadAddress;
    }

    public String getUploadAuth() {
        return UploadAuth;
    }

    public String getVideoId() {
        return VideoId;
    }

    public void setRequestId(String requestId) {
        RequestId = requestId;
    }

    public void setUploadAddress(String uploadAddress) {
        UploadAddress = uploadAddress;
    }

    public void setUploadAuth(String uploadAuth) {
        UploadAuth = uploadAuth;
    }

    public void setVideoId(String videoId) {
        VideoId = videoId;
    }
}
