/*
 * Builds the 资料 tab: a row of category titles over a ViewPager that holds one DataChildFragment
 * per category. When the tab first becomes visible it takes the category list from IndicatorCache,
 * or fetches it with the stored token when the cache returns null. Either path fills mTitles and
 * calls initBasicInfo, which creates the pages, sets the pager adapter and then builds the title
 * strip bound to the pager. The field category tracks the selected page through title clicks and
 * swipes. It decides which page refreData reloads and is sent to IndustryActivity, whose returned
 * index moves the pager.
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
import com.mirario.news.fragment.child.DataChildFragment;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.ui.IndustryActivity;
import com.mirario.news.util.MyUtils;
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

import retrofit2.Call;

/**
 * description: 资料Fragment
 */

public class DataFragment extends BaseFragment {
    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator; //指示器
    @BindView(R.id.data_viewpager)
    public ViewPager dataViewpager; //viewpager
    public Unbinder unbinder;

    @BindView(R.id.rl_root)
    public RelativeLayout rlRoot;

    /**
     * Drives both the page count and the title strip. The navigator adapter reads it each time it
     * is asked, so it must be filled before initMagicIndicator runs.
     */
    private List<PropertyBean> mTitles = new ArrayList<>();//title标题的集合
    /**
     * Indexed the same way as mTitles. initBasicInfo appends one page per title, and refreData
     * looks the current page up here by category.
     */
    private List<Fragment> fragmentList = new ArrayList<>();//所有的Fragment集合
    /**
     * Filled only on the cached path, where it becomes the category list inside categoryBean.
     */
    private List<PropertyBean> mList = new ArrayList<>();//分类集合
    /**
     * Index of the visible page. It is reset to 0 when pages are built, then set by title clicks
     * and by onPageSelected.
     */
    private int category;//默认第一个
    private IndicateAdapter myFragmentAdapter;
    /**
     * Sent to IndustryActivity as the CATEGORY extra. On the network path it is the response body;
     * on the cached path it is a new bean wrapping mList. It stays null until one of those paths
     * has run.
     */
    private CategoryBean categoryBean;

    /**
     * 1、获取资料分类以及顶部指示器信息
     */
    private void getIndicator() {
        //调用数据接口，需要参数：Token
        Map<String, String> params = new HashMap<>();
        // The only request parameter is the token stored in SPUtils under TOKEN.
        params.put("token", SPUtils.getInstance().getString("TOKEN"));
        // The request runs asynchronously. Nothing is built until onResponse delivers a non-null
        // body.
        Api.getApiService().getDataForunList(params).enqueue(new RequestCallBack<CategoryBean>(false, getActivity()) {
            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);
                // 网络异常，弹窗提示
                MyUtils.showReoadPop(DataFragment.this.getActivity(), rlRoot, new MyUtils.DialogButtonListener() {
                    @Override
                    public void confirm() {
                        // 重新加载数据
                        getIndicator();
                    }

                    @Override
                    public void cancel() {
                    }
                });

            }

            @Override
            public void onResponse() {
                // data is the parsed body held by RequestCallBack. A null body builds nothing and
                // shows no retry prompt.
                if (data != null) {
                    categoryBean = data;
                    //初始化指示器
                    mTitles.clear();
                    // The server list replaces any previous titles before the pages are created
                    // from it.
                    mTitles.addAll(data.getCategory());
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
            // Example: three categories give three DataChildFragment pages at indexes 0 to 2. Each
            // page is passed its category id and 资料_ followed by its category name.
            for (int i = 0; i < mTitles.size(); i++) {
                DataChildFragment fragment = new DataChildFragment(mTitles.get(i).getId(), "", "资料_"+mTitles.get(i).getName(), "");
                fragmentList.add(fragment);
            }

            // Reset to match the pager, which initFragment puts on item 0.
            category = 0;
            //2、初始化Fragment
            initFragment();

            //1、初始化magicIndicator
            initMagicIndicator(magicIndicator);
        }
    }

    /**
     * 2、初始化Fragment
     */
    private void initFragment() {
        // Pages are registered with this fragment's child fragment manager.
        myFragmentAdapter = new IndicateAdapter(getChildFragmentManager(), fragmentList);
        dataViewpager.setAdapter(myFragmentAdapter);
        dataViewpager.setCurrentItem(0);
        // The limit equals the page count, so every page stays alive once it has been created.
        // With 5 categories, the pager keeps up to 5 pages on each side of the current one, which
        // covers all of them.
        dataViewpager.setOffscreenPageLimit(mTitles.size());

    }

    /**
     * 1、初始化indicator
     */
    private void initMagicIndicator(MagicIndicator magicIndicator) {
        magicIndicator.setBackgroundColor(context.getResources().getColor(R.color.app_white));  //设置indicate背景颜色
        CommonNavigator commonNavigator = new CommonNavigator(getActivity()); // Indicate导航
        commonNavigator.setAdjustMode(false);               // item不以屏幕宽度自动填充
        commonNavigator.setBackgroundColor(context.getResources().getColor(R.color.app_white)); //设置背景颜色
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Read again whenever the navigator refreshes, so the count always follows
                // mTitles.
                return mTitles == null ? 0 : mTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(ContextCompat.getColor(context, R.color.theme_color));// 设置指示器颜色
                indicator.setStartInterpolator(new AccelerateInterpolator());
                // MODE_EXACTLY makes the line use the fixed width set below, 50 px, instead of the
                // title width. The line is 2dp tall.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setEndInterpolator(new DecelerateInterpolator(0.5f));
                indicator.setLineHeight(UIUtil.dip2px(context, 2));      //设置指示器高度
                indicator.setLineWidth(50);                             //设置指示器长度
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                // The navigator switches each title between the normal and selected colors set
                // below as the page changes.
                ViewpagerTitleView titleView = new ViewpagerTitleView(context);
                titleView.setText(mTitles.get(position).getName());  //title的name
                titleView.setTextSize(14);                 //text的大小
                titleView.setNormalColor(ContextCompat.getColor(context, R.color.title_color)); //未选中颜色
                titleView.setSelectedColor(ContextCompat.getColor(context, R.color.theme_color));//选中颜色
                titleView.setOnClickListener(new View.OnClickListener() {               //点击title切换页面
                    @Override
                    public void onClick(View v) {
                        // Tapping the title that is already selected reloads its page. Example:
                        // with category 2, tapping title 2 calls refreData on page 2, while
                        // tapping title 3 only switches pages.
                        if (category == position) {           //点击当前所在的title时，刷新该页面
                            refreData();                          //刷新页面
                        }
                        category = position;
                        // Passing false jumps to the page without the slide animation.
                        // onPageSelected then sets category as well.
                        dataViewpager.setCurrentItem(position, false); //移动到指定位置
                    }
                });
                return titleView;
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
        // A blank ColorDrawable used only for its 2dp intrinsic width. With SHOW_DIVIDER_MIDDLE
        // this gives a 2dp gap between neighbouring titles but none at the ends.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {

                return UIUtil.dip2px(context, 2);
            }
        });
        // Forwards pager scroll and selection events to the indicator, so the line and the title
        // colors follow swipes.
        ViewPagerHelper.bind(magicIndicator, dataViewpager); //绑定viewpager
    }

    @Override
    public void handleArguments(Bundle savedInstanceState) {
        // Keeps category equal to the visible page after swipes and after setCurrentItem calls, so
        // refreData and dataClick act on that page.
        dataViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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

    /**
     * description: 行业资料跳转
     */
    @OnClick(R.id.iv_down)
    public void dataClick(View v) {
        // Opens IndustryActivity with the current index and the whole category bean so it can show
        // the same list. The answer comes back under request code 232.
        Intent intent = new Intent(getContext(), IndustryActivity.class);
        intent.putExtra("INDEX", category);
        intent.putExtra("CATEGORY", categoryBean);
        startActivityForResult(intent, 232);
    }

    /**
     * 行业资料回调获取回传index
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so any returned intent under 232 moves the pager, and a
        // missing selectedIndex goes to page 0. Example: selectedIndex 3 shows page 3, and
        // onPageSelected then sets category to 3.
        if (data != null && requestCode == 232) {
            int index = data.getIntExtra("selectedIndex", 0);
            dataViewpager.setCurrentItem(index);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_clock;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // BaseFragment inflates the layout. The views are bound here, before any code above
        // touches magicIndicator, dataViewpager or rlRoot.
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
        // A non-null cached list skips the network. The list is copied into mTitles for the pages
        // and into mList for categoryBean.
        List<PropertyBean> list = IndicatorCache.getInstance().getCategroyList();
        categoryBean = new CategoryBean();
        if (list != null) {
            mTitles.clear();
            mTitles.addAll(list);
            mList.addAll(list);
            categoryBean.setCategory(mList);
            initBasicInfo();
        } else {
            getIndicator();
        }
    }

    /**
     * 刷新当前页面
     */
    public void refreData() {
        // There is nothing to reload before pages exist. After that, category indexes
        // fragmentList, which follows the order of mTitles.
        if (fragmentList.size() > 0) {
            DataChildFragment myFragment = (DataChildFragment) fragmentList.get(category);//获取目前所在fragment
            myFragment.loadData();
        }
    }
}
