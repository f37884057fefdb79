/*
 * Shows one topic, picked by the TOPICID extra, with a header filled from the topic-detail request
 * and a two-tab ViewPager of reply lists. Two MagicIndicator strips are bound to the same pager,
 * and the scroll listener shows the second, pinned strip once the first scrolls above the header.
 * The same listener decides whether the outer scroll view or the inner list takes the scroll. A
 * player view is moved into list items on HomePagePlayEvent, and the lifecycle methods pause,
 * detach or resume it using the comeHomeBack and appInBackground flags, which the Home-key
 * receiver and PhoneCallEvent set. Follow and like actions post to the API with the stored token
 * and version.
 */
package com.mirario.news.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.mirario.mylibary.router.Router;
import com.mirario.news.R;
import com.mirario.news.adapter.IndicateAdapter;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.entity.TopicDetailBean;
import com.mirario.news.event.HomePagePlayEvent;
import com.mirario.news.event.PhoneCallEvent;
import com.mirario.news.fragment.child.TopicReplayListFragment;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.util.MyUtils;
import com.mirario.news.util.SPUtils;
import com.mirario.news.util.SystemUtil;
import com.mirario.news.util.ToastUtil;
import com.mirario.news.widget.JudgeNestedScrollView;
import com.mirario.news.widget.ViewpagerTitleView;

import de.hdodenhof.circleimageview.CircleImageView;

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

public class TopicActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    public RelativeLayout rlBack;
    @BindView(R.id.iv_more)
    public ImageView ivMore;
    @BindView(R.id.rl_head)
    public RelativeLayout rlHead;
    @BindView(R.id.scrollview)
    public JudgeNestedScrollView scrollview;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicat;
    @BindView(R.id.viewpager)
    public ViewPager viewpager;
    @BindView(R.id.iv_topic_dianzan)
    public ImageView ivTopicDianzan;
    @BindView(R.id.ll_express_ideas)
    public LinearLayout llExpressIdeas;
    @BindView(R.id.rl_root)
    public RelativeLayout rlRoot;
    @BindView(R.id.circle_head)
    public CircleImageView circleHead;
    @BindView(R.id.tv_attent)
    public TextView tvAttent;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_description)
    public TextView tvDescription;
    @BindView(R.id.tv_talk_num)
    public TextView tvTalkNum;
    @BindView(R.id.tv_topic_title)
    public TextView tvTopicTitle;
    @BindView(R.id.ll_invite_discussion)
    public LinearLayout llInviteDiscussion;
    @BindView(R.id.magic_indicator_title)
    public MagicIndicator magicIndicatorTitle;
    @BindView(R.id.iv_search)
    public ImageView ivSearch;
    @BindView(R.id.tv_bottom_attent)
    public TextView tvBottomAttent;
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    /**
     * Tab labels in pager order. Their count drives each navigator's getCount and the pager's
     * offscreen limit, and label i names fragment i in fragmentList.
     */
    private List<String> titleList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private IndicateAdapter myFragmentAdapter;
    /**
     * Both are created in initFragment. currentPage chooses which of the two the scroll, play and
     * stop logic asks.
     */
    public TopicReplayListFragment recommendFragment;
    public TopicReplayListFragment latestFragment;
    /**
     * Set by dealWithViewPager after layout and 0 before that. headHeight is also the screen-Y
     * line below which the tab strip counts as pinned.
     */
    public int headHeight = 0;
    public int indicatorHeight = 0;
    private String topicId;
    /**
     * Selected tab, 0 for the first list and 1 for the second. Kept current by onPageSelected and
     * by title clicks.
     */
    private int currentPage = 0;
    private TopicDetailBean topicDetailBean;
    /**
     * Follow flag as the detail response gave it, later flipped locally by attentTopic.
     */
    private String isFollow;
    private String topicTitle;
    private int index;
    
    /**
     * A phone call marks the next stop as not an ordinary leave, so onStop pauses the player and
     * keeps it attached, and onRestart can resume it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callEvent(PhoneCallEvent phoneCallEvent){
        comeHomeBack=false;
    }

    @OnClick({R.id.rl_back,
            R.id.iv_more,
            R.id.iv_forward
            , R.id.ll_topic_replay,
            R.id.circle_head,
            R.id.tv_name,
            R.id.ll_description,
            R.id.ll_express_ideas,
            R.id.iv_topic_dianzan,
            R.id.iv_search,
            R.id.ll_invite_discussion,
            R.id.tv_attent,
            R.id.tv_bottom_attent})
    public void topicClick(View view) {
        // Several ids share a branch, so the header and bottom-bar copies of a control act the
        // same.
        switch (view.getId()) {
            case R.id.rl_back:
                App.getInstance().finishCurrentActivity();
                break;
            case R.id.iv_more:
            case R.id.iv_forward:
            case R.id.ll_invite_discussion:
                // Sharing needs the share fields from the detail response. Until getDetails has
                // stored the bean, this click does nothing.
                if (topicDetailBean == null) {
                    break;
                }
                MyUtils.showCarShare(this, rlRoot, topicDetailBean.getShare_title(),
                        topicDetailBean.getShare_url(),
                        topicDetailBean.getShare_imgurl(),
                        topicDetailBean.getShare_details(), topicId, "22");
                break;
            case R.id.ll_topic_replay:
            case R.id.ll_express_ideas:
                // topicTitle stays null until getDetails succeeds, so an early tap passes a null
                // title.
                Router.newIntent(this)
                        .putString("TOPICID", topicId)
                        .putString("TOPICTITLE", topicTitle)
                        .to(PostDiscussionActivity.class)
                        .launch();
                break;
            case R.id.iv_topic_dianzan:
                dianzan();
                break;
            case R.id.circle_head:
            case R.id.tv_name:
                Router.newIntent(this)
                        .putString("MEDIAID", topicDetailBean.getMedia_id())
                        .to(HomePageAvtivity.class)
                        .launch();
                break;
            case R.id.ll_description:
                // Hands the whole detail bean to the next screen as a Serializable extra.
                Router.newIntent(this)
                        .putSerializable("TOPICDETAIL", topicDetailBean)
                        .to(TopicDetailActivity.class)
                        .launch();
                break;
            case R.id.tv_attent:
            case R.id.tv_bottom_attent:
                attentTopic();
                break;
            case R.id.iv_search:
                Router.newIntent(this).to(SearchActivity.class).launch();
                break;
            default:
                break;
        }
    }

    //关注功能
    private void attentTopic() {
        // Base parameters shared with the other requests: origin, plus token and version read from
        // SPUtils.
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        map.put("topic_id", topicId);
        Api.getApiService().followTopic(map).enqueue(new RequestCallBack(true, this) {
            @Override
            public void onResponse() {
                ToastUtil.shortShow(result.msg);
                // The local state flips on every response from followTopic. "1" becomes "0", and
                // any other value, null included, becomes "1". Both follow buttons are always set
                // together.
                if (!"1".equals(isFollow)) {
                    isFollow = "1";
                    tvAttent.setText("已关注");
                    tvBottomAttent.setText("已关注");
                    tvAttent.setBackgroundResource(R.drawable.follow_bc);
                    tvBottomAttent.setBackgroundResource(R.drawable.follow_bc);
                } else {
                    isFollow = "0";
                    tvAttent.setText("关注");
                    tvBottomAttent.setText("+ 关注");
                    tvAttent.setBackgroundResource(R.drawable.login_shape);
                    tvBottomAttent.setBackgroundResource(R.drawable.login_shape);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic;
    }

    //点赞
    private void dianzan() {
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        map.put("rtype", "2");
        map.put("iid", topicId);
        // The response body is ignored, and no view changes here after a like.
        Api.getApiService().setLike(map).enqueue(new RequestCallBack(false, this) {
            @Override
            public void onResponse() {

            }
        });
    }

    @Override
    public void initViews() {
        // Read first because initFragment and getDetails both send this id.
        topicId = getIntent().getStringExtra("TOPICID");
        // Filled before the indicators are built, since each navigator reads this list for its
        // count and titles.
        titleList.clear();
        titleList.add("推荐");
        titleList.add("最新");
        
        circleHead.setVisibility(View.VISIBLE);
        tvName.setVisibility(View.VISIBLE);
        tvAttent.setVisibility(View.VISIBLE);
        // The player comes from AliyunVodPlayerView.getInstance with the application context, not
        // from this layout. Later code attaches it to list items by hand.
        videoView = AliyunVodPlayerView.getInstance(this.getApplicationContext());

        initMagicIndicator(magicIndicat);
        initMagicIndicator(magicIndicatorTitle);
        // Posting defers the measuring until the header and strip are laid out. Read straight
        // away, their heights would still be 0.
        rlHead.post(new Runnable() {
            @Override
            public void run() {
                dealWithViewPager();
            }
        });
        initFragment();
        //监听滚动的Y值
        scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            int dpValue = 170;
            int dp2pxValue = DensityUtil.dp2px(dpValue);
            int contentColor = ContextCompat.getColor(getApplicationContext(), R.color.app_white);

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // Screen coordinates are used because the strip moves with the scroll view and
                // headHeight is compared in the same terms.
                int[] location = new int[2];
                magicIndicat.getLocationOnScreen(location);
                int y = location[1];

                // Example: headHeight 200 and the strip at y=150 means it has slid under the
                // header, so the pinned copy shows. If the current tab holds 5 items,
                // setNeedScroll(false) is passed; with 2 items it gets true.
                if (y < headHeight) {
                    magicIndicatorTitle.setVisibility(View.VISIBLE);
                    boolean childScroll = getChildScroll();
                    if (childScroll) {
                        scrollview.setNeedScroll(false);
                    } else {
                        scrollview.setNeedScroll(true);
                    }
                } else {
                    magicIndicatorTitle.setVisibility(View.GONE);
                    scrollview.setNeedScroll(true);
                }
            }
        });
        // Besides forwarding pager events to both strips, this keeps currentPage in step, which
        // getChildScroll, homePlayEvent and onStop read.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicat.onPageScrollStateChanged(state);
                magicIndicatorTitle.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicat.onPageScrolled(position, positionOffset, positionOffsetPixels);
                magicIndicatorTitle.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                magicIndicat.onPageSelected(position);
                magicIndicatorTitle.onPageSelected(position);
            }
        });
        // Runs after the pager is set up; its callback only fills header views and stored fields.
        getDetails();
        //  获取系统广播
        homeKeyClickReceiver = new HomeKeyClickReceiver();
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(homeKeyClickReceiver, intentFilter);
    }

    //处理viewpager的高度
    private void dealWithViewPager() {
        headHeight = rlHead.getHeight();
        ViewGroup.LayoutParams para = viewpager.getLayoutParams();
        indicatorHeight = magicIndicat.getHeight();
        // Pager height is the screen minus header minus strip plus one pixel. Example: 1920 - 400
        // - 120 + 1 = 1401 px.
        para.height = SystemUtil.getScreenHeightPx(getApplicationContext()) - headHeight -
                (indicatorHeight)+1;
        viewpager.setLayoutParams(para);
    }

    /**
     * Tag from the current fragment's getViewTag, taken in onStop. When it equals 1, onStop leaves
     * the player running and attached.
     */
    private int formHor=0 ;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void homePlayEvent(HomePagePlayEvent homePagePlayEvent) {
        int playItem = homePagePlayEvent.getPlayItem();
        // Only view style 4 moves the player; any other style does nothing.
        if (homePagePlayEvent.getViewStyle() == 4) {
            //视频播放
            RecyclerView recyclerView=null;
            if (currentPage == 0) {
                recyclerView = recommendFragment.getPlayRecycler();
            } else if (currentPage == 1) {
                recyclerView = latestFragment.getPlayRecycler();
            }
            if (recyclerView != null){
                // findViewByPosition returns null for an item that is not laid out, such as one
                // scrolled away, and then nothing is moved.
                View childAt = recyclerView.getLayoutManager().findViewByPosition(playItem);
                            if (childAt!=null){
                                RelativeLayout rlVideo = childAt.findViewById(R.id.rl_video);
                                if (videoView != null) {
                                    // A view can have only one parent, so the player is taken out
                                    // of its old container before it is added to this item's
                                    // rl_video.
                                    ViewGroup parent = (ViewGroup) videoView.getParent();
                                    if (parent != null) {
                                        parent.removeView(videoView);
                                    }
                                    if (rlVideo != null) {
                                        rlVideo.addView(videoView);
                                        // The fragment that now holds the player is marked with
                                        // setformHor(2).
                                        if (currentPage == 0) {
                                            recommendFragment.setformHor(2);
                                        } else if (currentPage == 1) {
                                            latestFragment.setformHor(2);
                                        }
                                    }
                            }
                
                        }
            }
            
        }
    }

    /**
     * Tells the scroll listener whether the current tab's list is long enough to take the scroll.
     * Example: 4 items on tab 0 gives true, 3 gives false, and any page other than 0 or 1 gives
     * false.
     */
    private boolean getChildScroll() {
        switch (currentPage) {
            case 0:
                if (recommendFragment.getAllData().size() > 3) {
                    return true;
                } else {
                    return false;
                }
            case 1:
                if (latestFragment.getAllData().size() > 3) {
                    return true;
                } else {
                    return false;
                }
            default:
                break;
        }
        return false;
    }


    //添加fragment
    private void initFragment() {
        // Fragment order must match titleList: the one built with "0" is the first tab, the one
        // with "1" the second.
        recommendFragment = new TopicReplayListFragment("0", topicId,rlRoot);
        latestFragment = new TopicReplayListFragment("1", topicId,rlRoot);
        fragmentList.clear();
        fragmentList.add(recommendFragment);
        fragmentList.add(latestFragment);
        myFragmentAdapter = new IndicateAdapter(getSupportFragmentManager(), fragmentList);
        viewpager.setAdapter(myFragmentAdapter);
        // index is still 0 here, so the pager opens on the first tab.
        viewpager.setCurrentItem(index);
        // A limit equal to the tab count, 2, keeps both fragments alive, so either can be asked
        // for its data or recycler.
        viewpager.setOffscreenPageLimit(titleList.size());
    }
    //添加指示器
    private void initMagicIndicator(MagicIndicator magicIndicator) {
        // Called once for each strip. Each gets its own navigator and adapter, both reading the
        // same titleList.
        magicIndicator.setBackgroundColor(activity.getResources().getColor(R.color.app_white));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setBackgroundColor(activity.getResources().getColor(R.color.app_white));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ViewpagerTitleView viewpagerTitleView = new ViewpagerTitleView(context);
                viewpagerTitleView.setText(titleList.get(position));
                viewpagerTitleView.setTextSize(14);
                viewpagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.title_color));
                viewpagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.theme_color));
                viewpagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // currentPage is set at once as well as in onPageSelected. Passing false
                        // switches pages without the smooth-scroll animation.
                        currentPage = position;
                        viewpager.setCurrentItem(position, false);
                    }
                });
                return viewpagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(ContextCompat.getColor(context, R.color.theme_color));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setEndInterpolator(new DecelerateInterpolator(0.5F));
                // Line height is converted from 2 dp, while the width of 20 is passed as given.
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(20);
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // With SHOW_DIVIDER_MIDDLE this drawable adds a 6 dp gap between neighbouring titles. The
        // overridden intrinsic width sets the gap, since a plain ColorDrawable has none.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(activity, 6);
            }
        });
        // Binding both strips to one pager keeps their selection and line position in step.
        ViewPagerHelper.bind(magicIndicator, viewpager);
    }


    //获取话题详情
    private void getDetails() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("api_origin", "2");
        map.put("topic_id", topicId);
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        Api.getApiService().getTopicDetail(map).enqueue(new RequestCallBack<TopicDetailBean>(true, TopicActivity.this, "topic") {
            @Override
            public void onResponse() {
                // On a null body nothing is stored, so topicDetailBean stays null and the share
                // clicks keep doing nothing.
                if (data == null) {
                    return;
                }
                topicDetailBean = data;
                tvName.setText(data.getMedia_name());
                Glide.with(TopicActivity.this).asBitmap().load(data.getMedia_img()).into(circleHead);
                if (!TextUtils.isEmpty(data.getDescription())) {
                    // Descriptions over 70 characters go through MyUtils.dealwithDescr rather than
                    // being set directly. An empty or null description leaves the text view as
                    // laid out.
                    if (data.getDescription().length() > 70) {
                        MyUtils.dealwithDescr(TopicActivity.this,data.getDescription(),tvDescription);
                    } else {
                        tvDescription.setText(data.getDescription());
                    }
                }
                topicTitle = data.getTitle();
                tvTopicTitle.setText(data.getTitle());
                // Stored so attentTopic can flip from the server's value. The buttons below use
                // the same rule, where only "1" counts as followed.
                isFollow = data.getIstpfollow();
                if ("1".equals(data.getIstpfollow())) {
                    tvAttent.setText("已关注");
                    tvBottomAttent.setText("已关注");
                    tvAttent.setBackgroundResource(R.drawable.follow_bc);
                    tvBottomAttent.setBackgroundResource(R.drawable.follow_bc);
                } else {
                    tvAttent.setText("关注");
                    tvBottomAttent.setText("+ 关注");
                    tvAttent.setBackgroundResource(R.drawable.login_shape);
                    tvBottomAttent.setBackgroundResource(R.drawable.login_shape);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /*
     * 处理Home键的广播
     * */
    public class HomeKeyClickReceiver extends BroadcastReceiver {

        /**
         * The reason extra of ACTION_CLOSE_SYSTEM_DIALOGS and the value it carries when the Home
         * key closed the dialogs.
         */
        public String reasonKey = "reason";
        public String homeKeyValue = "homekey";

        private HomeKeyClickReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The broadcast is also sent for other reasons; only the Home-key reason changes the
            // flag.
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(reasonKey);
                if (TextUtils.equals(reason, homeKeyValue)) {
                    // Once this activity is already stopped, the press does not affect it, and the
                    // flag is left unchanged.
                    if (appInBackground) {
                        return;
                    }
                    //表示按了home键  跳转到桌面
                    Log.i("NEWSAPPLOGMain", "search主页键点击");
                    comeHomeBack = false;
                }
            }
        }
    }

    private boolean isKeyDown = false;
    /**
     * True means the next stop is an ordinary leave. False, set by a Home press or a phone call,
     * makes onStop pause the player and keep it attached so onRestart can resume it.
     */
    private boolean comeHomeBack = true;
    private AliyunVodPlayerView videoView;
    private HomeKeyClickReceiver homeKeyClickReceiver = null;
    /**
     * Set false in onStart and true in onStop, so the receiver can ignore Home presses while this
     * activity is not visible.
     */
    private boolean appInBackground = false;

    @Override
    public void onRestart() {
        super.onRestart();
        Log.i("NEWSAPPLOGTopic", "onRestart");
        // Resumes only after a Home press or call left comeHomeBack false, and only if the player
        // is still attached somewhere.
        if (videoView != null && !comeHomeBack) {
            if (videoView.getParent() != null) {
                videoView.onResume();
            }
        }
        // Reset so the next stop is treated as an ordinary leave unless another Home press or call
        // says otherwise.
        comeHomeBack = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        appInBackground = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        appInBackground = true;
        // Read before videoView.onStop is called below, so it holds the state at the moment the
        // activity stopped.
        boolean playing = videoView != null && videoView.isPlaying();
        // Only runs once initFragment has created the fragments. The current tab's fragment then
        // supplies the tag in formHor.
        if (recommendFragment != null) {
            switch (currentPage) {
                case 0:
                    formHor = recommendFragment.getViewTag();
                    break;
                case 1:
                    formHor = latestFragment.getViewTag();
                    break;
            }
            if (videoView != null) {
                // For any tag other than 1 the player is stopped. On an ordinary leave it is also
                // detached, so it is not left inside a list item.
                if (formHor!=1){
                    videoView.onStop();
                    ViewGroup parent = (ViewGroup) videoView.getParent();
                    if (parent!=null){
                        if (comeHomeBack){
                            parent.removeView(videoView);
                        }
                    }
                }
            }
        }
        // After a Home press or call the player is paused. If it was not playing before the stop,
        // comeHomeBack returns to true, so onRestart will not resume it.
        if (!comeHomeBack) {
            if (videoView != null) {
                videoView.pause();
                if (!playing) {
                    comeHomeBack = true;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            // Stops the player and detaches it so the view is not left attached to this activity's
            // list items.
            videoView.onStop();
            ViewGroup parent = (ViewGroup) videoView.getParent();
            if (parent != null) {
                parent.removeView(videoView);
            }
        }
        if (homeKeyClickReceiver != null) {
            // Pairs with the registration in initViews.
            unregisterReceiver(this.homeKeyClickReceiver);
        }
        // Pairs with the registration in onCreate, ending the PhoneCallEvent and HomePagePlayEvent
        // deliveries.
        EventBus.getDefault().unregister(this);
    }
}
