/*
 * Shows two swipeable pages under a tab strip whose selected tab and sliding underline follow the
 * pager. One page lists discussions the user took part in and the other lists topics the user
 * published. initData reads the starting page from the launching intent and fills the shared
 * titleList, then builds the tab strip and finally the fragments and adapter; both builders read
 * titleList, so it must be filled first. The tab strip and ViewPager are linked through
 * ViewPagerHelper, and a tapped tab moves the pager directly.
 */
package com.mirario.news.ui;

import android.app.Activity;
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
import com.mirario.news.fragment.child.MyDiscussFragment;
import com.mirario.news.fragment.child.MyTopicFeagment;
import com.mirario.news.widget.ViewpagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class MyTopicActivity extends BaseActivity {


    @BindView(R.id.rl_back)
    public RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    public ViewPager viewpager;

    private MyDiscussFragment myDiscussFragment;
    private MyTopicFeagment myTopicFeagment;
    /**
     * Tab labels; their order must match fragmentList, since tab position N selects pager page N.
     */
    private List<String> titleList = new ArrayList<>();
    /**
     * Pager pages in tab order: discussions at 0, published topics at 1.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private IndicateAdapter myFragmentAdapter;
    /**
     * Page to show first, taken from the INDEX extra; 0 when the extra is absent.
     */
    private int index;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_topic;
    }

    private void initFragment() {
        myDiscussFragment = new MyDiscussFragment();
        myTopicFeagment = new MyTopicFeagment();
        // Clearing first keeps the list at exactly two pages if this runs again.
        fragmentList.clear();
        fragmentList.add(myDiscussFragment);
        fragmentList.add(myTopicFeagment);
        myFragmentAdapter = new IndicateAdapter(getSupportFragmentManager(), fragmentList);
        viewpager.setAdapter(myFragmentAdapter);
        // Selects the starting page, e.g. INDEX 1 opens the published topics page.
        viewpager.setCurrentItem(index);
        // With two titles the limit is 2, so both pages stay alive and keep their state while the
        // user switches between them.
        viewpager.setOffscreenPageLimit(titleList.size());
    }

    @Override
    public void initData() {
        index= getIntent().getIntExtra("INDEX",0);

        // Cleared before adding so a repeated call does not duplicate tabs.
        titleList.clear();
        titleList.add("我参与的讨论");
        titleList.add("我发布的话题");
        initMagicIndicator();
        initFragment();

    }

    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(activity.getResources().getColor(R.color.app_white));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs over the full strip width instead of scrolling them; with
        // getTitleWeight returning 1.0 for each tab, each of the two takes half.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setBackgroundColor(activity.getResources().getColor(R.color.app_white));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {

                // Tab count follows titleList, which holds 2 after initData.
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setColors(ContextCompat.getColor(context, R.color.theme_color));
                // An accelerating start edge and a decelerating end edge make the underline
                // stretch and then shrink as it slides between tabs.
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                // The underline is sized from the title text rather than the whole tab cell.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(0.5f));
                // 2dp converted to pixels for the current screen density.
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 2));
                linePagerIndicator.setLineWidth(20);

                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ViewpagerTitleView slideTitleView = new ViewpagerTitleView(context);
                slideTitleView.setText(titleList.get(position));
                slideTitleView.setTextSize(14);
                slideTitleView.setNormalColor(ContextCompat.getColor(context, R.color.title_color));
                slideTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.theme_color));
                slideTitleView.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View v) {
                        // false jumps straight to the tapped page without the sliding animation.
                        viewpager.setCurrentItem(position, false);
                    }
                });




                return slideTitleView;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers go only between tabs, so two tabs get one gap and none at the edges.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                // LinearLayout uses the divider's intrinsic width as the gap, here 6dp converted
                // to pixels through the activity.
                return UIUtil.dip2px(getActivity(MyTopicActivity.this), 6);
            }
        });

        // Forwards the pager's scroll and selection events to the indicator so the underline
        // tracks swipes as well as taps.
        ViewPagerHelper.bind(magicIndicator, viewpager);
    }

    /**
     * Returns the activity field of the given instance; the divider drawable, an anonymous class,
     * uses it to reach a context for the dp conversion.
     */
    public static Activity getActivity(MyTopicActivity mActivity) {
        return mActivity.activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @OnClick(R.id.rl_back)
    public void publishClick(View view) {
        // Closes this screen through the app-wide activity stack rather than calling finish
        // directly.
        App.getInstance().finishCurrentActivity();
    }

}
