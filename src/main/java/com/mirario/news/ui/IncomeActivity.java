/*
 * Withdrawal history and balance screen for one of two income kinds, picked by the TYPE extra ("1"
 * or "2"). initData sets the title and row layout, then pull-to-refresh and load-more change the
 * shared page counter and call getList, which asks the matching endpoint and merges results into
 * mList for the adapter. The withdraw button checks the wallet's identity and card state and opens
 * either WithdrawActivity or a popup that leads to card binding or identity verification. EventBus
 * events, registered in onCreate, patch the wallet copy or reload the list after a withdrawal.
 */
package com.mirario.news.ui;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import com.mirario.mylibary.router.Router;
import com.mirario.news.R;
import com.mirario.news.adapter.BaseRecyclerAdapter;
import com.mirario.news.adapter.SmartViewHolder;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.entity.WalletBean;
import com.mirario.news.entity.WithdrawBean;
import com.mirario.news.event.PayManageEvent;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.util.SPUtils;
import com.mirario.news.util.ToastUtil;
import com.mirario.news.widget.CustomPopWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收益
 */
public class IncomeActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_balance)
    public TextView tvBalance;
    @BindView(R.id.tv_withdraw)
    public TextView tvWithdraw;
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_blank)
    public RelativeLayout rlBlank;
    @BindView(R.id.ll_root)
    public LinearLayout llRoot;
    private BaseRecyclerAdapter<WithdrawBean> mAdpater;
    /**
     * One-based page sent to the server; refresh resets it to 1, load-more increments it before
     * the request.
     */
    private int page = 1;
    /**
     * Single list that accumulates every loaded page; the adapter is always refreshed with this
     * whole list.
     */
    private List<WithdrawBean> mList = new ArrayList<>();
    private String type;
    private String balance;
    private WalletBean walletBean;
    /**
     * Row layout picked in initData; it stays 0 when TYPE is neither "1" nor "2".
     */
    private int layout;

    /**
     * Sends the stored token and current page to the media endpoint for type "1" or the data
     * endpoint for type "2"; type must be one of these, otherwise the ternary yields null and
     * enqueue throws NullPointerException. Load-more passes true and refresh passes false as
     * isRefresh.
     */
    private void getList(boolean isRefresh) {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("page", "" + page);

        ("1".equals(type) ? Api.getApiService().getMediaWithdrawList(map)
                : "2".equals(type) ? Api.getApiService().getDataWithdrawList(map) : null)
                .enqueue(new RequestCallBack<List<WithdrawBean>>(isRefresh, this, refreshLayout) {
            @Override
            public void onResponse() {
                // A null response leaves the list untouched. Only a page-1 response clears the
                // list and toggles the empty placeholder, so an empty later page keeps the rows
                // already shown.
                if (data != null) {
                    if (page == 1) {
                        mList.clear();
                        if (data.size() > 0) {
                            rlBlank.setVisibility(View.GONE);
                        }else {
                            rlBlank.setVisibility(View.VISIBLE);
                        }
                    }
                    mList.addAll(data);
                    mAdpater.refresh(mList);
                }
            }
        });
    }

    /**
     * The popup layout must contain tv_confirm and tv_cancel. It is shown centred over llRoot with
     * the background dimmed to 0.8, and is neither focusable nor dismissed by outside touches, so
     * only the two buttons close it. kind "1" confirms into AddBankCardActivity; any other kind
     * goes to RealNameActivity.
     */
    private void showPop(final int layoutId, final String kind) {
        View popView = LayoutInflater.from(this).inflate(layoutId, null);
        //处理popWindow 显示内容
        final CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(popView)
                .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.8f)
                .setFocusable(false)
                .setOutsideTouchable(false)
                .create()
                .showAtLocation(llRoot, Gravity.CENTER, 0, 0);
        TextView tvConfirm = popView.findViewById(R.id.tv_confirm);
        TextView tvCancel = popView.findViewById(R.id.tv_cancel);

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(kind)){
                    // The popup is dismissed before the next screen is launched, so it is not left
                    // over the activity underneath.
                    popWindow.dissmiss();
                    Router.newIntent(IncomeActivity.this)
                            .to(AddBankCardActivity.class)
                            .launch();
                } else {
                    popWindow.dissmiss();
                    Router.newIntent(IncomeActivity.this)
                            .to(RealNameActivity.class)
                            .launch();
                }

            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dissmiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_income;
    }

    @Override
    public void initData() {
        type = getIntent().getStringExtra("TYPE");
        // OVER is shown as-is and also forwarded to WithdrawActivity as BALANCE.
        balance = getIntent().getStringExtra("OVER");
        walletBean = (WalletBean) getIntent().getSerializableExtra("WALLET");
        tvBalance.setText(balance);

        if ("1".equals(type)) {
            tvTitle.setText("自媒体收益");
            layout = R.layout.layout_media_withdraw;
        } else if ("2".equals(type)) {
            tvTitle.setText("卖资料收益");
            layout = R.layout.layout_data_withdraw;
        }

        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Incremented before the call, so after page 1 a load-more requests page 2.
                page++;
                getList(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Page reset to 1 makes getList clear mList before adding the fresh rows.
                page = 1;
                getList(false);
            }
        });

        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        recycler.setItemAnimator(new DefaultItemAnimator());
        // The adapter is assigned to mAdpater inline so getList can refresh it, and it uses the
        // layout chosen above.
        recycler.setAdapter(mAdpater = new BaseRecyclerAdapter<WithdrawBean>(mList, layout) {
            @Override
            public void convert(SmartViewHolder holder, WithdrawBean model, int position) {
                holder.text(R.id.tv_time, model.getCreated_at());
                // The amount is prefixed with a minus and the yuan sign: w_cash "10.00" shows "- ¥
                // 10.00".
                holder.text(R.id.tv_money, "- ¥ "+model.getW_cash());

                // A status line is written only for media income; d_status 0 means unprocessed and
                // any other value means processed.
                if ("1".equals(type)){
                    if (model.getD_status()==0){
                        holder.text(R.id.tv_status, "状态：未处理");
                    }else {
                        holder.text(R.id.tv_status, "状态：已处理");
                    }
                }

            }
        });
        // Starts the first load through the refresh listener, which fetches page 1.
        refreshLayout.autoRefresh();
    }

    @OnClick({R.id.iv_back, R.id.tv_withdraw})
    public void incomeClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                App.getInstance().finishCurrentActivity();
                break;
            case R.id.tv_withdraw:
                // walletBean comes from the WALLET extra and must not be null here. A verified
                // user without a bank number gets the card-binding popup (kind "1"); with one,
                // type, bank and balance are passed on to WithdrawActivity.
                if ("0".equals(walletBean.getIsidcard())){
                    //审核中
                    ToastUtil.shortShow("实名认证审核中...");
                } else if ("1".equals(walletBean.getIsidcard())){
                    //已实名
                    if (TextUtils.isEmpty(walletBean.getBank_no())) {
                        showPop(R.layout.pop_bindcard,"1");
                    } else {
                        Router.newIntent(IncomeActivity.this)
                                .putString("TYPE", type)
                                .putString("BANKNAME", walletBean.getBank_name())
                                .putString("BANKNO", walletBean.getBank_no())
                                .putString("BALANCE", balance)
                                .to(WithdrawActivity.class)
                                .launch();
                    }
                } else {
                    //未实名
                    showPop(R.layout.pop_realname,"2");
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check keeps a second register call from hitting EventBus's already-registered error.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register in onCreate so the destroyed activity stops receiving events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payEvent(PayManageEvent event) {
        Log.d("NEWSAPPLOG", "IncomeActivity收到信息");
        String type = event.getType();
        if ("1".equals(type)){
            walletBean.setIsidcard("0");
        }else if ("2".equals(type)){
            walletBean.setBank_no(event.getBankNo());
        }else if ("3".equals(type)){
            //提现列表更新
            page = 1;
            getList(false);
            tvBalance.setText("0.00");
        }
    }
}
