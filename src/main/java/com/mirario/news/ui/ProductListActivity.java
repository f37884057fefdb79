/*
 * Shows a paged list of items to link, lets the user pick one by ticking a row's checkbox, and
 * returns the picked item's id and type to the caller. initView sets up the list and starts the
 * first load. getList fetches a page into mList and marks the id passed in by the caller. The row
 * click listener and productClick both read and write the selected flags on mList, so the adapter,
 * the loader and the confirm button all share that list. Paging stops once a page comes back
 * empty.
 */
package com.mirario.news.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.mirario.news.R;
import com.mirario.news.adapter.BaseRecyclerAdapter;
import com.mirario.news.adapter.SmartViewHolder;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.entity.ListBean;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.util.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductListActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    public RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_blank)
    public RelativeLayout rlBlank;
    @BindView(R.id.tv_right)
    public TextView tvRight;
    @BindView(R.id.tv_no)
    public TextView tvNo;

    /**
     * Next page number to request; starts at 1 and goes up by one on each load-more.
     */
    private int page = 1;
    private List<ListBean> mList = new ArrayList<>();
    /**
     * Adapter over mList; it is refreshed after every load and told about changed rows when a
     * checkbox is clicked.
     */
    private BaseRecyclerAdapter<ListBean> mAdpater;
    private String productId;

    /**
     * Index in mList of the row last marked, so that a new choice can unmark it; 0 until something
     * is marked.
     */
    private int lastPosition;
    /**
     * Type of the selected row, found on confirm. It is a field, so when no row is selected it
     * keeps its earlier value (null at first).
     */
    private String productType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // Id preselected by the caller; may be null. After every load, until the user clicks a row,
        // rows whose id equals it are marked selected.
        productId = getIntent().getStringExtra("PRODUCT");
        tvTitle.setText("关联");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setTextColor(getResources().getColor(R.color.theme_color));
        tvRight.setText("确认");

        refreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        refreshLayout.setRefreshFooter(new ClassicsFooter(activity));
        // Pull-to-refresh is off; only load-more at the bottom of the list drives paging here.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page is advanced before the request. false tells RequestCallBack not to show
                // its loading indicator.
                page++;
                getList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getList(false);
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setAdapter(mAdpater = new BaseRecyclerAdapter<ListBean>(mList, R.layout.layout_add_product_item) {
            @Override
            public void convert(SmartViewHolder holder, ListBean model, int position) {
                holder.text(R.id.tv_product_name, model.getTitle());
                holder.loadResultImageUrl(R.id.iv_product, ProductListActivity.this, model.getImageurl());

                CheckBox checkBox = holder.itemView.findViewById(R.id.check);
                // The checkbox state is read from the model on each bind, so a recycled row shows
                // its own item's mark.
                checkBox.setChecked(model.isSelected());
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clearing the preselected id stops later page loads from marking the
                        // caller's row again once the user has chosen.
                        productId = null;
                        if (checkBox.isChecked()) {
                            mList.get(position).setSelected(true);

                            // Keeps a single choice. Example: lastPosition is 0 and the user ticks
                            // row 3; row 3 is marked, row 0 unmarked, both rows redrawn, and
                            // lastPosition becomes 3. Ticking the same row again changes nothing
                            // else.
                            if (position != lastPosition) {
                                mList.get(lastPosition).setSelected(false);
                                mAdpater.notifyItemChanged(position);
                                mAdpater.notifyItemChanged(lastPosition);
                            }

                            lastPosition = position;
                        } else {
                            // Unticking clears only this row and leaves lastPosition as it is.
                            mList.get(position).setSelected(false);
                        }
                    }
                });
            }
        });
        // The first load shows the loading indicator.
        getList(true);
    }

    /**
     * Requests the current page and, when the result is not null, merges it into mList and
     * refreshes the adapter. Page 1 replaces the list; later pages are appended to it.
     */
    private void getList(boolean isShowLoading) {
        Map<String, String> params = new HashMap<>();
        params.put("api_origin", "2");
        params.put("token", SPUtils.getInstance().getString("TOKEN"));
        params.put("version", SPUtils.getInstance().getString("VERSION"));
        // The page number is sent as decimal text, e.g. "2".
        params.put("page", page + "");
        params.put("show_in_details", "1");
        Api.getApiService().getRelatedList(params).enqueue(new RequestCallBack<List<ListBean>>(isShowLoading, this, refreshLayout) {

            @Override
            public void onResponse() {
                if (data != null) {
                    // First page: an empty result shows the blank view and turns load-more off;
                    // any rows hide the blank view.
                    if (page == 1) {
                        mList.clear();
                        if (data.size() > 0) {
                            rlBlank.setVisibility(View.GONE);
                        } else {
                            rlBlank.setVisibility(View.VISIBLE);
                            refreshLayout.setEnableLoadmore(false);
                        }
                    } else {
                        // A later page with no rows marks the end, so load-more is turned off;
                        // nothing here turns it back on.
                        if (data.size() == 0) {
                            refreshLayout.setEnableLoadmore(false);
                        }
                    }
                    mList.addAll(data);

                    // Scans the whole list, not just the new page, and marks every row whose id
                    // equals productId; if several match, lastPosition ends on the last one.
                    // Skipped once productId is null or empty.
                    for (int i = 0; i < mList.size(); i++) {
                        if (!TextUtils.isEmpty(productId)) {
                            if (mList.get(i).getId().equals(productId)) {
                                mList.get(i).setSelected(true);
                                lastPosition = i;
                            }
                        }
                    }

                    mAdpater.refresh(mList);
                }
            }
        });
    }

    @OnClick({R.id.rl_back, R.id.tv_right})
    public void productClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                App.getInstance().finishCurrentActivity();
                break;

            case R.id.tv_right:
                String productId = null;

                // Walks the whole list; if several rows are selected, the last one wins. If none
                // is selected, the returned id is null.
                for (ListBean bean:mList) {
                    if (bean.isSelected()){
                        productId = bean.getId();
                        productType = bean.getRlt_type();
                    }
                }

                // The result carries the id under "PRODUCTID" and the type under "PRODUCTTYPE",
                // returned with RESULT_OK.
                Intent intent = new Intent();
                intent.putExtra("PRODUCTID",productId);
                intent.putExtra("PRODUCTTYPE",productType);
                setResult(Activity.RESULT_OK, intent);
                App.getInstance().finishCurrentActivity();
                break;
        }
    }
}
