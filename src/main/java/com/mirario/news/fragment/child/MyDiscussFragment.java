/*
 * Shows the signed-in user's own topic posts as a paged list with pull-to-refresh and load-more. A
 * refresh sets page to 1 and a load-more raises it, and both call loadDiscussList; that method
 * fetches getMyJoinTopic and rebuilds recomList, which the adapter displays. Each row shows a
 * review state from getIscheck, and that state decides whether edit, delete and a failure reason
 * are visible. Edit opens one of two screens depending on is_relate. Delete asks for confirmation
 * and then calls removeItem, which removes the row only after the server responds.
 */
package com.mirario.news.fragment.child;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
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
import com.mirario.news.entity.TopicBean;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.ui.EditTouTiaoActivity;
import com.mirario.news.ui.ForwardToTopicActivity;
import com.mirario.news.util.MyUtils;
import com.mirario.news.util.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的话题
 */
public class MyDiscussFragment extends BaseFragment {

    /**
     * The four views are filled by MyDiscussFragment_ViewBinding and set back to null by unbind,
     * so they can be used only between onCreateView and onDestroyView.
     */
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_blank)
    public RelativeLayout rlBlank;
    @BindView(R.id.rl_root)
    public RelativeLayout rlRoot;
    /**
     * This is kept from ButterKnife.bind in onCreateView so that onDestroyView can release the
     * same binding.
     */
    public Unbinder unbinder;

    /**
     * The adapter is created in initView over recomList, and each later refresh(recomList) call
     * redraws it from that list.
     */
    private BaseRecyclerAdapter<TopicBean> mAdpater;
    /**
     * This is the page number sent to the server as a string, starting at 1.
     */
    private int page = 1;
    /**
     * Page 1 clears this list, later pages append to it, and removeItem deletes the row with the
     * deleted id.
     */
    private List<TopicBean> recomList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_discuss;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater,container,savedInstanceState);
        // The @BindView fields are bound against the view that the base class returns.
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the view fields are null, so a response that arrives later finds rlBlank
        // null, and loadDiscussList checks it before using it.
        unbinder.unbind();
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
                // Load-more asks for the next page, so after page 1 it requests page 2, and that
                // response is appended to the list.
                page++;
                loadDiscussList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh goes back to page 1, so the response replaces the whole list instead
                // of adding to it.
                page = 1;
                loadDiscussList();
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setAdapter(mAdpater = new BaseRecyclerAdapter<TopicBean>(recomList, R.layout.layout_discuss_topic_item) {
            @Override
            public void bindItem(SmartViewHolder holder, @SuppressLint("RecyclerView") TopicBean bean, int position) {
                // An is_relate of "0" hides the rl_other block, and any other value shows it,
                // including null, because "0".equals(null) is false.
                if ("0".equals(bean.getIs_relate())) {
                    holder.setVisible(R.id.rl_other, false);
                }else {
                    holder.setVisible(R.id.rl_other, true);
                }
                holder.text(R.id.tv_title, bean.getTitle());
                holder.text(R.id.tv_detail, bean.getDetails());

                //加载图片
                if (!TextUtils.isEmpty(bean.getRelate_imageurl())) {
                    // If there is no image URL, Glide clears the view so that a recycled row does
                    // not keep the image from the row it showed before.
                    holder.setImageUrl(R.id.iv_head, activity, bean.getRelate_imageurl());
                }else {
                    Glide.with(activity).clear((View) holder.itemView.findViewById(R.id.iv_head));
                }

                TextView tvExTitle = holder.itemView.findViewById(R.id.tv_ex_title);

                // With a media name, the text is "@" plus the name plus the title, or plus the
                // details when the title is empty. The first name.length()+1 characters, which are
                // the "@" and the name, get the theme color. For example, name "abc" and title
                // "Hi" give "@abcHi", and characters 0 to 4 ("@abc") are colored.
                if (!TextUtils.isEmpty(bean.getRelate_media_name())) {
                    String subStr = "";
                    if (!TextUtils.isEmpty(bean.getRelate_title())) {
                        subStr = "@"+bean.getRelate_media_name() + bean.getRelate_title();
                    }else {
                        subStr = "@"+bean.getRelate_media_name() + bean.getRelate_details();
                    }
                    SpannableStringBuilder builder = new SpannableStringBuilder(subStr);
                    builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_color)),
                            0,bean.getRelate_media_name().length()+1,SpannableStringBuilder.SPAN_INCLUSIVE_INCLUSIVE);
                    tvExTitle.setText(builder);
                }else {
                    // Without a media name, the text is the plain related title, or the related
                    // details when the title is empty.
                    if (!TextUtils.isEmpty(bean.getRelate_title())) {
                        tvExTitle.setText(bean.getRelate_title());
                    }else {
                        tvExTitle.setText(bean.getRelate_details());
                    }
                }

                TextView tvEdit = holder.itemView.findViewById(R.id.tv_edit);
                TextView tvDelete = holder.itemView.findViewById(R.id.tv_delete);

                // The click listeners are set again on every bind, replacing the ones from the row
                // this holder showed before, so each click acts on the bean bound last.
                tvEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With is_relate "0", the fields are copied into a RecommendListBean and
                        // sent with the topic id to EditTouTiaoActivity under "HEADBEAN" and
                        // "TOPICID". Any other value sends the whole TopicBean as "TOPICBEAN" to
                        // ForwardToTopicActivity.
                        if ("0".equals(bean.getIs_relate())) {
                            //是头条，跳编辑界面
                            RecommendListBean recommendBean = new RecommendListBean();
                            recommendBean.setTtimages(bean.getTtimages());
                            recommendBean.setUploadids(bean.getUploadids());
                            recommendBean.setTitle(bean.getTitle());
                            recommendBean.setDetails(bean.getDetails());
                            recommendBean.setStyle(bean.getStyle());
                            recommendBean.setAlivod_vid(bean.getAlivod_vid());
                            recommendBean.setUpload_id(bean.getUpload_id());
                            recommendBean.setId(bean.getId());

                            Router.newIntent(getActivity())
                                    .putString("TOPICID",bean.getTopic_id())
                                    .putSerializable("HEADBEAN",recommendBean)
                                    .to(EditTouTiaoActivity.class)
                                    .launch();
                        }else {
                            // 跳转到转发话题界面
                            Router.newIntent(getActivity())
                                    .putSerializable("TOPICBEAN", bean)
                                    .to(ForwardToTopicActivity.class)
                                    .launch();
                        }

                    }
                });

                tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The confirmation dialog is attached to rlRoot, and only confirm starts
                        // the delete; cancel does nothing.
                        MyUtils.setDialogListener(getActivity(), rlRoot, "提示", "确定", "确认要删除吗？"
                                , new MyUtils.DialogButtonListener() {
                                    @Override
                                    public void confirm() {
                                        removeItem(bean.getId(), position);
                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                });
                    }
                });

                // A published entry ("1") shows its status in the title color, hides delete, and
                // keeps edit visible.
                if ("1".equals(bean.getIscheck())) {
                    //已发布，只能编辑
                    holder.text(R.id.tv_status, "已发布");
                    holder.textColorId(R.id.tv_status, R.color.text_title);
                    holder.setVisible(R.id.tv_delete, false);
                    holder.setVisible(R.id.tv_edit, true);
                    holder.setVisible(R.id.tv_fail, false);

                }else if ("0".equals(bean.getIscheck())) {// 0待审核/ 1审核通过/ 2审核失败

                    // A pending entry ("0") shows its status in the theme color and keeps both
                    // edit and delete visible.
                    holder.text(R.id.tv_status, "审核中");
                    holder.textColorId(R.id.tv_status, R.color.theme_color);
                    holder.setVisible(R.id.tv_delete, true);
                    holder.setVisible(R.id.tv_edit, true);
                    holder.setVisible(R.id.tv_fail, false);

                }else if ("2".equals(bean.getIscheck())) {
                    // A rejected entry ("2") shows its status in red with edit and delete visible,
                    // and shows the reason in tv_fail only when getUninfo is not empty.
                    holder.text(R.id.tv_status, "未通过审核");
                    holder.textColorId(R.id.tv_status, R.color.text_red);
                    holder.setVisible(R.id.tv_edit, true);
                    holder.setVisible(R.id.tv_delete, true);
                    if (!TextUtils.isEmpty(bean.getUninfo())) {
                        holder.setVisible(R.id.tv_fail, true);
                        holder.text(R.id.tv_fail, bean.getUninfo());
                    }else {
                        holder.setVisible(R.id.tv_fail, false);
                    }
                }
            }
        });
        mAdpater.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

            }
        });

    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // autoRefresh fires the onRefresh listener set in initView, so the first time the fragment
        // is shown, page 1 is loaded.
        refreshLayout.autoRefresh();
    }

    /**
     * This asks deleteList to remove the entry with this id, using the stored token. recomList is
     * changed only inside onResponse, so nothing is taken off the screen before that callback
     * runs.
     */
    private void removeItem(String id, int mPosition) {
        Map<String,String> map=new HashMap<>();
        map.put("api_origin","2");
        map.put("token",SPUtils.getInstance().getString("TOKEN"));
        map.put("ltype","2");
        map.put("sid",id);
        Api.getApiService().deleteList(map).enqueue(new RequestCallBack(false,activity) {
            @Override
            public void onResponse() {
                // Once the server has deleted it, the row is removed from the shared list, and the
                // adapter is then refreshed with that same list.
                for (int i = 0; i < recomList.size(); i++) {
                    // The row is found by id, not by the position captured when it was bound, so
                    // the right row is removed even if earlier deletes or a refresh have shifted
                    // positions. Only the first match is removed.
                    if (TextUtils.equals(id, recomList.get(i).getId())) {
                        recomList.remove(i);
                        break;
                    }
                }
                mAdpater.refresh(recomList);
            }
        });
    }

    /**
     * This requests the current page with the stored token and version, and rebuilds the list in
     * place so the adapter keeps pointing at the same recomList.
     */
    private void loadDiscussList() {

        Map params = new HashMap();
        params.put("token", SPUtils.getInstance().getString("TOKEN"));
        params.put("api_origin", "2");
        params.put("page", page+"");
        params.put("version", SPUtils.getInstance().getString("VERSION"));

        Api.getApiService().getMyJoinTopic(params).enqueue(new RequestCallBack<List<TopicBean>>(false,activity,refreshLayout) {
            @Override
            public void onResponse() {
                // A null data leaves the list and the blank view as they were.
                if (data != null) {
                    // Page 1 clears the old rows first. The blank view is shown when page 1 is
                    // empty and hidden when it has rows.
                    if (page == 1) {
                        recomList.clear();
                        if (rlBlank != null && data.size() == 0) {
                            rlBlank.setVisibility(View.VISIBLE);
                        }else if (rlBlank != null) {
                            rlBlank.setVisibility(View.GONE);
                        }
                    }
                    // Every non-null page is appended; on page 1 that means after the clear above,
                    // so the list then holds exactly the first page.
                    recomList.addAll(data);
                    mAdpater.refresh(recomList);
                } 
            }
        });

    }

}
