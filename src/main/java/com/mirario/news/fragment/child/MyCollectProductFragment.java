/*
 * Shows one user's paged list of collected items for a given lType, loaded through
 * getMyCollectList, with pull-to-refresh, load-more and a blank view when the first page is empty.
 * The first time the fragment becomes visible, autoRefresh starts the first load. A refresh resets
 * page to 1 and replaces mList. Load-more moves page forward and appends the result. setChange and
 * setRefresh let an outside caller switch items into edit mode and drop chosen items. The bound
 * views exist only between onCreateView and onDestroyView.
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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.mirario.mylibary.router.Router;
import com.mirario.news.R;
import com.mirario.news.adapter.BaseRecyclerAdapter;
import com.mirario.news.adapter.SmartViewHolder;
import com.mirario.news.api.Api;
import com.mirario.news.api.Result;
import com.mirario.news.app.BaseFragment;
import com.mirario.news.entity.RecommendListBean;
import com.mirario.news.event.FavoritesLikesEvent;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.ui.ProductDetailActivity;
import com.mirario.news.util.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class MyCollectProductFragment extends BaseFragment {

    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_blank)
    public RelativeLayout rlBlank;

    public Unbinder unbinder;
    private int layout;
    private int contentType;
    /**
     * Sent as the "ltype" request parameter; it also sets the LTYPE passed to the detail screen.
     */
    private String lType;
    private BaseRecyclerAdapter<RecommendListBean> mAdpater;
    /**
     * One-based page to request next; while it is 1, a response replaces the list instead of
     * appending to it.
     */
    private int page = 1;
    /**
     * The adapter is built over this same list and refreshed with it, and getPageList hands it out
     * as is, so callers see its current contents.
     */
    private List<RecommendListBean> mList = new ArrayList<>();

    public MyCollectProductFragment() {
    }

    /**
     * 清空所有内容
     */
    public void cleanAll() {
        // mAdpater is created in initView, so this needs the view to be set up first; page and the
        // load-more state are left unchanged.
        mList.clear();
        mAdpater.refresh(mList);
        rlBlank.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_collect_product;
    }


    @Override
    public void initView(View view, Bundle savedInstanceState) {

        // The header and footer give the refresh and load-more states their visible indicators.
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshLayout.setEnableRefresh(true);
        //加载更多是否可用
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A FavoritesLikesEvent of type 1 is posted on every pull-to-refresh, before the
                // reload starts, so subscribers hear of it.
                FavoritesLikesEvent ref=new FavoritesLikesEvent();
                ref.setType(1);
                EventBus.getDefault().post(ref);
                page = 1;
                // Load-more is switched back on here because an earlier empty page turns it off.
                refreshLayout.setEnableLoadmore(true);
                getList();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page number moves forward before the request is sent, and the response for
                // it is appended; a failed request moves it back.
                page++;
                getList();
            }
        });
        DividerItemDecoration divider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider));
        recycler.addItemDecoration(divider);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.setItemAnimator(new DefaultItemAnimator());
        // Each row shows the item title, and a tap opens the detail screen for that item.
        mAdpater = new BaseRecyclerAdapter<RecommendListBean>(mList, R.layout.layout_collect_product) {
            @Override
            public void convert(SmartViewHolder holder, RecommendListBean item, int position) {
                holder.text(R.id.tv_product_name, item.getTitle());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // lType "7" sends LTYPE "15" and any other value, null included, sends
                        // "14", since "7".equals(null) is false.
                        Router.newIntent(activity).putString("PRODUCTID", item.getId())
                                .putString("LTYPE","7".equals(lType)?"15":"14")
                                .putString("PRODUCTNAME", item.getTitle())
                                .to(ProductDetailActivity.class).launch();
                    }
                });
            }
        };
        recycler.setAdapter(mAdpater);
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // autoRefresh fires the onRefresh listener above, so page 1 is first requested only when
        // the fragment is first shown.
        refreshLayout.autoRefresh();
    }

    /**
     * 收藏和点赞 每个list的详情
     */
    private void getList() {
        Map<String, String> map = new HashMap<>();
        // api_origin is fixed at "2", token and version come from SPUtils, and page is sent as a
        // decimal string.
        map.put("api_origin", "2");
        map.put("token",SPUtils.getInstance().getString("TOKEN"));
        map.put("version",SPUtils.getInstance().getString("VERSION"));
        map.put("ltype", lType);
        map.put("page", page + "");
        Call<Result<List<RecommendListBean>>> call = Api.getApiService().getMyCollectList(map);
        if (call != null)
            call.enqueue(new RequestCallBack<List<RecommendListBean>>(activity, refreshLayout) {
                @Override
                public void onFailure(Call call, Throwable t) {
                    super.onFailure(call, t);
                    // A later page that failed is stepped back, so the next load-more asks for it
                    // again.
                    if (page > 1) {
                        page--;
                    }
                }

                @Override
                public void onResponse() {
                    // A null body leaves the list and the blank view as they were. So does a view
                    // destroyed before the response, whose bound fields unbind has set to null.
                    if (null == data || getView() == null)
                        return;

                    if (page == 1) {
                        mList.clear();
                        if(data.size()>0){
                            rlBlank.setVisibility(View.GONE);
                        }else {
                            rlBlank.setVisibility(View.VISIBLE);
                        }
                        mList.addAll(data);
                        mAdpater.refresh(mList);
                    } else {
                        // An empty later page adds nothing, while a non-empty one goes into mList
                        // and is also passed, alone, to the adapter's loadmore.
                        if (data.size() > 0) {
                            mList.addAll(data);
                            mAdpater.loadmore(data);
                        }
                    }


                    // An empty result on any page turns load-more off until the next refresh. For
                    // example, if page 3 comes back empty, page stays 3 and the footer stops
                    // asking.
                    if (data.size() == 0) {
                        refreshLayout.setEnableLoadmore(false);
                    }
                }
            });
    }


    public List<RecommendListBean> getPageList() {
        return mList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so onDestroyView can clear the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Every view bound field is set to null here, and a second unbind on the same binding
        // throws IllegalStateException.
        unbinder.unbind();
    }



    /**
     * 切换列表项的编辑状态，退出编辑时取消选中
     */
    public void setChange(boolean isEdit) {
        // Leaving edit mode (isEdit false) also unchecks every item; entering it leaves checked
        // states as they are.
        for(RecommendListBean bean:mList){
            bean.setEdit(isEdit);
            if(!isEdit){
                bean.setChecked(isEdit);
            }
        }
        mAdpater.refresh(mList);
    }

    /**
     * Each item in data is removed by List.remove(Object), which drops the first equal element in
     * mList. The remaining items leave edit mode with their checked flags unchanged, and the
     * adapter is redrawn.
     */
    public void setRefresh(int lastSize, List<RecommendListBean> data) {
        for (RecommendListBean bean : data) {
            mList.remove(bean);
        }
        for(RecommendListBean bean:mList){
            bean.setEdit(false);
        }
        mAdpater.refresh(mList);
    }

    /**
     * Stores the list settings; the lint suppression allows a fragment constructor that takes
     * arguments. lType also goes in the arguments, and handleArguments reads it back when the
     * system rebuilds the fragment through the empty constructor.
     */
    @SuppressLint("ValidFragment")
    public MyCollectProductFragment(int contentType, String lType) {
        super();
        this.contentType = contentType;
        this.lType = lType;
        Bundle arguments = new Bundle();
        arguments.putString("LTYPE", lType);
        setArguments(arguments);
    }

    @Override
    public void handleArguments(Bundle arguments) {
        // If the bundle has no LTYPE key, getString returns null and lType becomes null.
        lType = arguments.getString("LTYPE");
    }
}
