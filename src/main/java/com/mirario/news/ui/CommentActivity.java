/*
 * Shows one comment and pages through its replies in a RecyclerView, and posts new replies from a
 * dialog. initData reads the extras, puts the comment into comList as row 0, and builds the
 * adapter over that same list, so later changes to comList are what the adapter shows.
 * getReplyList chooses the special or the forum reply endpoint by formType. It sends the page
 * field, which the refresh listener resets and load-more advances. showDialogFragment builds its
 * reply request in the same two ways and, on success, clears and closes the dialog.
 */
package com.mirario.news.ui;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.mirario.news.R;
import com.mirario.news.adapter.CommentReplyAdapter;
import com.mirario.news.api.Api;
import com.mirario.news.api.Result;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.entity.CommentBean;
import com.mirario.news.entity.ReplayCache;
import com.mirario.news.event.AdapterItemClickListener;
import com.mirario.news.event.ReplayListener;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.util.SPUtils;
import com.mirario.news.util.ToastUtil;
import com.mirario.news.widget.CustomDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * The replies to one comment (COMBEAN) on item VIDEOID, sliding in from the bottom. The comment
 * itself is row 0, its replies follow. FORMTYPE "1" is an article/headline/video comment (the
 * special/reply calls, with RTYPE as rtype); "2" (data) and "3" (Q&A) use the forum calls, as the
 * detail screens that list these comments do. Replying to a row (or to the comment from the input
 * bar) posts under the comment.
 */
public class CommentActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.tv_input)
    public TextView tvInput;

    /**
     * All three come from the Intent in initData. formType and rtype pick the endpoint and
     * parameters of both requests.
     */
    private String rtype, formType, classId;
    private CommentBean comBean;
    /**
     * The next reply page to fetch, starting at 1. onRefresh resets it and onLoadmore raises it
     * before asking.
     */
    private int page = 1;
    /**
     * Row 0 is comBean. The adapter is built on this list, so it must be changed in place, not
     * swapped for a new list.
     */
    private List<CommentBean> comList = new ArrayList<>();
    private CommentReplyAdapter adapter;
    /**
     * Kept in a field so the reply callback, which runs after the request returns, can clear and
     * close the dialog it came from.
     */
    public CustomDialogFragment dialogFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    public void initData() {
        rtype = getIntent().getStringExtra("RTYPE");
        formType = getIntent().getStringExtra("FORMTYPE");
        classId = getIntent().getStringExtra("VIDEOID");
        // comBean must be present: it is used at once below, and its id keys every request.
        comBean = (CommentBean) getIntent().getSerializableExtra("COMBEAN");
        // CommentFragment passes neither: its comments are headline comments (rtype "2", setLike)
        if (formType == null) {
            formType = "1";
            rtype = "2";
        }
        comList.add(comBean);
        // replys_count is a string. "0" shows 暂无回复; any other value is shown as it is, e.g. "12"
        // gives 12条回复.
        if ("0".equals(comBean.getReplys_count())) {
            tvTitle.setText("暂无回复");
        } else {
            tvTitle.setText(comBean.getReplys_count() + "条回复");
        }

        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // Refresh turns load-more back on, because an empty page may have turned it off.
                refreshLayout.setEnableLoadmore(true);
                getReplyList();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                page++;
                getReplyList();
            }
        });

        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        recycler.setItemAnimator(new DefaultItemAnimator());
        // A row tap answers that row. position indexes comList directly, so tapping row 0 answers
        // the comment itself.
        adapter = new CommentReplyAdapter(this, comList, classId, formType, rtype, new AdapterItemClickListener() {
            @Override
            public void itemClick(int position) {
                showDialogFragment(comList.get(position).getId());
            }
        });
        recycler.setAdapter(adapter);
        getReplyList();
    }

    @OnClick({R.id.iv_close, R.id.tv_input})
    public void commentClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                App.getInstance().finishCurrentActivity();
                // Called right after finishing so the screen leaves with the slide-out-to-bottom
                // animation instead of the default one.
                overridePendingTransition(0, R.anim.slide_out_to_bottom);
                break;
            case R.id.tv_input:
                showDialogFragment(comBean.getId());
                break;
        }
    }

    /**
     * 回复列表: page 1 replaces the replies below the comment, later pages append.
     */
    private void getReplyList() {
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        // reply_id is the comment's id in both branches. The item id goes under iid for the
        // special call and under id for the forum call.
        map.put("reply_id", comBean.getId());
        map.put("page", page + "");
        Call<Result<List<CommentBean>>> call;
        if ("1".equals(formType)) {
            map.put("rtype", rtype);
            map.put("iid", classId);
            call = Api.getApiService().getReplyList(map);
        } else {
            map.put("id", classId);
            if ("3".equals(formType)) {
                // Q&A (form type 3) adds type 2; data (form type 2) sends no type.
                map.put("type", "2");
            }
            call = Api.getApiService().forumReplyList(map);
        }
        call.enqueue(new RequestCallBack<List<CommentBean>>(false, this, refreshLayout) {
            @Override
            public void onResponse() {
                if (data != null) {
                    // Page 1 rebuilds the list with the comment back at row 0, so a refresh does
                    // not duplicate earlier replies.
                    if (page == 1) {
                        comList.clear();
                        comList.add(comBean);
                    }
                    comList.addAll(data);
                    adapter.notifyDataSetChanged();
                    // An empty page means there are no more replies, so load-more stays off until
                    // the next refresh.
                    if (data.size() == 0) {
                        refreshLayout.setEnableLoadmore(false);
                    }
                }
            }
        });
    }

    /**
     * 回复评论: replyId is the row answered; the comment stays the top reply.
     */
    private void showDialogFragment(final String replyId) {
        dialogFragment = new CustomDialogFragment(replyId, new ReplayListener() {
            @Override
            public void replay(String content) {
                Map<String, String> map = new HashMap<>();
                map.put("api_origin", "2");
                map.put("token", SPUtils.getInstance().getString("TOKEN"));
                map.put("details", content);
                // top_reply_id is always the comment and reply_id is the row answered; the two are
                // equal when answering the comment itself.
                map.put("top_reply_id", comBean.getId());
                map.put("reply_id", replyId);
                Call call;
                if ("1".equals(formType)) {
                    map.put("rtype", rtype);
                    // The item id field differs by endpoint: ryid for the special reply call,
                    // subject_id for the forum one.
                    map.put("ryid", classId);
                    call = Api.getApiService().reply(map);
                } else {
                    map.put("subject_id", classId);
                    if ("3".equals(formType)) {
                        map.put("type", "2");
                    }
                    call = Api.getApiService().forumReply(map);
                }
                call.enqueue(new RequestCallBack(true, CommentActivity.this) {
                    @Override
                    public void onResponse() {
                        // On success the ReplayCache entry under replyId is dropped and the input
                        // is cleared before the dialog closes. The new reply is not added to
                        // comList here.
                        ReplayCache.getInstance().removeCacheMap(replyId);
                        dialogFragment.setEditTextNull();
                        ToastUtil.shortShow("评论已提交，正在审核中！");
                        dialogFragment.dismiss();
                    }
                });
            }
        });
        dialogFragment.show(getSupportFragmentManager(), "");
    }
}
