/*
 * Runs a paged keyword search for products: the user submits a query from the keyboard's search
 * action, and results are fetched page by page and appended to a list shown in a RecyclerView.
 * searchProduct resets the list, the page counter and the load-more state, then calls
 * getDataExclusiveList to send the request. The request's callback decides whether to show the
 * empty view or stop further paging. Scrolling to the bottom triggers the load-more listener,
 * which advances page and repeats the request with the last submitted word. Pull-to-refresh is
 * disabled, so load more is the only way to add rows after a search.
 */
package com.mirario.news.ui;

import android.content.Context;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.mirario.news.R;
import com.mirario.news.adapter.HomeDataAdapter;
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

/*搜索产品*/
public class SearchDataActivity extends BaseActivity {

    @BindView(R.id.iv_search)
    public ImageView ivSearch;
    @BindView(R.id.edt_search)
    public ClearEditText edtSearch;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    @BindView(R.id.rl_blank)
    public RelativeLayout rlBlank;
    @BindView(R.id.rl_root)
    public RelativeLayout rlRoot;

    /**
     * 1-based page number, read into the request map when the map is built and compared with 1 in
     * the callback; searchProduct resets it and the load-more listener advances it.
     */
    private int page = 1;
    private HomeDataAdapter adapter;
    /**
     * The last trimmed query submitted from the keyboard; null until the first search.
     */
    private String searchWord;
    /**
     * Rows handed to the adapter; mutated in place with clear and addAll, each followed by
     * notifyDataSetChanged.
     */
    private List<RecommendListBean> recomList = new ArrayList<>();

    /*获取专属那个列表*/
    private void getDataExclusiveList(final String keyword) {
        // Parameters are sent as strings: token and version come from stored preferences, and page
        // is turned into text at the moment the map is built.
        Map<String, String> map = new HashMap<>();
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("api_origin", "2");
        map.put("xtype", "3");
        map.put("page", page + "");
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        map.put("keyword", keyword);
        map.put("iscoupon", "1");
        Api.getApiService().getSearchList(map).enqueue(new RequestCallBack<List<RecommendListBean>>(refreshLayout) {
            @Override
            public void onResponse() {
                // For page 1, an empty result shows rl_blank and turns load more off; for later
                // pages, an empty result marks the footer as having no more data. Example: if the
                // server returns 10 rows per page for a query with 25 hits, pages 1 to 3 load,
                // then the page 4 request comes back empty, paging ends and page stays at 4.
                if (data != null) {
                    if (page == 1) {
                        if (data.size() > 0) {
                            if (rlBlank != null)
                                rlBlank.setVisibility(View.GONE);
                        } else {
                            if (rlBlank != null)
                                rlBlank.setVisibility(View.VISIBLE);
                            refreshLayout.setEnableLoadmore(false);
                        }
                    } else {
                        if (data.size() == 0) {
                            refreshLayout.finishLoadmoreWithNoMoreData();
                        }
                    }
                    // Rows are appended, never replaced, so clearing for a new query is left to
                    // searchProduct; a null data leaves the list untouched.
                    recomList.addAll(data);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    //显示软键盘
    private void showSoft(final EditText editText) {
        // new Handler() binds to the calling thread's looper, here the UI thread running
        // initViews, so showSoftInput runs there 200 ms later with no extra flags.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, 0);
            }
        }, 200);
    }

    private void searchProduct(String keyword) {
        hintKeyBoard();
        // rl_blank is hidden and load more re-enabled because an empty first page of a previous
        // query turns them the other way; resetNoMoreData clears the end-of-data state left by
        // finishLoadmoreWithNoMoreData.
        rlBlank.setVisibility(View.GONE);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.resetNoMoreData();
        // Old results are cleared before the request so they do not stay above the new query's
        // rows.
        recomList.clear();
        adapter.notifyDataSetChanged();
        // a new search starts again from the first page
        page = 1;
        // page must already be 1 before the request, since the map is built from it and onResponse
        // treats page 1 as a fresh result.
        adapter.setSearchWord(keyword);
        getDataExclusiveList(keyword);
    }

    /**
     * 收起软键盘
     */
    public void hintKeyBoard() {
        // Does nothing when no view has focus or the focused view has no window token, since
        // hideSoftInputFromWindow needs that token.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // 判断键盘是否开启
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                //收起键盘
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_data;
    }

    @Override
    public void initViews() {

        showSoft(edtSearch);

        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setEnableScrollContentWhenLoaded(true);//刷新时 滚动内容
        // Each load-more request first advances page, then reuses searchWord, so it continues the
        // last submitted query.
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                getDataExclusiveList(searchWord);
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(context));
        //添加分割线
        DividerItemDecoration decoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(context,R.drawable.divider));
        recycler.addItemDecoration(decoration);

        recycler.setItemAnimator(new DefaultItemAnimator());
        // searchWord is still null here; searchProduct later hands the real query to the adapter
        // through setSearchWord.
        adapter = new HomeDataAdapter(this, recomList, rlRoot, searchWord);
        recycler.setAdapter(adapter);
        //软键盘搜索
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is consumed: it returns true even for blank
                // input, which is ignored, while other actions return false so their default
                // handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(edtSearch.getText().toString().trim())) {
                        searchWord = edtSearch.getText().toString().trim();
                        searchProduct(edtSearch.getText().toString().trim());
                    }
                    return true;
                }
                return false;
            }
        });

    }

    @OnClick({R.id.tv_cancel})
    public void searchDataClick(View v) {
        // Only tv_cancel is routed here, and it asks the App singleton to finish the current
        // activity.
        switch (v.getId()) {
            case R.id.tv_cancel:
                App.getInstance().finishCurrentActivity();
                break;
        }
    }
}
