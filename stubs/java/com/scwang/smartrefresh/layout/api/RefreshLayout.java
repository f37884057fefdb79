/*
 * Stand-in for SmartRefreshLayout 1.0.x's api.RefreshLayout (com.scwang.smartrefresh.layout), which no
 * registry serves. Written from the app's callers: network/RequestCallBack ends refresh and load-more
 * through it, and the refresh/load-more listeners re-enable load-more on the layout they are given.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Switches load-more (pull-up and load at the bottom) on or off. */
    RefreshLayout setEnableLoadmore(boolean enable);

    /** Ends a running refresh; does nothing when the layout is not refreshing. */
    RefreshLayout finishRefresh();

    /** Ends a running load-more; does nothing when the layout is not loading. */
    RefreshLayout finishLoadmore();

    boolean isRefreshing();

    /** The "no more data" flag set by finishLoadmoreWithNoMoreData(); while set, load-more never starts. */
    boolean isLoadmoreFinished();

    /** Clears the "no more data" flag, so load-more can start again. */
    RefreshLayout resetNoMoreData();
}
