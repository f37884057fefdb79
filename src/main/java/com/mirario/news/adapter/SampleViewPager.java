/*
 * Pages a ViewPager through a fixed list of ready-made views, and each view is its own page key.
 * instantiateItem adds the view to the container and returns it, isViewFromObject compares by
 * identity, and destroyItem removes the view again.
 */
package com.mirario.news.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class SampleViewPager extends PagerAdapter {

    private List<View> mListViews;

    public SampleViewPager(List<View> mListViews) {
        this.mListViews=mListViews;//构造方法，参数是页卡
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mListViews.get(position));//删除页卡
    }

    @Override
    public int getCount() {
        return mListViews.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0==arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
         container.addView(mListViews.get(position), 0);//添加页卡
        return mListViews.get(position);
    }

}
