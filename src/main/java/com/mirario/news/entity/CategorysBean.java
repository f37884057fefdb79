package com.mirario.news.entity;

import java.io.Serializable;

/**
 * A channel (id and title). Two beans with the same id and title are equal, so channel lists can be
 * compared through a map.
 */
public class CategorysBean implements Serializable {
    private String id;
    private String title;

    public CategorysBean() {
    }

    public CategorysBean(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CategorysBean)) {
            return false;
        }
        CategorysBean that = (CategorysBean) o;
        return (id == null ? that.id == null : id.equals(that.id))
                && (title == null ? that.title == null : title.equals(that.title));
    }

    @Override
    public int hashCode() {
        return 31 * (id == null ? 0 : id.hashCode()) + (title == null ? 0 : title.hashCode());
    }
}
