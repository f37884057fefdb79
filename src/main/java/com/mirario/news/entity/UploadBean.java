/*
 * Holds the result of one upload as three strings, a file id, an image source and an upload id,
 * read and written through plain accessors with no checks.
 */
package com.mirario.news.entity;

public class UploadBean {
    private String file_id;
    private String imgsrc;
    private String upload_id;

    public String getFile_id() {
        return file_id;
    }

    public String getImgsrc() {
        return imgsrc;
    }

    public String getUpload_id() {
        return upload_id;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }

    public void setImgsrc(String imgsrc) {
        this.imgsrc = imgsrc;
    }

    public void setUpload_id(String upload_id) {
        this.upload_id = upload_id;
    }
}
