/*
 * Two String values with getters only. It is Serializable, so it can travel inside a serialized
 * parent.
 */
package com.mirario.news.entity;

import java.io.Serializable;

/**
 * Second-level demand category (twocate of PropertyBean).
 */
public class DemandClassifyBean implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
