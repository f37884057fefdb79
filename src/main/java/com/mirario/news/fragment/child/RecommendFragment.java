/*
 * Shows a paged feed of recommendation or search results with inline video, plus an optional grid
 * of categories above it that can be expanded and collapsed. Pulling to refresh, loading more,
 * preloading near the end of the list, and picking a category all set `page` and call
 * getRecommList. getRecommList chooses the search endpoint when `word` is set and the recommend
 * endpoint otherwise, then fills recomList in place for RecommendAdapter. One shared player view
 * is stopped, detached and has its play time reported by recordPlayTime when the playing item
 * scrolls off screen, when the fragment is hidden, or when stopVideo is called. Event bus events
 * change follow and praise state on loaded items.
 */
package com.mirario.news.fragment.child;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.umeng.analytics.MobclickAgent;
import com.mirario.news.R;
import com.mirario.news.adapter.BaseRecyclerAdapter;
import com.mirario.news.adapter.RecomAdapter;
import com.mirario.news.adapter.RecommendAdapter;
import com.mirario.news.api.Api;
import com.mirario.news.api.Result;
import com.mirario.news.app.BaseFragment;
import com.mirario.news.entity.CategorysBean;
import com.mirario.news.entity.RecommendListBean;
import com.mirario.news.event.RecommentEvent;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.util.SPUtils;
import com.mirario.news.util.SystemUtil;
import com.mirario.news.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class RecommendFragment extends BaseFragment {

    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.recom_recy)
    public RecyclerView recomRecy;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_blank)
    public RelativeLayout rlBlank;
    /**
     * Category id sent with every request; it can be overridden in initView by the first cached
     * category when xtype is "1", and it is replaced when a category is picked in the grid.
     */
    private String cateid;
    private BaseRecyclerAdapter<CategorysBean> mAdpater;
    /**
     * Page number starting at 1; refreshes and category picks reset it to 1, and each load-more
     * step increments it before the request.
     */
    private int page = 1;
    private RecommendAdapter adapter;
    /**
     * Never reassigned, only cleared and appended to, so every change is followed by
     * notifyDataSetChanged on the adapter built from it.
     */
    private List<RecommendListBean> recomList = new ArrayList<>();
    private boolean isPlayComplete = false;
    private boolean thisPlayStatus = false;
    /**
     * Visible window from the previous onScrolled call, compared with the new window to see which
     * edge the playing item left through; the -1 start makes the first scroll compare as upward
     * movement.
     */
    private int _firstItemPosition = -1;
    private int _lastItemPosition;
    private int lastItemIndex;
    private AliyunVodPlayerView videoView;
    private String word;
    public Unbinder unbinder;
    private String istechn;
    private String xtype;
    /**
     * Gate for the scroll preload: cleared when a preload starts and when a later page comes back
     * empty, and set again by a refresh or by a non-empty later page.
     */
    private boolean isLoadMore = true;
    /**
     * Generation counter bumped on each refresh; responses to requests sent under an older value
     * are dropped in onResponse.
     */
    private int refreshCount;
    @BindView(R.id.ll_root)
    public RelativeLayout llRoot;
    private String classifyName;
    private String isRecom;
    /**
     * Full category list read from the "HOMEPAGETITLE" preference; its order changes when a
     * category past the first three is picked.
     */
    private List<CategorysBean> categorysBeanList;
    /**
     * Cells the grid shows: the first three categories plus the toggle cell, or every category
     * plus the toggle cell.
     */
    private List<CategorysBean> categoryList;
    /**
     * Single toggle cell reused in both states; its id switches between "1001" (collapsed) and
     * "1002" (expanded), and the click handler tells the states apart by that id.
     */
    private CategorysBean categorysBean = new CategorysBean();
    /**
     * Grid index of the selected category, passed to the adapter on every expand and collapse.
     */
    private int proPosition = 0;

    public RecommendFragment() {
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // One player instance from getInstance is shared with the adapter and moved between
        // parents rather than created per item.
        videoView = AliyunVodPlayerView.getInstance(activity);
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        // The category grid appears only when isRecom was given.
        if (!TextUtils.isEmpty(isRecom)) {
            recycler.setVisibility(View.VISIBLE);
        } else {
            recycler.setVisibility(View.GONE);
        }

        // onFragmentFirstVisible may already have loaded the list, so it is read from preferences
        // only while still null.
        if (categorysBeanList == null) {
            categorysBeanList = SPUtils.getInstance().getDataList("HOMEPAGETITLE", CategorysBean.class);
        }

        // For xtype "1" the first cached category wins over the constructor's cateid; e.g. a
        // constructor cateid of "5" and a first cached id of "12" make every request use "12".
        if ("1".equals(xtype)) {
            if (categorysBeanList != null && categorysBeanList.size() > 0) {
                cateid = categorysBeanList.get(0).getId();
            }
        }


        // These are static fields, so the empty finish text applies to every header and footer of
        // this kind in the process.
        ClassicsHeader.REFRESH_HEADER_FINISH = "";
        ClassicsFooter.REFRESH_FOOTER_FINISH = "";
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // page is now above 1, so the response appends to the list instead of replacing
                // it.
                page++;
                getRecommList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Log.i("XIANJIWANGLOG>>", "cateid = " + cateid);
                // Resetting page makes the response replace the list; bumping refreshCount makes
                // older in-flight responses be ignored; isLoadMore is re-enabled so preloading
                // works again after an empty page.
                page = 1;
                refreshCount++;
                isLoadMore = true;
                getRecommList();
            }
        });

        recomRecy.setHasFixedSize(true);
        recomRecy.setNestedScrollingEnabled(false);

        adapter = new RecommendAdapter(getActivity(), recomList, llRoot, word, videoView, isRecom);
        recomRecy.setLayoutManager(new LinearLayoutManager(context));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider));
        recomRecy.addItemDecoration(itemDecoration);
        recomRecy.setItemAnimator(new DefaultItemAnimator());
        recomRecy.setHasFixedSize(true);
        recomRecy.setAdapter(adapter);
        //menu
        initRecyclerView();
        recomRecy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // findLastVisibleItemPosition also counts a partly visible last row.
                    int lastCompletelyVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    Log.i("XIANJIWANGLOGChanged", "" + lastCompletelyVisibleItemPosition);
                    lastItemIndex = lastCompletelyVisibleItemPosition;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();

                    // preload the next page shortly before the end of the list
                    if (recomList != null && recomList.size() > 14 &&
                            lastItemPosition == recomList.size() - 8  && _lastItemPosition < lastItemPosition &&
                            isLoadMore) {
                        // The check uses an exact match: with 30 items it fires only when the last
                        // visible position becomes 22 while moving forward, and clearing
                        // isLoadMore blocks repeats until a non-empty later page or a refresh
                        // arrives.
                        isLoadMore = false;
                        page++;
                        getRecommList();
                    }

                    // The first visible position moved forward, so rows from the old first up to
                    // just before the new first left at the top; e.g. old first 2, new first 4,
                    // playing 3 stops the player.
                    if (_firstItemPosition < firstItemPosition) {
                        //向上滑动
                        int playPosition = adapter.getPlayPosition();
                        if (playPosition >= _firstItemPosition && playPosition < firstItemPosition) {
                            if (videoView != null) {
                                videoView.onStop();
                                ViewGroup parent = (ViewGroup) videoView.getParent();
                                if (parent != null) {
                                    parent.removeView(videoView);
                                    // Play time is reported only when the player was still
                                    // attached to a parent, so a second detach does not report
                                    // twice.
                                    recordPlayTime(recomList.get(playPosition).getId());
                                }
                            }


                        }
                    } else if (_lastItemPosition > lastItemPosition) {
                        // Mirror of the upward case: rows after the new last up to the old last
                        // left at the bottom; e.g. old last 9, new last 7, playing 8 stops the
                        // player.
                        int playPosition = adapter.getPlayPosition();
                        if (playPosition > lastItemPosition && playPosition <= _lastItemPosition) {
                            if (videoView != null) {
                                videoView.onStop();
                                ViewGroup parent = (ViewGroup) videoView.getParent();
                                if (parent != null) {
                                    parent.removeView(videoView);
                                    recordPlayTime(recomList.get(playPosition).getId());
                                }
                            }
                        }
                    }
                    // The window is stored after every scroll, also when it only grew.
                    _firstItemPosition = firstItemPosition;
                    _lastItemPosition = lastItemPosition;
                }
            }
        });
    }


    public RecyclerView getPlayRecycler() {
        return recomRecy;
    }

    /**
     * Returns 0 until initView has created the adapter.
     */
    public int getViewTag() {
        if (adapter != null) {
            return adapter.getTag();
        }
        return 0;
    }

    /**
     * autoRefresh fires onRefresh, which reloads page 1; the null check covers a view that is not
     * bound.
     */
    public void loadData() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws when the same subscriber registers twice, so registration is checked
        // first; it is undone in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // On first visibility the category list is loaded if still missing and the first page is
        // requested through onRefresh.
        if (categorysBeanList == null) {
            categorysBeanList = SPUtils.getInstance().getDataList("HOMEPAGETITLE", CategorysBean.class);
        }
        refreshLayout.autoRefresh();

    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        // Hidden: for non-search fragments the analytics page ends under a name built as the fixed
        // prefix plus classifyName, with "_" and cateid appended when cateid is set (classifyName
        // "Tech", cateid "7" gives prefix + "Tech_7"); the player is then stopped and the
        // adapter's playing item reported.
        if (!isVisible) {
            if (TextUtils.isEmpty(word)) {
                MobclickAgent.onPageEnd("首页_" + classifyName + (TextUtils.isEmpty(cateid) ? "" : "_" + cateid));
            }
            if (videoView != null) {
                videoView.onStop();
                ViewGroup parent = (ViewGroup) videoView.getParent();
                if (parent != null) {
                    parent.removeView(videoView);
                    recordPlayTime(recomList.get(adapter.getPlayPosition()).getId());
                }
            }
        } else {
            if (TextUtils.isEmpty(word)) {
                MobclickAgent.onPageStart("首页_" + classifyName + (TextUtils.isEmpty(cateid) ? "" : "_" + cateid));
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume also reports a page start for non-search fragments, with the same name as the
        // visibility change.
        if (TextUtils.isEmpty(word)) {
            MobclickAgent.onPageStart("首页_" + classifyName + (TextUtils.isEmpty(cateid) ? "" : "_" + cateid));
        }
    }

    /**
     * Runs on the main thread. Type 1 inverts the follow flag on every item with the event's media
     * id; type 2 changes praise on items whose id equals the event's media id. The event carries
     * the state before the action: isPraise 1 with count "10" gives ispraise 0 and count "9".
     * Other types only redraw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recomEvent(RecommentEvent event) {
        Log.d("XIANJIWANGLOG", "RecommendFragment收到信息");

        int type = event.getType();
        if (type == 1) {
            String mediaid = event.getMediaid();
            if (TextUtils.isEmpty(mediaid)) {
                return;
            }
            for (RecommendListBean bean : recomList) {
                if (mediaid.equals(bean.getMedia_id())) {
                    if (event.getIsFollow() == 1) {
                        bean.setIsmdfollow(0);
                    } else {
                        bean.setIsmdfollow(1);
                    }
                }
            }
        } else if (type == 2) {
            String mediaid = event.getMediaid();
            if (TextUtils.isEmpty(mediaid)) {
                return;
            }
            for (RecommendListBean bean : recomList) {
                if (mediaid.equals(bean.getId())) {
                    if (event.getIsPraise() == 1) {
                        bean.setIspraise(0);
                        bean.setPraise_count(Integer.parseInt(bean.getPraise_count()) - 1 + "");
                    } else {
                        bean.setIspraise(1);
                        bean.setPraise_count(Integer.parseInt(bean.getPraise_count()) + 1 + "");
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Needs the adapter created in initView.
     */
    public void setViewTag(int position) {
        adapter.setTag(position);
    }

    /**
     * Same stop, detach and report as when the fragment is hidden, for callers outside this
     * fragment.
     */
    public void stopVideo() {
        if (videoView != null) {
            videoView.onStop();
            ViewGroup parent = (ViewGroup) videoView.getParent();
            if (parent != null) {
                parent.removeView(videoView);
                recordPlayTime(recomList.get(adapter.getPlayPosition()).getId());
            }
        }
    }

    /**
     * Search feed: word and xtype are stored and also saved in the arguments under "WORD" and
     * "XTYPE" for handleArguments.
     */
    @SuppressLint("ValidFragment")
    public RecommendFragment(String word, String xtype, String classifyName) {
        this.word = word;
        this.xtype = xtype;
        Bundle arguments = new Bundle();
        arguments.putString("WORD", word);
        arguments.putString("XTYPE", xtype);
        setArguments(arguments);
    }

    /**
     * Category feed without the grid, since isRecom stays null.
     */
    @SuppressLint("ValidFragment")
    public RecommendFragment(String xtype, String cateid, String classifyName, String istechn) {
        this.xtype = xtype;
        this.cateid = cateid;
        this.classifyName = classifyName;
        this.istechn = istechn;
        Bundle arguments = new Bundle();
        arguments.putString("XTYPE", xtype);
        arguments.putString("CATEID", cateid);
        arguments.putString("CLASSIFYNAME", classifyName);
        arguments.putString("ISTECHN", istechn);
        setArguments(arguments);
    }

    /**
     * Giving isRecom makes initView show the category grid.
     */
    @SuppressLint("ValidFragment")
    public RecommendFragment(String xtype, String cateid, String classifyName, String istechn, String isRecom) {
        this.xtype = xtype;
        this.cateid = cateid;
        this.classifyName = classifyName;
        this.istechn = istechn;
        this.isRecom = isRecom;
        Bundle arguments = new Bundle();
        arguments.putString("XTYPE", xtype);
        arguments.putString("CATEID", cateid);
        arguments.putString("CLASSIFYNAME", classifyName);
        arguments.putString("ISTECHN", istechn);
        arguments.putString("ISRECOM", isRecom);
        setArguments(arguments);
    }

    /**
     * The constructors also put their values in the arguments, so a fragment the system re-creates
     * through the empty constructor reads them back here.
     */
    @Override
    public void handleArguments(Bundle arguments) {
        word = arguments.getString("WORD");
        xtype = arguments.getString("XTYPE");
        cateid = arguments.getString("CATEID");
        classifyName = arguments.getString("CLASSIFYNAME");
        istechn = arguments.getString("ISTECHN");
        isRecom = arguments.getString("ISRECOM");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    /**
     * Callers set page before calling. The form always carries token, origin, xtype, page, cateid
     * and version; istechn is added only when non-empty, and a non-empty word adds "keyword" and
     * switches to the search endpoint.
     */
    private void getRecommList() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("api_origin", "2");
        map.put("xtype", xtype);
        map.put("page", page + "");
        map.put("cateid", cateid);
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        if (!TextUtils.isEmpty(istechn)) {
            map.put("istechn", istechn);
        }
        Call<Result<List<RecommendListBean>>> call;
        if (TextUtils.isEmpty(word)) {
            call = Api.getApiService().getRecommendList(map);
        } else {
            map.put("keyword", word);
            call = Api.getApiService().getSearchList(map);
        }
        // Snapshot of the refresh generation: a request sent with count 3 is discarded if another
        // refresh has raised it to 4 before the response arrives.
        final int requestRefresh = refreshCount;
        call.enqueue(new RequestCallBack<List<RecommendListBean>>(false, activity, refreshLayout) {
            @Override
            public void onResponse() {
                if (requestRefresh != refreshCount) {
                    return;
                }
                if (data != null) {
                    // Page 1 replaces the list and shows the blank view when it is empty; the
                    // checks skip the view when it is unbound or the activity is finishing.
                    if (page == 1) {
                        recomList.clear();
                        if (data.size() > 0) {
                            if (rlBlank != null && getActivity() != null && !getActivity().isFinishing()) {
                                rlBlank.setVisibility(View.GONE);
                            }

                        } else {
                            if (rlBlank != null && getActivity() != null && !getActivity().isFinishing()) {
                                rlBlank.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // For later pages an empty result stops scroll preloading.
                        if (data.size() == 0) {
                            isLoadMore = false;
                        } else {
                            isLoadMore = true;
                        }
                    }
                    Log.i("XIANJIWANGLOG>>", "getList,cateid = " + cateid);
                    // New items are appended in both cases; for page 1 the list was just cleared.
                    recomList.addAll(data);

                    adapter.notifyDataSetChanged();
                    // cache the home page recommendations for offline use
                    if ("1".equals(xtype) && page == 1) {
                        // Only the first page of the xtype "1" feed is cached, overwriting any
                        // earlier copy.
                        SPUtils.getInstance().putDataList("HOMEPAGERECOMMEND", data);
                    }
                }

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);
                // The cached copy is used only with no network and an empty list, so it never
                // mixes with loaded items.
                if (!SystemUtil.isNetworkConnected() && recomList.size() == 0) {
                    List<RecommendListBean> data = SPUtils.getInstance().getDataList("HOMEPAGERECOMMEND", RecommendListBean.class);
                    recomList.addAll(data);
                    if (adapter != null) adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initRecyclerView() {
        // With six categories the grid shows three plus the toggle, which fills the four-column
        // row; with three or fewer it shows them all and no toggle.
        categoryList = new ArrayList<>();
        // show the first three categories plus an expand/collapse item
        if (categorysBeanList != null && categorysBeanList.size() > 3) {
            categoryList.addAll(categorysBeanList.subList(0, 3));
            categorysBean.setTitle("展开↓");
            categorysBean.setId("1001");
            categoryList.add(categorysBean);
        } else if (categorysBeanList != null) {
            categoryList.addAll(categorysBeanList);
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        recycler.setLayoutManager(gridLayoutManager);
        recycler.setHasFixedSize(true);
        recycler.setNestedScrollingEnabled(false);
        recycler.addItemDecoration(new SpaceItemDecoration(12));
        recycler.setItemAnimator(null);
        recycler.requestDisallowInterceptTouchEvent(true);
        RecomAdapter recomAdapter = new RecomAdapter(categoryList, getActivity());
        recycler.setAdapter(recomAdapter);
        recomAdapter.setOnItemClick(new RecomAdapter.OnItemClickLister() {
            @Override
            public void itemClick(int position) {

                // Toggle in collapsed state: show every category plus the toggle, now with id
                // "1002".
                if ("1001".equals(categoryList.get(position).getId())) {
                    categoryList.clear();
                    categoryList.addAll(categorysBeanList);
                    categorysBean.setTitle("收回↑");
                    categorysBean.setId("1002");
                    categoryList.add(categorysBean);
                    recomAdapter.setOpenList(categoryList, proPosition);
                } else if ("1002".equals(categoryList.get(position).getId())) {
                    categoryList.clear();
                    categoryList.addAll(categorysBeanList.subList(0, 3));
                    categorysBean.setTitle("展开↓");
                    categorysBean.setId("1001");
                    categoryList.add(categorysBean);
                    recomAdapter.setHideList(categoryList, proPosition);
                } else {
                    // A real category: reset page, take its id, and stop and detach the player
                    // without reporting play time.
                    page = 1;
                    cateid = categoryList.get(position).getId();
                    Log.i("XIANJIWANGLOG>>", "title,cateid = " + cateid);
                    if (videoView != null) {
                        videoView.onStop();
                        ViewGroup parent = (ViewGroup) videoView.getParent();
                        if (parent != null) {
                            parent.removeView(videoView);
                        }
                    }
                    // A pick among the first three only moves the highlight; a later pick, e.g.
                    // index 5, is swapped with index 0 of the full list so it becomes the first of
                    // the collapsed three with highlight 0, and the old first moves to index 5.
                    if (position < 3) {
                        recomAdapter.setRefreshList(position);
                        proPosition = position;
                    } else {
                        // move the chosen category to the front and collapse the list
                        Collections.swap(categorysBeanList, position, 0);
                        categoryList.clear();
                        categoryList.addAll(categorysBeanList.subList(0, 3));
                        categorysBean.setTitle("展开↓");
                        categorysBean.setId("1001");
                        categoryList.add(categorysBean);
                        proPosition = 0;
                        recomAdapter.setHideList(categoryList, proPosition);
                    }
                    // autoRefresh goes through onRefresh, which bumps refreshCount so responses
                    // for the previous category are dropped.
                    refreshLayout.autoRefresh();

                    recomRecy.scrollToPosition(0);
                }
            }
        });

    }

    /**
     * Play time is whole seconds from the adapter's start time, e.g. 12,500 ms gives 12; a start
     * time of 0 sends nothing, and the response is ignored.
     */
    private void recordPlayTime(String recommId) {
        long playerStartTime = adapter.getStartTime();
        if (playerStartTime != 0) {
            long using_time = (System.currentTimeMillis() - playerStartTime) / 1000;
            Log.i("XIANJIWANGLOG停留时长", using_time + "");
            Map<String, String> map = new HashMap<>();
            map.put("api_origin", "2");
            map.put("content_type", "2");
            map.put("token", SPUtils.getInstance().getString("TOKEN"));
            map.put("version", SPUtils.getInstance().getString("VERSION"));
            map.put("content_id", recommId);
            map.put("stay_time", using_time + "");
            map.put("action", "3");
            Api.getApiService().postStayTime(map).enqueue(new RequestCallBack(false, activity) {
                @Override
                public void onResponse() {
                }
            });
        }
    }

}
