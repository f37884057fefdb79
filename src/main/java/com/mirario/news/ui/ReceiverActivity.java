/*
 * Shows the stored receiver address for a gift exchange and submits the exchange using it.
 * initData reads the product id from the intent and fetches the address. If the server reports no
 * address, the screen opens WriteReceiverInfoActivity with the product id and closes; otherwise it
 * fills in the name, phone and address views. The modify action also closes this screen and opens
 * WriteReceiverInfoActivity, passing the product id and the current address. Confirming sends the
 * exchange with the loaded address, then posts a GrowthEvent and closes.
 */
package com.mirario.news.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirario.mylibary.router.Router;
import com.mirario.news.R;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.entity.AddressBean;
import com.mirario.news.event.GrowthEvent;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.util.SPUtils;
import com.mirario.news.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 兑换礼品选择收货人
 */
public class ReceiverActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    public RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_right)
    public TextView tvRight;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.btn_confirm)
    public Button btnConfirm;

    /**
     * Read from the PRODUCTID intent extra in initData. It is forwarded both to the exchange
     * request as charge_id and to WriteReceiverInfoActivity.
     */
    private String product_id;//礼品ID
    private String addressId;
    /**
     * Null until getAddressInfo gets a response with data; exchangeGift does nothing while it is
     * null.
     */
    private AddressBean addressBean;

    @OnClick({R.id.rl_back, R.id.tv_right, R.id.btn_confirm})
    public void receiverClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                App.getInstance().finishCurrentActivity();
                break;
            case R.id.tv_right://修改地址
                App.getInstance().finishCurrentActivity();
                Router.newIntent(this)
                        .putString("PRODUCTID", product_id)
                        .putSerializable("ADDRESS", addressBean)
                        .to(WriteReceiverInfoActivity.class)
                        .launch();
                break;
            case R.id.btn_confirm://兑换礼品
                exchangeGift();
                break;
        }
    }

    private void exchangeGift() {
        // Guards against a confirm tap before the address has loaded, since the fields below read
        // from it.
        if (addressBean == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("api_origin", "2");
        params.put("token", SPUtils.getInstance().getString("TOKEN"));
        params.put("version", SPUtils.getInstance().getString("VERSION"));
        params.put("charge_id", product_id);
        params.put("address_id", addressId);
        // Name and phone come from what the views show, while address, province and city come from
        // the loaded bean. Province and city are sent as the bean's raw values, not the display
        // names shown in tvAddress.
        params.put("name", tvName.getText().toString());
        params.put("tel", tvPhone.getText().toString());
        params.put("address", addressBean.getAddress());
        params.put("province", addressBean.getProvince());
        params.put("city", addressBean.getCity());
        params.put("district", "");
        Api.getApiService().exchangeGift(params).enqueue(new RequestCallBack(true) {
            @Override
            public void onResponse() {
                // The server's message is shown before the event is posted and the screen closes.
                ToastUtil.shortShow(result.msg);
                GrowthEvent event = new GrowthEvent();
                EventBus.getDefault().post(event);
                App.getInstance().finishCurrentActivity();
            }
        });
    }

    private void getAddressInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("api_origin", "2");
        params.put("token", SPUtils.getInstance().getString("TOKEN"));
        params.put("version", SPUtils.getInstance().getString("VERSION"));
        Api.getApiService().getExchangeAddress(params).enqueue(new RequestCallBack<AddressBean>(true, this) {
            @Override
            public void onResponse() {
                if (data != null) {
                    addressBean = data;
                    addressId = data.getId();
                    // An is_address of "0" sends the user to the entry screen instead of filling
                    // the views; any other value, including null, shows the stored address.
                    if ("0".equals(data.getIs_address())) {
                        Router.newIntent(ReceiverActivity.this)
                                .putString("PRODUCTID", product_id)
                                .to(WriteReceiverInfoActivity.class)
                                .launch();

                        App.getInstance().finishCurrentActivity();
                    }else{
                        tvName.setText(data.getName());
                        tvPhone.setText(data.getTel());
                        // Joins province name, city name and street with hyphens; for example,
                        // province A, city B and street C display as "A-B-C".
                        tvAddress.setText(data.getProvince_name()+"-"+data.getCity_name()+"-"+data.getAddress());
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        tvTitle.setText("收货人信息");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setTextColor(getResources().getColor(R.color.theme_color));
        tvRight.setText("修改");
        product_id = getIntent().getStringExtra("PRODUCTID");
        // The fetch starts after product_id is set, because the redirect in its callback forwards
        // that id.
        getAddressInfo();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_receiver;
    }
}
