/*
 * Shows the detail page of one exhibition or meeting. initData reads the item id and form type
 * from the launching intent, sets up the related-items list and the WebView, then calls
 * getMeetDetail. Its response callback fills the header rows, sizes the cover image, builds an
 * HTML body from the non-empty text sections and shows or hides the two ad images. Tapping a
 * related item reloads the page in place for the new id, without starting a new activity. Time
 * spent on each item is measured from enterTime and posted by recordRedTime on pause and before
 * each in-place switch.
 */
package com.mirario.news.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.umeng.analytics.MobclickAgent;
import com.mirario.mylibary.router.Router;
import com.mirario.news.R;
import com.mirario.news.adapter.RecommendAdvAdapter;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.entity.AdvBean;
import com.mirario.news.entity.MeetDetailBean;
import com.mirario.news.entity.RecommendListBean;
import com.mirario.news.entity.ShareBean;
import com.mirario.news.event.AdapterItemClickListener;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.util.MyUtils;
import com.mirario.news.util.SPUtils;
import com.mirario.news.util.SystemUtil;
import com.mirario.news.widget.MyScrollViewScroll;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeetDetailActivity extends BaseActivity {
    @BindView(R.id.iv_cover)
    public ImageView ivCover;
    @BindView(R.id.iv_title)
    public ImageView ivTitle;
    @BindView(R.id.scroll_view)
    public MyScrollViewScroll scrollView;
    @BindView(R.id.tv_exhibition_time)
    public TextView tvExhibitionTime;
    @BindView(R.id.tv_hold_exhibition_hall)
    public TextView tvHoldExhibitionHall;
    @BindView(R.id.tv_host_city)
    public TextView tvHostCity;
    @BindView(R.id.ll_organizer)
    public LinearLayout llOrganizer;
    @BindView(R.id.tv_organizers)
    public TextView tvOrganizers;
    @BindView(R.id.tv_organizer)
    public TextView tvOrganizer;
    @BindView(R.id.iv_adv_top)
    public ImageView ivAdvTop;
    @BindView(R.id.iv_adv_middle)
    public ImageView ivAdvMiddle;
    @BindView(R.id.rl_back)
    public RelativeLayout rlBack;
    @BindView(R.id.ll_city)
    public LinearLayout llCity;
    @BindView(R.id.ll_time)
    public LinearLayout llTime;
    @BindView(R.id.ll_chengban)
    public LinearLayout llChengban;
    @BindView(R.id.ll_hold)
    public LinearLayout llHold;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.webview)
    public WebView webview;
    @BindView(R.id.recom_recy)
    public RecyclerView recomRecy;
    @BindView(R.id.rl_root)
    public RelativeLayout rlRoot;
    @BindView(R.id.tv_text)
    public TextView tvText;
    /**
     * Read from the intent extra "FORMTYPE"; the value "1" selects exhibition-style headings,
     * search tab and page names, and any other value, null included, selects the meeting style.
     */
    private String formType;
    /**
     * Id of the item on screen; it changes when a related item is tapped and is read by
     * recordRedTime and by the share action.
     */
    private String meetId;
    private ShareBean shareBean;
    /**
     * Reused for every load and cleared at the start of each response so sections from a previous
     * item are not kept.
     */
    private StringBuilder sbWeb = new StringBuilder();
    /**
     * The same list instance is handed to the adapter, so it is only cleared and refilled in
     * place, never replaced.
     */
    private List<RecommendListBean> recomList = new ArrayList<>();
    private RecommendAdvAdapter adapter;
    /**
     * Kept so the click handler can open the ad whose image is currently shown; set to null when
     * the response has no such ad.
     */
    private AdvBean advMiddle, advTop;
    /**
     * Start in milliseconds of the current viewing stretch, reset on resume and on each
     * related-item switch.
     */
    private long enterTime;

    /**
     * Builds the request parameters from stored preferences plus the item id, and fills every view
     * asynchronously when the response arrives.
     */
    private void getMeetDetail(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        map.put("zhanhui_id", id);
        Api.getApiService().getMeetDetail(map).enqueue(new RequestCallBack<MeetDetailBean>(true, this, "meet") {
            @Override
            public void onResponse() {
                if (data != null) {
                    // Cleared first because the same activity reloads for related items and would
                    // otherwise append the new sections after the old ones.
                    sbWeb.setLength(0);
                    tvTitle.setText(data.getDetails().getZtitle());
                    tvText.setText(data.getDetails().getZtitle());
                    // The time row shows "start-end" and is shown only when the start date is
                    // non-empty; the end date is not checked.
                    if (!TextUtils.isEmpty(data.getDetails().getZdate())) {
                        llTime.setVisibility(View.VISIBLE);
                        tvExhibitionTime.setText(data.getDetails().getZdate() + "-" + data.getDetails().getZdate_end());
                    } else {
                        llTime.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(data.getDetails().getZplace())) {
                        llHold.setVisibility(View.VISIBLE);
                        tvHoldExhibitionHall.setText(data.getDetails().getZplace());
                    } else {
                        llHold.setVisibility(View.GONE);
                    }
                    // The city row is never hidden: it shows "province|city" when a city name
                    // exists, and a fixed fallback text otherwise.
                    if (!TextUtils.isEmpty(data.getDetails().getCity_name())) {
                        tvHostCity.setText(data.getDetails().getProvince_name() + "|" + data.getDetails().getCity_name());
                    } else {
                        tvHostCity.setText("其他城市");
                    }
                    if (!TextUtils.isEmpty(data.getDetails().getSponsor())) {
                        llOrganizer.setVisibility(View.VISIBLE);
                        tvOrganizers.setText(data.getDetails().getSponsor());
                    } else {
                        llOrganizer.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(data.getDetails().getOrganizer())) {
                        llChengban.setVisibility(View.VISIBLE);
                        tvOrganizer.setText(data.getDetails().getOrganizer());
                    } else {
                        llChengban.setVisibility(View.GONE);
                    }

                    // Loaded as a Bitmap into a custom target so the pixel size is known before
                    // the ImageView is sized.
                    Glide.with(MeetDetailActivity.this)
                            .asBitmap()
                            .load(data.getDetails().getZimg())
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    int ivWidth = resource.getWidth();
                                    int ivHeight = resource.getHeight();
                                    // The cover fills the screen width less 30dp and keeps its
                                    // aspect ratio, e.g. a 600x400 bitmap on a 1080px screen where
                                    // 30dp is 90px gives width 990 and height 400*990/600 = 660.
                                    int maxWidth = SystemUtil.getScreenWidthPx(MeetDetailActivity.this) - SystemUtil.dp2px(30.0F);
                                    int maxHeight = ivHeight * maxWidth / ivWidth;
                                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivCover.getLayoutParams();
                                    params.width = maxWidth;
                                    params.height = maxHeight;
                                    params.gravity = Gravity.CENTER_HORIZONTAL;
                                    ivCover.setLayoutParams(params);
                                    ivCover.setImageBitmap(resource);
                                }
                            });

                    shareBean = data.getShare();
                    if (!TextUtils.isEmpty(data.getDetails().getZcontent())) {
                        // Each section is appended only when its text is non-empty, in a fixed
                        // order (overview, scope, schedule, guests, fee, contact), and each is
                        // preceded by a getWebTitle heading whose wording depends on formType.
                        if ("1".equals(formType)) {
                            sbWeb.append(getWebTitle("展会概况"));
                        } else {
                            sbWeb.append(getWebTitle("会议概况"));
                        }

                        sbWeb.append(data.getDetails().getZcontent());
                    }
                    if (!TextUtils.isEmpty(data.getDetails().getZscope())) {
                        if ("1".equals(formType)) {
                            sbWeb.append(getWebTitle("参展范围"));
                        } else {
                            sbWeb.append(getWebTitle("会议范围"));
                        }
                        sbWeb.append(data.getDetails().getZscope());
                    }
                    if (!TextUtils.isEmpty(data.getDetails().getZschedule())) {
                        if ("1".equals(formType)) {
                            sbWeb.append(getWebTitle("参展日程"));
                        } else {
                            sbWeb.append(getWebTitle("会议日程"));
                        }
                        sbWeb.append(data.getDetails().getZschedule());
                    }
                    if (!TextUtils.isEmpty(data.getDetails().getZguest())) {
                        if ("1".equals(formType)) {
                            sbWeb.append(getWebTitle("参展嘉宾"));
                        } else {
                            sbWeb.append(getWebTitle("会议嘉宾"));
                        }
                        sbWeb.append(data.getDetails().getZguest());
                    }
                    if (!TextUtils.isEmpty(data.getDetails().getZfee())) {
                        if ("1".equals(formType)) {
                            sbWeb.append(getWebTitle("参展费用"));
                        } else {
                            sbWeb.append(getWebTitle("会议费用"));
                        }
                        sbWeb.append(data.getDetails().getZfee());
                    }

                    if (!TextUtils.isEmpty(data.getDetails().getZcontact())) {
                        if ("1".equals(formType)) {
                            sbWeb.append(getWebTitle("展会联系方式"));
                        } else {
                            sbWeb.append(getWebTitle("会议联系方式"));
                        }
                        sbWeb.append(data.getDetails().getZcontact());
                    }
                    // The viewport meta fits the page to the device width and disables zooming;
                    // the section HTML is inserted into the body unchanged.
                    String html = "<html><header><meta name=\"viewport\" content=\"width=device-width, " +
                            "initial-scale=1.0, maximum-scale=1.0, user-scalable=no\"><style type=\"text/css\"> </style></header><body>" + sbWeb.toString() + "</body></html>";
                    // No base URL is given, so the content is loaded as a UTF-8 HTML string.
                    webview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);

                    // The list is cleared and the adapter notified even when the response has no
                    // related items, so the previous item's list disappears.
                    recomList.clear();
                    if (data.getRelate() != null && data.getRelate().size() > 0) {
                        recomList.addAll(data.getRelate());
                    }
                    adapter.notifyDataSetChanged();
                    if (data.getAdvert_title() != null) {//置顶广告
                        ivAdvTop.setVisibility(View.VISIBLE);
                        advTop = data.getAdvert_title();

                        Glide.with(MeetDetailActivity.this)
                                .asBitmap()
                                .load(data.getAdvert_title().getAdimgurl())
                                .into(ivAdvTop);
                    } else {
                        ivAdvTop.setVisibility(View.GONE);
                        // Cleared so a tap cannot open the ad of a previously shown item.
                        advTop = null;
                    }
                    if (data.getAdvert_detail() != null) {//详情中广告
                        ivAdvMiddle.setVisibility(View.VISIBLE);
                        advMiddle = data.getAdvert_detail();

                        Glide.with(MeetDetailActivity.this)
                                .asBitmap()
                                .load(data.getAdvert_detail().getAdimgurl())
                                .into(ivAdvMiddle);
                    } else {
                        ivAdvMiddle.setVisibility(View.GONE);
                        advMiddle = null;
                    }
                    // Scrolls back to the top because a related-item switch reuses the same
                    // scrolled view.
                    scrollView.scrollTo(0, 0);
                }
            }
        });
    }

    /**
     * Wraps a section name in a bold 16px blue paragraph used as a heading inside the WebView
     * body.
     */
    private String getWebTitle(String title) {
        return "<p><span style=\"font-size: 16px; color: rgb(51, 133, 255);\"><strong>" + title + "</strong></span></p>";

    }

    @Override
    public void initData() {
        // Both extras must be read before the first getMeetDetail call below, which uses meetId,
        // and before any analytics call that uses formType.
        formType = getIntent().getStringExtra("FORMTYPE");
        meetId = getIntent().getStringExtra("MEETID");
        tvTitle.setVisibility(View.VISIBLE);
        enterTime = System.currentTimeMillis();
        // The click handler switches items in place; recordRedTime runs first because it reads
        // meetId and enterTime, so the old item's stay time is posted before both are overwritten.
        adapter = new RecommendAdvAdapter(this, recomList, new AdapterItemClickListener() {
            @Override
            public void itemClick(int position) {
                recordRedTime();
                enterTime = System.currentTimeMillis();
                meetId = recomList.get(position).getId();
                getMeetDetail(recomList.get(position).getId());
                MobclickAgent.onPageStart("1".equals(formType) ? "展会详情" : "会议详情" + meetId);
            }
        });
        recomRecy.setLayoutManager(new LinearLayoutManager(context));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider));
        recomRecy.addItemDecoration(itemDecoration);
        recomRecy.setItemAnimator(new DefaultItemAnimator());
        recomRecy.setAdapter(adapter);

        // The WebView is configured before the first load so the HTML from the response is
        // rendered with those settings.
        MyUtils.setWebView(webview);
        getMeetDetail(meetId);
    }

    /**
     * One handler serves the back button, search, the more menu and both ad images, dispatching on
     * the clicked view's id.
     */
    @OnClick({R.id.rl_back, R.id.iv_search, R.id.iv_more, R.id.iv_adv_top, R.id.iv_adv_middle})
    public void meetClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                // Opens search with main index 0 and home index 7 for exhibitions or 8 for
                // meetings.
                Router.newIntent(this).putInt("MAININDEX", 0).putInt("HOMEINDEX", "1".equals(formType) ? 7 : 8).to(SearchActivity.class).launch();
                break;
            case R.id.iv_adv_top:
                goToAdv(advTop);
                break;
            case R.id.iv_adv_middle:
                goToAdv(advMiddle);
                break;
            case R.id.iv_more:
                // Opens the share-and-report panel with the share data from the last response and
                // the current item id; shareBean is null until a response has arrived.
                MyUtils.showShareAndReport(this, rlRoot, shareBean, "16", meetId);
                break;
            case R.id.rl_back:
                // Closes through the App instance rather than calling finish directly.
                App.getInstance().finishCurrentActivity();
                break;
        }
    }

    private void goToAdv(AdvBean advBean) {
        MyUtils.goToAdv(advBean, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page and posts the stay time for the current item whenever the
        // activity leaves the foreground.
        MobclickAgent.onPageEnd("1".equals(formType) ? "展会详情" : "会议详情" + meetId);
        MobclickAgent.onPause(this);
        recordRedTime();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting here keeps time spent in the background out of the next stay-time report.
        enterTime = System.currentTimeMillis();
        MobclickAgent.onPageStart("1".equals(formType) ? "展会详情" : "会议详情" + meetId);
        MobclickAgent.onResume(this);
    }

    /**
     * Posts whole seconds since enterTime, truncated, e.g. 2999 ms gives 0 and 61500 ms gives 61,
     * together with the current meetId; the server response is ignored.
     */
    private void recordRedTime() {
        long stayTime = (System.currentTimeMillis() - enterTime) / 1000;
        Log.i("XIANJIWANGLOG停留时长", stayTime + "");
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("content_type", "11");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("content_id", meetId);
        map.put("stay_time", stayTime + "");
        Api.getApiService().postStayTime(map).enqueue(new RequestCallBack() {
            @Override
            public void onResponse() {

            }
        });
    }

    /**
     * Layout inflated by BaseActivity for this screen.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_meet_detail;
    }
}
