/*
 * Shows one product or service in detail, picking one of two backend requests from the "LTYPE"
 * extra, and lets the user open other items in place, share, collect, call or message the seller.
 * initView wires the views and listeners and sends the first detail request. Each response fills
 * the banner, the HTML web views, the seller card and two item lists, and caches the seller and
 * share data that productClick reads later. One player view is passed to every banner adapter, and
 * it is stopped and detached whenever another item is opened. Stay time is measured from enterTime
 * and posted on pause and on each switch. The flags comeHomeBack and appInBackground are set by
 * lifecycle callbacks, an EventBus event and a home-key receiver, and together they decide whether
 * onRestart resumes the video.
 */
package com.mirario.news.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.bumptech.glide.Glide;
import com.mirario.mylibary.router.Router;
import com.mirario.news.R;
import com.mirario.news.adapter.BannerAdapter;
import com.mirario.news.adapter.BaseRecyclerAdapter;
import com.mirario.news.adapter.SmartViewHolder;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.entity.ListBean;
import com.mirario.news.entity.ProductBean;
import com.mirario.news.entity.ShareBean;
import com.mirario.news.entity.SkillDetailBean;
import com.mirario.news.event.PhoneCallEvent;
import com.mirario.news.event.ProductVideoEvent;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.util.MyUtils;
import com.mirario.news.util.SPUtils;
import com.mirario.news.util.ToastUtil;
import com.mirario.news.widget.SpaceItemDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductDetailActivity extends BaseActivity {
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.tv_company_name)
    public TextView tvCompanyName;
    @BindView(R.id.tv_product_num)
    public TextView tvProductNum;
    @BindView(R.id.circle_company)
    public CircleImageView circleCompany;
    @BindView(R.id.scrollview)
    public NestedScrollView scrollview;
    @BindView(R.id.rl_root)
    public RelativeLayout rlRoot;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.recycler_recommend)
    public RecyclerView recyclerRecommend;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.image)
    public ImageView image;
    @BindView(R.id.tv_indicator)
    public TextView tvIndicator;
    @BindView(R.id.viewpager)
    public ViewPager viewPager;
    @BindView(R.id.webview_detail)
    public WebView webviewDetail;
    @BindView(R.id.webview_explain)
    public WebView webviewExplain;
    @BindView(R.id.rl_product)
    public RelativeLayout rlProduct;
    @BindView(R.id.iv_collect)
    public ImageView ivCollect;
    @BindView(R.id.iv_play)
    public ImageView ivPlay;
    @BindView(R.id.tv_canshu)
    public TextView tvCanshu;
    @BindView(R.id.tv_share)
    public TextView tvShare;
    @BindView(R.id.ll_share)
    public LinearLayout llShare;
    @BindView(R.id.ll_collect)
    public LinearLayout llCollect;
    @BindView(R.id.tv_call)
    public TextView tvCall;
    @BindView(R.id.rl_back)
    public RelativeLayout rlBack;
    @BindView(R.id.detail_title)
    public TextView detailTitle;
    @BindView(R.id.recom_title)
    public TextView recomTitle;
    /**
     * Id of the item now on screen, first taken from the intent and reassigned on each list tap;
     * stay time, collect, share and the service request all read it, so it always names the latest
     * item opened.
     */
    private String productId;
    /**
     * Adapter over mList, the related items, which is shown in the two-column grid
     * recyclerRecommend.
     */
    private BaseRecyclerAdapter<ListBean> mAdpater;
    private List<ListBean> mList = new ArrayList<>();
    /**
     * Adapter over mRecommendList, the seller's own items, which is shown in the horizontal
     * recycler.
     */
    private BaseRecyclerAdapter<ListBean> mRecommendAdpater;
    private List<ListBean> mRecommendList = new ArrayList<>();
    /**
     * Banner image URLs, cleared and refilled in place on each response; its size is the
     * denominator of the page counter.
     */
    private List<String> imageUrls = new ArrayList<>();
    private BannerAdapter adapter;
    /**
     * Player from AliyunVodPlayerView.getInstance, handed to every BannerAdapter built here;
     * because the same view moves between pages, it must be removed from its parent before it is
     * added anywhere else.
     */
    private AliyunVodPlayerView videoView;
    /**
     * Video id of the current item; when it is non-empty, the banner's first page counts as the
     * video page and the counter is hidden there.
     */
    private String alivid;
    /**
     * False means the video should resume on the next onRestart; the home-key receiver and the
     * phone-call event clear it, and it goes back to true after each restart or when onStop finds
     * the player idle.
     */
    private boolean comeHomeBack = true;//判断是否返回APP
    /**
     * Local copy of the collect state: 0 is not collected and any other value is collected; each
     * detail response sets it and paise flips it.
     */
    private int isFavorte;
    private String userId, companyName, talkId, mobile;
    private HomeKeyClickReceiver homeKeyClickReceiver = null;
    private ShareBean shareBean;
    /**
     * True between onStop and onStart, so the home-key receiver can ignore presses that arrive
     * while this screen is already hidden.
     */
    private boolean appInBackground = false;//判断APP是否后台返回
    private String lType;//15 服务 12商品
    /**
     * Start of the current viewing period in milliseconds; it is reset on onResume and on every
     * in-place switch to another item.
     */
    private long enterTime = 0;

    @Override
    public void initView() {
        // Either extra may be missing; a missing LTYPE falls into product mode because
        // "15".equals(null) is false.
        productId = getIntent().getStringExtra("PRODUCTID");
        lType = getIntent().getStringExtra("LTYPE");
        // Service mode ("15") hides the parameter tab and relabels both titles; any other value
        // means product mode.
        if ("15".equals(lType)) {
            tvCanshu.setVisibility(View.GONE);
            detailTitle.setText("服务详情");
            recomTitle.setText("服务推荐");
        } else {
            tvCanshu.setVisibility(View.VISIBLE);
            detailTitle.setText("商品详情");
            recomTitle.setText("商品推荐");
        }
        videoView = AliyunVodPlayerView.getInstance(this);
        // The related-item list is a two-column grid with 12-unit spacing between cells.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerRecommend.setLayoutManager(gridLayoutManager);
        recyclerRecommend.addItemDecoration(new SpaceItemDecoration(12));
        mAdpater = new BaseRecyclerAdapter<ListBean>(mList, R.layout.layout_shop_item) {
            @Override
            public void bindItem(SmartViewHolder holder, ListBean data, int i) {
                holder.text(R.id.tv_product_name, data.getTitle());
                holder.loadResultImageUrl(R.id.iv_product, ProductDetailActivity.this, data.getImageurl());
                // lType is read each time an item binds, so services show the category name in
                // title color and products show a red yuan price, e.g. price 99 becomes "￥ 99".
                if ("15".equals(lType)) {
                    holder.text(R.id.tv_product_price, data.getCat_name());
                    holder.textColorRes(R.id.tv_product_price, R.color.text_title, ProductDetailActivity.this);
                } else {
                    holder.text(R.id.tv_product_price, "￥ " + data.getPrice());
                    holder.textColorRes(R.id.tv_product_price, R.color.text_red, ProductDetailActivity.this);
                }
            }
        };
        // Tapping a related item reloads this same screen instead of starting a new activity.
        mAdpater.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The player is stopped and pulled out of the old banner page first, because the
                // next response builds a new BannerAdapter that receives the same player view.
                if (null != videoView) {
                    videoView.onStop();
                    ViewGroup parent = (ViewGroup) videoView.getParent();
                    if (null != parent) {
                        parent.removeView(videoView);
                    }
                }
                // Stay time must be posted before productId is overwritten so it is credited to
                // the item being left; enterTime then restarts the clock for the new item.
                recordRedTime();
                enterTime = System.currentTimeMillis();
                productId = mList.get(i).getId();
                if ("15".equals(lType)) {
                    // getSkillDetail reads the productId field just assigned, while getDetail
                    // receives the id as an argument.
                    getSkillDetail();
                } else {
                    getDetail(mList.get(i).getId());
                }
            }
        });
        recyclerRecommend.setAdapter(mAdpater);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler.addItemDecoration(new SpaceItemDecoration(12));
        recycler.setLayoutManager(layoutManager);

        mRecommendAdpater = new BaseRecyclerAdapter<ListBean>(mRecommendList, R.layout.layout_product_item) {
            @Override
            public void bindItem(SmartViewHolder holder, ListBean data, int i) {
                holder.text(R.id.tv_product_name, data.getTitle());
                holder.loadResultImageUrl(R.id.iv_product, ProductDetailActivity.this, data.getImageurl());
                if ("15".equals(lType)) {
                    holder.text(R.id.tv_product_price, data.getCat_name());
                    holder.textColorRes(R.id.tv_product_price, R.color.text_title, ProductDetailActivity.this);
                } else {
                    holder.text(R.id.tv_product_price, "￥ " + data.getPrice());
                    holder.textColorRes(R.id.tv_product_price, R.color.text_red, ProductDetailActivity.this);
                }
            }
        };
        // Same sequence as the grid listener, applied to the seller's item list.
        mRecommendAdpater.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (null != videoView) {
                    videoView.onStop();
                    ViewGroup parent = (ViewGroup) videoView.getParent();
                    if (null != parent) {
                        parent.removeView(videoView);
                    }
                }
                recordRedTime();
                enterTime = System.currentTimeMillis();
                productId = mRecommendList.get(i).getId();
                if ("15".equals(lType)) {
                    getSkillDetail();
                } else {
                    getDetail(mRecommendList.get(i).getId());
                }
            }
        });
        recycler.setAdapter(mRecommendAdpater);
        MyUtils.setWebView(webviewDetail);
        MyUtils.setWebView(webviewExplain);
        // The first request uses the id from the intent; later requests come from list taps.
        if ("15".equals(lType)) {
            getSkillDetail();
        } else {
            getDetail(productId);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

                // With a video, page 0 has no counter; other pages show position over image count,
                // e.g. selecting index 2 of a 4-image banner shows "3/4".
                if (i == 0 && !TextUtils.isEmpty(alivid)) {
                    tvIndicator.setVisibility(View.GONE);
                } else {
                    tvIndicator.setVisibility(View.VISIBLE);
                    tvIndicator.setText((i + 1) + "/" + imageUrls.size());
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Keeps up to three pages alive on each side of the current one, so nearby pages,
        // including the video page, are not destroyed while paging.
        viewPager.setOffscreenPageLimit(3);
        videoView.setOnPlayStateBtnClickListener(new AliyunVodPlayerView.OnPlayStateBtnClickListener() {
            @Override
            public void onPlayBtnClick(int playState) {//自定义播放按钮点击回调
                // State 6 triggers a replay from the start; every other state toggles the player
                // between playing and paused.
                if (playState == 6) {//重播
                    videoView.rePlay();
                } else {
                    videoView.switchPlayerState();
                }
            }
        });
        // The receiver listens for ACTION_CLOSE_SYSTEM_DIALOGS, which the system also broadcasts
        // when the home key is pressed; onDestroy unregisters it.
        homeKeyClickReceiver = new HomeKeyClickReceiver();
        registerReceiver(homeKeyClickReceiver, new IntentFilter(
                Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    /**
     * Requests product details using the token and version saved in SPUtils, then rewrites every
     * part of the screen from the response.
     */
    private void getDetail(String productId) {
        Map<String, String> params = new HashMap<>();
        params.put("api_origin", "2");
        params.put("token", SPUtils.getInstance().getString("TOKEN"));
        params.put("version", SPUtils.getInstance().getString("VERSION"));
        params.put("product_id", productId);
        Api.getApiService().getProductDetail(params).enqueue(new RequestCallBack<ProductBean>(true, this) {
            @Override
            public void onResponse() {
                // A null body leaves the screen unchanged.
                if (data != null) {
                    // Seller name, id and mobile are cached for the message and call buttons;
                    // without company info, the previous item's values remain.
                    if (data.getCompany_info() != null) {
                        companyName = data.getCompany_info().getTitle();
                        userId = data.getCompany_info().getId();
                        mobile = data.getCompany_info().getMobile();
                    }
                    // Share data may be null, and then the share button does nothing.
                    shareBean = data.getShare();
                    tvTitle.setText(data.getProduct_details().getTitle());
                    // Appending "" turns the talk id into a String whatever its declared type.
                    talkId = data.getProduct_details().getMessage_talk_id() + "";
                    isFavorte = data.getProduct_details().getIsfavor();
                    if (data.getProduct_details().getIsfavor() == 0) {//未收藏
                        ivCollect.setImageResource(R.mipmap.collect);
                    } else {
                        ivCollect.setImageResource(R.mipmap.follow_icon);
                    }
                    // The server's HTML fragment is wrapped in a page with a device-width viewport
                    // and zoom disabled, so it fits the screen width inside the web view.
                    String detailHtml = "<html><header><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\"><style type=\"text/css\"> " +
                            "</style></header><body>" + data.getProduct_details().getDetails() + "</body></html>";
                    webviewDetail.loadDataWithBaseURL(null, detailHtml, "text/html", "utf-8", null);
                    String paramsHtml = "<html><header><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\"><style type=\"text/css\"> " +
                            "</style></header><body>" + data.getProduct_details().getParameter() + "</body></html>";
                    webviewExplain.loadDataWithBaseURL(null, paramsHtml, "text/html", "utf-8", null);
                    alivid = data.getProduct_details().getAli_vid();
                    // The counter is shown only for image-only items, because with a video the
                    // banner opens on the video page.
                    if (TextUtils.isEmpty(alivid)) {
                        tvIndicator.setVisibility(View.VISIBLE);
                    } else {
                        tvIndicator.setVisibility(View.GONE);
                    }
                    // The banner is rebuilt only when the item has at least one image; otherwise
                    // the previous images and adapter stay. For example, three images reset the
                    // counter to "1/3".
                    if (data.getProduct_details().getImageurl() != null && data.getProduct_details().getImageurl().size() > 0) {
                        imageUrls.clear();
                        imageUrls.addAll(data.getProduct_details().getImageurl());
                        tvIndicator.setText("1/" + imageUrls.size());
                        adapter = new BannerAdapter(ProductDetailActivity.this, imageUrls, videoView, alivid, data.getProduct_details().getAlivod_vstyle(), productId);
                        viewPager.setAdapter(adapter);
                    }
                    tvName.setText(data.getProduct_details().getTitle());
                    // The price gets a yuan sign, e.g. 120 shows as "¥ 120".
                    tvPrice.setText("¥ " + data.getProduct_details().getPrice());
                    if (data.getCompany_info() != null) {
                        tvCompanyName.setText(data.getCompany_info().getTitle());
                        Glide.with(ProductDetailActivity.this).asBitmap().placeholder(R.mipmap.head).load(data.getCompany_info().getAvatarurl()).into(circleCompany);
                        tvProductNum.setText("商品数量:" + data.getCompany_info().getMobile_check());
                    }
                    // Each list is replaced only when the response has entries; an empty or
                    // missing list leaves the previous entries on screen.
                    if (data.getCompany_product() != null && data.getCompany_product().size() > 0) {
                        mRecommendList.clear();
                        mRecommendList.addAll(data.getCompany_product());
                        mRecommendAdpater.refresh(mRecommendList);
                    }
                    if (data.getRelated_product() != null && data.getRelated_product().size() > 0) {
                        mList.clear();
                        mList.addAll(data.getRelated_product());
                        mAdpater.refresh(mList);
                    }
                    // Returns to the top so the newly loaded item is seen from its banner down.
                    scrollview.scrollTo(0, 0);
                }
            }
        });
    }

    /**
     * Service counterpart of getDetail: it sends the productId field as case_id and fills the
     * screen from the service details, leaving the parameter web view untouched because its tab is
     * hidden in this mode.
     */
    private void getSkillDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("api_origin", "2");
        params.put("token", SPUtils.getInstance().getString("TOKEN"));
        params.put("version", SPUtils.getInstance().getString("VERSION"));
        params.put("case_id", productId);
        Api.getApiService().getSkillDetails(params).enqueue(new RequestCallBack<SkillDetailBean>(true, this) {
            @Override
            public void onResponse() {
                if (data != null) {
                    if (data.getCompany_info() != null) {
                        companyName = data.getCompany_info().getTitle();
                        userId = data.getCompany_info().getId();
                        mobile = data.getCompany_info().getMobile();
                    }
                    shareBean = data.getShare();
                    tvTitle.setText(data.getDetails().getTitle());
                    talkId = data.getDetails().getMessage_talk_id() + "";
                    isFavorte = data.getDetails().getIsfavor();
                    if (data.getDetails().getIsfavor() == 0) {//未收藏
                        ivCollect.setImageResource(R.mipmap.collect);
                    } else {
                        ivCollect.setImageResource(R.mipmap.follow_icon);
                    }
                    String detailHtml = "<html><header><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\"><style type=\"text/css\"> " +
                            "</style></header><body>" + data.getDetails().getDetails() + "</body></html>";
                    webviewDetail.loadDataWithBaseURL(null, detailHtml, "text/html", "utf-8", null);
                    alivid = data.getDetails().getAli_vid();
                    if (TextUtils.isEmpty(alivid)) {
                        tvIndicator.setVisibility(View.VISIBLE);
                    } else {
                        tvIndicator.setVisibility(View.GONE);
                    }
                    if (data.getDetails().getImageurl() != null && data.getDetails().getImageurl().size() > 0) {
                        imageUrls.clear();
                        imageUrls.addAll(data.getDetails().getImageurl());
                        tvIndicator.setText("1/" + imageUrls.size());
                        adapter = new BannerAdapter(ProductDetailActivity.this, imageUrls, videoView, alivid, data.getDetails().getAlivod_vstyle(), productId);
                        viewPager.setAdapter(adapter);
                    }
                    tvName.setText(data.getDetails().getTitle());
                    // Services show no price; the price line shows the category name in title
                    // color instead of the red used for products.
                    tvPrice.setText(data.getDetails().getCat_name());
                    tvPrice.setTextColor(getResources().getColor(R.color.text_title));
                    if (data.getCompany_info() != null) {
                        tvCompanyName.setText(data.getCompany_info().getTitle());
                        Glide.with(ProductDetailActivity.this).asBitmap().placeholder(R.mipmap.head).load(data.getCompany_info().getAvatarurl()).into(circleCompany);
                        tvProductNum.setText("商品数量:" + data.getCompany_info().getMobile_check());
                    }
                    // The seller's cases fill the horizontal list and related cases fill the grid,
                    // each only when non-empty.
                    if (data.getCompany_case() != null && data.getCompany_case().size() > 0) {
                        mRecommendList.clear();
                        mRecommendList.addAll(data.getCompany_case());
                        mRecommendAdpater.refresh(mRecommendList);
                    }
                    if (data.getRelated_case() != null && data.getRelated_case().size() > 0) {
                        mList.clear();
                        mList.addAll(data.getRelated_case());
                        mAdpater.refresh(mList);
                    }
                    scrollview.scrollTo(0, 0);
                }
            }
        });
    }

    /**
     * On a PhoneCallEvent, clears comeHomeBack so that onRestart resumes the player when the user
     * returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callEvent(PhoneCallEvent event) {
        comeHomeBack = false;
    }

    /**
     * On a ProductVideoEvent, moves the player back into the banner page tagged with Integer 0,
     * sets the banner to mode 2 and scrolls to the top; if no such page exists, nothing happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void horinontalBackEvent(ProductVideoEvent event) {
        RelativeLayout videoRoot = (RelativeLayout) viewPager.findViewWithTag(0);
        if (null != videoRoot && null != videoView) {
            // The player must leave its current parent first, because a view can have only one
            // parent and addView throws otherwise.
            ViewGroup parent = (ViewGroup) videoView.getParent();
            if (null != parent) {
                parent.removeView(videoView);
            }
            if (null != videoRoot) {
                videoRoot.addView(videoView);
                setFormHor(2);
                scrollview.scrollTo(0, 0);
            }
        }
    }

    /**
     * Passes the mode to the banner adapter, which exists only after a response that carried
     * images.
     */
    private void setFormHor(int mode) {
        adapter.setFormHor(mode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard matters because EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the shared player and detaches it so it is not left inside this activity's view
        // tree.
        if (videoView != null) {
            videoView.onStop();
            ViewGroup parent = (ViewGroup) videoView.getParent();
            if (null != parent) {
                parent.removeView(videoView);
            }
        }
        if (null != homeKeyClickReceiver) {
            unregisterReceiver(homeKeyClickReceiver);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        // Each time the screen leaves the foreground, the stay time since enterTime is posted, and
        // the banner adapter records its own time.
        super.onPause();
        recordRedTime();
        if (null != adapter) {
            adapter.recordTime();
        }
    }

    /**
     * Posts the whole seconds spent on the current item; integer division drops the remainder,
     * e.g. enterTime 10000 and exit 75900 give 65. The content type follows lType: 15 for
     * services, 12 otherwise.
     */
    private void recordRedTime() {
        long exitTime = System.currentTimeMillis();
        long stayTime = (exitTime - enterTime) / 1000;
        Log.i("XIANJIWANGLOG停留时长", stayTime + "");
        Map<String, String> params = new HashMap<>();
        params.put("api_origin", "2");
        if ("15".equals(lType)) {
            params.put("content_type", "15");
        } else {
            params.put("content_type", "12");
        }
        params.put("token", SPUtils.getInstance().getString("TOKEN"));
        params.put("content_id", productId);
        params.put("stay_time", stayTime + "");
        // The response is ignored.
        Api.getApiService().postStayTime(params).enqueue(new RequestCallBack(false, this) {
            @Override
            public void onResponse() {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the stay clock, so time spent away between onPause and onResume is not counted.
        enterTime = System.currentTimeMillis();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Back in view, so later home-key presses count again.
        appInBackground = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // From here until onStart, the home-key receiver leaves comeHomeBack alone.
        appInBackground = true;
        if (null != videoView) {
            boolean wasPlaying = videoView.isPlaying();
            videoView.pause();
            // The state is read before pausing. If the player was not playing, comeHomeBack
            // becomes true and onRestart will not resume.
            if (!wasPlaying) {
                comeHomeBack = true;
            }
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Log.i("XIANJIWANGLOGMain", "onRestart");
        // Resumes only while the player is attached to a page and comeHomeBack was cleared. For
        // example, with a video playing, the home key makes the receiver clear the flag, onStop
        // sees the player playing and keeps it cleared, and onRestart resumes.
        if (null != videoView && null != videoView.getParent() && !comeHomeBack) {
            videoView.onResume();
        }
        // Reset so that a later plain return does not resume the video.
        comeHomeBack = true;
    }

    /**
     * One handler for all clickable views; tv_send is wired here even though no field binds it.
     */
    @OnClick({R.id.rl_back, R.id.tv_share, R.id.tv_send, R.id.ll_collect, R.id.tv_call})
    public void productClick(View view) {
        switch (view.getId()) {
            case R.id.tv_share://分享
                // Share data arrives with the detail response, so a tap before then does nothing.
                if (shareBean == null) {
                    break;
                }
                MyUtils.showShare(ProductDetailActivity.this, rlRoot, shareBean.getShare_title(), shareBean.getShare_url(),
                        shareBean.getShare_imgurl(), shareBean.getShare_details(), productId, "12");
                break;
            case R.id.tv_send://联系卖家
                // Opens the chat screen with the seller's name, uid and talk id; these stay null
                // until a response with company info has arrived.
                Router.newIntent(ProductDetailActivity.this)
                        .putString("TITLE", companyName)
                        .putString("USERUID", userId)
                        .putString("TALKID", talkId + "")
                        .to(LetterWindowActivity.class)
                        .launch();
                break;
            case R.id.ll_collect://收藏
                paise();
                break;
            case R.id.tv_call://拨打电话
                // Without a mobile number, a toast is shown and the dialer is not opened.
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.shortShow("暂未留在手机号码");
                    return;
                }
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
                startActivity(intent);
                break;
            case R.id.rl_back:
                App.getInstance().finishCurrentActivity();
                break;
            default:
                break;
        }
    }

    /**
     * Toggles collection for the current item. The request does not say which way to go, so the
     * server decides; on every successful response, the local flag and icon flip and the server's
     * message is shown. The type is "detail" for services and "product" otherwise.
     */
    private void paise() {
        Map<String, String> params = new HashMap<>();
        params.put("api_origin", "2");
        params.put("token", SPUtils.getInstance().getString("TOKEN"));
        params.put("iid", productId);
        if ("15".equals(lType)) {
            params.put("type", "detail");
        } else {
            params.put("type", "product");
        }
        Api.getApiService().collect(params).enqueue(new RequestCallBack(true, this) {
            @Override
            public void onResponse() {
                ToastUtil.shortShow(result.msg);
                if (isFavorte == 1) {//取消收藏
                    isFavorte = 0;
                    ivCollect.setImageResource(R.mipmap.collect);
                } else {//收藏
                    isFavorte = 1;
                    ivCollect.setImageResource(R.mipmap.clooected);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_detail;
    }

    /**
     * A non-static inner class, so it can write the activity's comeHomeBack flag.
     */
    public class HomeKeyClickReceiver extends BroadcastReceiver {
        public String reasonKey = "reason";
        public String homeKeyValue = "homekey";

        private HomeKeyClickReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(reasonKey);
                // Only the "homekey" reason is acted on; other reasons for closing system dialogs
                // are ignored.
                if (TextUtils.equals(reason, homeKeyValue)) {
                    //按下主页键会触发的代码
                    if (!appInBackground) {
                        Log.i("XIANJIWANGLOGMain", "search主页键点击");
                        comeHomeBack = false;
                    }

                }
            }
        }
    }
}
