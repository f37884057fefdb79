/*
 * Shows a strip of category tabs fetched from the server above a pager of per-category
 * RecommendFragment pages. The first time the fragment becomes visible, getIndictor requests the
 * categories. On success, initFragment builds a page for every category except the last, and
 * initMagicIndicator builds the tab strip and binds it to the pager. The last tab, like a
 * last-index pick returned from IndustryActivity, opens TechHeadlinesActivity instead of a page.
 * The field category tracks the selected index, and refreData, getViewTag, setViewTag, getRecycler
 * and onFragmentVisibleChange all act on the page at that index.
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
import android.support.v7.widget.RecyclerView;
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
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.mirario.mylibary.router.Router;
import com.mirario.news.R;
import com.mirario.news.adapter.IndicateAdapter;
import com.mirario.news.api.Api;
import com.mirario.news.app.BaseFragment;
import com.mirario.news.entity.CategoryBean;
import com.mirario.news.entity.InterestBean;
import com.mirario.news.entity.PropertyBean;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.ui.IndustryActivity;
import com.mirario.news.ui.TechHeadlinesActivity;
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
 * 首页头条
 */
public class HomeHeadLineFragment extends BaseFragment {
    /**
     * Categories in tab order; tab i shows entry i, and for every index except the last, entry i
     * also has the page fragmentList.get(i).
     */
    private List<InterestBean> indicatorList = new ArrayList<>();
    /**
     * Holds one page per category except the last, so once built its size is indicatorList.size()
     * - 1.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    //当前选的第几个tab
    private int category = 0;
    //汽车数据在几脚标
    private int carIndex;
    //汽车跳过来的标示
    private boolean isFormCar = false;
    private IndicateAdapter myFragmentAdapter;
    /**
     * Ids and names of all categories, including the last, built in initFragment and handed to
     * IndustryActivity.
     */
    private CategoryBean categoryBean;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator;//指示器
    @BindView(R.id.iv_down)
    public ImageView ivDown;
    @BindView(R.id.home_headline_viewpager)
    public ViewPager homeHeadlineViewpager;
    @BindView(R.id.ll_root)
    public LinearLayout llRoot;
    public Unbinder unbinder;
    /**
     * Player owned by the host; this class only stops and detaches it in stopPlay.
     */
    private AliyunVodPlayerView videoView;

    public HomeHeadLineFragment() {}

    /**
     * Only this constructor sets videoView, so an instance created through the no-arg constructor
     * has no player and stopPlay does nothing.
     */
    @SuppressLint("ValidFragment")
    public HomeHeadLineFragment(AliyunVodPlayerView videoView){
        this.videoView = videoView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_headline;
    }

    /**
     * 获取分类列表
     */
    private void getIndictor() {
        // Token and version come from SPUtils; cate_origin is always "1".
        Map<String, String> map = new HashMap<>();
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        map.put("cate_origin", "1");
        Api.getApiService().getInterestList(map)
                .enqueue(new RequestCallBack<List<InterestBean>>(true, getActivity()) {
                    @Override
                    public void onFailure(Call call, Throwable t) {
                        super.onFailure(call, t);
                        // A view destroyed before the reply has nothing to show the popup on.
                        if (getView() == null) {
                            return;
                        }
                        // Offers a retry popup anchored on llRoot; confirm repeats the whole
                        // request through getIndictor, and cancel leaves the pager empty.
                        MyUtils.showReoadPop(getActivity(), llRoot, new MyUtils.DialogButtonListener() {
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
                        // A view destroyed before the reply has no pager to fill; the next view
                        // asks again when it is first shown.
                        if (getView() == null) {
                            return;
                        }
                        // With a null or empty reply, no adapter is set and no tabs are built.
                        if (data != null) {
                            indicatorList.addAll(data);
                            if (indicatorList.size() > 0) {
                                initFragment();
                            }
                        }
                    }
                });

    }

    //动态设置fragment
    private void initFragment() {
        //设置数据源
        List<PropertyBean> list = new ArrayList<>();
        for (int i = 0; i < indicatorList.size(); i++) {
            PropertyBean propertyBean = new PropertyBean();
            propertyBean.setId(indicatorList.get(i).getId());
            propertyBean.setName(indicatorList.get(i).getTitle());
            list.add(propertyBean);
            // carIndex ends as the last index titled "汽车"; if there is none it stays 0, so a jump
            // from setCurrentId lands on the first page.
            if ("汽车".equals(indicatorList.get(i).getTitle())) {
                carIndex = i;
            }

            //存入数据
            RecommendFragment recommendFragment = new RecommendFragment("4", indicatorList.get(i).getId(), "微头条" + "-" + indicatorList.get(i).getTitle(), "");

            // Each category gets a RecommendFragment labelled "微头条-<title>", but only non-last
            // ones are kept; with 5 categories, indices 0 to 3 become pages and index 4 is a tab
            // only.
            if (i != indicatorList.size() - 1) {        //最后一个不加入列表
                fragmentList.add(recommendFragment);
            }
        }
        categoryBean = new CategoryBean();
        categoryBean.setCategory(list);

        // Reset to 0 because the new adapter starts on page 0.
        category = 0;
        myFragmentAdapter = new IndicateAdapter(getChildFragmentManager(), fragmentList);
        homeHeadlineViewpager.setAdapter(myFragmentAdapter);
        // A limit equal to the category count keeps every page alive off screen, so swiped-away
        // pages keep their loaded state.
        homeHeadlineViewpager.setOffscreenPageLimit(indicatorList.size());

        //初始化Indicator
        initMagicIndicator();
    }

    /**
     * 初始化Indicator
     */
    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(context.getResources().getColor(R.color.app_white));
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // With adjust mode off, titles keep their own width and the strip scrolls instead of
        // stretching to fill the row.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setBackgroundColor(context.getResources().getColor(R.color.app_white));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Counts all categories, so the strip has one more tab than the pager has pages.
                return indicatorList == null ? 0 : indicatorList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line is transparent, so the selection shows only through title colour and
                // background.
                indicator.setColors(ContextCompat.getColor(context, R.color.transparent));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setEndInterpolator(new DecelerateInterpolator(0.5f));
                //底部指示器高和宽
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                // Width is raw pixels, unlike the height, which is converted from dip.
                indicator.setLineWidth(50);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(indicatorList.get(index).getTitle());
                //字体大小
                simplePagerTitleView.setTextSize(10);
                simplePagerTitleView.setBackgroundResource(R.drawable.indicator_bc);
                simplePagerTitleView.setGravity(Gravity.CENTER_VERTICAL);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.title_color));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.theme_color));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the tab that is already selected reloads that page.
                        if (category == index) {
                            refreData();
                        }
                        //将最后一个点击单做一个判断，跳转单独的activity
                        if (index == indicatorList.size() - 1) {
                            Router.newIntent(getActivity())
                                    .to(TechHeadlinesActivity.class)
                                    .launch();
                        } else {
                            // Set here as well as in onPageSelected, so category is current even
                            // before the pager reports the change.
                            category = index;
                            homeHeadlineViewpager.setCurrentItem(index);      //滑动切换fragment
                        }
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public float getTitleWeight(Context context, int postion) {
                return 1.0f;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // The divider is a colourless drawable 10dip wide, giving a 10dip gap between titles.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(context, 10);
            }
        });
        // Forwards pager scroll and selection to the indicator, so swiping moves the tab
        // highlight.
        ViewPagerHelper.bind(magicIndicator, homeHeadlineViewpager);
        // If setCurrentId ran before the categories arrived, the jump to carIndex is applied once
        // the pager is built.
        if (isFormCar) {
            homeHeadlineViewpager.setCurrentItem(carIndex);
        }
    }

    @Override
    public void initView(View view, Bundle bundle) {
        // Keeps category in step with swipes, so the forwarding methods reach the visible page.
        homeHeadlineViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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


    //刷新当前页数据
    public void refreData() {
        // Before the categories load the list is empty, so this does nothing.
        if (fragmentList.size() > 0) {
            ((RecommendFragment) fragmentList.get(category)).loadData();
        }
    }

    @OnClick(R.id.iv_down)
    public void dataClick(View view) {
        Intent intent = new Intent(getContext(), IndustryActivity.class);
        // Sends the current index and the full category list; request code 233 is matched in
        // onActivityResult.
        intent.putExtra("INDEX", category);
        intent.putExtra("CATEGORY", categoryBean);
        startActivityForResult(intent, 233);
        //停止播放;
        stopPlay();
    }

    public int getViewTag() {
        int tag = 0;
        // Returns 0 while no pages exist.
        if (fragmentList != null && fragmentList.size() > 0){
            tag = ((RecommendFragment) fragmentList.get(category)).getViewTag();
        }

        return tag;
    }

    /**
     * Expects the pages to exist; unlike getViewTag, there is no size check.
     */
    public void setViewTag(int tag) {
        ((RecommendFragment) fragmentList.get(category)).setViewTag(tag);
    }

    /**
     * Also expects the pages to exist, and returns the list of the current page.
     */
    public RecyclerView getRecycler() {
        return ((RecommendFragment) fragmentList.get(category)).getPlayRecycler();
    }

    public void stopPlay() {
        // Stops the player and removes it from whatever parent holds it, so it can be attached
        // elsewhere later.
        if (videoView != null) {
            videoView.onStop();
            ViewGroup parent = (ViewGroup) videoView.getParent();
            if (parent != null) {
                parent.removeView(videoView);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The returned Unbinder is kept so onDestroyView can clear the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, which is why the network callbacks check getView()
        // first.
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no Intent is ignored.
        if (data != null) {
            switch (requestCode) {
                case 233:
                    // Defaults to 0 if the extra is missing; with 5 categories, 4 opens
                    // TechHeadlinesActivity and 2 shows page 2, with onPageSelected then updating
                    // category.
                    int selectedIndex = data.getIntExtra("selectedIndex", 0);
                    if (selectedIndex == indicatorList.size() - 1) {
                        Router.newIntent(getActivity())
                                .to(TechHeadlinesActivity.class)
                                .launch();
                    } else {
                        homeHeadlineViewpager.setCurrentItem(selectedIndex);
                    }
                    break;
            }
        }
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Categories are requested only on first visibility, not on every view creation.
        getIndictor();
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Stops the current page's video when hidden; this is skipped until pages exist.
        if (!isVisible && fragmentList.size() > 0) {
            ((RecommendFragment) fragmentList.get(category)).stopVideo();
        }
    }

    /**
     * Jumps to carIndex and sets isFormCar so that a later initMagicIndicator jumps too; with no
     * pager, neither the page nor the flag changes.
     */
    public void setCurrentId() {
        if (homeHeadlineViewpager != null) {
            homeHeadlineViewpager.setCurrentItem(carIndex);
            isFormCar = true;
        }
    }
}
