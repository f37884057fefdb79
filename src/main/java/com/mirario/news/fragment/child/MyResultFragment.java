/*
 * Shows a paged, pull-to-refresh list of result entries, either consultation results (type 1) or
 * the user's own released results (type 2). Refresh and load-more both set the shared page counter
 * and then call the fetcher for the current type. Each fetcher clears recomList when it answers
 * for page 1 and then appends, so the adapter always shows recomList. Row buttons and taps route
 * to delete, edit or detail screens, depending on the type and on each entry's status string. The
 * first load starts only when the fragment first becomes visible.
 */
package com.mirario.news.fragment.child;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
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
import com.mirario.news.app.BaseFragment;
import com.mirario.news.entity.RecommendListBean;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.ui.ReleaseResultActivity;
import com.mirario.news.ui.ResultDetailActivity;
import com.mirario.news.util.MyUtils;
import com.mirario.news.util.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The lint check is suppressed for the type constructor. It also puts type in the arguments, so a
 * fragment the system re-creates through the empty constructor reads it back in handleArguments.
 */
@SuppressLint("ValidFragment")
public class MyResultFragment extends BaseFragment {
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_blank)
    public RelativeLayout rlBlank;
    @BindView(R.id.rl_root)
    public RelativeLayout rlRoot;
    public Unbinder unbinder;
    private BaseRecyclerAdapter<RecommendListBean> mAdpater;
    /**
     * Page number sent with the next request. Refresh resets it to 1 and load-more adds 1 before
     * fetching. The fetchers read it again when the answer arrives: refresh then load-more gives
     * page 1 (clear and fill), then page 2 (append).
     */
    private int page = 1;
    // 1: consultation results, 2: own released results
    private int type;

    /**
     * Leaves type at 0 until handleArguments reads it back from the arguments.
     */
    public MyResultFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding needs the view returned by the parent, so it comes after; the Unbinder is kept
        // so onDestroyView can clear the fields.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_result;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshLayout.setEnableRefresh(true);
        // Load-more is off here, so as configured only pull-to-refresh, and with it page 1,
        // triggers a fetch.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // With a type other than 1 or 2 neither branch runs, so no request is sent.
                page++;
                if (type == 1) {
                    getConsultationResults();
                } else if (type == 2) {
                    getReleaseResultList();
                }

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                if (type == 1) {
                    getConsultationResults();
                } else if (type == 2) {
                    getReleaseResultList();
                }

            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.setItemAnimator(new DefaultItemAnimator());
        // The adapter is built on recomList itself, the same list the fetchers clear and extend
        // before calling refresh.
        recycler.setAdapter(mAdpater = new BaseRecyclerAdapter<RecommendListBean>(recomList, R.layout.layout_release_result_item) {
            @Override
            public void bindItem(SmartViewHolder holder, @SuppressLint("RecyclerView") RecommendListBean bean, int position) {
                holder.text(R.id.tv_title, bean.getTitle());
                holder.text(R.id.tv_details, bean.getDetails());
                holder.text(R.id.tv_time, bean.getCreated_at());
                // Rows are recycled, so both branches set the image visibility; otherwise a reused
                // row could keep the previous entry's state.
                if (TextUtils.isEmpty(bean.getImageurl())) {
                    holder.setVisible(R.id.round_iv, false);
                } else {
                    holder.setVisible(R.id.round_iv, true);
                    holder.loadResultImageUrl(R.id.round_iv, getActivity(), bean.getImageurl());
                }
                // Consultation rows show the ask text and hide the status. Released rows show the
                // status: "1" allows edit only, "0" allows delete and edit, and "3" allows both
                // and shows the fail reason only when it is non-empty.
                if (type == 1) {
                    holder.setVisible(R.id.rl_ask, true);
                    holder.setVisible(R.id.tv_status, false);
                    holder.text(R.id.tv_ask, "咨询内容:" + bean.getAsk_detail());
                } else {
                    holder.setVisible(R.id.tv_status, true);
                    if ("1".equals(bean.getStatus())) {
                        holder.text(R.id.tv_status, "已发布");
                        holder.textColorId(R.id.tv_status, R.color.text_title);
                        holder.setVisible(R.id.tv_delete, false);
                        holder.setVisible(R.id.tv_edit, true);
                        holder.setVisible(R.id.tv_fail, false);
                    } else if ("0".equals(bean.getStatus())) {
                        holder.text(R.id.tv_status, "审核中");
                        holder.textColorId(R.id.tv_status, R.color.theme_color);
                        holder.setVisible(R.id.tv_delete, true);
                        holder.setVisible(R.id.tv_edit, true);
                        holder.setVisible(R.id.tv_fail, false);
                    } else if ("3".equals(bean.getStatus())) {
                        holder.text(R.id.tv_status, "未通过审核");
                        holder.textColorId(R.id.tv_status, R.color.text_red);
                        holder.setVisible(R.id.tv_edit, true);
                        holder.setVisible(R.id.tv_delete, true);
                        if (!TextUtils.isEmpty(bean.getFail_reason())) {
                            holder.setVisible(R.id.tv_fail, true);
                            holder.text(R.id.tv_fail, bean.getFail_reason());
                        }
                    }
                }
                // The listeners are set again on every bind and replace the previous ones, so they
                // use this row's bean and position.
                TextView deleteView = holder.itemView.findViewById(R.id.tv_delete);
                TextView editView = holder.itemView.findViewById(R.id.tv_edit);
                deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The confirmation dialog is attached to rlRoot; only confirm deletes, and
                        // cancel does nothing.
                        MyUtils.setDialogListener(getActivity(), rlRoot, "提示", "确定", "确认要删除吗？", new MyUtils.DialogButtonListener() {
                            @Override
                            public void confirm() {
                                deleteItem(bean.getId(), position);
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                    }
                });
                editView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The id is read from recomList at click time, using the position captured
                        // when the row was bound.
                        Router.newIntent(getActivity())
                                .putString("RESULTID", recomList.get(position).getId())
                                .to(ReleaseResultActivity.class)
                                .launch();
                    }
                });
            }
        });
        // For type 1 a tap opens the detail screen. For type 2, status "3" opens the edit screen,
        // "1" opens the detail screen, and any other status (e.g. "0") opens the edit screen with
        // STATUS "1".
        mAdpater.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {
                if (type == 1) {
                    Router.newIntent(getActivity())
                            .putString("RESULTID", recomList.get(position).getId())
                            .to(ResultDetailActivity.class).launch();
                } else if (type == 2) {
                    if ("3".equals(recomList.get(position).getStatus())) {
                        Router.newIntent(getActivity())
                                .putString("RESULTID", recomList.get(position).getId())
                                .to(ReleaseResultActivity.class).launch();
                    } else if ("1".equals(recomList.get(position).getStatus())) {
                        Router.newIntent(getActivity())
                                .putString("RESULTID", recomList.get(position).getId())
                                .to(ResultDetailActivity.class).launch();
                    } else {
                        Router.newIntent(getActivity())
                                .putString("STATUS", "1")
                                .putString("RESULTID", recomList.get(position).getId())
                                .to(ReleaseResultActivity.class).launch();
                    }

                }
            }
        });
    }

    /**
     * The field initializer runs when the fragment is constructed, so the list is non-null before
     * initView uses it, even though it is declared after it.
     */
    private List<RecommendListBean> recomList = new ArrayList<>();

    /**
     * Requests one page of the user's released results using the stored token and version.
     */
    private void getReleaseResultList() {
        Map<String, String> params = new HashMap();
        params.put("api_origin", "2");
        params.put("token", SPUtils.getInstance().getString("TOKEN"));
        params.put("version", SPUtils.getInstance().getString("VERSION"));
        params.put("page", page + "");
        Api.getApiService().getMyReleaseResult(params).enqueue(new RequestCallBack<List<RecommendListBean>>(activity, refreshLayout) {
            @Override
            public void onResponse() {
                // A view destroyed before the answer (a rotation) has its bound views unbound, so
                // the answer is dropped.
                if (getView() == null) return;
                // Example: page 1 with an empty list clears the rows and shows the blank view;
                // page 2 with three items appends them and leaves the blank view as it is.
                if (data != null) {
                    if (page == 1) {
                        recomList.clear();
                        if (data.size() > 0) {
                            rlBlank.setVisibility(View.GONE);
                        } else {
                            rlBlank.setVisibility(View.VISIBLE);
                        }
                    }
                    // A null data leaves the list and the blank view unchanged.
                    recomList.addAll(data);
                    mAdpater.refresh(recomList);
                }
            }
        });
    }

    /**
     * Same flow as getReleaseResultList, but it calls the consultation endpoint, so its page-1
     * clear and append rules match.
     */
    private void getConsultationResults() {
        Map<String, String> params = new HashMap();
        params.put("api_origin", "2");
        params.put("token", SPUtils.getInstance().getString("TOKEN"));
        params.put("version", SPUtils.getInstance().getString("VERSION"));
        params.put("page", page + "");
        Api.getApiService().getConsultationResult(params).enqueue(new RequestCallBack<List<RecommendListBean>>(activity, refreshLayout) {
            @Override
            public void onResponse() {
                // After the view is destroyed its bound fields are null, so the answer is dropped.
                if (getView() == null) return;
                if (data != null) {
                    if (page == 1) {
                        recomList.clear();
                        if (data.size() > 0) {
                            rlBlank.setVisibility(View.GONE);
                        } else {
                            rlBlank.setVisibility(View.VISIBLE);
                        }
                    }
                    recomList.addAll(data);
                    mAdpater.refresh(recomList);
                }
            }
        });
    }

    /**
     * Sets type directly for this instance and also stores it under "TYPE" for re-creation.
     */
    public MyResultFragment(int type) {
        this.type = type;
        Bundle arguments = new Bundle();
        arguments.putInt("TYPE", type);
        setArguments(arguments);
    }

    @Override
    public void handleArguments(Bundle arguments) {
        // Bundle.getInt returns 0 when "TYPE" is absent; 0 matches neither fetch branch.
        type = arguments.getInt("TYPE");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views. Callbacks that check getView() skip their work from here on.
        unbinder.unbind();
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // autoRefresh goes through onRefresh, so the first load always starts at page 1 for the
        // current type.
        refreshLayout.autoRefresh();
    }

    /**
     * Sends the entry id as "did". When the server answers, it removes the entry at the position
     * passed in and redraws the list.
     */
    private void deleteItem(String id, int position) {
        Map<String, String> params = new HashMap();
        params.put("api_origin", "2");
        params.put("token", SPUtils.getInstance().getString("TOKEN"));
        params.put("did", id);
        Api.getApiService().deleteResult(params).enqueue(new RequestCallBack() {
            @Override
            public void onResponse() {
                recomList.remove(position);
                mAdpater.refresh(recomList);
            }
        });
    }

    /**
     * Reloads the released results at the current page: when page is 1 this replaces the list,
     * otherwise the answer is appended.
     */
    public void setRefresh() {
        getReleaseResultList();
    }
}
