/*
 * Hosts a tabbed video feed. On first visibility it requests the interest list using the stored
 * token and version, builds one VideoChildFragment per entry into a ViewPager, and draws a
 * MagicIndicator tab strip bound to that pager. The field category tracks the selected page;
 * swipes and tab clicks update it, and several methods (getRecycler, refreData, getViewTag,
 * setViewTag, the hide handler) use it to index fragmentList. The drop-down button opens
 * IndustryActivity with the current index and categories and stops the shared player, and the
 * chosen index comes back through onActivityResult. Views are bound with ButterKnife in
 * onCreateView and released in onDestroyView.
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
import com.mirario.news.R;
import com.mirario.news.adapter.IndicateAdapter;
import com.mirario.news.api.Api;
import com.mirario.news.app.BaseFragment;
import com.mirario.news.entity.CategoryBean;
import com.mirario.news.entity.InterestBean;
import com.mirario.news.entity.PropertyBean;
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

public class VideoHomeFragment extends BaseFragment {

    /**
     * onPageSelected and tab clicks keep this in step with the pager, and it is the index into
     * fragmentList, so it must stay below that list's size.
     */
    private int category = 0;//当前选中的item位置
    @BindView(R.id.magic_indicator)
    public MagicIndicator magic;//指示器
    @BindView(R.id.iv_down)
    public ImageView ivDown;//下拉键
    @BindView(R.id.video_viewpager)
    public ViewPager videoViewpager;//分页
    @BindView(R.id.ll_root)
    public LinearLayout ll_root;
    public Unbinder unbinder;
    /**
     * initFragment sets this to the last index whose title equals "汽车". It stays 0 when no title
     * matches.
     */
    private int carIndex;//汽车标签所在索引

    private List<InterestBean> indicatorList = new ArrayList<>();//指示器名称
    private List<Fragment> fragmentList = new ArrayList<>();//显示的fragmentList
    private CategoryBean categoryBean;//分类信息
    private IndicateAdapter myFragmentAdapter;//适配器
    /**
     * setCurrent sets this so that initMagicIndicator, which runs only after the list arrives, can
     * apply the carIndex selection again.
     */
    private boolean isFormCar = false;//是否要选中汽车标签

    private AliyunVodPlayerView videoView;


    /**
     * Stores the given player, although initView later replaces it with the instance from
     * AliyunVodPlayerView.getInstance.
     */
    @SuppressLint("ValidFragment")
    public VideoHomeFragment(AliyunVodPlayerView videoView) {
        this.videoView = videoView;
    }

    public VideoHomeFragment() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_home;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        // Replaces any player passed to the constructor with the activity's instance, which
        // stopPlay later stops and detaches.
        videoView = AliyunVodPlayerView.getInstance(activity);
        videoViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // Only the settled page is recorded. The scroll callbacks stay empty.
                category = position;
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 下拉列表点击事件
     */
    @OnClick(R.id.iv_down)
    public void dataClick(View view) {
        Intent intent = new Intent(getContext(), IndustryActivity.class);
        // Passes the current tab index and the category list. The reply comes back in
        // onActivityResult under the same request code, 235.
        intent.putExtra("INDEX", category);
        intent.putExtra("CATEGORY", categoryBean);
        startActivityForResult(intent, 235);
        // Stops playback and removes the player view from its parent before the other screen
        // opens.
        stopPlay();
    }

    public RecyclerView getRecycler() {
        // Precondition: fragmentList must already be filled by initFragment, because get(category)
        // on an empty list throws. The cast relies on every entry being a VideoChildFragment.
        VideoChildFragment fragment = (VideoChildFragment) fragmentList.get(category);
        return fragment.getRecycler();
    }

    /**
     * 获取顶部导航信息
     */
    private void getIndictor() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        Api.getApiService().getInterestList(map).enqueue(new RequestCallBack<List<InterestBean>>(true, getActivity()) {
            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);
                // On failure this shows a reload popup anchored to ll_root. Confirm calls
                // getIndictor again, so the user can retry as many times as they like, and cancel
                // does nothing.
                MyUtils.showReoadPop(VideoHomeFragment.this.getActivity(), ll_root, new MyUtils.DialogButtonListener() {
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
                if (null != data) {
                    // Entries are appended and the list is not cleared first, so each successful
                    // response adds its items after any earlier ones.
                    indicatorList.addAll(data);
                    // Pages are built only for a non-empty list, but the indicator is set up
                    // either way and simply shows no tabs when the list is empty.
                    if (indicatorList.size() > 0) {
                        initFragment();
                    }
                    initMagicIndicator();
                }
            }
        });
    }

    /**
     * 初始化fragmentList
     */
    private void initFragment() {
        List<PropertyBean> propertyBeanList = new ArrayList<>();
        for (int i = 0; i < indicatorList.size(); i++) {
            PropertyBean bean = new PropertyBean();
            bean.setId(indicatorList.get(i).getId());
            bean.setName(indicatorList.get(i).getTitle());
            propertyBeanList.add(bean);
            // When several titles match, the last one wins because the loop keeps overwriting
            // carIndex.
            if ("汽车".equals(indicatorList.get(i).getTitle())) {
                carIndex = i;
            }
            // Each child receives its entry's id and an empty string. Page i therefore corresponds
            // to indicatorList entry i.
            VideoChildFragment fragment = new VideoChildFragment(indicatorList.get(i).getId(), "");
            fragmentList.add(fragment);
        }
        categoryBean = new CategoryBean();
        categoryBean.setCategory(propertyBeanList);
        // Resets the selection to the first page, because a freshly set adapter starts at page 0.
        category = 0;
        myFragmentAdapter = new IndicateAdapter(getChildFragmentManager(), fragmentList);
        videoViewpager.setAdapter(myFragmentAdapter);
        // The limit equals the tab count, so every page on either side of the current one stays
        // alive once created. For example, with 6 tabs no child is destroyed when switching.
        videoViewpager.setOffscreenPageLimit(indicatorList.size());
    }

    /**
     * 初始化指示器
     */
    private void initMagicIndicator() {
        magic.setBackgroundColor(context.getResources().getColor(R.color.app_white));
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // With adjust mode off the titles keep their own width and the strip scrolls horizontally,
        // instead of being squeezed to the screen width.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setBackgroundColor(context.getResources().getColor(R.color.app_white));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return indicatorList == null ? 0 : indicatorList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(indicatorList.get(index).getTitle());
                simplePagerTitleView.setTextSize(10);
                simplePagerTitleView.setBackgroundResource(R.drawable.indicator_bc);
                simplePagerTitleView.setGravity(Gravity.CENTER_VERTICAL);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.title_color));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.theme_color));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sets category right away on click, before the pager reports the page
                        // through onPageSelected.
                        category = index;
                        videoViewpager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line is drawn in the transparent colour, so the selected tab shows only
                // through its selected text colour and its background drawable.
                indicator.setColors(ContextCompat.getColor(context, R.color.transparent));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setEndInterpolator(new DecelerateInterpolator(0.5f));
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                // MODE_EXACTLY draws a line of this fixed width, given in pixels. Unlike the 2dp
                // height, it is not converted from dp.
                indicator.setLineWidth(50);
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1;
            }
        });
        magic.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Places a divider between adjacent titles. A ColorDrawable with no colour set is
        // transparent, so the divider only adds 10dp of spacing through getIntrinsicWidth.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(VideoHomeFragment.this.context, 10);
            }
        });
        // Links the indicator to the pager so that scrolling and selection move the tab highlight
        // together.
        ViewPagerHelper.bind(magic, videoViewpager);
        // Applies a car selection that setCurrent requested before the pages existed.
        if (isFormCar) {
            videoViewpager.setCurrentItem(carIndex);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when IndustryActivity finishes without a result intent, and then nothing
        // changes. resultCode is not checked.
        if (null != data) {
            if (requestCode == 235) {
                // Falls back to page 0. setCurrentItem then fires onPageSelected, which updates
                // category.
                int selectedIndex = data.getIntExtra("selectedIndex", 0);
                videoViewpager.setCurrentItem(selectedIndex);
            }
        }
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The interest list is fetched the first time the fragment becomes visible, not in
        // initView.
        getIndictor();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds only after BaseFragment has inflated the layout. The returned Unbinder is released
        // in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 刷新
     */
    public void refreData() {
        // Does nothing until the pages exist. Otherwise it reloads only the currently selected
        // child.
        if (fragmentList.size() > 0) {
            VideoChildFragment fragment = (VideoChildFragment) fragmentList.get(category);
            fragment.loadData();
        }

    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // When the fragment is hidden, only the selected child's video is stopped.
        if (!isVisible) {
            if (fragmentList.size() > 0) {
                VideoChildFragment fragment = (VideoChildFragment) fragmentList.get(category);
                fragment.stopVideo();
            }
        }
    }

    /**
     * Has the same precondition as getRecycler: fragmentList must be non-empty.
     */
    public int getViewTag() {
        VideoChildFragment fragment = (VideoChildFragment) fragmentList.get(category);
        return fragment.getViewTag();
    }

    public void setViewTag(int viewTag) {
        VideoChildFragment fragment = (VideoChildFragment) fragmentList.get(category);
        fragment.setViewTag(viewTag);
    }

    public void setCurrent() {
        // The flag is set first so that, if the data has not loaded yet, initMagicIndicator
        // applies carIndex again once the tabs are built.
        isFormCar = true;
        videoViewpager.setCurrentItem(carIndex);
    }

    public void stopPlay() {
        if (videoView != null) {
            videoView.onStop();
            // The player view is removed from whichever parent currently holds it. A view with no
            // parent is left as is.
            ViewGroup parent = (ViewGroup) videoView.getParent();
            if (parent != null) {
                parent.removeView(videoView);
            }
        }
    }
}
