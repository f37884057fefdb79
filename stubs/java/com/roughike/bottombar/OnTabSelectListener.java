/*
 * Stand-in for BottomBar 2.x's OnTabSelectListener (com.roughike.bottombar, roughike), which no registry
 * serves: told the id of the tab that became selected.
 */
package com.roughike.bottombar;

import android.support.annotation.IdRes;

public interface OnTabSelectListener {
    void onTabSelected(@IdRes int tabId);
}
