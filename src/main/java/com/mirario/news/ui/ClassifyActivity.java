/*
 * Shows a four-column grid of categories loaded from the server and returns the tapped one to the
 * caller. initView sets up the grid and its adapter over recommendList, then starts the request.
 * The request callback replaces the list's contents and refreshes the adapter. A tap puts the
 * category's id and title into the result and finishes, while the back view finishes without
 * setting any result.
 */
package com.mirario.news.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirario.news.R;
import com.mirario.news.adapter.BaseRecyclerAdapter;
import com.mirario.news.adapter.SmartViewHolder;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.entity.CategorysBean;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.util.SPUtils;
import com.mirario.news.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassifyActivity extends BaseActivity {

    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    private BaseRecyclerAdapter<CategorysBean> mAdpater;
    /**
     * Backs the grid; it is filled only by getInterestList.
     */
    private List<CategorysBean> recommendList = new ArrayList<>(); // 推荐列表

    @Override
    public int getLayoutId() {
        return R.layout.activity_classify;
    }

    /**
     * Only delegates; all setup happens in initView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recycler.setLayoutManager(manager);
        // Twelve is passed to SpaceItemDecoration here, twice what ChannelActivity uses for its
        // recommendation grid.
        recycler.addItemDecoration(new SpaceItemDecoration(12));
        recycler.setAdapter(mAdpater = new BaseRecyclerAdapter<CategorysBean>(recommendList, R.layout.layout_channel_item) {
            @Override
            public void convert(SmartViewHolder holder, CategorysBean model, int position) {
                holder.text(R.id.tv_channel_name, model.getTitle());
            }
        });
        mAdpater.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The caller receives CLASSIFYID and CLASSIFYNAME with RESULT_OK.
                Intent intent = new Intent();
                // The position indexes recommendList, which holds the same items the adapter was
                // last refreshed with.
                intent.putExtra("CLASSIFYID", recommendList.get(position).getId());
                intent.putExtra("CLASSIFYNAME", recommendList.get(position).getTitle());
                setResult(RESULT_OK, intent);
                App.getInstance().finishCurrentActivity();
            }
        });
        // Called after the adapter exists because the callback refreshes it.
        getInterestList();
    }

    /**
     * 获取分类列表
     */
    private void getInterestList() {
        Map<String, String> map = new HashMap<>();
        // The request carries api_origin "2", plus the stored TOKEN and VERSION values from
        // SPUtils.
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        Api.getApiService().getClassifyList(map).enqueue(new RequestCallBack<List<CategorysBean>>(true, this) {
            @Override
            public void onResponse() {
                // A null payload leaves the current list and grid as they were.
                if (data != null) {
                    recommendList.clear();
                    recommendList.addAll(data);
                    mAdpater.refresh(recommendList);
                }
            }
        });
    }

    @OnClick(R.id.rl_back)
    public void classClick(View v) {
        // No result is set, so the caller gets the default canceled result.
        App.getInstance().finishCurrentActivity();
    }
}
