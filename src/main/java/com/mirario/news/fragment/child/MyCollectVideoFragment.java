/*
 * Shows the user's own videos in a paged, pull-to-refresh list: collected, liked or commented
 * ones, chosen by contentType 1, 2 or 3. A pull to refresh resets page to 1 and a load-more raises
 * it; both go through getList, which picks the endpoint by contentType and either replaces mList
 * (page 1) or appends to it. mList is the one row store shared by the adapter, every row click
 * handler and setLike, which flips a row's like state only after the server answers. Callers
 * outside drive the screen through setChange for edit mode, the two setRefresh overloads and
 * cleanAll. The four views are bound in onCreateView and cleared in onDestroyView.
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
import com.mirario.news.ui.HomePageAvtivity;
import com.mirario.news.ui.VideoPlayActivity;
import com.mirario.news.util.MyUtils;
import com.mirario.news.util.SPUtils;
import com.mirario.news.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * contentType is set through the constructor, which also puts it in the arguments; on the no-arg
 * path the system takes, handleArguments reads it back.
 */
@SuppressLint("ValidFragment")
public class MyCollectVideoFragment extends BaseFragment {
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_blank)
    public RelativeLayout rlBlank;
    @BindView(R.id.rl_root)
    public RelativeLayout rlRoot;
    /**
     * Built in initView on the same mList instance, so the rows it draws and the rows handlers
     * read are one list.
     */
    private BaseRecyclerAdapter<RecommendListBean> mAdpater;
    /**
     * One-based page sent as "page"; when a response arrives with page 1 it replaces the list, and
     * any higher page is appended.
     */
    private int page = 1;
    private List<RecommendListBean> mList = new ArrayList<>();
    /**
     * Row layout picked once in initView from contentType.
     */
    private int layoutId;
    /**
     * Remembers the mode set by setChange so that rows arriving by load-more also show an
     * unchecked checkbox while editing.
     */
    private boolean isVideoEdit = false;
    /**
     * 1 requests the collect list, 2 the like list, 3 the comment list; any other value makes
     * getList send nothing.
     */
    private int contentType;

    /**
     * Keeps the type both in the field and in the arguments under "CONTENTTYPE", so a copy the
     * system re-creates through the no-arg constructor can read it back.
     */
    public MyCollectVideoFragment(int contentType) {
        this.contentType = contentType;
        Bundle arguments = new Bundle();
        arguments.putInt("CONTENTTYPE", contentType);
        setArguments(arguments);
    }

    @Override
    public void handleArguments(Bundle arguments) {
        // If the key is absent, getInt yields 0, a type for which getList makes no request.
        contentType = arguments.getInt("CONTENTTYPE");
    }

    public MyCollectVideoFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mycollect_video;
    }

    /**
     * Returns the live list, so callers see and can change the very rows the adapter shows.
     */
    public List<RecommendListBean> getPageList() {
        return mList;
    }

    public Unbinder binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Kept so onDestroyView can null the bound views again.
        binding = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the four view fields; a second unbind on the same binding throws
        // IllegalStateException.
        binding.unbind();
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // autoRefresh ends in onRefresh below, so the first request waits until the fragment is
        // first visible.
        refreshLayout.autoRefresh();
    }

    @Override
    public void initView(View contentView, Bundle savedInstanceState) {
        // Type 3 gets a row layout with commenter, media and review-status views; types 1 and 2
        // share the collect layout.
        if (contentType == 3) {
            layoutId = R.layout.layout_comment_video;
        } else {
            layoutId = R.layout.layout_collect_video_item;
        }
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is raised before fetching, so getList appends the response instead of
                // replacing the list.
                page++;
                getList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Posts a type 1 event for subscribers, then resets paging and clears the
                // no-more-data state that an earlier empty page may have set.
                FavoritesLikesEvent favoritesLikesEvent = new FavoritesLikesEvent();
                favoritesLikesEvent.setType(1);
                EventBus.getDefault().post(favoritesLikesEvent);
                page = 1;
                refreshLayout.setEnableLoadmore(true);
                refreshLayout.resetNoMoreData();
                getList(false);
            }
        });
        DividerItemDecoration mDivider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        mDivider.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider));
        recycler.addItemDecoration(mDivider);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.setItemAnimator(new DefaultItemAnimator());
        mAdpater = new BaseRecyclerAdapter<RecommendListBean>(mList, layoutId) {
            @Override
            public void bindItem(SmartViewHolder holder, RecommendListBean data, int position) {
                holder.loadImageUrl(R.id.iv_cover, getActivity(), data.getImageurl());
                // A count of "0" is shown as empty text instead of the digit; the reply count
                // below works the same way.
                if ("0".equals(data.getPraise_count())) {
                    holder.text(R.id.tv_dianzan, "");
                } else {
                    holder.text(R.id.tv_dianzan, data.getPraise_count());
                }
                if ("0".equals(data.getReply_count())) {
                    holder.text(R.id.tv_comment, "");
                } else {
                    holder.text(R.id.tv_comment, data.getReply_count());
                }
                holder.text(R.id.tv_title, data.getTitle());
                if (contentType == 3) {
                    // The commenter header shows the logged-in user stored under "USERINFO"; when
                    // none is stored those two views are left as they are.
                    UserBean userBean = SPUtils.getInstance().getObject("USERINFO", UserBean.class);
                    if (userBean != null) {
                        holder.setImageUrl(R.id.circle_head, getActivity(), userBean.getAvatar());
                        holder.text(R.id.tv_comment_name, userBean.getNickname());
                    }
                    holder.setImageUrl(R.id.iv_head, getActivity(), data.getMedia_img());
                    holder.text(R.id.tv_name, data.getMedia_name());
                    holder.text(R.id.tv_comment_time, data.getCreated_at());
                    // The media block is hidden when the item has no media name.
                    if (TextUtils.isEmpty(data.getMedia_name())) {
                        holder.setVisible(R.id.ll_media, false);
                    } else {
                        holder.setVisible(R.id.ll_media, true);
                    }
                    TextView tv_comment_content = holder.itemView.findViewById(R.id.tv_comment_content);
                    // Status "2" prefixes the reply with a pending-review tag in the theme color,
                    // "3" with a rejected tag in red; any other status shows the reply text alone.
                    if ("2".equals(data.getStatus())) {
                        setTitle(tv_comment_content, data.getReply_details(), R.color.theme_color, "【待审核】");
                    } else if ("3".equals(data.getStatus())) {
                        /* 说明审核不通过 */
                        setTitle(tv_comment_content, data.getReply_details(), R.color.text_red, "【未通过审核】");
                    } else {
                        tv_comment_content.setText(data.getReply_details());
                    }
                    LinearLayout ll_media = holder.itemView.findViewById(R.id.ll_media);
                    RelativeLayout rl_mine_info = holder.itemView.findViewById(R.id.rl_mine_info);
                    ll_media.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Media pages open with FORMTYPE "3"; the user's own header below uses
                            // "0".
                            Router.newIntent(activity).putString("MEDIAID", mList.get(position).getMedia_id()).putString("FORMTYPE", "3").to(HomePageAvtivity.class).launch();
                        }
                    });
                    rl_mine_info.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Without a stored user there is no media id to open, so the tap does
                            // nothing.
                            if (userBean == null) {
                                return;
                            }
                            Router.newIntent(activity).putString("MEDIAID", userBean.getMediaid()).putString("FORMTYPE", "0").to(HomePageAvtivity.class).launch();
                        }
                    });
                } else {
                    holder.text(R.id.tv_publish_time, data.getPublish());
                    holder.text(R.id.tv_play_num, data.getMedia_name());
                }
                // The checkbox shows only while the row's edit flag is set, by setChange or by a
                // load-more during edit mode.
                if (data.isEdit()) {
                    holder.setVisible(R.id.check, true);
                } else {
                    holder.setVisible(R.id.check, false);
                }
                // ispraise 0 means not liked (text_title color, unzan icon); any other value shows
                // the theme color and the zan icon.
                if (data.getIspraise() == 0) {
                    holder.textColorRes(R.id.tv_dianzan, R.color.text_title, activity);
                    holder.image(R.id.iv_dianzan, R.mipmap.unzan);
                } else {
                    holder.textColorRes(R.id.tv_dianzan, R.color.theme_color, activity);
                    holder.image(R.id.iv_dianzan, R.mipmap.zan);
                }
                LinearLayout ll_share = holder.itemView.findViewById(R.id.ll_share);
                LinearLayout ll_comment = holder.itemView.findViewById(R.id.ll_comment);
                LinearLayout ll_dianzan = holder.itemView.findViewById(R.id.ll_dianzan);
                CheckBox check = holder.itemView.findViewById(R.id.check);
                check.setChecked(data.isChecked());
                check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the checked flag on the row in mList itself, then posts a type 2
                        // event so a subscriber can react to the new selection.
                        mList.get(position).setChecked(!mList.get(position).isChecked());
                        FavoritesLikesEvent favoritesLikesEvent = new FavoritesLikesEvent();
                        favoritesLikesEvent.setType(2);
                        EventBus.getDefault().post(favoritesLikesEvent);
                    }
                });
                ll_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sharing anchors on rlRoot and passes the item id with the literal type
                        // "2".
                        MyUtils.showShare(getActivity(), rlRoot, mList.get(position).getShare_title(), mList.get(position).getShare_url(), mList.get(position).getShare_imgurl(), mList.get(position).getShare_details(), mList.get(position).getId(), "2");
                    }
                });
                ll_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The comment button and a tap on the row both open VideoPlayActivity with
                        // the item id.
                        Router.newIntent(getActivity()).putString("ID", mList.get(position).getId()).to(VideoPlayActivity.class).launch();
                    }
                });
                ll_dianzan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setLike(mList.get(position).getId(), position);
                    }
                });
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.newIntent(getActivity()).putString("ID", mList.get(position).getId()).to(VideoPlayActivity.class).launch();
                    }
                });
            }
        };
        recycler.setAdapter(mAdpater);
    }

    /**
     * 点赞
     *
     * @param id
     * @param position
     */
    private void setLike(String id, int position) {
        // Sends a like request with rtype "3" for item iid; the local row changes only in
        // onResponse, after the server has answered.
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        map.put("rtype", "3");
        map.put("iid", id);
        Api.getApiService().setLike(map).enqueue(new RequestCallBack(false, activity) {
            @Override
            public void onResponse() {
                if (!TextUtils.isEmpty(result.msg)) {
                    ToastUtil.shortShow(result.msg);
                }
                // The event carries ispraise and id read before the flip below, so subscribers
                // receive the state from before the tap.
                RecommentEvent recommentEvent = new RecommentEvent();
                recommentEvent.setType(2);
                recommentEvent.setIsPraise(mList.get(position).getIspraise());
                recommentEvent.setMediaid(mList.get(position).getId());
                EventBus.getDefault().post(recommentEvent);
                // Flips ispraise and moves the count by one, e.g. ispraise 0 with count "12"
                // becomes 1 with "13"; parseInt needs the count to be a decimal integer string,
                // and only this row is redrawn.
                if (mList.get(position).getIspraise() == 0) {
                    mList.get(position).setIspraise(1);
                    mList.get(position).setPraise_count(Integer.parseInt(mList.get(position).getPraise_count()) + 1 + "");
                } else {
                    mList.get(position).setIspraise(0);
                    mList.get(position).setPraise_count(Integer.parseInt(mList.get(position).getPraise_count()) - 1 + "");
                }
                mAdpater.notifyItemChanged(position);
            }
        });
    }

    /**
     * 数据请求
     *
     * @param isShowDialog
     */
    private void getList(boolean isShowDialog) {
        // Every list request shares the same map, with ltype "3" and the current page; only the
        // endpoint depends on contentType.
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        map.put("ltype", "3");
        map.put("page", page + "");
        ApiService apiService = Api.getApiService();
        Call call = null;
        if (contentType == 1) {
            call = apiService.getMyCollectList(map);
        } else if (contentType == 2) {
            call = apiService.getMyPraiseList(map);
        } else if (contentType == 3) {
            call = apiService.getMyCommentList(map);
        }
        // call stays null for any type other than 1, 2 or 3, and then nothing is requested.
        if (call != null) {
            call.enqueue(new RequestCallBack<List<RecommendListBean>>(isShowDialog, getActivity(), refreshLayout) {
                @Override
                public void onResponse() {
                    if (data != null) {
                        // Every item of the like list is marked liked, so its like button shows
                        // the liked state.
                        if (contentType == 2) {
                            for (RecommendListBean bean : data) {
                                bean.setIspraise(1);
                            }
                        }
                        // Page 1 replaces the whole list and shows the blank view only when
                        // nothing came back; these rows do not get the edit flag.
                        if (page == 1) {
                            mList.clear();
                            if (data.size() > 0) {
                                rlBlank.setVisibility(View.GONE);
                            } else {
                                rlBlank.setVisibility(View.VISIBLE);
                            }
                            mList.addAll(data);
                            mAdpater.refresh(mList);
                        } else {
                            // Appended rows follow the current edit mode: checkbox shown,
                            // unchecked.
                            if (isVideoEdit) {
                                for (RecommendListBean temp : data) {
                                    temp.setEdit(true);
                                    temp.setChecked(false);
                                }
                            }
                            if (data.size() > 0) {
                                mList.addAll(data);
                                mAdpater.loadmore(data);
                            }
                        }
                        // Any empty page, first or later, stops load-more until the next refresh
                        // resets it.
                        if (data.size() == 0) {
                            refreshLayout.finishLoadmoreWithNoMoreData();
                        }
                    }
                }
            });
        }
    }

    /**
     * 改变item的编辑模式（供外部调用）
     *
     * @param isEdit
     */
    public void setChange(boolean isEdit) {
        // Leaving edit mode also clears every checked flag; entering it keeps existing checks.
        // Each row is updated, then the whole list is redrawn.
        isVideoEdit = isEdit;
        for (RecommendListBean temp : mList) {
            temp.setEdit(isEdit);
            if (!isEdit) {
                temp.setChecked(isEdit);
            }
        }
        mAdpater.refresh(mList);
    }

    /**
     * @param contentType 刷新要请求的数据，供外部刷新
     */
    public void setRefresh(int contentType) {
        // Switches the type and reloads from page 1 without the refresh header; the row layout
        // chosen in initView is kept.
        this.page = 1;
        this.contentType = contentType;
        getList(false);
    }

    /**
     * 移除选中的item,供外部调用
     */
    public void setRefresh(int contentType, List<RecommendListBean> removes) {
        // Removes each given row (first equal match) from mList, then clears the edit flag on
        // every remaining row before redrawing.
        for (RecommendListBean rem : removes) {
            mList.remove(rem);
        }
        for (RecommendListBean temp : mList) {
            temp.setEdit(false);
        }
        mAdpater.refresh(mList);
    }

    /**
     * Empties the list and shows the blank view; page and the load-more state are left as they
     * are.
     */
    public void cleanAll() {
        mList.clear();
        mAdpater.refresh(mList);
        rlBlank.setVisibility(View.VISIBLE);
    }

    /**
     * 设置标题
     *
     * @param title
     * @param text
     */
    private void setTitle(TextView title, String text, int id, String status) {
        // Puts status before text and colors only the status, e.g. the five-character "【待审核】" gets
        // the color over indices 0 to 5; the color comes from resource id.
        SpannableStringBuilder builder = new SpannableStringBuilder(status + text);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(getActivity().getResources().getColor(id));
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(55, true);
        builder.setSpan(redSpan, 0, status.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        title.setText(builder);
    }
}
