/*
 * Shows one article: it fetches the article detail and renders its HTML body in a WebView, lists
 * recommended articles and paged comments below it, and lets the user like, collect, follow the
 * publishing media, share, reply or mark the article as disliked. initView reads the article id
 * from the intent, sets up the WebView and starts getDetail and getReplyList together. The scroll
 * view stays invisible and a loading dialog stays up until a WebView callback or a request failure
 * ends it. The detail response seeds shared state such as likeStatus, isfavor, ismdfollow and
 * likeNum, which each toggle request's success callback then flips locally. Tapping a recommended
 * article reuses this screen: it reports the stay time, resets paging and reloads detail and
 * comments for the new id.
 */
package com.mirario.news.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.umeng.analytics.MobclickAgent;
import com.mirario.mylibary.router.Router;
import com.mirario.news.R;
import com.mirario.news.adapter.BaseRecyclerAdapter;
import com.mirario.news.adapter.CommentAdapter;
import com.mirario.news.adapter.RecommendAdvAdapter;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.entity.AdvBean;
import com.mirario.news.entity.AssoyBean;
import com.mirario.news.entity.CommentBean;
import com.mirario.news.entity.RecommendListBean;
import com.mirario.news.entity.ReplayCache;
import com.mirario.news.entity.ShareBean;
import com.mirario.news.event.AdapterItemClickListener;
import com.mirario.news.event.ReplayListener;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.util.MyUtils;
import com.mirario.news.util.SPUtils;
import com.mirario.news.util.SystemUtil;
import com.mirario.news.util.ToastUtil;
import com.mirario.news.widget.CustomDialogFragment;
import com.mirario.news.widget.CustomPopWindow;
import com.mirario.news.widget.LoadingDialog;
import com.mirario.news.widget.MyRecyclerView;
import com.mirario.news.widget.RoundImageView;
import com.mirario.news.widget.SoftKeyboardStateHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 文章详情
 */
public class AssoyDetailActivity extends BaseActivity {

    /**
     * The view fields below are ButterKnife BindView targets matched to ids in
     * R.layout.activity_assoy_detail, the layout returned by getLayoutId.
     */
    @BindView(R.id.webview)
    public WebView webview;
    /**
     * Shows the recommended articles backed by assoyList through recommendAdapter.
     */
    @BindView(R.id.recycler_recom)
    public MyRecyclerView recyclerRecom;
    /**
     * Shows the article's comments backed by comList through the CommentAdapter in the adapter
     * field.
     */
    @BindView(R.id.recycler_popular)
    public MyRecyclerView recyclerPopular;
    /**
     * Media header block; its height (mediaHight) and on-screen top decide when the compact media
     * info in the top bar appears.
     */
    @BindView(R.id.rl_media)
    public RelativeLayout rlMedia;
    @BindView(R.id.iv_like)
    public ImageView ivLike;
    @BindView(R.id.iv_collect)
    public ImageView ivCollect;
    @BindView(R.id.iv_message)
    public ImageView ivMessage;
    @BindView(R.id.iv_wechat)
    public ImageView ivWechat;
    @BindView(R.id.iv_pengyq)
    public ImageView ivPengyq;
    @BindView(R.id.iv_sina)
    public ImageView ivSina;
    @BindView(R.id.iv_search)
    public ImageView ivSearch;
    @BindView(R.id.iv_more)
    public ImageView ivMore;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_blank)
    public TextView tvBlank;
    @BindView(R.id.iv_title)
    public ImageView ivTitle;
    @BindView(R.id.author_head)
    public CircleImageView authorHead;
    /**
     * Compact avatar shown with tvName and tvAttent in the top bar only once the scroll listener
     * finds the media header scrolled past.
     */
    @BindView(R.id.circle_head)
    public CircleImageView circleHead;
    @BindView(R.id.tv_author)
    public TextView tvAuthor;
    @BindView(R.id.tv_publish_time)
    public TextView tvPublishTime;
    /**
     * Second follow button in the top bar; follow() and getDetail always update it together with
     * tvFollow so both show the same state.
     */
    @BindView(R.id.tv_attent)
    public TextView tvAttent;
    @BindView(R.id.tv_follow)
    public TextView tvFollow;
    @BindView(R.id.tv_look)
    public TextView tvLook;
    @BindView(R.id.tv_input)
    public TextView tvInput;
    /**
     * Like count text; hidden whenever the count is "0", both on load and after unliking.
     */
    @BindView(R.id.tv_dianzan)
    public TextView tvDianzan;
    @BindView(R.id.tv_message_num)
    public TextView tvMessageNum;
    @BindView(R.id.rl_share)
    public RelativeLayout rlShare;
    @BindView(R.id.rl_collect)
    public RelativeLayout rlCollect;
    @BindView(R.id.rl_like)
    public RelativeLayout rlLike;
    @BindView(R.id.rl_comment)
    public RelativeLayout rlComment;
    @BindView(R.id.rl_message)
    public RelativeLayout rlMessage;
    @BindView(R.id.rl_head)
    public RelativeLayout rlHead;
    @BindView(R.id.text_title)
    public TextView textTitle;
    @BindView(R.id.iv_dianzan)
    public ImageView ivDianzan;
    @BindView(R.id.round_product)
    public RoundImageView roundProduct;
    @BindView(R.id.rl_product)
    public RelativeLayout rlProduct;
    @BindView(R.id.tv_product_name)
    public TextView tvProductName;
    @BindView(R.id.tv_product_price)
    public TextView tvProductPrice;
    /**
     * Hidden until the WebView finishes or fails loading, so the user never sees an empty article
     * frame.
     */
    @BindView(R.id.scroll_view)
    public NestedScrollView scrollView;
    /**
     * Only load-more is enabled; pull-to-refresh is turned off in initView.
     */
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_back)
    public RelativeLayout rlBack;
    @BindView(R.id.rl_root)
    public RelativeLayout rlRoot;
    @BindView(R.id.ll_dianzan)
    public LinearLayout llDianzan;
    @BindView(R.id.ll_dislike)
    public LinearLayout llDislike;
    /**
     * Top advert image; tapping it opens advTop, which getDetail fills from the detail response.
     */
    @BindView(R.id.iv_adv_top)
    public ImageView ivAdvTop;
    @BindView(R.id.iv_adv_middle)
    public ImageView ivAdvMiddle;

    private int screenHight;
    /**
     * Measured height of rlMedia in pixels; stays 0 until the runnable posted in initView runs
     * after layout.
     */
    private int mediaHight;

    /**
     * Id of the article on screen; every request in this class sends it, and it changes when a
     * recommended article is tapped.
     */
    private String assoyId;

    /**
     * Loading dialog created on first use by showDialog and reused afterwards.
     */
    private LoadingDialog dialog;
    /**
     * Share data from the detail response; null until getDetail succeeds.
     */
    private ShareBean shareBean;
    private AdvBean advTop;
    private AdvBean advMiddle;
    /**
     * Backing list of recommendAdapter; each detail response with a relate list replaces its
     * contents.
     */
    private List<RecommendListBean> assoyList = new ArrayList<>();
    /**
     * Backing list of the comment adapter; page 1 replaces it and later pages append to it.
     */
    private List<CommentBean> comList = new ArrayList<>();
    private List<CommentBean> secondList = new ArrayList<>();
    private BaseRecyclerAdapter secondAdapter;
    private boolean isEnlarge = false;
    /**
     * Tracks whether the last rl_message tap jumped to the bottom, so the next tap jumps back to
     * the top.
     */
    private boolean isScroll = false;
    private boolean showInput = false;
    private String htmlTest = "";
    /**
     * The three flags below belong to the dislike popup; as fields they keep their values when the
     * popup is closed and opened again.
     */
    public boolean notInterestChecked = false;
    public boolean notLookChecked = false;
    public boolean blacklistChecked = false;
    /**
     * Collects the chosen dislike reasons; it is emptied after each toast so reasons never pile up
     * across taps.
     */
    public StringBuilder reasonBuilder = new StringBuilder();
    private int edtInputHeight;
    /**
     * Dislike popup; also dismissed whenever the soft keyboard closes.
     */
    private CustomPopWindow mypop;
    /**
     * Follow, collect and like states from the detail response, where 0 means not set; the toggle
     * methods flip them between 0 and 1.
     */
    private int ismdfollow;
    private int isfavor;
    private int likeStatus;
    /**
     * Product or meeting linked to the article; the tv_look tap uses productId together with
     * relateType to pick the target screen.
     */
    private String productId, productTitle;
    /**
     * Id of the media that published the article; follow() and the media header taps send it, and
     * it is null before the first detail response.
     */
    private String mediaid;
    private RecommendAdvAdapter recommendAdapter;
    /**
     * Comment page number, starting at 1.
     */
    private int page = 1;
    private AssoyBean assoyBean;
    /**
     * Like count kept as a decimal string because setLike adds or subtracts one from it and writes
     * it back to tvDianzan.
     */
    private String likeNum;
    public CustomDialogFragment replyDialog;
    /**
     * Time in milliseconds when the current reading span started; onResume and a
     * recommended-article tap set it, and recordRedTime measures from it.
     */
    private long enterTime;
    private boolean isReplay = false;
    private CustomPopWindow commentPop;
    /**
     * Link type of the related item: empty or "1" opens a product, "2" a meeting with FORMTYPE
     * "1", any other value a meeting with FORMTYPE "2".
     */
    private String relateType;
    private String type;
    private int comPosition;
    private CommentAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_assoy_detail;
    }

    @Override
    @SuppressLint("JavascriptInterface")
    public void initView() {
        assoyId = getIntent().getStringExtra("ASSOYID");
        type = getIntent().getStringExtra("TYPE");
        // The WebView client and JavaScript bridge are set up here, before getDetail can load any
        // HTML, so the first page gets the finish callbacks.
        setWebView(webview);
        // Made visible again by onPageFinished or onReceivedError.
        scrollView.setVisibility(View.INVISIBLE);
        // Detail and comment requests run in parallel; neither waits for the other.
        getDetail(assoyId);
        getReplyList();
        screenHight = SystemUtil.getScreenHeightPx(this);
        // Measured sizes are only valid after a layout pass, so the height is read in a posted
        // runnable; until it runs mediaHight is 0.
        rlMedia.post(new Runnable() {
            @Override
            public void run() {
                mediaHight = rlMedia.getMeasuredHeight();
            }
        });
        initScrollListtener();

        // Pull-to-refresh is disabled and only load-more is used; the scroll listener also
        // triggers load-more at the bottom.
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(true);

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // page is 1-based and grows here; switching to a recommended article sets it back
                // to 1. getReplyList sends it as the "page" parameter.
                page++;
                getReplyList();
            }
        });
        recyclerRecom.setLayoutManager(new LinearLayoutManager(mContext));
        DividerItemDecoration decoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.divider));
        recyclerRecom.addItemDecoration(decoration);
        recyclerRecom.setItemAnimator(new DefaultItemAnimator());
        recommendAdapter = new RecommendAdvAdapter(this, assoyList, new AdapterItemClickListener() {

            @Override
            public void itemClick(int position) {
                //记录当前停留时间
                recordRedTime();
                enterTime = System.currentTimeMillis();
                assoyId = assoyList.get(position).getId();
                page = 1;
                // getReplyList may have disabled load-more after an empty page of the previous
                // article; it is turned back on for the new one.
                refreshLayout.setEnableLoadmore(true);
                getDetail(assoyId);
                getReplyList();
            }
        });
        recyclerRecom.setAdapter(recommendAdapter);

        recyclerPopular.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerPopular.setItemAnimator(new DefaultItemAnimator());
        // The adapter receives assoyId once, here, at construction.
        adapter = new CommentAdapter(this, comList, assoyId, "1", "1");
        recyclerPopular.setAdapter(adapter);

        // Watches rlRoot for keyboard changes; only the close event is handled, and it dismisses
        // the dislike popup if one exists.
        SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(rlRoot);
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeight) {

            }

            @Override
            public void onSoftKeyboardClosed() {
                if (mypop != null)
                    mypop.dissmiss();
            }
        });

    }

    @OnClick({R.id.rl_back, R.id.rl_message, R.id.tv_look, R.id.tv_follow,
            R.id.ll_dianzan, R.id.rl_collect, R.id.rl_comment, R.id.iv_like, R.id.iv_adv_top, R.id.iv_adv_middle,
            R.id.tv_attent, R.id.ll_dislike})
    public void assoyClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                // Closes this screen through the app-wide activity stack instead of calling
                // finish() directly.
                App.getInstance().finishCurrentActivity();
                break;
            case R.id.rl_comment:
                showInputDialog("", "");
                break;
            case R.id.rl_message:
                // The first tap scrolls to the comments at the bottom and opens the reply dialog
                // when there are no comments yet; the next tap scrolls back to the top.
                if (!isScroll) {
                    isScroll = true;
                    scrollView.fullScroll(NestedScrollView.FOCUS_DOWN);
                    if (comList.size() == 0) {
                        showInputDialog("", "");
                    }
                } else {
                    isScroll = false;
                    scrollView.fullScroll(NestedScrollView.FOCUS_UP);
                }
                break;
            case R.id.iv_like:
            case R.id.ll_dianzan:
                setLike();
                break;
            case R.id.iv_adv_top:
                goToAdv(advTop);
                break;
            case R.id.iv_adv_middle:
                goToAdv(advMiddle);
                break;
            case R.id.tv_follow://关注
            case R.id.tv_attent://关注
                follow();
                break;
            case R.id.rl_collect://收藏
                collect();
                break;
            case R.id.ll_dislike:

                // Ignores the tap while the dislike popup is already showing, so a second popup is
                // never stacked over it.
                if (mypop != null && mypop.popIsShow()) {
                    return;
                }
                showDislikeDialog();
                break;
            case R.id.tv_look://查看
                // Example: relateType "2" with productId "15" opens MeetDetailActivity with MEETID
                // "15" and FORMTYPE "1"; an empty relateType falls back to the product screen, the
                // same as "1".
                if (TextUtils.isEmpty(relateType)) {
                    //默认展示商品
                    Router.newIntent(this)
                            .putString("PRODUCTID", productId)
                            .putString("PRODUCTNAME", productTitle)
                            .to(ProductDetailActivity.class).launch();
                } else {
                    if ("1".equals(relateType)) {
                        Router.newIntent(this)
                                .putString("PRODUCTID", productId)
                                .putString("PRODUCTNAME", productTitle)
                                .to(ProductDetailActivity.class).launch();
                    } else if ("2".equals(relateType)) {
                        Router.newIntent(this).putString("FORMTYPE", "1").putString("MEETID", productId)
                                .to(MeetDetailActivity.class).launch();
                    } else {
                        Router.newIntent(this).putString("FORMTYPE", "2").putString("MEETID", productId)
                                .to(MeetDetailActivity.class).launch();
                    }
                }
                break;
        }
    }

    @OnClick({R.id.iv_wechat, R.id.iv_pengyq,
            R.id.iv_sina, R.id.iv_search, R.id.iv_more, R.id.ll_growth, R.id.circle_head,
            R.id.author_head, R.id.ll_media, R.id.tv_name, R.id.rl_share})
    public void essayClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                Router.newIntent(this).putInt("MAININDEX", 0).putInt("HOMEINDEX", 99).to(SearchActivity.class).launch();
                break;
            case R.id.rl_share:
            case R.id.iv_more:
                // Opens the combined share-and-report sheet anchored to rlRoot, with content type
                // "1" and the current article id.
                MyUtils.showShareAndReport(this, rlRoot, shareBean, "1", assoyId);
                break;
            case R.id.iv_wechat:
                // shareBean is filled by getDetail, so the share buttons do nothing until that
                // response has brought share data.
                MyUtils.showShareDialog("Wechat", shareBean, assoyId, "1");
                break;
            case R.id.iv_pengyq:
                MyUtils.showShareDialog("WechatMoments", shareBean, assoyId, "1");
                break;
            case R.id.iv_sina:
                MyUtils.showShareDialog("SinaWeibo", shareBean, assoyId, "1");
                break;
            case R.id.ll_growth:
                Router.newIntent(this).to(GrowthExchangeActivity.class).launch();
                break;
            case R.id.ll_media:
            case R.id.circle_head:
            case R.id.author_head:
            case R.id.tv_name:
                // mediaid comes from the last detail response; before that it is still null.
                Router.newIntent(this).putString("MEDIAID", mediaid).putString("FORMTYPE", "1").to(HomePageAvtivity.class).launch();
                break;
        }
    }

    /**
     * 获取详情
     *
     * @param assoyId
     */
    private void getDetail(String assoyId) {
        // The dialog is closed by the WebView finish, error or SSL callbacks, or by the failure
        // and error-message overrides below.
        showDialog();
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("inform_id", assoyId);
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        Api.getApiService().getAssoyDetail(map).enqueue(new RequestCallBack<AssoyBean>(false, this, "essay") {
            @Override
            public void onResponse() {
                if (data != null) {
                    shareBean = data.getShare();
                    // Header, body and product info are only set when details are present; adverts
                    // and the follow, like and collect states are still handled from the other
                    // fields.
                    if (data.getDetails() != null) {
                        assoyBean = data;
                        tvAuthor.setText(data.getDetails().getMedia_name());
                        tvName.setText(data.getDetails().getMedia_name());
                        Glide.with(AssoyDetailActivity.this).asBitmap().load(data.getDetails().getMedia_img()).into(authorHead);
                        Glide.with(AssoyDetailActivity.this).asBitmap().load(data.getDetails().getMedia_img()).into(circleHead);
                        tvPublishTime.setText(data.getDetails().getPublish());
                        textTitle.setText(data.getDetails().getInform_title());
                        // Kept for setLike, which adjusts it by one on each toggle.
                        likeNum = data.getDetails().getPraise_count();
                        if ("0".equals(data.getDetails().getPraise_count())) {
                            tvDianzan.setVisibility(View.GONE);
                        } else {
                            tvDianzan.setVisibility(View.VISIBLE);
                            tvDianzan.setText(data.getDetails().getPraise_count());
                        }
                        String details = data.getDetails().getDetails();
                        // Adds a source line at the end of the body when inform_from is non-empty
                        // and does not contain the fixed marker text checked here.
                        if (!TextUtils.isEmpty(data.getDetails().getInform_from())
                                && !data.getDetails().getInform_from().contains("示例站")) {
                            details = details + "<p>文章来源:" + data.getDetails().getInform_from() + "</p>";
                        }
                        // Image URLs are taken from the raw body, before the source line is added;
                        // openImage uses this array to find the tapped image's position.
                        imageArr = MyUtils.getImgs(data.getDetails().getDetails());
                        // Wraps the body in a page whose viewport meta fits the device width and
                        // turns off user zoom.
                        String html = "<html><header>" +
                                "<meta name=\"viewport\" " +
                                "content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\">" +
                                "<style type=\"text/css\">" +
                                " " +
                                "</style>" +
                                "</header>" +
                                "<body>" + details + "</body></html>";
                        String template = html.replaceAll("nbsp;", "\"");
                        // A null base URL means relative links in the HTML have no base to resolve
                        // against; loading it later fires onPageFinished, which hides the dialog.
                        webview.loadDataWithBaseURL(null, template, "text/html", "UTF-8", null);

                        mediaid = data.getDetails().getMedia_id();
                        // Replaces the recommended list only when the response carries one;
                        // otherwise the previous list stays.
                        if (data.getRelate() != null) {
                            assoyList.clear();
                            assoyList.addAll(data.getRelate());
                            recommendAdapter.notifyDataSetChanged();
                        }
                        // The comment count badge is hidden for an empty or "0" count and shows
                        // the raw string otherwise.
                        if (TextUtils.isEmpty(data.getDetails().getReply_count())) {
                            tvMessageNum.setVisibility(View.GONE);
                        } else {
                            if ("0".equals(data.getDetails().getReply_count())) {
                                tvMessageNum.setVisibility(View.GONE);
                            } else {
                                tvMessageNum.setVisibility(View.VISIBLE);
                                tvMessageNum.setText(data.getDetails().getReply_count() + "");
                            }
                        }

                        // The product block appears only when a product id is present; productId,
                        // relateType and productTitle are only updated inside this branch.
                        if (!TextUtils.isEmpty(data.getDetails().getProduct_id())) {
                            rlProduct.setVisibility(View.VISIBLE);
                            productId = data.getDetails().getProduct_id();
                            relateType = data.getDetails().getRlt_type();
                            productTitle = data.getDetails().getProduct_title();
                            tvProductName.setText(data.getDetails().getProduct_title());
                            // For type "1" the price is prefixed with the currency sign, e.g. "99"
                            // becomes "￥ 99", and an empty price shows a fixed text; other types
                            // show the raw price in title color.
                            if ("1".equals(data.getDetails().getRlt_type())) {
                                if (TextUtils.isEmpty(data.getDetails().getProduct_price())) {
                                    tvProductPrice.setText("面议");
                                } else {
                                    tvProductPrice.setText("￥ " + data.getDetails().getProduct_price());
                                }
                            } else {
                                tvProductPrice.setText(data.getDetails().getProduct_price());
                                tvProductPrice.setTextColor(getResources().getColor(R.color.text_title));
                            }
                            Glide.with(AssoyDetailActivity.this).asBitmap().load(data.getDetails().getProduct_imgurl())
                                    .into(roundProduct);
                        } else {
                            rlProduct.setVisibility(View.GONE);
                        }
                    }
                    // The top advert is hidden when the response has none, and advTop is only
                    // replaced when one is present.
                    if (data.getAdvert_title() != null) {
                        ivAdvTop.setVisibility(View.VISIBLE);
                        advTop = data.getAdvert_title();
                        Glide.with(AssoyDetailActivity.this).asBitmap().load(data.getAdvert_title().getAdimgurl()).into(ivAdvTop);
                    } else {
                        ivAdvTop.setVisibility(View.GONE);
                    }
                    if (data.getAdvert_detail() != null) {
                        ivAdvMiddle.setVisibility(View.VISIBLE);
                        advMiddle = data.getAdvert_detail();
                        Glide.with(AssoyDetailActivity.this).asBitmap().load(data.getAdvert_detail().getAdimgurl()).into(ivAdvMiddle);
                    }

                    // Follow, like and collect states are copied into fields so the toggle methods
                    // can flip them without another request.
                    if (data.getData() != null) {
                        isfavor = data.getData().getIsfavor();
                        likeStatus = data.getData().getIspraise();
                        ismdfollow = data.getData().getIsmdfollow();
                        // 0 means not followed; both follow buttons get the same text, color and
                        // background.
                        if (ismdfollow == 0) {
                            tvFollow.setText("关注");
                            tvAttent.setText("关注");
                            tvFollow.setTextColor(getResources().getColor(R.color.app_white));
                            tvAttent.setTextColor(getResources().getColor(R.color.app_white));
                            tvAttent.setBackgroundResource(R.drawable.login_shape);
                            tvFollow.setBackgroundResource(R.drawable.login_shape);
                        } else {
                            tvFollow.setText("已关注");
                            tvAttent.setText("已关注");
                            tvAttent.setTextColor(getResources().getColor(R.color.app_white));
                            tvFollow.setTextColor(getResources().getColor(R.color.app_white));
                            tvAttent.setBackgroundResource(R.drawable.follow_bc);
                            tvFollow.setBackgroundResource(R.drawable.follow_bc);
                        }

                        if (data.getData().getIspraise() == 0) {
                            llDianzan.setBackgroundResource(R.drawable.dianzan_video_selected);
                            ivDianzan.setImageResource(R.mipmap.unzan);
                            ivLike.setImageResource(R.mipmap.dianzan);
                            tvDianzan.setTextColor(getResources().getColor(R.color.text_title));
                        } else {
                            llDianzan.setBackgroundResource(R.drawable.detail_like_selected);
                            ivDianzan.setImageResource(R.mipmap.zan);
                            ivLike.setImageResource(R.mipmap.liked);
                            tvDianzan.setTextColor(getResources().getColor(R.color.theme_color));
                        }

                        if (data.getData().getIsfavor() == 0) {
                            ivCollect.setImageResource(R.mipmap.collect);
                        } else {
                            ivCollect.setImageResource(R.mipmap.clooected);
                        }
                        // Resets the scroll so a newly loaded article starts at its top.
                        scrollView.scrollTo(0, 0);
                    }
                }

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // On failure or a server error message the dialog is closed here, because no page
                // load will follow to close it.
                super.onFailure(call, t);
                dismissDialog();
            }

            @Override
            public void onErrorMessage(String s) {
                super.onErrorMessage(s);
                dismissDialog();
            }
        });
    }

    private void getReplyList() {
        // Comments are requested by article id and the current page; rtype "1" is the same content
        // type used for likes and replies here.
        Map map = new HashMap();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("rtype", "1");
        map.put("iid", assoyId);
        map.put("page", page + "");
        Api.getApiService().getReplyList(map).enqueue(new RequestCallBack<List<CommentBean>>(false, this, refreshLayout) {

            @Override
            public void onResponse() {
                if (data != null) {
                    // Page 1 replaces the list and shows the empty-state text only when that first
                    // page has no comments.
                    if (page == 1) {
                        comList.clear();
                        if (data.size() > 0) {
                            tvBlank.setVisibility(View.GONE);
                        } else {
                            tvBlank.setVisibility(View.VISIBLE);
                        }
                    }
                    // An empty page means there are no more comments. Load-more stays off until
                    // a recommended article is opened.
                    if (data.size() == 0) {
                        refreshLayout.setEnableLoadmore(false);
                    }
                    // Later pages are appended, so comList grows in page order.
                    comList.addAll(data);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 文章收藏
     */
    private void collect() {
        Map<String, String> params = new HashMap<>();
        params.put("api_origin", "2");
        params.put("token", SPUtils.getInstance().getString("TOKEN"));
        params.put("type", "1");
        params.put("iid", assoyId);
        // Whether collecting or removing a collection, the same request is sent; the local state
        // is flipped only after it succeeds.
        Api.getApiService().collect(params).enqueue(new RequestCallBack(true, this) {
            @Override
            public void onResponse() {
                ToastUtil.shortShow(result.msg);
                // The icon and isfavor are switched locally without reloading the detail.
                if (isfavor == 0) {
                    isfavor = 1;
                    ivCollect.setImageResource(R.mipmap.clooected);
                } else {
                    ivCollect.setImageResource(R.mipmap.collect);
                    isfavor = 0;
                }
            }
        });
    }

    /**
     * 文章点赞
     */
    private void setLike() {
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        map.put("rtype", "1");
        map.put("iid", assoyId);
        // The same request is sent for liking and unliking; which way the view changes is decided
        // by likeStatus at response time.
        Api.getApiService().setLike(map).enqueue(new RequestCallBack(false, this) {

            @Override
            public void onResponse() {
                if (!TextUtils.isEmpty(result.msg)) {
                    ToastUtil.shortShow(result.msg);
                }

                // Example: likeNum "5" becomes "6" when liking; unliking from "1" gives 0, which
                // hides the count and stores "0".
                if (likeStatus == 0) {
                    likeStatus = 1;
                    tvDianzan.setVisibility(View.VISIBLE);
                    tvDianzan.setText(Integer.parseInt(likeNum) + 1 + "");
                    likeNum = Integer.parseInt(likeNum) + 1 + "";
                    llDianzan.setBackgroundResource(R.drawable.detail_like_selected);
                    ivDianzan.setImageResource(R.mipmap.zan);
                    ivLike.setImageResource(R.mipmap.liked);
                    tvDianzan.setTextColor(getResources().getColor(R.color.theme_color));
                } else {
                    likeStatus = 0;
                    likeNum = Integer.parseInt(likeNum) - 1 + "";
                    // A result of zero or below is clamped to "0" and the count view is hidden.
                    if (Integer.parseInt(likeNum) < 0 || Integer.parseInt(likeNum) == 0) {
                        tvDianzan.setVisibility(View.GONE);
                        likeNum = "0";
                    } else {
                        tvDianzan.setVisibility(View.VISIBLE);
                    }
                    tvDianzan.setText(likeNum);
                    llDianzan.setBackgroundResource(R.drawable.dianzan_video_selected);
                    ivDianzan.setImageResource(R.mipmap.unzan);
                    ivLike.setImageResource(R.mipmap.dianzan);
                    tvDianzan.setTextColor(getResources().getColor(R.color.title_color));
                }
            }
        });
    }

    /**
     * 关注
     */
    private void follow() {
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("mediaid", mediaid);
        // Follows or unfollows the media in mediaid; the success callback flips ismdfollow and
        // both buttons.
        Api.getApiService().follow(map).enqueue(new RequestCallBack(true, this) {
            @Override
            public void onResponse() {
                ToastUtil.shortShow(result.msg);
                if (ismdfollow == 0) {
                    ismdfollow = 1;
                    tvFollow.setText("已关注");
                    tvFollow.setTextColor(getResources().getColor(R.color.app_white));
                    tvFollow.setBackgroundResource(R.drawable.follow_bc);
                    tvAttent.setText("已关注");
                    tvAttent.setTextColor(getResources().getColor(R.color.app_white));
                    tvAttent.setBackgroundResource(R.drawable.follow_bc);
                } else {
                    ismdfollow = 0;
                    tvFollow.setText("关注");
                    tvFollow.setTextColor(getResources().getColor(R.color.app_white));
                    tvFollow.setBackgroundResource(R.drawable.login_shape);
                    tvAttent.setText("关注");
                    tvAttent.setTextColor(getResources().getColor(R.color.app_white));
                    tvAttent.setBackgroundResource(R.drawable.login_shape);
                }

            }
        });
    }

    /**
     * 点击显示对话框
     *
     * @param topReplyId
     * @param replyId
     */
    private void showInputDialog(String topReplyId, String replyId) {
        // Both ids empty means a reply to the article itself; otherwise they are passed on to
        // identify the comment being answered.
        showDialogFragment(topReplyId, replyId);
    }

    private void showSoft(final EditText editText) {
        // Asks for the soft keyboard for editText after a 100 ms delay, from a Handler on the
        // calling thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) editText.getContext().
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, 0);
            }
        }, 100);
    }

    /**
     * 不喜欢弹窗
     */
    private void showDislikeDialog() {
        // Builds a bottom popup from lauout_dislike_item over a dimmed background; touching
        // outside closes it.
        View moreView = LayoutInflater.from(this).inflate(R.layout.lauout_dislike_item, null);
        mypop = new CustomPopWindow.PopupWindowBuilder(this)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.FromBottomToTop).setView(moreView)
                .enableOutsideTouchableDissmiss(true)
                .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.5f)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                })
                .create().showAtLocation(rlRoot, Gravity.BOTTOM, 0, 0);
        RelativeLayout rlNotInterest = moreView.findViewById(R.id.rl_not_interest);
        RelativeLayout rlNotLook = moreView.findViewById(R.id.rl_not_look);
        RelativeLayout rlLahei = moreView.findViewById(R.id.rl_lahei);
        RelativeLayout rlReport = moreView.findViewById(R.id.rl_report);
        TextView tvRevoke1 = moreView.findViewById(R.id.tv_revoke1);
        TextView tvRevoke2 = moreView.findViewById(R.id.tv_revoke2);
        TextView tvRevoke3 = moreView.findViewById(R.id.tv_revoke3);
        TextView tvCompleted = moreView.findViewById(R.id.tv_completed);
        ImageView ivClose = moreView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mypop.dissmiss();
            }
        });
        rlNotInterest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row toggles its flag and shows or hides its matching revoke label; the
                // three rows work the same way.
                notInterestChecked = !notInterestChecked;
                if (notInterestChecked) {
                    tvRevoke1.setVisibility(View.VISIBLE);
                } else {
                    tvRevoke1.setVisibility(View.INVISIBLE);
                }
            }
        });
        rlNotLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notLookChecked = !notLookChecked;
                if (notLookChecked) {
                    tvRevoke2.setVisibility(View.VISIBLE);
                } else {
                    tvRevoke2.setVisibility(View.INVISIBLE);
                }
            }
        });
        rlLahei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                blacklistChecked = !blacklistChecked;
                if (blacklistChecked) {
                    tvRevoke3.setVisibility(View.VISIBLE);
                } else {
                    tvRevoke3.setVisibility(View.INVISIBLE);
                }
            }
        });
        tvCompleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with "not interested" and "block author" checked, the toast shows those
                // two texts joined with no separator; the popup stays open and the flags are kept.
                if (notInterestChecked) {
                    reasonBuilder.append("不感兴趣");
                }
                if (notLookChecked) {
                    reasonBuilder.append("不想看");
                }
                if (blacklistChecked) {
                    reasonBuilder.append("拉黑作者");
                }
                ToastUtil.shortShow(reasonBuilder.toString());
                // Clears the builder so the next tap does not repeat earlier reasons.
                reasonBuilder.setLength(0);
            }
        });
        rlReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reporting closes the popup first, then opens the report screen with TYPE "1" and
                // the article id.
                mypop.dissmiss();
                Router.newIntent(AssoyDetailActivity.this).putString("TYPE", "1").putString("CLASSID", assoyId).to(ReportActivity.class).launch();
            }
        });
    }

    private void initScrollListtener() {
        // The listener is only set on API 23 and above; on older versions the compact header and
        // scroll-triggered load-more never run.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    int[] location = new int[2];
                    rlMedia.getLocationOnScreen(location);
                    int top = location[1];

                    // rlMedia's screen top falls as the page scrolls; example: mediaHight 200,
                    // scrollY 600 and top -50 give 400 > -50, so the compact media info shows.
                    if (scrollY - mediaHight > top) {
                        circleHead.setVisibility(View.VISIBLE);
                        tvName.setVisibility(View.VISIBLE);
                        tvAttent.setVisibility(View.VISIBLE);
                    } else {
                        circleHead.setVisibility(View.GONE);
                        tvName.setVisibility(View.GONE);
                        tvAttent.setVisibility(View.GONE);
                    }
                    // At the very bottom, e.g. content 3000 px in an 1800 px viewport at scrollY
                    // 1200, load-more starts, which runs the listener that raises page and fetches
                    // comments.
                    if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                        //底部
                        refreshLayout.autoLoadmore();
                    }
                }
            });
        }
    }

    /**
     * Showing only when not already visible keeps repeated getDetail calls from stacking dialogs;
     * it cannot be cancelled with the back button.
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

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 给网页中的图片添加点击事件
     */
    private static void imgReset(WebView webView) {
        // Attaches a click handler to every img that passes its src to openImage through the
        // "imagelistner" bridge; it has to run after the page loads so the images exist.
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{"
                + "var img = objs[i]; " +
                "objs[i].onclick=function(){window.imagelistner.openImage(this.src);}" +
                "}" +
                "})();");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Analytics page names include the article id; the stay time is reported on every pause
        // and measured from the last onResume.
        MobclickAgent.onPageEnd("文章详情" + assoyId);
        MobclickAgent.onPause(this);
        //记录当前停留时间
        recordRedTime();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("文章详情" + assoyId);
        MobclickAgent.onResume(this);
        // Starts a new reading span so the next recordRedTime measures only the time since the
        // screen came back.
        enterTime = System.currentTimeMillis();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 241 with RESULT_OK is handled, and it only shows a toast.
        if (requestCode == 241) {
            if (resultCode == RESULT_OK) {
                ToastUtil.shortShow("我们将减少类似推荐");
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            "1".equals(type);
        }
    }

    /**
     * 显示评论
     */
    public void showDialogFragment(String topReplyId, String replyId) {
        // A new dialog is built for each call, capturing the two reply ids for the request it
        // sends.
        replyDialog = new CustomDialogFragment(assoyId, new ReplayListener() {
            @Override
            public void replay(String details) {
                Map<String, String> map = new HashMap<>();
                map.put("api_origin", "2");
                map.put("token", SPUtils.getInstance().getString("TOKEN"));
                map.put("rtype", "1");
                map.put("ryid", assoyId);
                map.put("details", details);
                map.put("top_reply_id", topReplyId);
                map.put("reply_id", replyId);
                Api.getApiService().reply(map).enqueue(new RequestCallBack(true, AssoyDetailActivity.this) {
                    @Override
                    public void onResponse() {
                        // On success the cached draft for this article is removed, the input is
                        // cleared and the dialog closes; the comment list is not reloaded here.
                        isReplay = true;
                        ReplayCache.getInstance().removeCacheMap(assoyId);
                        replyDialog.setEditTextNull();
                        ToastUtil.shortShow("评论已提交，正在审核中！");
                        replyDialog.dismiss();
                    }
                });
            }
        });
        replyDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * 记录当前文章的停留时间
     */
    private void recordRedTime() {
        long newTime = System.currentTimeMillis();
        // Elapsed time is cut to whole seconds, e.g. 12,345 ms gives 12; the request is sent
        // without handling its response.
        long sum = newTime - enterTime;
        sum = sum / 1000;
        Log.i("SAMPLEAPPLOG停留时长", sum + "");
        Map<String, String> params = new HashMap<>();
        params.put("api_origin", "2");
        params.put("content_type", "1");
        params.put("token", SPUtils.getInstance().getString("TOKEN"));
        params.put("content_id", assoyId);
        params.put("stay_time", sum + "");
        Api.getApiService().postStayTime(params).enqueue(new RequestCallBack(false, this) {
            @Override
            public void onResponse() {

            }
        });
    }

    /**
     * 跳转到广告页面
     *
     * @param advTop
     */
    private void goToAdv(AdvBean advTop) {
        MyUtils.goToAdv(advTop, this);
    }

    /**
     * Called from page JavaScript through the bridge, which runs on a WebView thread, not the UI
     * thread.
     */
    @JavascriptInterface
    public void openImage(String img) {
        if (TextUtils.isEmpty(img)) {
            return;
        }
        List<String> stringList;
        int index;
        // When imageArr is set, the tapped image's index is its position in that array; indexOf
        // gives -1 if the src is not in it. Without the array, the single image is shown at index
        // 0.
        if (imageArr != null) {
            stringList = Arrays.asList(imageArr);
            index = stringList.indexOf(img);
        } else {
            stringList = new ArrayList<>();
            stringList.add(img);
            index = 0;
        }
        RecommendListBean bean = new RecommendListBean();
        bean.setTtimages(stringList);
        Router.newIntent(this)
                .putSerializable("RECOMMEND", bean)
                .putInt("INDEX", index)
                .to(ImageBannerActivity.class).launch();
    }

    /**
     * Image URLs of the current article body, set by getDetail; null before the first detail
     * arrives.
     */
    private String[] imageArr;

    @SuppressLint("JavascriptInterface")
    public void setWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // Network images are blocked while the page loads and unblocked in onPageFinished, so text
        // lays out first.
        webSettings.setBlockNetworkImage(true);
        // JavaScript is needed for the image click script and the bridge call back into openImage.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDisplayZoomControls(false);
        // Applies on API 22 and above, since LOLLIPOP is 21 and the check is strictly greater.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //设置图片点击
        webView.addJavascriptInterface(this, "imagelistner");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Both overrides keep the default WebView behavior.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs again on every load, including after switching articles, so the new page's
                // images get click handlers.
                imgReset(webView);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.setVisibility(View.VISIBLE);
                        scrollView.scrollTo(0, 0);
                        dismissDialog();
                        // Unblocks images now that the page has finished, which lets WebView fetch
                        // them.
                        webView.getSettings().setBlockNetworkImage(false);
                    }
                });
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
                // Any SSL error cancels that load and closes the dialog; the scroll view's
                // visibility is left unchanged here.
                handler.cancel();
                dismissDialog();
            }
        });

        // This runs during setup, before getDetail has loaded any article HTML, and only logs the
        // value the page returns.
        webView.evaluateJavascript("javascript:android_getImages()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                Log.i("SAMPLEAPPLOG", value);
            }
        });
    }
}
