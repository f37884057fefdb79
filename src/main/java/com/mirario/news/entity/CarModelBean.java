/*
 * Holds one car entry as four text values and a title, set through a constructor or the setters
 * and returned unchanged with no checks, so null or empty values pass straight through. It
 * implements Serializable without a serialVersionUID, so adding or removing a field changes the
 * computed stream identifier, and instances serialized before the change will fail to load.
 */
package com.mirario.news.entity;

import java.io.Serializable;

/**
 * 车型、车价
 */

public class CarModelBean implements Serializable{
    private String id;
    private String car_logo;
    private String car_name;
    private String carname_initial;

    /**
     * Neither constructor assigns title, so it stays null until setTitle is called.
     */
    private String title;
    public CarModelBean() {
    }

    public String getCar_logo() {
        return car_logo;
    }

    public String getCar_name() {
        return car_name;
    }

    public String getCarname_initial() {
        return carname_initial;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setCar_logo(String car_logo) {
        this.car_logo = car_logo;
    }

    public void setCar_name(String car_name) {
        this.car_name = car_name;
    }

    public void setCarname_initial(String carname_initial) {
        this.carname_initial = carname_initial;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public CarModelBean(String id, String car_logo, String car_name, String carname_initial) {
        this.id = id;
        this.car_logo = car_logo;
        this.car_name = car_name;
        this.carname_initial = carname_initial;
    }
}
