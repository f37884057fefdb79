/*
 * Shows a paged list of notification messages with pull-to-refresh and load-more, plus rows that
 * open MessageClassifyActivity for one message category. initView sets up the refresh layout and
 * the RecyclerView, then calls autoRefresh, whose onRefresh sets page to 1 and calls getList.
 * getList posts the page number and a fixed notify_type with stored credentials. On a response it
 * replaces the list on page 1 or appends on later pages, mutating the messageList it shares with
 * the adapter. The page field is the state shared between the refresh listeners and the response
 * callback.
 */
package com.mirario.news.ui;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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

import retrofit2.Call;

public class MessageActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    public RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.ll_notice)
    public LinearLayout llNotice;
    @BindView(R.id.ll_collect)
    public LinearLayout llCollect;
    @BindView(R.id.ll_comment)
    public LinearLayout llComment;
    @BindView(R.id.ll_fans)
    public LinearLayout llFans;
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_blank)
    public RelativeLayout rlBlank;

    /**
     * One-based page number; onResponse treats page 1 as a replace and any other page as an
     * append.
     */
    private int page = 1;
    /**
     * Sent unchanged as notify_type on every request from this screen, while
     * MessageClassifyActivity sends the category it was started with.
     */
    private String notify_type = "0";
    private MessageAdapter adapter;
    /**
     * Handed to MessageAdapter and only ever cleared or appended here, each time followed by
     * notifyDataSetChanged.
     */
    private List<MessageBean> messageList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void initView() {
        tvTitle.setText("消息通知");
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Incremented before the request, so page already holds the requested number when
                // the response is handled. A failed request steps it back.
                page++;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts from the first page, which makes onResponse clear the
                // list.
                page = 1;
                getList();
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.setItemAnimator(new DefaultItemAnimator());
        adapter = new MessageAdapter(this, messageList);
        recycler.setAdapter(adapter);
        // Runs after the adapter is set, so the first response has an adapter to notify; it starts
        // the first load through onRefresh.
        refreshLayout.autoRefresh();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @OnClick({R.id.rl_back, R.id.ll_notice, R.id.ll_collect, R.id.ll_comment, R.id.ll_fans})
    public void messageClick(View view) {
        // Each category row opens the same MessageClassifyActivity, differing only in the TITLE it
        // shows and the NOTICETYPE it sends as notify_type.
        switch (view.getId()) {
            case R.id.rl_back:
                App.getInstance().finishCurrentActivity();
                break;
            case R.id.ll_notice:
                Router.newIntent(this)
                        .putString("TITLE", "通知")
                        .putString("NOTICETYPE", "1")
                        .to(MessageClassifyActivity.class)
                        .launch();
                break;
            case R.id.ll_collect:
                Router.newIntent(this)
                        .putString("TITLE", "收藏")
                        .putString("NOTICETYPE", "2")
                        .to(MessageClassifyActivity.class)
                        .launch();
                break;
            case R.id.ll_comment:
                Router.newIntent(this)
                        .putString("TITLE","评论")
                        .putString("NOTICETYPE", "4")
                        .to(MessageClassifyActivity.class)
                        .launch();
                break;
            case R.id.ll_fans:
                Router.newIntent(this)
                        .putString("TITLE","新增粉丝")
                        .putString("NOTICETYPE", "5")
                        .to(MessageClassifyActivity.class)
                        .launch();
                break;
        }
    }

    private void getList() {
        Map<String, String> map = new HashMap<>();
        // Token and version are read from SPUtils under TOKEN and VERSION; page is sent as a
        // decimal string, so page 3 becomes "3".
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        map.put("page", page + "");
        map.put("notify_type", notify_type);
        Api.getApiService().getMessageList(map).enqueue(new RequestCallBack<List<MessageBean>>(this, refreshLayout) {
            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);
                // Example: load-more raises page from 2 to 3; if that call fails, page returns to
                // 2, so the next load-more asks for page 3 again.
                page--;
            }

            @Override
            public void onResponse() {
                // A null data leaves the list, the blank view and the load-more state as they
                // were.
                if (data != null) {
                    // Example: a refresh returning 10 items clears the list, hides rlBlank,
                    // enables load-more and shows 10; a refresh returning 0 shows rlBlank and
                    // disables load-more. On page 2, an empty result only disables load-more and
                    // the 10 items stay.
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
                    // Runs in both cases; on page 1 the list was just cleared, so this replaces
                    // the content.
                    messageList.addAll(data);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
