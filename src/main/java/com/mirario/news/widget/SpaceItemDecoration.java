package com.mirario.news.widget;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts {@code space} dp between the items of a RecyclerView: between the rows and columns of a
 * grid, and between neighbouring items of a horizontal or vertical list. The outer edges get none.
 * Each added decoration adds its space again.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    /**
     * @param space 间距，单位 dp
     */
    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int px = Math.round(space * parent.getResources().getDisplayMetrics().density);
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            int spanCount = grid.getSpanCount();
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            int spanIndex = lookup.getSpanIndex(position, spanCount);
            boolean firstLine = lookup.getSpanGroupIndex(position, spanCount) == 0;
            // The gap is shared out so that every column ends up the same width.
            int start = spanIndex * px / spanCount;
            int end = px - (spanIndex + 1) * px / spanCount;
            if (grid.getOrientation() == RecyclerView.VERTICAL) {
                outRect.set(start, firstLine ? 0 : px, end, 0);
            } else {
                outRect.set(firstLine ? 0 : px, start, 0, end);
            }
        } else if (manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == RecyclerView.HORIZONTAL) {
            outRect.set(position == 0 ? 0 : px, 0, 0, 0);
        } else {
            outRect.set(0, position == 0 ? 0 : px, 0, 0);
        }
    }
}
