/*
 * Read-only attachment record: an id, a file name and an address, all text, set only from outside
 * this class.
 */
package com.mirario.news.entity;

/**
 * An attachment of a data item.
 */
public class UploadsBean {
    private String file_id;
    private String file_name;
    private String file_url;

    public String getFile_id() {
        return file_id;
    }

    public String getFile_name() {
        return file_name;
    }

    public String getFile_url() {
        return file_url;
    }
}
