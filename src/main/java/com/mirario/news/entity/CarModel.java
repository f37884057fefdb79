/*
 * Holds six lists of CarModelBean, each with a plain getter and setter. Every list shares the same
 * element type and is set independently of the others.
 */
package com.mirario.news.entity;

import java.util.List;

public class CarModel {

    private List<CarModelBean> allcarlist;
    private List<CarModelBean> cartype;
    /**
     * cartype2 and price2 are separate from cartype and price. Nothing here copies, merges or
     * checks one against its counterpart, so updating one leaves the other as it was.
     */
    private List<CarModelBean> cartype2;
    private List<CarModelBean> price;
    private List<CarModelBean> price2;
    private List<CarModelBean> topcarlist;

    /**
     * Getters return the stored reference, not a copy, and each is null until set.
     */
    public List<CarModelBean> getAllcarlist() {
        return allcarlist;
    }

    public List<CarModelBean> getCartype() {
        return cartype;
    }

    public List<CarModelBean> getCartype2() {
        return cartype2;
    }

    public List<CarModelBean> getPrice() {
        return price;
    }

    public List<CarModelBean> getPrice2() {
        return price2;
    }

    public List<CarModelBean> getTopcarlist() {
        return topcarlist;
    }

    public void setAllcarlist(List<CarModelBean> allcarlist) {
        this.allcarlist = allcarlist;
    }

    public void setCartype(List<CarModelBean> cartype) {
        this.cartype = cartype;
    }

    public void setCartype2(List<CarModelBean> cartype2) {
        this.cartype2 = cartype2;
    }

    public void setPrice(List<CarModelBean> price) {
        this.price = price;
    }

    public void setPrice2(List<CarModelBean> price2) {
        this.price2 = price2;
    }

    public void setTopcarlist(List<CarModelBean> topcarlist) {
        this.topcarlist = topcarlist;
    }
}
