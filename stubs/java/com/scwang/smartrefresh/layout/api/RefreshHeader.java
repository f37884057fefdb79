/*
 * Stand-in for SmartRefreshLayout 1.0.x's api.RefreshHeader (com.scwang.smartrefresh.layout), which no
 * registry serves. The app passes a ClassicsHeader to setRefreshHeader and receives the header in
 * SimpleMultiPurposeListener callbacks; the layout tells the header its state so it can show it.
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshHeader {

    /** Called by the layout whenever its state changes. */
    void onStateChanged(RefreshLayout layout, RefreshState state);
}
