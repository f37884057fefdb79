/*
 * Shows one category of notification messages as a paged list with pull-to-refresh and load-more.
 * The category comes from the NOTICETYPE and TITLE extras set by the screen that starts it.
 * initView reads the extras, sets up the refresh layout and RecyclerView, then calls autoRefresh
 * so that onRefresh loads page 1. getList sends the stored credentials, the page and the category
 * as notify_type, then replaces the list on page 1 or appends later pages.
 */
package com.mirario.news.ui;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.mirario.news.adapter.MessageAdapter;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.entity.MessageBean;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.util.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageClassifyActivity extends BaseActivity {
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

    private MessageAdapter adapter;
    private int page = 1;
    /**
     * Read from the NOTICETYPE extra in initView; it is null if the starter sent none, and it is
     * sent as notify_type on each request.
     */
    private String noticeType;
    private String title;
    private List<MessageBean> messageList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_classify;
    }
    @Override
    public void initView() {
        // The extras must be read before autoRefresh below, because getList sends noticeType.
        noticeType = getIntent().getStringExtra("NOTICETYPE");
        title = getIntent().getStringExtra("TITLE");
        tvTitle.setText(title);
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Raised before the request, so onResponse sees the page being fetched; after page
                // 1, load-more sets page to 2 and getList asks for "2".
                page++;
                getList();
            }
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getList();
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.setItemAnimator(new DefaultItemAnimator());
        adapter = new MessageAdapter(this, messageList);
        recycler.setAdapter(adapter);
        refreshLayout.autoRefresh();
    }
    @OnClick({R.id.rl_back})
    public void messageClick(View view) {
        // Back is the only bound click, so no id check is needed.
        App.getInstance().finishCurrentActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        map.put("page", page + "");
        map.put("notify_type", noticeType);
        // onResponse reads the parsed list from the callback's data field.
        Api.getApiService().getMessageList(map).enqueue(new RequestCallBack<List<MessageBean>>(refreshLayout) {
            @Override
            public void onResponse() {
                if (data != null) {
                    // Page 1 replaces the list and chooses between the blank view and load-more. A
                    // later empty page only turns load-more off, so page 3 returning 0 items keeps
                    // the earlier items.
                    if (page == 1) {
                        messageList.clear();
                        if (data.size() > 0) {
                            rlBlank.setVisibility(View.GONE);
                            refreshLayout.setEnableLoadmore(true);
                        } else {
                            rlBlank.setVisibility(View.VISIBLE);
                            refreshLayout.setEnableLoadmore(false);
                        }
                    } else if (data.size() == 0) {
                        refreshLayout.setEnableLoadmore(false);
                    }
                    messageList.addAll(data);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
