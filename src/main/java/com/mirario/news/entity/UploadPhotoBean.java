/*
 * Describes one picked photo for an upload as four strings: a form type, a selected type, a
 * selected location and an upload id.
 */
package com.mirario.news.entity;

public class UploadPhotoBean {
    private String formType;
    private String selectedType;
    private String selectedUrl;
    /**
     * This field is spelled uploadid, not upload_id as in UploadBean. Copying between the two
     * beans must map the names by hand.
     */
    private String uploadid;

    public String getFormType() {
        return formType;
    }

    public String getSelectedType() {
        return selectedType;
    }

    public String getSelectedUrl() {
        return selectedUrl;
    }

    public String getUploadid() {
        return uploadid;
    }

    public void setFormType(String formType) {
        this.formType = formType;
    }

    public void setSelectedType(String selectedType) {
        this.selectedType = selectedType;
    }

    public void setSelectedUrl(String selectedUrl) {
        this.selectedUrl = selectedUrl;
    }

    public void setUploadid(String uploadid) {
        this.uploadid = uploadid;
    }
}
