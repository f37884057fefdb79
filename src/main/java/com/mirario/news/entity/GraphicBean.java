package com.mirario.news.entity;

/**
 * One paragraph of the rich editor: type "photo" with an image path as title, or "text".
 */
public class GraphicBean {
    private String title;
    private String type;

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
