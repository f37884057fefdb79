/*
 * Shows the profile page of one media account, given by the "MEDIAID" intent extra. getMediaInfo
 * fetches the profile and fills the header, and on its first response builds the tab fragments
 * that a ViewPager shows under two MagicIndicator strips. initPage wires the shared
 * SmartRefreshLayout so that load-more goes to whichever fragment currentPage names, and a scroll
 * listener that fades the toolbar in and pins a copy of the tab strip. EventBus events update the
 * follow state and praise count, reload the header, or move the player view into a list item. The
 * lifecycle methods, a PhoneCallEvent and a CLOSE_SYSTEM_DIALOGS receiver share the comeHomeBack
 * flag, which decides whether a video left playing is paused and resumed or stopped. The fragment
 * fields stay null until that first response, so code that reaches them must run after it.
 */
package com.mirario.news.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.ButtonBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.umeng.analytics.MobclickAgent;
import com.mirario.mylibary.router.Router;
import com.mirario.news.R;
import com.mirario.news.adapter.DynamicFragmentAdapter;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.entity.ListBean;
import com.mirario.news.entity.MediaInfoBean;
import com.mirario.news.entity.UserBean;
import com.mirario.news.event.FollowEvent;
import com.mirario.news.event.HomePagePlayEvent;
import com.mirario.news.event.MyFragmentEvent;
import com.mirario.news.event.PhoneCallEvent;
import com.mirario.news.event.PraiseEvent;
import com.mirario.news.event.RecommentEvent;
import com.mirario.news.fragment.child.AllContentFragment;
import com.mirario.news.fragment.child.HomePageDataFragment;
import com.mirario.news.fragment.child.HomePageEassyFragment;
import com.mirario.news.fragment.child.HomePageHeadLineFragment;
import com.mirario.news.fragment.child.HomePageVideoFragment;
import com.mirario.news.fragment.child.ShopWindowFragment;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.util.SPUtils;
import com.mirario.news.util.SystemUtil;
import com.mirario.news.util.ToastUtil;
import com.mirario.news.widget.JudgeNestedScrollView;
import com.mirario.news.widget.ViewpagerTitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * initData and getLayoutId override BaseActivity hooks, and mActivity and fullScreen come from
 * BaseActivity; the views below are bound by ButterKnife from
 * R.layout.activity_home_page_avtivity.
 */
public class HomePageAvtivity extends BaseActivity {
    /**
     * This strip sits in the scrolling content; magicIndicatorTitle below is a second strip over
     * the same titles, made visible only while this one has scrolled under the toolbar.
     */
    @BindView(R.id.magic_indicator)
    public MagicIndicator magic_indicator;
    @BindView(R.id.magic_indicator_title)
    public MagicIndicator magicIndicatorTitle;
    /**
     * Index-aligned with fragments: title i labels page i, and both navigator adapters take their
     * count from this list.
     */
    private List<String> titleList = new ArrayList<>();
    @BindView(R.id.view_pager)
    public ViewPager viewpager;
    /**
     * Page order is 0 all content, 1 essays, 2 headlines, 3 video, 4 data, 5 shop window (only
     * when present); the switches on currentPage in this class depend on this order.
     */
    public List<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_username)
    public TextView toolbarUsername;
    /**
     * Measured in dealWithViewPager once layout is done; until then it is 0, so the scroll
     * listener cannot treat the indicator as pinned.
     */
    public int toolbarHeight = 0;
    public int indicatorHeight = 0;
    /**
     * Optional "FORMTYPE" extra, parsed in initData as the index of the tab to open first.
     */
    private String formType;
    /**
     * mOffset is half the header pull distance and mScrollY is the scroll position capped at the
     * fade range; ivHeader is always translated by mOffset - mScrollY.
     */
    private int mOffset = 0;
    private int mScrollY = 0;
    private String mType;
    /**
     * 0 means the viewer does not follow this media and any other value means it does; set from
     * the server, toggled by follow() and overwritten by FollowEvent.
     */
    private int isFollow = 0;
    /**
     * One player view that homePlayEvent moves into list items and that onStop and onDestroy stop
     * and detach.
     */
    private AliyunVodPlayerView videoView;
    /**
     * Index of the shown tab, set by title clicks and onPageSelected; it picks which fragment gets
     * load-more, play events and the scroll-length check.
     */
    private int currentPage = 0;

    private String uid;
    /**
     * Media id of the signed-in user from the stored USERINFO; mediaId equal to it means the user
     * is viewing their own page.
     */
    private String mineId;
    @BindView(R.id.scrollView)
    public JudgeNestedScrollView scrollView;
    /**
     * Full description passed to JianJieDetailActivity; only filled for media types 3, 4 and 5,
     * otherwise it stays null.
     */
    private String m_details_all;
    private String userName;

    @BindView(R.id.circle_head)
    public ImageView circleHead;
    @BindView(R.id.edit_info)
    public TextView editInfo;
    private AllContentFragment allContentFragment1;
    private HomePageEassyFragment homePageEassyFragment;
    private HomePageHeadLineFragment homePageHeadLineFragment;
    private HomePageVideoFragment homePageVideoFragment;
    private HomePageDataFragment dataFragment;
    private ShopWindowFragment shopWindowFragment;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    private int page = 1;
    /**
     * Tab selected when the pager adapter is first set; equals the parsed FORMTYPE, or 0 without
     * it.
     */
    private int forIndex = 0;
    @BindView(R.id.iv_header)
    public ImageView ivHeader;
    private String mediaId;

    /**
     * Written in onStop from the current tab's getViewTag; when it is 1 the player is left
     * untouched on stop.
     */
    private int formHor = 0;
    private boolean isKeyDown = false;
    /**
     * True by default. The home-key receiver or a PhoneCallEvent sets it false, and then onStop
     * pauses the player instead of detaching it and onRestart resumes it; onRestart sets it back
     * to true.
     */
    private boolean comeHomeBack = true;
    private HomeKeyClickReceiver homeKeyClickReceiver = null;
    /**
     * True between onStop and onStart, so home-key broadcasts that arrive while the page is
     * already hidden are ignored.
     */
    private boolean appInBackground = false;
    private String phone;
    /**
     * Local copy of the praise count kept in step with PraiseEvent; it may go below zero while the
     * label shows 0.
     */
    private int praise_count;
    @BindView(R.id.tv_company_name)
    public TextView tvCompanyName;
    @BindView(R.id.tv_company_jies)
    public TextView tvCompanyJies;
    @BindView(R.id.iv_dengji)
    public ImageView ivDengji;
    @BindView(R.id.iv_verified)
    public ImageView ivVerified;
    @BindView(R.id.ll_company)
    public LinearLayout llCompany;
    @BindView(R.id.ll_contact)
    public LinearLayout llContact;
    @BindView(R.id.ll_praise)
    public LinearLayout llPraise;
    @BindView(R.id.ll_action)
    public LinearLayout llAction;
    @BindView(R.id.ll_fans)
    public LinearLayout llFans;
    @BindView(R.id.ll_follow)
    public LinearLayout llFollow;
    @BindView(R.id.buttonBarLayout)
    public ButtonBarLayout buttonBarLayout;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_apply)
    public TextView tvApply;
    @BindView(R.id.media_name)
    public TextView mediaName;
    @BindView(R.id.tv_fans)
    public TextView tvFans;
    @BindView(R.id.tv_zan)
    public TextView tvZan;
    @BindView(R.id.tv_moving)
    public TextView tvMoving;
    @BindView(R.id.tv_attention)
    public TextView tvAttention;

    /**
     * The parameters are the media's type, name and image, and whether this is the user's own
     * page. Clears and rebuilds both lists, so calling it again replaces all tabs. Each
     * fragment receives isFollow as it is at this moment; later changes reach them through
     * changeFragment.
     */
    private void initFragment(String mediaType, String mediaName, String image, boolean isSelf) {
        // Both lists are cleared first so a second call rebuilds the tabs from scratch rather than
        // appending to them.
        this.fragments.clear();
        this.titleList.clear();
        this.titleList.add("\u5168\u90e8");
        this.titleList.add("文章");
        this.titleList.add("微头条");
        this.titleList.add("视频");
        this.titleList.add("资料");
        // Every fragment gets the shared refreshLayout, whose load-more callback in initPage
        // dispatches to them, and all but ShopWindowFragment also get the current isFollow.
        this.allContentFragment1 = new AllContentFragment(this.mediaId, mediaName, image, isSelf, this.refreshLayout, this.isFollow);
        this.homePageEassyFragment = new HomePageEassyFragment(this.mediaId, this.refreshLayout, this.isFollow);
        this.homePageHeadLineFragment = new HomePageHeadLineFragment(this.mediaId, this.refreshLayout, this.isFollow);
        this.homePageVideoFragment = new HomePageVideoFragment(this.mediaId, this.refreshLayout, this.isFollow);
        // Created for every media type, but only added as a page for types 4 and 5 below.
        this.shopWindowFragment = new ShopWindowFragment(this.mediaId, this.refreshLayout);
        this.dataFragment = new HomePageDataFragment(this.mediaId, mediaName, image, isSelf, this.refreshLayout, this.isFollow);
        this.fragments.add(this.allContentFragment1);
        this.fragments.add(this.homePageEassyFragment);
        this.fragments.add(this.homePageHeadLineFragment);
        this.fragments.add(this.homePageVideoFragment);
        this.fragments.add(this.dataFragment);
        // Media types 4 and 5 also get the shop window tab
        if ("4".equals(mediaType) || "5".equals(mediaType)) {
            this.titleList.add("\u6a71\u7a97");
            this.fragments.add(this.shopWindowFragment);
        }
        // Both strips read titleList lazily, so the titles must be complete before the navigators
        // are built.
        initMagicIndicator(this.magicIndicatorTitle);
        initMagicOther(this.magic_indicator);
        // With the offscreen limit equal to the page count, every page stays alive, for example
        // all 6 for type "4", so the fragment fields keep pointing at live fragments while tabs
        // change.
        this.viewpager.setAdapter(new DynamicFragmentAdapter(getSupportFragmentManager(), this.fragments));
        // currentPage was set to the same value in initData, so load-more and play events go to
        // the tab that is shown first.
        this.viewpager.setCurrentItem(this.forIndex);
        this.viewpager.setOffscreenPageLimit(this.fragments.size());
    }

    /**
     * Sizes the pager to the screen height minus the toolbar and indicator heights, plus 1 px, so
     * once the indicator is pinned the pager fills what is left; for example a 1920 px screen with
     * a 168 px toolbar and a 120 px indicator gives 1633 px. The views must be laid out first,
     * which is why initPage posts this call to the toolbar.
     */
    private void dealWithViewPager() {
        this.toolbarHeight = this.toolbar.getHeight();
        ViewGroup.LayoutParams layoutParams = this.viewpager.getLayoutParams();
        this.indicatorHeight = this.magic_indicator.getHeight();
        layoutParams.height = (SystemUtil.getScreenHeightPx(getApplicationContext()) - this.toolbarHeight) - this.indicatorHeight + 1;
        this.viewpager.setLayoutParams(layoutParams);
    }

    private List<ListBean> getChildList() {
        switch (this.currentPage) {
            case 0:
                return this.allContentFragment1.getAllData();
            case 1:
                return this.homePageEassyFragment.getAllData();
            case 2:
                return this.homePageHeadLineFragment.getAllData();
            case 3:
                return this.homePageVideoFragment.getAllData();
            case 4:
                return this.dataFragment.getAllData();
            case 5:
                return this.shopWindowFragment.getAllData();
            default:
                return this.allContentFragment1.getAllData();
        }
    }

    /**
     * Reports whether the current tab's list holds more items than that tab's threshold: 1 for
     * tabs 0 and 2, 3 for tabs 1 and 3, 2 for tab 4 and 4 for tab 5. The scroll listener uses this
     * to decide what to pass to setNeedScroll once the indicator is pinned; for example a video
     * tab with 3 items returns false. It reads the fragment fields, so it must run only after
     * initFragment.
     */
    private boolean getChildScroll() {
        boolean longEnough = false;
        switch (this.currentPage) {
            case 0:
                if (this.allContentFragment1.getAllData().size() > 1) {
                    longEnough = true;
                }
                return longEnough;
            case 1:
                if (this.homePageEassyFragment.getAllData().size() > 3) {
                    longEnough = true;
                }
                return longEnough;
            case 2:
                if (this.homePageHeadLineFragment.getAllData().size() > 1) {
                    longEnough = true;
                }
                return longEnough;
            case 3:
                if (this.homePageVideoFragment.getAllData().size() > 3) {
                    longEnough = true;
                }
                return longEnough;
            case 4:
                if (this.dataFragment.getAllData().size() > 2) {
                    longEnough = true;
                }
                return longEnough;
            case 5:
                if (this.shopWindowFragment.getAllData().size() > 4) {
                    longEnough = true;
                }
                return longEnough;
            default:
                return false;
        }
    }

    /**
     * Sends the follow request with the token and mediaid but no follow flag. On a response it
     * shows the server message, posts a RecommentEvent, flips isFollow and the button, and pushes
     * the new state to the tabs.
     */
    private void follow() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("api_origin", "2");
        hashMap.put("token", SPUtils.getInstance().getString("TOKEN"));
        hashMap.put("mediaid", this.mediaId);
        Api.getApiService().follow(hashMap).enqueue(new RequestCallBack(true, this) {
            @Override
            public void onResponse() {
                ToastUtil.shortShow(this.result.msg);
                RecommentEvent recommentEvent = new RecommentEvent();
                recommentEvent.setType(1);
                // The event carries the state from before the flip below; going from not following
                // (0) posts isFollow 0 and then sets the field to 1.
                recommentEvent.setIsFollow(HomePageAvtivity.this.isFollow);
                recommentEvent.setMediaid(HomePageAvtivity.this.mediaId);
                EventBus.getDefault().post(recommentEvent);
                if (HomePageAvtivity.this.isFollow == 0) {
                    HomePageAvtivity.this.isFollow = 1;
                    HomePageAvtivity.this.tvApply.setText("\u5df2\u5173\u6ce8");
                    HomePageAvtivity.this.tvApply.setBackgroundResource(R.drawable.follow_bc);
                } else {
                    HomePageAvtivity.this.isFollow = 0;
                    HomePageAvtivity.this.tvApply.setText("\u5173\u6ce8");
                    HomePageAvtivity.this.tvApply.setBackgroundResource(R.drawable.login_shape);
                }
                // The tabs get the value after the flip, unlike the RecommentEvent above.
                HomePageAvtivity.this.changeFragment(HomePageAvtivity.this.isFollow);
            }
        });
    }

    /**
     * With refresh false (the first load from initData) the response also builds the tabs; with
     * refresh true (from MyFragmentEvent) only the header and button are updated and the existing
     * tabs are kept.
     */
    private void getMediaInfo(final boolean refresh) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("token", SPUtils.getInstance().getString("TOKEN"));
        hashMap.put("version", SPUtils.getInstance().getString("VERSION"));
        hashMap.put("api_origin", "2");
        hashMap.put("mediaid", this.mediaId);
        Api.getApiService().getMediaInfo(hashMap).enqueue(new RequestCallBack<MediaInfoBean>(true, this) {
            @Override
            public void onResponse() {
                if (this.data != null) {
                    HomePageAvtivity.this.mType = this.data.getM_type();
                    // talkid and uid are kept for opening the private-message screen from the
                    // edit_info click.
                    HomePageAvtivity.this.talkid = this.data.getMessage_talk_id();
                    HomePageAvtivity.this.uid = this.data.getUid();
                    HomePageAvtivity.this.phone = this.data.getTel();
                    HomePageAvtivity.this.isFollow = this.data.getIsfollow();

                    // mediaId is non-empty here because initData returns before any request when
                    // the extra is empty.
                    if (HomePageAvtivity.this.mediaId.equals(HomePageAvtivity.this.mineId)) {
                        // On the user's own page tvApply becomes an application button: it gets a
                        // label for m_type "2" or "3" and is hidden for "1" and any other type.
                        HomePageAvtivity.this.isMine = true;
                        if ("1".equals(this.data.getM_type())) {
                            HomePageAvtivity.this.tvApply.setVisibility(View.GONE);
                        } else if ("2".equals(this.data.getM_type())) {
                            HomePageAvtivity.this.tvApply.setVisibility(View.VISIBLE);
                            HomePageAvtivity.this.tvApply.setText("\u7533\u8bf7\u6210\u4e3a\u4f01\u4e1a\u5e10\u53f7");
                        } else if ("3".equals(this.data.getM_type())) {
                            HomePageAvtivity.this.tvApply.setVisibility(View.VISIBLE);
                            HomePageAvtivity.this.tvApply.setText("\u7533\u8bf7\u4f01\u4e1a\u8ba4\u8bc1");
                        } else {
                            HomePageAvtivity.this.tvApply.setVisibility(View.GONE);
                        }
                    } else {
                        // On someone else's page tvApply is the follow toggle and editInfo becomes
                        // the private-message entry.
                        HomePageAvtivity.this.isMine = false;
                        HomePageAvtivity.this.tvApply.setVisibility(View.VISIBLE);
                        HomePageAvtivity.this.editInfo.setText("\u79c1\u4fe1");
                        if (this.data.getIsfollow() == 0) {
                            HomePageAvtivity.this.tvApply.setText("\u5173\u6ce8");
                            HomePageAvtivity.this.tvApply.setBackgroundResource(R.drawable.login_shape);
                        } else {
                            HomePageAvtivity.this.tvApply.setText("\u5df2\u5173\u6ce8");
                            HomePageAvtivity.this.tvApply.setBackgroundResource(R.drawable.follow_bc);
                        }
                    }
                    // initFragment reads isFollow and isMine, so it must come after they are
                    // assigned above.
                    if (!refresh) {
                        HomePageAvtivity.this.initFragment(HomePageAvtivity.this.mType, this.data.getMedia_name(), this.data.getMedia_img(), HomePageAvtivity.this.isMine);
                    }
                    // Hides the contact row when there is no phone number, since that row's click
                    // dials this number.
                    if (TextUtils.isEmpty(this.data.getTel())) {
                        HomePageAvtivity.this.llContact.setVisibility(View.GONE);
                    }
                    // Types 3, 4 and 5 show the company block; member "2" to "5" each pick a
                    // badge, and any other member value leaves ivDengji as the layout set it.
                    // Types 4 and 5 also show the verified mark.
                    if ("3".equals(HomePageAvtivity.this.mType) || "4".equals(HomePageAvtivity.this.mType) || "5".equals(HomePageAvtivity.this.mType)) {
                        HomePageAvtivity.this.llCompany.setVisibility(View.VISIBLE);
                        HomePageAvtivity.this.tvCompanyName.setText(this.data.getNickname());
                        HomePageAvtivity.this.tvCompanyJies.setText(this.data.getM_details());
                        HomePageAvtivity.this.m_details_all = this.data.getM_details_all();
                        if ("2".equals(this.data.getMember())) {
                            HomePageAvtivity.this.ivDengji.setVisibility(View.VISIBLE);
                            HomePageAvtivity.this.ivDengji.setImageResource(R.mipmap.silver);
                        } else if ("3".equals(this.data.getMember())) {
                            HomePageAvtivity.this.ivDengji.setVisibility(View.VISIBLE);
                            HomePageAvtivity.this.ivDengji.setImageResource(R.mipmap.gold);
                        } else if ("4".equals(this.data.getMember())) {
                            HomePageAvtivity.this.ivDengji.setVisibility(View.VISIBLE);
                            HomePageAvtivity.this.ivDengji.setImageResource(R.mipmap.platinum);
                        } else if ("5".equals(this.data.getMember())) {
                            HomePageAvtivity.this.ivDengji.setVisibility(View.VISIBLE);
                            HomePageAvtivity.this.ivDengji.setImageResource(R.mipmap.diamond);
                        }
                        if ("4".equals(HomePageAvtivity.this.mType) || "5".equals(HomePageAvtivity.this.mType)) {
                            HomePageAvtivity.this.ivVerified.setVisibility(View.VISIBLE);
                        }
                    }
                    HomePageAvtivity.this.praise_count = this.data.getPraise_count();
                    HomePageAvtivity.this.userName = this.data.getMedia_name();
                    // Concatenation with "" turns the numeric counts into text before they reach
                    // setText.
                    HomePageAvtivity.this.tvAttention.setText("" + this.data.getMyfollow_count());
                    HomePageAvtivity.this.tvFans.setText(this.data.getCount_follow());
                    HomePageAvtivity.this.tvZan.setText("" + this.data.getPraise_count());
                    HomePageAvtivity.this.tvMoving.setText("" + this.data.getAction_count());
                    HomePageAvtivity.this.mediaName.setText(this.data.getMedia_name());
                    HomePageAvtivity.this.toolbarUsername.setText(this.data.getMedia_name());
                    Glide.with(HomePageAvtivity.this).asBitmap().placeholder(R.mipmap.head).load(this.data.getMedia_img()).into(HomePageAvtivity.this.circleHead);
                    // Only the first ttimages entry is used as the header background; with none,
                    // ivHeader keeps whatever image it had.
                    if (this.data.getTtimages() != null && this.data.getTtimages().size() > 0) {
                        Glide.with(HomePageAvtivity.this).asBitmap().load(this.data.getTtimages().get(0)).into(HomePageAvtivity.this.ivHeader);
                    }
                }
            }
        });
    }

    /**
     * Starts as true and is set from the response before initFragment reads it.
     */
    private boolean isMine = true;
    private int talkid;

    /**
     * Builds the navigator for the pinned strip. The adapter reads titleList on demand, and a
     * title click sets currentPage and jumps to that page without animation.
     */
    private void initMagicIndicator(MagicIndicator magicIndicator) {
        magicIndicator.setBackgroundColor(this.mActivity.getResources().getColor(R.color.app_white));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setPadding(2, 0, 2, 0);
        commonNavigator.setBackgroundColor(this.mActivity.getResources().getColor(R.color.app_white));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return HomePageAvtivity.this.titleList == null ? 0 : HomePageAvtivity.this.titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                ViewpagerTitleView scaleTransitionPagerTitleView = new ViewpagerTitleView(context);
                scaleTransitionPagerTitleView.setText(HomePageAvtivity.this.titleList.get(i));
                scaleTransitionPagerTitleView.setTextSize(14.0f);
                scaleTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.title_color));
                scaleTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.theme_color));
                scaleTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // currentPage is set here as well as in onPageSelected so it is already
                        // right when the jump happens.
                        HomePageAvtivity.this.currentPage = i;
                        HomePageAvtivity.this.viewpager.setCurrentItem(i, false);
                    }
                });
                return scaleTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setColors(ContextCompat.getColor(context, R.color.theme_color));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(0.5f));
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 2.0d));
                linePagerIndicator.setLineWidth(20.0f);
                return linePagerIndicator;
            }

            @Override
            public float getTitleWeight(Context context, int i) {
                return 1.0f;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // The ColorDrawable's intrinsic width makes a 4 dp gap between titles, with nothing at the
        // ends.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(HomePageAvtivity.this.mActivity, 4.0d);
            }
        });
        // Binds this strip to the pager so it follows page scrolls and selection.
        ViewPagerHelper.bind(magicIndicator, this.viewpager);
    }

    /**
     * Same setup as initMagicIndicator, but for the strip in the scrolling content; both share
     * titleList and click behaviour, so a change to titles or styling has to be made in both.
     */
    private void initMagicOther(MagicIndicator magicIndicator) {
        magicIndicator.setBackgroundColor(this.mActivity.getResources().getColor(R.color.app_white));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setPadding(2, 0, 2, 0);
        commonNavigator.setBackgroundColor(this.mActivity.getResources().getColor(R.color.app_white));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return HomePageAvtivity.this.titleList == null ? 0 : HomePageAvtivity.this.titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                ViewpagerTitleView scaleTransitionPagerTitleView = new ViewpagerTitleView(context);
                scaleTransitionPagerTitleView.setText(HomePageAvtivity.this.titleList.get(i));
                scaleTransitionPagerTitleView.setTextSize(14.0f);
                scaleTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.title_color));
                scaleTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.theme_color));
                scaleTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HomePageAvtivity.this.currentPage = i;
                        HomePageAvtivity.this.viewpager.setCurrentItem(i, false);
                    }
                });
                return scaleTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setColors(ContextCompat.getColor(context, R.color.theme_color));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(0.5f));
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 2.0d));
                linePagerIndicator.setLineWidth(20.0f);
                return linePagerIndicator;
            }

            @Override
            public float getTitleWeight(Context context, int i) {
                return 1.0f;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(HomePageAvtivity.this.mActivity, 4.0d);
            }
        });
        ViewPagerHelper.bind(magicIndicator, this.viewpager);
    }

    /**
     * Called once from initData before the info request. It sets up the refresh layout with
     * pull-to-refresh off and load-more on, and wires the header pull, page change, load-more and
     * scroll listeners.
     */
    private void initPage() {
        this.refreshLayout.setRefreshHeader(new ClassicsHeader(this.mActivity));
        this.refreshLayout.setRefreshFooter(new ClassicsFooter(this.mActivity));
        this.refreshLayout.setEnableRefresh(false);
        this.refreshLayout.setEnableLoadmore(true);
        this.refreshLayout.setEnableScrollContentWhenLoaded(true);
        // The short rebound, a 1 dp footer and no overscroll bounce keep the load-more footer
        // almost invisible.
        this.refreshLayout.setReboundDuration(10);
        this.refreshLayout.setFooterHeight(1.0f);
        this.refreshLayout.setEnableOverScrollBounce(false);
        ClassicsFooter.REFRESH_FOOTER_FINISH = "";
        // Moves the header image down half as far as the pull, less the scroll, and fades the
        // toolbar out as the pull nears full; an offset of 200 with mScrollY 0 moves ivHeader by
        // 100, and percent 0.5 gives toolbar alpha 0.5.
        this.refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderPulling(RefreshHeader refreshHeader, float percent, int offset, int headerHeight, int extendHeight) {
                HomePageAvtivity.this.mOffset = offset / 2;
                HomePageAvtivity.this.ivHeader.setTranslationY(HomePageAvtivity.this.mOffset - HomePageAvtivity.this.mScrollY);
                HomePageAvtivity.this.toolbar.setAlpha(1.0f - Math.min(percent, 1.0f));
            }

            @Override
            public void onHeaderReleasing(RefreshHeader refreshHeader, float percent, int offset, int headerHeight, int extendHeight) {
                HomePageAvtivity.this.mOffset = offset / 2;
                HomePageAvtivity.this.ivHeader.setTranslationY(HomePageAvtivity.this.mOffset - HomePageAvtivity.this.mScrollY);
                HomePageAvtivity.this.toolbar.setAlpha(1.0f - Math.min(percent, 1.0f));
            }
        });
        // Page events are passed to both strips by hand so the pinned and unpinned copies stay in
        // step.
        this.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {
                HomePageAvtivity.this.magic_indicator.onPageScrollStateChanged(i);
                HomePageAvtivity.this.magicIndicatorTitle.onPageScrollStateChanged(i);
            }

            @Override
            public void onPageScrolled(int i, float f, int i2) {
                HomePageAvtivity.this.magic_indicator.onPageScrolled(i, f, i2);
                HomePageAvtivity.this.magicIndicatorTitle.onPageScrolled(i, f, i2);
            }

            @Override
            public void onPageSelected(int i) {
                // Ends any load-more left running on the previous tab and turns load-more back on,
                // so each newly selected tab starts out able to load more.
                HomePageAvtivity.this.refreshLayout.finishLoadmore();
                HomePageAvtivity.this.refreshLayout.setEnableLoadmore(true);
                HomePageAvtivity.this.currentPage = i;
                HomePageAvtivity.this.magic_indicator.onPageSelected(i);
                HomePageAvtivity.this.magicIndicatorTitle.onPageSelected(i);
            }
        });
        // Each load-more goes to the fragment at currentPage; case 5 is only reached when the shop
        // window tab exists.
        this.refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                HomePageAvtivity.this.page++;
                switch (HomePageAvtivity.this.currentPage) {
                    case 0:
                        HomePageAvtivity.this.allContentFragment1.loadmore();
                        return;
                    case 1:
                        HomePageAvtivity.this.homePageEassyFragment.loadmore();
                        return;
                    case 2:
                        HomePageAvtivity.this.homePageHeadLineFragment.loadmore();
                        return;
                    case 3:
                        HomePageAvtivity.this.homePageVideoFragment.loadmore();
                        return;
                    case 4:
                        HomePageAvtivity.this.dataFragment.loadmore();
                        return;
                    case 5:
                        HomePageAvtivity.this.shopWindowFragment.loadmore();
                        return;
                    default:
                        return;
                }
            }
        });
        // Posted so it runs after the toolbar has been laid out and the measured heights are
        // non-zero.
        this.toolbar.post(new Runnable() {
            @Override
            public void run() {
                HomePageAvtivity.this.dealWithViewPager();
            }
        });
        // Fades the toolbar in while scrolling and pins the title indicator under it
        this.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // Previous scrollY. The header is only updated while the previous position was below
            // maxY, so once the scroll passes maxY the toolbar stays fully opaque until the user
            // scrolls back.
            public int lastY = 0;
            // The 170 dp scroll range over which the toolbar and button bar go from transparent to
            // opaque.
            public int maxY = DensityUtil.dp2px(170.0f);
            // RGB part of app_white with its alpha removed, so a scroll-based alpha can be OR'd
            // into the top byte.
            public int bgColor = (ContextCompat.getColor(HomePageAvtivity.this.getApplicationContext(), R.color.app_white) & 0xffffff);

            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int[] location = new int[2];
                HomePageAvtivity.this.magic_indicator.getLocationOnScreen(location);
                // The indicator's screen y above the toolbar's bottom means it has scrolled under
                // the toolbar, so the pinned copy is shown. setNeedScroll gets false only in this
                // state and only when getChildScroll says the tab's list is long enough; in every
                // other case it gets true.
                if (location[1] < HomePageAvtivity.this.toolbarHeight) {
                    HomePageAvtivity.this.magicIndicatorTitle.setVisibility(View.VISIBLE);
                    if (HomePageAvtivity.this.getChildScroll()) {
                        HomePageAvtivity.this.scrollView.setNeedScroll(false);
                    } else {
                        HomePageAvtivity.this.scrollView.setNeedScroll(true);
                    }
                } else {
                    HomePageAvtivity.this.magicIndicatorTitle.setVisibility(View.GONE);
                    HomePageAvtivity.this.scrollView.setNeedScroll(true);
                }
                if (this.lastY < this.maxY) {
                    int min = Math.min(this.maxY, scrollY);
                    if (min > this.maxY) {
                        min = this.maxY;
                    }
                    HomePageAvtivity.this.mScrollY = min;
                    HomePageAvtivity.this.buttonBarLayout.setAlpha(HomePageAvtivity.this.mScrollY * 1.0f / this.maxY);
                    // Alpha is scrollY scaled to 0..255; with maxY 510 px and scrollY 255 the
                    // alpha is 127, giving a half-transparent white toolbar and button bar alpha
                    // 0.5.
                    HomePageAvtivity.this.toolbar.setBackgroundColor((((HomePageAvtivity.this.mScrollY * 255) / this.maxY) << 24) | this.bgColor);
                    HomePageAvtivity.this.ivHeader.setTranslationY(HomePageAvtivity.this.mOffset - HomePageAvtivity.this.mScrollY);
                }
                // At the very top the back arrow uses the arrow_left icon, and back_normal
                // anywhere else.
                if (scrollY == 0) {
                    HomePageAvtivity.this.ivBack.setImageResource(R.mipmap.arrow_left);
                } else {
                    HomePageAvtivity.this.ivBack.setImageResource(R.mipmap.back_normal);
                }
                this.lastY = scrollY;
            }
        });
        // The button bar starts hidden and only appears as the scroll listener raises its alpha.
        this.buttonBarLayout.setAlpha(0.0f);
    }

    /**
     * Reads the extras, picks the start tab, then sets up the page, requests the profile and
     * registers the home-key receiver in that order. FORMTYPE must be a decimal tab index, or
     * Integer.parseInt throws.
     */
    @Override
    @RequiresApi(api = 23)
    public void initData() {
        SystemUtil.setPaddingSmart(this, this.toolbar);
        this.mediaId = getIntent().getStringExtra("MEDIAID");
        this.formType = getIntent().getStringExtra("FORMTYPE");
        this.videoView = AliyunVodPlayerView.getInstance(this);
        if (!TextUtils.isEmpty(this.formType)) {
            this.currentPage = Integer.parseInt(this.formType);
            this.forIndex = this.currentPage;
        }
        // mineId comes from the stored USERINFO object and is compared with mediaId by the info
        // response and the click handler.
        this.mineId = SPUtils.getInstance().getObject("USERINFO", UserBean.class).getMediaid();
        // With no media id it shows a toast and returns before initPage, the request and the
        // receiver, leaving homeKeyClickReceiver null so onDestroy skips unregistering it.
        if (TextUtils.isEmpty(this.mediaId)) {
            ToastUtil.shortShow("\u81ea\u5a92\u4f53ID\u4e0d\u5b58\u5728");
            return;
        }
        initPage();
        getMediaInfo(false);
        this.homeKeyClickReceiver = new HomeKeyClickReceiver();
        // CLOSE_SYSTEM_DIALOGS is broadcast when system dialogs are dismissed, including for the
        // home key; onDestroy unregisters this receiver.
        registerReceiver(this.homeKeyClickReceiver, new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_page_avtivity;
    }

    /**
     * Keeps the screen on, goes full screen and registers for EventBus. The isRegistered check
     * avoids a second register, which EventBus rejects with an exception.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        fullScreen(this, false);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * One handler for all bound clicks, chosen by view id.
     */
    @OnClick({R.id.rl_back, R.id.tv_detail, R.id.ll_follow, R.id.ll_fans, R.id.tv_apply, R.id.edit_info, R.id.ll_praise, R.id.ll_action, R.id.ll_contact})
    @SuppressLint("MissingPermission")
    public void homepageClick(View view) {
        switch (view.getId()) {
            case R.id.edit_info:
                // On the own page editInfo opens EditInfoActivity with TYPE "1" for m_type "1" or
                // "2" and "2" for any other type; on another page it requires following first,
                // then opens the message screen with the name, uid and talkid.
                if (this.mediaId.equals(this.mineId)) {
                    if ("1".equals(this.mType) || "2".equals(this.mType)) {
                        Router.newIntent(this).putString("TYPE", "1").to(EditInfoActivity.class).launch();
                        return;
                    } else {
                        Router.newIntent(this).putString("TYPE", "2").to(EditInfoActivity.class).launch();
                        return;
                    }
                } else if (this.isFollow == 0) {
                    ToastUtil.shortShow("\u5173\u6ce8\u540e\u624d\u53ef\u4ee5\u53d1\u79c1\u4fe1");
                    return;
                } else {
                    Router.newIntent(this).putString("TITLE", this.userName).putString("USERUID", this.uid).putString("TALKID", this.talkid + "").to(LetterWindowActivity.class).launch();
                    return;
                }
            case R.id.ll_contact:
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call.
                startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + this.phone)));
                return;
            case R.id.ll_fans:
                Router.newIntent(this).putString("FORMTYPE", "1").putString("MEDIAID", this.mediaId).to(FansListActivity.class).launch();
                return;
            case R.id.ll_follow:
                Router.newIntent(this).putString("FORMTYPE", "2").putString("MEDIAID", this.mediaId).to(FansListActivity.class).launch();
                return;
            case R.id.rl_back:
                // Back closes this screen through the App instance rather than calling finish()
                // directly.
                App.getInstance().finishCurrentActivity();
                return;
            case R.id.tv_apply:
                // On the own page this sets the label and opens ApplyBusinessAccountActivity with
                // TYPE equal to m_type for "1", "2" or "3", and does nothing for other types; on
                // another page it toggles follow.
                if (this.mediaId.equals(this.mineId)) {
                    if ("1".equals(this.mType)) {
                        this.tvApply.setText("\u7533\u8bf7\u6210\u4e3a\u521b\u4f5c\u8005");
                        Router.newIntent(this).putString("TYPE", "1").to(ApplyBusinessAccountActivity.class).launch();
                        return;
                    } else if ("2".equals(this.mType)) {
                        this.tvApply.setText("\u7533\u8bf7\u6210\u4e3a\u4f01\u4e1a\u5e10\u53f7");
                        Router.newIntent(this).putString("TYPE", "2").to(ApplyBusinessAccountActivity.class).launch();
                        return;
                    } else if ("3".equals(this.mType)) {
                        this.tvApply.setText("\u7533\u8bf7\u4f01\u4e1a\u8ba4\u8bc1");
                        Router.newIntent(this).putString("TYPE", "3").to(ApplyBusinessAccountActivity.class).launch();
                        return;
                    } else {
                        return;
                    }
                } else {
                    follow();
                    return;
                }
            case R.id.tv_detail:
                // m_details_all is only set for types 3 to 5, so for other types the detail screen
                // gets null.
                Router.newIntent(this).putString("NAME", this.userName).putString("DETAIL", this.m_details_all).to(JianJieDetailActivity.class).launch();
                return;
            default:
                return;
        }
    }

    /**
     * A phone call marks the stop as temporary, so onStop pauses instead of detaching the player
     * and onRestart can resume it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callEvent(PhoneCallEvent phoneCallEvent) {
        this.comeHomeBack = false;
    }

    /**
     * Applies a follow change made elsewhere. Unlike getMediaInfo, it also hides editInfo when not
     * following and shows it as the message entry when following, then pushes the state to the
     * tabs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void followEvent(FollowEvent followEvent) {
        if (followEvent.getIsFollow() == 0) {
            this.isFollow = 0;
            this.tvApply.setText("\u5173\u6ce8");
            this.tvApply.setBackgroundResource(R.drawable.login_shape);
            this.editInfo.setVisibility(View.GONE);
        } else {
            this.isFollow = 1;
            this.tvApply.setText("\u5df2\u5173\u6ce8");
            this.tvApply.setBackgroundResource(R.drawable.follow_bc);
            this.editInfo.setVisibility(View.VISIBLE);
            this.editInfo.setText("\u79c1\u4fe1");
        }
        changeFragment(this.isFollow);
    }

    /**
     * Pushes the follow state to the five tabs that take one; ShopWindowFragment gets no follow
     * value, here or in its constructor.
     */
    private void changeFragment(int followStatus) {
        // The tabs are built later from this.isFollow, so there is nothing to update yet.
        if (this.allContentFragment1 == null) {
            return;
        }
        this.allContentFragment1.setFollow(followStatus);
        this.homePageEassyFragment.setFollow(followStatus);
        this.homePageHeadLineFragment.setFollow(followStatus);
        this.homePageVideoFragment.setFollow(followStatus);
        this.dataFragment.setFollow(followStatus);
    }

    /**
     * Moves the single player view into the rl_video container of item playItem in the current
     * tab's list; only tabs 0 and 2 take part. If that item is not laid out, findViewByPosition
     * returns null and nothing changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void homePlayEvent(HomePagePlayEvent homePagePlayEvent) {
        RecyclerView recyclerView;
        int playItem = homePagePlayEvent.getPlayItem();
        switch (this.currentPage) {
            case 0:
                recyclerView = this.allContentFragment1.getPlayRecycler();
                break;
            case 2:
                recyclerView = this.homePageHeadLineFragment.getRecycler();
                break;
            default:
                recyclerView = null;
                break;
        }
        if (recyclerView != null) {
            View itemView = recyclerView.getLayoutManager().findViewByPosition(playItem);
            if (itemView != null) {
                RelativeLayout relativeLayout = itemView.findViewById(R.id.rl_video);
                if (this.videoView != null) {
                    // A View can have only one parent, so the player is removed from its old
                    // container before addView, which would otherwise throw IllegalStateException.
                    ViewGroup viewGroup = (ViewGroup) this.videoView.getParent();
                    if (viewGroup != null) {
                        viewGroup.removeView(this.videoView);
                    }
                    if (relativeLayout != null) {
                        relativeLayout.addView(this.videoView);
                        switch (this.currentPage) {
                            case 0:
                                // The tab that now holds the player is told so through
                                // setformHor(2).
                                this.allContentFragment1.setformHor(2);
                                return;
                            case 2:
                                this.homePageHeadLineFragment.setformHor(2);
                                return;
                            default:
                                return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Type "1" counts a praise up; anything else counts one down. The label never shows a negative
     * number: from 0, an unpraise makes the count -1 but shows "0", and a following praise makes
     * it 0 and shows "0".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void praiseEvent(PraiseEvent praiseEvent) {
        if ("1".equals(praiseEvent.getType())) {
            this.praise_count++;
            this.tvZan.setText("" + this.praise_count);
        } else {
            this.praise_count--;
            if (this.praise_count < 0) {
                this.tvZan.setText("0");
            } else {
                this.tvZan.setText("" + this.praise_count);
            }
        }
    }

    /**
     * Reloads only the header and follow state; the existing tabs are kept because refresh is
     * true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recomEvent(MyFragmentEvent myFragmentEvent) {
        getMediaInfo(true);
    }

    /**
     * Stops the player and takes it out of its container, unregisters the receiver only if
     * initData registered it, and leaves EventBus.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.videoView != null) {
            this.videoView.onStop();
            ViewGroup viewGroup = (ViewGroup) this.videoView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(this.videoView);
            }
        }
        if (this.homeKeyClickReceiver != null) {
            unregisterReceiver(this.homeKeyClickReceiver);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * MobclickAgent.onPause and onResume are called in pairs so the analytics session matches the
     * time this page is shown.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Resumes playback only when the stop was marked temporary by the home key or a call and the
     * player is still attached; the flag is then set back to true for the next stop.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        Log.i("NEWSLOGMain", "onRestart");
        if (this.videoView != null && !this.comeHomeBack && this.videoView.getParent() != null) {
            this.videoView.onResume();
        }
        this.comeHomeBack = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Clears the background flag so the receiver reacts to the home key again.
     */
    @Override
    public void onStart() {
        super.onStart();
        this.appInBackground = false;
    }

    /**
     * Marks the page as in the background. Once the tabs exist it reads the view tag of tab 0 or
     * 2; other tabs keep the old formHor. Unless that value is 1, it stops the player, and it
     * detaches the player only when the stop is not marked temporary.
     */
    @Override
    public void onStop() {
        super.onStop();
        this.appInBackground = true;
        // homePageHeadLineFragment is null until the first info response builds the tabs, so this
        // guard skips the player handling before then.
        if (this.homePageHeadLineFragment != null) {
            switch (this.currentPage) {
                case 0:
                    this.formHor = this.allContentFragment1.getViewTag();
                    break;
                case 2:
                    this.formHor = this.homePageHeadLineFragment.getViewTag();
                    break;
            }
            if (this.videoView != null && this.formHor != 1) {
                this.videoView.onStop();
                ViewGroup viewGroup = (ViewGroup) this.videoView.getParent();
                if (viewGroup != null && this.comeHomeBack) {
                    viewGroup.removeView(this.videoView);
                }
            }
        }
        // When the home key or a call was noted, playback is paused. The flag is reset if nothing
        // was playing, so that onRestart does not resume it.
        if (this.comeHomeBack || this.videoView == null) {
            return;
        }
        // The playing state is read before pause() so the check below knows whether anything was
        // playing.
        boolean wasPlaying = this.videoView.isPlaying();
        this.videoView.pause();
        if (!wasPlaying) {
            this.comeHomeBack = true;
        }
    }

    // Notes a home key press while in the foreground so playback can resume on restart
    public class HomeKeyClickReceiver extends BroadcastReceiver {
        /**
         * The system puts the reason for closing dialogs in the "reason" extra; "homekey" marks a
         * home key press.
         */
        public String reasonExtraKey = "reason";
        public String homeKeyValue = "homekey";

        /**
         * Private, so only the activity creates it, in initData.
         */
        private HomeKeyClickReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
                // Acts only while the page is in the foreground, so onStop pauses rather than
                // detaches the player and onRestart resumes it.
                if (TextUtils.equals(intent.getStringExtra(this.reasonExtraKey), this.homeKeyValue) && !HomePageAvtivity.this.appInBackground) {
                    Log.i("NEWSLOGMain", "search\u4e3b\u9875\u952e\u70b9\u51fb");
                    HomePageAvtivity.this.comeHomeBack = false;
                }
            }
        }
    }

}
