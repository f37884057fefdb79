/*
 * Stand-in for SmartRefreshLayout 1.0.x's listener.OnMultiPurposeListener
 * (com.scwang.smartrefresh.layout), which no registry serves. Reports how far the header is pulled:
 * onHeaderPulling while the finger drags it, onHeaderReleasing while it moves on its own afterwards.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public interface OnMultiPurposeListener {

    /**
     * @param percent      offset / headerHeight (1 = pulled exactly the header's height)
     * @param offset       pull distance in px
     * @param headerHeight header height in px
     * @param extendHeight how far past the header height it can still be pulled, in px
     */
    void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight);

    void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight);
}
