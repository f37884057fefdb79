/*
 * Shows a paged, pull-to-refresh list of items and manages the one player view that is handed to
 * the list adapter. The word field, from the constructor or the WORD argument, picks the request
 * in getList: a plain list when it is empty, a keyword search otherwise. Refresh resets page to 1,
 * and load-more asks for page + 1. The response handler then advances page, replaces or extends
 * mList, which the adapter shares, and switches the blank view and load-more. Scrolling the
 * playing row off screen, hiding the fragment and onStop stop the player and report watch time
 * through recordPlayTime, which reads the adapter's start time.
 */
package com.mirario.news.fragment.child;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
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
import com.mirario.news.R;
import com.mirario.news.adapter.MyHeadLineAdapter;
import com.mirario.news.api.Api;
import com.mirario.news.app.BaseFragment;
import com.mirario.news.entity.RecommendListBean;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.util.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class HeadLineFragment extends BaseFragment {
    /**
     * Number of the last page whose reply has been applied. It starts at 1 and returns to 1 on
     * refresh.
     */
    private int page = 1;
    private List<RecommendListBean> mList = new ArrayList<>();
    private MyHeadLineAdapter adapter;
    private String word;
    private AliyunVodPlayerView alivoidview;
    /**
     * Starts at -1, so the first scroll always counts as a downward move against a window that
     * started before item 0.
     */
    private int _firstItemPosition=-1;
    private int _lastItemPosition;
    @BindView(R.id.headline_recycler)
    public RecyclerView headlineRecycler;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_blank)
    public RelativeLayout rlBlank;
    @BindView(R.id.rl_root)
    public RelativeLayout rlRoot;
    public Unbinder unbinder;

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // One player instance from getInstance is kept here and also passed to the adapter, so
        // both work on the same view.
        alivoidview = AliyunVodPlayerView.getInstance(activity);
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // getList requests the next page and advances the page field once that page has
                // arrived.
                getList(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting before the request makes the request send page 1 and makes the reply
                // take the clear-and-replace branch.
                page=1;
                getList(false);
            }
        });
        // Compares the visible window with the one stored after the previous scroll, to find
        // whether the playing row has just left the screen.
        headlineRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager mLayoutManager = recyclerView.getLayoutManager();
                if (mLayoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager llManager = (LinearLayoutManager) mLayoutManager;
                    int lastVisiblePos = llManager.findLastVisibleItemPosition();
                    // 此处firstVisiblePos == _firstItemPosition，其实是没有移动，不用考虑
                    // 注意lastVisiblePos == _lastItemPosition的情况，此时滑动页面，firstItemPosition也会发生改变
                    final int firstVisiblePos = llManager.findFirstVisibleItemPosition();
                    // 只在_firstVisiblePosition 发生改变时更新
                    if (_firstItemPosition < firstVisiblePos) {    // 下滑，上移，后面的组件会填充上来
                        // 取得移出屏幕的view
                        int playtag=adapter.getPlayPosition();
                        // Example: the window moves from first 2 to first 5 and the play position
                        // is 3; 3 lies in [2, 5), so that row scrolled off the top and the player
                        // is stopped and detached.
                        if(playtag>=_firstItemPosition&&playtag<firstVisiblePos&&alivoidview!=null){
                            alivoidview.onStop();
                            ViewGroup media = (ViewGroup) alivoidview.getParent();
                            if (media!=null) {
                                media.removeView(alivoidview);
                                // Watch time is reported only when the player was still attached
                                // to a parent.
                                recordPlayTime(mList.get(playtag).getId());
                            }
                        }
                    }
                    else if (_lastItemPosition > lastVisiblePos)                    // 上滑，下移，前面的组件会填充上来
                    {
                        // 取得移出屏幕的view
                        int playtag=adapter.getPlayPosition();
                        // Example: the last visible item moves from 9 to 7 and the play position
                        // is 8; 8 lies in (7, 9], so that row scrolled off the bottom.
                        if(playtag<=_lastItemPosition&&playtag>lastVisiblePos&&alivoidview!=null){
                            alivoidview.onStop();
                            ViewGroup media = (ViewGroup) alivoidview.getParent();
                            if (media!=null) {
                                media.removeView(alivoidview);
                                recordPlayTime(mList.get(playtag).getId());
                            }
                        }
                    }
                    // Both bounds are stored after every scroll, also when the window only grew, so
                    // the next scroll is compared against the new window.
                    _firstItemPosition = firstVisiblePos;
                    _lastItemPosition = lastVisiblePos;
                }
            }
        });
        headlineRecycler.setLayoutManager(new LinearLayoutManager(context));
        DividerItemDecoration decoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(context,R.drawable.divider));
        headlineRecycler.addItemDecoration(decoration);
        headlineRecycler.setItemAnimator(new DefaultItemAnimator());
        // The adapter gets the same mList instance, so getList changes the list in place and then
        // only needs notifyDataSetChanged.
        adapter = new MyHeadLineAdapter(getActivity(), mList,rlRoot,word,alivoidview);
        headlineRecycler.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_headline;
    }

    /**
     * word also goes in the arguments, so a fragment the system re-creates through the
     * no-argument constructor reads it back in handleArguments and searches again.
     */
    @SuppressLint("ValidFragment")
    public HeadLineFragment(String word) {
        this.word = word;
        Bundle arguments = new Bundle();
        arguments.putString("WORD", word);
        setArguments(arguments);
    }

    /**
     * Leaves word null until handleArguments reads the WORD argument back.
     */
    public HeadLineFragment() {
    }

    @Override
    public void handleArguments(Bundle arguments) {
        if (arguments != null) {
            word = arguments.getString("WORD");
        }
    }

    public RecyclerView getVideoRecycler(){
        return headlineRecycler;
    }

    /**
     * Returns 0 while the adapter has not been created yet.
     */
    public int getViewTag(){
        if(adapter!=null)
        {
            return adapter.getTag();
        }
        return 0;
    }


    /**
     * The reply is applied only after a non-null list arrives. A failed or empty-bodied reply
     * leaves page and mList as they were.
     */
    private void getList(final boolean isLoadMore) {
        Map<String, String> param = new HashMap<>();
        param.put("api_origin", "2");
        param.put("token", SPUtils.getInstance().getString("TOKEN"));
        param.put("version", SPUtils.getInstance().getString("VERSION"));
        // Example: with page 3, load-more sends 4, while refresh sends the current page, which
        // onRefresh has set to 1.
        param.put("page", (isLoadMore ? page + 1 : page) + "");
        Call call;
        // An empty or null word selects the plain list with ltype 2. Any other word is sent as
        // keyword with xtype 4.
        if (TextUtils.isEmpty(word)) {
            param.put("ltype", "2");
            call = Api.getApiService().getMyReleaseList(param);
        } else {
            param.put("xtype", "4");
            param.put("keyword", word);
            call = Api.getApiService().getSearchList(param);
        }
        call.enqueue(new RequestCallBack<List<RecommendListBean>>(isLoadMore, activity, refreshLayout) {
            @Override
            public void onResponse() {
                // A reply that comes after onDestroyView finds the views unbound and is dropped.
                if (getView() == null) {
                    return;
                }
                if (data != null) {
                    if (isLoadMore) {
                        // page advances only after a successful load-more, so a failed load-more
                        // asks for the same page again next time.
                        page++;
                    }
                    // A reply for page 1 replaces the list. When it is empty, the blank view shows
                    // and load-more is switched off.
                    if (page == 1) {
                        mList.clear();
                        if (data.size() > 0) {
                            rlBlank.setVisibility(View.GONE);
                            refreshLayout.setEnableLoadmore(true);
                        } else {
                            rlBlank.setVisibility(View.VISIBLE);
                            refreshLayout.setEnableLoadmore(false);
                        }
                    } else {
                        // An empty later page means nothing more is left, so load-more is switched
                        // off and the list keeps its rows.
                        if (data.size() == 0) {
                            refreshLayout.setEnableLoadmore(false);
                        }
                    }
                    mList.addAll(data);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Requests the current page without resetting it. When page is above 1, the reply is appended
     * to the list instead of replacing it.
     */
    public void refreData(){
        getList(false);
    }

    public void setViewTag(){
        // Sets the adapter's tag to 2. This needs initView to have created the adapter first.
        adapter.setTag(2);
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // autoRefresh runs the onRefresh listener set in initView, so the first page loads the
        // first time the fragment becomes visible.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Stops playback and detaches the player when the fragment becomes hidden, reporting watch
        // time for the adapter's play position.
        if (!isVisible) {
            if (alivoidview != null) {
                alivoidview.onStop();
                ViewGroup media = (ViewGroup) alivoidview.getParent();
                if (media!=null) {
                    media.removeView(alivoidview);
                    recordPlayTime(mList.get(adapter.getPlayPosition()).getId());
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Reports watch time only when the adapter holds a start time, that is, a non-zero one.
        if (adapter != null && adapter.getStartTime() != 0L)
            recordPlayTime(mList.get(adapter.getPlayPosition()).getId());
    }
    /**
     * A start time of 0 means nothing is being timed, and then no request is sent. The reply is
     * ignored.
     */
    private void recordPlayTime(String rid){
        long startTime=adapter.getStartTime();
        if (startTime!=0L){
            long stayTime=System.currentTimeMillis()-startTime;
            // Milliseconds become whole seconds by integer division. Example: 12,500 ms elapsed
            // gives a stay_time of 12.
            stayTime=stayTime/1000;
            Log.i("XIANJIWANGLOG停留时长", stayTime+"");
            Map<String, String> param = new HashMap<>();
            param.put("api_origin", "2");
            param.put("content_type", "3");
            param.put("token", SPUtils.getInstance().getString("TOKEN"));
            param.put("version", SPUtils.getInstance().getString("VERSION"));
            param.put("content_id", rid);
            param.put("stay_time", stayTime+"");
            param.put("action", "3");
            Call call=Api.getApiService().postStayTime(param);
            call.enqueue(new RequestCallBack<Object>(false,activity) {
                @Override
                public void onResponse() {

                }
            });
        }
    }

    /**
     * Action 1 stops the player if it is playing. Any other value calls reTry when the player is
     * not playing.
     */
    public void setVideo(int action) {
        if (action==1){
            if (alivoidview!=null){
                if (alivoidview.isPlaying()){
                    alivoidview.onStop();
                }
            }
        }else {
            if (alivoidview!=null&&!alivoidview.isPlaying()) {
                alivoidview.reTry();
            }
        }
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, so views are not used after this point. A late getList
        // reply is caught by its getView check.
        unbinder.unbind();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("XIANJIWANGLOG","HomeVideoFragment>>>videoView");

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs on the view the superclass inflated, and the Unbinder is kept for
        // onDestroyView.
        unbinder=ButterKnife.bind(this,view);
        return view;
    }
}
