/*
 * Shows the user's wallet. Each time the screen resumes, it requests the wallet info with the
 * stored token and version. It then fills in the total, the two fund amounts and a masked bank
 * card, and keeps the response in walletBean. The click handler works from that cached response:
 * the settings icon opens PayManageActivity with the card details, and each fund row opens
 * IncomeActivity with its matching balance.
 */
package com.mirario.news.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirario.mylibary.router.Router;
import com.mirario.news.R;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.entity.WalletBean;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的钱包
 */

public class WalletActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.iv_set)
    public ImageView ivSet;
    @BindView(R.id.tv_cardnum)
    public TextView tvCardnum;
    @BindView(R.id.tv_media_money)
    public TextView tvMediaMoney;
    @BindView(R.id.rl_media)
    public RelativeLayout rlMedia;
    @BindView(R.id.tv_data_money)
    public TextView tvDataMoney;
    @BindView(R.id.rl_data)
    public RelativeLayout rlData;
    @BindView(R.id.tv_wallet_money)
    public TextView tvWalletMoney;
    @BindView(R.id.tv_bank)
    public TextView tvBank;
    @BindView(R.id.rl_bank)
    public RelativeLayout rlBank;
    /**
     * All three are set only inside the wallet-info callback, so they stay null until the first
     * successful response; each later resume overwrites them.
     */
    private WalletBean walletBean;
    private String realName;
    private String bankcard;


    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    public void initData() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this, true);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching here rather than in initData refreshes the balances whenever the user comes
        // back from a screen such as IncomeActivity or PayManageActivity.
        getWalletInfo();
    }

    private void getWalletInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("token", SPUtils.getInstance().getString("TOKEN"));
        params.put("version", SPUtils.getInstance().getString("VERSION"));
        Api.getApiService().getWalletInfo(params).enqueue(new RequestCallBack<WalletBean>(true, this) {
            @Override
            public void onResponse() {
                // A null data leaves every view and cached field as it was, so an empty reply
                // keeps showing the previous values.
                if (null != data) {
                    walletBean = data;
                    // realName holds getIsidcard() as it stands; it is only passed on to
                    // PayManageActivity under REALNAME.
                    realName = data.getIsidcard();
                    bankcard = data.getBank_no();
                    tvWalletMoney.setText(data.getTotal());
                    tvDataMoney.setText(data.getZlfund());
                    tvMediaMoney.setText(data.getMtfund());
                    // rlBank is only ever made visible here; with an empty bank number its
                    // visibility stays whatever it already was.
                    if (!TextUtils.isEmpty(data.getBank_no())) {
                        rlBank.setVisibility(View.VISIBLE);
                        // Only the last four characters survive the mask, so "6222000012345678"
                        // becomes "*********5678". A number of four characters or fewer is shown
                        // unmasked.
                        if (data.getBank_no().length() > 4) {
                            String bankno = data.getBank_no().substring(data.getBank_no().length() - 4);
                            tvCardnum.setText("*********" + bankno);
                        } else {
                            tvCardnum.setText(data.getBank_no());
                        }
                        // An empty bank name leaves tvBank's existing text in place.
                        if (!TextUtils.isEmpty(data.getBank_name())) {
                            tvBank.setText(data.getBank_name());
                        }
                    }
                }
            }
        });
    }


    @OnClick({R.id.iv_back, R.id.iv_set, R.id.rl_media, R.id.rl_data})
    public void walletClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                App.getInstance().finishCurrentActivity();
                break;
            case R.id.iv_set:
                // The fund rows check walletBean first, but this case does not, so before the
                // first response realName, bankcard and walletBean all go out as null.
                Router.newIntent(this).putString("REALNAME", realName).putString("BANKCARD", bankcard).putSerializable("WALLET", walletBean).to(PayManageActivity.class).launch();
                break;
            case R.id.rl_media:
                // TYPE "1" is paired with getMtfund() and TYPE "2" with getZlfund(). The balance
                // goes to IncomeActivity under OVER. walletBean is read here, so the tap does
                // nothing until a response has arrived.
                if (walletBean == null) {
                    break;
                }
                Router.newIntent(this)
                        .putString("TYPE","1")
                        .putString("OVER",walletBean.getMtfund())
                        .putSerializable("WALLET",walletBean)
                        .to(IncomeActivity.class).launch();
                break;
            case R.id.rl_data:
                // This uses the same guard and extras as rl_media, but with TYPE "2" and the
                // getZlfund() balance.
                if (walletBean == null) {
                    break;
                }
                Router.newIntent(this)
                        .putString("TYPE","2")
                        .putString("OVER",walletBean.getZlfund())
                        .putSerializable("WALLET",walletBean)
                        .to(IncomeActivity.class).launch();
                break;
        }
    }

}
