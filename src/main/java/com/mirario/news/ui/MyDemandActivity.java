/*
 * Builds a two-page tabbed screen. initData first reads the starting tab, then takes the title and
 * the tab labels from overridable hooks, builds the tab strip and finally builds the pages.
 * pageTitle, tabTitles and page are the only points a subclass needs to replace to reuse this
 * layout logic with other labels and fragments. The MagicIndicator strip draws its labels from
 * mTitles and is tied to the ViewPager by ViewPagerHelper, so swiping a page and tapping a tab
 * keep the two in step.
 */
package com.mirario.news.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirario.news.R;
import com.mirario.news.adapter.IndicateAdapter;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.fragment.child.MyDemandFragment;
import com.mirario.news.widget.ViewpagerTitleView;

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
 * 我的需求: two tabs over MyDemandFragment, 我响应的 (type 1) and 我发起的 (type 2). The "INDEX" extra
 * (0 or 1) picks the tab shown first.
 */
public class MyDemandActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    public RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magic;
    @BindView(R.id.viewpager)
    public ViewPager viewpager;

    /**
     * Tab labels; they are filled in initData before the indicator is built, because the navigator
     * adapter reads their count and entries.
     */
    private List<String> mTitles = new ArrayList<>();
    /**
     * Pages in the same order as mTitles; both lists need the same length for each label to match
     * its page.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private IndicateAdapter myFragmentAdapter;
    /**
     * Tab to open first, from the "INDEX" extra (0 when absent).
     */
    private int currentIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_demand;
    }

    @OnClick(R.id.rl_back)
    public void demandClick(View view) {
        App.getInstance().finishCurrentActivity();
    }

    @Override
    public void initData() {
        // Read before the pages are built, because initFragment uses it to pick the page that is
        // shown first.
        currentIndex = getIntent().getIntExtra("INDEX", 0);
        tvTitle.setText(pageTitle());
        // Clearing first keeps the labels from doubling if initData runs again on the same
        // instance.
        mTitles.clear();
        mTitles.addAll(tabTitles());
        // mTitles has to be filled by this point, since the navigator adapter counts and labels
        // its tabs from it.
        initMagicIndicator();
        initFragment();
    }

    /**
     * The screen's title, its two tab titles and the page of each type: MyResultActivity gives its own.
     */
    protected String pageTitle() {
        return "我的需求";
    }

    /**
     * Returns two labels, one for each page that initFragment adds; a different count would leave
     * labels and pages out of step.
     */
    protected List<String> tabTitles() {
        return Arrays.asList("我响应的", "我发起的");
    }

    /**
     * Called once for each tab, with type 1 and then type 2; every call here returns a new
     * fragment.
     */
    protected Fragment page(int type) {
        return new MyDemandFragment(type);
    }

    private void initFragment() {
        // Page i is type i + 1 of the fragment.
        fragmentList.add(page(1));
        fragmentList.add(page(2));
        myFragmentAdapter = new IndicateAdapter(getSupportFragmentManager(), fragmentList);
        viewpager.setAdapter(myFragmentAdapter);
        // Selecting the page also moves the indicator, because ViewPagerHelper.bind in
        // initMagicIndicator already listens to the pager.
        viewpager.setCurrentItem(currentIndex);
        // A limit equal to the tab count (2) keeps the page that is not shown alive while the user
        // switches between the two tabs.
        viewpager.setOffscreenPageLimit(mTitles.size());
    }

    private void initMagicIndicator() {
        magic.setBackgroundColor(activity.getResources().getColor(R.color.app_white));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs so they share the full width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setBackgroundColor(activity.getResources().getColor(R.color.app_white));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles == null ? 0 : mTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(ContextCompat.getColor(context, R.color.theme_color));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                // MODE_EXACTLY draws the line at the fixed width set below rather than the width
                // of the tab or its text. The two interpolators move the line's ends at different
                // speeds while it slides.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setEndInterpolator(new DecelerateInterpolator(0.5f));
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                // The width of 20 is passed in raw pixels, unlike the line height, which is
                // converted from 2 dp.
                indicator.setLineWidth(20);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ViewpagerTitleView pagerTitleView = new ViewpagerTitleView(context);
                pagerTitleView.setText(mTitles.get(position));
                pagerTitleView.setTextSize(14);
                pagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.title_color));
                pagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.theme_color));
                // Tapping a tab jumps straight to its page without the swipe animation, because
                // smooth scrolling is passed as false.
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewpager.setCurrentItem(position, false);
                    }
                });
                return pagerTitleView;
            }
        });
        magic.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers go only between the tabs, not at the ends. The ColorDrawable has no colour set
        // and only reports a width of 6 dp, so it acts as a transparent 6 dp gap.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(activity, 6);
            }
        });
        // Passes the pager's scroll and selection events to the indicator, so the line follows a
        // swipe as it happens.
        ViewPagerHelper.bind(magic, viewpager);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
