/*
 * Shows a self-media account's content in a RecyclerView, loaded page by page from the server. The
 * argument constructor stores the media id, name, image, ownership flag, follow state and the
 * host's refresh layout, and also writes all but the layout into the arguments Bundle;
 * handleArguments reads them back. First visibility loads page 1, and each loadmore call fetches
 * the next page. Every reply goes into mList, the list shared with the adapter. An empty first
 * page shows the blank view and disables load-more, and an empty later page disables load-more.
 * Visibility changes report page start and end to Umeng analytics.
 */
package com.mirario.news.fragment.child;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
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
import com.mirario.news.api.Api;
import com.mirario.news.app.BaseFragment;
import com.mirario.news.entity.ListBean;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.ui.HomePageAvtivity;
import com.mirario.news.util.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePageDataFragment extends BaseFragment {

    @BindView(R.id.recycler)
    public RecyclerView recycler;

    public Unbinder unbinder;
    @BindView(R.id.rl_blank)
    public RelativeLayout rlBlank;
    @BindView(R.id.rl_root)
    public RelativeLayout rlRoot;
    /**
     * Starts at 1 and only grows through loadmore.
     */
    private int page = 1;//分页
    /**
     * The same list instance the adapter displays and getAllData returns, so changing it and
     * notifying refreshes the screen.
     */
    private List<ListBean> mList = new ArrayList<>();
    private String mediaId, mediaName, mediaImage;//自媒体id
    private boolean isMine;
    private AllContentAdapter adapter;
    /**
     * Refresh layout owned by the host; passed to the request callback and used to turn off
     * load-more.
     */
    private SmartRefreshLayout refreshLayout;
    private int isFollow;

    public HomePageDataFragment() {}

    //获取自媒体列表
    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        map.put("xtype", "4");
        map.put("mediaid", mediaId);
        // Page number is sent as a decimal string, e.g. "2" after one loadmore.
        map.put("page", "" + page);
        Api.getApiService().getMediaList(map).enqueue(new RequestCallBack<List<ListBean>>(false, activity, refreshLayout) {

            @Override
            public void onResponse() {
                if (data != null) {
                    if (data != null) {
                        // Page 1 replaces the list; later pages are appended.
                        if (page == 1) {
                            mList.clear();
                            if (data.size() > 0) {
                                if (rlBlank != null) {
                                    rlBlank.setVisibility(View.GONE);
                                }
                            } else {
                                // An empty first page shows rlBlank and stops further load-more.
                                if (rlBlank != null) {
                                    rlBlank.setVisibility(View.VISIBLE);
                                }
                                if (refreshLayout != null) {
                                    refreshLayout.setEnableLoadmore(false);
                                }
                            }
                        } else {
                            // refreshLayout is checked for null here, as in the page 1
                            // branch.
                            if (data.size() == 0 && refreshLayout != null) {
                                refreshLayout.setEnableLoadmore(false);
                            }
                        }
                        // Every non-null reply, even an empty one, ends with a full redraw through
                        // notifyDataSetChanged.
                        mList.addAll(data);
                        adapter.notifyDataSetChanged();
                    }

                }
            }
        });
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.setItemAnimator(new DefaultItemAnimator());
        // The adapter gets the values from the argument constructor; a fragment the system
        // re-created through the no-arg constructor has them back from handleArguments.
        adapter = new AllContentAdapter(getActivity(),mList,
                rlRoot,mediaName,mediaImage,isMine,null,isFollow,mediaId);
        recycler.setAdapter(adapter);

    }

    public List<ListBean> getAllData() {
        return mList;
    }

    @SuppressLint("ValidFragment")
    public HomePageDataFragment(String mediaId, String mediaName, String mediaImage, boolean isMine, SmartRefreshLayout refreshLayout, int isFollow) {
        this.mediaId = mediaId;
        this.mediaName = mediaName;
        this.mediaImage = mediaImage;
        this.isMine = isMine;
        this.refreshLayout = refreshLayout;
        this.isFollow = isFollow;
        Bundle arguments = new Bundle();
        arguments.putString("MEDIAID", mediaId);
        arguments.putString("MEDIANAME", mediaName);
        arguments.putString("MEDIAIMAGE", mediaImage);
        arguments.putBoolean("ISMINE", isMine);
        arguments.putInt("ISFOLLOW", isFollow);
        setArguments(arguments);
    }

    @Override
    public void handleArguments(Bundle arguments) {
        mediaId = arguments.getString("MEDIAID");
        mediaName = arguments.getString("MEDIANAME");
        mediaImage = arguments.getString("MEDIAIMAGE");
        isMine = arguments.getBoolean("ISMINE");
        isFollow = arguments.getInt("ISFOLLOW");
        // Requires the host activity to be HomePageAvtivity; any other host makes this cast throw.
        refreshLayout = ((HomePageAvtivity) getActivity()).refreshLayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_homepage_data;
    }

    /**
     * page is raised before the request, so the first call fetches page 2.
     */
    public void loadmore() {
        page++;
        getList();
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
        getList();
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (!isVisible) {
            // Calls onPageEnd on hide and onPageStart on show, under the same page name, so the
            // two stay paired.
            MobclickAgent.onPageEnd("自媒体主页_资料");
        } else {
            MobclickAgent.onPageStart("自媒体主页_资料");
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

    /**
     * Needs initView to have run, since adapter is created there.
     */
    public void setFollow(int follow) {
        adapter.setFollow(follow);
    }
}
