/*
 * Shows one car brand's models: the brand id, name and logo come from the launching intent, the
 * brand's category tabs are loaded first, then the model list for the chosen tab is fetched page
 * by page. getCarBrand fills the horizontal tab list and then always makes the first getList call.
 * Tab clicks, pull-to-refresh and load-more all go through getList, and share the page, catTypeId
 * and is_battery fields. Tapping a model opens a popup form that asks for a price quote. The city
 * picker started from that form returns through onActivityResult and updates cityName and area_id,
 * which the quote request then sends.
 */
package com.mirario.news.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import com.bumptech.glide.Glide;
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
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.util.SPUtils;
import com.mirario.news.util.ToastUtil;
import com.mirario.news.widget.CustomPopWindow;
import com.mirario.news.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarBrandActivity extends BaseActivity {

  @BindView(R.id.tv_title)
  public TextView tvTitle;
  @BindView(R.id.recycler_title)
  public RecyclerView recyclerTitle;
  @BindView(R.id.tv_car_name)
  public TextView tvCarName;
  @BindView(R.id.recycler)
  public RecyclerView recycler;
  @BindView(R.id.refreshLayout)
  public SmartRefreshLayout refreshLayout;
  @BindView(R.id.ll_root)
  public LinearLayout llRoot;
  @BindView(R.id.rl_blank)
  public RelativeLayout rlBlank;
  @BindView(R.id.iv_logo)
  public ImageView ivLogo;
  /**
   * Reassigned on every showAskDialog call, so onActivityResult writes the picked city into the
   * label of the most recently opened popup.
   */
  public TextView cityNameView;

  private CarSelectedAdapter adapter;
  private String carId;
  private String carName;
  /**
   * Set to "1" when the tab with cartype "99" is chosen and to "" for any other tab; every getList
   * request sends it as is_battery.
   */
  private String is_battery;
  /**
   * Starts from the stored "AREAID" value and is replaced by the city picker's CITYID; the quote
   * request sends it as "area".
   */
  private String area_id;
  /**
   * Backs the tab adapter; getCarBrand appends the server's categories to it.
   */
  private List<CarModelBean> carModelBrandList;

  private String cityName;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_car_brand;
  }

  @OnClick({R.id.rl_back})
  public void carModelClick(View view) {
    switch (view.getId()) {
      case R.id.rl_back:
        App.getInstance().finishCurrentActivity();
        break;
    }
  }

  @Override
  public void initView() {
    // carId is sent as brand_id by both getCarBrand and getList, so these extras must be set by
    // whoever starts this screen.
    carName = getIntent().getStringExtra("CARNAME");
    carId = getIntent().getStringExtra("CARID");
    String carLogo = getIntent().getStringExtra("CARLOGO");
    tvTitle.setText(carName);
    tvCarName.setText(carName);
    if (!TextUtils.isEmpty(carLogo))
      Glide.with(this).asBitmap()
          .load(carLogo).into(ivLogo);
    area_id = SPUtils.getInstance().getString("AREAID");
    cityName = SPUtils.getInstance().getString("AREANAME");


    // The tab adapter below is built on this list instance, and getCarBrand's callback appends to
    // the same instance, so it must exist before both.
    if (carModelBrandList == null)
      carModelBrandList = new ArrayList<>();

    // The request is only enqueued here; its response handler uses adapter and mAdpater, which are
    // assigned further down in this method.
    getCarBrand();

    LinearLayoutManager layoutManagerHor
        = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
    recyclerTitle.setLayoutManager(layoutManagerHor);

    recyclerTitle.addItemDecoration(new SpaceItemDecoration(12));
    adapter = new CarSelectedAdapter(carModelBrandList, this, 0);
    recyclerTitle.setAdapter(adapter);
    adapter.setOnItemClickListener(new CarSelectedAdapter.ItemClickListener() {
      @Override
      public void onItemClick(int position, String cartype, String name) {
        // A new tab always restarts at page 1, so getList's page == 1 branch clears the old tab's
        // rows. The "99" tab requests cartype "-1" with is_battery "1" but stores catTypeId "0",
        // so later refresh and load-more calls send "0" while is_battery stays "1".
        page = 1;
        if ("99".equals(cartype)) {
          catTypeId = "0";
          is_battery = "1";
          getList("-1", true);
        } else {
          is_battery = "";
          catTypeId = cartype;
          getList(cartype, true);
        }
      }
    });
    refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
    refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
    refreshLayout.setEnableRefresh(true);
    refreshLayout.setEnableLoadmore(true);
    refreshLayout.setEnableScrollContentWhenLoaded(true);
    refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
    refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
      @Override
      public void onLoadmore(RefreshLayout refreshlayout) {
        // The page number goes up before the request; because it is then above 1, getList appends
        // the response instead of clearing the list.
        page++;
        getList(catTypeId, false);
      }

      @Override
      public void onRefresh(RefreshLayout refreshlayout) {
        // Refresh reloads the current tab from page 1, which makes getList clear recomList when
        // the response arrives.
        page = 1;
        getList(catTypeId, false);
      }
    });

    recycler.setLayoutManager(new LinearLayoutManager(mContext));
    recycler.setItemAnimator(new DefaultItemAnimator());
    recycler.addItemDecoration(new SpaceItemDecoration(12));
    // Renders recomList, the list that getList accumulates across pages; mAdpater.refresh is
    // called after each response.
    recycler.setAdapter(
        mAdpater = new BaseRecyclerAdapter<CarSelectedBean>(recomList, R.layout.layout_car_item) {
          @Override
          public void bindItem(SmartViewHolder holder, @SuppressLint("RecyclerView") CarSelectedBean model, int p) {
            // Only is_sale "1" hides the status badge. Values "2", "3" and "4" set the badge's
            // text and style below; any other value shows the badge without setting its text here.
            if ("1".equals(model.getIs_sale())) {
              holder.setVisible(R.id.tv_sale_status, false);
            } else {
              holder.setVisible(R.id.tv_sale_status, true);
            }
            // isFirst is set by getList's grouping pass, so the factory header is shown only above
            // the first model of each factory.
            if (model.isFirst()) {
              holder.setVisible(R.id.rl_model, true);
              holder.text(R.id.tv_model_name, model.getFactory_name());
            } else {
              holder.setVisible(R.id.rl_model, false);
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
            holder.setImageUrl(R.id.iv_car, CarBrandActivity.this, model.getModel_logo());
            holder.text(R.id.tv_car_name, model.getModel_name());

            // Example: low "12.5" and high "18" gives "12.5~18万"; low "10" and high "10.0" compare
            // equal as doubles, so only "10万" is shown; both "0" shows the no-quote text, as does
            // either value being empty.
            if (TextUtils.isEmpty(model.getLow_price()) || TextUtils.isEmpty(model.getHigh_price())) {
              holder.text(R.id.tv_price, "暂无报价");
            } else {
              if (Double.parseDouble(model.getLow_price()) == 0.0 && Double.parseDouble(model.getHigh_price()) == 0.0) {
                holder.text(R.id.tv_price, "暂无报价");
              } else if (Double.parseDouble(model.getLow_price()) == Double.parseDouble(model.getHigh_price())) {
                holder.text(R.id.tv_price, model.getLow_price() + "万");
              } else {
                holder.text(R.id.tv_price, model.getLow_price() + "~" + model.getHigh_price() + "万");
              }
            }
          }
        });
    // The position indexes recomList, the same list the adapter was given.
    mAdpater.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        showAskDialog(recomList.get(position));
      }
    });
  }

  /**
   * Builds a new popup on each call and shows it centred over llRoot. The city row opens the
   * picker, the close icon dismisses the popup, and the submit button sends the quote request. The
   * popup's city label is stored in cityNameView so that onActivityResult can update it.
   */
  private void showAskDialog(CarSelectedBean model) {
    View view = LayoutInflater.from(this).inflate(R.layout.layout_ask_car_price, null);

    CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(this)
        .setView(view)
        .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
        .setBgDarkAlpha(0.8f) // 控制亮度
        .setFocusable(true)
        .setTouchable(true)
        .create()
        .showAtLocation(llRoot, Gravity.CENTER, 0, 0);
    ImageView iv_close = view.findViewById(R.id.iv_close);
    TextView tv_car_brand = view.findViewById(R.id.tv_car_brand);

    cityNameView = view.findViewById(R.id.tv_city_name);
    RelativeLayout rl_city = view.findViewById(R.id.rl_city);
    EditText edt_phone = view.findViewById(R.id.edt_phone);
    EditText edt_name = view.findViewById(R.id.edt_name);
    Button btn_get = view.findViewById(R.id.btn_get);
    if (model != null)
      tv_car_brand.setText(model.getModel_name());
    if (!TextUtils.isEmpty(cityName)) {
      cityNameView.setText(cityName);
    }
    rl_city.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(CarBrandActivity.this, CitySelectedActivity.class);
        // Request code 242 must match the check in onActivityResult, or the picked city is
        // ignored.
        startActivityForResult(intent, 242);
      }
    });
    iv_close.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        popWindow.dissmiss();
      }
    });
    btn_get.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The phone is checked before the name, so only one toast appears at a time; the
        // submission stops at the first empty field.
        if (TextUtils.isEmpty(edt_phone.getText().toString())) {
          ToastUtil.shortShow("请输入手机号");
          return;
        }
        if (TextUtils.isEmpty(edt_name.getText().toString())) {
          ToastUtil.shortShow("请输入姓名");
          return;
        }

        // The model name comes from the tapped row, and area_id is whatever city was last chosen
        // or stored.
        Map<String, String> map = new HashMap<>();
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("api_origin", "2");
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        map.put("model_name", model.getModel_name());
        map.put("area", area_id);
        map.put("mobile", edt_phone.getText().toString());
        map.put("name", edt_name.getText().toString());

        Api.getApiService().getCarLowPrice(map)
            .enqueue(new RequestCallBack(true, CarBrandActivity.this) {
              @Override
              public void onResponse() {
                // The popup closes only when a result object arrives; otherwise it stays open so
                // the user can try again.
                if (result != null) {
                  if (!TextUtils.isEmpty(result.msg))
                    ToastUtil.shortShow(result.msg);
                  popWindow.dissmiss();
                }
              }
            });
      }
    });
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Both the result code and request code must match; a missing Intent leaves the current city
    // unchanged.
    if (resultCode == RESULT_OK && requestCode == 242) {
      if (data == null) return;
      String pickedCityName = data.getStringExtra("CITYNAME");
      String cityId = data.getStringExtra("CITYID");
      cityNameView.setText(pickedCityName);
      cityName = pickedCityName;
      area_id = cityId;
    }
  }

  /**
   * Fetches the brand's categories for the tab row. The first category's id becomes both catTypeId
   * and allTypeId. getList is called even if data is null or empty, in which case catTypeId is
   * still its initial "".
   */
  private void getCarBrand() {
    Map<String, String> map = new HashMap<>();
    map.put("token", SPUtils.getInstance().getString("TOKEN"));
    map.put("api_origin", "2");
    map.put("version", SPUtils.getInstance().getString("VERSION"));
    map.put("brand_id", carId);

    Api.getApiService().getCarBrandClassifyList(map)
        .enqueue(new RequestCallBack<List<CarModelBean>>() {
          @Override
          public void onResponse() {
            if (data != null) {
              carModelBrandList.addAll(data);

              if (data.size() > 0) {
                catTypeId = data.get(0).getId();
                allTypeId = data.get(0).getId();
              }
              adapter.notifyDataSetChanged();
            }
            getList(catTypeId, true);
          }
        });
  }

  /**
   * 1-based page number shared by the tab, refresh and load-more paths; getList reads it when the
   * response arrives.
   */
  private int page = 1;
  /**
   * Accumulated rows shown in the model list; page 1 responses clear it and later pages append to
   * it.
   */
  private List<CarSelectedBean> recomList = new ArrayList<>();
  private BaseRecyclerAdapter mAdpater;
  /**
   * Scratch list holding only the latest response's rows; its items are the same objects that get
   * added to recomList.
   */
  private List<CarSelectedBean> currentPageList = new ArrayList<>();
  private String catTypeId = "";
  /**
   * Id of the first tab; getList groups rows by factory only when the requested cartype equals
   * this value.
   */
  private String allTypeId = "";

  /**
   * Sends the page request for one category. On response, page 1 clears recomList and shows the
   * blank view if no rows came back. Matching pages then append their rows (grouped when cartype
   * is allTypeId), and the adapter is refreshed.
   */
  private void getList(String cartype, boolean isRefrsh) {
    Map<String, String> map = new HashMap<>();
    map.put("token", SPUtils.getInstance().getString("TOKEN"));
    map.put("api_origin", "2");
    map.put("page", page + "");
    map.put("version", SPUtils.getInstance().getString("VERSION"));
    map.put("brand_id", carId);
    map.put("cartype", cartype);
    map.put("is_battery", is_battery);


    Api.getApiService().getCarModelData(map)
        .enqueue(new RequestCallBack<CarSelected>(isRefrsh, this, refreshLayout) {
          @Override
          public void onResponse() {
            currentPageList.clear();
            if (data.getLists() != null)
              currentPageList.addAll(data.getLists());

            // page is read when the response arrives, not when the request was made.
            if (page == 1) {
              recomList.clear();
              if (data.getLists() != null && data.getLists().size() > 0) {
                rlBlank.setVisibility(View.GONE);
              } else {
                rlBlank.setVisibility(View.VISIBLE);
              }
            }

            if (data.getLists() != null && data.getLists().size() > 0) {
              // Mark the first model of each factory so its group header is shown
              if (allTypeId.equals(cartype)) {
                // Example: an empty list receives factories A, A, B, which are marked true, false,
                // true. The next page B, C is compared against the last kept row (B), giving
                // false, true, so a factory split across pages is not shown with a second header.
                int startIndex = 0;
                String preName = "";
                // For the first page, the first row always opens a group, so the loop starts at
                // index 1. For later pages, the comparison starts from the factory of the last row
                // already in recomList.
                if (recomList.size() == 0) {
                  preName = data.getLists().get(0).getFactory_name();
                  currentPageList.get(0).setFirst(true);
                  startIndex = 1;
                } else {
                  preName = recomList.get(recomList.size() - 1).getFactory_name();
                  startIndex = 0;
                }
                for (int i = startIndex; i < currentPageList.size(); i++) {
                  String nextName=currentPageList.get(i).getFactory_name();
                  if (preName.equals(nextName)) {
                    currentPageList.get(i).setFirst(false);
                  } else {
                    preName = currentPageList.get(i).getFactory_name();
                    currentPageList.get(i).setFirst(true);
                  }
                }
                recomList.addAll(currentPageList);
              } else {
                // Other tabs append rows without touching isFirst, so the factory headers depend
                // on whatever value each bean already carries.
                recomList.addAll(data.getLists());
              }
            }

            mAdpater.refresh(recomList);
          }
        });
  }
}
