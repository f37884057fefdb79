/*
 * Shows the signed-in user's own released videos in a pull-to-refresh list, fetching them page by
 * page from the release-list API with ltype "3". getList builds the request from the token and
 * version stored in SPUtils, fills the shared mList and hands it to the adapter that initView
 * builds over that same list. convertItem draws each row according to its review status string
 * ("0" pending, "1" excellent pass, "2" rejected, "3" normal pass) and wires the row's delete,
 * edit, comment, like, share and image taps. praise and deleteItem change one entry on the server
 * and then redraw that row or reload the list. The first load comes from autoRefresh when the
 * fragment is first visible, and onDestroyView releases the ButterKnife bindings.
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
import android.widget.FrameLayout;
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
import com.mirario.news.ui.EditVideoActivity;
import com.mirario.news.ui.PortraitActivity;
import com.mirario.news.ui.VideoPlayActivity;
import com.mirario.news.util.MyUtils;
import com.mirario.news.util.SPUtils;
import com.mirario.news.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的作品---视频
 */
public class MyVideoFragment extends BaseFragment {

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, which nulls the
     * four bound view fields.
     */
    public Unbinder unbinder;
    @BindView(R.id.video_recycler)
    public RecyclerView videoRecycler;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_blank)
    public RelativeLayout rlBlank;
    @BindView(R.id.rl_root)
    public RelativeLayout rlRoot;

    /**
     * A 1-based page number sent as "page". Refresh and delete reset it to 1 and load-more
     * increments it, always before calling getList, because getList reads it when it builds the
     * request.
     */
    private int page = 1;//当前页数
    /**
     * The adapter is constructed over this list, and the click handlers index into it by adapter
     * position, so it must stay in the same order as the rows on screen.
     */
    private List<RecommendListBean> mList = new ArrayList<>();
    private BaseRecyclerAdapter<RecommendListBean> mvideoAdpater;

    /**
     * The loadMore flag and refreshLayout go to RequestCallBack, which handles them itself. In
     * onResponse, page 1 clears mList before adding, so a refresh replaces the rows, while any
     * later page appends: page 2 with 5 items adds them after page 1's items. An empty page shows
     * rlBlank.
     */
    private void getList(final boolean loadMore){
        Map<String,String> map = new HashMap<>();
        map.put("api_origin","2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        map.put("ltype", "3");
        map.put("page", page+"");
        Api.getApiService().getMyReleaseList(map).enqueue(new RequestCallBack<List<RecommendListBean>>(loadMore,activity,refreshLayout) {
            @Override
            public void onResponse() {
                // A null result returns before the list is cleared, so the rows and the blank view
                // keep their previous state.
                if(data == null) return;
                if(page == 1){
                    mList.clear();
                }
                if(data.size()>0){
                    rlBlank.setVisibility(View.GONE);
                    //设置recyclerview数据
                    mList.addAll(data);
                }else{
                    rlBlank.setVisibility(View.VISIBLE);
                }
                // Pushes the rebuilt list to the adapter so the rows match mList.
                mvideoAdpater.refresh(mList);
            }
        });
    }

    //点赞
    private void praise(final int position) {
        // Sends a like request with rtype "3" and the row's id. The response toggles ispraise
        // locally and moves the praise count by one, for example ispraise 0 with count "4" becomes
        // ispraise 1 with "5". The count is stored as a string, so Integer.parseInt throws
        // NumberFormatException if it is not numeric.
        Map<String,String> map = new HashMap<>();
        //通用参数
        map.put("api_origin","2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        map.put("rtype", "3");
        map.put("iid", mList.get(position).getId());
        Api.getApiService().setLike(map).enqueue(new RequestCallBack(false,activity) {
            @Override
            public void onResponse() {
                // The server's message is shown as a toast only when it is non-empty.
                if(!TextUtils.isEmpty(result.msg)) ToastUtil.shortShow(result.msg);
                if(mList.get(position).getIspraise()==1){
                    mList.get(position).setIspraise(0);
                    mList.get(position).setPraise_count(Integer.parseInt(mList.get(position).getPraise_count())-1+"");
                }else{
                    mList.get(position).setIspraise(1);
                    mList.get(position).setPraise_count(Integer.parseInt(mList.get(position).getPraise_count())+1+"");
                }
                // Re-runs convertItem for this row only, so the icon, colour and count show the
                // new state.
                mvideoAdpater.notifyItemChanged(position);
            }
        });
    }

    //删除视频
    private void deleteItem(String sid){
        // Posts a delete for the given video id with ltype "3", and sends no version, unlike the
        // other two requests. On response it reloads from page 1 so the removed entry disappears.
        Map<String,String> map = new HashMap<>();
        //通用参数
        map.put("api_origin","2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("ltype", "3");
        map.put("sid", sid);//视频的id
        Api.getApiService().deleteList(map).enqueue(new RequestCallBack() {
            @Override
            public void onResponse() {
                // Must be set before getList, which reads page for the request and clears mList
                // only when page is 1.
                page = 1;
                getList(true);//刷新列表
            }
        });
    }

    @Override
    public int getLayoutId() {
        // The layout must contain the four ids looked up by MyVideoFragment_ViewBinding.
        return R.layout.fragment_video;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields through MyVideoFragment_ViewBinding. Those fields are null
        // until this runs.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        // With load-more off, a pull-up does not trigger onLoadmore, so only pull-down refresh
        // loads data.
        refreshLayout.setEnableLoadmore(false);//是否启用上拉加载功能
        refreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced first so the request asks for the next page and the result
                // is appended.
                page++;
                getList(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes the response replace the whole list.
                page = 1;
                getList(false);
            }
        });
        videoRecycler.setLayoutManager(new LinearLayoutManager(context));
        videoRecycler.setItemAnimator(new DefaultItemAnimator());
        // The adapter is stored in mvideoAdpater as it is created, so getList and praise can
        // refresh it later.
        videoRecycler.setAdapter(mvideoAdpater = new BaseRecyclerAdapter<RecommendListBean>(mList, R.layout.layout_mycreation_iitem) {
            @Override
            public void convertItem(SmartViewHolder holder, @SuppressLint("RecyclerView") RecommendListBean bean, int position) {
                holder.text(R.id.tv_title, bean.getTitle());
                holder.setVisible(R.id.iv_play, true);
                holder.setLongImageUrl(R.id.iv_image, getActivity(), bean.getImageurl());
                holder.text(R.id.tv_publish_time, bean.getPublish());
                TextView tv_delete = holder.itemView.findViewById(R.id.tv_delete);
                TextView tv_edit = holder.itemView.findViewById(R.id.tv_edit);
                LinearLayout ll_comment = holder.itemView.findViewById(R.id.ll_comment);
                LinearLayout ll_dianzan = holder.itemView.findViewById(R.id.ll_dianzan);
                LinearLayout ll_share = holder.itemView.findViewById(R.id.ll_share);
                FrameLayout rl_photo = holder.itemView.findViewById(R.id.rl_photo);
                if("0".equals(bean.getIscheck())){//待审核
                    holder.text(R.id.tv_status, "待审核");
                    holder.setVisible(R.id.tv_delete, true);//待审核的可以删除
                    holder.setVisible(R.id.tv_reason, false);//待审核不能显示:原因
                    holder.setVisible(R.id.tv_edit, false);//待审核不能编辑
                    holder.setVisible(R.id.ll_bottom, false);//分享，点赞等
                }else if("1".equals(bean.getIscheck())){//优秀通过
                    holder.text(R.id.tv_status, "优秀通过");
                    holder.setVisible(R.id.ll_bottom, true);//分享，点赞等
                    holder.setVisible(R.id.tv_reason, false);//优秀通过，不能显示:原因
                    holder.setVisible(R.id.tv_edit, true);//已通过的可以编辑
                    holder.setVisible(R.id.tv_delete, false);//已通过的不能删除
                    // A zero count shows empty text rather than "0". The same rule applies to the
                    // reply count below.
                    if("0".equals(bean.getPraise_count())){
                        holder.text(R.id.tv_dianzan, "");
                    }else{
                        holder.text(R.id.tv_dianzan, bean.getPraise_count()+"");
                    }
                    if("0".equals(bean.getReply_count())){
                        holder.text(R.id.tv_comment, "");
                    }else{
                        holder.text(R.id.tv_comment, bean.getReply_count()+"");
                    }
                    // 0 means not liked: grey-style icon and text_title colour. Any other value
                    // shows the liked icon in theme_color.
                    if(bean.getIspraise()==0){//点赞状态，0.未点赞 1.已点赞
                        holder.image(R.id.iv_dianzan,R.mipmap.unzan);
                        holder.textColorRes(R.id.tv_dianzan,R.color.text_title,MyVideoFragment.this.activity);
                    }else{
                        holder.image(R.id.iv_dianzan,R.mipmap.zan);
                        holder.textColorRes(R.id.tv_dianzan,R.color.theme_color,MyVideoFragment.this.activity);
                    }
                }else if("2".equals(bean.getIscheck())){//未通过审核
                    holder.text(R.id.tv_status, "未通过审核");
                    holder.setVisible(R.id.ll_bottom, false);//分享，点赞等
                    holder.setVisible(R.id.tv_reason, true);//未通过审核，可以显示:原因
                    holder.setVisible(R.id.tv_edit, true);//未通过审核的可以编辑
                    holder.setVisible(R.id.tv_delete, true);//未通过审核的可以删除
                    // The rejection reason comes from getUninfo and is only visible in this
                    // status.
                    holder.text(R.id.tv_reason, bean.getUninfo());
                }else if("3".equals(bean.getIscheck())){//普通通过
                    holder.text(R.id.tv_status, "普通通过");
                    holder.setVisible(R.id.ll_bottom, true);//分享，点赞等
                    holder.setVisible(R.id.tv_reason, false);//普通通过，不能显示:原因
                    holder.setVisible(R.id.tv_edit, true);//已通过的可以编辑
                    holder.setVisible(R.id.tv_delete, false);//已通过的不能删除
                    if("0".equals(bean.getPraise_count())){
                        holder.text(R.id.tv_dianzan, "");
                    }else{
                        holder.text(R.id.tv_dianzan, bean.getPraise_count()+"");
                    }
                    if("0".equals(bean.getReply_count())){
                        holder.text(R.id.tv_comment, "");
                    }else{
                        holder.text(R.id.tv_comment, bean.getReply_count()+"");
                    }
                    if(bean.getIspraise()==0){//点赞状态，0.未点赞 1.已点赞
                        holder.image(R.id.iv_dianzan,R.mipmap.unzan);
                        holder.textColorRes(R.id.tv_dianzan,R.color.text_title,MyVideoFragment.this.activity);
                    }else{
                        holder.image(R.id.iv_dianzan,R.mipmap.zan);
                        holder.textColorRes(R.id.tv_dianzan,R.color.theme_color,MyVideoFragment.this.activity);
                    }
                }
                // The listener is set on every row, but the button is visible only for statuses
                // "0" and "2". Only confirm deletes, using this bean's id, and cancel does
                // nothing.
                tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyUtils.setDialogListener(getActivity(), rlRoot, "提示", "确定", "确认要删除吗？", new MyUtils.DialogButtonListener() {
                            @Override
                            public void confirm() {
                                deleteItem(bean.getId());
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                    }
                });
                tv_edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The whole bean is passed as the serializable "BEAN" extra, with no
                        // STATUS extra.
                        Router.newIntent(getActivity()).putSerializable("BEAN", mList.get(position)).to(EditVideoActivity.class).launch();
                    }
                });
                ll_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // FORMTYPE "1" and the video id open the play screen.
                        Router.newIntent(getActivity()).putString("FORMTYPE", "1").putString("ID", bean.getId()).to(VideoPlayActivity.class).launch();
                    }
                });
                ll_dianzan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the position captured when the row was bound.
                        praise(position);//点赞
                    }
                });
                // Passes the bean's share title, URL, image, details and id, plus "2", to
                // MyUtils.showShare, anchored on rlRoot.
                ll_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //分享
                        MyUtils.showShare(getActivity(), rlRoot,  bean.getShare_title(), bean.getShare_url(), bean.getShare_imgurl(), bean.getShare_details(), bean.getId(), "2");
                    }
                });
                // Pending rows open the editor with STATUS "1", and rejected rows open it without
                // STATUS. Passed rows open a player.
                rl_photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击图片进入编辑页面或者播放页面
                        if("0".equals(mList.get(position).getIscheck())){
                            Router.newIntent(getActivity()).putString("STATUS", "1").putSerializable("BEAN", mList.get(position)).to(EditVideoActivity.class).launch();
                        }else if("2".equals(mList.get(position).getIscheck())){
                            Router.newIntent(getActivity()).putSerializable("BEAN", mList.get(position)).to(EditVideoActivity.class).launch();
                        }else if("1".equals(mList.get(position).getIscheck()) || "3".equals(mList.get(position).getIscheck())){
                            // For status "1" and "3", getAlivod() must be non-null. Video style "2" opens
                            // the portrait player and any other style opens VideoPlayActivity.
                            if("2".equals(bean.getAlivod().getVideo_style())){
                                // The portrait player gets VIDEOFORM 2, the product id, the cover
                                // image and the Alivod video id.
                                Router.newIntent(MyVideoFragment.this.activity).putInt("VIDEOFORM", 2).putString("PRODUCTID",bean.getId()).putString("COVER", mList.get(position).getImageurl()).putString("ALIVOID",bean.getAlivod_vid()).to(PortraitActivity.class).launch();
                            }else{
                                Router.newIntent(getActivity()).putString("ID", mList.get(position).getId()).to(VideoPlayActivity.class).launch();
                            }
                        }
                    }
                });

            }
        });
        // The routing matches the photo tap except that it has no portrait branch, so status "1"
        // always opens VideoPlayActivity.
        mvideoAdpater.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Rows whose status is not "0" to "3" ignore the click.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //待审核跳转编辑页面，通过审核跳转详情
                if("0".equals(mList.get(position).getIscheck())){
                    Router.newIntent(getActivity()).putString("STATUS", "1").putSerializable("BEAN", mList.get(position)).to(EditVideoActivity.class).launch();
                }else if("2".equals(mList.get(position).getIscheck())){
                    Router.newIntent(getActivity()).putSerializable("BEAN", mList.get(position)).to(EditVideoActivity.class).launch();
                }else if("1".equals(mList.get(position).getIscheck()) || "3".equals(mList.get(position).getIscheck())){
                    Router.newIntent(getActivity()).putString("ID", mList.get(position).getId()).to(VideoPlayActivity.class).launch();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the four view fields. A second unbind throws IllegalStateException from the
        // binding class.
        unbinder.unbind();
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // autoRefresh fires the onRefresh listener above, so the first load runs with page reset
        // to 1.
        refreshLayout.autoRefresh();
    }

    /**
     * Reloads with the current page and loadMore false, without resetting page. When page is 1 the
     * list is replaced, otherwise the result is appended.
     */
    public void refreData(){
        getList(false);
    }

}
