/*
 * Shows one kind of the user's Q&A items (collected, praised or commented on, per contentType) in
 * a paged list with pull-to-refresh. The first time the fragment becomes visible, autoRefresh
 * fires onRefresh, which resets page to 1 and calls getList. Each load-more raises page and calls
 * getList again, which merges the reply into recomList and hands it to the adapter. recomList is
 * shared by the adapter, the row click handlers (which index it by bind position), praise, and the
 * public edit-mode methods setChange, setRefresh and cleanAll. Pull refreshes and row checkbox
 * taps are posted over EventBus as FavoritesLikesEvent types 1 and 2.
 */
package com.mirario.news.fragment.child;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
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
import com.mirario.news.entity.UserBean;
import com.mirario.news.event.FavoritesLikesEvent;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.ui.HomePageAvtivity;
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

/**
 * Only the one-argument constructor picks a list kind. It stores contentType in the arguments
 * bundle, so a fragment rebuilt through the no-arg constructor reads it back in handleArguments.
 */
@SuppressLint("ValidFragment")
public class MyCollectQAFragment extends BaseFragment {

    @BindView(R.id.recycler)
    public RecyclerView recycler;
    /**
     * Built in initView over recomList, so getList, cleanAll, setChange and setRefresh all need
     * initView to have run first.
     */
    private BaseRecyclerAdapter<RecommendListBean> mAdpater;
    public Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_blank)
    public RelativeLayout rlBlank;
    @BindView(R.id.rl_root)
    public RelativeLayout rlRoot;
    /**
     * page is the 1-based page number sent to the server and is reset to 1 on refresh. contentType
     * chooses both the endpoint and the row layout, and any value outside 1..3 makes getList send
     * nothing.
     */
    private int page = 1, contentType;//1 收藏，2 点赞，3 评论
    /**
     * Backing list for the adapter. Click handlers look items up here by bind position, so it has
     * to stay in the same order as the rows shown.
     */
    private List<RecommendListBean> recomList = new ArrayList<>();
    /**
     * Multi-select mode as last set by setChange. getList reads it so that rows from later pages
     * join in the current mode.
     */
    private boolean isQaEdit = false;
    /**
     * Row layout resource, chosen in initView from contentType.
     */
    private int layout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_collect_qa;
    }


    /**
     * Leaves contentType at 0 until handleArguments reads it from the bundle.
     */
    public MyCollectQAFragment() {

    }

    public MyCollectQAFragment(int contentType) {
        this.contentType = contentType;
        Bundle arguments = new Bundle();
        arguments.putInt("CONTENTTYPE", contentType);
        setArguments(arguments);
    }

    @Override
    public void handleArguments(Bundle arguments) {
        // Bundle.getInt returns 0 when the key is absent, so a fragment with no CONTENTTYPE stays
        // at 0 and getList only stops the refresh indicators.
        contentType = arguments.getInt("CONTENTTYPE");
    }

    /**
     * Returns the live list, not a copy, so a caller's changes reach the rows on the next adapter
     * refresh.
     */
    public List<RecommendListBean> getPageList() {
        return recomList;
    }

    /**
     * Sends the token, version, page and fixed type "2", then picks one of three endpoints by
     * contentType. On reply, page 1 replaces the list and later pages append to it.
     */
    private void getList(boolean isLoadMore) {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        map.put("api_origin", "2");
        map.put("page", page + "");
        map.put("type", "2");
        // The guard runs after the map is built. For example, contentType 0 stops both spinners
        // and no request is sent.
        if (contentType < 1 || contentType > 3) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
            return;
        }
        (contentType == 1 ? Api.getApiService().getMyCollectDataList(map)
                : contentType == 2 ? Api.getApiService().getMyPraiseDataList(map)
                : Api.getApiService().getMyCommentDataList(map))
                .enqueue(new RequestCallBack<List<RecommendListBean>>(activity, refreshLayout) {
            @Override
            public void onResponse() {
                // ButterKnife nulls rlBlank in onDestroyView, so a reply that arrives after the
                // view is gone is ignored instead of touching unbound views.
                if (data != null && rlBlank != null) {
                    // Every item in the praised list is one the user has praised, so each is
                    // marked ispraise 1. Its row then shows the filled icon, and the first
                    // praise() tap takes the praise back.
                    if (contentType == 2) {
                        for (RecommendListBean model : data) {
                            model.setIspraise(1);
                        }
                    }
                    // A refresh after three loaded pages drops all the old rows and shows only the
                    // new first page. The blank view appears only when that first page is empty.
                    if (page == 1) {
                        recomList.clear();
                        if (data.size() > 0) {
                            rlBlank.setVisibility(View.GONE);
                        } else {
                            rlBlank.setVisibility(View.VISIBLE);
                        }
                        recomList.addAll(data);
                        mAdpater.refresh(recomList);
                    } else {
                        // Without this, rows from a new page would show no checkbox while the rest
                        // of the list is in edit mode.
                        if (isQaEdit) {
                            for (RecommendListBean model : data) {
                                model.setEdit(true);
                                model.setChecked(false);
                            }
                        }
                        if (data.size() > 0) {
                            recomList.addAll(data);
                            mAdpater.loadmore(data);
                        }
                    }
                    // An empty reply on any page, page 1 included, blocks further load-more until
                    // onRefresh calls resetNoMoreData.
                    if (data.size() == 0) {
                        MyCollectQAFragment.this.refreshLayout.finishLoadmoreWithNoMoreData();
                    }
                }
            }
        });
    }

    /**
     * Empties the list and shows the blank view without a request. page is not reset.
     */
    public void cleanAll() {
        recomList.clear();
        mAdpater.refresh(recomList);
        rlBlank.setVisibility(View.VISIBLE);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Must be set before the adapter below is built, because the layout is passed to its
        // constructor. Type 3 uses the reply layout and every other type uses the question layout.
        if (contentType == 3) {
            layout = R.layout.layout_ask_reply_item;
        } else {
            layout = R.layout.layout_ask_item;
        }
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshLayout.setEnableRefresh(true);//启用下拉刷新
        refreshLayout.setEnableLoadmore(true);//启用上拉加载
        refreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // page goes up before the request, so the first load-more asks for page 2.
                page++;
                getList(true);
            }

            @Override
            public void onRefresh(RefreshLayout refresh) {
                // A type 1 event is posted on every pull refresh so that EventBus subscribers can
                // react before the new list arrives.
                FavoritesLikesEvent event = new FavoritesLikesEvent();
                event.setType(1);
                EventBus.getDefault().post(event);
                // Clears the no-more-data state an earlier empty page may have left, so load-more
                // works again after the refresh.
                refreshLayout.setEnableLoadmore(true);
                refreshLayout.resetNoMoreData();
                page = 1;
                getList(false);
            }
        });
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider));
        recycler.addItemDecoration(itemDecoration);
        recycler.setLayoutManager(new LinearLayoutManager(context));// 布局管理器。
        recycler.setItemAnimator(new DefaultItemAnimator());// 设置item动画
        // Binds each row by contentType. Type 3 shows the reply with the user's own avatar and
        // name and a review-status marker. Type 2 shows the praised reply text. Any other type
        // shows a reply (item type "3") or a question card.
        mAdpater = new BaseRecyclerAdapter<RecommendListBean>(recomList, layout) {
            @Override
            public void onBindItem(SmartViewHolder holder, RecommendListBean model, int position) {
                /**
                 * 回复
                 */
                RelativeLayout rl_write = holder.itemView.findViewById(R.id.rl_write);
                /**
                 * 赞
                 */
                LinearLayout ll_dianzan = holder.itemView.findViewById(R.id.ll_dianzan);
                /**
                 * 评论
                 */
                LinearLayout ll_comment = holder.itemView.findViewById(R.id.ll_comment);
                /**
                 * 分享
                 */
                LinearLayout ll_share = holder.itemView.findViewById(R.id.ll_share);
                /**
                 * 内容
                 */
                TextView tv_content = holder.itemView.findViewById(R.id.tv_content);
                /**
                 * 多选
                 */
                if (model.isEdit()) {
                    // The checkbox shows only while the item's edit flag is set, which setChange
                    // and getList keep in step with isQaEdit.
                    holder.setVisible(R.id.check, true);
                } else {
                    holder.setVisible(R.id.check, false);
                }
                CheckBox mCbox = holder.itemView.findViewById(R.id.check);
                mCbox.setChecked(model.isChecked());
                mCbox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Toggles the item in recomList at the bound position. It then posts a
                        // type 2 event so subscribers can react to the new selection.
                        recomList.get(position).setChecked(!recomList.get(position).isChecked());
                        FavoritesLikesEvent event = new FavoritesLikesEvent();
                        event.setType(2);
                        EventBus.getDefault().post(event);
                    }
                });
                // An ispraise of 0 gets the title colour and the empty icon; any other value gets
                // the theme colour and the filled icon.
                if (model.getIspraise() == 0) {//未点赞
                    holder.textColorRes(R.id.tv_dianzan, R.color.text_title, MyCollectQAFragment.this.activity);
                    holder.image(R.id.iv_dianzan, R.mipmap.unzan);
                } else {//已点赞
                    holder.textColorRes(R.id.tv_dianzan, R.color.theme_color, MyCollectQAFragment.this.activity);
                    holder.image(R.id.iv_dianzan, R.mipmap.zan);
                }
                // A count of "0" shows as empty text, so only non-zero counts appear next to the
                // icon.
                if ("0".equals(model.getPraise_count())) {
                    holder.text(R.id.tv_dianzan, "");
                } else {
                    holder.text(R.id.tv_dianzan, model.getPraise_count());
                }
                if ("0".equals(model.getReply_count())) {
                    holder.text(R.id.tv_comment, "");
                } else {
                    holder.text(R.id.tv_comment, model.getReply_count());
                }
                holder.text(R.id.tv_title, model.getTitle());
                if (contentType == 3) {
                    // Read from preferences on every bind. If it is absent, the user's own avatar
                    // and name are left as the recycled view had them.
                    final UserBean userBean = SPUtils.getInstance().getObject("USERINFO", UserBean.class);
                    if (userBean != null) {
                        holder.setImageUrl(R.id.circle_head, MyCollectQAFragment.this.getActivity(), userBean.getAvatar());
                        holder.text(R.id.tv_comment_name, userBean.getNickname());
                    }
                    holder.setImageUrl(R.id.iv_head, MyCollectQAFragment.this.getActivity(), model.getMedia_img());
                    holder.text(R.id.tv_comment_time, model.getCreated_at());
                    holder.setImageUrl(R.id.iv_head, MyCollectQAFragment.this.getActivity(), model.getMedia_img());
                    holder.text(R.id.tv_name, model.getMedia_name());
                    TextView tvCommentContent = holder.itemView.findViewById(R.id.tv_comment_content);
                    // Status "2" and "3" put a coloured marker in front of the reply text through
                    // setTitle. Any other status shows the text as it is.
                    if ("2".equals(model.getStatus())) {
                        setTitle(tvCommentContent, model.getReply_details(), R.color.theme_color, "【待审核】");
                    } else if ("3".equals(model.getStatus())) {
                        setTitle(tvCommentContent, model.getReply_details(), R.color.text_red, "【未通过审核】");
                    } else {
                        tvCommentContent.setText(model.getReply_details());
                    }
                    LinearLayout llOtherInfo = holder.itemView.findViewById(R.id.ll_other_info);
                    RelativeLayout rlMineInfo = holder.itemView.findViewById(R.id.rl_mine_info);
                    // Tapping the other party opens their media home page, and tapping the user's own
                    // block opens their own page, both on the first tab (FORMTYPE "0": no Q&A tab).
                    llOtherInfo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Router.newIntent(MyCollectQAFragment.this.activity).putString("MEDIAID", recomList.get(position).getMedia_id())
                                    .putString("FORMTYPE", "0").to(HomePageAvtivity.class).launch();
                        }
                    });
                    rlMineInfo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Router.newIntent(MyCollectQAFragment.this.activity).putString("MEDIAID", userBean.getMediaid())
                                    .putString("FORMTYPE", "0").to(HomePageAvtivity.class).launch();
                        }
                    });
                } else if (contentType == 2) {
                    holder.setVisible(R.id.rl_bottom, true);
                    holder.setVisible(R.id.tv_content, true);
                    holder.setVisible(R.id.rl_ask, false);
                    if (!TextUtils.isEmpty(model.getReply_detail())) {
                        // Strips U+2028 line separators from the reply before MyUtils.editString
                        // renders it into tv_content.
                        final String replyDetailItem = model.getReply_detail().replace("\u2028", "");
                        MyUtils.editString(MyCollectQAFragment.this.context, replyDetailItem, tv_content);
                    }
                } else {
                    holder.setInvisible(R.id.fl_close, false);
                    // Collected items of type "3" show the reply layout parts. Every other type
                    // shows only the rl_ask block.
                    if ("3".equals(model.getType())) {
                        holder.setVisible(R.id.rl_bottom, true);
                        holder.setVisible(R.id.tv_content, true);
                        holder.setVisible(R.id.rl_ask, false);
                        if (!TextUtils.isEmpty(model.getReply_detail())) {
                            final String replyDetailItem = model.getReply_detail().replace("\u2028", "");
                            MyUtils.editString(MyCollectQAFragment.this.context, replyDetailItem, tv_content);
                        }
                    } else {
                        holder.setVisible(R.id.rl_ask, true);
                        holder.setVisible(R.id.rl_bottom, false);
                        holder.setVisible(R.id.tv_content, false);
                    }
                    // Opens ReleaseWendaActivity with this question's id and title and TYPE 2.
                    rl_write.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            /**
                             * 回答评论
                             */
                            Router.newIntent(getActivity()).putString("WENDAID", recomList.get(position).getWenda_id()).putString("WENDATITLE", recomList.get(position).getTitle()).putInt("TYPE", 2).to(ReleaseWendaActivity.class).launch();
                        }
                    });
                }
                // Praise toggling goes through praise(), which updates the stored item and rebinds
                // only this row.
                ll_dianzan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //点赞评论接口
                        praise(position);
                    }
                });
                ll_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The final share argument is chosen by the bound model's type: "9" for
                        // type "3" and "8" otherwise.
                        MyUtils.showShare(getActivity(), rlRoot, recomList.get(position).getShare_title(), recomList.get(position).getShare_url(), recomList.get(position).getShare_imgurl(), recomList.get(position).getShare_details(), recomList.get(position).getId(), "3".equals(model.getType()) ? "9" : "8");
                    }
                });
            }
        };
        recycler.setAdapter(mAdpater);
        // Tapping a row opens QADetailActivity with that item's id as QAID.
        mAdpater.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                recomList.get(position).getWenda_id();
                Router.newIntent(getActivity()).putString("QAID", recomList.get(position).getId()).to(QADetailActivity.class).launch();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view the base class returned. The Unbinder is kept so
        // onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound fields back to null. getList's rlBlank check depends on this to drop late
        // replies.
        unbinder.unbind();
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // autoRefresh triggers the onRefresh listener set in initView, so the first page loads
        // only once the fragment is first shown.
        refreshLayout.autoRefresh();//第一次进入触发自动刷新
    }

    /**
     * 点赞或取消点赞
     */
    private void praise(final int position) {
        // Sends the reply_id of the item at position. Local state changes only in onResponse,
        // after the server answers.
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        map.put("reply_id", recomList.get(position).getReply_id());
        map.put("type", "2");
        Api.getApiService().forumReplyPraise(map).enqueue(new RequestCallBack(false, activity) {
            @Override
            public void onResponse() {
                if (!TextUtils.isEmpty(result.msg)) {
                    ToastUtil.shortShow(result.msg);
                }
                // Flips the stored state and count. For example, ispraise 1 with count "5" becomes
                // ispraise 0 with "4", and ispraise 0 with "5" becomes 1 with "6". The count must
                // be a decimal integer string for Integer.parseInt.
                if (recomList.get(position).getIspraise() == 1) {
                    recomList.get(position).setIspraise(0);
                    recomList.get(position).setPraise_count(Integer.parseInt(recomList.get(position).getPraise_count()) - 1 + "");
                } else {
                    recomList.get(position).setIspraise(1);
                    recomList.get(position).setPraise_count(Integer.parseInt(recomList.get(position).getPraise_count()) + 1 + "");
                }
                // Rebinds just this row, so the icon, colour and count change without refreshing
                // the whole list.
                mAdpater.notifyItemChanged(position);
            }
        });
    }

    /**
     * This puts prefix in front of content and colours only the prefix part. For example, the prefix
     * "【待审核】" has 5 characters, so characters 0 to 5 take the colour and the reply text keeps its
     * default colour.
     */
    private void setTitle(TextView textView, String content, int color, String prefix) {
        // The span range is measured on the joined text, which starts with prefix, so the prefix
        // length marks where content begins.
        SpannableStringBuilder style = new SpannableStringBuilder(prefix + content);
        //设置文字的前景色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getActivity().getResources().getColor(color));
        AbsoluteSizeSpan absoluteSizeSpan=new AbsoluteSizeSpan(55, true);

        //字符区域
        style.setSpan(foregroundColorSpan, 0, prefix.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(style);
    }

    /**
     * Entering edit mode shows the checkboxes and keeps existing checks. Leaving it hides them and
     * clears every check, so a later session starts with nothing selected.
     */
    public void setChange(boolean isQaEdit) {
        this.isQaEdit = isQaEdit;
        for (RecommendListBean model : recomList) {
            model.setEdit(isQaEdit);
            if (!isQaEdit) {
                model.setChecked(isQaEdit);
            }
        }
        mAdpater.refresh(recomList);
    }

    /**
     * Removes each given item from recomList using List.remove, which matches by equals, first
     * match only. Then it clears the edit flag on every remaining row and refreshes the adapter.
     */
    public void setRefresh(int type, List<RecommendListBean> dataList) {
        for (RecommendListBean model : dataList) {
            recomList.remove(model);
        }
        for (RecommendListBean model : recomList) {
            model.setEdit(false);
        }
        mAdpater.refresh(recomList);
    }
}
