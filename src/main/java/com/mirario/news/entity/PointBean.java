/*
 * Holds five String values with plain getters and setters. point, full_point and used_point are
 * stored as text and never related to each other here, so any sum or comparison needs parsing by
 * the caller, who must also handle null when a field was never set.
 */
package com.mirario.news.entity;

public class PointBean {
    private String full_point;
    private String isclick;
    private String point;
    private String point_level;
    private String used_point;

    public String getFull_point() {
        return full_point;
    }

    public String getIsclick() {
        return isclick;
    }

    public String getPoint() {
        return point;
    }

    public String getPoint_level() {
        return point_level;
    }

    public String getUsed_point() {
        return used_point;
    }

    public void setFull_point(String full_point) {
        this.full_point = full_point;
    }

    public void setIsclick(String isclick) {
        this.isclick = isclick;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setPoint_level(String point_level) {
        this.point_level = point_level;
    }

    public void setUsed_point(String used_point) {
        this.used_point = used_point;
    }
}
