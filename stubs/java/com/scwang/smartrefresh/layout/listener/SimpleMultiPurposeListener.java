/*
 * Stand-in for SmartRefreshLayout 1.0.x's listener.SimpleMultiPurposeListener
 * (com.scwang.smartrefresh.layout), which no registry serves: an OnMultiPurposeListener whose methods do
 * nothing, so callers override only the ones they need.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class SimpleMultiPurposeListener implements OnMultiPurposeListener {

    @Override
    public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
    }

    @Override
    public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
    }
}
