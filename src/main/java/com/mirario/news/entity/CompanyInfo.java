/*
 * Read-only set of five String values for a seller. It has getters only and is not Serializable,
 * so it can be filled by reflection but not put whole into an Intent extra.
 */
package com.mirario.news.entity;

/**
 * Seller (company_info) of a product.
 */
public class CompanyInfo {
    private String avatarurl;
    private String id;
    private String mobile;
    private String mobile_check;
    private String title;

    public String getAvatarurl() {
        return avatarurl;
    }

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMobile_check() {
        return mobile_check;
    }

    public String getTitle() {
        return title;
    }
}
