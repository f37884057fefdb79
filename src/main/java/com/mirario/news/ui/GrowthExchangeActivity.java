/*
 * Shows the user's growth totals, level image, description text and a two-column grid of items
 * that can be exchanged. initViews starts the first request and builds the grid. The request
 * callback fills the text views and replaces the contents of mList, the same list the adapter and
 * the item-click handler read. Tapping an item opens ReceiverActivity with that item's id. The
 * header opens the exchange log or closes the screen. A GrowthEvent posted on the EventBus reloads
 * the data, so the activity registers in onCreate and unregisters in onDestroy.
 */
package com.mirario.news.ui;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mirario.mylibary.router.Router;
import com.mirario.news.R;
import com.mirario.news.adapter.BaseRecyclerAdapter;
import com.mirario.news.adapter.SmartViewHolder;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.entity.GrowthBean;
import com.mirario.news.event.GrowthEvent;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.util.SPUtils;
import com.mirario.news.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GrowthExchangeActivity extends BaseActivity {
    @BindView(R.id.tv_exchange)
    public TextView tvExchange;
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_growth)
    public TextView tvGrowth;
    @BindView(R.id.tv_ke_growth)
    public TextView tvKeGrowth;
    @BindView(R.id.tv_yi_growth)
    public TextView tvYiGrowth;
    @BindView(R.id.iv_dengji)
    public ImageView ivDengji;
    @BindView(R.id.tv_jieshao)
    public TextView tvJieshao;
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    private boolean isExchange = false;

    /**
     * Requests page 1 only; the token and version come from values saved in SPUtils.
     */
    private void getExchangeData() {
        Map<String, String> params = new HashMap<>();
        params.put("api_origin", "2");
        params.put("token", SPUtils.getInstance().getString("TOKEN"));
        params.put("version", SPUtils.getInstance().getString("VERSION"));
        params.put("page", "1");
        // enqueue is asynchronous, so onResponse runs later on the callback, with the parsed
        // response in the inherited data field.
        Api.getApiService().getGrowthData(params).enqueue(new RequestCallBack<GrowthBean>(true, this) {
            @Override
            public void onResponse() {
                if (data != null) {
                    tvGrowth.setText(data.getDetails().getGrowth());
                    tvKeGrowth.setText(data.getDetails().getFull_growth());
                    tvYiGrowth.setText(data.getDetails().getUsed_growth());
                    Glide.with(GrowthExchangeActivity.this).load(data.getInfo().getImg()).into(ivDengji);
                    tvJieshao.setText(data.getInfo().getDetails());
                    // The list is replaced only when the response has at least one item; a null or
                    // empty list leaves the previous items on screen.
                    if (data.getExcharge() != null && data.getExcharge().size() > 0) {
                        // Clearing and refilling the same list object keeps mList and the click
                        // positions in step with what the adapter shows.
                        mList.clear();
                        mList.addAll(data.getExcharge());
                        mAdpater.refresh(mList);
                    }
                }

            }
        });
    }


    /**
     * Shared by the adapter, the response callback and the item-click handler; a position in the
     * grid is an index into this list.
     */
    private List<GrowthBean.ExchargeBean> mList = new ArrayList<>();
    private BaseRecyclerAdapter<GrowthBean.ExchargeBean> mAdpater;

    @Override
    public void initViews() {
        getExchangeData();
        // Two columns per row.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        recycler.setLayoutManager(manager);
        recycler.addItemDecoration(new SpaceItemDecoration(16));
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setAdapter(mAdpater = new BaseRecyclerAdapter<GrowthBean.ExchargeBean>(mList, R.layout.layout_growth_item) {
            @Override
            public void onBindItem(SmartViewHolder holder, GrowthBean.ExchargeBean growthEntity, int pos) {
                holder.setImageUrl(R.id.iv_product, GrowthExchangeActivity.this, growthEntity.getImg());
                holder.text(R.id.tv_product_name, growthEntity.getTitle());
                // Shows the item's value followed by a fixed unit label.
                holder.text(R.id.tv_product_price, growthEntity.getValue() + "成长值");

            }
        });

        mAdpater.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the tapped item's id under the key PRODUCTID, which is read by
                // ReceiverActivity.
                Router.newIntent(GrowthExchangeActivity.this)
                        .putString("PRODUCTID", mList.get(position).getId())
                        .to(ReceiverActivity.class)
                        .launch();
            }
        });

    }

    @OnClick({R.id.tv_exchange, R.id.iv_left})
    public void growthClick(View view) {
        // Both header views route here, and the view id selects the action.
        switch (view.getId()) {
            case R.id.tv_exchange:
                Router.newIntent(GrowthExchangeActivity.this)
                        .to(ExchangeLogActivity.class)
                        .launch();
                break;
            case R.id.iv_left:
                // Closing goes through the App instance rather than calling finish directly.
                App.getInstance().finishCurrentActivity();
                break;
        }
    }

    /**
     * Delivered on the main thread, so the reload and the UI updates that follow run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void growthEvent(GrowthEvent event) {
        isExchange = true;
        getExchangeData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration has to come before any GrowthEvent is posted for the reload to happen; it
        // is matched by unregister in onDestroy, so a destroyed activity receives no events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        // BaseActivity inflates this layout.
        return R.layout.activity_growth_exchange;
    }
}
