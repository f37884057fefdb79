/*
 * Stand-in for SmartRefreshLayout 1.0.x's constant.RefreshState (com.scwang.smartrefresh.layout), which
 * no registry serves: the states the stand-in layout passes to its header and footer.
 */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    PullUpToLoad,
    ReleaseToLoad,
    Loading
}
