/*
 * Shows one answer to a Q&A question. It reads the question and answer ids from the launching
 * Intent, then requests the answer detail and its comment list from the API. The question and
 * answer HTML go into two WebViews, along with author, product, advert, favourite, follow and
 * praise state. The fields isFavor, isFollow and isPraise are seeded from the detail response and
 * then flipped locally in each collect, follow or praise callback rather than re-read from the
 * server. A single click handler routes to those requests, to other screens through Router, or to
 * a comment dialog that posts a reply. The lifecycle methods report page views and the dwell time
 * in seconds.
 */
package com.mirario.news.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.mirario.mylibary.router.Router;
import com.mirario.news.R;
import com.mirario.news.adapter.CommentAdapter;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.entity.AdvBean;
import com.mirario.news.entity.CommentBean;
import com.mirario.news.entity.DataDetailBean;
import com.mirario.news.entity.ReplayCache;
import com.mirario.news.entity.ShareBean;
import com.mirario.news.event.ReplayListener;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.util.MyUtils;
import com.mirario.news.util.SPUtils;
import com.mirario.news.util.ToastUtil;
import com.mirario.news.widget.CustomDialogFragment;
import com.mirario.news.widget.CustomPopWindow;
import com.mirario.news.widget.MyScrollViewScroll;
import com.mirario.news.widget.RoundImageView;
import com.mirario.news.widget.SoftKeyboardStateHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Layout comes from getLayoutId and the views are bound by ButterKnife; initData runs with those
 * bindings already in place, because it reads several of them directly.
 */
public class AskDetailActivity extends BaseActivity {
    @BindView(R.id.webview_ask)
    public WebView webviewAsk;
    @BindView(R.id.webview_question)
    public WebView webviewQuestion;
    @BindView(R.id.iv_head)
    public CircleImageView ivHead;
    @BindView(R.id.round_head)
    public CircleImageView roundHead;
    @BindView(R.id.iv_adv_top)
    public ImageView ivAdvTop;
    @BindView(R.id.iv_title)
    public ImageView ivTitle;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_zan)
    public TextView tvZan;
    @BindView(R.id.tv_fans)
    public TextView tvFans;
    @BindView(R.id.tv_custom)
    public TextView tvCustom;
    @BindView(R.id.tv_guanzhu)
    public TextView tvGuanzhu;
    @BindView(R.id.tv_text)
    public TextView tvText;
    @BindView(R.id.rl_product)
    public RelativeLayout rlProduct;
    @BindView(R.id.round_product)
    public RoundImageView roundProduct;
    @BindView(R.id.tv_product_name)
    public TextView tvProductName;
    @BindView(R.id.tv_product_price)
    public TextView tvProductPrice;
    @BindView(R.id.tv_look)
    public TextView tvLook;
    @BindView(R.id.scroll_view)
    public MyScrollViewScroll scrollView;
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.tv_reply_num)
    public TextView tvReplyNum;
    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.tv_blank)
    public TextView tvBlank;
    @BindView(R.id.rl_root)
    public RelativeLayout rlRoot;
    @BindView(R.id.iv_collect)
    public ImageView ivCollect;
    @BindView(R.id.tv_follow)
    public TextView tvFollow;
    @BindView(R.id.tv_message_num)
    public TextView tvMessageNum;
    @BindView(R.id.iv_like)
    public ImageView ivLike;
    @BindView(R.id.tv_praise)
    public TextView tvPraise;
    @BindView(R.id.tv_ask_name)
    public TextView tvAskName;
    /**
     * wendaId is the question id and replyId the answer id; both are sent with almost every
     * request. type "1" opens the comment input on first window focus, and form "2" makes the
     * reply-count tap close this screen instead of opening the question.
     */
    private String wendaId, replyId, title, type, form;
    /**
     * Sent with both list and detail requests; getReplyList clears the list and toggles the empty
     * hint only while this is 1.
     */
    private int page = 1;
    /**
     * The same list instance is handed to the adapter, so it is mutated in place and then
     * notifyDataSetChanged is called; replacing the reference would detach it from the adapter.
     */
    private List<CommentBean> comList = new ArrayList<>();
    private CommentAdapter adapter;
    /**
     * Measured height of tvText, filled in asynchronously after the first layout pass; it is 0
     * until then, which moves the title-swap threshold in the scroll listener.
     */
    private int mediaHight;
    private String productId, productTitle, relateType, mediaId;//商品id 媒体id
    /**
     * isScroll remembers whether the last message-button tap scrolled to the bottom, showInput
     * limits the auto-opened input to once, and isReplay is set after a reply is accepted.
     */
    private boolean isEnlarge = false, isScroll = false, showInput = false, isReplay = false;
    public CustomDialogFragment dialogFragment;
    private CustomPopWindow mypop;
    /**
     * 0 means not following; any other value shows the followed state on both follow buttons.
     */
    private int isFollow; //是否关注
    private ShareBean shareBean;
    /**
     * 0 shows the empty collect icon and 1 the collected icon; collect() flips it after each
     * response.
     */
    private int isFavor;//是否收藏
    private AdvBean advTop;
    /**
     * 0 shows the unliked icon; any other value shows the liked icon until setPraise flips it.
     */
    private int isPraise;

    @Override
    public void initData() {
        // The toolbar starts with the logo image; the scroll listener swaps it for the text title
        // further down the page.
        ivTitle.setVisibility(View.VISIBLE);
        wendaId = getIntent().getStringExtra("WENDAID");
        replyId = getIntent().getStringExtra("REPLYID");
        title = getIntent().getStringExtra("TITLE");
        type = getIntent().getStringExtra("TYPE");//1 回复弹出输入框
        form = getIntent().getStringExtra("FORM");//2 返回栈顶页
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        // post defers the read until after layout, because getMeasuredHeight called directly here
        // would still return 0.
        tvText.post(new Runnable() {
            @Override
            public void run() {
                mediaHight = tvText.getMeasuredHeight();
            }
        });
        MyUtils.setWebView(webviewAsk);
        MyUtils.setWebView(webviewQuestion);
        initScrollListtener();
        // The request is asynchronous, and its callback reads adapter, which is assigned a few
        // lines below before initData returns.
        getReplyList();
        DividerItemDecoration divider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider));
        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.addItemDecoration(divider);
        // The adapter is given the question id and shares comList with this activity.
        adapter = new CommentAdapter(AskDetailActivity.this, comList, wendaId, "3", "0");
        recycler.setAdapter(adapter);
        getDetail();

        // Closing the keyboard dismisses the popup window when one exists; the null check covers
        // the case where none has been created.
        new SoftKeyboardStateHelper(rlRoot).addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {

            }

            @Override
            public void onSoftKeyboardClosed() {
                if (mypop != null) {
                    mypop.dissmiss();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ask_detail;
    }

    private void getDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        // The stored login token is sent with each request; the same lookup is repeated in every
        // request map in this class.
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("wenda_id", wendaId);
        map.put("reply_id", replyId);
        map.put("page", page + "");
        Api.getApiService().replyDetail(map).enqueue(new RequestCallBack<DataDetailBean>(true, this, "ask") {
            @Override
            public void onResponse() {
                // When data is null nothing on screen changes. Otherwise the nested getters
                // (details, replydetails, data) are dereferenced without null checks.
                if (data != null) {
                    shareBean = data.getShare();
                    tvText.setText(data.getDetails().getTitle());
                    tvTitle.setText(data.getDetails().getTitle());
                    isFavor = data.getData().getIsfavor();
                    // The collect icon and isFavor are set from the same field so that collect()
                    // starts toggling from the server's value.
                    if (data.getData().getIsfavor() == 0) {
                        ivCollect.setImageResource(R.mipmap.collect);
                    } else {
                        ivCollect.setImageResource(R.mipmap.clooected);
                    }
                    // Each HTML fragment from the server is wrapped in a minimal page whose
                    // viewport meta fixes the width to the device and disables zoom. Both pages
                    // are loaded with a null base URL.
                    String replyContent = "<html><header><meta name=\"viewport\" content=\"width=device-width, " +
                            "initial-scale=1.0, maximum-scale=1.0, user-scalable=no\"" +
                            "><style type=\"text/css\"> " +
                            "</style></header><body>" +
                            data.getReplydetails().getDetails() +
                            "</body></html>";
                    String questionContent = "<html><header><meta name=\"viewport\" content=\"width=device-width, " +
                            "initial-scale=1.0, maximum-scale=1.0, user-scalable=no\"" +
                            "><style type=\"text/css\"> " +
                            "</style></header><body>" +
                            data.getDetails().getDetails() +
                            "</body></html>";
                    webviewQuestion.loadDataWithBaseURL(null, questionContent, "text/html", "utf-8", null);
                    webviewAsk.loadDataWithBaseURL(null, replyContent, "text/html", "utf-8", null);
                    // With no product id the product card is hidden. Otherwise the type, id and
                    // title are kept for the tv_look click, which chooses its target screen from
                    // them.
                    if (TextUtils.isEmpty(data.getReplydetails().getProduct_id())) {
                        rlProduct.setVisibility(View.GONE);
                    } else {
                        relateType = data.getReplydetails().getRlt_type();
                        productId = data.getReplydetails().getProduct_id();
                        productTitle = data.getReplydetails().getProduct_title();
                        tvProductName.setText(data.getReplydetails().getProduct_title());
                        // Price format follows the question's rlt_type. For "1", an empty price
                        // shows 面议 and a value of 99 shows "￥ 99"; any other type shows the raw
                        // price text in the title colour.
                        if ("1".equals(data.getDetails().getRlt_type())) {
                            if (TextUtils.isEmpty(data.getReplydetails().getProduct_price())) {
                                tvProductPrice.setText("面议");
                            } else {
                                tvProductPrice.setText("￥ " + data.getReplydetails().getProduct_price());
                            }
                        } else {
                            tvProductPrice.setText(data.getReplydetails().getProduct_price());
                            tvProductPrice.setTextColor(getResources().getColor(R.color.text_title));
                        }
                        Glide.with(AskDetailActivity.this).asBitmap().load(data.getReplydetails().getProduct_imgurl()).into(roundProduct);
                    }
                    // The reply-count label also acts as the link to the full question, handled
                    // under tv_reply_num in askClick.
                    tvReplyNum.setText(data.getDetails().getCount_posts() + "回答>");

                   // The top advert is shown only when present; advTop stays null otherwise, and
                   // the view keeps its layout visibility.
                   if (data.getAdvert_detail()!=null){
                       ivAdvTop.setVisibility(View.VISIBLE);
                       advTop = data.getAdvert_detail();
                       Glide.with(AskDetailActivity.this).asBitmap().load(data.getAdvert_detail().getAdimgurl()).into(ivAdvTop);
                   }

                    // The comment-count badge is hidden for an empty value or "0"; a value such as
                    // "5" makes it visible with that text.
                    if (TextUtils.isEmpty(data.getReplydetails().getReply_count())) {
                        tvMessageNum.setVisibility(View.GONE);
                    } else {
                        if ("0".equals(data.getReplydetails().getReply_count())) {
                            tvMessageNum.setVisibility(View.GONE);
                        } else {
                            tvMessageNum.setVisibility(View.VISIBLE);
                            tvMessageNum.setText(data.getReplydetails().getReply_count() + "");
                        }
                    }
                    // A praise count of "0" hides the label; "12" shows it as 赞12.
                    if ("0".equals(data.getReplydetails().getPraise_count())) {
                        tvPraise.setVisibility(View.GONE);
                    } else {
                        tvPraise.setVisibility(View.VISIBLE);
                        tvPraise.setText("赞" + data.getReplydetails().getPraise_count());
                    }
                    // mediaId is set only here, so the media-profile and follow actions send a
                    // null id until a response with usermedia arrives. The praise state is also
                    // read inside this block, so without usermedia isPraise stays 0.
                    if (data.getUsermedia() != null) {
                        mediaId = data.getUsermedia().getId();
                        Glide.with(AskDetailActivity.this).asBitmap().placeholder(R.mipmap.head).load(data.getUsermedia().getMedia_img()).into(roundHead);//圆形
                        Glide.with(AskDetailActivity.this).asBitmap().placeholder(R.mipmap.head).load(data.getUsermedia().getMedia_img()).into(ivHead);
                        tvCustom.setText(data.getUsermedia().getMedia_name());
                        tvAskName.setText(data.getUsermedia().getMedia_name());
                        tvFans.setText(data.getUsermedia().getCount_follow() + "粉丝");
                        tvZan.setText(data.getUsermedia().getPraise_count() + "赞");
                        // Both follow buttons (toolbar and author card) always get the same text
                        // and background, here and in focus().
                        isFollow = data.getUsermedia().getIs_user_media_follow();
                        if (data.getUsermedia().getIs_user_media_follow() == 0) {
                            tvFollow.setText("关注");
                            tvFollow.setBackgroundResource(R.drawable.login_shape);
                            tvGuanzhu.setText("关注");
                            tvGuanzhu.setBackgroundResource(R.drawable.login_shape);
                        } else {
                            tvFollow.setText("已关注");
                            tvFollow.setBackgroundResource(R.drawable.follow_bc);
                            tvGuanzhu.setText("已关注");
                            tvGuanzhu.setBackgroundResource(R.drawable.follow_bc);
                        }
                        isPraise = data.getReplydetails().getIs_user_praise();
                        if (data.getReplydetails().getIs_user_praise() == 0) {
                            ivLike.setImageResource(R.mipmap.unzan);
                        } else {
                            ivLike.setImageResource(R.mipmap.liked);
                        }
                    }
                }
            }
        });
    }

    /**
     * 跳转广告
     */
    private void goToAdv(AdvBean advBean) {
        // The advert bean may be null if the detail response had none; the helper receives it as
        // is.
        MyUtils.goToAdv(advBean,this);
    }

    /**
     * 回答列表
     */
    private void getReplyList() {
        // Comment list for this answer: the question id goes in "id" and the answer id in
        // "reply_id".
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("id", wendaId);
        map.put("page", page + "");
        map.put("reply_id", replyId);
        map.put("type", "2");
        Api.getApiService().forumReplyList(map).enqueue(new RequestCallBack<List<CommentBean>>(true, this) {
            @Override
            public void onResponse() {
                if (data != null) {
                    // Only the first page resets the list and decides the empty-hint visibility.
                    // For example, an empty first page shows tvBlank and leaves comList empty.
                    if (page == 1) {
                        comList.clear();
                        if (data.size() > 0) {
                            tvBlank.setVisibility(View.GONE);
                        } else {
                            tvBlank.setVisibility(View.VISIBLE);
                        }
                    }
                    comList.addAll(data);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * One handler serves every clickable id listed; ids without a case fall through to default and
     * do nothing.
     */
    @OnClick({R.id.iv_head, R.id.rl_back, R.id.iv_adv_top, R.id.rl_like, R.id.round_head, R.id.iv_search, R.id.iv_more, R.id.ll_media, R.id.ll_growth, R.id.ll_tiwen, R.id.tv_ask_name, R.id.rl_comment, R.id.rl_collect, R.id.rl_message, R.id.rl_share, R.id.tv_follow, R.id.tv_reply_num, R.id.tv_look, R.id.tv_guanzhu})
    public void askClick(View view) {
        switch (view.getId()) {
            case R.id.iv_adv_top:
                goToAdv(advTop);
                break;
            case R.id.rl_like:
                setPraise();
                break;
            case R.id.rl_back:
                App.getInstance().finishCurrentActivity();
                break;
            case R.id.rl_collect:
                collect();
                break;
            case R.id.rl_share:
            case R.id.iv_more:
                // Share and more open the same share/report sheet. shareBean is null until the
                // detail response sets it.
                MyUtils.showShareAndReport(this, rlRoot, shareBean, "9", replyId);
                break;
            case R.id.tv_reply_num:
                // With form "2" the activity finishes, going back to the previous screen instead
                // of stacking a new question-detail activity.
                if ("2".equals(form)) {
                    App.getInstance().finishCurrentActivity();
                } else {
                    Router.newIntent(AskDetailActivity.this).putString("QAID", wendaId).to(QADetailActivity.class).launch();
                }
                break;
            case R.id.tv_follow:
            case R.id.tv_guanzhu:
                focus();
                break;
            case R.id.rl_message:
                // The message button alternates between scrolling to the bottom and back to the
                // top. When scrolling down with no comments loaded it also opens the comment
                // input, so an empty thread prompts for the first comment.
                if (!isScroll) {
                    isScroll = true;
                    scrollView.fullScroll(View.FOCUS_DOWN);
                    if (comList.size() == 0) {
                        showInputDialog("", "");
                    }
                } else {
                    isScroll = false;
                    scrollView.fullScroll(View.FOCUS_UP);
                }
                break;
            case R.id.tv_ask_name:
            case R.id.ll_media:
            case R.id.iv_head:
            case R.id.round_head:
                // The name, media block and both avatar views all open the same media home page
                // with FORMTYPE "4".
                Router.newIntent(AskDetailActivity.this).putString("MEDIAID", mediaId).putString("FORMTYPE", "4").to(HomePageAvtivity.class).launch();
                break;
            case R.id.ll_tiwen:
                Router.newIntent(AskDetailActivity.this).putInt("TYPE", 1).to(ReleaseWendaActivity.class).launch();
                break;
            case R.id.ll_growth:
                Router.newIntent(this).to(GrowthExchangeActivity.class).launch();
                break;
            case R.id.iv_search:
                Router.newIntent(AskDetailActivity.this).putInt("MAININDEX", 0).putInt("HOMEINDEX", 6).to(SearchActivity.class).launch();
                break;
            case R.id.rl_comment:
                showInputDialog("", "");
                break;
            case R.id.tv_look:
                // An empty relateType or "1" opens the product page. "2" opens the meet page with
                // FORMTYPE "1", and any other value opens it with FORMTYPE "2". productId is
                // passed as MEETID in the last two cases.
                if (TextUtils.isEmpty(relateType)) {
                    Router.newIntent(this).putString("PRODUCTID", productId).putString("PRODUCTNAME", productTitle).to(ProductDetailActivity.class).launch();
                } else {
                    if ("1".equals(relateType)) {
                        Router.newIntent(this).putString("PRODUCTID", productId).putString("PRODUCTNAME", productTitle).to(ProductDetailActivity.class).launch();
                    } else if ("2".equals(relateType)) {
                        Router.newIntent(this).putString("FORMTYPE", "1").putString("MEETID", productId).to(MeetDetailActivity.class).launch();
                    } else {
                        Router.newIntent(this).putString("FORMTYPE", "2").putString("MEETID", productId).to(MeetDetailActivity.class).launch();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 收藏
     */
    private void collect() {
        // The same request is sent whether collecting or uncollecting; the answer id is the
        // subject and type "3" is fixed.
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("subject_id", replyId);
        map.put("type", "3");
        Api.getApiService().collectQA(map).enqueue(new RequestCallBack(true, this) {
            @Override
            public void onResponse() {
                ToastUtil.shortShow(result.msg);
                // The icon state is flipped locally after the callback rather than read from the
                // response. For example, isFavor 1 becomes 0 with the empty icon, and 0 becomes 1
                // with the collected icon.
                if (isFavor == 1) {
                    isFavor = 0;
                    ivCollect.setImageResource(R.mipmap.collect);
                } else {
                    isFavor = 1;
                    ivCollect.setImageResource(R.mipmap.clooected);
                }
            }
        });
    }

    /**
     * 关注
     */
    private void focus() {
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("mediaid", mediaId);
        // Follow and unfollow use the same request with only the media id; the callback toggles
        // isFollow and both buttons together.
        Api.getApiService().follow(map).enqueue(new RequestCallBack(true, this) {
            @Override
            public void onResponse() {
                ToastUtil.shortShow(result.msg);
                if (isFollow == 0) {
                    isFollow = 1;
                    tvFollow.setText("已关注");
                    tvFollow.setBackgroundResource(R.drawable.follow_bc);
                    tvGuanzhu.setText("已关注");
                    tvGuanzhu.setBackgroundResource(R.drawable.follow_bc);
                } else {
                    isFollow = 0;
                    tvFollow.setText("关注");
                    tvFollow.setBackgroundResource(R.drawable.login_shape);
                    tvGuanzhu.setText("关注");
                    tvGuanzhu.setBackgroundResource(R.drawable.login_shape);
                }
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Window focus is gained again after every dialog or returning activity, so showInput
            // makes this open the input at most once per launch, whether or not replies have
            // arrived.
            if ("1".equals(type) && !showInput) {
                showInput = true;
                showInputDialog("", "");
            }
        }
    }

    /**
     * 滑动到一定程度 显示标题
     */
    private void initScrollListtener() {
        //滚动监听
        scrollView.setOnScrollListener(new MyScrollViewScroll.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // getLocationOnScreen fills index 0 with x and index 1 with y in screen pixels.
                int[] location = new int[2];
                tvText.getLocationOnScreen(location);
                int tvY = location[1];
                // tvY is tvText's current top on screen, which falls as the page scrolls. For
                // example, with mediaHight 120 and tvText's top at y 300, the toolbar swaps the
                // logo for the title once scrollY passes 420.
                if (scrollY - mediaHight > tvY) {
                    tvTitle.setVisibility(View.VISIBLE);
                    ivTitle.setVisibility(View.GONE);
                } else {
                    tvTitle.setVisibility(View.GONE);
                    ivTitle.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 点赞
     */
    private void setPraise() {
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        // Unlike the other requests, praise also sends the stored VERSION value, and its callback
        // is built with false as the first argument.
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        map.put("reply_id", replyId);
        map.put("type", "2");
        Api.getApiService().forumReplyPraise(map).enqueue(new RequestCallBack(false, this) {
            @Override
            public void onResponse() {
                // A toast is shown only when the server returned a message; the like state is
                // toggled either way.
                if (!TextUtils.isEmpty(result.msg)) {
                    ToastUtil.shortShow(result.msg);
                }
                if (isPraise == 0) {
                    isPraise = 1;
                    ivLike.setImageResource(R.mipmap.liked);
                } else {
                    isPraise = 0;
                    ivLike.setImageResource(R.mipmap.unzan);
                }
            }
        });
    }

    /**
     * 评论dialog
     */
    private void showInputDialog(String content, String tag) {
        // Every comment entry point funnels through here, so each one opens a new dialog fragment.
        showDialogFragment(content, tag);
    }

    /**
     * 软键盘
     */
    private void showSoft(final EditText editText) {
        // The Handler binds to the calling thread's looper, so the keyboard request runs 200 ms
        // later on that thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(AskDetailActivity.this.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, 0);
            }

        }, 200);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return for request code 241 shows the recommendation-feedback toast;
        // other results are ignored.
        if (requestCode == 241 && resultCode == RESULT_OK) {
            ToastUtil.shortShow("我们将减少类似推荐");
        }
    }

    /**
     * Set in onResume and read in onPause; it stays 0 only before the first resume.
     */
    private long enterTime; // 进入时间

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onPause() {
        super.onPause();
        // The page name includes the answer id, matching the onPageStart call in onResume so the
        // two pair up.
        MobclickAgent.onPageEnd("回答详情" + replyId);
        MobclickAgent.onPause(this);

        // Integer division truncates to whole seconds. For example, resuming at 10,000 ms and
        // pausing at 75,500 ms gives 65,500 / 1000 = 65.
        long dwellTime = (System.currentTimeMillis() - enterTime) / 1000;//单位 s
        Log.i("XIANJIWANGLOG停留时长", dwellTime + "");
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("content_type", "9");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("content_id", replyId);
        map.put("stay_time", dwellTime + "");
        // The dwell time is sent on every pause, and the empty callback ignores the result.
        Api.getApiService().postStayTime(map).enqueue(new RequestCallBack() {
            @Override
            public void onResponse() {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("回答详情" + replyId);
        MobclickAgent.onResume(this);
        // Resetting on every resume means each pause reports only the most recent visible stretch,
        // not time since creation.
        enterTime = System.currentTimeMillis();
    }

    public void showDialogFragment(String content, String type) {
        // A new dialog replaces the field each time, and the callback below refers to whichever
        // dialog the field holds at that moment. The reply is posted against the question, with
        // both top_reply_id and reply_id set to this answer.
        dialogFragment = new CustomDialogFragment(replyId, new ReplayListener() {
            @Override
            public void replay(String data) {
                Map<String, String> map = new HashMap<>();
                map.put("api_origin", "2");
                map.put("token", SPUtils.getInstance().getString("TOKEN"));
                map.put("subject_id", wendaId);
                map.put("details", data);
                map.put("top_reply_id", replyId);
                map.put("reply_id", replyId);
                map.put("type", "2");
                Api.getApiService().forumReply(map).enqueue(new RequestCallBack(true, AskDetailActivity.this) {
                    @Override
                    public void onResponse() {
                        // After submission the cached draft for this answer is removed and the
                        // text is cleared before dismissing, so the next dialog opens empty.
                        isReplay = true;
                        ReplayCache.getInstance().removeCacheMap(replyId);
                        dialogFragment.setEditTextNull();
                        ToastUtil.shortShow("评论已提交，正在审核中！");
                        dialogFragment.dismiss();
                    }
                });
            }
        });
        // Shown with an empty tag on the support fragment manager.
        dialogFragment.show(getSupportFragmentManager(), "");
    }

}
