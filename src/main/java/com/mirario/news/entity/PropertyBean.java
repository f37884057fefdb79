/*
 * Serializable so it can be passed between screens. id and name can be set, but twocate has only a
 * getter and stays null unless filled from outside.
 */
package com.mirario.news.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A category or property; twocate holds its second level.
 */
public class PropertyBean implements Serializable {
    private String id;
    private String name;
    /**
     * A non-null list is serialized together with all its elements.
     */
    private List<DemandClassifyBean> twocate;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<DemandClassifyBean> getTwocate() {
        return twocate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
