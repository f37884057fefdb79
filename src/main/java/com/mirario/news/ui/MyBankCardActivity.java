/*
 * Shows the user's bank card, loading it from the API when the page initializes and again when a
 * matching EventBus event arrives. It displays the bank name and a masked card number. The loaded
 * bean is kept so the change button can hand it to the add-card screen. The EventBus subscription
 * lasts from onCreate to onDestroy, so the reload subscriber is only live between them.
 */
package com.mirario.news.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.mirario.news.entity.BankCardBean;
import com.mirario.news.event.PayManageEvent;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyBankCardActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    public RelativeLayout rlBack;

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.tv_bank_no)
    public TextView tvBankNo;

    @BindView(R.id.btn_change)
    public Button btnConfirm;

    @BindView(R.id.tv_bank_name)
    public TextView tvBankName;

    /**
     * Stays null until the first response with data arrives; a change click before then passes
     * null on.
     */
    private BankCardBean bankCardBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_bank_card;
    }

    @OnClick({R.id.rl_back, R.id.btn_change})
    public void bankClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                App.getInstance().finishCurrentActivity();
                break;
            case R.id.btn_change:
                // Sends the last loaded card as a serializable extra under the "BANKCARD" key, or
                // null if no response has arrived yet.
                Router.newIntent(MyBankCardActivity.this)
                        .putSerializable("BANKCARD", bankCardBean)
                        .to(AddBankCardActivity.class)
                        .launch();
                break;
        }
    }

    @Override
    public void initData() {
        tvTitle.setText("银行卡");
        getBankInfo();
    }

    /**
     * Posts the stored token and version, together with api_origin "2", and handles the reply
     * asynchronously on the callback. A null payload leaves the views and bankCardBean unchanged.
     */
    private void getBankInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("version", SPUtils.getInstance().getString("VERSION"));

        Api.getApiService().getBankCardInfo(map).enqueue(new RequestCallBack<BankCardBean>() {
            @Override
            public void onResponse() {
                if (data != null) {
                    bankCardBean = data;
                    // An empty or null bank name keeps whatever text the view already shows.
                    if (!TextUtils.isEmpty(data.getBank_name())) {
                        tvBankName.setText(data.getBank_name());
                    }
                    // Only the last four digits of the card number are shown
                    if (!TextUtils.isEmpty(data.getBank_no()) && data.getBank_no().length() > 4) {
                        // For example, "6222001234" has length 10, so substring(6) gives "1234"
                        // and the view shows "****1234".
                        tvBankNo.setText("****" + data.getBank_no().substring(data.getBank_no().length() - 4));
                    } else {
                        // Reached for null, empty or at most four-character numbers, which are
                        // shown unmasked; "1234" stays "1234".
                        tvBankNo.setText(data.getBank_no());
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The isRegistered check avoids EventBus throwing on a second registration of the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payEvent(PayManageEvent event) {
        Log.d("XIANJIWANGLOG", "PayManageActivity收到信息");
        // Only events of type "8" trigger a reload. All other types are ignored.
        if ("8".equals(event.getType())) {
            getBankInfo();
        }
    }
}
