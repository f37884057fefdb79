/*
 * Callback that receives the finished list of GraphicBean items from onCompleted.
 */
package com.mirario.news.event;

import com.mirario.news.entity.GraphicBean;

import java.util.List;

public interface EditCompleteListener {
    void onCompleted(List<GraphicBean> gList);
}
