package com.mirario.news.entity;

/**
 * City of a province in the area picker.
 */
public class AreaBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
