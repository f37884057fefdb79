/*
 * Stand-in for SmartRefreshLayout 1.0.x's api.RefreshFooter (com.scwang.smartrefresh.layout), which no
 * registry serves. The app passes a ClassicsFooter to setRefreshFooter; the layout tells the footer its
 * state (and, through isLoadmoreFinished(), whether there is no more data) so it can show it.
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshFooter {

    /** Called by the layout whenever its state or its "no more data" flag changes. */
    void onStateChanged(RefreshLayout layout, RefreshState state);
}
