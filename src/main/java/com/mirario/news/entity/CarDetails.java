/*
 * Pairs one CarAdvBean, adarray, with a list of CarDetailsBean entries in data, and both stay null
 * until their setters run.
 */
package com.mirario.news.entity;

import java.util.List;

public class CarDetails {

    private CarAdvBean adarray;
    private List<CarDetailsBean> data;

    public CarAdvBean getAdarray() {
        return adarray;
    }

    public List<CarDetailsBean> getData() {
        return data;
    }

    public void setAdarray(CarAdvBean adarray) {
        this.adarray = adarray;
    }

    public void setData(List<CarDetailsBean> data) {
        this.data = data;
    }

}
