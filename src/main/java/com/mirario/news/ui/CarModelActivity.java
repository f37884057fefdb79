/*
 * Shows an alphabetically indexed list of car models and opens a brand or selection screen for a
 * tapped entry. initView creates the adapter, wires the side letter bar and the list to each
 * other, and then starts a single API request. The request's callback passes the response to the
 * adapter, copies its full car list into carlist and caches its type and price lists in
 * IndicatorCache. Touching a letter scrolls the list to the adapter's position for that letter.
 * Scrolling highlights the initial that carlist holds at the first visible index.
 */
package com.mirario.news.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirario.mylibary.router.Router;
import com.mirario.news.R;
import com.mirario.news.adapter.CarModelAdapter;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.entity.CarModel;
import com.mirario.news.entity.CarModelBean;
import com.mirario.news.entity.IndicatorCache;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.util.SPUtils;
import com.mirario.news.widget.SideLetterBar;
import com.mirario.news.widget.SideLetterCarBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarModelActivity extends BaseActivity{
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.iv_more)
    public ImageView ivMore;

    @BindView(R.id.iv_search)
    public ImageView ivSearch;

    @BindView(R.id.listview_all_city)
    public ListView mListView;

    @BindView(R.id.tv_letter_overlay)
    public TextView tvLetterOverlay;

    @BindView(R.id.side_letter_bar)
    public SideLetterCarBar sideLetterBar;
    private CarModelAdapter carModelAdapter;
    /**
     * Starts empty and only grows through addAll in the response callback; the scroll listener
     * indexes it by the first visible row, so it has no effect until data arrives.
     */
    private List<CarModelBean> carlist = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        // The layout supplies every view bound through the @BindView fields above.
        return R.layout.activity_car_model;
    }

    @OnClick(R.id.rl_back)
    public void carModelClick(View v){
        // Only rl_back is handled; closing goes through the App singleton's finishCurrentActivity
        // rather than finish().
        switch (v.getId()){
            case R.id.rl_back:
                App.getInstance().finishCurrentActivity();
                break;
        }
    }

    private void getCarModelList(){
        Map<String,String> map = new HashMap<>();
        // Token and version are read from SPUtils under the keys "TOKEN" and "VERSION"; api_origin
        // is always sent as "2".
        map.put("token",SPUtils.getInstance().getString("TOKEN"));
        map.put("api_origin","2");
        map.put("version",SPUtils.getInstance().getString("VERSION"));
        Api.getApiService().getCarModelList(map).enqueue(new RequestCallBack<CarModel>(true,CarModelActivity.this) {
            @Override
            public void onResponse() {
                // A null response body leaves the adapter, carlist and the indicator cache
                // unchanged.
                if (data!=null){
                    carModelAdapter.setCarData(data);
                    // Appends rather than replaces, which holds up because getCarModelList is
                    // called only once, from initView.
                    carlist.addAll(data.getAllcarlist());
                    IndicatorCache.getInstance().setCarTypeList(data.getCartype2());
                    IndicatorCache.getInstance().setCarPriceList(data.getPrice2());
                }
            }

        });
    }

    @Override
    public void initView() {
        tvTitle.setText("车型大全");
        // 设置右侧触摸监听
        sideLetterBar.setOverlay(tvLetterOverlay);
        sideLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // The adapter maps the touched letter to a row index, and the list jumps straight
                // to that row without animating.
                int position = carModelAdapter.getLetterPosition(letter);
                mListView.setSelection(position);
            }
        });
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Guards against an empty carlist before the response arrives, and against visible
                // rows beyond carlist's size, either of which would otherwise throw
                // IndexOutOfBoundsException.
                if (carlist.size() > firstVisibleItem) {
                    sideLetterBar.setChoose(carlist.get(firstVisibleItem).getCarname_initial());
                }
            }
        });

        // 设置ListView的适配器
        carModelAdapter = new CarModelAdapter(CarModelActivity.this);
        mListView.setAdapter(carModelAdapter);
        carModelAdapter.setOnCityClickListener(new CarModelAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(String text, String cityid,String cartype,int cpos,String cLogo) {
                // A cartype of exactly "1" opens CarBrandActivity with the name, logo and id; any
                // other value, null included, opens CarSelectedActivity with the type, id and
                // position.
                if ("1".equals(cartype)){
                    Router.newIntent(CarModelActivity.this)
                            .putString("CARNAME",text)
                            .putString("CARLOGO",cLogo)
                            .putString("CARID",cityid)
                            .to(CarBrandActivity.class)
                            .launch();
                }else {
                    Router.newIntent(CarModelActivity.this)
                            .putString("CARTYPE",cartype)
                            .putString("CARID",cityid)
                            .putInt("CARPOS",cpos)
                            .to(CarSelectedActivity.class)
                            .launch();
                }

            }
        });

        // Started last so that carModelAdapter is already set when the callback uses it.
        getCarModelList();
    }
}
