/*
 * Hosts a tabbed ViewPager of ResultChildFragment lists, with a MagicIndicator tab strip above it.
 * The titles start with a fixed entry with id "0". When the fragment first becomes visible, a
 * category request appends the server's entries and then builds one child per title, the pager
 * adapter and the strip, in that order. category holds the current page index and is kept in step
 * by swipes and tab clicks. Both loadData and the down-arrow picker use it; the picker is started
 * with request code 236, and the selectedIndex it returns moves the pager.
 */
package com.mirario.news.fragment.child;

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

public class ResultFragment extends BaseFragment{

    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.iv_down)
    public ImageView ivDown;
    @BindView(R.id.home_result_viewpager)
    public ViewPager homeResultViewpager;
    private List<PropertyBean> mTitles = new ArrayList<>();//指示器标题
    private List<Fragment> fragmentList = new ArrayList<>();//结果页面
    private IndicateAdapter myFragmentAdapter;
    private CategoryBean categoryBean;
    /**
     * A page index into fragmentList and mTitles, not a category id.
     */
    private int category;

    public ResultFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_result;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Put into mTitles first so that it becomes page 0 once the server titles are appended
        // after it.
        PropertyBean propertyBean = new PropertyBean();
        propertyBean.setName("推荐");
        propertyBean.setId("0");
        mTitles.add(propertyBean);
        homeResultViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps category equal to the shown page, whether the change came from a swipe or
                // from setCurrentItem.
                category = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        //下拉
        ivDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker gets the current page index under INDEX and the titles wrapped in a
                // new CategoryBean under CATEGORY. Its answer comes back through onActivityResult
                // with request code 236.
                categoryBean = new CategoryBean();
                categoryBean.setCategory(mTitles);
                Intent intent = new Intent(getContext(), IndustryActivity.class);
                intent.putExtra("INDEX", category);
                intent.putExtra("CATEGORY", categoryBean);
                startActivityForResult(intent, 236);
            }
        });

    }


    public void loadData() {
        // Does nothing until the children exist. Otherwise it refreshes the child at the current
        // page, and the cast holds because initBasicInfo adds only ResultChildFragment instances.
        if (fragmentList.size()>0){
            ((ResultChildFragment) fragmentList.get(category)).loadData();
        }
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
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        //获取指示器title
        getIndicatorTitle();
    }

    public Unbinder unbinder;

    //获取指示器title
    private void getIndicatorTitle(){
        Api.getApiService().getResultCategory().enqueue(new RequestCallBack<List<PropertyBean>>(true,activity) {

            @Override
            public void onResponse() {
                // Server entries are also stored in IndicatorCache before being appended after the
                // fixed first title. Null data leaves the pager with no adapter and no strip.
                if (data != null){
                    IndicatorCache.getInstance().setClassifyList(data);
                    mTitles.addAll(data);
                    //初始化数据
                    initBasicInfo();
                }
            }
        });
    }

    private void initBasicInfo() {
        if (mTitles.size() > 0) {
            for (int i = 0; i < mTitles.size(); i++) {
                // Each child gets its title's id as category and an empty word, so it loads
                // recommendations rather than search results. Its analytics name is a fixed prefix
                // plus the title's name.
                ResultChildFragment resultChildFragment = new ResultChildFragment(mTitles.get(i).getId(),"","首页_成果_"+mTitles.get(i).getName());
                fragmentList.add(resultChildFragment);
            }
            // Reset to match setCurrentItem(0) in initFragment, so loadData and the picker start
            // from the first page.
            category = 0;
            //adapter
            initFragment();

            //初始化MagicIndicator
            initMagicIndicator(magicIndicator);
        }
    }

    /**
     * viewpager绑定fragment
     */
    private void initFragment() {
        myFragmentAdapter = new IndicateAdapter(getChildFragmentManager(), fragmentList);
        homeResultViewpager.setAdapter(myFragmentAdapter);
        homeResultViewpager.setCurrentItem(0);
        // A limit equal to the page count keeps every child page alive once created, so each list
        // keeps its data while the user switches tabs.
        homeResultViewpager.setOffscreenPageLimit(mTitles.size());

    }

    /**
     * 初始化 MagicIndicator title
     *
     * @param magicIndicator hostview
     */
    private void initMagicIndicator(MagicIndicator magicIndicator) {
        magicIndicator.setBackgroundColor(context.getResources().getColor(R.color.app_white));
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // With adjust mode off, the tabs keep their own widths and the strip scrolls horizontally
        // instead of squeezing them into the screen width.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setBackgroundColor(context.getResources().getColor(R.color.app_white));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles == null ? 0 : mTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                //直线
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line is transparent, so the selected tab is shown only through the normal
                // and selected title colours.
                indicator.setColors(ContextCompat.getColor(context, R.color.transparent));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setEndInterpolator(new DecelerateInterpolator(0.5f));
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(50);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ViewpagerTitleView indicatorTitleView = new ViewpagerTitleView(context);
                indicatorTitleView.setText(mTitles.get(index).getName());
                indicatorTitleView.setTextSize(10);
                indicatorTitleView.setBackgroundResource(R.drawable.indicator_bc);
                indicatorTitleView.setGravity(Gravity.CENTER_VERTICAL);
                indicatorTitleView.setNormalColor(ContextCompat.getColor(context, R.color.title_color));
                indicatorTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.theme_color));
                indicatorTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Jumps straight to the page without a swipe animation.
                        category = index;
                        homeResultViewpager.setCurrentItem(index,false);
                    }
                });
                return indicatorTitleView;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        //加分割线
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The divider is an empty ColorDrawable whose intrinsic width of 10dp only adds space
        // between titles; SHOW_DIVIDER_MIDDLE leaves the ends without one.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(context, 10);
            }
        });
        // Forwards the pager's scroll and selection events to the strip, so the highlighted tab
        // follows swipes.
        ViewPagerHelper.bind(magicIndicator, homeResultViewpager);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent is ignored, and an Intent without selectedIndex moves to page
        // 0.
        if (data != null) {
            switch (requestCode) {
                case 236:
                    int selectedIndex = data.getIntExtra("selectedIndex", 0);
                    // If the page changes, onPageSelected updates category as well.
                    homeResultViewpager.setCurrentItem(selectedIndex);
                    break;
            }
        }
    }
}
