/*
 * Shows a paged, pull-to-refresh list of essays fetched for the signed-in user, with the request
 * chosen by contentType, and lets the user check rows, share them, open them or toggle a like.
 * getList, the refresh listener, setLike and every row click handler share mList and page: a
 * response for page 1 replaces mList, later pages append to it, and each handler reads its item
 * from mList by the bound adapter position. Edit mode is switched through setChange, deleted items
 * are dropped through setRefresh and the list itself is exposed by getPageList. Checkbox taps and
 * pull-to-refresh are announced by posting a FavoritesLikesEvent on the default EventBus.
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
import com.mirario.news.ui.AssoyDetailActivity;
import com.mirario.news.ui.HomePageAvtivity;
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
 * Lists the user's collected, liked or commented essays, depending on contentType (1, 2 or 3).
 */
@SuppressLint("ValidFragment")
public class MyCollectEassyFragment extends BaseFragment {

    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_blank)
    public RelativeLayout rlBlank;
    @BindView(R.id.rl_root)
    public RelativeLayout rlRoot;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, which sets the
     * four bound view fields above back to null.
     */
    public Unbinder unbinder;
    /**
     * One-based page number sent with every list request. Load-more increments it,
     * pull-to-refresh resets it to 1 and a failed request steps it back.
     */
    private int page = 1;
    /**
     * Built in initView with the row layout chosen there, over the same mList instance.
     */
    private BaseRecyclerAdapter<RecommendListBean> mAdpater;
    /**
     * Backing list read by every click handler through mList.get(position), so it has to stay in
     * step with the rows the adapter currently shows.
     */
    private List<RecommendListBean> mList = new ArrayList<>();
    /**
     * Set by setChange and read in getList, so pages appended while edit mode is on arrive with
     * their checkboxes shown and unchecked.
     */
    private boolean isEassyEdit = false;
    /**
     * 1 selects the collect list, 2 the praise list and 3 the comment list. Any other value makes
     * getList send no request. It is kept in the arguments, so a fragment rebuilt through the
     * no-argument constructor reads it back in handleArguments.
     */
    private int contentType ;
    /**
     * Row layout resource, picked in initView: comment rows for contentType 3, essay rows for any
     * other type.
     */
    private int layout;
    /**
     * Leaves contentType at 0 until handleArguments reads it back from the arguments bundle.
     */
    public MyCollectEassyFragment(){

    }

    /**
     * The type goes into both the field and the arguments, so it is still available after the
     * fragment is recreated.
     */
    public MyCollectEassyFragment(int contentType){
        this.contentType = contentType;
        Bundle arguments = new Bundle();
        arguments.putInt("CONTENTTYPE", contentType);
        setArguments(arguments);
    }

    @Override
    public void handleArguments(Bundle arguments) {
        // Bundle.getInt returns 0 when the key is absent, a value for which getList sends no
        // request.
        contentType = arguments.getInt("CONTENTTYPE");
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_mycollect_eassy;

    }

    /**
     * Builds the common request parameters from the stored token and version, picks the endpoint
     * by contentType and enqueues the call; the refresh flag is only handed on to RequestCallBack.
     */
    private void getList(final boolean refresh) {
        HashMap<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        map.put("ltype", "1");
        // Callers set page before calling: 1 for the first load and for pull-to-refresh, one more
        // than before for load-more.
        map.put("page", page + "");
        ApiService apiService = Api.getApiService();
        Call call = null;
        if(contentType == 1) {
            call = apiService.getMyCollectList(map);
        }else if(contentType == 2){
            call = apiService.getMyPraiseList(map);
        }else if(contentType == 3){
            call = apiService.getMyCommentList(map);
        }

        if(call!=null) {
            call.enqueue(new RequestCallBack<List<RecommendListBean>>(refresh, getActivity(), refreshLayout) {
                @Override
                public void onFailure(Call call, Throwable t) {
                    super.onFailure(call, t);
                    // Undoes the increment made in onLoadmore; for example a failed request for
                    // page 3 leaves page at 2, so the next load-more asks for page 3 again.
                    page--;
                }

                @Override
                public void onResponse() {
                    // The response can arrive after onDestroyView has nulled the bound views, and
                    // returning here keeps the code below from touching them.
                    if (refreshLayout == null) {
                        return;
                    }
                    if (data != null) {
                        // On the praise list every item is marked as praised, so onBindItem shows
                        // the filled like icon and a tap in setLike counts as an unlike.
                        if(contentType == 2){
                            for(RecommendListBean recommendListBean :data){
                                recommendListBean.setIspraise(1);
                            }
                        }
                        // A first page replaces the whole list and shows the blank view only when
                        // it is empty; any later page is appended instead.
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
                            // Rows added during edit mode take the edit flag so they match the
                            // rows already shown, with their check state starting cleared.
                            if (isEassyEdit == true) {
                                for (RecommendListBean recommendListBean : data) {
                                    recommendListBean.setEdit(true);
                                    recommendListBean.setChecked(false);
                                }
                            }
                            // An empty later page adds nothing, and the check below then ends
                            // load-more.
                            if (data.size() > 0) {
                                mList.addAll(data);
                                mAdpater.loadmore(data);
                            }
                        }
                        // An empty page, first or later, puts the footer into its no-more-data
                        // state, which only onRefresh resets.
                        if (data.size() == 0) {
                            refreshLayout.finishLoadmoreWithNoMoreData();
                        }
                    }
                }
            });
        }
    }


    /**
     * Empties the list and shows the blank view without sending any request; page is not reset
     * here.
     */
    public void cleanAll(){
        mList.clear();
        mAdpater.refresh(mList);
        rlBlank.setVisibility(View.VISIBLE);
    }

    /**
     * Turning edit mode on shows each row's checkbox and keeps its check state; turning it off
     * also clears every check. The whole list is rebound afterwards.
     */
    public void setChange(boolean isEassyEdit) {
        this.isEassyEdit = isEassyEdit;
        for (RecommendListBean recommendListBean : mList) {
            recommendListBean.setEdit(isEassyEdit);
            if (isEassyEdit == false) {
                recommendListBean.setChecked(isEassyEdit);
            }
        }
        mAdpater.refresh(mList);

    }

    /**
     * Removes the given items from mList by equals, then hides the checkbox on every remaining
     * row; type is not read and isEassyEdit is left unchanged.
     */
    public void setRefresh(int type, List<RecommendListBean> list) {
        for (RecommendListBean recommendListBean : list) {
            mList.remove(recommendListBean);
        }
        for (RecommendListBean recommendListBean : mList) {
            recommendListBean.setEdit(false);
        }
        mAdpater.refresh(mList);

    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        // The layout has to be chosen here, before the adapter is constructed, because the adapter
        // receives it at construction.
        if(contentType == 3){
            layout = R.layout.layout_comment_eassy;
        }else{
            layout = R.layout.layout_collect_essay_item;
        }
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Page is advanced before the request; onFailure steps it back if the request
                // fails.
                page++;
                getList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                FavoritesLikesEvent favoritesLikesEvent = new FavoritesLikesEvent();
                favoritesLikesEvent.setType(1);
                EventBus.getDefault().post(favoritesLikesEvent);
                // Re-enables load-more and clears the no-more-data state left by an earlier empty
                // page, then restarts at page 1 so onResponse replaces the list.
                MyCollectEassyFragment.this.refreshLayout.setEnableLoadmore(true);
                MyCollectEassyFragment.this.refreshLayout.resetNoMoreData();
                page = 1;
                getList(false);
            }
        });

        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider));
        recycler.addItemDecoration(itemDecoration);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.setItemAnimator(new DefaultItemAnimator());
        mAdpater = new BaseRecyclerAdapter<RecommendListBean>(mList, layout) {
            @Override
            public void onBindItem(SmartViewHolder holder, RecommendListBean model, int position) {
                holder.text(R.id.tv_name, model.getMedia_name());
                // A count of "0" is shown as an empty label instead of the digit.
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
                // Rows without an image URL hide the image view instead of loading an empty URL.
                if (TextUtils.isEmpty(model.getImageurl())) {
                    holder.setVisible(R.id.iv_image, false);
                } else {
                    holder.setVisible(R.id.iv_image, true);
                    holder.setImageUrl(R.id.iv_image, getActivity(), model.getImageurl());
                }
                holder.text(R.id.tv_title, model.getTitle());
                // Comment rows show the signed-in user's avatar and nickname from the cached
                // USERINFO object next to the essay source, then the comment text and its time.
                if(contentType == 3) {
                    UserBean userBean = SPUtils.getInstance().getObject("USERINFO", UserBean.class);
                    if(userBean!=null) {
                        holder.setImageUrl(R.id.circle_head, getActivity(), userBean.getAvatar());
                        holder.text(R.id.tv_comment_name, userBean.getNickname());
                    }
                    holder.setImageUrl(R.id.iv_head,getActivity(),model.getMedia_img());
                    holder.text(R.id.tv_name,model.getMedia_name());
                    holder.text(R.id.tv_comment_time,model.getCreated_at());
                    TextView tvComment = holder.itemView.findViewById(R.id.tv_comment_content);
                    // Status "2" gets a prefix label in the theme colour and "3" one in red, both
                    // through setTitle; any other status shows the reply text alone.
                    if ("2".equals(model.getStatus())) {
                        setTitle(tvComment, model.getReply_details(), R.color.theme_color, "【待审核】");
                    }else if("3".equals(model.getStatus())){
                        setTitle(tvComment, model.getReply_details(), R.color.text_red, "【未通过审核】");
                    }else{
                        tvComment.setText(model.getReply_details());
                    }
                    LinearLayout llOtherInfo = holder.itemView.findViewById(R.id.ll_other_info);
                    RelativeLayout rlMineInfo = holder.itemView.findViewById(R.id.rl_mine_info);
                    llOtherInfo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the essay source's home page with FORMTYPE 1, while the user's
                            // own info row below opens the user's page with FORMTYPE 0.
                            Router.newIntent(activity).putString("MEDIAID",mList.get(position).getMedia_id())
                                    .putString("FORMTYPE","1").to(HomePageAvtivity.class).launch();
                        }
                    });
                    rlMineInfo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // userBean was read when the row was bound, so a row bound without
                            // cached user info ignores taps on the user's own info area.
                            if (userBean != null) {
                                Router.newIntent(activity).putString("MEDIAID",userBean.getMediaid()).putString("FORMTYPE","0")
                                        .to(HomePageAvtivity.class).launch();
                            }
                        }
                    });
                }else {
                    holder.text(R.id.tv_time, model.getPublish());
                }
                // The checkbox is visible only while the row's edit flag is set, which setChange
                // and getList keep in line with edit mode.
                if (model.isEdit() == true) {
                    holder.setVisible(R.id.check, true);

                } else {
                    holder.setVisible(R.id.check, false);
                }
                // An ispraise of 0 shows a plain count and the empty like icon; any other value
                // uses the theme colour and the filled icon.
                if (model.getIspraise() == 0) {
                    holder.textColorRes(R.id.tv_dianzan, R.color.text_title,activity);
                    holder.image(R.id.iv_dianzan, R.mipmap.unzan);
                } else {
                    holder.textColorRes(R.id.tv_dianzan, R.color.theme_color,activity);
                    holder.image(R.id.iv_dianzan, R.mipmap.zan);
                }

                LinearLayout llShare = holder.itemView.findViewById(R.id.ll_share);
                LinearLayout llComment = holder.itemView.findViewById(R.id.ll_comment);
                LinearLayout llDianzan = holder.itemView.findViewById(R.id.ll_dianzan);
                CheckBox checkBox = holder.itemView.findViewById(R.id.check);
                // Rows are reused by the RecyclerView, so the check state is restored from the
                // model on every bind.
                checkBox.setChecked(model.isChecked());
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The CheckBox has already toggled itself on click, and flipping the model
                        // flag keeps the two in step while they started out equal.
                        mList.get(position).setChecked(!mList.get(position).isChecked());
                        FavoritesLikesEvent favoritesLikesEvent = new FavoritesLikesEvent();
                        favoritesLikesEvent.setType(2);
                        EventBus.getDefault().post(favoritesLikesEvent);
                    }
                });
                llShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // rlRoot is passed as the view the share panel is shown from, together
                        // with the item's share fields and id.
                        MyUtils.showShare(getActivity(), rlRoot, mList.get(position).getShare_title(),
                                mList.get(position).getShare_url(), mList.get(position).getShare_imgurl(), mList.get(position).getShare_details(), mList.get(position).getId(), "1");
                    }
                });
                llComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The comment button opens the essay detail with TYPE "1", whereas a tap
                        // anywhere else on the row opens it without that extra.
                        Router.newIntent(getActivity()).putString("TYPE", "1").putString("ASSOYID", mList.get(position).getId())
                                .to(AssoyDetailActivity.class).launch();
                    }
                });
                llDianzan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setLike(mList.get(position).getId(), position);
                    }
                });


                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.newIntent(getActivity()).putString("ASSOYID", mList.get(position).getId())
                                .to(AssoyDetailActivity.class).launch();
                    }
                });

            }
        };
        // Attached only after every row binding is defined; until then the list stays empty.
        recycler.setAdapter(mAdpater);
    }

    /**
     * Puts title in front of content and colours only the title characters; for example a
     * 4-character title followed by "abc" gives a 7-character text with indices 0 to 3 coloured.
     */
    private void setTitle(TextView tvInfo, String content, int color, String title) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(title + content);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getActivity().getResources().getColor(color));
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(55, true);
        spannableString.setSpan(foregroundColorSpan, 0, title.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvInfo.setText(spannableString);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        //绑定ButterKnife
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }
    public List<RecommendListBean> getPageList() {
        return mList;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, after which any list response still in flight returns early in
        // onResponse.
        unbinder.unbind();
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        getList(true);
    }

    /**
     * Sends a like toggle for item iid with rtype 1, and on success flips the local ispraise flag
     * and moves praise_count by one; for example an unpraised item with count "5" becomes praised
     * with "6".
     */
    private void setLike(final String iid, final int position) {
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        map.put("rtype", "1");
        map.put("iid", iid);
        Api.getApiService().setLike(map).enqueue(new RequestCallBack(false, activity) {
            @Override
            public void onResponse() {
                if (!TextUtils.isEmpty(result.msg)) {
                    ToastUtil.shortShow(result.msg);
                }
                // The event carries the praise state from before the flip below and passes the
                // item id through setMediaid.
                RecommentEvent recommentEvent = new RecommentEvent();
                recommentEvent.setType(2);
                recommentEvent.setIsPraise(mList.get(position).getIspraise());
                recommentEvent.setMediaid(mList.get(position).getId());
                EventBus.getDefault().post(recommentEvent);
                if (mList.get(position).getIspraise() == 0) {
                    mList.get(position).setIspraise(1);
                    mList.get(position).setPraise_count((Integer.parseInt(mList.get(position).getPraise_count()) + 1) + "");
                } else {
                    mList.get(position).setIspraise(0);
                    mList.get(position).setPraise_count((Integer.parseInt(mList.get(position).getPraise_count()) - 1) + "");
                }
                // Only this row is rebound, so the new count and icon appear without refreshing
                // the whole list.
                mAdpater.notifyItemChanged(position);
            }
        });
    }
}
