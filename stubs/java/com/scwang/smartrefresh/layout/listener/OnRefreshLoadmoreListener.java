/*
 * Stand-in for SmartRefreshLayout 1.0.x's listener.OnRefreshLoadmoreListener
 * (com.scwang.smartrefresh.layout), which no registry serves. onRefresh is called when a refresh starts
 * (pull-down or autoRefresh()), onLoadmore when load-more starts.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadmoreListener extends OnLoadmoreListener {
    void onRefresh(RefreshLayout refreshlayout);
}
