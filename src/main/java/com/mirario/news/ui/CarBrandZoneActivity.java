/*
 * Shows a brand zone screen: a horizontal auto-scrolling strip of ads above a vertical list of car
 * entries, both filled from one paged network request. initView sets up the refresh layout, the
 * two lists and their adapters, then sends the first request. Each response replaces the ads and
 * cars on page 1 and appends cars on later pages. The ad strip starts on resume and stops on
 * pause.
 */
package com.mirario.news.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.mirario.mylibary.router.Router;
import com.mirario.news.R;
import com.mirario.news.adapter.AutoPollAdapter;
import com.mirario.news.adapter.CarDetailAdapter;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.entity.AdvBean;
import com.mirario.news.entity.CarDetails;
import com.mirario.news.entity.CarDetailsBean;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.util.SPUtils;
import com.mirario.news.widget.AutoPollRecyclerView;
import com.mirario.news.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarBrandZoneActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.recycler)
    public AutoPollRecyclerView recycler;
    @BindView(R.id.recycler_car)
    public RecyclerView recyclerCar;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    /**
     * Backing list shared with autoPollAdapter; it is refilled in place so the adapter keeps the
     * same list object.
     */
    private List<AdvBean> mCarList = new ArrayList<>();
    private AutoPollAdapter autoPollAdapter;
    public CarDetailAdapter carAdapter;
    /**
     * Backing list shared with carAdapter; cleared on page 1 and appended to on later pages.
     */
    private List<CarDetailsBean> carDetailsList = new ArrayList<>();
    /**
     * Set to 1 on pull-to-refresh and raised by one on load-more. It is read again when the
     * response arrives to decide between replacing and appending.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_brand_zone;
    }

    /**
     * Search opens SearchActivity; back finishes the current activity through the App singleton.
     */
    @OnClick({R.id.rl_back, R.id.iv_search})
    public void zoneClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                Router.newIntent(this)
                        .to(SearchActivity.class)
                        .launch();
                break;
            case R.id.rl_back:
                App.getInstance().finishCurrentActivity();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @BindView(R.id.iv_more)
    public ImageView ivMore;
    @BindView(R.id.iv_search)
    public ImageView ivSearch;

    @Override
    public void initView() {
        tvTitle.setVisibility(View.VISIBLE);
        ivSearch.setVisibility(View.VISIBLE);
        tvTitle.setText("品牌专区");
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshLayout.setEnableRefresh(true);
        // With load-more switched off, only pull-to-refresh triggers further requests from this
        // layout.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                getList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //下拉刷新
                page = 1;
                getList(false);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler.setLayoutManager(layoutManager);
        recycler.setNestedScrollingEnabled(false);
        LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        linearSnapHelper.attachToRecyclerView(recycler);
        autoPollAdapter = new AutoPollAdapter(this, mCarList);
        recycler.setAdapter(autoPollAdapter);


        recyclerCar.setLayoutManager(new LinearLayoutManager(this));
        recyclerCar.addItemDecoration(new SpaceItemDecoration(12));
        // 禁用动画
        recyclerCar.getItemAnimator().setChangeDuration(0L);
        carAdapter = new CarDetailAdapter(this, carDetailsList);
        recyclerCar.setAdapter(carAdapter);
        // Loads page 1 with true for the callback flag, after both adapters exist so the response
        // can notify them.
        getList(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the ad strip each time the screen returns to the foreground; onPause stops it.
        recycler.start(3000);

    }

    @Override
    public void onPause() {
        super.onPause();
        recycler.stop();
    }

    /**
     * Sends the stored TOKEN and VERSION preferences plus the current page, and hands isshow and
     * the refresh layout to RequestCallBack.
     */
    private void getList(final boolean isshow) {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("api_origin", "2");
        map.put("page", page + "");
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        Api.getApiService().getCarListZone(map).enqueue(new RequestCallBack<CarDetails>(isshow, CarBrandZoneActivity.this, refreshLayout) {
            @Override
            public void onResponse() {
                // A null payload leaves both lists unchanged.
                if (data != null) {
                    // For example, a refresh returning 10 cars leaves exactly 10, and a following
                    // page 2 with 10 more leaves 20.
                    if (page == 1) {
                        carDetailsList.clear();
                        // Without an ad block in the response, the previous ads are kept.
                        if (data.getAdarray() != null) {
                            mCarList.clear();
                            mCarList.addAll(data.getAdarray().getAd_list());
                            autoPollAdapter.notifyDataSetChanged();
                            // The strip is started here only when more than three ads arrived.
                            if (mCarList.size() > 3) {
                                recycler.start(3000);
                            }
                        }
                    }
                    carDetailsList.addAll(data.getData());
                    carAdapter.notifyDataSetChanged();

                }
            }
        });

    }
}
