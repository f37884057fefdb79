/*
 * Shows the user's exchange records in a pull-to-refresh list and opens a record's detail when it
 * is tapped. initData starts the first request, then sets up the refresh layout and the adapter.
 * Both share mList, which each successful response clears and refills before the adapter is
 * refreshed. The back row finishes the screen.
 */
package com.mirario.news.ui;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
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
import com.mirario.news.entity.ExchangeLogItemBean;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.util.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//兑换记录
public class  ExchangeLogActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    public RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    public TextView  tvTitle;
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    @BindView(R.id.rl_blank)
    public RelativeLayout  rlBlank;
    @BindView(R.id.rl_root)
    public RelativeLayout rlRoot ;

    /**
     * Adapter built in initData over mList; the click handler looks rows up in the same list by
     * position.
     */
    private  BaseRecyclerAdapter<ExchangeLogItemBean> mAdpater;
    private  List<ExchangeLogItemBean>  mList  = new ArrayList<>();
    /**
     * Reset to 1 on pull-to-refresh and increased by one on each load-more.
     */
    private  int  page = 1;
    @Override
    public void initData() {
        tvTitle.setText("兑换记录");

        getExchangeLogList();

        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshLayout.setEnableRefresh(true);
        // Load-more starts off and is switched on only by the first pull-to-refresh.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                getExchangeLogList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page  =1;
                refreshlayout.setEnableLoadmore(true);
                getExchangeLogList();
            }
        });


        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.setItemAnimator(new DefaultItemAnimator());
        // The adapter is assigned to mAdpater inside this call, so the click listener below can be
        // attached to it.
        recycler.setAdapter(mAdpater = new BaseRecyclerAdapter<ExchangeLogItemBean>(mList,R.layout.layout_exchange_log_item) {
            @Override
            public void bindItem(SmartViewHolder holder, ExchangeLogItemBean model, int position) {
                holder.text(R.id.tv_product_name, model.getTitle());
                // The price line shows the record's growth value.
                holder.text(R.id.tv_product_price,"价格："+ model.getGrowth());
                holder.text(R.id.tv_product_time,"时间："+ model.getCreated_at());
                holder.setImageUrl(R.id.iv_product,ExchangeLogActivity.this, model.getImg());
            }
        });
        mAdpater.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Hands the tapped row's bean to OrderDetailActivity under "LOGBEAN"; the position
            // indexes mList, the list the adapter shows.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Hands the tapped row's bean to OrderDetailActivity under "LOGBEAN".
                Router.newIntent(ExchangeLogActivity.this).putSerializable("LOGBEAN",mList.get(position)).to(OrderDetailActivity.class).launch();
            }
        });

    }

    /**
     * Bound only to the back row.
     */
    @OnClick({R.id.rl_back})
    public void  logClick(View  view){
       App.getInstance().finishCurrentActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange_log;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //兑换记录
    private void  getExchangeLogList() {
        Map<String, String> params = new HashMap<>();
        params.put("api_origin", "2");
        params.put("token", SPUtils.getInstance().getString("TOKEN"));
        // The stored app version is sent along with token and api_origin.
        params.put("version",SPUtils.getInstance().getString("VERSION"));
        Api.getApiService().getGrowthLogList(params).enqueue(new RequestCallBack<List<ExchangeLogItemBean>>(true, this,refreshLayout) {
            @Override
            public void onResponse() {
                // A null body leaves the current rows in place; otherwise the whole list is
                // replaced, for refresh and load-more alike.
                if (data != null) {
                    mList.clear();
                    mList.addAll(data);
                    mAdpater.refresh(mList);
                }
            }
        });
    }
}
