/*
 * Lets the user pick a topic from a paged, keyword-searchable list and returns the choice to the
 * caller. initView wires the list, the load-more footer and the keyboard search action, then
 * fetches the first page with an empty keyword. Each fetch goes through searchProduct, which reads
 * the shared page and keyword state. On the response it either replaces the list (page 1) or
 * appends to it. Tapping a row puts the topic title and id into the result intent and closes the
 * screen; the cancel text closes it without setting a result.
 */
package com.mirario.news.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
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
import com.mirario.news.entity.RecommendListBean;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.util.SPUtils;
import com.mirario.news.widget.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择话题
 */
public class SelecteTopicListActivity extends BaseActivity {
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_blank)
    public RelativeLayout rlBlank;
    @BindView(R.id.edt_search)
    public ClearEditText edtSearch;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.tv_no)
    public TextView tvNo;
    /**
     * Adapter built over recomList; each row shows only the topic title.
     */
    private BaseRecyclerAdapter<RecommendListBean> mAdpater;
    /**
     * One-based page counter shared by load-more, keyword search and the response check in
     * searchProduct; a search resets it to 1 and each load-more adds 1.
     */
    private int page = 1;
    /**
     * Rows gathered across all loaded pages; the positions in the row click handler index into
     * this list.
     */
    private List<RecommendListBean> recomList = new ArrayList<>();
    /**
     * Last submitted keyword, reused by load-more so that later pages continue the same search;
     * empty means the unfiltered list.
     */
    private String inputTag = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_selecte_topic_list;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Posts the search request for the current page, with the token and version read from SPUtils
     * and the given keyword, and updates the list when the response arrives.
     */
    private void searchProduct(String searchText) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("token", SPUtils.getInstance().getString("TOKEN"));
        maps.put("api_origin", "2");
        maps.put("xtype", "21");
        maps.put("page", "" + page);
        maps.put("keyword", searchText);
        maps.put("version", SPUtils.getInstance().getString("VERSION"));
        // Captures the page this request was for, since page may change before the response
        // arrives. For example, while page 2 is loading the user searches again and page becomes
        // 1; the late page-2 response then has reqPage 2, fails the check below and is dropped.
        final int reqPage = page;

        Api.getApiService().getRecommendList(maps).enqueue(new RequestCallBack<List<RecommendListBean>>() {
            @Override
            public void onResponse() {
                // A response for a page other than the current one belongs to an older request.
                if (reqPage != page) {
                    refreshLayout.finishLoadmore();
                    return;
                }
                if (data != null) {
                    // The first page replaces the list: results turn load-more back on and clear
                    // any earlier no-more-data state, while an empty result shows the blank view
                    // and stops load-more.
                    if (page == 1) {
                        recomList.clear();
                        if(data.size()>0){
                            refreshLayout.setEnableLoadmore(true);
                            refreshLayout.resetNoMoreData();
                            rlBlank.setVisibility(View.GONE);
                        }else{
                            refreshLayout.setEnableLoadmore(false);
                            rlBlank.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // For later pages an empty response marks the end of the data, so the
                        // footer stops offering more.
                        if (data.size() == 0) {
                            refreshLayout.finishLoadmoreWithNoMoreData();
                        } else {
                            refreshLayout.finishLoadmore();
                        }
                    }
                    // Runs for every page, so page 1 lands in a freshly cleared list and later
                    // pages are appended.
                    recomList.addAll(data);
                    mAdpater.refresh(recomList);
                } else {
                    // With no data the list stays as it was; only the footer's loading state ends.
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }

    /**
     * 弹出软键盘
     *
     * @param editText
     */
    private void showSoft(final EditText editText) {
        // The Handler is bound to the calling thread's looper, so the keyboard request runs on
        // that thread about 200 ms later.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) editText.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }
        }, 200);
    }


    @Override
    public void initView() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Pull-to-refresh is switched off, so the load-more footer is the gesture that triggers
        // fetches here.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.divider));
        recycler.addItemDecoration(dividerItemDecoration);
        recycler.setItemAnimator(new DefaultItemAnimator());
        mAdpater = new BaseRecyclerAdapter<RecommendListBean>(recomList, R.layout.layout_search_item) {
            @Override
            public void convert(SmartViewHolder holder, RecommendListBean model, int position) {
                holder.text(R.id.tv_text, model.getTitle());
            }
        };
        recycler.setAdapter(mAdpater);
        mAdpater.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long i) {
                Intent intent = new Intent();
                // position comes from the adapter, so it matches recomList only while the adapter
                // shows that same list.
                intent.putExtra("TOPICNAME", recomList.get(position).getTitle());
                intent.putExtra("TOPICID",recomList.get(position).getId());
                // The caller receives TOPICNAME and TOPICID with RESULT_OK before the screen
                // closes.
                setResult(Activity.RESULT_OK,intent);
                App.getInstance().finishCurrentActivity();
            }
        });
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                searchProduct(inputTag);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                searchProduct(inputTag);
            }
        });
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. It is consumed even when the text
                // is blank, in which case no request is sent and the current list stays.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(edtSearch.getText().toString().trim())) {
                        inputTag = edtSearch.getText().toString();
                        page = 1;
                        searchProduct(edtSearch.getText().toString().trim());
                    }
                    return true;
                }
                return false;
            }
        });
        // Initial load: page 1 with an empty keyword.
        searchProduct("");
    }

    public void hintKeyBoard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && getCurrentFocus() != null) {
            //拿到view的token 不为空
            if (getCurrentFocus().getWindowToken() != null) {
                //表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), imm.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Closing here skips setResult, so the caller gets the default cancelled result.
     */
    @OnClick(R.id.tv_cancel)
    public void searchDataClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                App.getInstance().finishCurrentActivity();
                break;
        }
    }

}
