/*
 * Shows a paged, pull-to-refresh list of videos: recommended videos for a category, or search
 * results when a keyword is given. Refresh resets page to 1 and load-more increments it; each
 * answer either replaces videoList or extends it, and then the adapter is notified. The player
 * view from AliyunVodPlayerView.getInstance is handed to the adapter. Scrolling the playing row
 * off screen, hiding the fragment, or calling stopVideo stops that player, detaches it from its
 * parent and reports how long it played. Events from the event bus update follow and like state on
 * matching items in place.
 */
package com.mirario.news.fragment.child;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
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
import com.mirario.news.adapter.HomeVideoAdapter;
import com.mirario.news.api.Api;
import com.mirario.news.api.Result;
import com.mirario.news.app.BaseFragment;
import com.mirario.news.entity.RecommendListBean;
import com.mirario.news.event.RecommentEvent;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.util.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

@SuppressLint("ValidFragment")
public class VideoChildFragment extends BaseFragment{
    @BindView(R.id.recycler_video)
    public RecyclerView recyclerVideo;
    public Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_blank)
    public RelativeLayout rlBlank;
    @BindView(R.id.rl_root)
    public RelativeLayout rlRoot;
    /**
     * Category id sent as "cateid", set either by the constructor or from the arguments.
     */
    private String cateId;
    /**
     * One-based page number; page 1 replaces the list and any higher page appends to it.
     */
    private int page = 1;
    /**
     * Search keyword; when it is null or empty the recommend endpoint is used instead of search.
     */
    private String word;
    /**
     * The list handed to the adapter when it is created; it is cleared for page 1 and has each
     * page's items appended.
     */
    private List<RecommendListBean> videoList = new ArrayList<>();
    private boolean isFollow = false;
    private boolean isScreen = true;
    private AliyunVodPlayerView videoView;
    private boolean isPlayComplete = false;
    /**
     * Starts at -1, so the first scroll with a row visible (first position 0 or more) takes the
     * first branch in onScrolled and stores the visible range.
     */
    private int firstItemPosition = -1;
    /**
     * Last visible position stored at the previous range change, compared against the new one in
     * onScrolled.
     */
    private int lastItemPosition;
    private HomeVideoAdapter adapter;

    public VideoChildFragment() {
    }

    /**
     * These values are also put in the arguments, so a fragment the system re-creates through the
     * empty constructor reads them back in handleArguments.
     */
    public VideoChildFragment(String cateId, String word) {
        this.cateId = cateId;
        this.word = word;
        Bundle arguments = new Bundle();
        arguments.putString("CATEID", cateId);
        arguments.putString("WORD", word);
        setArguments(arguments);
    }

    @Override
    public void handleArguments(Bundle arguments) {
        // A missing key yields null here, and a null word makes getVideoList use the recommend
        // request.
        cateId = arguments.getString("CATEID");
        word = arguments.getString("WORD");
    }

    /**
     * Builds the shared request parameters, calls either the recommend or the search endpoint
     * depending on word, and applies the answer to videoList for the current page.
     */
    private void getVideoList() {
        Map<String, String> params = new HashMap<>();
        params.put("token", SPUtils.getInstance().getString("TOKEN"));
        params.put("api_origin","2");
        params.put("xtype", "2");
        params.put("cateid", cateId);
        params.put("page", page + "");
        params.put("version",SPUtils.getInstance().getString("VERSION"));
        Call<Result<List<RecommendListBean>>> call ;
        if (TextUtils.isEmpty(word)){
            params.put("cateid",cateId);
            call = Api.getApiService().getRecommendList(params);
        }else {
            params.put("keyword",word);
            call = Api.getApiService().getSearchList(params);
        }
        call.enqueue(new RequestCallBack<List<RecommendListBean>>(activity,refreshLayout) {
            @Override
            public void onResponse() {
                // A view destroyed before the answer (e.g. a new search) has its bound views
                // unbound, so the answer is dropped.
                if (getView() == null) return;
                if (data != null) {
                    // The first page replaces the list and sets the blank placeholder: it is shown
                    // when that page is empty and hidden otherwise.
                    if (page == 1) {
                        videoList.clear();
                        if (data.size() == 0) {
                            rlBlank.setVisibility(View.VISIBLE);
                        } else {
                            rlBlank.setVisibility(View.GONE);
                        }
                    }
                    // An empty page at any page number turns load-more off until onRefresh turns
                    // it back on. For example, if page 3 returns 0 items, pulling up no longer
                    // loads until the next refresh.
                    if (data.size()==0){
                        refreshLayout.setEnableLoadmore(false);
                    }
                    videoList.addAll(data);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 上传视频播放时长
     * @param vid
     */
    private void recordPlayTime(String vid) {
        // A start time of 0 means nothing is being timed, so no report is sent.
        long startTime = adapter.getStartTime();
        if (startTime==0)return;
        // Elapsed milliseconds are converted to whole seconds by integer division; for example,
        // 2500 ms becomes 2.
        long duration = (System.currentTimeMillis() - startTime)/1000;
        Log.i("XIANJIWANGLOG"+"停留时长",duration+"");

        Map<String, String> params = new HashMap<>();
        params.put("api_origin", "2");
        params.put("content_type", "2");//1.图文2.视频
        params.put("token", SPUtils.getInstance().getString("TOKEN"));
        params.put("version",SPUtils.getInstance().getString("VERSION"));
        params.put("content_id", vid);//视频id
        params.put("stay_time", duration+"");//停留时长(单位为秒)
        params.put("action", "3");
        // The answer is ignored; the report is sent and nothing waits for it.
        Api.getApiService().postStayTime(params).enqueue(new RequestCallBack(false,activity) {
            @Override
            public void onResponse() {

            }
        });
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The player is fetched before the adapter is built, because the adapter constructor below
        // receives it.
        videoView = AliyunVodPlayerView.getInstance(getContext());
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        //设置是否启用下拉刷新功能
        refreshLayout.setEnableRefresh(true);
        //设置是否启用上拉加载功能
        refreshLayout.setEnableLoadmore(true);
        //设置Footer是否随着内容而改变位置
        refreshLayout.setEnableScrollContentWhenLoaded(true);

        recyclerVideo.setItemViewCacheSize(20);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                getVideoList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh goes back to page 1 and turns load-more back on, since an empty page may
                // have turned it off.
                page = 1;
                refreshLayout.setEnableLoadmore(true);
                getVideoList();
            }
        });
        recyclerVideo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    // If the first visible position grew, the row that had been first has scrolled
                    // off the top. If that row is the adapter's play position, the player is
                    // stopped, detached and its play time reported. Example: stored range 2..5,
                    // now 3..6, play position 2, so playback stops.
                    if (firstItemPosition < firstVisibleItemPosition) {  //继续往上滑
                        int position = adapter.getPlayPosition();
                        if (firstItemPosition == position) {   //正在播放了firstItemPosition
                            if (videoView!=null){
                                videoView.onStop();
                                ViewGroup parent = (ViewGroup) videoView.getParent();
                                if (parent!=null){
                                    parent.removeView(videoView);
                                    // This runs only while the player still had a parent, so once
                                    // it is detached the same playback is not reported again.
                                    recordPlayTime(videoList.get(position).getId());
                                }
                            }
                        }
                        // The stored range changes only when one of the two edges moved as tested.
                        // A scroll that fits neither branch keeps the old range.
                        firstItemPosition = firstVisibleItemPosition;
                        lastItemPosition = lastVisibleItemPosition;
                    } else if (lastItemPosition > lastVisibleItemPosition) {  //继续往下滑
                        int position = adapter.getPlayPosition();
                        if (lastItemPosition == position) { //正在播放的itemposition就是lastItemPosition
                            if (videoView!=null){
                                videoView.onStop();
                                ViewGroup parent = (ViewGroup) videoView.getParent();
                                if (parent!=null){
                                    parent.removeView(videoView);
                                    recordPlayTime(videoList.get(position).getId());
                                }
                            }
                        }
                        firstItemPosition = firstVisibleItemPosition;
                        lastItemPosition = lastVisibleItemPosition;
                    }
                }
            }
        });
        // A LinearLayoutManager is what the instanceof check in onScrolled requires; with any
        // other layout manager that listener does nothing.
        recyclerVideo.setLayoutManager(new LinearLayoutManager(context));
        //设置默认动画
        recyclerVideo.setItemAnimator(new DefaultItemAnimator());
        //设置适配器
        adapter = new HomeVideoAdapter(getActivity(), videoList, rlRoot, videoView,word,2);
        recyclerVideo.setAdapter(adapter);
    }


    public RecyclerView getRecycler() {
        return recyclerVideo;
    }

    public int getViewTag() {
        if (adapter != null) {
            return adapter.getTag();
        }
        return 0;
    }

    //加载数据
    public void loadData() {
        // refreshLayout is null before binding and after unbinding, and then this call does
        // nothing. Otherwise autoRefresh triggers onRefresh, which loads page 1.
        if (null != refreshLayout) refreshLayout.autoRefresh();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册事件订阅者
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The unbinder is kept so that onDestroyView can null the bound views again.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //注销事件订阅者
        EventBus.getDefault().unregister(this);
        Log.i("XIANJIWANGLOG","VideoChildFragment>>>videoView");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields stay null until onCreateView binds them again.
        unbinder.unbind();
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Data is loaded lazily: nothing is fetched until the fragment first becomes visible, and
        // then the refresh loads page 1.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (!isVisible){
            if (videoView!=null){
                videoView.onStop();
                ViewGroup parent = (ViewGroup) videoView.getParent();
                if (parent!=null){
                    parent.removeView(videoView);
                    // Whenever the player has a parent, the adapter's play position is expected to
                    // index videoList; otherwise get throws.
                    int playPosition = adapter.getPlayPosition();

                    recordPlayTime(videoList.get(playPosition).getId());
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_child;
    }

    /**
     * 事件处理
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recomEvent(RecommentEvent event) {
        Log.d("XIANJIWANGLOG", "HomeVideoFagment收到信息");
        // Type 1 matches items by media id and type 2 matches them by item id, though both read
        // the id from getMediaid. Each flag in the event is the state before the toggle, so a 1
        // becomes 0 on the item. Other types only trigger the refresh at the end.
        int type = event.getType();
        if (type==1){//刷新关注信息
            String mdID = event.getMediaid();
            // An empty id returns before notifyDataSetChanged, so the list is not redrawn.
            if (TextUtils.isEmpty(mdID))return;
            for (RecommendListBean bean:videoList) {
                if (mdID.equals(bean.getMedia_id())){
                    if (event.getIsFollow()==1){
                        bean.setIsmdfollow(0);
                    }else {
                        bean.setIsmdfollow(1);
                    }
                }
            }
        }else if (type==2){ //刷新点赞数
            String mdID = event.getMediaid();
            if (TextUtils.isEmpty(mdID))return;
            for (RecommendListBean bean:videoList) {
                if (mdID.equals(bean.getId())){
                    if (event.getIsPraise()==1){
                        bean.setIspraise(0);
                        // The count is a numeric string; for example, "10" with getIsPraise 1
                        // becomes "9". A non-numeric count makes parseInt throw.
                        bean.setPraise_count((Integer.parseInt(bean.getPraise_count())-1)+"");
                    }else {
                        bean.setIspraise(1);
                        bean.setPraise_count((Integer.parseInt(bean.getPraise_count())+1)+"");
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void resetVideo() {
        if (videoView!=null){
            isPlayComplete = true;
        }
    }

    public void retryVideo() {
        if (videoView!=null){
            // Without a player this does nothing.
            videoView.reTry();
        }
    }

    public void setViewTag(int tag) {
        adapter.setTag(tag);
    }

    public void stopVideo() {
        if (videoView!=null){
            videoView.onStop();
            ViewGroup parent = (ViewGroup) videoView.getParent();
            if (parent!=null){
                parent.removeView(videoView);
                // Performs the same stop, detach and report as the scroll and hide paths, and
                // likewise reports only when the player was attached.
                recordPlayTime(videoList.get(adapter.getPlayPosition()).getId());
            }
        }
    }
}
