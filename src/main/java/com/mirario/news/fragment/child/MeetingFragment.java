/*
 * Shows meeting or exhibition categories as tabs, each backed by a RecommendFragment page in a
 * ViewPager. On first visit it takes the categories from IndicatorCache, or requests them with
 * getMeetCategory when the cache is empty, storing the reply in the cache. Either way,
 * initBasicInfo builds one page per category, sets the adapter and then builds the MagicIndicator
 * strip. category follows swipes and tab taps. loadData uses it to reload the visible page, and it
 * is passed to IndustryActivity, whose returned selectedIndex moves the pager.
 */
package com.mirario.news.fragment.child;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mirario.news.R;
import com.mirario.news.adapter.IndicateAdapter;
import com.mirario.news.api.Api;
import com.mirario.news.app.BaseFragment;
import com.mirario.news.entity.CategoryBean;
import com.mirario.news.entity.IndicatorCache;
import com.mirario.news.entity.PropertyBean;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.ui.IndustryActivity;
import com.mirario.news.util.SPUtils;
import com.mirario.news.widget.ViewpagerTitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 会议与展会
 */
public class MeetingFragment extends BaseFragment {

    /**
     * Categories in tab order: tab i and page i both come from entry i.
     */
    private List<PropertyBean> mTitles = new ArrayList<>();
    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.home_meet_viewpager)
    public ViewPager homeMeetViewpager;
    @BindView(R.id.iv_down)
    public ImageView ivDown;
    /**
     * Updated by onPageSelected and by tab clicks, and reset to 0 in initBasicInfo.
     */
    private int category;//tab选中角标
    private IndicateAdapter myFragmentAdapter;
    private List<Fragment> fragmentList = new ArrayList<>();
    private CategoryBean categoryBean;


    public Unbinder unbinder;
    /**
     * Only the one-argument constructor sets this. When it equals "11", titles use the exhibition
     * prefix; any other value, including null, gives the meeting prefix.
     */
    private String xtype;

    /**
     * This constructor leaves xtype null. The framework uses it when it recreates the fragment, so
     * a recreated instance loses any xtype it had.
     */
    public MeetingFragment() {
    }


    /**
     * 获取指示列表
     */
    private void getIndicatorTitle() {
        // Request parameters: api_origin is fixed at "2", and token and version come from strings
        // stored in SPUtils.
        Map<String, String> maps = new HashMap<>();
        maps.put("api_origin", "2");
        String token = SPUtils.getInstance().getString("TOKEN");
        maps.put("token", token);
        String version = SPUtils.getInstance().getString("VERSION");
        maps.put("version", version);
        // On a non-null list the result is cached, so later first visits skip the request, and the
        // pages are built while the view exists. A null list builds nothing.
        Api.getApiService().getMeetCategory(maps).enqueue(new RequestCallBack<List<PropertyBean>>(true, activity) {
            @Override
            public void onResponse() {
                if (data != null) {
                    IndicatorCache.getInstance().setMeetCategroyList(data);
                    if (homeMeetViewpager == null) {
                        return;
                    }
                    // The cache was empty when this request was made, so mTitles is still empty
                    // here and addAll fills it from scratch.
                    mTitles.addAll(data);
                    initBasicInfo();
                }
            }
        });
    }

    @SuppressLint("ValidFragment")
    public MeetingFragment(String xtype) {
        this.xtype = xtype;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_meeting;
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();

        // IndicatorCache is a shared singleton. A list fetched by any earlier instance is reused
        // here with no network call.
        List<PropertyBean> list = IndicatorCache.getInstance().getMeetCategroyList();
        if (list != null && list.size() > 0) {
            mTitles.addAll(list);
            initBasicInfo();
        } else {
            getIndicatorTitle();
        }
    }

    private void initBasicInfo() {
        // An empty list builds nothing. The pager then has no adapter and loadData does nothing.
        if (mTitles.size() > 0) {
            for (int i = 0; i < mTitles.size(); i++) {
                // For example, category name N with xtype "11" gives "展会_N"; with any other xtype
                // it gives "会议_N".
                String title = (("11".equals(xtype) ? "展会_" : "会议_") + mTitles.get(i).getName());
                // Each page receives xtype, the category id, the prefixed title and an empty
                // string.
                RecommendFragment fragment = new RecommendFragment(xtype, mTitles.get(i).getId(), title, "");
                fragmentList.add(fragment);
            }
            // Reset to 0 to match setCurrentItem(0) in initFragment.
            category = 0;
            initFragment();
            initMagicIndicator(magicIndicator);
        }
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // onPageSelected keeps category in step with swipes as well as taps, so loadData and the
        // filter screen both see the page actually shown.
        homeMeetViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                category = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        ivDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Packs the whole category list and the current index for IndustryActivity.
                // Request code 238 is the one matched in onActivityResult.
                categoryBean = new CategoryBean();
                categoryBean.setCategory(mTitles);
                Intent intent = new Intent(getContext(), IndustryActivity.class);
                intent.putExtra("INDEX", category);
                intent.putExtra("CATEGORY", categoryBean);
                startActivityForResult(intent, 238);
            }
        });
    }

    public void loadData() {
        // The list stays empty until the categories arrive, and this guard avoids indexing it
        // then. The cast holds because initBasicInfo only adds RecommendFragment pages.
        if (fragmentList.size() > 0) {
            RecommendFragment recommendFragment = (RecommendFragment) fragmentList.get(category);
            recommendFragment.loadData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no data Intent is ignored. resultCode is never checked, so any returned
        // Intent is acted on.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 238://筛选tab
                // If the extra is missing, the pager goes to index 0. Changing the page fires
                // onPageSelected, which updates category.
                int selectedIndex = data.getIntExtra("selectedIndex", 0);
                homeMeetViewpager.setCurrentItem(selectedIndex);
                break;
        }
    }


    //初始化fragment
    private void initFragment() {
        myFragmentAdapter = new IndicateAdapter(getChildFragmentManager(), fragmentList);
        homeMeetViewpager.setAdapter(myFragmentAdapter);
        homeMeetViewpager.setCurrentItem(0);
        // The offscreen limit equals the category count, so every page stays alive once it has
        // been created.
        homeMeetViewpager.setOffscreenPageLimit(mTitles.size());
    }


    //初始化标题
    private void initMagicIndicator(MagicIndicator magicIndicator) {
        magicIndicator.setBackgroundColor(context.getResources().getColor(R.color.app_white));
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdjustMode(false);
        commonNavigator.setBackgroundColor(context.getResources().getColor(R.color.app_white));

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles == null ? 0 : mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ViewpagerTitleView simplePagerTitleView = new ViewpagerTitleView(context);
                simplePagerTitleView.setText(mTitles.get(index).getName());
                simplePagerTitleView.setTextSize(10f);
                // Each title gets the indicator_bc background. The selected title switches from
                // title_color to theme_color, because the indicator line below is transparent.
                simplePagerTitleView.setBackgroundResource(R.drawable.indicator_bc);
                simplePagerTitleView.setGravity(Gravity.CENTER_VERTICAL);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.title_color));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.theme_color));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Records the tapped index and jumps straight to that page without a
                        // smooth scroll.
                        category = index;
                        homeMeetViewpager.setCurrentItem(index, false);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(ContextCompat.getColor(context, R.color.transparent));
                indicator.setStartInterpolator(new AccelerateInterpolator());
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
        // The title container only exists once setNavigator has attached the navigator, which is
        // why this lookup comes after it.
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // This colourless drawable only supplies a 10dp gap, shown between titles but not at
        // either end.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(context, 10D);
            }
        });

        // Links the indicator to the pager so the tab highlight follows swipes and setCurrentItem
        // calls.
        ViewPagerHelper.bind(magicIndicator, homeMeetViewpager);
    }
}
