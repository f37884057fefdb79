/*
 * Lists a media account's question-and-answer entries page by page, using a refresh layout owned
 * by the host and passed in the constructor. The first page loads when the fragment first becomes
 * visible; the host calls loadmore for later pages. Results accumulate in mList, which the adapter
 * shows and getAllData exposes, and an empty result turns off the host's load-more.
 */
package com.mirario.news.fragment.child;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.mirario.news.R;
import com.mirario.news.adapter.AllContentAdapter;
import com.mirario.news.adapter.BaseRecyclerAdapter;
import com.mirario.news.api.Api;
import com.mirario.news.app.BaseFragment;
import com.mirario.news.entity.ListBean;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.util.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeWendaFragment extends BaseFragment {

    @BindView(R.id.recycler)
    public RecyclerView recycler;

    private AllContentAdapter adapter;
    public Unbinder unbinder;
    @BindView(R.id.rl_root)
    public RelativeLayout rlRoot;
    private BaseRecyclerAdapter<ListBean> mAdpater;

    private int page = 1;
    private List<ListBean> mList = new ArrayList<>();
    @BindView(R.id.rl_blank)
    public RelativeLayout rlBlank;

    private String mediaId;
    private boolean isMine;
    private String mediaName;
    private String mediaImage;
    public SmartRefreshLayout smartRefreshLayout;
    private int isFollow;

    /**
     * With this constructor mediaId, names, flags and the refresh layout keep their defaults, so
     * requests carry a null media id and load-more is never disabled.
     */
    public HomeWendaFragment() {

    }

    /**
     * Values are kept for initView, which hands them to the adapter, and for getList; the refresh
     * layout belongs to the host and is only passed to callbacks and switched off here.
     */
    @SuppressLint("ValidFragment")
    public HomeWendaFragment(String mediaId, String mediaName, String mediaImage, boolean isMine, SmartRefreshLayout
            refreshLayout, int isFollow) {
        this.mediaId = mediaId;
        this.mediaName = mediaName;
        this.mediaImage = mediaImage;
        this.isMine = isMine;
        smartRefreshLayout = refreshLayout;
        this.isFollow = isFollow;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_wenda;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(ContextCompat.getDrawable(context,R.drawable.divider));
        recycler.addItemDecoration(dividerItemDecoration);
        // The adapter holds the same list object, so appending to mList and notifying shows new
        // rows.
        adapter = new AllContentAdapter(getActivity(), mList, rlRoot,mediaName,mediaImage,isMine,null, isFollow, mediaId);
        recycler.setAdapter(adapter);
    }

    public List<ListBean> getAllData(){
        return mList;
    }

    /**
     * The page is advanced before the request and is not rolled back if the response carries no
     * data.
     */
    public void loadmore() {
        page++;
        getList(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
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
        // The first page loads without a loading indicator.
        getList(false);
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if(!isVisible){
            MobclickAgent.onPageEnd("自媒体主页_问答");
        }else{
            MobclickAgent.onPageStart("自媒体主页_问答");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void getList(boolean showLoading) {
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        map.put("xtype", "8");
        map.put("mediaid", mediaId);
        map.put("page", page + "");
        Api.getApiService().getMediaList(map).enqueue(new RequestCallBack<List<ListBean>>(showLoading, activity, smartRefreshLayout) {
            @Override
            public void onResponse() {
                if (data != null) {
                    // On page 1 the list is replaced; an empty first page shows the blank view and
                    // disables load-more, a non-empty one hides it. The null checks cover
                    // responses arriving after views are unbound.
                    if(page==1){
                        mList.clear();
                        if(data.size()>0){
                            if (rlBlank != null) {
                                rlBlank.setVisibility(View.GONE);
                            }
                        }else{
                            if (rlBlank != null) {
                                rlBlank.setVisibility(View.VISIBLE);
                            }
                            if (smartRefreshLayout != null) {
                                smartRefreshLayout.setEnableLoadmore(false);
                            }
                        }
                    }else{
                        // An empty later page means the end, so load-more is turned off on the
                        // host's layout.
                        if(data.size()==0 && smartRefreshLayout != null){
                            smartRefreshLayout.setEnableLoadmore(false);
                        }
                    }

                    // Null data leaves the list unchanged.
                    mList.addAll(data);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Needs initView to have created the adapter.
     */
    public void setFollow(int follow){
        adapter.setFollow(follow);
    }

}
