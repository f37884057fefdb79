/*
 * Mutable row of seven String values, each set through its setter and read back through its
 * getter. Nothing is checked or derived, so a field stays null until it is set, and setting one
 * field never fills or clears another. Unlike most beans here it is not Serializable, so a row
 * cannot go whole into an Intent extra through putExtra with a Serializable.
 */
package com.mirario.news.entity;

/**
 * One attachment row of the upload forms, built by the screens themselves.
 */
public class DataAttributesBean {
    private String alivid;
    private String dataType;
    private String dataUrl;
    private String file_id;
    private String file_name;
    private String file_url;
    private String formType;

    public String getAlivid() {
        return alivid;
    }

    public String getDataType() {
        return dataType;
    }

    public String getDataUrl() {
        return dataUrl;
    }

    public String getFile_id() {
        return file_id;
    }

    public String getFile_name() {
        return file_name;
    }

    public String getFile_url() {
        return file_url;
    }

    public String getFormType() {
        return formType;
    }

    public void setAlivid(String alivid) {
        this.alivid = alivid;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setDataUrl(String dataUrl) {
        this.dataUrl = dataUrl;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public void setFormType(String formType) {
        this.formType = formType;
    }
}
