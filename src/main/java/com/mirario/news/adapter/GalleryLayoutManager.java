package com.mirario.news.adapter;

import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Gallery strip: the items sit in one row (orientation 0) or column (1), all as large as the first
 * one, and the item in the middle of the list is the selected one. When scrolling stops, the
 * nearest item is moved to the middle and reported to the OnItemSelectedListener. attach() sets
 * the manager on the list and the position it opens on.
 */
public class GalleryLayoutManager extends RecyclerView.LayoutManager {
    private final int mOrientation;
    private final int mItemCount;
    private OrientationHelper mHelper;
    private RecyclerView mRecyclerView;
    private OnItemSelectedListener mListener;
    /**
     * Scroll distance from the state where item 0 is in the middle.
     */
    private int mOffset;
    /**
     * Size of one item along the strip, taken from the first item; 0 until the first layout.
     */
    private int mItemSize;
    private int mPendingPosition = -1;
    private int mSelectedPosition = -1;

    public interface OnItemSelectedListener {
        void onItemSelected(RecyclerView recyclerView, View item, int position);
    }

    /**
     * @param orientation 0 for a horizontal strip, 1 for a vertical one
     * @param itemCount   the number of items the strip is built for; the position given to
     *                    attach() is kept within it
     */
    public GalleryLayoutManager(int orientation, int itemCount) {
        this.mOrientation = orientation;
        this.mItemCount = itemCount;
    }

    public void attach(RecyclerView recyclerView, int selectedPosition) {
        this.mRecyclerView = recyclerView;
        this.mPendingPosition = Math.max(0, Math.min(selectedPosition, mItemCount - 1));
        recyclerView.setLayoutManager(this);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.mListener = listener;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == RecyclerView.HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == RecyclerView.VERTICAL;
    }

    private OrientationHelper helper() {
        if (mHelper == null) {
            mHelper = OrientationHelper.createOrientationHelper(this, mOrientation);
        }
        return mHelper;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            mOffset = 0;
            return;
        }
        if (mItemSize == 0) {
            View first = recycler.getViewForPosition(0);
            addView(first);
            measureChildWithMargins(first, 0, 0);
            mItemSize = helper().getDecoratedMeasurement(first);
            removeAndRecycleView(first, recycler);
            if (mItemSize == 0) {
                return;
            }
        }
        if (mPendingPosition >= 0) {
            mOffset = mPendingPosition * mItemSize;
            mPendingPosition = -1;
        }
        mOffset = Math.max(0, Math.min(mOffset, maxOffset(state.getItemCount())));
        fill(recycler, state.getItemCount());
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (mItemSize > 0 && mOffset % mItemSize == 0) {
            select(mOffset / mItemSize);
        }
    }

    private int maxOffset(int count) {
        return (count - 1) * mItemSize;
    }

    /**
     * Lays out the items that fall inside the list, item i starting half an item before the
     * middle plus i items, minus the scroll offset.
     */
    private void fill(RecyclerView.Recycler recycler, int count) {
        detachAndScrapAttachedViews(recycler);
        OrientationHelper helper = helper();
        int startSpace = helper.getStartAfterPadding();
        int endSpace = helper.getEndAfterPadding();
        int base = startSpace + helper.getTotalSpace() / 2 - mItemSize / 2 - mOffset;
        int first = Math.max(0, (startSpace - base) / mItemSize - 1);
        for (int i = first; i < count; i++) {
            int start = base + i * mItemSize;
            if (start >= endSpace) {
                break;
            }
            if (start + mItemSize <= startSpace) {
                continue;
            }
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int other = helper.getDecoratedMeasurementInOther(child);
            if (mOrientation == RecyclerView.HORIZONTAL) {
                int top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - other) / 2;
                layoutDecoratedWithMargins(child, start, top, start + mItemSize, top + other);
            } else {
                int left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - other) / 2;
                layoutDecoratedWithMargins(child, left, start, left + other, start + mItemSize);
            }
        }
        // Views scrolled out of the list are given back to the pool.
        for (int i = recycler.getScrapList().size() - 1; i >= 0; i--) {
            recycler.recycleView(recycler.getScrapList().get(i).itemView);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler, state);
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || mItemSize == 0 || delta == 0) {
            return 0;
        }
        int offset = Math.max(0, Math.min(mOffset + delta, maxOffset(state.getItemCount())));
        int consumed = offset - mOffset;
        mOffset = offset;
        fill(recycler, state.getItemCount());
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        mPendingPosition = position;
        requestLayout();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != RecyclerView.SCROLL_STATE_IDLE || mItemSize == 0 || mRecyclerView == null) {
            return;
        }
        int position = Math.round((float) mOffset / mItemSize);
        int distance = position * mItemSize - mOffset;
        if (distance != 0) {
            // Settling on the nearest item; selection follows when this scroll stops.
            if (mOrientation == RecyclerView.HORIZONTAL) {
                mRecyclerView.smoothScrollBy(distance, 0);
            } else {
                mRecyclerView.smoothScrollBy(0, distance);
            }
        } else {
            select(position);
        }
    }

    private void select(int position) {
        if (position == mSelectedPosition || position < 0 || position >= getItemCount()) {
            return;
        }
        mSelectedPosition = position;
        if (mListener != null) {
            mListener.onItemSelected(mRecyclerView, findViewByPosition(position), position);
        }
    }
}
