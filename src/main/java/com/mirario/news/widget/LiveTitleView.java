package com.mirario.news.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;

import com.mirario.news.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Tab title of the live room. The selected title sits on a rounded theme-coloured pill (its
 * indicator line is transparent); the others have no background.
 */
public class LiveTitleView extends SimplePagerTitleView {
    private final GradientDrawable selectedBackground = new GradientDrawable();

    public LiveTitleView(Context context) {
        super(context);
        selectedBackground.setColor(ContextCompat.getColor(context, R.color.theme_color));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        selectedBackground.setCornerRadius(h / 2f);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setBackground(selectedBackground);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setBackground(null);
    }
}
