/*
 * Read-only view of one product: text for title, price, category, details and parameter, a list of
 * image addresses, and two int fields.
 */
package com.mirario.news.entity;

import java.util.List;

/**
 * Details of a product.
 */
public class ProductDetailBean {
    private String ali_vid;
    private String alivod_vstyle;
    private String cat_name;
    private String details;
    /**
     * The list is null unless filled, so check it before iterating.
     */
    private List<String> imageurl;
    /**
     * Being an int, an absent value reads as 0 rather than null; its other values are not defined
     * here.
     */
    private int isfavor;
    private int message_talk_id;
    private String parameter;
    private String price;
    private String title;

    public String getAli_vid() {
        return ali_vid;
    }

    public String getAlivod_vstyle() {
        return alivod_vstyle;
    }

    public String getCat_name() {
        return cat_name;
    }

    public String getDetails() {
        return details;
    }

    public List<String> getImageurl() {
        return imageurl;
    }

    public int getIsfavor() {
        return isfavor;
    }

    public int getMessage_talk_id() {
        return message_talk_id;
    }

    public String getParameter() {
        return parameter;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }
}
