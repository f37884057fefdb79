/*
 * Lists car models filtered by level, price range, a battery flag and a sort order, and lets the
 * user ask for a price quote on one. initData seeds the filters from the launching intent and the
 * cached indicator lists. It then wires two horizontal chip rows, the pull-to-refresh layout and
 * the result list, and loads page 1. Every filter, sort, reset or refresh action edits the shared
 * filter fields and page, then calls getList, whose responses replace or extend recomList. Tapping
 * a result opens a popup whose city row starts a picker, and onActivityResult writes the pick back
 * into cityName, area_id and the popup's tvCityName.
 */
package com.mirario.news.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.mirario.news.R;
import com.mirario.news.adapter.BaseRecyclerAdapter;
import com.mirario.news.adapter.CarSelectedAdapter;
import com.mirario.news.adapter.SmartViewHolder;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.entity.CarModelBean;
import com.mirario.news.entity.CarSelected;
import com.mirario.news.entity.CarSelectedBean;
import com.mirario.news.entity.IndicatorCache;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.util.SPUtils;
import com.mirario.news.util.ToastUtil;
import com.mirario.news.widget.CustomPopWindow;
import com.mirario.news.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarSelectedActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_right)
    public TextView tvRight;
    @BindView(R.id.recycler_price)
    public RecyclerView recyclerPrice;
    @BindView(R.id.recycler_level)
    public RecyclerView recyclerLevel;
    @BindView(R.id.tv_low_high)
    public TextView tvLowHigh;
    @BindView(R.id.tv_high_low)
    public TextView tvHighLow;
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_blank)
    public RelativeLayout rlBlank;
    @BindView(R.id.ll_root)
    public LinearLayout llRoot;

    /**
     * Adapter of the result list; getList pushes recomList into it after every response it
     * accepts.
     */
    private BaseRecyclerAdapter mAdpater;
    /**
     * Chip adapter for the car level row, built over carModelBrandList; reset clears its selection
     * with setPosition(-1).
     */
    private CarSelectedAdapter adapter;
    /**
     * Chip adapter for the price row, built over carModelPriceList; reset clears it the same way.
     */
    private CarSelectedAdapter adapter2;
    private List<CarModelBean> carModelBrandList;
    private List<CarModelBean> carModelPriceList;
    private String priceId = "";
    /**
     * Index of priceId in the cached price list, or -1 when nothing matches; handed to adapter2 as
     * its initial selection.
     */
    private int pricePos = -1;
    private String carLevelId = "";
    /**
     * Index of carLevelId in the cached level list, or -1 when nothing matches; handed to adapter
     * as its initial selection.
     */
    private int levelPos = -1;
    /**
     * Sent as is_battery. Only the level chip whose id is "99" sets it to "1"; any other level
     * chip or reset clears it to "".
     */
    private String is_battery;
    /**
     * 1-based page sent to the server. Every filter change, sort, reset and pull-down sets it to 1
     * so the next response replaces the list, while load-more increments it.
     */
    private int page = 1;
    /**
     * Counts getList calls so that each response can tell whether a newer request was sent after
     * it.
     */
    private int requestSeq = 0;
    /**
     * Sort code sent as sort: 0 at start and after reset, 1 from tv_low_high, 2 from tv_high_low.
     */
    private int is_sort = 0;
    private String cityName;
    private String area_id;
    /**
     * Backing list shown by mAdpater; item clicks index into it by position.
     */
    private List<CarSelectedBean> recomList = new ArrayList<>();
    /**
     * Reassigned each time showAskDialog runs, so onActivityResult updates the city label of the
     * most recently opened popup.
     */
    public TextView tvCityName;

    /**
     * Requests the current page of models that match the filter fields; brand_id is always sent
     * empty. isShowLoading and refreshLayout are both handed to RequestCallBack.
     */
    private void getList(boolean isShowLoading) {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("api_origin", "2");
        map.put("page", page + "");
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        map.put("brand_id", "");
        map.put("cartype", carLevelId);
        map.put("is_battery", is_battery);
        map.put("sort", is_sort + "");
        map.put("price", priceId);
        // Each call takes a new number, and its response is applied only if no later call has been
        // made. Example: a price chip tap sends call 5, then a level tap sends call 6; if call 5
        // answers last, 5 != 6 and it is dropped, so the list always matches the latest filters.
        final int seq = ++requestSeq;
        Api.getApiService().getFilterCar(map).enqueue(new RequestCallBack<CarSelected>(
                isShowLoading, CarSelectedActivity.this, refreshLayout) {
            @Override
            public void onResponse() {
                if (seq != requestSeq) {
                    return;
                }
                // On page 1 the list is cleared and scrolled to the top, and rl_blank is shown
                // when the server returned a null or empty list.
                if (page == 1) {
                    recycler.scrollToPosition(0);
                    recomList.clear();
                    if (data.getLists() == null || data.getLists().size() <= 0) {
                        rlBlank.setVisibility(View.VISIBLE);
                    } else {
                        rlBlank.setVisibility(View.GONE);
                    }
                }
                // Later pages are appended; a null list adds nothing but the adapter is still
                // refreshed.
                if (data.getLists() != null) {
                    recomList.addAll(data.getLists());
                }
                mAdpater.refresh(recomList);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        SPUtils spUtils = SPUtils.getInstance();
        Intent intent = getIntent();
        // CARTYPE "2" means CARID is a price id; any other value, including a missing one, makes
        // it a level id. A missing or empty CARID leaves that filter as "".
        if ("2".equals(intent.getStringExtra("CARTYPE"))) {
            priceId = TextUtils.isEmpty(intent.getStringExtra("CARID")) ? "" : intent.getStringExtra("CARID");
        } else {
            carLevelId = TextUtils.isEmpty(intent.getStringExtra("CARID")) ? "" : intent.getStringExtra("CARID");
        }
        // The quote sends the stored area id until the popup picks a city; the name is only shown.
        area_id = spUtils.getString("AREAID");
        cityName = spUtils.getString("AREANAME");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("重置");
        // The lists are created only once, and the cached entries are then appended to them.
        if (carModelBrandList == null) {
            carModelBrandList = new ArrayList<>();
        }
        if (carModelPriceList == null) {
            carModelPriceList = new ArrayList<>();
        }
        List<CarModelBean> cachedTypeList = IndicatorCache.getInstance().getCarTypeList();
        if (cachedTypeList != null && cachedTypeList.size() > 0) {
            carModelBrandList.addAll(cachedTypeList);
            // Finds the chip whose id equals the incoming level id. The loop has no break, so with
            // duplicate ids the last match wins; with no match levelPos stays -1 and no chip
            // starts selected.
            for (int i = 0; i < cachedTypeList.size(); i++) {
                if (carLevelId.equals(cachedTypeList.get(i).getId())) {
                    levelPos = i;
                }
            }
        }
        List<CarModelBean> cachedPriceList = IndicatorCache.getInstance().getCarPriceList();
        if (cachedPriceList != null && cachedPriceList.size() > 0) {
            carModelPriceList.addAll(cachedPriceList);
            // Same lookup for the incoming price id.
            for (int i = 0; i < cachedPriceList.size(); i++) {
                if (priceId.equals(cachedPriceList.get(i).getId())) {
                    pricePos = i;
                }
            }
        }
        //初始化车类型列表
        LinearLayoutManager levelLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        recyclerLevel.setLayoutManager(levelLayoutManager);
        recyclerLevel.addItemDecoration(new SpaceItemDecoration(12));
        // levelPos has to be worked out before this point so that the incoming level chip starts
        // selected.
        adapter = new CarSelectedAdapter(carModelBrandList, this, levelPos);
        recyclerLevel.setAdapter(adapter);
        adapter.setOnItemClickListener(new CarSelectedAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, String id, String name) {
                page = 1;
                // The chip with id "99" is sent as cartype "0" with is_battery "1"; every other
                // chip sends its own id as cartype and clears is_battery.
                if ("99".equals(id)) {
                    carLevelId = "0";
                    is_battery = "1";
                    getList(true);
                } else {
                    is_battery = "";
                    carLevelId = id;
                    getList(true);
                }
            }
        });

        //初始化车价格列表
        LinearLayoutManager priceLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        recyclerPrice.setLayoutManager(priceLayoutManager);
        recyclerPrice.addItemDecoration(new SpaceItemDecoration(12));
        adapter2 = new CarSelectedAdapter(carModelPriceList, this, pricePos);
        recyclerPrice.setAdapter(adapter2);
        adapter2.setOnItemClickListener(new CarSelectedAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, String id, String name) {
                // A price chip changes only priceId; the level and battery filters stay as they
                // are.
                page = 1;
                priceId = id;
                getList(true);
            }
        });

        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        // Allows load-more even when the first page does not fill the screen.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more asks for the next page; because page is no longer 1, getList appends
                // the response.
                page++;
                getList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-down restarts from page 1 without the loading dialog; the refresh layout is
                // handed to RequestCallBack inside getList.
                page = 1;
                getList(false);
            }
        });

        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.addItemDecoration(new SpaceItemDecoration(12));
        recycler.setAdapter(mAdpater = new BaseRecyclerAdapter<CarSelectedBean>(recomList, R.layout.layout_car_item) {
            @Override
            public void onBindItem(SmartViewHolder holder, @SuppressLint("RecyclerView") CarSelectedBean model, int position) {
                holder.setImageUrl(R.id.iv_car, CarSelectedActivity.this, model.getModel_logo());
                // is_sale "1" hides the badge. "2", "3" and "4" each set their own text, color and
                // background on the shown badge.
                if ("1".equals(model.getIs_sale())) {
                    holder.setVisible(R.id.tv_sale_status, false);
                } else {
                    holder.setVisible(R.id.tv_sale_status, true);
                }
                if ("2".equals(model.getIs_sale())) {
                    holder.text(R.id.tv_sale_status, "未上市");
                    holder.textColorId(R.id.tv_sale_status, R.color.theme_color);
                    holder.textBack(R.id.tv_sale_status, R.drawable.sale_status);
                } else if ("3".equals(model.getIs_sale())) {
                    holder.text(R.id.tv_sale_status, "即将上市");
                    holder.textColorId(R.id.tv_sale_status, R.color.theme_color);
                    holder.textBack(R.id.tv_sale_status, R.drawable.sale_status);
                } else if ("4".equals(model.getIs_sale())) {
                    holder.text(R.id.tv_sale_status, "停售");
                    holder.textColorId(R.id.tv_sale_status, R.color.text_title);
                    holder.textBack(R.id.tv_sale_status, R.drawable.bc_car_price);
                }
                holder.text(R.id.tv_car_name, model.getModel_name());
                // Price text rules. If either bound is empty, or both parse to 0, the no-quote
                // text is shown. Equal bounds show one value, e.g. "12.5" and "12.50" both parse
                // to 12.5 and show "12.5万". Otherwise a range such as "10~15万" is shown. The
                // displayed text uses the raw strings, not the parsed numbers.
                if (TextUtils.isEmpty(model.getLow_price()) || TextUtils.isEmpty(model.getHigh_price())) {
                    holder.text(R.id.tv_price, "暂无报价");
                } else if (Double.parseDouble(model.getLow_price()) == 0 && Double.parseDouble(model.getHigh_price()) == 0) {
                    holder.text(R.id.tv_price, "暂无报价");
                } else if (Double.parseDouble(model.getLow_price()) == Double.parseDouble(model.getHigh_price())) {
                    holder.text(R.id.tv_price, model.getLow_price() + "万");
                } else {
                    holder.text(R.id.tv_price, model.getLow_price() + "~" + model.getHigh_price() + "万");
                }
            }
        });
        // position comes from the adapter built over recomList, so it indexes the same list.
        mAdpater.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showAskDialog(recomList.get(position));
            }
        });
        // Initial load with the loading dialog; page is still 1, so the response fills the list
        // from scratch.
        getList(true);
    }

    /**
     * Popup for requesting a price quote. It shows the model and city, requires a phone number and
     * a name, and submits getCarLowPrice with the model name and the area id (stored or picked).
     */
    private void showAskDialog(CarSelectedBean bean) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_ask_car_price, null);
        // The popup is built and shown at the center of llRoot before its views are looked up; the
        // close button or a submit that returns a result dismisses it.
        final CustomPopWindow popupWindow = new CustomPopWindow.PopupWindowBuilder(CarSelectedActivity.this)
                .setView(view).enableBackgroundDark(true).setBgDarkAlpha(0.8f).setFocusable(true)
                .setTouchable(true).create().showAtLocation(llRoot, Gravity.CENTER, 0, 0);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        TextView tvCarBrand = view.findViewById(R.id.tv_car_brand);
        // Kept in a field rather than a local so that onActivityResult can reach it after the city
        // picker returns.
        tvCityName = view.findViewById(R.id.tv_city_name);
        RelativeLayout rlCity = view.findViewById(R.id.rl_city);
        EditText edtPhone = view.findViewById(R.id.edt_phone);
        EditText edtName = view.findViewById(R.id.edt_name);
        Button btnGet = view.findViewById(R.id.btn_get);
        if (bean != null) {
            tvCarBrand.setText(bean.getModel_name());
        }
        // When no area name is stored, the layout's own text stays.
        if (!TextUtils.isEmpty(cityName)) {
            tvCityName.setText(cityName);
        }
        rlCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(CarSelectedActivity.this, CitySelectedActivity.class);
                // Request code 242 is the one onActivityResult checks for.
                startActivityForResult(intent, 242);
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dissmiss();
            }
        });
        btnGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked, phone first and then name. A toast names the first
                // empty field and nothing is sent.
                if (TextUtils.isEmpty(edtPhone.getText().toString())) {
                    ToastUtil.shortShow("请输入手机号");
                } else if (TextUtils.isEmpty(edtName.getText().toString())) {
                    ToastUtil.shortShow("请输入姓名");
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("token", SPUtils.getInstance().getString("TOKEN"));
                    map.put("api_origin", "2");
                    map.put("version", SPUtils.getInstance().getString("VERSION"));
                    map.put("model_name", bean.getModel_name());
                    // Sends area_id (the stored one or the popup's pick), not the city text shown.
                    map.put("area", area_id);
                    map.put("mobile", edtPhone.getText().toString());
                    map.put("name", edtName.getText().toString());
                    Api.getApiService().getCarLowPrice(map).enqueue(new RequestCallBack(true,
                            CarSelectedActivity.this) {
                        @Override
                        public void onResponse() {
                            // The popup closes only when a result object came back; its msg, if
                            // any, is shown first.
                            if (result != null) {
                                if (!TextUtils.isEmpty(result.msg)) {
                                    ToastUtil.shortShow(result.msg);
                                }
                                popupWindow.dissmiss();
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_selected;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A city picked in the quote popup replaces the shown city and the area it sends.
        if (resultCode == RESULT_OK && requestCode == 242 && data != null) {
            tvCityName.setText(data.getStringExtra("CITYNAME"));
            cityName = data.getStringExtra("CITYNAME");
            area_id = data.getStringExtra("CITYID");
        }
    }

    /**
     * Handles back, reset and the two sort buttons; CarSelectedActivity_ViewBinding attaches the
     * listeners.
     */
    @OnClick({R.id.rl_back, R.id.tv_right, R.id.tv_low_high, R.id.tv_high_low})
    public void selectedClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                App.getInstance().finishCurrentActivity();
                break;
            case R.id.tv_high_low:
                // Sorting keeps every filter and restarts at page 1; the two buttons are styled as
                // an exclusive pair.
                page = 1;
                tvLowHigh.setSelected(false);
                tvHighLow.setSelected(true);
                tvLowHigh.setTextColor(getResources().getColor(R.color.title_color));
                tvHighLow.setTextColor(getResources().getColor(R.color.theme_color));
                is_sort = 2;
                getList(true);
                break;
            case R.id.tv_low_high:
                page = 1;
                tvLowHigh.setSelected(true);
                tvHighLow.setSelected(false);
                tvLowHigh.setTextColor(getResources().getColor(R.color.theme_color));
                tvHighLow.setTextColor(getResources().getColor(R.color.title_color));
                is_sort = 1;
                getList(true);
                break;
            case R.id.tv_right:
                // Reset clears the filters, the sort and both chip selections, but keeps the area
                // chosen for quotes; page 1 makes the reload replace the list.
                page = 1;
                is_sort = 0;
                is_battery = "";
                priceId = "";
                carLevelId = "";
                tvLowHigh.setTextColor(getResources().getColor(R.color.title_color));
                tvHighLow.setTextColor(getResources().getColor(R.color.title_color));
                tvLowHigh.setSelected(false);
                tvHighLow.setSelected(false);
                adapter.setPosition(-1);
                adapter2.setPosition(-1);
                getList(true);
                break;
            default:
                break;
        }
    }
}
