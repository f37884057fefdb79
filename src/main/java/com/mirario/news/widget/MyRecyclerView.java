/*
 * A RecyclerView that measures its height to fit every item instead of limiting it to the parent.
 */
package com.mirario.news.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class MyRecyclerView extends RecyclerView {
    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // 高度不受限制，展开全部内容
        heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // MAX_VALUE >> 2 is the largest size a measure spec can hold, because its top two bits
        // hold the mode.
        super.onMeasure(widthSpec, heightSpec);
    }

    public MyRecyclerView(Context context) {
        super(context);
    }
}
