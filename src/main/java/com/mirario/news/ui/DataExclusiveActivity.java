/*
 * Shows a tabbed pager of data lists, one DataChildFragment per category, with a scrolling tab
 * strip above it. initData takes the categories from IndicatorCache or, when that returns null,
 * requests them from the API. Either path ends in initBasicInfo, which builds the fragments, then
 * the pager adapter, then the tab strip, in that order. The field category tracks the selected
 * page and is shared by page swipes, tab taps, the category picker opened from the down arrow, and
 * refreData.
 */
package com.mirario.news.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirario.mylibary.router.Router;
import com.mirario.news.R;
import com.mirario.news.adapter.IndicateAdapter;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.entity.CategoryBean;
import com.mirario.news.entity.IndicatorCache;
import com.mirario.news.entity.PropertyBean;
import com.mirario.news.fragment.child.DataChildFragment;
import com.mirario.news.network.RequestCallBack;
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
 * 专属资料
 */
public class DataExclusiveActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    public RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_search)
    public ImageView ivSearch;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.iv_down)
    public ImageView ivDown;
    @BindView(R.id.rl_indicator)
    public RelativeLayout rlIndicator;
    @BindView(R.id.data_viewpager)
    public ViewPager dataViewpager;

    /**
     * Drives both the fragment list and the tab count; the tab adapter reads titles by position,
     * so this list must stay in the same order as fragmentList.
     */
    private List<PropertyBean> mTitles = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private IndicateAdapter myFragmentAdapter;
    /**
     * Index of the current page, written by onPageSelected, tab clicks and initBasicInfo, and read
     * by refreData and by the picker launch as its INDEX extra.
     */
    private int category;
    private CategoryBean categoryBean;
    /**
     * Filled only on the cache path, where it becomes categoryBean's list; on the network path
     * categoryBean is replaced by the response object instead.
     */
    private List<PropertyBean> mList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_data_exclusive;
    }

    @OnClick({R.id.rl_back, R.id.iv_search, R.id.iv_down})
    public void exclusiveClick(View view) {
        // Reached through the debouncing listeners that the view binding attaches to these three
        // views.
        switch (view.getId()) {
            case R.id.rl_back:
                App.getInstance().finishCurrentActivity();
                break;
            case R.id.iv_search:
                Router.newIntent(this)
                        .to(SearchDataActivity.class)
                        .launch();
                break;
            case R.id.iv_down:
                // Opens the category picker with the current index and the full category set;
                // request code 232 must match the check in onActivityResult, which moves the pager
                // to the index the picker returns.
                Intent intent = new Intent(this, IndustryActivity.class);
                intent.putExtra("INDEX", category);
                intent.putExtra("CATEGORY", categoryBean);
                startActivityForResult(intent, 232);
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        ivSearch.setVisibility(View.VISIBLE);
        tvTitle.setText("专属资料");
        // Only a null result triggers the network request; a non-null but empty list skips it, and
        // initBasicInfo then builds nothing because of its size check.
        List<PropertyBean> categroyList = IndicatorCache.getInstance().getCategroyList();
        categoryBean = new CategoryBean();
        if (categroyList != null) {
            mTitles.clear();
            mTitles.addAll(categroyList);

            mList.addAll(categroyList);
            categoryBean.setCategory(mList);

            initBasicInfo();
        } else {
            getIndicator();
        }

        // Added whether or not pages exist yet, so category follows swipes once the adapter is
        // set, including after the asynchronous request has returned.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data leaves the page unchanged; a result without a selectedIndex extra
        // moves to page 0.
        if (data != null) {
            if (requestCode == 232) {
                dataViewpager.setCurrentItem(data.getIntExtra("selectedIndex", 0));
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    private void initBasicInfo() {
        // With no titles, the pager gets no adapter and the tab strip is never set up.
        if (mTitles.size() > 0) {
            for (int i = 0; i < mTitles.size(); i++) {
                DataChildFragment dataChildFragment = new DataChildFragment(mTitles.get(i).getId(), "", "资料_"+mTitles.get(i).getName(), "invite");
                fragmentList.add(dataChildFragment);
            }
            // Matches the setCurrentItem(0) in initFragment, so the selected page and category
            // agree from the start.
            category = 0;
            initFragment();
            initMagicIndicator(magicIndicator);
        }
    }

    private void initFragment() {
        myFragmentAdapter = new IndicateAdapter(getSupportFragmentManager(), fragmentList);
        dataViewpager.setAdapter(myFragmentAdapter);// 给ViewPager设置适配器
        dataViewpager.setCurrentItem(0);// 设置当前显示标签页为第一页
        // Allowing as many offscreen pages as there are titles means the pager does not destroy
        // any page's views when switching between them.
        dataViewpager.setOffscreenPageLimit(mTitles.size());
    }

    private void initMagicIndicator(MagicIndicator indicator) {
        indicator.setBackgroundColor(activity.getResources().getColor(R.color.app_white));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setBackgroundColor(activity.getResources().getColor(R.color.app_white));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Read by the navigator when it builds the tabs, so the tab count equals the
                // fragment count.
                return mTitles == null ? 0 : mTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(ContextCompat.getColor(context, R.color.theme_color));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setEndInterpolator(new DecelerateInterpolator(0.5f));
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                // In MODE_EXACTLY the line uses this fixed width of 50 pixels instead of following
                // the title's width.
                indicator.setLineWidth(50);
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1f;
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int position) {
                ViewpagerTitleView titleView = new ViewpagerTitleView(context);
                titleView.setText(mTitles.get(position).getName());
                titleView.setTextSize(14f);//普通状态下的文字size
                titleView.setNormalColor(ContextCompat.getColor(context, R.color.title_color));//普通状态颜色
                titleView.setSelectedColor(ContextCompat.getColor(context, R.color.theme_color));//选中状态颜色
                titleView.setOnClickListener(new View.OnClickListener() {//点击变化回调
                    @Override
                    public void onClick(View v) {
                        // Tapping the tab that is already shown reloads that page's data; tapping
                        // another tab only records the index. The pager then jumps without a
                        // scroll animation, which also fires onPageSelected.
                        if (category == position) {
                            refreData();
                        } else {
                            category = position;
                        }
                        dataViewpager.setCurrentItem(position, false);
                    }
                });
                return titleView;
            }
        });
        indicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The drawable has no colour of its own; only its 2 dp intrinsic width matters, which,
        // with SHOW_DIVIDER_MIDDLE, leaves a gap between adjacent titles but not at either end.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(activity, 2);
            }
        });
        // Forwards the pager's scroll and selection callbacks to the indicator so the line and the
        // highlighted title follow swipes.
        ViewPagerHelper.bind(magicIndicator, dataViewpager);
    }


    /**
     * 获取行业列表
     **/
    private void getIndicator() {
        Map<String, String> params = new HashMap<>();
        // The token is read from shared preferences under the key TOKEN and sent as the only
        // request parameter.
        params.put("token", SPUtils.getInstance().getString("TOKEN"));
        Api.getApiService().getDataForunList(params)
                .enqueue(new RequestCallBack<CategoryBean>(false, this) {
                    @Override
                    public void onResponse() {
                        // data is the parsed CategoryBean held by RequestCallBack; when it is
                        // null, the screen stays empty and no retry is made.
                        if (data!=null){
                            // The response object itself becomes categoryBean, so the picker later
                            // receives exactly the list that built the tabs.
                            categoryBean = data;
                            mTitles.clear();
                            mTitles.addAll(data.getCategory());
                            initBasicInfo();
                        }
                    }
                    @Override
                    public void onFailure(Call call, Throwable throwable) {
                        // Failures are left entirely to the base callback; the pager and tabs are
                        // not built.
                        super.onFailure(call, throwable);
                    }
                });
    }

    public void refreData() {
        // Guards against calls before the fragments exist; category indexes fragmentList, which
        // holds one entry per title.
        if (fragmentList.size() > 0) {
            ((DataChildFragment) fragmentList.get(category)).loadData();
        }
    }
}
