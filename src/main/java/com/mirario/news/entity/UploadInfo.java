/*
 * Read-only attachment record of a name, an address and an upload id; it is Serializable and holds
 * only strings, so it serializes whole.
 */
package com.mirario.news.entity;

import java.io.Serializable;

/**
 * An attachment of a demand; travels inside DemandData.
 */
public class UploadInfo implements Serializable {
    private String filename;
    private String fileurl;
    private String upload_id;

    public String getFilename() {
        return filename;
    }

    public String getFileurl() {
        return fileurl;
    }

    public String getUpload_id() {
        return upload_id;
    }
}
