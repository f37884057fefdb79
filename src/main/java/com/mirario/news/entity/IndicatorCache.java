/*
 * Keeps one process-wide store of lists and a CategoryBean, reached through getInstance, which
 * creates the instance on its first call and returns that same object afterwards. Any list that
 * code sets becomes visible to every later caller of getInstance. Lists are held by reference, so
 * changes made to a returned list alter the cached one too. All fields start null, so readers must
 * check for null until some code has filled them.
 */
package com.mirario.news.entity;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.List;

public class IndicatorCache  implements Serializable {
    /**
     * Static, so it is not part of any serialized form; deserializing an IndicatorCache creates a
     * separate object that getInstance never returns.
     */
    private static IndicatorCache cache;
    private List<PropertyBean> categroyList = null;
    private List<PropertyBean> propertyList = null;
    private List<PropertyBean> classifyList = null;
    private List<CategorysBean> channelList = null;
    /*会议种类*/
    private List<PropertyBean> meetCategroyList = null;
    /*专题种类*/
    private List<PropertyBean> topicCategoryList = null;
    /*车型、车价*/
    private List<CarModelBean> carTypeList = null;
    private List<CarModelBean> carPriceList = null;
    //封面图片
    private List<Bitmap> coverList = null;
    //分类Bean
    private CategoryBean categoryBean;

    public static IndicatorCache getInstance() {
        // Creates the instance lazily. The constructor is the implicit default one, so other code
        // can still call new IndicatorCache() and get a separate object that is not shared.
        if (cache == null)
            cache = new IndicatorCache();
        return cache;
    }

    public List<CarModelBean> getCarPriceList() {
        return carPriceList;
    }

    public List<CarModelBean> getCarTypeList() {
        return carTypeList;
    }

    public CategoryBean getCategoryBean() {
        return categoryBean;
    }

    public List<PropertyBean> getCategroyList() {
        return categroyList;
    }

    public List<CategorysBean> getChannelList() {
        return channelList;
    }

    public List<PropertyBean> getClassifyList() {
        return classifyList;
    }

    public List<Bitmap> getCoverList() {
        return coverList;
    }

    public List<PropertyBean> getMeetCategroyList() {
        return meetCategroyList;
    }

    public List<PropertyBean> getPropertyList() {
        return propertyList;
    }

    public List<PropertyBean> getTopicCategoryList() {
        return topicCategoryList;
    }

    public void setCarPriceList(List<CarModelBean> carPriceList) {
        this.carPriceList = carPriceList;
    }

    public void setCarTypeList(List<CarModelBean> carTypeList) {
        this.carTypeList = carTypeList;
    }

    public void setCategoryBean(CategoryBean categoryBean) {
        this.categoryBean = categoryBean;
    }

    public void setCategroyList(List<PropertyBean> categroyList) {
        this.categroyList = categroyList;
    }

    public void setChannelList(List<CategorysBean> channelList) {
        this.channelList = channelList;
    }

    public void setClassifyList(List<PropertyBean> classifyList) {
        this.classifyList = classifyList;
    }

    public void setCoverList(List<Bitmap> coverList) {
        this.coverList = coverList;
    }

    public void setMeetCategroyList(List<PropertyBean> meetCategroyList) {
        this.meetCategroyList = meetCategroyList;
    }

    public void setPropertyList(List<PropertyBean> propertyList) {
        this.propertyList = propertyList;
    }

    public void setTopicCategoryList(List<PropertyBean> topicCategoryList) {
        this.topicCategoryList = topicCategoryList;
    }
}
