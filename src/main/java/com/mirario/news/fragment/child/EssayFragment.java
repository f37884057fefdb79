/*
 * Shows the user's own essays as a pull-to-refresh list whose rows change with each essay's review
 * status, and lets the user delete, edit, open, like or share an essay. When the fragment is first
 * visible it starts an automatic refresh, which sets page to 1 and calls getList. getList replaces
 * the shared mList and hands it to the adapter. The row buttons call deleteItem and praise, which
 * change mList in their network callbacks and then redraw the list. mList is the one source for
 * every row and for the positions that the click handlers capture.
 */
package com.mirario.news.fragment.child;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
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
import com.mirario.news.ui.AssoyDetailActivity;
import com.mirario.news.ui.EditEassyActivity;
import com.mirario.news.util.MyUtils;
import com.mirario.news.util.SPUtils;
import com.mirario.news.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Binds its views with ButterKnife in onCreateView and releases them in onDestroyView; everything
 * else works on the views bound there.
 */
public class EssayFragment extends BaseFragment {

    @BindView(R.id.essay_recycler)
    public RecyclerView essayRecycler;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_blank)
    public RelativeLayout rlBlank;
    @BindView(R.id.rl_root)
    public RelativeLayout rlRoot;

    /**
     * Kept so onDestroyView can release the views bound in onCreateView.
     */
    public Unbinder unbinder;
    /**
     * Built in initView over mList, so any change to mList shows only after refresh or
     * notifyItemChanged is called on it.
     */
    private BaseRecyclerAdapter<RecommendListBean> mAdpater;
    /**
     * Rows on screen, in display order; adapter positions index straight into this list, so
     * deleteItem and praise must change it in step with the adapter.
     */
    private List<RecommendListBean> mList = new ArrayList<>();
    /**
     * Page number sent to the server, starting at 1; onRefresh resets it and onLoadmore increments
     * it.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view returned here is the one ButterKnife searches for the four ids bound
        // above.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        //使用ButterKnife需要绑定
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        // After unbind the four bound view fields are null, and a second unbind throws
        // IllegalStateException.
        super.onDestroyView();
        //需要解绑
        unbinder.unbind();
    }

    @Override
    public void onFragmentFirstVisible() {
        // Loading waits until the fragment is first shown; the automatic refresh ends in onRefresh
        // below, so page is 1 before getList runs.
        super.onFragmentFirstVisible();
        //加载数据
        refreshLayout.autoRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_essay;
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshLayout.setEnableRefresh(true);
        // With load-more off, scrolling to the end does not call onLoadmore; only a pull-down or
        // autoRefresh reaches getList here.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                getList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Page 1 is the case in which getList clears mList and fills it with the response.
                page = 1;
                getList(false);
            }
        });
        essayRecycler.setLayoutManager(new LinearLayoutManager(context));
        essayRecycler.setItemAnimator(new DefaultItemAnimator());
        // Rows use layout_mycreation_iitem. Holders are reused, so each status branch sets
        // tv_reason, tv_edit, tv_delete and ll_bottom explicitly; a status outside "0" to "3" sets
        // none of them and keeps whatever the reused row showed before.
        mAdpater = new BaseRecyclerAdapter<RecommendListBean>(mList, R.layout.layout_mycreation_iitem) {
            @SuppressLint("RecyclerView")
            @Override
            public void bindItem(SmartViewHolder holder, RecommendListBean model, int position) {
                holder.text(R.id.tv_title, model.getTitle());
                // TextUtils.isEmpty is also true for null, so a missing URL hides the image
                // instead of loading it.
                if (TextUtils.isEmpty(model.getImageurl())) {
                    holder.setVisible(R.id.iv_image, false);
                } else {
                    holder.setVisible(R.id.iv_image, true);
                    holder.loadResultImageUrl(R.id.iv_image, getActivity(), model.getImageurl());
                }
                holder.text(R.id.tv_publish_time, model.getPublish());
                TextView tvDelete = holder.itemView.findViewById(R.id.tv_delete);
                TextView tvEdit = holder.itemView.findViewById(R.id.tv_edit);
                LinearLayout llComment = holder.itemView.findViewById(R.id.ll_comment);
                LinearLayout llPraise = holder.itemView.findViewById(R.id.ll_dianzan);
                LinearLayout llShare = holder.itemView.findViewById(R.id.ll_share);
                // Pending review: only delete is offered, with no counters or bottom bar.
                if ("0".equals(model.getIscheck())) {
                    holder.text(R.id.tv_status, "待审核");
                    holder.setVisible(R.id.tv_reason, false);
                    holder.setVisible(R.id.tv_edit, false);
                    holder.setVisible(R.id.tv_delete, true);
                    holder.setVisible(R.id.ll_bottom, false);
                } else if ("1".equals(model.getIscheck())) {
                    holder.text(R.id.tv_status, "优秀通过");
                    holder.setVisible(R.id.ll_bottom, true);
                    holder.setVisible(R.id.tv_delete, false);
                    holder.setVisible(R.id.tv_edit, true);
                    holder.setVisible(R.id.tv_reason, false);
                    // Counts arrive as strings; "0" is shown as an empty label, while for example
                    // "5" is shown as "5".
                    if ("0".equals(model.getPraise_count())) {
                        holder.text(R.id.tv_dianzan, "");
                    } else {
                        holder.text(R.id.tv_dianzan, "" + model.getPraise_count());
                    }
                    if ("0".equals(model.getReply_count())) {
                        holder.text(R.id.tv_comment, "");
                    } else {
                        holder.text(R.id.tv_comment, "" + model.getReply_count());
                    }
                    // An ispraise value of 0 shows the unliked icon, and any other value shows the
                    // liked one.
                    if (model.getIspraise() == 0) {
                        holder.image(R.id.iv_dianzan, R.mipmap.unzan);
                    } else {
                        holder.image(R.id.iv_dianzan, R.mipmap.zan);
                    }
                } else if ("2".equals(model.getIscheck())) {
                    holder.text(R.id.tv_status, "未通过审核");
                    holder.setVisible(R.id.tv_reason, true);
                    holder.setVisible(R.id.tv_edit, true);
                    holder.setVisible(R.id.tv_delete, true);
                    holder.setVisible(R.id.ll_bottom, false);
                    holder.text(R.id.tv_reason, model.getUninfo());
                } else if ("3".equals(model.getIscheck())) {
                    holder.text(R.id.tv_status, "普通通过");
                    holder.setVisible(R.id.ll_bottom, true);
                    holder.setVisible(R.id.tv_delete, false);
                    holder.setVisible(R.id.tv_edit, true);
                    holder.setVisible(R.id.tv_reason, false);
                    if ("0".equals(model.getPraise_count())) {
                        holder.text(R.id.tv_dianzan, "");
                    } else {
                        holder.text(R.id.tv_dianzan, "" + model.getPraise_count());
                    }
                    if ("0".equals(model.getReply_count())) {
                        holder.text(R.id.tv_comment, "");
                    } else {
                        holder.text(R.id.tv_comment, "" + model.getReply_count());
                    }
                    if (model.getIspraise() == 0) {
                        holder.image(R.id.iv_dianzan, R.mipmap.unzan);
                    } else {
                        holder.image(R.id.iv_dianzan, R.mipmap.zan);
                    }
                }
                // Deletion asks for confirmation in a dialog shown over rlRoot; only confirm sends
                // the request, with the essay id and the position captured when the row was bound.
                tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyUtils.setDialogListener(getActivity(), rlRoot, "提示", "确定", "确认要删除吗？", new MyUtils.DialogButtonListener() {
                            @Override
                            public void confirm() {
                                deleteItem(model.getId(), position);
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                    }
                });
                tvEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the bean without a STATUS extra, the same way a tap on a rejected
                        // row does.
                        Router.newIntent(getActivity())
                                .putSerializable("BEAN", mList.get(position))
                                .to(EditEassyActivity.class)
                                .launch();
                    }
                });

                llComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The comment area opens the detail screen with TYPE "1"; a row tap on a
                        // passed essay opens it without TYPE.
                        Router.newIntent(getActivity())
                                .putString("TYPE", "1")
                                .putString("ASSOYID", model.getId())
                                .to(AssoyDetailActivity.class)
                                .launch();
                    }
                });

                llPraise.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The like state is changed locally only after the server answers; see
                        // praise.
                        praise(position);
                    }
                });

                llShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        /*分享方法*/
                        MyUtils.showShare(getActivity(), rlRoot, model.getShare_title(), model.getShare_url(),
                                model.getShare_imgurl(), model.getShare_details(), model.getId(), "1");
                    }
                });
            }
        };
        essayRecycler.setAdapter(mAdpater);

        mAdpater.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Row taps are routed by status. Pending opens the editor with STATUS "1",
                // rejected opens the editor, and "1" and "3" open the detail screen. Unknown
                // statuses do nothing on a row tap.
                if("0".equals(mList.get(position).getIscheck())){
                    Router.newIntent(getActivity())
                            .putString("STATUS", "1")
                            .putSerializable("BEAN", mList.get(position))
                            .to(EditEassyActivity.class)
                            .launch();
                }else if("2".equals(mList.get(position).getIscheck())){
                    Router.newIntent(getActivity())
                            .putSerializable("BEAN", mList.get(position))
                            .to(EditEassyActivity.class)
                            .launch();
                }else if("1".equals(mList.get(position).getIscheck()) || "3".equals(mList.get(position).getIscheck())){
                    Router.newIntent(getActivity())
                            .putString("ASSOYID", mList.get(position).getId())
                            .to(AssoyDetailActivity.class)
                            .launch();
                }
            }
        });
    }

    /**
     * Fetches again using the current page value without resetting it.
     */
    public void refreData() {
        getList(false);
    }

    /**
     * Builds content followed by title and colours only the content part. For example, content
     * "[Top]" and title "News" colour the first 5 characters. The colour argument is a resource id
     * resolved through the activity's resources.
     */
    private void setTitle(TextView tv, String title, int color, String content) {
        String prefix_text = content;

        SpannableStringBuilder builder = new SpannableStringBuilder(prefix_text + title);
        ForegroundColorSpan span = new ForegroundColorSpan(getActivity().getResources().getColor(color));
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(55, true);
        builder.setSpan(span, 0, prefix_text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv.setText(builder);
    }

    /**
     * Asks the server to delete essay src_id. On success it removes the row at position from mList
     * and redraws the whole list, so position must still point at that essay when the reply
     * arrives.
     */
    private void deleteItem(String src_id, int position) {
        Map<String, String> params = new HashMap<>();
        // api_origin, token and version from SPUtils are sent with every request in this class.
        params.put("api_origin", "2");
        params.put("token", SPUtils.getInstance().getString("TOKEN"));
        params.put("version", SPUtils.getInstance().getString("VERSION"));
        params.put("ltype", "1");
        params.put("sid", src_id);
        Api.getApiService().deleteList(params).enqueue(new RequestCallBack() {
            @Override
            public void onResponse() {
                mList.remove(position);
                mAdpater.refresh(mList);
            }
        });
    }

    /**
     * Requests one page of the user's essays with ltype "1". The isdialog flag, the activity and
     * refreshLayout are handed to the callback together.
     */
    private void getList(boolean isdialog) {
        Map<String, String> params = new HashMap<>();
        params.put("api_origin", "2");
        params.put("token", SPUtils.getInstance().getString("TOKEN"));
        params.put("version", SPUtils.getInstance().getString("VERSION"));
        params.put("ltype", "1");
        params.put("page", page + "");
        Api.getApiService().getMyReleaseList(params).enqueue(new RequestCallBack<List<RecommendListBean>>(isdialog, activity,refreshLayout) {
            @Override
            public void onResponse() {
                // A null data leaves both the list and the blank view unchanged.
                if (data != null) {
                    // For example, a first page of 3 items hides the blank view and leaves mList
                    // with those 3. A first page of 0 items leaves mList empty and shows the blank
                    // view.
                    if (page == 1) {
                        mList.clear();
                        if (data.size() > 0) {
                            rlBlank.setVisibility(View.GONE);
                            mList.addAll(data);
                        } else {
                            rlBlank.setVisibility(View.VISIBLE);
                        }
                    }
                    mAdpater.refresh(mList);
                }
            }
        });
    }


    /**
     * Sends a like request with rtype "1" and the essay id, and toasts any message the server
     * returns. It then flips the local like state and adjusts the count by one. For example,
     * ispraise 1 with count "4" becomes 0 and "3", and ispraise 0 with count "4" becomes 1 and
     * "5".
     */
    private void praise(final int position) {
        Map<String, String> params = new HashMap<>();
        params.put("api_origin", "2");
        params.put("token", SPUtils.getInstance().getString("TOKEN"));
        params.put("version", SPUtils.getInstance().getString("VERSION"));
        params.put("rtype", "1");
        params.put("iid", mList.get(position).getId());
        Api.getApiService().setLike(params).enqueue(new RequestCallBack(false, getActivity()) {
            @Override
            public void onResponse() {
                if (!TextUtils.isEmpty(result.msg)) {
                    ToastUtil.shortShow(result.msg);
                }
                if (mList.get(position).getIspraise() == 1) {
                    mList.get(position).setIspraise(0);
                    // Integer.parseInt requires the stored count to be a plain decimal string.
                    mList.get(position).setPraise_count("" + (Integer.parseInt(mList.get(position).getPraise_count()) - 1));
                } else {
                    mList.get(position).setIspraise(1);
                    mList.get(position).setPraise_count("" + (Integer.parseInt(mList.get(position).getPraise_count()) + 1));
                }
                // Rebinds only this row, which redraws its icon and count label from the updated
                // bean.
                mAdpater.notifyItemChanged(position);
            }
        });
    }
}
