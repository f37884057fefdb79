package com.mirario.news.entity;

/**
 * City of the car area list (getCarAreaList), read by CitySelectedActivity: its id and name go
 * back to the caller as CITYID and CITYNAME.
 */
public class City {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
