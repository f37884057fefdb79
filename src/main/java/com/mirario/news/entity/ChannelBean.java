/*
 * Carries two lists of CategorysBean, tmpList and mList, each stored and returned by reference.
 * Because the class is Serializable, serializing an instance also requires the list elements to be
 * serializable.
 */
package com.mirario.news.entity;

import java.io.Serializable;
import java.util.List;

public class ChannelBean implements Serializable {
    private List<CategorysBean> tmpList;
    private List<CategorysBean> mList;

    public List<CategorysBean> getTmpList() {
        return tmpList;
    }

    public List<CategorysBean> getmList() {
        return mList;
    }

    public void setTmpList(List<CategorysBean> tmpList) {
        this.tmpList = tmpList;
    }

    public void setmList(List<CategorysBean> mList) {
        this.mList = mList;
    }
}
