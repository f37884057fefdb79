/*
 * Shows a vehicle news screen with an ad banner, a horizontal auto-polling strip, shortcut entries
 * and a paged feed of content items requested per area. Pull-to-refresh, the footer's load-more
 * and a scroll-distance trigger all call getList, sharing the page counter and the isLoadMore
 * gate. The area comes from a location fix, the city picker result or setRefresh, and each of
 * these ends in refreshLayout.autoRefresh, so the feed reloads from page 1. One shared player view
 * moves between feed rows; the scroll listener and the visibility callback stop it and detach it
 * once its row leaves the screen or the fragment is hidden, and then report how long it played.
 */
package com.mirario.news.fragment.child;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.umeng.analytics.MobclickAgent;
import com.mirario.mylibary.router.Router;
import com.mirario.news.R;
import com.mirario.news.adapter.AutoPollAdapter;
import com.mirario.news.adapter.RecommendAdapter;
import com.mirario.news.api.Api;
import com.mirario.news.app.BaseFragment;
import com.mirario.news.entity.AdvBean;
import com.mirario.news.entity.CarBean;
import com.mirario.news.entity.RecommendListBean;
import com.mirario.news.event.CarFragmentListener;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.ui.CarAskAndQuestionActivity;
import com.mirario.news.ui.CarBrandZoneActivity;
import com.mirario.news.ui.CarModelActivity;
import com.mirario.news.ui.CitySelectedActivity;
import com.mirario.news.util.MyUtils;
import com.mirario.news.util.SPUtils;
import com.mirario.news.widget.AutoPollRecyclerView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_root)
    public RelativeLayout rlRoot;
    @BindView(R.id.recycler_car)
    public RecyclerView recyclerCar;
    private RecommendAdapter adapter;
    /**
     * Player instance taken in initView and given to the adapter; the scroll and visibility
     * handlers stop it and remove it from whatever row currently holds it.
     */
    private AliyunVodPlayerView videoView;
    @BindView(R.id.banner)
    public Banner banner;
    /**
     * Sent as area_id on every list request; it starts as null and is set by setRefresh or by the
     * city picker result.
     */
    public String areaId;
    private String area_name;
    /**
     * Page for the next request: a refresh sets it to 1, and every load-more, whether from the
     * footer or from the scroll trigger, increments it before calling getList.
     */
    private int page = 1;
    private List<RecommendListBean> recomList = new ArrayList<>();
    /**
     * Last visible row from the previous onScrolled call; it starts at 0, so the scroll trigger
     * fires only when the last visible row has moved past its previous value.
     */
    private int _lastItemPosition;
    /**
     * First visible row from the previous onScrolled call; -1 is below any real position, so the
     * first scroll that reports row 0 or more counts as the window moving down.
     */
    private int _firstItemPosition = -1;
    /**
     * Records the last visible row each time the scroll state changes.
     */
    private int lastItemIndex;
    /**
     * Gate for the scroll-driven load-more: cleared when that trigger fires, set again by a
     * refresh or by a non-empty later page, so an empty later page leaves the trigger off until
     * the next refresh.
     */
    private boolean isLoadMore = true;
    private AutoPollAdapter autoPollAdapter;
    @BindView(R.id.recycler)
    public AutoPollRecyclerView recycler;
    @BindView(R.id.tv_location)
    public TextView tvLocation;
    private CarFragmentListener mListener;
    @BindView(R.id.ll_ask)
    public LinearLayout llAsk;
    @BindView(R.id.ll_model)
    public LinearLayout llModel;
    @BindView(R.id.ll_rider)
    public LinearLayout llRider;
    @BindView(R.id.ll_brand)
    public LinearLayout llBrand;
    @BindView(R.id.ll_video)
    public LinearLayout llVideo;

    @BindView(R.id.tv_pingpai)
    public TextView tvPingpai;
    public AMapLocationClient mLocationClient = null;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;

    private int advTime = 3000;
    /**
     * Backing list for the horizontal auto-polling strip through autoPollAdapter.
     */
    private List<AdvBean> mCarList = new ArrayList<>();

    public Unbinder unbinder;
    @BindView(R.id.tv_adv_title)
    public TextView tvAdvTitle;
    /**
     * images and titles run parallel to advList: the response fills all three from the same ad
     * list in the same order, so a banner click position indexes advList directly.
     */
    private List<String> images = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private List<AdvBean> advList = new ArrayList<>();
    /**
     * On success it removes every occurrence of a fixed suffix from the city name, shows it,
     * stores it as AREANAME, stops the client and refreshes. On failure it shows an error text and
     * still refreshes, so the feed loads with the areaId and area_name already set. A null
     * location is ignored.
     */
    private AMapLocationListener mAMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {

                    area_name = amapLocation.getCity().replace("市", "");
                    tvLocation.setText(amapLocation.getCity().replace("市", ""));
                    //定位成功回调信息，设置相关消息
                    SPUtils.getInstance().put("AREANAME", area_name);
                    /*停掉定位*/
                    mLocationClient.stopLocation();
                    /*数据加载*/
                    refreshLayout.autoRefresh();
                } else {
                    //定位失败
                    Log.e("高德地图", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                    tvLocation.setText("定位失败，请重新定位");
                    refreshLayout.autoRefresh();
                }
            }
        }
    };

    public CarFragment() {
    }

    /**
     * Every use of mListener checks for null, so an instance built by the no-argument constructor
     * simply skips the firstInto calls.
     */
    @SuppressLint("ValidFragment")
    public CarFragment(CarFragmentListener mListener) {
        this.mListener = mListener;
    }

    /**
     * The location view opens the city picker with request code 241, which onActivityResult
     * matches; three entries open activities through Router; the rider and video entries only pass
     * 1 or 2 to the listener's firstInto.
     */
    @OnClick({R.id.tv_location, R.id.ll_ask, R.id.ll_brand, R.id.ll_model, R.id.ll_rider, R.id.ll_video})
    public void carClick(View view) {
        switch (view.getId()) {
            case R.id.tv_location:
                Intent intent = new Intent();
                intent.setClass(getContext(), CitySelectedActivity.class);
                startActivityForResult(intent, 241);
                break;
            case R.id.ll_ask:
                Router.newIntent(getActivity())
                        .to(CarAskAndQuestionActivity.class)
                        .launch();
                break;
            case R.id.ll_brand:
                Router.newIntent(getActivity())
                        .to(CarBrandZoneActivity.class)
                        .launch();
                break;
            case R.id.ll_model:
                Router.newIntent(getActivity())
                        .to(CarModelActivity.class)
                        .launch();
                break;
            case R.id.ll_rider:
                if (mListener != null) {
                    mListener.firstInto(1);
                }
                break;
            case R.id.ll_video:
                if (mListener != null) {
                    mListener.firstInto(2);
                }
                break;

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_car;
    }

    @Override
    public void initView(View view, Bundle saveInstanceState) {
        // The same player instance is passed to the adapter below and is stopped by the scroll and
        // visibility handlers.
        videoView = AliyunVodPlayerView.getInstance(activity);
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        // The footer's load-more does not check isLoadMore; a refresh resets page to 1 and reopens
        // the scroll trigger before requesting.
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshLayout) {
                page++;
                getList(areaId);
            }

            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                page = 1;
                isLoadMore = true;
                getList(areaId);
            }
        });
        //设置图片加载器
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        //设置banner样式
        banner.setBannerStyle(5);
        //设置是否允许自动轮播
        banner.isAutoPlay(false);
        //设置轮播图片
        banner.setImages(images);
        //设置轮播标题
        banner.setBannerTitles(titles);
        //设置指示器位置
        banner.setIndicatorGravity(7);
        //设置点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(final int position) {
                MyUtils.goToAdv(advList.get(position), getActivity());
            }
        });
        banner.start();

        // The adapter reads recomList itself, so getList edits that same list in place and then
        // calls notifyDataSetChanged.
        adapter = new RecommendAdapter(getActivity(), recomList, rlRoot, "", videoView, "");
        recyclerCar.setLayoutManager(new LinearLayoutManager(context));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider));
        recyclerCar.addItemDecoration(itemDecoration);
        recyclerCar.setItemAnimator(new DefaultItemAnimator());
        recyclerCar.setAdapter(adapter);
        recyclerCar.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //当前屏幕看到的子item中最后一个的position
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    Log.i("XIANJIWANGLOGChanged", lastVisibleItemPosition + "");
                    lastItemIndex = lastVisibleItemPosition;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    //当前屏幕看到的子item中最后一个的position
                    int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    // Example: with 20 rows loaded, the trigger fires only when the last visible
                    // row is exactly 12 and was below 12 on the previous call, that is, while
                    // moving down; lists of 14 rows or fewer load only through the footer.
                    if (recomList != null && recomList.size() > 14) {
                        //判断滑动到距离底部8个位置时，进行加载
                        if (lastVisibleItemPosition == recomList.size() - 8) {
                            if (_lastItemPosition < lastVisibleItemPosition) {
                                if (isLoadMore) {
                                    // Cleared before the request so further scroll events at the
                                    // same row cannot start another page before the response
                                    // arrives.
                                    isLoadMore = false;
                                    //加载更多数据
                                    page++;
                                    getList(areaId);
                                }
                            }
                        }
                    }
                    // The first visible row moved down, so the rows that were above the new
                    // first row have left the top. If one of them holds the playing video, stop
                    // and detach it.
                    if (_firstItemPosition < firstVisibleItemPosition) {
                        //当前屏幕看到的子item中第一个的position
                        //滚动时判断当前播放位置是否在屏幕内
                        int playPosition = adapter.getPlayPosition();
                        // Example: previous window 3..8 and new window 5..10, so only a playing
                        // row 3 or 4 has scrolled off the top.
                        if (playPosition >= _firstItemPosition && playPosition < firstVisibleItemPosition) {
                            if (videoView != null) {
                                videoView.onStop();
                                //移除videoview，当不可见时，暂停播放
                                ViewGroup viewGroup = (ViewGroup) videoView.getParent();
                                if (viewGroup != null) {
                                    viewGroup.removeView(videoView);
                                    //播放暂停时发送停留事件
                                    recordPlayTime(recomList.get(playPosition).getId());
                                }
                            }
                        }
                    } else if (_lastItemPosition > lastVisibleItemPosition) {
                        //当前屏幕看到的子item中最后一个的position
                        //滚动时判断当前播放位置是否在屏幕内
                        int playPosition = adapter.getPlayPosition();
                        if (playPosition > lastVisibleItemPosition && playPosition <= _lastItemPosition) {
                            if (videoView != null) {
                                videoView.onStop();
                                //移除videoview，当不可见时，暂停播放
                                ViewGroup viewGroup = (ViewGroup) videoView.getParent();
                                if (viewGroup != null) {
                                    viewGroup.removeView(videoView);
                                    //播放暂停时发送停留事件
                                    recordPlayTime(recomList.get(playPosition).getId());
                                }
                            }
                        }
                    }
                    // The window is stored after every scroll, also when it only grew.
                    _firstItemPosition = firstVisibleItemPosition;
                    _lastItemPosition = lastVisibleItemPosition;
                }
            }
        });
        // Horizontal strip: the snap helper settles on a single item after a swipe, and nested
        // scrolling is off so the strip does not take part in the parent's scrolling.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler.setLayoutManager(mLayoutManager);
        recycler.setNestedScrollingEnabled(false);
        LinearSnapHelper mSnapHelper = new LinearSnapHelper();
        mSnapHelper.attachToRecyclerView(recycler);
        autoPollAdapter = new AutoPollAdapter(activity, mCarList);
        recycler.setAdapter(autoPollAdapter);

    }

    @Override
    public void onFragmentVisibleChange(final boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            recycler.start(advTime);
            MobclickAgent.onPageStart("首页_汽车");
        } else {
            recycler.stop();
            MobclickAgent.onPageEnd("首页_汽车");
            if (videoView != null) {
                videoView.onStop();
                //移除videoview，当不可见时，暂停播放
                ViewGroup viewGroup = (ViewGroup) videoView.getParent();
                if (viewGroup != null) {
                    viewGroup.removeView(videoView);
                    //播放暂停时发送停留事件
                    recordPlayTime(recomList.get(adapter.getPlayPosition()).getId());
                }
            }
        }
    }

    /**
     * lazyLoad.
     */
    public void loadData() {
        refreshLayout.autoRefresh();
    }

    /**
     * 播放暂停时发送停留事件
     *
     * @param content_id
     */
    private void recordPlayTime(final String content_id) {
        // A start time of 0 means no start was recorded, so nothing is sent. Otherwise the elapsed
        // time is cut to whole seconds: a start 12,500 ms ago gives stay_time 12.
        long startTime = adapter.getStartTime();
        if (startTime != 0) {
            long playTime = (System.currentTimeMillis() - startTime) / 1000;
            Log.i("XIANJIWANGLOG停留时长", playTime + "");
            Map<String, String> params = new HashMap<>();
            params.put("api_origin", "2");
            params.put("content_type", "2");
            params.put("token", SPUtils.getInstance().getString("TOKEN"));
            params.put("version", SPUtils.getInstance().getString("VERSION"));
            params.put("content_id", content_id);
            params.put("stay_time", playTime + "");
            params.put("action", "3");
            // The response handler is empty, so the report's result is not used.
            Api.getApiService().postStayTime(params).enqueue(new RequestCallBack(false, activity) {
                @Override
                public void onResponse() {

                }
            });
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Binds the @BindView fields to the view the base class returns; unbinder releases them in
        // onDestroyView, and the bound views must not be used after that.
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 241, the one sent by the location click, is handled, and a null Intent changes
        // nothing.
        switch (requestCode) {
            case 241:
                if (data != null) {
                    String cityName = data.getStringExtra("CITYNAME");
                    String cityId = data.getStringExtra("CITYID");
                    tvLocation.setText(cityName);
                    area_name = cityName;
                    // An empty city id clears areaId for the request and the stored AREAID.
                    if (!TextUtils.isEmpty(cityId)) {
                        areaId = cityId;
                    } else {
                        areaId = "";
                    }
                    SPUtils.getInstance().put("AREAID", areaId);
                    /*提交首页刷新数据请求*/
                    refreshLayout.autoRefresh();
                    SPUtils.getInstance().put("AREANAME", cityName);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Lets the host set the area from outside. tvLocation is written directly, so the views must
     * already be bound; the refresh then requests page 1 with the new values.
     */
    public void setRefresh(String areaI, String area_name) {
        this.areaId = areaI;
        this.area_name = area_name;
        tvLocation.setText(area_name);
        refreshLayout.autoRefresh();
    }

    public interface carClickListener {
        void carClick(int tag);
    }

    /*获取内容列表*/
    private void getList(String areaId) {
        Map<String, String> params = new HashMap<>();
        params.put("token", SPUtils.getInstance().getString("TOKEN"));
        params.put("api_origin", "2");
        params.put("page", page + "");
        params.put("version", SPUtils.getInstance().getString("VERSION"));
        params.put("area_id", areaId);
        params.put("area_name", area_name);
        // Captured so the response is handled as the page it asked for, even if page has moved on
        // since, for example through another load-more.
        final int reqPage = page;
        Api.getApiService().getNewCarList(params).enqueue(new RequestCallBack<CarBean>(false, activity, refreshLayout) {
            @Override
            public void onResponse() {
                if (data != null) {
                    // A missing or empty ad list keeps the banner's previous contents.
                    if (data.getAd_list() != null && data.getAd_list().size() > 0) {
                        advList.clear();
                        images.clear();
                        titles.clear();
                        advList.addAll(data.getAd_list());
                        for (AdvBean advBean : data.getAd_list()) {
                            images.add(advBean.getAdimgurl());
                            titles.add(advBean.getAdgo_title());
                        }
                        banner.setImages(images);
                        banner.setBannerTitles(titles);
                        banner.start();
                    }

                    // Page 1 replaces the list; later pages append to it. An empty later page
                    // leaves the list as it is; an empty page 1 clears it.
                    if (data.getContent_list() != null && data.getContent_list().size() > 0) {
                        if (reqPage == 1) {
                            recomList.clear();
                            refreshLayout.setEnableLoadmore(true);
                            if (data.getContent_list().size() <= 0) {
                                refreshLayout.setEnableLoadmore(false);
                            }
                        } else {
                            if (data.getContent_list().size() == 0) {
                                refreshLayout.finishLoadmoreWithNoMoreData();
                                isLoadMore = false;
                            } else {
                                isLoadMore = true;
                            }
                        }
                        recomList.addAll(data.getContent_list());
                        adapter.notifyDataSetChanged();
                    } else if (reqPage == 1) {
                        recomList.clear();
                        refreshLayout.setEnableLoadmore(false);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

        });
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        if (mListener != null) {
            mListener.firstInto(0);
        }
    }

    /**
     * Sets privacy consent as shown and agreed before building the client, then requests a
     * high-accuracy fix that is delivered to mAMapLocationListener.
     */
    private void getLocation() {
        try {
            AMapLocationClient.updatePrivacyAgree(getActivity().getApplicationContext(), true);
            AMapLocationClient.updatePrivacyShow(getActivity().getApplicationContext(), true, true);
            //初始化定位
            mLocationClient = new AMapLocationClient(activity.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        //设置定位回调监听
        mLocationClient.setLocationListener(mAMapLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Only one fix per start; the listener also stops the client itself after a success.
        mLocationOption.setOnceLocation(true);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The client exists only if getLocation has run, so the client is released only when it
        // was created.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }

    public int getViewTag() {
        // Returns 0 before initView creates the adapter.
        if (adapter != null) {
            return adapter.getTag();
        } else {
            return 0;
        }
    }

    public void setViewTag(int tag) {
        // initView must have run first, because adapter is used here without a null check.
        adapter.setTag(tag);
    }

    /**
     * Returns the main feed list, not the horizontal strip.
     */
    public RecyclerView getPlayRecycler() {
        return recyclerCar;
    }
}
