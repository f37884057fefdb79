/*
 * Hosts a four-tab pager of the user's works, with a tab strip bound to the pager, and manages a
 * player view obtained through getInstance across stop, restart and destroy. EventBus events
 * refresh one tab's list, move the player into a row of the headline tab's list, or mark a phone
 * call. A receiver for the close-system-dialogs broadcast marks a Home press. The comeHomeBack
 * flag carries that mark from onStop to onRestart: false means the player is paused on stop and
 * resumed on restart, and onRestart then sets it back to true.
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
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.mirario.news.R;
import com.mirario.news.adapter.IndicateAdapter;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.event.MyCreationEvent;
import com.mirario.news.event.PhoneCallEvent;
import com.mirario.news.event.PlayViewEvent;
import com.mirario.news.fragment.child.EssayFragment;
import com.mirario.news.fragment.child.HeadLineFragment;
import com.mirario.news.fragment.child.MyVideoFragment;
import com.mirario.news.fragment.child.MyWorksWendaFragment;
import com.mirario.news.widget.ViewpagerTitleView;

import java.util.ArrayList;
import java.util.List;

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

public class MyCreationActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    public RelativeLayout rlBack;

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magic;
    @BindView(R.id.viewpager)
    public ViewPager viewpager;


    private List<String> mTitles = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private IndicateAdapter myFragmentAdapter;

    private EssayFragment essayFragment;
    private MyVideoFragment myVideoFragment;
    private HeadLineFragment headLineFragment;
    private MyWorksWendaFragment worksWendaFragment;

    /**
     * Tab to open first, read from the PAGEINDEX extra; it defaults to 0, the first tab.
     */
    private int currentIndex = 0;

    private AliyunVodPlayerView videoView;

    private int formHor = 0;

    /**
     * True by default; a Home press or phone call sets it false so onStop pauses the player and
     * onRestart resumes it.
     */
    private boolean comeHomeBack = true;

    private HomeKeyClickReceiver homeKeyClickReceiver = null;

    /**
     * True between onStop and onStart; while it is true, the Home receiver leaves comeHomeBack
     * alone.
     */
    private boolean appInBackground = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_creation;
    }

    @OnClick(R.id.rl_back)
    public void creatClick(View view) {
        App.getInstance().finishCurrentActivity();
    }

    @Override
    public void initData() {
        currentIndex = getIntent().getIntExtra("PAGEINDEX", 0);
        videoView = AliyunVodPlayerView.getInstance(this);
        tvTitle.setText("我的作品");
        // The titles must be filled before initMagicIndicator, whose adapter reads their count and
        // text, and their order must match the fragment order in initFragment.
        mTitles.clear();
        mTitles.add("微头条");
        mTitles.add("文章");
        mTitles.add("视频");
        mTitles.add("问答");
        initMagicIndicator();
        initFragment();

        // The receiver is unregistered in onDestroy only if it was created, so destruction before
        // initData skips that step.
        homeKeyClickReceiver = new HomeKeyClickReceiver();
        registerReceiver(homeKeyClickReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    private void initFragment() {
        essayFragment = new EssayFragment();
        myVideoFragment = new MyVideoFragment();
        headLineFragment = new HeadLineFragment();
        worksWendaFragment = new MyWorksWendaFragment();
        // Added in the same order as mTitles, so tab i shows fragment i.
        fragmentList.add(headLineFragment);
        fragmentList.add(essayFragment);
        fragmentList.add(myVideoFragment);
        fragmentList.add(worksWendaFragment);

        myFragmentAdapter = new IndicateAdapter(getSupportFragmentManager(), fragmentList);
        viewpager.setAdapter(myFragmentAdapter);
        // ViewPager clamps an out-of-range index from the extra to a valid page.
        viewpager.setCurrentItem(currentIndex);
        // A limit of 4 with 4 pages keeps every other page's fragment in memory while switching
        // tabs.
        viewpager.setOffscreenPageLimit(mTitles.size());
    }

    private void initMagicIndicator() {
        magic.setBackgroundColor(activity.getResources().getColor(R.color.app_white));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // With adjust mode off, the titles keep their natural width and the strip scrolls instead
        // of stretching them to fill the width.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setBackgroundColor(activity.getResources().getColor(R.color.app_white));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles == null ? 0 : mTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(ContextCompat.getColor(context, R.color.theme_color));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                // MODE_EXACTLY draws the line at the fixed width set below, which is 20 raw pixels
                // because it is not converted from dp; the height is converted from 2dp.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setEndInterpolator(new DecelerateInterpolator(0.5f));
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(20);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ViewpagerTitleView pagerTitleView = new ViewpagerTitleView(context);
                pagerTitleView.setText(mTitles.get(position));
                pagerTitleView.setTextSize(14);
                pagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.title_color));
                pagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.theme_color));
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passing false switches pages without the scroll animation.
                        viewpager.setCurrentItem(position, false);
                    }
                });
                return pagerTitleView;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }
        });
        magic.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // The anonymous ColorDrawable reports a 6dp intrinsic width, which LinearLayout uses as
        // the gap between titles, with no divider at either end.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(activity, 6);
            }
        });
        // Keeps the tab strip in step with pager swipes and page selection.
        ViewPagerHelper.bind(magic, viewpager);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callEvent(PhoneCallEvent event) {
        // Treated like a Home press: the next onStop pauses the player and onRestart resumes it.
        comeHomeBack = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recomEvent(MyCreationEvent event) {
        int type = event.getType();
        Log.i("XIANJIWANGLOG", "MyCreationActivity收到消息" + type);
        // Type 1 refreshes the essay tab, 2 the video tab, 3 the headline tab, and any other
        // value, such as 0 or 4, refreshes worksWendaFragment.
        if (type == 1) {
            essayFragment.refreData();
        } else if (type == 2) {
            myVideoFragment.refreData();
        } else if (type == 3) {
            headLineFragment.refreData();
        } else {
            worksWendaFragment.refreData();
        }
    }

    // Notes a Home key press while the page is in the foreground
    public class HomeKeyClickReceiver extends BroadcastReceiver {

        /**
         * Key of the intent extra that tells why system dialogs were closed.
         */
        public String extraReason = "reason";

        public String reasonHomeKey = "homekey";

        /**
         * Private, but the enclosing activity can still construct it in initData.
         */
        private HomeKeyClickReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(extraReason);
                // TextUtils.equals accepts a null reason, which simply does not match.
                if (TextUtils.equals(reason, reasonHomeKey)) {
                    // Ignored while the activity is stopped, so only a Home press while this page
                    // is shown sets the pause-and-resume flag.
                    if (!appInBackground) {
                        Log.i("XIANJIWANGLOGMain", "search主页键点击");
                        comeHomeBack = false;
                    }
                }
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops playback and detaches the player view from whatever parent it has when this
        // activity goes away.
        if (videoView != null) {
            videoView.onStop();
            ViewGroup parent = (ViewGroup) videoView.getParent();
            if (parent != null) {
                parent.removeView(videoView);
            }
        }
        // EventBus was registered in onCreate, so it is unregistered here unconditionally.
        if (homeKeyClickReceiver != null) unregisterReceiver(homeKeyClickReceiver);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        appInBackground = true;
        // The headline fragment's view tag decides the handling: when it is not 1, the player is
        // stopped, and it is detached only if no Home press or call is pending. When comeHomeBack
        // is false the view stays attached, which onRestart requires before it resumes playback.
        if (headLineFragment != null) {
            int viewTag = headLineFragment.getViewTag();
            formHor = viewTag;
            if (videoView != null) {
                if (viewTag != 1) {
                    videoView.onStop();
                    ViewGroup parent = (ViewGroup) videoView.getParent();
                    if (parent != null && comeHomeBack) {
                        parent.removeView(videoView);
                    }
                }
            }
        }
        // After a Home press or call, the player is paused. If it was not playing before the pause,
        // the flag is reset, so onRestart will not resume it.
        if (!comeHomeBack) {
            if (videoView != null) {
                boolean wasPlaying = videoView.isPlaying();
                videoView.pause();
                if (!wasPlaying) {
                    comeHomeBack = true;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void horBackEvent(PlayViewEvent event) {
        // Finds the row at playItem in the headline tab's list; if that row is not currently laid
        // out, findViewByPosition returns null and nothing moves.
        int playItem = event.getPlayItem();
        event.getSearchWord();
        RecyclerView videoRecycler = headLineFragment.getVideoRecycler();
        if (videoRecycler != null) {
            View view = videoRecycler.getLayoutManager().findViewByPosition(playItem);
            if (view != null) {
                RelativeLayout rlVideo = view.findViewById(R.id.rl_video);
                if (videoView != null) {
                    ViewGroup parent = (ViewGroup) videoView.getParent();
                    // A view can have only one parent, so the player is removed from its old
                    // container before it is added to the row's rl_video.
                    if (parent != null) {
                        parent.removeView(videoView);
                    }
                    if (rlVideo != null) {
                        rlVideo.addView(videoView);
                        // The fragment's view tag is set only after the player has actually been
                        // placed in a row.
                        headLineFragment.setViewTag();
                    }
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Cleared as the page becomes visible again, which re-enables Home-press detection.
        appInBackground = false;
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Log.i("XIANJIWANGLOGMain", "onRestart");
        if (videoView != null) {
            // Resumes only when a Home press or call left the flag false and the player view is
            // still attached to a parent.
            if (!comeHomeBack) {
                if (videoView.getParent() != null) {
                    videoView.onResume();
                }
            }
        }
        // Reset in every case, so the next stop counts as an ordinary one unless another Home
        // press or call arrives.
        comeHomeBack = true;
    }
}
