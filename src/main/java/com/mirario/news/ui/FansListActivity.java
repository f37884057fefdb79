/*
 * Shows a paged, pull-to-refresh list of media accounts for the media id passed in the intent. It
 * loads the fans list when the FORMTYPE extra is "1" and the follow list otherwise. initView reads
 * the extras and wires the SmartRefreshLayout listener, the adapter and row clicks. It then calls
 * autoRefresh, so the first page arrives through onRefresh. getDataList fills recomList, which the
 * adapter shares: page 1 replaces the list and later pages append to it. follow sends a request
 * for one row and flips that row's local follow flag on success.
 */
package com.mirario.news.ui;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.mirario.news.api.ApiService;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.entity.FollowBean;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.util.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 粉丝 / 关注列表页面
 */
public class FansListActivity extends BaseActivity{

    /**
     * These public view fields are assigned by FansListActivity_ViewBinding and set back to null
     * in its unbind, so they are only usable between binding and unbinding.
     */
    @BindView(R.id.rl_back)
    public RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.fans_recycler)
    public RecyclerView fansRecycler;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_blank)
    public RelativeLayout rlBlank;


    /**
     * Both come from intent extras in initView: formType selects the fans or follow endpoint and
     * the title, and mediaId is sent as "mediaid" with every list request.
     */
    private String formType;
    private String mediaId;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fans_list;
    }

    /**
     * Bound to the back row by the generated binding, which routes clicks here through a
     * debouncing listener.
     */
    @OnClick(R.id.rl_back)
    public void fansClick(View view){
        App.getInstance().finishCurrentActivity();
    }

    private BaseRecyclerAdapter<FollowBean> mAdpater;

    @Override
    public void initView() {
        // Either extra may be absent, leaving null. A null formType falls through to the
        // follow-list branch everywhere it is tested.
        mediaId=getIntent().getStringExtra("MEDIAID");
        formType=getIntent().getStringExtra("FORMTYPE");

        //顶部的刷新样式
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        //底部的加载样式
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);

        // The same "1" test is repeated in the row binder and in getDataList, so the title, button
        // labels and endpoint always agree.
        if("1".equals(formType)){
            tvTitle.setText("粉丝");
        }else{
            tvTitle.setText("关注");
        }

        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The request is built from loadedPage, the last page that returned data, not from
                // page. Example: if loadedPage is 2 and a request for page 3 comes back with null
                // data, loadedPage stays 2, so the next load-more asks for page 3 again.
                page=loadedPage+1;
                getDataList();
            }
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page=1;
                // Load-more is turned off after an empty page arrives, so a refresh has to turn it
                // back on before paging can resume.
                refreshLayout.setEnableLoadmore(true);
                getDataList();
            }
        });

        fansRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        DividerItemDecoration divider = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        divider.setDrawable(new ColorDrawable(ContextCompat.getColor(mContext,R.color.dqg_line)));
        //添加Android自带的分割线
        fansRecycler.addItemDecoration(divider);
        fansRecycler.setItemAnimator(new DefaultItemAnimator());
        // The adapter is given recomList itself, and getDataList changes that list in place.
        // recomList's field initializer runs at construction, so the list is non-null here even
        // though it is declared further down.
        fansRecycler.setAdapter(mAdpater=new BaseRecyclerAdapter<FollowBean>(recomList,R.layout.layout_fans_item) {
            @Override
            public void convert(SmartViewHolder holder, @SuppressLint("RecyclerView") final FollowBean item,final int position) {
                holder.text(R.id.tv_name,item.getMedia_name());
                holder.setImageUrl(R.id.circle_head,FansListActivity.this,item.getMedia_img());
                if(TextUtils.isEmpty(item.getM_details())){
                    holder.text(R.id.tv_introduce,"暂无简介");
                }else{
                    holder.text(R.id.tv_introduce,item.getM_details());
                }


                // There are four label and background combinations, chosen by list type and the
                // row's myfollow flag. When the row is followed (flag 1), the button uses the
                // text_title colour and the unfocus background. Otherwise it uses white text on
                // the focus background.
                if("1".equals(formType)){
                    //粉丝
                    if(item.getMyfollow()==1){
                        //关注了
                        holder.text(R.id.tv_attention,"互相关注");
                        holder.textColorId(R.id.tv_attention, R.color.text_title);
                        holder.setTextBack(R.id.tv_attention,R.drawable.attention_unfocus);
                    }else{
                        //没有关注
                        holder.text(R.id.tv_attention,"回关");
                        holder.textColorId(R.id.tv_attention, R.color.app_white);
                        holder.setTextBack(R.id.tv_attention,R.drawable.attention_focus);
                    }
                }else{
                    if(item.getMyfollow()==1){
                        //关注了
                        holder.text(R.id.tv_attention,"已关注");
                        holder.textColorId(R.id.tv_attention, R.color.text_title);
                        holder.setTextBack(R.id.tv_attention,R.drawable.attention_unfocus);
                    }else{
                        //没有关注
                        holder.text(R.id.tv_attention,"关注");
                        holder.textColorId(R.id.tv_attention, R.color.app_white);
                        holder.setTextBack(R.id.tv_attention,R.drawable.attention_focus);
                    }
                }
                TextView tv_attention=holder.itemView.findViewById(R.id.tv_attention);
                // A new listener replaces the previous one each time a recycled row is bound. It
                // captures this item's follow flag and this bind's position.
                tv_attention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        follow(item.getMyfollow(),position);
                    }
                });
            }
        });

        mAdpater.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes recomList directly, and that entry's id is passed on as
                // the MEDIAID extra.
                Router.newIntent(FansListActivity.this)
                        .putString("MEDIAID",recomList.get(position).getId())
                        .to(HomePageAvtivity.class)
                        .launch();
            }
        });

        // Starts the refresh animation and triggers onRefresh, which loads page 1. No other
        // initial fetch is made.
        refreshLayout.autoRefresh();
    }
    /**
     * page is the page being requested. loadedPage is the last page whose response had non-null
     * data.
     */
    private int page=1;
    private int loadedPage=1;
    private List<FollowBean> recomList=new ArrayList<>();

    /**
     * 关注或者取消关注
     * @param followStatus 当前的关注状态，1 表示已关注
     * @param position 列表中的位置
     */
    private void follow(final int followStatus, final int position) {
        // The request names only the media id and carries no follow state. The toggle direction is
        // applied locally from followStatus once the call succeeds.
        Map<String,String> map=new HashMap<>();
        map.put("api_origin","2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("mediaid",recomList.get(position).getId());

        Api.getApiService().follow(map).enqueue(new RequestCallBack(true,FansListActivity.this) {
            @Override
            public void onResponse() {
                // followStatus is the value captured when the row was bound. Example: a row bound
                // with flag 1 is set to 0 on success.
                if(followStatus==1) {
                    //关注了，需要取消关注
                    recomList.get(position).setMyfollow(0);
                }else{
                    //没有关注，需要加入到关注
                    recomList.get(position).setMyfollow(1);
                }
                // Rebinding only this row updates its button label and style without redrawing the
                // rest of the list.
                mAdpater.notifyItemChanged(position);
            }
        });
    }

    private void  getDataList(){
        Map<String,String> map=new HashMap<>();
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("api_origin","2");
        map.put("mediaid",mediaId);
        map.put("page",page+"");

        // A formType of "1" selects getMediaFansList, and every other value, including null,
        // selects getMyFollowList. Both take the same parameter map.
        ApiService api=Api.getApiService();
        //1 为粉丝列表，否则为关注列表
        ("1".equals(formType) ? api.getMediaFansList(map) : api.getMyFollowList(map))
                .enqueue(new RequestCallBack<List<FollowBean>>(false,FansListActivity.this,refreshLayout) {
            @Override
            public void onResponse() {
                // A null result changes nothing, including loadedPage, so the same page is
                // requested again on the next load-more.
                if(data!=null){
                    loadedPage=page;
                    // For page 1 the shared list is cleared and refilled, and the blank view is
                    // shown only when the first page is empty.
                    if(page==1){
                        //下拉刷新数据 需要清空原有的数据
                        recomList.clear();
                        if(data.size()>0){
                            rlBlank.setVisibility(View.GONE);
                        }else{
                            rlBlank.setVisibility(View.VISIBLE);
                        }
                        recomList.addAll(data);
                        mAdpater.refresh(recomList);
                    }else{
                        //上拉加载更多数据
                        if(data.size()>0){
                            recomList.addAll(data);
                            mAdpater.loadmore(data);
                        }
                    }

                    // An empty page on any request, refresh included, disables load-more until the
                    // next onRefresh turns it back on.
                    if(data.size()==0){
                        //没有加载到数据
                        refreshLayout.setEnableLoadmore(false);
                    }
                }
            }
        });
    }
}
