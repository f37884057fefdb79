/*
 * Shows a paged list of data items that the user has bought (contentType 1) or published
 * (contentType 2), loaded through pull-to-refresh and load-more. The refresh listener resets or
 * advances the shared page counter and then calls one of two request methods. Their callbacks
 * clear recomList for page 1, append the returned items, refresh the adapter, and switch the blank
 * view and the no-more-data state. The adapter binds each row from recomList and picks the status
 * text, action buttons and click target from pub_status. contentType must be set by the int
 * constructor or restored by handleArguments before onFragmentFirstVisible starts the first load,
 * and pending calls are cancelled in onDestroyView before the view bindings are cleared.
 */
package com.mirario.news.fragment.child;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.mirario.news.api.Result;
import com.mirario.news.app.BaseFragment;
import com.mirario.news.entity.RecommendListBean;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.ui.DataDetailActivity;
import com.mirario.news.ui.EditDataActivity;
import com.mirario.news.util.MyUtils;
import com.mirario.news.util.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 文件描述： 我的数据
 */
@SuppressLint("ValidFragment")
public class MyDataFragment extends BaseFragment {

    /**
     * Bound views are assigned by ButterKnife in onCreateView and set back to null on unbind, so
     * they can only be used between onCreateView and onDestroyView.
     */
    @BindView(R.id.recycler_data)
    public RecyclerView recyclerData;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_blank)
    public RelativeLayout rlBlank;
    @BindView(R.id.rl_root)
    public RelativeLayout rlRoot;

    /**
     * Kept from onCreateView so that onDestroyView can release the bindings.
     */
    public Unbinder unbinder;
    /**
     * One-based page number shared by both list requests; the value 1 marks a load that replaces
     * the list instead of appending to it.
     */
    private int page = 1;

    /**
     * Each request method overwrites its field, so onDestroyView cancels only the most recent call
     * of each kind.
     */
    private Call<Result<List<RecommendListBean>>> releaseCall;
    private Call<Result<List<RecommendListBean>>> buyCall;

    /**
     * Backing list shared with the adapter; the response handlers change it in place and then call
     * mAdpater.refresh.
     */
    private List<RecommendListBean> recomList = new ArrayList<>();
    private BaseRecyclerAdapter<RecommendListBean> mAdpater;
    private String status;
    /**
     * 1 selects the bought list and 2 the published list; any other value makes refresh, load-more
     * and the first-visible load do nothing.
     */
    private int contentType;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_data;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        //配置SmartRefreshLayout
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        // Load-more starts enabled, but the response handlers turn it off when the first page
        // comes back empty.
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Incremented before the request so the response handler sees the page it asked
                // for; a failed request takes it back. Page 1 is kept for the replacing load.
                page++;
                if (contentType == 1) {
                    getBuyDataList();
                } else if (contentType == 2) {
                    getReleaseDataList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 1 makes the response handler clear recomList before it
                // appends.
                page = 1;
                if (contentType == 1) {
                    getBuyDataList();
                } else if (contentType == 2) {
                    getReleaseDataList();
                }
            }
        });

        recyclerData.setLayoutManager(new LinearLayoutManager(context));
        recyclerData.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        recyclerData.setItemAnimator(new DefaultItemAnimator());
        // The adapter is assigned to mAdpater inside the call so that deleteItem and both response
        // handlers can refresh it later.
        recyclerData.setAdapter(mAdpater = new BaseRecyclerAdapter<RecommendListBean>(recomList, R.layout.layout_releasr_data_item) {
            @Override
            public void convert(SmartViewHolder holder, @SuppressLint("RecyclerView") final RecommendListBean model, final int position) {

                setIconData(holder, position);

                holder.text(R.id.tv_title, model.getTitle());
                holder.text(R.id.tv_publish_time, model.getCreated_at());

                // Bought items hide the status and all actions; published items show the status
                // and delete, plus a download count unless pay_down_count is "0" (for example "5"
                // shows "5次下载").
                if (contentType == 1) {
                    holder.setVisible(R.id.tv_status, false);
                    holder.setVisible(R.id.tv_delete, false);
                    holder.setVisible(R.id.tv_edit, false);
                } else {
                    holder.setVisible(R.id.tv_status, true);
                    holder.setVisible(R.id.tv_delete, true);

                    if (!"0".equals(model.getPay_down_count())) {
                        holder.setVisible(R.id.tv_download_num, true);
                        holder.text(R.id.tv_download_num, model.getPay_down_count() + "次下载");
                    } else {
                        holder.setVisible(R.id.tv_download_num, false);
                    }
                }

                TextView tv_delete = holder.itemView.findViewById(R.id.tv_delete);
                TextView tv_edit = holder.itemView.findViewById(R.id.tv_edit);

                // Rows are recycled, so the failure text is hidden first and is shown again only
                // for status "3" with a non-empty uninfo.
                holder.setVisible(R.id.tv_fail, false);
                // These checks run for both content types after the branch above and override its
                // visibility: "1" shows edit only, "2" shows no actions, "3" shows delete and
                // edit; any other value keeps the earlier settings.
                if ("1".equals(model.getPub_status())) {
                    holder.text(R.id.tv_status, "审核通过");
                    holder.setVisible(R.id.tv_fail, false);
                    holder.setVisible(R.id.tv_delete, false);
                    holder.setVisible(R.id.tv_edit, true);
                } else if ("2".equals(model.getPub_status())) {
                    holder.text(R.id.tv_status, "审核中");
                    holder.setVisible(R.id.tv_fail, false);
                    holder.setVisible(R.id.tv_delete, false);
                    holder.setVisible(R.id.tv_edit, false);
                } else if ("3".equals(model.getPub_status())) {
                    holder.text(R.id.tv_status, "未通过审核");
                    holder.setVisible(R.id.tv_delete, true);
                    holder.setVisible(R.id.tv_edit, true);
                    if (!TextUtils.isEmpty(model.getUninfo())) {
                        holder.setVisible(R.id.tv_fail, true);
                        holder.text(R.id.tv_fail, model.getUninfo());
                    }
                }

                //删除数据
                tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Confirmation dialog attached to rlRoot; cancel closes it without a
                        // request.
                        MyUtils.setDialogListener(getActivity(), rlRoot, "提示", "确定", "确认要删除吗？", new MyUtils.DialogButtonListener() {
                            @Override
                            public void confirm() {
                                // deleteItem removes the item with this id from recomList once
                                // the server responds.
                                deleteItem(model.getId(), position);
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                    }
                });

                tv_edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the editor with the item's id under the "DATAID" key.
                        Router.newIntent(getActivity())
                                .putString("DATAID", recomList.get(position).getId())
                                .to(EditDataActivity.class)
                                .launch();
                    }
                });
            }
        });

        // Bought rows open the detail screen; published rows open the editor when rejected ("3"),
        // the detail screen when approved ("1"), and the editor with STATUS "1" for any other
        // status.
        mAdpater.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (contentType == 1) {
                    Router.newIntent(getActivity())
                            .putString("DATAID", recomList.get(position).getId())
                            .to(DataDetailActivity.class)
                            .launch();
                } else if (contentType == 2) {
                    if ("3".equals(recomList.get(position).getPub_status())) {
                        Router.newIntent(getActivity())
                                .putString("DATAID", recomList.get(position).getId())
                                .to(EditDataActivity.class)
                                .launch();
                    } else if ("1".equals(recomList.get(position).getPub_status())) {
                        Router.newIntent(getActivity())
                                .putString("DATAID", recomList.get(position).getId())
                                .to(DataDetailActivity.class)
                                .launch();
                    } else {
                        Router.newIntent(getActivity())
                                .putString("STATUS", "1")
                                .putString("DATAID", recomList.get(position).getId())
                                .to(EditDataActivity.class)
                                .launch();
                    }

                }
            }
        });
    }

    /**
     * Maps dtype "1" through "10" to icons data0 through data9, so "4" gives data3; any other
     * value leaves the holder's image unchanged.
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

    /**
     * 删除item
     */
    private void deleteItem(final String id, final int position) {

        // The delete request sends the stored token and the item id as "sid".
        Map<String, String> maps = new HashMap<>();
        maps.put("api_origin", "2");
        maps.put("token", SPUtils.getInstance().getString("TOKEN"));
        maps.put("sid", id);

        Api.getApiService().deleteForum(maps).enqueue(new RequestCallBack(false, activity) {
            @Override
            public void onResponse() {
                // The loop stops at the first matching id; if no item matches, the list stays the
                // same but the adapter is still refreshed.
                for (int i = 0; i < recomList.size(); i++) {
                    if (TextUtils.equals(id, recomList.get(i).getId())) {
                        recomList.remove(i);
                        break;
                    }
                }
                mAdpater.refresh(recomList);
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the annotated view fields to the inflated view and keeps the Unbinder for
        // onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        //绑定ButterKnife
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Cancelling before unbind stops the callbacks, which use refreshLayout and rlBlank, from
        // running after those fields are nulled.
        if (releaseCall != null) {
            releaseCall.cancel();
        }
        if (buyCall != null) {
            buyCall.cancel();
        }
        super.onDestroyView();
        //解绑
        unbinder.unbind();
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Both branches call autoRefresh, which triggers onRefresh and therefore a page-1 load.
        if (contentType == 1) {
            refreshLayout.autoRefresh();
        } else if (contentType == 2) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * 获取已购列表
     */
    private void getBuyDataList() {
        // The page is sent as a decimal string, so page 3 becomes "3".
        Map<String, String> maps = new HashMap<>();
        maps.put("api_origin", "2");
        maps.put("token", SPUtils.getInstance().getString("TOKEN"));
        maps.put("version", SPUtils.getInstance().getString("VERSION"));
        maps.put("page", "" + page);

        // Stored so that onDestroyView can cancel the call if it is still running.
        buyCall = Api.getApiService().getMyBuyForumList(maps);
        buyCall.enqueue(new RequestCallBack<List<RecommendListBean>>(false, activity, refreshLayout) {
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
                // An empty first page shows the blank view and turns off load-more; a non-empty
                // one turns load-more back on and clears any no-more-data flag left by an earlier
                // list.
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
                    // An empty later page marks the end of the list, and there is nothing to
                    // append.
                    if (data.size() == 0) {
                        refreshLayout.finishLoadmoreWithNoMoreData();
                    }
                }
                // A first page of 10 items leaves 10 rows, and a second page of 10 then brings the
                // list to 20.
                recomList.addAll(data);
                mAdpater.refresh(recomList);
            }
        });
    }

    /**
     * 获取发布列表
     */
    private void getReleaseDataList() {
        // Same parameters as the bought list, plus the fixed "xtype" and "self" values.
        Map<String, String> maps = new HashMap<>();
        maps.put("api_origin", "2");
        maps.put("token", SPUtils.getInstance().getString("TOKEN"));
        maps.put("version", SPUtils.getInstance().getString("VERSION"));
        maps.put("page", "" + page);
        maps.put("xtype", "3");
        maps.put("self", "1");

        // Stored so that onDestroyView can cancel the call if it is still running.
        releaseCall = Api.getApiService().getRecommendList(maps);
        releaseCall.enqueue(new RequestCallBack<List<RecommendListBean>>(false, activity, refreshLayout) {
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
                // Handled the same way as the bought list: clear on page 1, show or hide the blank
                // view, mark the end on an empty later page, then append.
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
                    if (data.size() == 0) {
                        refreshLayout.finishLoadmoreWithNoMoreData();
                    }
                }
                recomList.addAll(data);
                mAdpater.refresh(recomList);
            }
        });
    }

    /**
     * 外部更新数据源
     */
    public void refreshData(int position) {
        // Only position 2 reloads, starting again from page 1 so the response replaces the list.
        if (position == 2) {
            page = 1;
            // Requests the published list whatever contentType is set.
            getReleaseDataList();
        }
    }

    /**
     * The system recreates fragments through this constructor; handleArguments then reads
     * contentType back from the arguments that the other constructor set.
     */
    public MyDataFragment() {
    }

    /**
     * contentType is stored both in the field and in the arguments under "CONTENTTYPE", so the
     * value survives when the fragment is recreated through the no-argument constructor.
     */
    public MyDataFragment(int contentType) {
        this.contentType = contentType;
        Bundle arguments = new Bundle();
        arguments.putInt("CONTENTTYPE", contentType);
        setArguments(arguments);
    }

    @Override
    public void handleArguments(Bundle arguments) {
        // getInt returns 0 when the key is missing, and 0 matches neither content type, so nothing
        // loads.
        contentType = arguments.getInt("CONTENTTYPE");
    }
}
