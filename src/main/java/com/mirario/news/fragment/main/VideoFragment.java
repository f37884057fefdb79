/*
 * Hosts a tabbed video feed. It fetches the list of interest categories, builds one
 * VideoChildFragment per category inside a ViewPager, and draws a MagicIndicator title strip bound
 * to that pager. The shared field category holds the selected tab index: the title click handler,
 * the page-change listener and the result from IndustryActivity update it, and the public
 * accessors forward to the child fragment at that index. Tabs load only in onFragmentFirstVisible,
 * so those accessors need the list filled first. An injected AliyunVodPlayerView is stopped and
 * detached when the category picker opens.
 */
package com.mirario.news.fragment.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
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

import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.mirario.news.R;
import com.mirario.news.adapter.IndicateAdapter;
import com.mirario.news.api.Api;
import com.mirario.news.app.BaseFragment;
import com.mirario.news.entity.CategoryBean;
import com.mirario.news.entity.InterestBean;
import com.mirario.news.entity.PropertyBean;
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

public class VideoFragment extends BaseFragment {


    /**
     * Set in onCreateView and released in onDestroyView; the binding throws if it is unbound
     * twice.
     */
    public Unbinder unbinder;

    //Indicator
    @BindView(R.id.magic_indicator)
    public MagicIndicator magic;
    @BindView(R.id.video_viewpager)
    public ViewPager videoViewpager;
    @BindView(R.id.rl_root)
    public RelativeLayout rlRoot;

    @BindView(R.id.rl_indicator)
    public RelativeLayout rlIndicator;
    /**
     * 指示器相关数据
     */
    private List<InterestBean> indicatorList = new ArrayList<>();
    /**
     * Index-aligned with indicatorList, so page i shows the category at indicatorList position i.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private IndicateAdapter myFragmentAdapter;
    /**
     * Selected tab index, shared by the title clicks, the page listener, the picker result and
     * every accessor below; it starts at 0 to match setCurrentItem(0).
     */
    private int category = 0;
    /**
     * Shared player view that stopPlay halts and detaches; only the one-argument constructor sets
     * it.
     */
    private AliyunVodPlayerView videoView;

    private CategoryBean categoryBean;

    /**
     * Android recreates fragments through the no-arg constructor, so after recreation videoView
     * stays null and stopPlay does nothing.
     */
    @SuppressLint("ValidFragment")
    public VideoFragment(AliyunVodPlayerView video) {
        this.videoView =video;
    }

    public VideoFragment(){
    }

    @Override
    public void handleArguments(Bundle bundle) {
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_order;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated views and the iv_down click to this fragment; the returned Unbinder
        // is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Requests the category list with the stored token and version. On failure, a reload popup
     * lets the user repeat the same request. On success, the results are appended to
     * indicatorList, and the tabs are built only if at least one category arrived.
     */
    private void getIndictor() {
        Map<String,String> map =new HashMap<>();
        map.put("token",SPUtils.getInstance().getString("TOKEN"));
        map.put("version",SPUtils.getInstance().getString("VERSION"));
        Api.getApiService().getInterestList(map).enqueue(new RequestCallBack<List<InterestBean>>(true,getActivity()) {
            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);
                MyUtils.showReoadPop(getActivity(), rlRoot, new MyUtils.DialogButtonListener() {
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
                if(data!=null){
                    // Appends rather than replaces; from the empty start, 4 returned categories
                    // give 4 entries and later 4 pages.
                    indicatorList.addAll(data);
                    if (indicatorList.size()>0){
                        initFragment();
                    }

                }
            }
        });

    }

    /**
     * Turns each category into two things. One is a PropertyBean (id and title) collected into
     * categoryBean for the picker screen. The other is a VideoChildFragment built from the same
     * id. Both lists keep the tab order.
     */
    private void initFragment() {
        List<PropertyBean> list = new ArrayList<>();
        for (int i = 0; i < indicatorList.size(); i++) {
            PropertyBean bean = new PropertyBean();
            bean.setId(indicatorList.get(i).getId());
            bean.setName(indicatorList.get(i).getTitle());
            list.add(bean);
            VideoChildFragment videoChildFragment = new VideoChildFragment(indicatorList.get(i).getId(), "");
            fragmentList.add(videoChildFragment);
        }
        categoryBean = new CategoryBean();
        categoryBean.setCategory( list);
        // Resets the selection to the first tab, matching setCurrentItem(0) below.
        category = 0;
        myFragmentAdapter = new IndicateAdapter(getChildFragmentManager(), fragmentList);
        videoViewpager.setAdapter(myFragmentAdapter);
        videoViewpager.setCurrentItem(0);
        // A limit equal to the tab count keeps every child page alive. With 5 tabs and a limit of
        // 5, swiping from tab 0 to tab 4 never destroys a page, so each child keeps what it has
        // loaded.
        videoViewpager.setOffscreenPageLimit(indicatorList.size());
        // Runs after the adapter is set, so the title strip and the pager cover the same pages.
        initMagicIndicator();

    }


    /**
     * 配置指示器
     */
    private void initMagicIndicator() {
        magic.setBackgroundColor(context.getResources().getColor(R.color.app_white));
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // With adjust mode off, titles keep their own width in a scrollable row instead of being
        // stretched to share the strip's width.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setBackgroundColor(context.getResources().getColor(R.color.app_white));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The title count follows indicatorList, which equals the page count built in
                // initFragment.
                return indicatorList == null ? 0 : indicatorList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(ContextCompat.getColor(context, R.color.theme_color));
                // An accelerating start and a decelerating end move the line's two edges at
                // different speeds during a swipe, so the line stretches and then contracts.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                // MODE_EXACTLY uses the fixed line width set below, 50 raw pixels, while the
                // height is converted from 2dp.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setEndInterpolator(new DecelerateInterpolator(0.5f));
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(50);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(indicatorList.get(index).getTitle());
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.title_color));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.theme_color));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the tab that is already selected reloads that tab's content
                        // through refreData; any tap then selects the tapped page.
                        if (category == index) {
                            refreData();
                        }
                        // Set before setCurrentItem; onPageSelected writes the same index again
                        // when the page actually changes.
                        category = index;
                        videoViewpager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }
        });
        magic.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable with no color set is transparent, so with SHOW_DIVIDER_MIDDLE it only
        // adds 2dp of blank space between neighbouring titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(context, 2);
            }
        });
        // Forwards the pager's scroll and selection events to the indicator, so the line and the
        // title colors follow swipes.
        ViewPagerHelper.bind(magic, videoViewpager);
    }



    /**
     * Reloads the child fragment of the selected tab; it does nothing before the tabs exist.
     */
    public void refreData() {
        if (fragmentList.size() > 0) {
            ((VideoChildFragment) fragmentList.get(category)).loadData();
        }
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        // Keeps category equal to the shown page when the user swipes, not only when a title is
        // tapped.
        videoViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
     * Shows or removes the title strip container; GONE also frees the layout space it took.
     */
    public void setMicVisible(boolean isShow) {
        if (isShow) {
            rlIndicator.setVisibility(View.VISIBLE);
        } else {
            rlIndicator.setVisibility(View.GONE);
        }
    }





    /**
     * 打开分类页面并停止播放
     */
    @OnClick(R.id.iv_down)
    public void dataClick(View v) {
        // The picker receives the current tab index and the category list, and categoryBean is
        // still null if the tabs have not loaded. Request code 233 is matched in onActivityResult.
        Intent intent = new Intent(getContext(), IndustryActivity.class);

        intent.putExtra("INDEX", category);
        intent.putExtra("CATEGORY", categoryBean);
        startActivityForResult(intent, 233);
        // The shared player is stopped and detached while the picker is open.
        stopPlay();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent, such as when the picker finishes without setting one, is
        // ignored.
        if (data == null) {
            return;
        } else {
            switch (requestCode) {
                case 233:
                    // A missing extra falls back to tab 0. Moving the pager fires onPageSelected,
                    // which updates category when the page changes.
                    int selectedIndex = data.getIntExtra("selectedIndex", 0);
                    videoViewpager.setCurrentItem(selectedIndex);

                    break;
            }
        }

    }

    /**
     * Precondition: the tabs are loaded. On an empty fragmentList, get(category) throws
     * IndexOutOfBoundsException.
     */
    public VideoChildFragment getChildFrag() {

        return (VideoChildFragment) fragmentList.get(category);
    }

    /**
     * Same precondition as getChildFrag; it returns the list view of the selected tab's child.
     */
    public RecyclerView getRecycler() {
        return ((VideoChildFragment) fragmentList.get(category)).getRecycler();
    }

    /**
     * Same precondition as getChildFrag; the tag is stored on the selected child only.
     */
    public void setViewTag(int viewTag) {
        ((VideoChildFragment) fragmentList.get(category)).setViewTag(viewTag);
    }

    /**
     * Returns 1 until the tabs exist, otherwise the view tag of the selected child.
     */
    public int getViewTag() {
        if (fragmentList == null) {
            return 1;
        } else if (fragmentList.size() > 0) {
            return ((VideoChildFragment) fragmentList.get(category)).getViewTag();
        } else {
            return 1;
        }
    }


    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The tab list is fetched here rather than at view creation, so the network request waits
        // until this callback.
        getIndictor();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, which stay null until onCreateView binds again.
        unbinder.unbind();
    }


    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);

        // When this fragment is hidden, only the selected tab's video is stopped; before the tabs
        // load there is nothing to stop.
        if (!isVisible && fragmentList.size() > 0) {
            ((VideoChildFragment) fragmentList.get(category)).stopVideo();
        }
    }


    /**
     * 停止播放并移除播放器视图
     */
    public void stopPlay() {
        if (videoView != null) {
            videoView.onStop();
            // A view can have only one parent, so removing it lets the same player be attached
            // somewhere else later.
            ViewGroup parent = (ViewGroup) videoView.getParent();
            if (parent != null) {
                parent.removeView(videoView);
            }
        }
    }


}
