/*
 * Shows the signed-in user's own question-and-answer posts in a paged pull-to-refresh list, with
 * edit, delete, like, share and open actions on each row. initView wires the SmartRefreshLayout
 * and the RecyclerView adapter. Refresh, load-more, refreData and WendaEvent all go through
 * getList, which fetches one page from getMyReleaseList and merges it into mList, the list the
 * adapter shows. The page field is the shared cursor: each reload sets it to 1 and re-enables
 * load-more before calling getList, and getList's callback reads it to decide between replacing
 * and appending. praise and deleteItem post to the server and change mList in their response
 * callbacks.
 */
package com.mirario.news.fragment.child;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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
import com.mirario.news.app.BaseFragment;
import com.mirario.news.entity.RecommendListBean;
import com.mirario.news.event.WendaEvent;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.ui.AskDetailActivity;
import com.mirario.news.ui.QADetailActivity;
import com.mirario.news.ui.ReleaseWendaActivity;
import com.mirario.news.util.MyUtils;
import com.mirario.news.util.SPUtils;
import com.mirario.news.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class MyWorksWendaFragment extends BaseFragment {


    /**
     * Page number sent with the next list request. It starts at 1, load-more adds one before
     * requesting, and every reload path resets it to 1.
     */
    private int page = 1;
    private BaseRecyclerAdapter<RecommendListBean> mAdpater;
    /**
     * The one list object handed to the adapter and to each refresh call; it is never reassigned,
     * only cleared, appended to or shortened, so the adapter and this fragment always see the same
     * rows.
     */
    private List<RecommendListBean> mList = new ArrayList<>();

    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_blank)
    public RelativeLayout rlBlank;
    @BindView(R.id.rl_root)
    public RelativeLayout rlRoot;
    /**
     * Set in onCreateView and released in onDestroyView; unbinding nulls the four bound view
     * fields, so they are only usable between those two calls.
     */
    public Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarded because onCreateView registers again; EventBus throws if the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_works_wenda;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Registers again after onDestroyView unregistered, for the case where the view is
        // recreated while this fragment instance lives on.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Unregisters here while registration happens in onCreate and onCreateView, so no events
        // are delivered while there is no view.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advancing the page before the request makes getList's page == 1 check false, so
                // the new items are appended.
                page += 1;
                getList(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 1 makes getList replace the list; load-more is re-enabled
                // because getList turns it off after an empty page.
                page = 1;
                refreshLayout.setEnableLoadmore(true);
                getList(false);
            }
        });

        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.setItemAnimator(new DefaultItemAnimator());
        // Each bind sets text, visibility and every click listener again, since rows are recycled
        // and otherwise would keep another item's state.
        recycler.setAdapter(mAdpater = new BaseRecyclerAdapter<RecommendListBean>(mList, R.layout.layout_my_works_wenda) {

            @SuppressLint("RecyclerView")
            @Override
            public void onBindViewHolder(SmartViewHolder holder, final RecommendListBean model, final int position) {
                // Type "8" rows show the title and an answer count (hidden when the count is "0")
                // and hide the details text and the bottom bar; every other type shows the reply
                // text, like and comment counts and a like icon. Counts are strings and compared
                // with "0".
                if ("8".equals(model.getType())) {
                    holder.setVisible(R.id.tv_details, false);
                    holder.text(R.id.tv_title, model.getTitle());
                    if ("0".equals(model.getCount_posts())) {
                        holder.setVisible(R.id.tv_question_ask, false);
                    } else {
                        holder.setVisible(R.id.tv_question_ask, true);
                        holder.text(R.id.tv_question_ask, "回答" + model.getCount_posts());
                    }
                    holder.setVisible(R.id.ll_bottom, false);

                } else {
                    holder.setVisible(R.id.tv_details, true);
                    holder.setVisible(R.id.tv_question_ask, false);
                    holder.text(R.id.tv_title, model.getTitle());
                    if (!TextUtils.isEmpty(model.getReply_detail())) {
                        // Removes every U+2028 line separator character from the reply text before
                        // showing it.
                        holder.text(R.id.tv_details, model.getReply_detail().replace("\u2028", ""));
                    } else {
                        holder.text(R.id.tv_details, "");
                    }
                    // A count of "0" shows as empty text; for example "5" shows "5" and "0" shows
                    // nothing.
                    if ("0".equals(model.getPraise_count())) {
                        holder.text(R.id.tv_dianzan, "");
                    } else {
                        holder.text(R.id.tv_dianzan, model.getPraise_count() + "");
                    }
                    if ("0".equals(model.getReply_count())) {
                        holder.text(R.id.tv_comment, "");
                    } else {
                        holder.text(R.id.tv_comment, model.getReply_count() + "");
                    }
                    // Any ispraise value other than 0 shows the filled icon.
                    if (model.getIspraise() == 0) {
                        holder.image(R.id.iv_dianzan, R.mipmap.unzan);
                    } else {
                        holder.image(R.id.iv_dianzan, R.mipmap.zan);
                    }
                }
                holder.text(R.id.tv_publish_time, model.getPublish());
                // These views are looked up directly so click listeners can be set;
                // setOnClickListener replaces the previous listener, so each bind leaves only this
                // item's handlers.
                TextView delete = holder.itemView.findViewById(R.id.tv_delete);
                TextView edit = holder.itemView.findViewById(R.id.tv_edit);
                LinearLayout ll_comment = holder.itemView.findViewById(R.id.ll_comment);
                LinearLayout ll_dianzan = holder.itemView.findViewById(R.id.ll_dianzan);
                LinearLayout ll_share = holder.itemView.findViewById(R.id.ll_share);
                // Status picks the label and actions: "2" shows only delete and hides the reason
                // and bottom bar; "1" shows only edit and shows the bottom bar only for type "9";
                // "3" shows the reason from getUninfo plus delete and edit. Any other status
                // leaves these views as they are.
                if ("2".equals(model.getStatus())) {
                    holder.text(R.id.tv_status, "审核中");
                    holder.setVisible(R.id.tv_delete, true);
                    holder.setVisible(R.id.tv_edit, false);
                    holder.setVisible(R.id.tv_reason, false);
                    holder.setVisible(R.id.ll_bottom, false);
                } else if ("1".equals(model.getStatus())) {
                    holder.text(R.id.tv_status, "通过");
                    if ("9".equals(model.getType())) {
                        holder.setVisible(R.id.ll_bottom, true);
                    }
                    holder.setVisible(R.id.tv_reason, false);
                    holder.setVisible(R.id.tv_delete, false);
                    holder.setVisible(R.id.tv_edit, true);
                } else if ("3".equals(model.getStatus())) {
                    holder.text(R.id.tv_status, "未通过审核");
                    holder.setVisible(R.id.tv_reason, true);
                    holder.setVisible(R.id.tv_delete, true);
                    holder.setVisible(R.id.tv_edit, true);
                    holder.text(R.id.tv_reason, model.getUninfo());
                }

                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletion only runs from the dialog's confirm; cancel does nothing.
                        MyUtils.setDialogListener(getActivity(), rlRoot, "提示", "确定", "确认要删除吗？", new MyUtils.DialogButtonListener() {
                            @Override
                            public void confirm() {
                                deleteItem(position);
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                    }
                });
                edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type "8" items open the editor with TYPE 3, all others with TYPE 4; the
                        // whole bean goes along as a Serializable under WENDABEAN.
                        if ("8".equals(mList.get(position).getType())) {
                            Router.newIntent(getActivity())
                                    .putInt("TYPE", 3)
                                    .putSerializable("WENDABEAN", mList.get(position))
                                    .to(ReleaseWendaActivity.class)
                                    .launch();
                        } else {
                            Router.newIntent(getActivity())
                                    .putInt("TYPE", 4)
                                    .putSerializable("WENDABEAN", mList.get(position))
                                    .to(ReleaseWendaActivity.class)
                                    .launch();
                        }
                    }
                });
                ll_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // TYPE is sent as the string "1" here, unlike the int TYPE extras used for
                        // the editor.
                        Router.newIntent(getActivity())
                                .putString("TYPE","1")
                                .putString("TITLE",model.getTitle())
                                .putString("WENDAID", model.getId())
                                .putString("REPLYID",model.getReply_id())
                                .to(AskDetailActivity.class)
                                .launch();
                    }
                });
                ll_dianzan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        praise(position);
                    }
                });
                ll_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Sends the item's share fields plus its id and type to MyUtils.showShare,
                        // anchored on rlRoot.
                        MyUtils.showShare(getActivity(), rlRoot, model.getShare_title(), model.getShare_url(),
                                model.getShare_imgurl(), model.getShare_details(), model.getId(), model.getType());
                    }
                });

            }
        });
        // A row tap routes by status: "3" opens the editor as the edit button does, "2" opens it
        // with an extra STATUS of "1", and any other status opens a detail screen,
        // QADetailActivity by QAID for type "8" and AskDetailActivity with id, reply id and title
        // otherwise.
        mAdpater.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if ("3".equals(mList.get(i).getStatus())) {
                    if ("8".equals(mList.get(i).getType())) {
                        Router.newIntent(getActivity())
                                .putInt("TYPE", 3)
                                .putSerializable("WENDABEAN", mList.get(i))
                                .to(ReleaseWendaActivity.class)
                                .launch();
                    } else {
                        Router.newIntent(getActivity())
                                .putInt("TYPE", 4)
                                .putSerializable("WENDABEAN", mList.get(i))
                                .to(ReleaseWendaActivity.class)
                                .launch();
                    }
                } else if ("2".equals(mList.get(i).getStatus())) {
                    if ("8".equals(mList.get(i).getType())) {
                        Router.newIntent(getActivity())
                                .putInt("TYPE", 3)
                                .putString("STATUS", "1")
                                .putSerializable("WENDABEAN", mList.get(i))
                                .to(ReleaseWendaActivity.class)
                                .launch();
                    } else {
                        Router.newIntent(getActivity())
                                .putInt("TYPE", 4)
                                .putString("STATUS", "1")
                                .putSerializable("WENDABEAN", mList.get(i))
                                .to(ReleaseWendaActivity.class)
                                .launch();
                    }

                } else {
                    if ("8".equals(mList.get(i).getType())) {
                        Router.newIntent(getActivity())
                                .putString("QAID", mList.get(i).getId())
                                .to(QADetailActivity.class)
                                .launch();
                    } else {
                        Router.newIntent(getActivity())
                                .putString("WENDAID", mList.get(i).getId())
                                .putString("REPLYID",mList.get(i).getReply_id())
                                .putString("TITLE",mList.get(i).getTitle())
                                .to(AskDetailActivity.class)
                                .launch();
                    }
                }
            }
        });
    }

    /**
     * Toggles the like on the reply at position. The request carries the reply id with type "2";
     * the local flag and count change only inside onResponse, not before sending.
     */
    private void praise(final int position) {
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        map.put("reply_id", mList.get(position).getReply_id());
        map.put("type", "2");
        Api.getApiService().forumReplyPraise(map).enqueue(new RequestCallBack(false, getActivity()) {
            @Override
            public void onResponse() {
                // The server message is shown only when it is non-empty.
                if (!TextUtils.isEmpty(result.msg)) {
                    ToastUtil.shortShow(result.msg);
                }
                // Only ispraise 1 counts as liked. Example: ispraise 1 with count "5" becomes 0
                // with "4"; ispraise 0 with "5" becomes 1 with "6". The count string must parse as
                // an integer.
                if (mList.get(position).getIspraise() == 1) {
                    mList.get(position).setIspraise(0);
                    mList.get(position).setPraise_count((Integer.parseInt(mList.get(position).getPraise_count()) - 1) + "");
                } else {
                    mList.get(position).setIspraise(1);
                    mList.get(position).setPraise_count((Integer.parseInt(mList.get(position).getPraise_count()) + 1) + "");
                }
                // Redraws just this row instead of the whole list.
                mAdpater.notifyItemChanged(position);
            }
        });
    }

    private void deleteItem(final int position) {
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        // Captured before the request so the response removes this bean by object rather than by
        // index; if the list shifted meanwhile, the row now at position is not the one removed.
        final RecommendListBean item = mList.get(position);
        Call call;
        // Type "8" items are deleted through deleteQuiz by subject id; all others through
        // deleteReplyForum by reply id with type "2".
        if ("8".equals(mList.get(position).getType())) {
            //问答删除
            map.put("subject_id", mList.get(position).getId());
            call = Api.getApiService().deleteQuiz(map);
        } else {
            //回复删除
            map.put("reply_id", mList.get(position).getReply_id());
            map.put("type", "2");
            call = Api.getApiService().deleteReplyForum(map);
        }
        call.enqueue(new RequestCallBack() {
            @Override
            public void onResponse() {
                ToastUtil.shortShow(result.msg);
                mList.remove(item);
                // Passes the same list back so the adapter redraws without the removed row.
                mAdpater.refresh(mList);
            }
        });
    }

    /**
     * Requests the current page with ltype "4". isLoad is true only from load-more and is handed
     * to RequestCallBack along with refreshLayout. page is read when the request is built and
     * again when the response arrives.
     */
    private void getList(boolean isLoad) {
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        map.put("ltype", "4");
        map.put("page", page + "");
        Api.getApiService().getMyReleaseList(map).enqueue(new RequestCallBack<List<RecommendListBean>>(isLoad, activity, refreshLayout) {
            @Override
            public void onResponse() {
                // A null result leaves the list and blank view untouched.
                if (data != null) {
                    // Page 1 replaces the list and later pages append. The blank view is shown
                    // only when the first page comes back empty.
                    if (page == 1) {
                        mList.clear();
                        if (data.size() > 0) {
                            rlBlank.setVisibility(View.GONE);
                        } else {
                            rlBlank.setVisibility(View.VISIBLE);
                        }
                    }
                    mList.addAll(data);
                    // Any empty page turns load-more off; pull-to-refresh turns it back on.
                    if (data.size() == 0) {
                        refreshLayout.setEnableLoadmore(false);
                    }
                    // Refreshes with the same list object after every non-null response, including
                    // an empty later page.
                    mAdpater.refresh(mList);
                }
            }
        });
    }

    /**
     * Runs on the main thread because it leads to view updates. Events of type 3 (an edited
     * question) and 4 (an edited answer) reload the list from page 1, as a refresh does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void qaEventMessage(WendaEvent event) {
        // Other event types are ignored. Events arrive only while the fragment is registered,
        // between view creation and onDestroyView.
        if (event.getType() == 3 || event.getType() == 4) {
            //我的作品刷新
            page = 1;
            refreshLayout.setEnableLoadmore(true);
            getList(false);
        }
    }


    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Starts the refresh, which calls onRefresh and so loads page 1 through the same path as a
        // manual pull.
        refreshLayout.autoRefresh();
    }

    /**
     * Reloads the list from page 1, as a refresh does.
     */
    public void refreData() {
        // Uses refreshLayout, so it may only be called while the view is bound; the field is null
        // after onDestroyView.
        page = 1;
        refreshLayout.setEnableLoadmore(true);
        getList(false);
    }
}
