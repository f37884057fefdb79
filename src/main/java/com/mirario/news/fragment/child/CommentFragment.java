/*
 * Shows the replies for one item, identified by headId, in a list, and lets the user like or
 * unlike a reply or open its reply thread. initView starts the fetch and then builds the adapter
 * over comList. comList is shared by the adapter, the fetch callback and the like callback. Each
 * callback updates comList in place and then notifies comAdapter. headId comes from the argument
 * constructor or from the "HEADID" argument, and every request sends it as "iid".
 */
package com.mirario.news.fragment.child;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mirario.mylibary.router.Router;
import com.mirario.news.R;
import com.mirario.news.adapter.BaseRecyclerAdapter;
import com.mirario.news.adapter.SmartViewHolder;
import com.mirario.news.api.Api;
import com.mirario.news.app.BaseFragment;
import com.mirario.news.entity.CommentBean;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.ui.CommentActivity;
import com.mirario.news.util.SPUtils;
import com.mirario.news.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentFragment extends BaseFragment {
    /**
     * Set by the argument constructor, and by handleArguments after the no-arg constructor. It is
     * sent as "iid".
     */
    private String headId;
    @BindView(R.id.comment_recycler)
    public RecyclerView commentRecycler;
    /**
     * Created in initView, and both network callbacks refresh the list through it.
     */
    private BaseRecyclerAdapter<CommentBean> comAdapter;
    /**
     * The adapter is given this same list instance, so getReplyList clears and refills it instead
     * of assigning a new list, which the adapter would not see.
     */
    private List<CommentBean> comList = new ArrayList<>();
    /**
     * Sent as "page"; nothing in this class changes it from 1.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_comment;
    }

    /**
     * Builds the request from fixed values ("api_origin" and "rtype" both "2"), the stored token
     * and version, headId and the page. A null data in the response leaves the current list as it
     * is.
     */
    private void getReplyList() {
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        map.put("rtype", "2");
        map.put("iid", headId);
        map.put("page", page + "");
        Api.getApiService().getReplyList(map).enqueue(new RequestCallBack<List<CommentBean>>(false, activity) {
            @Override
            public void onResponse() {
                if (data != null) {
                    comList.clear();
                    comList.addAll(data);
                    comAdapter.notifyListDataSetChanged();
                }
            }
        });
    }

    public CommentFragment() {
    }

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    public Unbinder unbinder;

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The request is started before the recycler is configured. Its callback relies on
        // comAdapter, which is assigned a few lines below.
        getReplyList();
        commentRecycler.setLayoutManager(new LinearLayoutManager(context));
        commentRecycler.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        commentRecycler.setItemAnimator(new DefaultItemAnimator());
        commentRecycler.setAdapter(comAdapter = new BaseRecyclerAdapter<CommentBean>(comList, R.layout.layout_comment_item) {
            @Override
            public void convert(SmartViewHolder holder, CommentBean model, int position) {
                holder.text(R.id.tv_name, model.getAuthors().getNickname());
                holder.text(R.id.tv_content, model.getDetails());
                // Praise counts are strings: "0" shows an empty label, and any other value is
                // shown as is, e.g. "3".
                if ("0".equals(model.getPraise_count())) {
                    holder.text(R.id.tv_zan_num, "");
                } else {
                    holder.text(R.id.tv_zan_num, model.getPraise_count());
                }
                // 0 means the user has not liked the reply; any other value shows the liked icon.
                if (model.getIs_user_praise() == 0) {
                    holder.image(R.id.iv_dianzan, R.mipmap.unzan);
                } else {
                    holder.image(R.id.iv_dianzan, R.mipmap.zan);
                }
                holder.text(R.id.tv_time, model.getCreated_at());
                // A count of "5" reads "5回复"; "0" shows the bare label.
                if ("0".equals(model.getReplys_count())) {
                    holder.text(R.id.tv_reply, "回复");
                } else {
                    holder.text(R.id.tv_reply, model.getReplys_count() + "回复");
                }
                holder.setImageUrl(R.id.iv_head, getActivity(), model.getAuthors().getAvatar());
                // Listeners are set again on every bind, replacing those of the previous row in
                // this holder, so the captured position always matches the row now shown.
                ImageView iv_close = holder.itemView.findViewById(R.id.iv_close);
                TextView tv_reply_content = holder.itemView.findViewById(R.id.tv_reply);
                ImageView iv_zan = holder.itemView.findViewById(R.id.iv_dianzan);
                iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                tv_reply_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The reply thread screen gets headId as "VIDEOID" and the clicked reply
                        // object as "COMBEAN".
                        Router.newIntent(getActivity())
                                .putString("VIDEOID", headId)
                                .putSerializable("COMBEAN", comList.get(position))
                                .to(CommentActivity.class)
                                .launch();
                        // The slide animation applies to the activity just launched, so this call
                        // has to follow launch.
                        getActivity().overridePendingTransition(R.anim.slide_in_from_bottom,
                                R.anim.slide_out_to_bottom);
                    }
                });
                iv_zan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setCommentLike(comList.get(position).getId(), position);
                    }
                });
            }
        });

    }

    /**
     * Sends the same base fields plus "reply_id", then flips the like state of the reply at
     * position locally, without refetching.
     */
    private void setCommentLike(String id, final int position) {
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        map.put("rtype", "2");
        map.put("iid", headId);
        map.put("reply_id", id);
        Api.getApiService().setLike(map).enqueue(new RequestCallBack(false, getActivity()) {
            @Override
            public void onResponse() {
                // Toggle the like state locally and adjust the counter
                if (comList.get(position).getIs_user_praise() == 0) {
                    // The count is parsed as an integer, so "4" becomes "5" on a like and "3" on
                    // an unlike; a non-numeric count throws NumberFormatException here.
                    int praise_count = Integer.parseInt(comList.get(position).getPraise_count()) + 1;
                    comList.get(position).setPraise_count(praise_count + "");
                    comList.get(position).setIs_user_praise(1);
                } else {
                    int praise_count = Integer.parseInt(comList.get(position).getPraise_count()) - 1;
                    comList.get(position).setPraise_count(praise_count + "");
                    comList.get(position).setIs_user_praise(0);
                }
                // Shows any message the server returned as a toast.
                if (!TextUtils.isEmpty(result.msg)) {
                    ToastUtil.shortShow(result.msg);
                }
                // Only the changed row is rebound, which refreshes its icon and count.
                comAdapter.notifyItemChanged(position);

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout, and ButterKnife binds this fragment's fields to that
        // view.
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears commentRecycler; the binding throws if unbind is called twice.
        unbinder.unbind();
    }

    /**
     * headId also goes in the arguments, so a fragment recreated by the system through the no-arg
     * constructor reads it back in handleArguments.
     */
    @SuppressLint("ValidFragment")
    public CommentFragment(String headId) {
        this.headId = headId;
        Bundle arguments = new Bundle();
        arguments.putString("HEADID", headId);
        setArguments(arguments);
    }

    @Override
    public void handleArguments(Bundle arguments) {
        // Reads back the value the argument constructor stored; it is null when the key is absent.
        headId = arguments.getString("HEADID");
    }
}
