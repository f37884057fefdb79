/*
 * Payment settings screen: shows real-name verification status, whether a bank card exists, and
 * whether WeChat and Alipay accounts are set, using values passed in the launching intent. Row
 * taps open the matching next screen, choosing between adding and viewing a bank card by whether a
 * card number is known. While alive, the activity listens on the default EventBus for
 * PayManageEvent updates and refreshes the same state fields and labels, so later taps use the new
 * values.
 */
package com.mirario.news.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirario.mylibary.router.Router;
import com.mirario.news.R;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.entity.WalletBean;
import com.mirario.news.event.PayManageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayManageActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    public RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_verification)
    public TextView tvVerification;
    @BindView(R.id.rl_real_name)
    public RelativeLayout rlRealName;
    @BindView(R.id.tv_add)
    public TextView tvAdd;
    @BindView(R.id.rl_bankcard)
    public RelativeLayout rlBankcard;
    @BindView(R.id.tv_add_alipay)
    public TextView tvAddAlipay;
    @BindView(R.id.tv_add_weixin)
    public TextView tvAddWeixin;
    /**
     * Verification status code from the REALNAME extra: 0 under review, 1 verified, 2 rejected, 3
     * not yet verified.
     */
    private String isRealName;
    /**
     * Bank card number; null or empty means no card, which steers the bank card row to the add
     * screen.
     */
    private String bankcard;
    /**
     * Account numbers passed on to AddPayActivity; they stay null when the wallet has none.
     */
    private String payWxNo, payAliNo;
    private WalletBean walletBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_manage;
    }

    @Override
    public void initData() {
        tvTitle.setText("支付管理");
        bankcard = getIntent().getStringExtra("BANKCARD");
        isRealName = getIntent().getStringExtra("REALNAME");
        walletBean = (WalletBean) getIntent().getSerializableExtra("WALLET");
        // Any other or missing code leaves the label as the layout has it.
        if ("0".equals(isRealName)) {
            tvVerification.setText("审核中");
        } else if ("1".equals(isRealName)) {
            tvVerification.setText("已认证");
        } else if ("2".equals(isRealName)) {
            tvVerification.setText("未通过审核");
        } else if ("3".equals(isRealName)) {
            tvVerification.setText("去验证");
        }
        if (TextUtils.isEmpty(bankcard)) {
            tvAdd.setText("去添加");
        } else {
            // Hidden once a card exists, so the row shows no add prompt.
            tvAdd.setVisibility(View.GONE);
        }
        if (walletBean != null) {
            if (TextUtils.isEmpty(walletBean.getWechat())) {
                // Add prompts are made visible only for missing accounts; when walletBean is null
                // neither prompt is changed.
                tvAddWeixin.setVisibility(View.VISIBLE);
            } else {
                payWxNo = walletBean.getWechat();
            }
            if (TextUtils.isEmpty(walletBean.getAlipay())) {
                tvAddAlipay.setVisibility(View.VISIBLE);
            } else {
                payAliNo = walletBean.getAlipay();
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarded because registering an already registered subscriber makes EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.rl_back, R.id.rl_real_name, R.id.rl_bankcard, R.id.rl_weixin, R.id.rl_alipay})
    public void payClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                App.getInstance().finishCurrentActivity();
                break;
            case R.id.rl_real_name:
                Router.newIntent(this)
                        .to(RealNameActivity.class)
                        .launch();
                break;
            case R.id.rl_bankcard:
                // Same emptiness test as initData; after a type 2 event sets bankcard, this opens
                // the card list instead.
                if (TextUtils.isEmpty(bankcard)) {
                    Router.newIntent(this)
                            .to(AddBankCardActivity.class)
                            .launch();
                } else {
                    Router.newIntent(this)
                            .to(MyBankCardActivity.class)
                            .launch();
                }

                break;
            case R.id.rl_weixin:
                // TYPE 2 marks WeChat and TYPE 1 Alipay for AddPayActivity; PAYNO is null when no
                // account is known.
                Router.newIntent(this)
                        .putString("TYPE", "2")
                        .putString("PAYNO", payWxNo)
                        .to(AddPayActivity.class)
                        .launch();
                break;
            case R.id.rl_alipay:
                Router.newIntent(this)
                        .putString("TYPE", "1")
                        .putString("PAYNO", payAliNo)
                        .to(AddPayActivity.class)
                        .launch();
                break;


        }
    }

    /**
     * Delivered on the main thread because the handler changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payEvent(PayManageEvent payManageEvent) {
        Log.d("XIANJIWANGLOG", "PayManageActivity收到信息");
        String type = payManageEvent.getType();
        // Type 1 means verification was submitted, so the label turns to under review.
        if ("1".equals(type)) {
            tvVerification.setText("审核中");
        } else if ("2".equals(type)) {
            // Type 2 stores the event's number as the card; getBankNo also carries the account
            // number for types 6 and 7.
            bankcard = payManageEvent.getBankNo();
            tvAdd.setVisibility(View.GONE);
        } else if ("6".equals(type)) {
            tvAddWeixin.setVisibility(View.GONE);
            payWxNo = payManageEvent.getBankNo();
        } else if ("7".equals(type)) {
            tvAddAlipay.setVisibility(View.GONE);
            payAliNo = payManageEvent.getBankNo();
        }

    }

}
