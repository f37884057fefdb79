package com.mirario.news.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Category lists of a section; passed as the CATEGORY extra and cached in IndicatorCache.
 */
public class CategoryBean implements Serializable {
    private List<PropertyBean> category;
    private List<PropertyBean> property;

    public List<PropertyBean> getCategory() {
        return category;
    }

    public List<PropertyBean> getProperty() {
        return property;
    }

    public void setCategory(List<PropertyBean> category) {
        this.category = category;
    }
}
