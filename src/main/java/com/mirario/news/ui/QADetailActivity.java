/*
 * Shows a question-and-answer detail page: the question body rendered as HTML in a WebView, its
 * replies in a paged RecyclerView, and related questions below. initViews reads the question id
 * from the intent, wires the scroll listener and WebView, and calls getQADetail. The response
 * fills shared state (title, imageArr, isFavor, shareBean, advTop, mList, recomList), and the
 * WebView's onPageFinished then reveals the scroll view, shows the top advert and dismisses the
 * loading dialog. Load-more raises page and requests again, and picking a related question that
 * has no reply resets the list and reloads this screen in place. Follow, praise and collect flip
 * local flags only after the server answers, while enterTime and recordRedTime measure and post
 * how long the question was viewed.
 */
package com.mirario.news.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.umeng.analytics.MobclickAgent;
import com.mirario.mylibary.router.Router;
import com.mirario.news.R;
import com.mirario.news.adapter.BaseRecyclerAdapter;
import com.mirario.news.adapter.HomeWendaAdapter;
import com.mirario.news.adapter.SmartViewHolder;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.entity.AdvBean;
import com.mirario.news.entity.CommentBean;
import com.mirario.news.entity.DataDetailBean;
import com.mirario.news.entity.RecommendListBean;
import com.mirario.news.entity.ShareBean;
import com.mirario.news.event.AdapterItemClickListener;
import com.mirario.news.event.WendaEvent;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.util.MyUtils;
import com.mirario.news.util.SPUtils;
import com.mirario.news.util.ToastUtil;
import com.mirario.news.widget.LoadingDialog;
import com.mirario.news.widget.MyScrollViewScroll;
import com.mirario.news.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * Function : 问答详情页
 */

public class QADetailActivity extends BaseActivity{

    /**
     * Views injected by ButterKnife from activity_qadetail; each BindView id must exist in that
     * layout or binding fails.
     */
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.scroll_view)
    public MyScrollViewScroll scrollView;
    @BindView(R.id.iv_title)
    public ImageView ivTitle;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_write)
    public TextView tvWrite;
    @BindView(R.id.tv_qa_text)
    public TextView tvQAText;
    @BindView(R.id.tv_ask_num)
    public TextView tvAskNum;
    @BindView(R.id.webview)
    public WebView webview;
    @BindView(R.id.recycler_ask)
    public RecyclerView recyclerAsk;
    @BindView(R.id.iv_adv_top)
    public ImageView ivAdvTop;
    @BindView(R.id.ll_recommend)
    public LinearLayout llRecommend;
    @BindView(R.id.recycler_recommend)
    public RecyclerView recyclerRecommend;
    @BindView(R.id.rl_root)
    public RelativeLayout rlRoot;
    @BindView(R.id.rl_back)
    public RelativeLayout rlBack;
    @BindView(R.id.iv_dianzan)
    public ImageView ivDianzan;
    @BindView(R.id.iv_collect)
    public ImageView ivCollect;
    @BindView(R.id.iv_message)
    public ImageView ivMessage;
    @BindView(R.id.rl_write)
    public RelativeLayout rlWrite;
    @BindView(R.id.tv_release)
    public TextView tvRelease;
    /**
     * A second collect icon that is always set to the same image as ivCollect whenever isFavor is
     * loaded or toggled.
     */
    @BindView(R.id.collect)
    public ImageView collect;

    /**
     * Image URLs extracted from the question HTML by MyUtils.getImgs; openImage uses it to find
     * the tapped image's index, and it stays null until the first detail response.
     */
    private String[]imageArr;
    private LoadingDialog dialog;
    /**
     * 1-based page of replies sent to the server; load-more increments it and switching to a
     * related question resets it to 1.
     */
    private int page = 1;
    /**
     * Replies accumulated across all loaded pages; mAdpater renders this same list, and focus,
     * praise and the click handlers index it by adapter position, so the two must stay in step.
     */
    private List<CommentBean> mList = new ArrayList<>();
    private String title;
    private int isFavor;
    /**
     * Id of the question on screen, first taken from the "QAID" intent extra and replaced when a
     * related question is opened in place; it is sent with the detail, collect, share, write and
     * stay-time requests.
     */
    private String wendaId;
    private List<RecommendListBean>recomList = new ArrayList<>();
    /**
     * Cleared on the first window focus gain in onWindowFocusChanged.
     */
    private boolean isFirst = true;
    private Handler handler = new Handler();
    /**
     * Advert from the most recent detail response that carried one; onPageFinished shows its image
     * and the top advert tap passes it to goToAdv.
     */
    private AdvBean advTop;
    private BaseRecyclerAdapter<CommentBean> mAdpater;
    /**
     * Height of tvQAText measured after the first layout pass; the scroll listener adds it to the
     * threshold for swapping the title.
     */
    private int mediaHight;
    private ShareBean shareBean;
    /**
     * Start, in milliseconds, of the current viewing interval; set in onResume and when a related
     * question is opened.
     */
    private long enterTime;
    private HomeWendaAdapter adapter;
    /**
     * Makes onPause post the stay time only the first time it runs for this activity instance.
     */
    private boolean isRecord = true;

    //请求问答详情
    private void getQADetail(boolean isShowing) {
        // Form parameters for the detail request; page is sent as a decimal string, so page 2 goes
        // out as "2".
        Map<String,String> map = new HashMap<>();
        map.put("api_origin","2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        map.put("wenda_id",wendaId);
        map.put("page",page+"");
        // The callback base class exposes the parsed body as data; onResponse reads it on
        // completion and onFailure or onErrorMessage run on failure.
        Api.getApiService().getQADetails(map).enqueue(new RequestCallBack<DataDetailBean>(isShowing,this,refreshLayout,"qadetail") {
            @Override
            public void onResponse() {
                // With no data nothing on screen is changed.
                if (data!=null){
                    shareBean = data.getShare();
                    title = data.getDetails().getTitle();
                    tvQAText.setText(data.getDetails().getTitle());
                    tvTitle.setText(data.getDetails().getTitle());
                    // Images are pulled from the raw details HTML so that a tapped img src can
                    // later be matched to its position in this array.
                    imageArr = MyUtils.getImgs(data.getDetails().getDetails());
                    // Wraps the HTML fragment in a minimal page whose viewport meta fits the width
                    // to the device and disables zoom.
                    String html = "<html><header><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\"><style type=\"text/css\"> </style></header><body>"
                            +data.getDetails().getDetails()+"</body></html>";
                    // Each response, including load-more pages, reloads the question HTML, and
                    // every finished load triggers onPageFinished in setWebView.
                    webview.loadDataWithBaseURL(null,html, "text/html", "utf-8", null);
                    // Related questions are replaced rather than appended, so each page shows only
                    // the latest related list.
                    if (data.getRelate()!=null){
                        recomList.clear();
                        recomList.addAll(data.getRelate());
                        adapter.notifyDataSetChanged();
                    }
                    // Stored so that collect() knows which way to toggle; 1 means collected and
                    // any other value shows the plain icon.
                    isFavor = data.getData().getIsfavor();
                    if (data.getData().getIsfavor()==1){
                        ivCollect.setImageResource(R.mipmap.clooected);
                        collect.setImageResource(R.mipmap.clooected);
                    }else {
                        ivCollect.setImageResource(R.mipmap.collect);
                        collect.setImageResource(R.mipmap.collect);
                    }
                    tvAskNum.setText(data.getDetails().getCount_posts()+"回答");
                    // advTop is only overwritten when the response carries an advert, so a
                    // response without one keeps the previous advert.
                    if (data.getAdvert_detail()!=null){
                        advTop = data.getAdvert_detail();
                    }
                    // A non-empty page is appended to mList and the adapter is refreshed; an empty
                    // page means no more replies, so the recommendation block is shown and
                    // load-more is turned off. For example, page 3 returning zero replies reveals
                    // llRecommend. A null reply list changes neither.
                    if (data.getReplys()!=null){
                        if (data.getReplys().size()>0){
                            mList.addAll(data.getReplys());
                            mAdpater.refresh(mList);
                        }else {
                            llRecommend.setVisibility(View.VISIBLE);
                            refreshLayout.setEnableLoadmore(false);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Failures dismiss the loading dialog here, because onPageFinished, the usual
                // dismisser, never runs without a response.
                super.onFailure(call, t);
                dismissDialog();
            }

            @Override
            public void onErrorMessage(String msg) {
                super.onErrorMessage(msg);
                dismissDialog();
            }
        });
    }

    //关注
    private void focus( final int position){
        // Follows or unfollows the media account behind the reply at position; after success the
        // local flag flips 0 to 1 or 1 to 0 and only that row is rebound.
        Map<String,String>map = new HashMap<>();
        map.put("api_origin","2");
        map.put("token",SPUtils.getInstance().getString("TOKEN"));
        map.put("mediaid",mList.get(position).getMedia_id());
        Api.getApiService().follow(map)
                .enqueue(new RequestCallBack(true,this) {
            @Override
            public void onResponse() {
                ToastUtil.shortShow(result.msg);
                if (mList.get(position).getIs_user_media_follow()==0){
                    mList.get(position).setIs_user_media_follow(1);
                }else {
                    mList.get(position).setIs_user_media_follow(0);
                }
                mAdpater.notifyItemChanged(position);
            }
        });
    }

    //点赞回复
    private void praise(final int position){
        // Praises or unpraises the reply at position; the flag and the count change only after the
        // server answers.
        Map<String,String> map = new HashMap<>();
        map.put("api_origin","2");
        map.put("token",SPUtils.getInstance().getString("TOKEN"));
        map.put("version",SPUtils.getInstance().getString("VERSION"));
        map.put("reply_id",mList.get(position).getId());
        map.put("type","2");
        Api.getApiService().forumReplyPraise(map).enqueue(new RequestCallBack(false,this) {

            @Override
            public void onResponse() {
                if (!TextUtils.isEmpty(result.msg)){
                    ToastUtil.shortShow(result.msg);
                }
                // The count is kept as a string and adjusted by one, e.g. "5" with is_user_praise
                // 0 becomes "6" with is_user_praise 1; Integer.parseInt throws
                // NumberFormatException if the count is not a plain integer.
                if (mList.get(position).getIs_user_praise() ==1){
                    mList.get(position).setIs_user_praise(0);
                    mList.get(position).setPraise_count((Integer.parseInt(mList.get(position).getPraise_count())-1)+"");
                }else {
                    mList.get(position).setIs_user_praise(1);
                    mList.get(position).setPraise_count((Integer.parseInt(mList.get(position).getPraise_count())+1)+"");
                }
                mAdpater.notifyItemChanged(position);
            }
        });
    }

    //记录用户停留时间
    private void recordRedTime() {
        // 阅读时间间隔
        long time = (System.currentTimeMillis() - enterTime) / 1000;
        Log.i("NEWSLOG停留时长",time+"");
        // Stay time is whole seconds since enterTime, since integer division truncates: 95,400 ms
        // becomes 95. It is posted for the current wendaId.
        Map map = new HashMap();
        map.put("api_origin", "2");
        map.put("content_type", "8");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("content_id", wendaId);
        map.put("stay_time", time + "");
        // The server's answer to the stay-time post is ignored.
        Api.getApiService().postStayTime(map).enqueue(new RequestCallBack() {
            @Override
            public void onResponse() {
            }
        });
    }

    /**
     * Delegates to MyUtils.goToAdv with this activity as context.
     */
    private void goToAdv(AdvBean advBean){
        MyUtils.goToAdv(advBean,this);
    }

    /**
     * Creates the dialog lazily on first use, makes it non-cancelable and shows it only if it is
     * not already showing.
     */
    private void showDialog() {
        if (dialog == null) {
            dialog = new LoadingDialog(this);
        }
        dialog.setCancelable(false);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Dismisses only when the dialog exists and is showing, so the several failure and finish
     * paths can all call it in any order.
     */
    private void dismissDialog(){
        if (dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_qadetail;
    }

    /**
     * getQADetail only enqueues the request; its callback runs after initViews returns, by which
     * time mAdpater and adapter below have been created.
     */
    @Override
    public void initViews() {
        ivTitle.setVisibility(View.VISIBLE);
        wendaId = getIntent().getStringExtra("QAID");
        // Posting defers the measurement until after layout, when tvQAText has a real measured
        // height.
        tvQAText.post(new Runnable() {
            @Override
            public void run() {
                mediaHight = tvQAText.getMeasuredHeight();
            }
        });
        initScrollListtener();
        setWebView(webview);
        // The content stays hidden behind the loading dialog until the WebView finishes or fails.
        scrollView.setVisibility(View.INVISIBLE);
        showDialog();
        getQADetail(false);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));//下拉头部
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));//底部上拉控件
        refreshLayout.setEnableRefresh(false);//下拉
        refreshLayout.setEnableLoadmore(true);//加载更多
        refreshLayout.setEnableScrollContentWhenLoaded(true);//加载数据时内容可以滚动
        refreshLayout.setFooterHeight(1);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The next page is requested and its replies are appended to mList in onResponse.
                page++;
                getQADetail(false);
            }
        });
        tvQAText.setFocusableInTouchMode(true);
        tvQAText.requestFocus();

        recyclerAsk.setLayoutManager(new LinearLayoutManager(mContext));
        // With no item animator, notifyItemChanged after a praise or follow rebinds the row
        // without a change animation.
        recyclerAsk.setItemAnimator(null);
        recyclerAsk.setFocusableInTouchMode(false);
        recyclerAsk.setHasFixedSize(true);
        // Nested scrolling is off so the reply list scrolls with the outer scroll view instead of
        // on its own.
        recyclerAsk.setNestedScrollingEnabled(false);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext,DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(mContext,R.drawable.divider_bold));
        recyclerAsk.addItemDecoration(itemDecoration);
        // Binds one reply row: author name and avatar, an image grid, follow state, either full
        // HTML or a text summary, counts, praise state and click handlers for share, comment,
        // praise and follow.
        mAdpater = new BaseRecyclerAdapter<CommentBean>(mList,R.layout.layout_ask_detail_item) {
            @Override
            public void onBindViewHolder(SmartViewHolder holder,@SuppressLint("RecyclerView") final CommentBean comment,final int i) {
                //设置用户名称
                holder.text(R.id.tv_name,comment.getMedia_name());
                //设置头像
                holder.setImageUrl(R.id.iv_head,QADetailActivity.this,comment.getMedia_img());
                RecyclerView recycler = holder.itemView.findViewById(R.id.recycler);
                LinearLayout llShare = holder.itemView.findViewById(R.id.ll_share);
                LinearLayout llComment = holder.itemView.findViewById(R.id.ll_comment);
                LinearLayout llDianzan = holder.itemView.findViewById(R.id.ll_dianzan);
                TextView tvFocus = holder.itemView.findViewById(R.id.tv_focus);

                // Rows are recycled, so the spacing decoration is added only once; without this
                // check each rebind would stack another decoration.
                if (recycler.getItemDecorationCount() ==0){
                    recycler.addItemDecoration(new SpaceItemDecoration(8));
                }
                //设置图片
                if (comment.getImg_arr()!=null&&comment.getImg_arr().size() ==1){
                    recycler.setLayoutManager(new GridLayoutManager(QADetailActivity.this,2));
                }else {
                    recycler.setLayoutManager(new GridLayoutManager(QADetailActivity.this,3));
                }

                if (comment.getImg_arr()!=null&&comment.getImg_arr().size()>0){
                    // With more than three images only the first three are shown, and the third
                    // cell (p == 2) carries an overlay with the hidden count, e.g. 7 images show
                    // "+4".
                    if (comment.getImg_arr().size()>3){
                        BaseRecyclerAdapter<String> nAdapter = new BaseRecyclerAdapter<String>(comment.getImg_arr().subList(0,3),R.layout.layout_photo_item) {
                            @Override
                            public void onBindViewHolder(SmartViewHolder holder, String itemData, int p) {
                                holder.setImageUrl(R.id.round_iv,QADetailActivity.this,itemData);
                                if (p==2){
                                    holder.setVisible(R.id.rl_cover,true);
                                    holder.text(R.id.tv_photo_num,"+"+(comment.getImg_arr().size()-3));
                                }else {
                                    holder.setVisible(R.id.rl_cover,false);
                                }
                            }
                        };
                        recycler.setAdapter(nAdapter);
                    }else {

                        BaseRecyclerAdapter<String> nAdapter = new BaseRecyclerAdapter<String>(comment.getImg_arr(),R.layout.layout_photo_item) {
                            @Override
                            public void onBindViewHolder(SmartViewHolder holder, String itemData, int p) {
                                holder.setImageUrl(R.id.round_iv,QADetailActivity.this,itemData);
                            }
                        };
                        recycler.setAdapter(nAdapter);
                    }
                }

                if (comment.getIs_user_media_follow()==1){
                    tvFocus.setText("已关注");
                    tvFocus.setBackgroundResource(R.drawable.follow_bc);
                }else {
                    tvFocus.setText("关注");
                    tvFocus.setBackgroundResource(R.drawable.login_shape);
                }

                // The more-answers label appears only on the second row.
                if (i==1){
                    holder.setVisible(R.id.tv_more_ask,true);
                }else {
                    holder.setVisible(R.id.tv_more_ask,false);
                }
                // The first reply is shown as full HTML in its own WebView; every later reply
                // shows its description as text with U+2028 line separators removed and
                // surrounding whitespace trimmed.
                if (i ==0){
                    holder.setVisible(R.id.ll_content,false);
                    holder.setVisible(R.id.reply_web,true);
                    holder.setWebview(R.id.reply_web,comment.getDetails());
                }else {
                    holder.setVisible(R.id.ll_content,true);
                    holder.setVisible(R.id.reply_web,false);
                    holder.htmlText(R.id.tv_content,comment.getDescription().replace("\u2028","").trim());
                }
                // Counts are compared as strings so that a zero count shows as blank text rather
                // than "0".
                if ("0".equals(comment.getReply_count()+"")){
                    holder.text(R.id.tv_comment,"");
                }else {
                    holder.text(R.id.tv_comment,comment.getReply_count()+"");
                }

                if ("0".equals(comment.getPraise_count()+"")){
                    holder.text(R.id.tv_dianzan,"");
                }else {
                    holder.text(R.id.tv_dianzan,comment.getPraise_count()+"");
                }

                // A praised reply gets the filled icon and theme colour; any other value gets the
                // plain icon and title colour.
                if (comment.getIs_user_praise()==1){
                    holder.image(R.id.iv_dianzan,R.mipmap.zan);
                    holder.textColorRes(R.id.tv_dianzan,R.color.theme_color,QADetailActivity.this);
                }else {
                    holder.image(R.id.iv_dianzan,R.mipmap.unzan);
                    holder.textColorRes(R.id.tv_dianzan,R.color.text_title,QADetailActivity.this);
                }

                llShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MyUtils.showShare(QADetailActivity.this,rlRoot,comment.getShare_title(),comment.getShare_url()
                                ,comment.getShare_imgurl(),comment.getShare_details(),comment.getReply_id(),"9");
                    }
                });

                // Opens the reply thread with TYPE "1"; tapping the row elsewhere opens the same
                // screen without TYPE.
                llComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Router.newIntent(QADetailActivity.this)
                                .putString("FORM","2")
                                .putString("TYPE","1")
                                .putString("TITLE",title)
                                .putString("WENDAID",wendaId)
                                .putString("REPLYID",mList.get(i).getId())
                                .to(AskDetailActivity.class).launch();
                    }
                });
                llDianzan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // i is the position at bind time, and praise and focus use it to index
                        // mList when the server answers.
                        praise(i);
                    }
                });

                tvFocus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        focus(i);
                    }
                });
            }
        };
        recyclerAsk.setAdapter(mAdpater);

        //点击回复
        mAdpater.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Router.newIntent(QADetailActivity.this)
                        .putString("FORM","2")
                        .putString("TITLE",title)
                        .putString("WENDAID",wendaId)
                        .putString("REPLYID",mList.get(i).getId())
                        .to(AskDetailActivity.class).launch();
            }
        });

        //推荐问题列表
        recyclerRecommend.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerRecommend.setItemAnimator(new DefaultItemAnimator());
        // A related question that already has a reply (isreply == 1) opens that reply in
        // AskDetailActivity with FORM "1"; otherwise this activity reloads in place with the new
        // question.
        adapter = new HomeWendaAdapter(this, recomList, new AdapterItemClickListener() {
            @Override
            public void itemClick(int position) {
                if (recomList.get(position).getIsreply() ==1){
                    Router.newIntent(QADetailActivity.this)
                            .putString("FORM","1")
                            .putString("TITLE",title)
                            .putString("WENDAID",recomList.get(position).getId())
                            .putString("REPLYID",recomList.get(position).getReply_id())
                            .to(AskDetailActivity.class).launch();
                }else {
                    //记录页面停留时间
                    recordRedTime();

                    // The stay time of the old question is posted first, then the timer restarts
                    // for the new one; the list is cleared, paging restarts at 1, load-more is
                    // re-enabled and the recommendation block hidden before the new detail is
                    // fetched with isShowing true.
                    enterTime = System.currentTimeMillis();
                    wendaId = recomList.get(position).getId();
                    //重置
                    mList.clear();
                    page = 1;
                    refreshLayout.setEnableLoadmore(true);
                    llRecommend.setVisibility(View.GONE);
                    mAdpater.refresh(mList);
                    getQADetail(true);
                    // Returns to the top so the new question starts in view, and the analytics
                    // page start is recorded for the new id.
                    scrollView.scrollTo(0,0);
                    MobclickAgent.onPageStart("问题详情"+wendaId);
                }
            }
        });
        recyclerRecommend.setAdapter(adapter);
    }

    //点击事件
    @OnClick({R.id.rl_back,R.id.iv_share,R.id.iv_search,R.id.iv_more,R.id.iv_adv_top,
            R.id.ll_collect,R.id.tv_write,R.id.tv_release,R.id.collect,R.id.rl_write,R.id.tv_ask_num})
    public void qaClick(View view){
        // Routes every bound click: back finishes through App, both collect views toggle the
        // collection, more and share open the share and report sheet, search opens SearchActivity,
        // both write views open ReleaseWendaActivity with TYPE 2 for this question, and release
        // opens it with TYPE 1.
        switch (view.getId()){
            case R.id.rl_back:
                App.getInstance().finishCurrentActivity();
                break;
            case R.id.iv_adv_top:
                goToAdv(advTop);
                break;
            case R.id.ll_collect:
            case R.id.collect:
                collect();
                break;
            case R.id.iv_more:
            case R.id.iv_share:
                MyUtils.showShareAndReport(this,rlRoot,shareBean,"8",wendaId);
                break;
            case R.id.iv_search:
                Router.newIntent(QADetailActivity.this)
                        .putInt("MAININDEX",0).putInt("HOMEINDEX",6)
                        .to(SearchActivity.class).launch();
                break;
            case R.id.tv_write:
            case R.id.rl_write:
                Router.newIntent(QADetailActivity.this)
                        .putString("WENDAID",wendaId)
                        .putString("WENDATITLE",title)
                        .putInt("TYPE",2).to(ReleaseWendaActivity.class).launch();
                break;
            case R.id.tv_release:
                Router.newIntent(QADetailActivity.this).putInt("TYPE",1).to(ReleaseWendaActivity.class).launch();
                break;
                default:
                    break;
        }
    }

    /**
     * Collects or uncollects this question; after success isFavor flips between 1 and 0 and both
     * icons are set to match.
     */
    private void collect() {
        Map<String,String> map = new HashMap<>();
        map.put("api_origin","2");
        map.put("token",SPUtils.getInstance().getString("TOKEN"));
        map.put("subject_id",wendaId);
        map.put("type","2");
        Api.getApiService().collectQA(map).enqueue(new RequestCallBack(true,this) {
            @Override
            public void onResponse() {
                ToastUtil.shortShow(result.msg);

                if (isFavor==1){
                    isFavor=0;
                    ivCollect.setImageResource(R.mipmap.collect);
                    collect.setImageResource(R.mipmap.collect);
                }else {
                    isFavor = 1;
                    ivCollect.setImageResource(R.mipmap.clooected);
                    collect.setImageResource(R.mipmap.clooected);
                }
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("问题详情"+wendaId);
        MobclickAgent.onPause(this);
        if (isRecord){
            isRecord=false;
            recordRedTime();
        }
    }

    @Override
    public void onResume() {
        // Restarts the viewing interval each time the screen comes back to the foreground.
        super.onResume();
        MobclickAgent.onPageStart("问题详情"+wendaId);
        MobclickAgent.onResume(this);
        enterTime = System.currentTimeMillis();
    }

    /**
     * Swaps the header title as the page scrolls: tvQAText's on-screen Y is compared with the
     * scroll offset minus its height. With mediaHight 120 and titleTop 300, the text title appears
     * once scrollY exceeds 420 and the image title returns otherwise.
     */
    private void initScrollListtener() {
        scrollView.setOnScrollListener(new MyScrollViewScroll.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                int [] location = new int[2];
                tvQAText.getLocationOnScreen(location);
                int titleTop = location[1];
                if (scrollY - mediaHight > titleTop){
                    tvTitle.setVisibility(View.VISIBLE);
                    ivTitle.setVisibility(View.GONE);
                }else {
                    tvTitle.setVisibility(View.GONE);
                    ivTitle.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * Configures the question WebView: network images are blocked until the page finishes so the
     * text appears first, JavaScript is on, and this activity is exposed to page scripts as
     * "imagelistner" so injected code can call openImage.
     */
    @SuppressLint("JavascriptInterface")
    public WebView setWebView(final WebView webView) {
        // 获取webview设置
        WebSettings settings = webView.getSettings();
        // 设置滚动条的样式
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // 图片延迟加载
        settings.setBlockNetworkImage(true);
        // 支持javascript
        settings.setJavaScriptEnabled(true);
        // 设置默认编码
        settings.setDefaultTextEncodingName("UTF-8");
        // 图片自适应
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Mixed HTTP and HTTPS content is allowed only on SDK versions above 21.
        if (Build.VERSION.SDK_INT > 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // 添加一个供js回调的本地方法
        webView.addJavascriptInterface(this, "imagelistner");
        // webview加载h5页面的监听操作，拦截之类的方法
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Click handlers are injected only after the page has finished, when its img
                // elements exist in the DOM.
                imgReset(webView);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.setVisibility(View.VISIBLE);
                        if (advTop!=null){
                            ivAdvTop.setVisibility(View.VISIBLE);
                            Glide.with(QADetailActivity.this).asBitmap().load(advTop.getAdimgurl()).into(ivAdvTop);
                        }else {
                            ivAdvTop.setVisibility(View.GONE);
                        }
                        // Images are unblocked now, so they load after the text has already been
                        // shown.
                        webView.getSettings().setBlockNetworkImage(false);
                        dismissDialog();
                    }
                });
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }


            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.setVisibility(View.VISIBLE);
                        dismissDialog();
                    }
                });
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // On an SSL error the load is cancelled and the dialog dismissed.
                handler.cancel();
                dismissDialog();
            }
        });
        return webView;
    }

    /**
     * Runs a javascript: URL that sets an onclick on every img, passing the image's src to
     * window.imagelistner.openImage.
     */
    private static void imgReset(WebView webView) {
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{"
                + "var img = objs[i]; " +
                "objs[i].onclick=function()" +
                "{"
                + "window.imagelistner.openImage(this.src);" + //通过js代码找到标签为img的代码块，设置点击的监听方法与本地的openImage方法进行连接
                "}" +
                "}" +
                "})()");
    }

    /**
     * Called from page script on a WebView thread. An empty src is ignored; without imageArr the
     * viewer gets a one-item list at index 0. Otherwise the index comes from indexOf, which gives
     * -1 when the src is not in imageArr, and that -1 is passed as INDEX.
     */
    @JavascriptInterface
    public void openImage(String img) {
        if (TextUtils.isEmpty(img)) return;
        int index = 0;
        List<String>list;
        if (imageArr ==null){
            list = new ArrayList<>();
            list.add(img);
        }else {
            list = Arrays.asList(imageArr);
            index = list.indexOf(img);
        }
        RecommendListBean bannerBean = new RecommendListBean();
        bannerBean.setTtimages(list);
        Router.newIntent(this)
                .putSerializable("RECOMMEND", bannerBean)
                .putInt("INDEX", index)
                .to(ImageBannerActivity.class).launch();
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 241 with RESULT_OK shows the toast; every other result is ignored.
        if (requestCode ==241&&resultCode == Activity.RESULT_OK){
            ToastUtil.shortShow("我们将减少类似推荐");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registers with EventBus once, guarded against double registration; onDestroy
        // unregisters.
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // isFirst changes only on the first focus gain, after which this branch never runs again.
        if (hasFocus && isFirst){
            isFirst = false;
        }
    }

    /**
     * Receives WendaEvent posts on the main thread; the handler body is empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void qaEventMessage(WendaEvent message) {

    }
}
