/*
 * Shows a scrollable row of category tabs above a ViewPager that holds one DataChildFragment page
 * per category. On first visibility it takes the category list from the IndicatorCache singleton
 * when both the list and the bean are cached. Otherwise it requests them from the API and offers a
 * reload popup if the request fails. Once mTitles is filled, initBasicInfo builds the pages, sets
 * the pager adapter, then builds the MagicIndicator and binds it to the pager. The category field
 * tracks the shown page; swipes and tab taps update it, and both IndustryActivity and loadData
 * read it.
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

public class HomeDataFragment extends BaseFragment {
    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.home_data_viewpager)
    public ViewPager homeDataViewpager;
    @BindView(R.id.iv_down)
    public ImageView ivDown;
    @BindView(R.id.ll_root)
    public LinearLayout llRoot;
    private IndicateAdapter myFragmentAdapter;
    /**
     * Tab i and page i both come from mTitles.get(i), so mTitles and fragmentList must keep the
     * same order and length.
     */
    private List<PropertyBean> mTitles = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Index of the page now shown. It starts at 0 and is read by the ivDown click and by loadData.
     */
    private int category;
    /**
     * The full category response, or its cached copy, passed whole to IndustryActivity as an
     * extra.
     */
    private CategoryBean categoryBean;
    private boolean isLoadMore = true;
    public Unbinder unbinder;
    private int _lastItemPosition;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_homedata;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Runs after super has inflated the layout, so the bound fields point at this view; the
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, which the network callbacks test before
        // touching views.
        unbinder.unbind();
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        List<PropertyBean> categroyList = IndicatorCache.getInstance().getCategroyList();
        categoryBean = IndicatorCache.getInstance().getCategoryBean();
        // Both cached values are needed; if either is null, the request fills categoryBean and
        // mTitles from the response instead.
        if (categroyList != null && categoryBean != null) {
            mTitles.clear();
            mTitles.addAll(categroyList);
            initBasicInfo();
        } else {
            getIndicator();
        }


    }

    private void getIndicator() {
        Map<String, String> map = new HashMap<>();
        // Token and version are read from SPUtils preferences under the keys "TOKEN" and
        // "VERSION".
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("version", SPUtils.getInstance().getString("VERSION"));

        Api.getApiService().getDataForunList(map).enqueue(new RequestCallBack<CategoryBean>(true, activity) {
            @Override
            public void onResponse() {
                // The response may arrive after onDestroyView has nulled the pager, so the result
                // is dropped rather than built onto a dead view.
                if (data != null && homeDataViewpager != null) {
                    categoryBean = data;
                    mTitles.clear();
                    mTitles.addAll(data.getCategory());
                    initBasicInfo();
                }

            }

            @Override
            public void onFailure(Call call, Throwable e) {
                super.onFailure(call, e);
                // The popup is anchored to llRoot, so nothing is shown once the view is gone.
                if (llRoot == null) {
                    return;
                }
                MyUtils.showReoadPop(HomeDataFragment.this.getActivity(), llRoot, new MyUtils.DialogButtonListener() {
                    @Override
                    public void confirm() {
                        // Confirm repeats the same request; each further failure opens the popup
                        // again.
                        getIndicator();
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }
        });
    }

    private void initBasicInfo() {
        // With an empty list no pages and no tabs are built, and the pager keeps no adapter.
        if (mTitles.size() > 0) {
            for (int i = 0; i < mTitles.size(); i++) {
                // Each page gets its category id and a label made of a fixed prefix plus the
                // category name.
                DataChildFragment newsaddFragment = new DataChildFragment(mTitles.get(i).getId(), "", "首页_资料_" + mTitles.get(i).getName(), "");
                fragmentList.add(newsaddFragment);
            }
            category = 0;
            initFragment();
            initMagicIndicator(magicIndicator);//初始化指示器
        }
    }

    private void initFragment() {
        myFragmentAdapter = new IndicateAdapter(getChildFragmentManager(), fragmentList);
        homeDataViewpager.setAdapter(myFragmentAdapter);
        // With n categories, an offscreen limit of n keeps every created page attached, so
        // switching tabs does not rebuild child fragments.
        homeDataViewpager.setCurrentItem(0);
        homeDataViewpager.setOffscreenPageLimit(mTitles.size());
    }

    private void initMagicIndicator(MagicIndicator magicIndicator) {
        magicIndicator.setBackgroundColor(context.getResources().getColor(R.color.app_white));

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode off lets the tabs keep their own width and scroll sideways instead of being
        // squeezed to the screen width.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setBackgroundColor(context.getResources().getColor(R.color.app_white));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles == null ? 0 : mTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line indicator is transparent, so the selected tab shows only through its
                // selected text colour and background.
                indicator.setColors(ContextCompat.getColor(context, R.color.transparent));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setEndInterpolator(new DecelerateInterpolator(0.5f));
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(50f);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ViewpagerTitleView titleView = new ViewpagerTitleView(context);
                titleView.setText(mTitles.get(position).getName());
                titleView.setTextSize(10);
                titleView.setBackgroundResource(R.drawable.indicator_bc);
                titleView.setGravity(Gravity.CENTER_VERTICAL);
                titleView.setNormalColor(ContextCompat.getColor(context, R.color.title_color));
                titleView.setSelectedColor(ContextCompat.getColor(context, R.color.theme_color));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        category = position;
                        // Passing false jumps straight to the page without a scroll animation;
                        // category is also set here directly.
                        homeDataViewpager.setCurrentItem(position, false);
                    }
                });

                return titleView;
            }

            @Override
            public float getTitleWeight(Context context, int position) {
                return 1;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers go only between titles; the anonymous drawable's intrinsic width makes each gap
        // 10dp wide.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(context, 10);
            }
        });
        // The helper forwards pager scroll and selection events to the indicator, so the tabs
        // follow swipes.
        ViewPagerHelper.bind(magicIndicator, homeDataViewpager);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Keeps category in step with swipes and with setCurrentItem calls from elsewhere, such as
        // onActivityResult.
        homeDataViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                category = position;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        ivDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), IndustryActivity.class);
                // IndustryActivity receives the current index and the whole category bean; request
                // code 231 is matched in onActivityResult.
                intent.putExtra("INDEX", category);
                intent.putExtra("CATEGORY", categoryBean);
                startActivityForResult(intent, 231);

            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code is taken as long as an Intent comes back. For example, selectedIndex 3
        // moves the pager to page 3, and onPageSelected then sets category to 3.
        if (data != null && requestCode == 231) {
            int selectedIndex = data.getIntExtra("selectedIndex", 0);
            homeDataViewpager.setCurrentItem(selectedIndex);
        }
    }

    /**
     * Asks the child page at category to reload. Before any pages exist this does nothing.
     */
    public void loadData() {
        if (fragmentList.size() > 0){
            ((DataChildFragment) fragmentList.get(category)).loadData();
        }
    }
}
