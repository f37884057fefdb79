/*
 * Stand-in for BottomBar 2.x (com.roughike.bottombar, roughike), which no registry serves. Written from
 * the app's callers: a horizontal LinearLayout whose children, declared inside it in the layout XML, are
 * the tabs (their ids are the tab ids). The selected tab is the one child marked selected (so selector
 * drawables and colours in the tab show it). Tapping a tab or selectTabAtPosition selects it and tells
 * the OnTabSelectListener its id; setting a listener tells it the current tab at once.
 */
package com.roughike.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class BottomBar extends LinearLayout {
    private OnTabSelectListener mListener;
    private int mCurrentPosition = 0;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTabAtPosition(position, true);
                }
            });
        }
        markSelected();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
        if (listener != null && mCurrentPosition < getChildCount()) {
            listener.onTabSelected(getChildAt(mCurrentPosition).getId());
        }
    }

    /** Selects the tab at position; the listener hears of it when the selection changes. */
    public void selectTabAtPosition(int position, boolean animate) {
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        boolean changed = position != mCurrentPosition;
        mCurrentPosition = position;
        markSelected();
        if (changed && mListener != null) {
            mListener.onTabSelected(getChildAt(position).getId());
        }
    }

    private void markSelected() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == mCurrentPosition);
        }
    }
}
