/*
 * Shows a withdrawal screen for a balance passed in by the caller. The screen lists the bank name,
 * the last digits of the card and a limit chosen from TYPE and the saved user info. The confirm
 * button sends a request to one of two endpoints, also chosen by TYPE. It then shows the server
 * message, posts a PayManageEvent of type "3" on EventBus and closes the screen.
 */
package com.mirario.news.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirario.news.R;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.entity.UserBean;
import com.mirario.news.event.PayManageEvent;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.util.SPUtils;
import com.mirario.news.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 提现
 */

public class WithdrawActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_bank_name)
    public TextView tvBankName;
    @BindView(R.id.tv_bankno)
    public TextView tvBankno;
    @BindView(R.id.tv_money)
    public TextView tvMoney;
    @BindView(R.id.tv_limit)
    public TextView tvLimit;
    @BindView(R.id.btn_confirm)
    public Button btnConfirm;
    private String balance;
    private String type;
    private UserBean userBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void initData() {
        balance = getIntent().getStringExtra("BALANCE");
        String bankName = getIntent().getStringExtra("BANKNAME");
        String bankNo = getIntent().getStringExtra("BANKNO");
        // Unlike WalletActivity, no asterisks are added here, so "6222000012345678" shows as
        // "5678". A null, empty or short number is shown exactly as received.
        if (!TextUtils.isEmpty(bankNo) && bankNo.length() > 4) {
            tvBankno.setText(bankNo.substring(bankNo.length() - 4));
        }else {
            tvBankno.setText(bankNo);
        }
        type = getIntent().getStringExtra("TYPE");
        if (!TextUtils.isEmpty(bankName)) {
            tvBankName.setText(bankName);
        }
        // userBean is the USERINFO object saved in SPUtils; only getM_type() is read from it.
        userBean = SPUtils.getInstance().getObject("USERINFO", UserBean.class);
        tvMoney.setText(balance);
        // The limit text comes out as follows: TYPE "1" with m_type "1" or "2" gives "30", and
        // TYPE "1" with any other m_type gives "3000". Every other TYPE, including a missing one,
        // gives "30".
        if ("1".equals(type)) {//媒体收益
            if ("1".equals(userBean.getM_type()) || "2".equals(userBean.getM_type())) {
                tvLimit.setText("30");
            } else {
                tvLimit.setText("3000");
            }
        } else {
            tvLimit.setText("30");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.iv_back, R.id.btn_confirm})
    public void withdrawClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                App.getInstance().finishCurrentActivity();
                break;
            case R.id.btn_confirm:
                confirmWithdraw();
                break;
        }
    }

    private void confirmWithdraw() {
        // The request carries only api_origin, token and version. The endpoint depends on type:
        // "1" uses withdrawMedia and any other value, null included, uses withdrawForm.
        Map<String, String> params = new HashMap<>();
        params.put("api_origin", "2");
        params.put("token", SPUtils.getInstance().getString("TOKEN"));
        params.put("version", SPUtils.getInstance().getString("VERSION"));
        ("1".equals(type) ? Api.getApiService().withdrawMedia(params) : Api.getApiService().withdrawForm(params))
                .enqueue(new RequestCallBack(true, this) {
            @Override
            public void onResponse() {
                ToastUtil.shortShow(result.msg);
                // The event with type "3" lets any registered PayManageEvent subscriber react to
                // this response before the screen closes.
                PayManageEvent event = new PayManageEvent();
                event.setType("3");
                EventBus.getDefault().post(event);
                App.getInstance().finishCurrentActivity();

            }
        });
    }
}
