package com.mirario.news.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pager adapter for page lists that are rebuilt at run time (channels edited, a new search).
 * Pages are removed from the FragmentManager when they leave the pager, and every page no longer
 * in the list counts as removed on notifyDataSetChanged, so a rebuilt list never shows a stale fragment.
 */
public class DynamicFragmentAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;

    public DynamicFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public int getItemPosition(Object object) {
        int index = fragments != null ? fragments.indexOf(object) : -1;
        return index >= 0 ? index : POSITION_NONE;
    }
}
