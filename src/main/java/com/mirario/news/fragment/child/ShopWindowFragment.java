/*
 * Shows a two-column grid of products for one media id, loaded page by page from the product-list
 * API, and opens ProductDetailActivity when an item is tapped. The host's SmartRefreshLayout is
 * borrowed rather than owned: getList passes it to RequestCallBack and turns its load-more off
 * once the server returns an empty page. The host asks for further pages through loadmore. The
 * first page is fetched when the fragment first becomes visible. Each response appends to mList,
 * which both the adapter and the click handler read, and the blank placeholder shows when page 1
 * is empty.
 */
package com.mirario.news.fragment.child;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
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
import com.umeng.analytics.MobclickAgent;
import com.mirario.mylibary.router.Router;
import com.mirario.news.R;
import com.mirario.news.adapter.BaseRecyclerAdapter;
import com.mirario.news.adapter.ProductAdapter;
import com.mirario.news.adapter.SmartViewHolder;
import com.mirario.news.api.Api;
import com.mirario.news.app.BaseFragment;
import com.mirario.news.entity.ListBean;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.ui.HomePageAvtivity;
import com.mirario.news.ui.ProductDetailActivity;
import com.mirario.news.util.SPUtils;
import com.mirario.news.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lint flags the two-argument constructor because the system re-creates fragments through the
 * no-argument one. That constructor also puts mediaId in the arguments, so handleArguments reads it
 * back and takes refreshLayout from HomePageAvtivity again.
 */
@SuppressLint("ValidFragment")
public class ShopWindowFragment extends BaseFragment {
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    /**
     * Built in initView over mList itself, so the adapter rows and mList start from the same items
     * and a clicked position indexes straight into mList.
     */
    private BaseRecyclerAdapter<ListBean> mAdpater; // 商品展示的adapter
    @BindView(R.id.rl_root)
    public RelativeLayout rlRoot;
    @BindView(R.id.rl_blank)
    public RelativeLayout rlBlank;
    /**
     * Every page received is appended here in arrival order, so it must grow in the same order as
     * the adapter's rows for item clicks to pick the right product.
     */
    private List<ListBean> mList = new ArrayList<>();
    /**
     * Page number sent to the server; it starts at 1 and only loadmore raises it, so the first
     * request this fragment makes is for page 1.
     */
    private int shopPage = 1;
    private String mediaId;
    private ProductAdapter adapter;
    public  Unbinder unbinder;
    /**
     * Owned by the host activity: getList passes it to RequestCallBack and switches its load-more
     * off when a page comes back empty.
     */
    public SmartRefreshLayout refreshLayout;
    private int isFollow;

    public ShopWindowFragment() {
    }

    // data
    private void getList(boolean isShowProgress) {
        // api_origin is fixed at 2, token and version come from SPUtils, and page goes out as
        // decimal text, e.g. shopPage 3 becomes "3".
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        map.put("page", shopPage + "");
        map.put("media_id", mediaId);
        // isShowProgress and the shared refreshLayout go to RequestCallBack, which fills data
        // before onResponse runs.
        Api.getApiService().getProductList(map).enqueue(new RequestCallBack<List<ListBean>>(isShowProgress, activity, refreshLayout) {
            @Override
            public void onResponse() {
                // A null body leaves the list, the blank view and load-more as they were.
                if (data == null) {
                    return;
                }
                // Page 1 decides whether the blank placeholder shows; an empty first page also
                // ends load-more, since no later page can follow.
                if (shopPage == 1) {
                    if (data.size() > 0) {
                        // The null checks cover a reply that arrives after onDestroyView has
                        // unbound the views.
                        if (rlBlank != null)
                            rlBlank.setVisibility(View.GONE);
                    } else {
                        if (rlBlank != null)
                            rlBlank.setVisibility(View.VISIBLE);
                        if (refreshLayout != null)
                            refreshLayout.setEnableLoadmore(false);
                    }
                    // Page 1 hands the whole list to refresh, while later pages pass only the new
                    // rows to loadmore.
                    mList.addAll(data);
                    mAdpater.refresh(mList);
                } else {
                    // An empty later page, e.g. page 4 after three full ones, turns load-more off
                    // in the host layout and adds nothing to mList.
                    if (data.size() == 0) {
                        if (refreshLayout != null)
                            refreshLayout.setEnableLoadmore(false);
                    } else {
                        mList.addAll(data);
                        mAdpater.loadmore(data);
                    }
                }
            }
        });
    }

    // ui
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Two columns, with SpaceItemDecoration spacing of 8 between items.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recycler.setLayoutManager(gridLayoutManager);
        recycler.addItemDecoration(new SpaceItemDecoration(8));
        recycler.setItemAnimator(new DefaultItemAnimator());
        mAdpater = new BaseRecyclerAdapter<ListBean>(mList, R.layout.layout_shop_item) {
            @Override
            public void bindItem(SmartViewHolder holder, ListBean data, int position) {
                holder.text(R.id.tv_product_name, data.getTitle());
                holder.loadImageUrl(R.id.iv_product, getActivity(), data.getImageurl());
                // Items of ltype "15" show their category name in the title color where the price
                // would go; all others show the price in red after a yuan sign.
                if ("15".equals(data.getLtype())) {
                    holder.text(R.id.tv_product_price, data.getCat_name());
                    holder.textColorRes(R.id.tv_product_price, R.color.text_title, activity);
                } else {
                    holder.text(R.id.tv_product_price, "￥ " + data.getPrice());
                    holder.textColorRes(R.id.tv_product_price, R.color.text_red, activity);
                }
            }
        };
        recycler.setAdapter(mAdpater);
        mAdpater.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the detail screen with the ltype, title and id of the item at the clicked
                // position in mList.
                Router.newIntent(activity)
                        .putString("LTYPE", mList.get(position).getLtype())
                        .putString("PRODUCTNAME", mList.get(position).getTitle())
                        .putString("PRODUCTID", mList.get(position).getId())
                        .to(ProductDetailActivity.class)
                        .launch();
            }
        });
    }

    /**
     * Returns the live list, not a copy, so changes made by a caller do not go through the
     * adapter.
     */
    public List<ListBean> getAllData() {
        return mList;
    }


    /**
     * Entry point for the host to fetch the next page; the page number is raised before the
     * request is sent, and no progress dialog is shown.
     */
    public void loadmore() {
        shopPage ++;
        getList(false);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop_window;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class has inflated the view and is undone in
        // onDestroyView, so the @BindView fields are usable only between the two.
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public ShopWindowFragment(String mediaId, SmartRefreshLayout refreshLayout) {
        this.mediaId = mediaId;
        this.refreshLayout = refreshLayout;
        Bundle arguments = new Bundle();
        arguments.putString("MEDIAID", mediaId);
        setArguments(arguments);
    }

    @Override
    public void handleArguments(Bundle arguments) {
        mediaId = arguments.getString("MEDIAID");
        // The cast throws ClassCastException if the host activity is not HomePageAvtivity.
        refreshLayout = ((HomePageAvtivity) getActivity()).refreshLayout;
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The first page is requested only once, when the fragment first becomes visible, and
        // without a progress dialog.
        getList(false);
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisibleToUser) {
        super.onFragmentVisibleChange(isVisibleToUser);

        // Page start and end are reported to Umeng analytics as visibility changes, under one
        // fixed page name, so each start is paired with an end.
        if (!isVisibleToUser) {
            MobclickAgent.onPageEnd("自媒体主页_橱窗");
        }else {
            MobclickAgent.onPageStart("自媒体主页_橱窗");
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

}
