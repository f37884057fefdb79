/*
 * Shows a paged list of private-letter talks in a pull-to-refresh RecyclerView. It loads page 1 on
 * start and on refresh, and the next page on load-more. mList is the one backing list:
 * getLetterList clears it for page 1 and appends later pages, deleteLetter removes one entry after
 * the server call, and both then hand it back to the adapter. isMine decides, row by row, whether
 * the other party is the receiver or the poster, and the avatar, the name and the values sent to
 * the talk screen all go through it.
 */
package com.mirario.news.ui;

import android.annotation.SuppressLint;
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
import com.mirario.news.entity.LetterBean;
import com.mirario.news.entity.UserBean;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.util.MyUtils;
import com.mirario.news.util.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 私信: the user's private-letter talks, one row per talk showing the other party and the latest
 * message. A row opens the talk in LetterWindowActivity (TITLE, USERUID, TALKID); 删除 removes the
 * talk after a confirm. Also opened from a private-letter push.
 */
public class PrivateLetterActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    public RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.rl_blank)
    public RelativeLayout rlBlank;
    @BindView(R.id.rl_root)
    public RelativeLayout rlRoot;

    /**
     * Page number for the next request; it is reset to 1 on refresh and raised before each
     * load-more.
     */
    private int page = 1;
    /**
     * Logged-in user; it may be null, and isMine then treats every letter as not written by the
     * user.
     */
    private UserBean userBean;
    /**
     * Backing rows for the adapter; they are cleared only when a page-1 answer arrives.
     */
    private List<LetterBean> mList = new ArrayList<>();
    private BaseRecyclerAdapter<LetterBean> mAdpater;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_private_letter;
    }

    @OnClick(R.id.rl_back)
    public void letterClick(View view) {
        App.getInstance().finishCurrentActivity();
    }

    @Override
    public void initView() {
        tvTitle.setText("私信");
        // Read before the adapter is set, because bindItem uses it through isMine.
        userBean = SPUtils.getInstance().getObject("USERINFO", UserBean.class);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1 and turns load-more back on, since an earlier empty
                // page may have switched it off.
                page = 1;
                refreshLayout.setEnableLoadmore(true);
                getLetterList();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page is raised before the request, so getLetterList sends the new number.
                page++;
                getLetterList();
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setAdapter(mAdpater = new BaseRecyclerAdapter<LetterBean>(mList, R.layout.layout_letter_item) {
            @Override
            public void bindItem(SmartViewHolder holder, final LetterBean letterBean, @SuppressLint("RecyclerView") final int position) {
                // For a letter the user wrote, the avatar and name come from the receiver, and
                // otherwise from the poster, so each row shows the other party.
                holder.setHeadImageUrl(R.id.circle_head, PrivateLetterActivity.this, isMine(letterBean) ? letterBean.getReceieve_useravatar() : letterBean.getPoster_useravatar());
                holder.text(R.id.tv_name, isMine(letterBean) ? letterBean.getReceieve_usernick() : letterBean.getPoster_usernick());
                holder.text(R.id.tv_content, letterBean.getMessage_content());
                holder.text(R.id.tv_time, letterBean.getMessage_latest());
                // The delete handler is set again on each bind and replaces the handler from the
                // row's previous item. It captures this row's letterBean rather than its position.
                holder.itemView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletion waits for the dialog's confirm button; cancel does nothing.
                        MyUtils.setDialogListener(PrivateLetterActivity.this, rlRoot, "提示", "确定", "确认要删除吗？", new MyUtils.DialogButtonListener() {
                            @Override
                            public void confirm() {
                                deleteLetter(letterBean);
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                    }
                });
            }
        });
        mAdpater.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mList directly, so it matches the tapped row while the adapter
                // shows mList in the same order.
                LetterBean letterBean = mList.get(position);
                // TITLE and USERUID are picked the same way as in the row, giving the other
                // party's nickname and uid; TALKID is the talk's id.
                Router.newIntent(PrivateLetterActivity.this)
                        .putString("TITLE", isMine(letterBean) ? letterBean.getReceieve_usernick() : letterBean.getPoster_usernick())
                        .putString("USERUID", isMine(letterBean) ? letterBean.getReceieve_uid() : letterBean.getPoster_uid())
                        .putString("TALKID", letterBean.getMessage_talk_id())
                        .to(LetterWindowActivity.class)
                        .launch();
            }
        });
        // The first load runs only after the list, the adapter and userBean are all in place; page
        // is 1 at this point.
        getLetterList();
    }

    /**
     * Whether the user wrote the talk's latest letter; the other party is then its receiver.
     */
    private boolean isMine(LetterBean letterBean) {
        // Compares the ids as strings using equals; a null user or a null user id gives false.
        return userBean != null && userBean.getId() != null && userBean.getId().equals(letterBean.getPoster_uid());
    }

    /**
     * Sends the current value of page, and the answer is applied in onResponse after the refresh
     * or load-more that set it.
     */
    private void getLetterList() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("api_origin", "2");
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        map.put("page", page + "");
        Api.getApiService().getPrivateLetterList(map).enqueue(new RequestCallBack<List<LetterBean>>(false, this, refreshLayout) {
            @Override
            public void onResponse() {
                // A null data list leaves both the rows and the blank view untouched.
                if (data != null) {
                    // Page 1 replaces the list. The blank view is decided only here, so a later
                    // empty page keeps the rows already shown.
                    if (page == 1) {
                        mList.clear();
                        if (data.size() > 0) {
                            rlBlank.setVisibility(View.GONE);
                        } else {
                            rlBlank.setVisibility(View.VISIBLE);
                        }
                    }
                    // An empty page ends paging, and load-more stays off until the next refresh. A
                    // short page that is not empty leaves it on: with rows on pages 1 and 2, the
                    // third request returns nothing and only then turns it off.
                    if (data.size() == 0) {
                        refreshLayout.setEnableLoadmore(false);
                    }
                    mList.addAll(data);
                    mAdpater.refresh(mList);
                }
            }
        });
    }

    private void deleteLetter(final LetterBean letterBean) {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("api_origin", "2");
        // Only the talk id tells the server which talk to delete.
        map.put("talk_id", letterBean.getMessage_talk_id());
        Api.getApiService().deletePrivateLetter(map).enqueue(new RequestCallBack(true, this) {
            @Override
            public void onResponse() {
                // Removes the same object that was captured when the row was bound, so it still
                // finds the right entry if rows have moved since.
                mList.remove(letterBean);
                mAdpater.refresh(mList);
                // Only an emptied list brings the blank view back; a deletion never hides it.
                if (mList.size() == 0) {
                    rlBlank.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
