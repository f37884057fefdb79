/*
 * Stand-in for SmartRefreshLayout 1.0.x's listener.OnLoadmoreListener (com.scwang.smartrefresh.layout),
 * which no registry serves. Called when load-more starts (pull-up, reaching the bottom, autoLoadmore()).
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
