package com.mirario.news.entity;

import java.util.List;

/**
 * A province with its cities for the area picker.
 */
public class ProviceBean {
    private List<AreaBean> citys;
    private String id;
    private String name;

    public List<AreaBean> getCitys() {
        return citys;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
