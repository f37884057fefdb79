/*
 * Holds four String fields describing a brand, each behind a plain getter and setter and all null
 * until set.
 */
package com.mirario.news.entity;

public class BrandBean {
    private String brand_image;
    private String brand_desc;
    /**
     * brand_desc_html is stored separately from brand_desc, and no code here derives one from the
     * other or keeps them in step.
     */
    private String brand_desc_html;
    private String brand_name;

    public String getBrand_image() {
        return brand_image;
    }

    public String getBrand_desc() {
        return brand_desc;
    }

    public String getBrand_desc_html() {
        return brand_desc_html;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_image(String brand_image) {
        this.brand_image = brand_image;
    }

    public void setBrand_desc(String brand_desc) {
        this.brand_desc = brand_desc;
    }

    public void setBrand_desc_html(String brand_desc_html) {
        this.brand_desc_html = brand_desc_html;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }
}
