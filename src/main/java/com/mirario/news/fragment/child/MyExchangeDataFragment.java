/*
 * Shows the data items the user has exchanged, as a paged list loaded from getMyBuyForumList with
 * iscoupon "1". A refresh resets page to 1 and a load-more raises it, and both go through
 * loadData, which rebuilds recomList and refreshes the adapter. Page 1 also sets whether load-more
 * is on and whether the blank view is shown, an empty later page marks the end of the data, and a
 * failed later page steps page back. Rows show an icon picked from dtype, the title and the
 * creation time, and tapping a row opens DataDetailActivity with its id.
 */
package com.mirario.news.fragment.child;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.mirario.news.app.BaseFragment;
import com.mirario.news.entity.RecommendListBean;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.ui.DataDetailActivity;
import com.mirario.news.util.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 已兑换的资料列表
 */
public class MyExchangeDataFragment extends BaseFragment {

    /**
     * This is set in onCreateView and released in onDestroyView.
     */
    public Unbinder unbinder;
    @BindView(R.id.recycler_data)
    public RecyclerView recyclerData;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_blank)
    public RelativeLayout rlBlank;
    @BindView(R.id.rl_root)
    public RelativeLayout rlRoot;

    private BaseRecyclerAdapter<RecommendListBean> mAdpater;
    /**
     * Page numbers start at 1. A refresh resets the page to 1 and a load-more adds one; a failed
     * request takes it back.
     */
    private int page = 1;
    /**
     * The adapter, setIconData and the click listener all read this one list, so a row position is
     * an index into it.
     */
    private List<RecommendListBean> recomList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_exchange_data;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater,container,savedInstanceState);
        unbinder = ButterKnife.bind(this,view);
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
        // The refresh listener runs on autoRefresh, so the first time the fragment is shown, page
        // 1 is loaded.
        refreshLayout.autoRefresh();
    }
    /**
     * The request sends the stored token and version, a fixed iscoupon flag and the page as a
     * string.
     */
    private void loadData() {
        Map params = new HashMap();
        params.put("api_origin", "2");
        params.put("token", SPUtils.getInstance().getString("TOKEN"));
        params.put("version", SPUtils.getInstance().getString("VERSION"));
        params.put("iscoupon", "1");
        params.put("page", page + "");

        Api.getApiService().getMyBuyForumList(params).enqueue(new RequestCallBack<List<RecommendListBean>>(false, activity,refreshLayout) {

            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);
                // A later page that failed is stepped back, so the next load-more asks for it again.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onResponse() {
                // Page 1 replaces the list. With rows, load-more is turned on and resetNoMoreData
                // clears an end-of-data state left from earlier paging. With none, load-more is
                // turned off and the blank view is shown.
                if (page == 1) {
                    recomList.clear();
                    if (data.size() > 0) {
                        refreshLayout.setEnableLoadmore(true);
                        refreshLayout.resetNoMoreData();
                        rlBlank.setVisibility(View.GONE);
                    } else {
                        refreshLayout.setEnableLoadmore(false);
                        rlBlank.setVisibility(View.VISIBLE);
                    }
                } else {
                    // An empty later page tells the footer there is nothing more, so load-more
                    // stops asking for pages.
                    if (data.size() == 0) {
                        refreshLayout.finishLoadmoreWithNoMoreData();
                    }
                }
                // The page's items are appended; on page 1 this follows the clear, so the list
                // then holds exactly that page.
                recomList.addAll(data);
                mAdpater.refresh(recomList);

            }

        });

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                loadData();
            }
        });
        recyclerData.setLayoutManager(new LinearLayoutManager(context));
        recyclerData.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        recyclerData.setItemAnimator(new DefaultItemAnimator());
        recyclerData.setAdapter(mAdpater = new BaseRecyclerAdapter<RecommendListBean>(recomList, R.layout.layout_releasr_data_item) {
            @Override
            public void bindItem(SmartViewHolder holder, RecommendListBean bean, int position) {
                // The icon is looked up through recomList at this position rather than through
                // bean; both point at the same item.
                setIconData(holder, position);
                holder.text(R.id.tv_title, bean.getTitle());
                holder.text(R.id.tv_publish_time, bean.getCreated_at());

                // The shared item layout's status, edit and delete views are hidden on every row
                // of this list.
                holder.setVisible(R.id.tv_status, false);
                holder.setVisible(R.id.tv_edit, false);
                holder.setVisible(R.id.tv_delete, false);
            }
        });

        mAdpater.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The position indexes recomList directly, and the item's id is passed under
                // "DATAID".
                Router.newIntent(getActivity()).putString("DATAID", recomList.get(position).getId()).to(DataDetailActivity.class).launch();
            }
        });
    }

    /**
     * A dtype from "1" to "10" picks the mipmap one number lower, so "3" shows data2 and "10"
     * shows data9. Any other value, including null, sets no image.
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

}
