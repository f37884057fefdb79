package com.mirario.news.entity;

/**
 * An interest field; boxselected is the user's pick on the interest screen.
 */
public class InterestBean {
    private boolean boxselected;
    private String id;
    private String title;

    public boolean isBoxselected() {
        return boxselected;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setBoxselected(boolean boxselected) {
        this.boxselected = boxselected;
    }
}
