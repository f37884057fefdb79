/*
 * Collects a gift recipient's name, phone, province-city and street address, optionally prefilled
 * from an AddressBean in the launching intent, and submits them with the product id to the
 * exchangeGift endpoint. The province-city choice comes from a two-level picker. Its data is
 * fetched from getAreaInfo and cached in four parallel lists, one entry per province in server
 * order. A pick writes the chosen province and city ids into proviceId and cityId, which the
 * submit request then reads. On success a GrowthEvent is posted on the default EventBus and the
 * activity is closed.
 */
package com.mirario.news.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.mirario.news.R;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.entity.AddressBean;
import com.mirario.news.entity.AreaBean;
import com.mirario.news.entity.ProviceBean;
import com.mirario.news.event.GrowthEvent;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.util.SPUtils;
import com.mirario.news.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class WriteReceiverInfoActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.edit_name)
    public EditText editName;
    @BindView(R.id.edt_phone)
    public EditText edtPhone;
    @BindView(R.id.tv_area)
    public TextView tvArea;
    @BindView(R.id.edt_address)
    public EditText edtAddress;
    @BindView(R.id.btn_confirm)
    public Button btnConfirm;
    private AddressBean addressBean;
    private String product_id;
    private String cityId;
    private String proviceId;
    /**
     * proviceList, areaList, proviceBeanList and areaBeanList share indexes: entry i of each
     * describes the same province. This is what lets the picker's positions be used against all
     * four.
     */
    private List<String> proviceList = new ArrayList<>();
    private List<List<String>> areaList = new ArrayList<>();
    /**
     * Reassigned for each province while loading, so after a load it holds only the last
     * province's city names.
     */
    public List<String> cityNameList;
    private List<ProviceBean> proviceBeanList = new ArrayList<>();
    private List<List<AreaBean>> areaBeanList = new ArrayList<>();

    /**
     * Reads the form fields at send time, so writeClick's empty checks run first. Province and
     * city are whatever ids the prefill or the last picker choice left.
     */
    private void exchangeGift() {
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        map.put("charge_id", product_id);
        // address_id and district are fixed values, not read from the form.
        map.put("address_id", "0");
        map.put("name", editName.getText().toString());
        map.put("tel", edtPhone.getText().toString());
        map.put("address", edtAddress.getText().toString());
        map.put("province", proviceId);
        map.put("city", cityId);
        map.put("district", "");

        // The event post, toast and close happen only in onResponse. The toast shows the msg of
        // the callback's result.
        Api.getApiService().exchangeGift(map).enqueue(new RequestCallBack(true, WriteReceiverInfoActivity.this) {
            @Override
            public void onResponse() {
                GrowthEvent growthEvent = new GrowthEvent();
                EventBus.getDefault().post(growthEvent);
                ToastUtil.shortShow(result.msg);
                App.getInstance().finishCurrentActivity();
            }
        });
    }

    /**
     * Loads the province tree and opens the picker as soon as it arrives. When data is null
     * nothing is cached, so the next area tap asks again.
     */
    private void getAreaInfo() {
        Api.getApiService().getAreaInfo().enqueue(new RequestCallBack<List<ProviceBean>>(true, WriteReceiverInfoActivity.this) {

            @Override
            public void onResponse() {
                if (data != null) {
                    // Filled in the same loop order as the other three lists, which keeps all four
                    // aligned by province.
                    proviceBeanList.addAll(data);
                    for (ProviceBean provinceBean : data) {
                        areaBeanList.add(provinceBean.getCitys());
                        proviceList.add(provinceBean.getName());
                        List<AreaBean> citys = provinceBean.getCitys();
                        cityNameList = new ArrayList<>();
                        for (AreaBean cityBean : citys) {
                            cityNameList.add(cityBean.getName());
                        }
                        // Example: a province with cities A and B adds [A, B] at the same index as
                        // its name in proviceList.
                        areaList.add(cityNameList);
                    }
                    showProviceAreaPop();

                }

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView() {
        tvTitle.setText("填写收货人信息");
        // Both extras may be absent. Without ADDRESS the form starts empty and the ids stay null
        // until a picker choice.
        addressBean = (AddressBean) getIntent().getSerializableExtra("ADDRESS");
        product_id = getIntent().getStringExtra("PRODUCTID");
        if (addressBean != null) {
            editName.setText(addressBean.getName());
            edtAddress.setText(addressBean.getAddress());
            edtPhone.setText(addressBean.getTel());
            // Shown as province-city, the same form the picker writes.
            tvArea.setText(addressBean.getProvince_name() + "-" + addressBean.getCity_name());
            proviceId = addressBean.getProvince();
            cityId= addressBean.getCity();
        }
    }

    @OnClick({R.id.rl_back, R.id.btn_confirm,R.id.tv_area})
    public void writeClick(View view) {
        // One handler serves back, confirm and area taps, dispatched by view id.
        switch (view.getId()) {
            case R.id.rl_back:
                App.getInstance().finishCurrentActivity();
                break;
            case R.id.btn_confirm:
                // Checks run in the order name, phone, area, street address. The first empty one
                // shows its prompt and returns, so exchangeGift runs only when all four have text.
                if (TextUtils.isEmpty(editName.getText().toString())) {
                    ToastUtil.shortShow("请填写收货人姓名");
                    return;
                }
                if (TextUtils.isEmpty(edtPhone.getText().toString())) {
                    ToastUtil.shortShow("请填写收货人联系方式");
                    return;
                }
                if (TextUtils.isEmpty(tvArea.getText().toString())) {
                    ToastUtil.shortShow("请填写收货人地址");
                    return;
                }
                if (TextUtils.isEmpty(edtAddress.getText().toString())) {
                    ToastUtil.shortShow("请填写收货人详细地址");
                    return;
                }
                exchangeGift();
                break;
            case R.id.tv_area:
                // Reuses the cached lists. Only an empty cache triggers a fetch, which then opens
                // the picker itself.
                if (proviceList.size() > 0 && areaList.size() > 0) {
                    showProviceAreaPop();
                } else {
                    getAreaInfo();
                }
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_write_receiver_info;
    }

    private void showProviceAreaPop() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(WriteReceiverInfoActivity.this, (options1Item, options2Item, options3Item, v) -> {
            //返回的分别是三个级别的选中位置
            proviceId =proviceBeanList.get(options1Item).getId();
            // The callback gets positions, not ids. For province 1 and city 0 it sets proviceId
            // from proviceBeanList.get(1), cityId from areaBeanList.get(1).get(0), and the text to
            // proviceList.get(1) + "-" + areaList.get(1).get(0). options3Item is not read.
            cityId=areaBeanList.get(options1Item).get(options2Item).getId();
            String tx = proviceList.get(options1Item)
                    + "-" +
                    areaList.get(options1Item).get(options2Item);
            tvArea.setText(tx);
        })
                .setSubmitColor(getResources().getColor(R.color.text_light_bule))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.text_light_bule))//取消按钮文字颜色
                .build();
        // These lists must stay index-aligned with proviceBeanList and areaBeanList for the
        // lookups in the callback.
        pvOptions.setPicker(proviceList, areaList);//二级选择器
        pvOptions.show();
    }
}
