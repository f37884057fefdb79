package com.mirario.news.entity;

/**
 * The latest app version: app_status "1" or "2" starts the download from app_down_url.
 */
public class VersionBean {
    private String app_down_url;
    private String app_status;

    public String getApp_down_url() {
        return app_down_url;
    }

    public String getApp_status() {
        return app_status;
    }
}
