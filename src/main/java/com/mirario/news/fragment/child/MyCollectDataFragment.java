/*
 * Shows one of three paged, pull-to-refresh lists of the user's items, chosen by contentType, with
 * per-row like, share, comment and open actions. getList asks the matching API endpoint for the
 * current page, and its callback either replaces recomList (page 1) or appends to it. That list
 * backs the adapter and every row click handler. A parent screen drives edit mode through
 * setChange, reads selections through getPageList, removes rows with setRefresh and empties the
 * list with cleanAll. Row checkbox toggles post a type-2 FavoritesLikesEvent and pull-to-refresh
 * posts a type-1 one, so subscribers can follow the selection and reloads. The first load waits
 * until the fragment first becomes visible.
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
import com.mirario.news.api.ApiService;
import com.mirario.news.app.BaseFragment;
import com.mirario.news.entity.RecommendListBean;
import com.mirario.news.entity.UserBean;
import com.mirario.news.event.FavoritesLikesEvent;
import com.mirario.news.event.RecommentEvent;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.ui.DataDetailActivity;
import com.mirario.news.ui.HomePageAvtivity;
import com.mirario.news.util.MyUtils;
import com.mirario.news.util.SPUtils;
import com.mirario.news.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的资料列表：收藏、点赞、评论
 */
@SuppressLint("ValidFragment")
public class MyCollectDataFragment extends BaseFragment {
    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView releases it, which sets
     * the four bound view fields back to null.
     */
    public Unbinder unbinder;
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_blank)
    public RelativeLayout rlBlank;
    @BindView(R.id.rl_root)
    public RelativeLayout rlRoot;

    /**
     * One-based page number sent as the "page" parameter. onRefresh resets it to 1 and load-more
     * raises it before the request, so the callback's page == 1 test tells a reload from an
     * append.
     */
    private int page = 1;
    /**
     * The one list behind the adapter; row click handlers read rows from it by bound position, and
     * getPageList hands out this same reference.
     */
    private List<RecommendListBean> recomList = new ArrayList<>();
    private BaseRecyclerAdapter<RecommendListBean> mAdpater;
    private String category;

    /**
     * Remembers edit mode so that rows arriving on later pages also show their checkboxes,
     * unchecked.
     */
    private boolean isDataEdit = false;
    /**
     * 1, 2 or 3 picks the collect, praise or comment endpoint in getList; 3 also picks the comment
     * layout and its binding branch. Any other value, including the 0 that getInt returns for a
     * missing key, makes getList stop without a request.
     */
    private int contentType;
    private int itemLayout;

    public MyCollectDataFragment() {
    }

    /**
     * contentType also goes in the arguments, and handleArguments reads it back when the system
     * rebuilds the fragment through the no-argument constructor.
     */
    public MyCollectDataFragment(int contentType) {
        this.contentType = contentType;
        Bundle arguments = new Bundle();
        arguments.putInt("CONTENTTYPE", contentType);
        setArguments(arguments);
    }

    @Override
    public void handleArguments(Bundle arguments) {
        // Bundle.getInt returns 0 when the key is absent, which getList treats as an unknown type.
        contentType = arguments.getInt("CONTENTTYPE");
    }

    @Override
    public void initView(View view, Bundle bundle) {
        // Only the comment layout has the other-user, own-user and comment-content views that the
        // contentType == 3 branch of onBindItem looks up.
        if (contentType == 3) {
            itemLayout = R.layout.layout_comment_data;
        } else {
            itemLayout = R.layout.layout_collect_data_item;
        }

        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容;
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Incremented before the request, so the callback sees a page above 1 and appends
                // instead of replacing.
                page++;
                getList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                //发送刷新事件
                FavoritesLikesEvent event = new FavoritesLikesEvent();
                event.setType(1);
                EventBus.getDefault().post(event);

                // Back to page 1, with load-more re-enabled and the no-more-data state cleared. An
                // earlier empty page may have set that state through finishLoadmoreWithNoMoreData,
                // which would otherwise block further loads.
                page = 1;
                refreshLayout.setEnableLoadmore(true);
                refreshLayout.resetNoMoreData();
                getList(false);
            }
        });

        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider));
        recycler.addItemDecoration(itemDecoration);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.setItemAnimator(new DefaultItemAnimator());
        // The adapter is built over recomList and kept in mAdpater for the refresh, loadmore and
        // notifyItemChanged calls elsewhere.
        recycler.setAdapter(mAdpater = new BaseRecyclerAdapter<RecommendListBean>(recomList, itemLayout) {
            @Override
            public void onBindItem(SmartViewHolder holder, final RecommendListBean model, int position) {
                setIconData(holder, position);
                // A count of exactly "0" shows as blank text; any other string is shown as is, so
                // "12" displays 12. The reply count below follows the same rule.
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
                    // The logged-in user is read from SPUtils under "USERINFO" on every bind. When
                    // it is null, the avatar and name are left unset and the own-info click does
                    // nothing.
                    final UserBean mUser = SPUtils.getInstance().getObject("USERINFO", UserBean.class);
                    if (mUser != null) {
                        //头像
                        holder.setImageUrl(R.id.circle_head, getActivity(), mUser.getAvatar());
                        //用户名
                        holder.text(R.id.tv_comment_name, mUser.getNickname());
                    }

                    final LinearLayout llOtherInfo = holder.itemView.findViewById(R.id.ll_other_info);
                    final RelativeLayout rlMineInfo = holder.itemView.findViewById(R.id.rl_mine_info);

                    //其他人的信息
                    if (TextUtils.isEmpty(model.getMedia_img()) && TextUtils.isEmpty(model.getMedia_name())) {
                        llOtherInfo.setVisibility(View.GONE);
                    } else {
                        llOtherInfo.setVisibility(View.VISIBLE);
                        //用户头像
                        holder.setImageUrl(R.id.iv_head, getActivity(), model.getMedia_img());
                        //用户名
                        holder.text(R.id.tv_name, model.getMedia_name());
                    }

                    //发表时间
                    holder.text(R.id.tv_comment_time, model.getCreated_at());
                    //评论内容
                    final TextView tvcommentContent = holder.itemView.findViewById(R.id.tv_comment_content);
                    // Example: status "2" with reply "Nice" renders "【待审核】Nice", with the
                    // five-character prefix in the theme color. Status "3" uses the red prefix
                    // instead, and any other status shows the reply text plain.
                    if ("2".equals(model.getStatus())) {// 2待审核 3未通过审核
                        setTitle(tvcommentContent, model.getReply_details(), R.color.theme_color, "【待审核】");
                    } else if ("3".equals(model.getStatus())) {
                        setTitle(tvcommentContent, model.getReply_details(), R.color.text_red, "【未通过审核】");
                    } else {
                        tvcommentContent.setText(model.getReply_details());
                    }

                    llOtherInfo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //其他人的主页
                            Router.newIntent(activity)
                                    .putString("MEDIAID", recomList.get(position).getMedia_id())
                                    .putString("FORMTYPE", "0")
                                    .to(HomePageAvtivity.class)
                                    .launch();
                        }
                    });

                    rlMineInfo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mUser == null) {
                                return;
                            }
                            //本人的主页
                            Router.newIntent(activity)
                                    .putString("MEDIAID", mUser.getMediaid())
                                    .putString("FORMTYPE", "0")
                                    .to(HomePageAvtivity.class)
                                    .launch();
                        }
                    });

                } else {
                    //发表时间
                    holder.text(R.id.tv_publish_time, model.getPublish());
                }
                // Checkbox visibility follows the model's edit flag, which setChange, setRefresh
                // and the load-more callback set.
                if (model.isEdit()) {
                    //编辑 我的收藏 我的点赞 checkbox显示
                    holder.setVisible(R.id.check, true);

                } else {
                    //checkbox隐藏
                    holder.setVisible(R.id.check, false);
                }

                // Both branches set the color and the icon because row views are recycled.
                // Ispraise 0 gets the text_title color and unzan; any other value gets the theme
                // color and zan.
                if (model.getIspraise() == 0) {
                    holder.textColorRes(R.id.tv_dianzan, R.color.text_title, activity);
                    holder.image(R.id.iv_dianzan, R.mipmap.unzan);
                } else {
                    holder.textColorRes(R.id.tv_dianzan, R.color.theme_color, activity);
                    holder.image(R.id.iv_dianzan, R.mipmap.zan);
                }
                final LinearLayout llShare = holder.itemView.findViewById(R.id.ll_share);
                LinearLayout llComment = holder.itemView.findViewById(R.id.ll_comment);
                LinearLayout llDianZan = holder.itemView.findViewById(R.id.ll_dianzan);
                final CheckBox checkBox = holder.itemView.findViewById(R.id.check);
                // The checked state is applied before the listener is attached. setOnClickListener
                // fires only on user clicks, so restoring the state here posts no event.
                checkBox.setChecked(model.isChecked());
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The model's flag is toggled from its own value rather than read from the
                        // CheckBox, so recomList stays the source of truth for getPageList
                        // callers.
                        recomList.get(position).setChecked(!recomList.get(position).isChecked());
                        //通知选中状态变化
                        FavoritesLikesEvent event = new FavoritesLikesEvent();
                        event.setType(2);
                        EventBus.getDefault().post(event);
                    }
                });

                //分享
                llShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Share data comes from the row at the bound position; the trailing "4" is
                        // passed through as given.
                        MyUtils.showShare(getActivity(), rlRoot, recomList.get(position).getShare_title(), recomList.get(position).getShare_url(),
                                recomList.get(position).getShare_imgurl(), recomList.get(position).getShare_details(), recomList.get(position).getId(), "4");
                    }
                });

                //评论资料
                llComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the collect and praise lists open the detail screen with TYPE "1";
                        // in the comment list this click does nothing.
                        if (contentType != 3) {
                            Router.newIntent(getActivity())
                                    .putString("TYPE", "1")
                                    .putString("DATAID", recomList.get(position).getId())
                                    .to(DataDetailActivity.class)
                                    .launch();
                        }
                    }
                });

                llDianZan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles the like on the server; setLike updates the row only after the
                        // response arrives.
                        setLike(recomList.get(position).getId(), position);
                    }
                });

                // Tapping anywhere else on the row opens the detail screen without a TYPE extra.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.newIntent(getActivity())
                                .putString("DATAID", recomList.get(position).getId())
                                .to(DataDetailActivity.class)
                                .launch();
                    }
                });
            }

        });
    }

    /**
     * Empties the list and shows the blank view. It leaves page and the load-more state as they
     * are.
     */
    public void cleanAll() {
        recomList.clear();
        mAdpater.refresh(recomList);
        rlBlank.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mycollect_data;
    }

    /**
     * Returns the live list, not a copy, so callers see each row's current checked and edit flags.
     */
    public List<RecommendListBean> getPageList() {
        return recomList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after super.onCreateView has produced the view the fields are looked up
        // in.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // autoRefresh runs the onRefresh listener, so the first page load happens only once the
        // fragment is first visible.
        refreshLayout.autoRefresh();
    }

    //编辑按钮修改
    public void setChange(boolean isDataEdit) {
        // Entering edit mode keeps any existing checks; leaving it clears every checked flag,
        // because isDataEdit is false there.
        this.isDataEdit = isDataEdit;
        for (RecommendListBean model : recomList) {
            model.setEdit(isDataEdit);
            if (!isDataEdit) {
                //退出编辑时复选框还原为未选择状态
                model.setChecked(isDataEdit);
            }
        }
        // Rebinds every row so the checkboxes appear or disappear together.
        mAdpater.refresh(recomList);
    }


    //删除
    public void setRefresh(int mCurrentPage, List<RecommendListBean> mKillList) {
        // Each removal drops the first row that equals the given item, using
        // RecommendListBean.equals.
        for (RecommendListBean model : mKillList) {
            recomList.remove(model);
        }

        //最后状态恢复
        for (RecommendListBean model : recomList) {
            // The remaining rows leave edit mode, so their checkboxes hide on the refresh below.
            model.setEdit(false);
        }

        mAdpater.refresh(recomList);
    }

    /**
     * 获取资料列表（1 收藏，2 点赞，3 评论）
     */
    private void getList(final boolean isShowLoad) {
        Map<String, String> map = new HashMap<>();
        // Token and version come from SPUtils, and api_origin is fixed at "2".
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        map.put("api_origin", "2");
        map.put("page", "" + page);
        // The range check runs after the map is built. An out-of-range type finishes both the
        // refresh and load-more indicators so they stop spinning, and no request is sent.
        if (contentType < 1 || contentType > 3) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
            return;
        }
        // The nested conditional maps 1 to the collect list, 2 to the praise list and 3 to the
        // comment list.
        ApiService apiService = Api.getApiService();
        (contentType == 1 ? apiService.getMyCollectDataList(map)
                : contentType == 2 ? apiService.getMyPraiseDataList(map)
                : apiService.getMyCommentDataList(map))
                .enqueue(new RequestCallBack<List<RecommendListBean>>(isShowLoad, getActivity(), refreshLayout) {
            @Override
            public void onResponse() {
                // Null data leaves the list, the blank view and the no-more-data state unchanged.
                if (data != null) {

                    // Every row in the praise list is marked as liked, whatever ispraise the
                    // server sent, so it renders with the zan icon.
                    if (contentType == 2) {//点赞数据
                        for (RecommendListBean bean : data) {
                            bean.setIspraise(1);
                        }
                    }

                    // A page-1 response replaces the list. For example, a refresh that returns
                    // zero rows clears the list, shows the blank view, and then falls through to
                    // the no-more-data call below.
                    if (page == 1) {
                        recomList.clear();
                        //显示空视图
                        if (data.size() > 0) {
                            rlBlank.setVisibility(View.GONE);
                        } else {
                            rlBlank.setVisibility(View.VISIBLE);
                        }
                        recomList.addAll(data);
                        mAdpater.refresh(recomList);
                    } else {
                        //先将点击编辑按钮的状态进行保留
                        if (isDataEdit) {
                            for (RecommendListBean bean : data) {
                                bean.setEdit(true);
                                bean.setChecked(false);
                            }
                        }
                        if (data.size() > 0) {
                            recomList.addAll(data);
                            // Only the newly arrived rows are passed to loadmore.
                            mAdpater.loadmore(data);
                        }
                    }
                    // An empty page marks the end of the data, whatever page it was; onRefresh is
                    // what clears this state.
                    if (data.size() == 0) {
                        refreshLayout.finishLoadmoreWithNoMoreData();
                    }

                }
            }
        });
    }


    //设置点赞请求
    private void setLike(final String id, final int position) {
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        // The item id is sent as subject_id.
        map.put("subject_id", id);

        Api.getApiService().forumPraise(map).enqueue(new RequestCallBack(false, activity) {
            @Override
            public void onResponse() {
                // The server message is shown only when it is not empty.
                if (!TextUtils.isEmpty(result.msg)) {
                    ToastUtil.shortShow(result.msg);
                }
                //点赞通知
                RecommentEvent event = new RecommentEvent();
                event.setType(2);
                // The event carries ispraise from before the toggle below, so subscribers get the
                // old state. The item's getId is sent through setMediaid.
                event.setIsPraise(recomList.get(position).getIspraise());
                event.setMediaid(recomList.get(position).getId());
                EventBus.getDefault().post(event);

                // Example: ispraise 0 with count "7" becomes 1 and "8"; ispraise 1 with count "8"
                // becomes 0 and "7". The count string is parsed with Integer.parseInt.
                if (recomList.get(position).getIspraise() == 0) {
                    recomList.get(position).setIspraise(1);
                    recomList.get(position).setPraise_count("" + (Integer.parseInt(recomList.get(position).getPraise_count()) + 1));
                } else {
                    recomList.get(position).setIspraise(0);
                    recomList.get(position).setPraise_count("" + (Integer.parseInt(recomList.get(position).getPraise_count()) - 1));
                }

                // Rebinds only this row, which picks up the new icon, color and count.
                mAdpater.notifyItemChanged(position);
            }
        });
    }

    /**
     * Maps dtype "1" through "10" to data0 through data9. Any other value sets no image, so a
     * recycled view keeps whatever icon it had before.
     */
    private void setIconData(SmartViewHolder holder, int position) {
        if ("1".equals(recomList.get(position).getDtype())) {
            holder.image(R.id.iv_data, R.mipmap.data0);
        } else if ("2".equals(recomList.get(position).getDtype())) {
            holder.image(R.id.iv_data, R.mipmap.data1);
        } else if ("3".equals(recomList.get(position).getDtype())) {
            holder.image(R.id.iv_data, R.mipmap.data2);
        } else if ("4".equals(recomList.get(position).getDtype())) {
            holder.image(R.id.iv_data, R.mipmap.data3);
        } else if ("5".equals(recomList.get(position).getDtype())) {
            holder.image(R.id.iv_data, R.mipmap.data4);
        } else if ("6".equals(recomList.get(position).getDtype())) {
            holder.image(R.id.iv_data, R.mipmap.data5);
        } else if ("7".equals(recomList.get(position).getDtype())) {
            holder.image(R.id.iv_data, R.mipmap.data6);
        } else if ("8".equals(recomList.get(position).getDtype())) {
            holder.image(R.id.iv_data, R.mipmap.data7);
        } else if ("9".equals(recomList.get(position).getDtype())) {
            holder.image(R.id.iv_data, R.mipmap.data8);
        } else if ("10".equals(recomList.get(position).getDtype())) {
            holder.image(R.id.iv_data, R.mipmap.data9);
        }
    }


    /**
     * Builds state followed by the comment text, and colors the first state.length() characters
     * with the given color resource. Example: "【未通过审核】" plus "ok" colors the first seven
     * characters.
     */
    private void setTitle(TextView tvcommentContent, String commentContent, int textColor, String state) {
        SpannableStringBuilder builder = new SpannableStringBuilder(state + commentContent);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getActivity().getResources().getColor(textColor));
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(55, true);

        builder.setSpan(foregroundColorSpan, 0, state.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvcommentContent.setText(builder);
    }
}
