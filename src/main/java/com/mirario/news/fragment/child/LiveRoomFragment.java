/*
 * Shows a ViewPager of three LiveStatusFragment pages under a MagicIndicator tab strip. Nothing is
 * built until onFragmentFirstVisible runs. It fills mTitles from Constants.liveStatusArray,
 * creates the pages and sets the pager adapter. It then builds the tab strip, whose titles and
 * count come from mTitles, and binds the strip to the pager so swipes and tab taps move both. The
 * two views are bound by ButterKnife in onCreateView and cleared in onDestroyView, so they can
 * only be used between those two calls.
 */
package com.mirario.news.fragment.child;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mirario.news.R;
import com.mirario.news.adapter.IndicateAdapter;
import com.mirario.news.app.BaseFragment;
import com.mirario.news.app.Constants;
import com.mirario.news.entity.CategorysBean;
import com.mirario.news.widget.LiveTitleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 直播间
 *
 */
public class LiveRoomFragment  extends BaseFragment {

    /**
     * Tab titles. The navigator adapter reads both the tab count and each tab's text from this
     * list, while the page count is fixed at three by initFragment.
     */
    private List<CategorysBean> mTitles = new ArrayList<>();
    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.live_viewpager)
    public ViewPager liveViewpager;
    /**
     * Index of the last tapped tab. Only title clicks set it; swipes do not.
     */
    private int category;//tab选中角标
    /**
     * Three pages, each a fresh LiveStatusFragment created with no arguments or constructor
     * parameters.
     */
    private LiveStatusFragment recommendFragment, noticeFragment,replayFragment;
    private IndicateAdapter myFragmentAdapter;
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Set in onCreateView and used in onDestroyView to release the bound views.
     */
    public Unbinder unbinder;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_room;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs on the view returned by the base class and fills magicIndicator and
        // liveViewpager. This must happen before onFragmentFirstVisible touches either view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls both view fields. A second unbind on the same binder throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The size check stops the array from being appended a second time if the list already
        // holds titles.
        if (mTitles.size() == 0) {
            mTitles.addAll(Arrays.asList(Constants.liveStatusArray));
        }
        // Pages come first because initMagicIndicator ends by binding the indicator to the pager,
        // which by then already has its adapter.
        initFragment();
        initMagicIndicator(magicIndicator);
    }

    public void loadData() {

    }

    //初始化fragment
    private void initFragment() {
        // Clearing the list keeps old pages from piling up if this runs again.
        fragmentList.clear();
        recommendFragment = new LiveStatusFragment();
        noticeFragment = new LiveStatusFragment();
        replayFragment = new LiveStatusFragment();
        fragmentList.add(recommendFragment);
        fragmentList.add(noticeFragment);
        fragmentList.add(replayFragment);
        // Pages are nested inside this fragment, so they go through the child fragment manager.
        myFragmentAdapter = new IndicateAdapter(getChildFragmentManager(), fragmentList);
        liveViewpager.setAdapter(myFragmentAdapter);
        liveViewpager.setCurrentItem(0);
        // The offscreen limit equals the title count. With three titles, every page stays alive
        // once it has been created.
        liveViewpager.setOffscreenPageLimit(mTitles.size());
    }

    //初始化标题
    private void initMagicIndicator(MagicIndicator magicIndicator) {
        magicIndicator.setBackgroundColor(context.getResources().getColor(R.color.app_white));
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // With adjust mode off, titles keep their own width and the strip can scroll, instead of
        // being split evenly across the screen.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setBackgroundColor(context.getResources().getColor(R.color.app_white));

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles == null ? 0 : mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                LiveTitleView simplePagerTitleView = new LiveTitleView(context);
                simplePagerTitleView.setText(mTitles.get(index).getTitle());
                simplePagerTitleView.setTextSize(14f);
                simplePagerTitleView.setWidth(200);
                simplePagerTitleView.setHeight(70);
                simplePagerTitleView.setGravity(Gravity.CENTER);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.text_title));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.app_white));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Records the tapped index and jumps straight to that page without a
                        // smooth scroll.
                        category = index;
                        liveViewpager.setCurrentItem(index, false);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line is drawn in a transparent colour, so the selected tab shows only
                // through the normal and selected title colours.
                indicator.setColors(ContextCompat.getColor(context, R.color.transparent));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                // MODE_EXACTLY makes the line use the fixed width of 50 set below rather than the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setEndInterpolator(new DecelerateInterpolator(0.5f));
                indicator.setLineHeight(UIUtil.dip2px(context, 2D));
                indicator.setLineWidth(50);
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // This colourless drawable only supplies a 20dp width. With SHOW_DIVIDER_MIDDLE, that gap
        // appears between titles but not before the first or after the last.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(context, 20D);
            }
        });

        // Links the indicator to the pager's scroll and selection events, so the tab highlight
        // follows swipes.
        ViewPagerHelper.bind(magicIndicator, liveViewpager);
    }

}
