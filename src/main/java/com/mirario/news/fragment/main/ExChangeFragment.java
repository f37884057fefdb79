/*
 * Builds the 交流 tab: topic titles over a ViewPager with one RecommendFragment per title, led by a
 * local 推荐 entry whose id is 0. When the tab first becomes visible it creates that entry, then
 * takes the topic list from IndicatorCache, or fetches it and stores the result in the cache. Both
 * paths put 推荐 first in mTitles and mList, wrap mList in categoryBean and call initBasicInfo to
 * create the pages, the adapter and the title strip. category tracks the current page through
 * title clicks and swipes. It selects the page refreData reloads and is sent with categoryBean to
 * IndustryActivity, whose returned index moves the pager.
 */
package com.mirario.news.fragment.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mirario.news.R;
import com.mirario.news.adapter.IndicateAdapter;
import com.mirario.news.api.Api;
import com.mirario.news.app.BaseFragment;
import com.mirario.news.entity.CategoryBean;
import com.mirario.news.entity.IndicatorCache;
import com.mirario.news.entity.PropertyBean;
import com.mirario.news.fragment.child.RecommendFragment;
import com.mirario.news.fragment.child.VideoChildFragment;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.ui.IndustryActivity;
import com.mirario.news.util.MyUtils;
import com.mirario.news.util.SPUtils;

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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import retrofit2.Call;

/**
 * description: 交流Fragment
 */

public class ExChangeFragment extends BaseFragment {

    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator; //指示器

    @BindView(R.id.iv_down)
    public ImageView ivDown;

    @BindView(R.id.rl_root)
    public RelativeLayout rlRoot;

    @BindView(R.id.ex_viewpager)
    public ViewPager exViewpager;

    @BindView(R.id.rl_indicator)
    public RelativeLayout rlIndicator;

    public Unbinder unbinder;
    /**
     * Mirrors mTitles, 推荐 first, and is handed to categoryBean so IndustryActivity sees the same
     * order as the tabs.
     */
    private List<PropertyBean> mList = new ArrayList<>();
    private List<PropertyBean> mTitles = new ArrayList<>();//title标题的集合
    private List<Fragment> fragmentList = new ArrayList<>();//所有的Fragment集合
    /**
     * Index of the visible page, set by title clicks and onPageSelected, and reset to 0 whenever
     * pages are built.
     */
    private int category = 0;//默认第一个
    private IndicateAdapter myFragmentAdapter;
    /**
     * Stays null until onFragmentFirstVisible creates it. It is sent to IndustryActivity as the
     * CATEGORY extra.
     */
    private CategoryBean categoryBean;


    /**
     * The 推荐 entry. It must exist before either path builds mTitles; onFragmentFirstVisible
     * ensures this by creating it before the cache check or the request.
     */
    private PropertyBean propertyBean;

    /**
     * 1、获取话题分类
     */
    private void getIndictor() {
        // 调用数据接口，需要参数：api_origin、token、version
        Map<String, String> params = new HashMap<>();
        // A fixed api_origin value is sent together with the token and version stored in SPUtils.
        params.put("api_origin", "2");
        params.put("token", SPUtils.getInstance().getString("TOKEN"));
        params.put("version", SPUtils.getInstance().getString("VERSION"));
        // The request runs asynchronously. Pages are only built once onResponse receives a
        // non-null list.
        Api.getApiService().getTopicCategory(params).enqueue(new RequestCallBack<List<PropertyBean>>(false, getActivity()) {
            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);
                // 网络异常，弹窗提示
                MyUtils.showReoadPop(ExChangeFragment.this.getActivity(), rlRoot, new MyUtils.DialogButtonListener() {
                    @Override
                    public void confirm() {
                        getIndictor();
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }

            @Override
            public void onResponse() {
                if (data != null) {
                    // Caching the list means a later onFragmentFirstVisible takes the cached
                    // branch and sends no request.
                    IndicatorCache.getInstance().setTopicCategoryList(data);
                    // categoryBean is created in onFragmentFirstVisible before this request is
                    // sent. As on the cached path, its list puts "推荐" first.
                    mTitles.clear();
                    // Example: a response [A, B] gives mTitles [推荐, A, B], which means three pages
                    // with 推荐 at index 0.
                    mTitles.add(propertyBean);
                    mTitles.addAll(data);
                    // Cleared and refilled so it matches mTitles exactly before it is wrapped in
                    // categoryBean.
                    mList.clear();
                    mList.addAll(mTitles);
                    categoryBean.setCategory(mList);
                    initBasicInfo();
                }

            }
        });


    }

    /**
     * 3、初始化所有Fragment
     */
    private void initBasicInfo() {
        //初始化所有Fragment
        if (mTitles.size() > 0) {
            for (int i = 0; i < mTitles.size(); i++) {
                // Every page gets the fixed first argument 21, its topic id and its name. The 推荐
                // page gets id 0.
                RecommendFragment fragment = new RecommendFragment("21", mTitles.get(i).getId(), mTitles.get(i).getName(), "");
                fragmentList.add(fragment);
            }
            // Reset to match the pager, which initFragment puts on item 0.
            category = 0;

            //2、初始化Fragment
            initFragment();

            //1、初始化magicIndicator
            initMagicIndicator();
        }
    }

    /**
     * 2、初始化Fragment
     */
    private void initFragment() {
        myFragmentAdapter = new IndicateAdapter(getChildFragmentManager(), fragmentList);
        exViewpager.setAdapter(myFragmentAdapter);
        exViewpager.setCurrentItem(0);
        // The limit equals the page count, so once created, every topic page stays alive while the
        // user switches tabs.
        exViewpager.setOffscreenPageLimit(mTitles.size());

    }

    /**
     * 1、初始化indicator
     */
    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(context.getResources().getColor(R.color.app_white));  //设置indicate背景颜色
        CommonNavigator commonNavigator = new CommonNavigator(getActivity()); // Indicate导航
        commonNavigator.setAdjustMode(false);               // item不以屏幕宽度自动填充
        commonNavigator.setBackgroundColor(context.getResources().getColor(R.color.app_white)); //设置背景颜色
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Read again on each navigator refresh, so the count always follows mTitles.
                return mTitles == null ? 0 : mTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(ContextCompat.getColor(context, R.color.theme_color));// 设置指示器颜色
                indicator.setStartInterpolator(new AccelerateInterpolator());           //指示器动画
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);                // 设置指示器模式
                indicator.setEndInterpolator(new DecelerateInterpolator(0.5f));
                indicator.setLineHeight(UIUtil.dip2px(context, 2));      //设置指示器高度
                // With MODE_EXACTLY the line keeps this fixed width, 50 px, whatever the title
                // width is.
                indicator.setLineWidth(50);                             //设置指示器长度
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                // The title view switches between the normal and selected colors below as the
                // selected page changes.
                SimplePagerTitleView commonPagerTitleView = new SimplePagerTitleView(context);
                commonPagerTitleView.setText(mTitles.get(position).getName());  //title的name
                commonPagerTitleView.setTextSize(14);                 //text的大小
                commonPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.title_color)); //未选中颜色
                commonPagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.theme_color));//选中颜色
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {               //点击title切换页面
                    @Override
                    public void onClick(View v) {
                        // Tapping the title that is already selected reloads its page. Example:
                        // with category 1, tapping title 1 refreshes it, while tapping title 2
                        // only switches pages.
                        if (category == position) {           //点击当前所在的title时，刷新该页面
                            refreData();                          //刷新页面
                        }
                        category = position;
                        // Scrolls smoothly to the page. onPageSelected then sets category as well.
                        exViewpager.setCurrentItem(position); //移动到指定位置
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }
        });
        //绑定
        magicIndicator.setNavigator(commonNavigator);
        // The title container exists only after setNavigator has attached the navigator to the
        // indicator.
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A blank ColorDrawable used only for its 2dp intrinsic width, which gives a 2dp gap
        // between titles but none at the ends.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {

                return UIUtil.dip2px(context, 2);
            }
        });
        // Forwards pager scroll and selection events to the indicator, so the line and the title
        // colors follow swipes.
        ViewPagerHelper.bind(magicIndicator, exViewpager); //绑定viewpager
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Keeps category equal to the visible page after swipes and setCurrentItem calls, so
        // refreData and dataClick act on that page.
        exViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_exchange;
    }

    /**
     * description: 自定义话题跳转
     */
    @OnClick(R.id.iv_down)
    public void dataClick(View v) {
        // Opens IndustryActivity with the current index and the category bean. The answer returns
        // under request code 236, which is checked in onActivityResult.
        Intent intent = new Intent(getContext(), IndustryActivity.class);
        intent.putExtra("INDEX", category);
        intent.putExtra("CATEGORY", categoryBean);
        startActivityForResult(intent, 236);
    }

    /**
     * 回调获取回传index
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result code is not checked, and a missing selectedIndex goes to page 0. Example:
        // selectedIndex 2 shows page 2, and onPageSelected sets category to 2.
        if (data != null && requestCode == 236) {
            int index = data.getIntExtra("selectedIndex", 0);
            exViewpager.setCurrentItem(index);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // BaseFragment inflates the layout. Binding here gives the methods above their
        // magicIndicator, exViewpager and rlRoot references.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references that were bound in onCreateView.
        unbinder.unbind();
    }


    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        //推荐指示器
        propertyBean = new PropertyBean();
        propertyBean.setName("推荐");
        propertyBean.setId("0");

        // A non-null cached list skips the request and builds the pages at once; a null list falls
        // through to getIndictor.
        List<PropertyBean> list = IndicatorCache.getInstance().getTopicCategoryList();
        categoryBean = new CategoryBean();
        if (list != null) {
            mTitles.clear();
            mTitles.add(propertyBean);
            mTitles.addAll(list);
            mList.add(propertyBean);
            // mList is filled here or in onResponse, with "推荐" first, and it becomes the category
            // list sent to IndustryActivity.
            mList.addAll(list);
            categoryBean.setCategory(mList);

            initBasicInfo();
        } else {
            getIndictor();
        }
    }

    /**
     * 刷新当前页面
     */
    public void refreData() {
        // There is nothing to reload before pages exist. After that, the page at category is
        // reloaded, because fragmentList follows the order of mTitles.
        if (fragmentList.size() > 0) {
            VideoChildFragment myFragment = (VideoChildFragment) fragmentList.get(category);//获取目前所在fragment
            myFragment.loadData();
        }
    }
}
