/*
 * Wraps a single list of CarSelectedBean entries that is stored and returned by reference and
 * stays null until setLists is called.
 */
package com.mirario.news.entity;

import java.util.List;

public class CarSelected {
    private List<CarSelectedBean> lists;

    public List<CarSelectedBean> getLists() {
        return lists;
    }

    public void setLists(List<CarSelectedBean> lists) {
        this.lists = lists;
    }
}
