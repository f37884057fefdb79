/*
 * Exposes area data as public fields nested under data, with no accessors.
 */
package com.mirario.news.entity;

import java.util.List;

public class CityPickerBean extends BaseBean{

    public DataBean data;

    public static class DataBean {
        public List<AreasBean> areas;
    }
}
