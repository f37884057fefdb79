/*
 * Read-only holder of a demand's seventeen String values and its uploads, with getters only. City,
 * province, category and parent each come twice, as a value and as a matching _name field. The
 * pairs are held separately, and nothing keeps them in step.
 */
package com.mirario.news.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Details of a demand; the demand editor gets it as the DEMANDDATA extra.
 */
public class DemandData implements Serializable {
    private String alivod_vid;
    private String alivod_vstyle;
    private String budget_val;
    private String category;
    private String category_name;
    private String city;
    private String city_name;
    private String details;
    private String id;
    private String img_url;
    private String parent;
    private String parent_name;
    private String prono;
    private String province;
    private String province_name;
    /**
     * status is a String, so compare it with equals, not ==.
     */
    private String status;
    private String title;
    /**
     * Serializing this bean for the DEMANDDATA extra also writes this list, so every UploadInfo in
     * it must be serializable, or writing throws NotSerializableException.
     */
    private List<UploadInfo> uploads;

    public String getAlivod_vid() {
        return alivod_vid;
    }

    public String getAlivod_vstyle() {
        return alivod_vstyle;
    }

    public String getBudget_val() {
        return budget_val;
    }

    public String getCategory() {
        return category;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getCity() {
        return city;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getDetails() {
        return details;
    }

    public String getId() {
        return id;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getParent() {
        return parent;
    }

    public String getParent_name() {
        return parent_name;
    }

    public String getProno() {
        return prono;
    }

    public String getProvince() {
        return province;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public List<UploadInfo> getUploads() {
        return uploads;
    }
}
