/*
 * Shows three data-list tabs in a ViewPager under a MagicIndicator title bar, and opens on the tab
 * index the caller passes in. initView fills the titles, builds the indicator and links it to the
 * pager, then creates the fragments and the adapter. Tab order is the order of titleList and
 * fragmentList, and the two lists must stay in step. While the activity is alive it listens on
 * EventBus for PublishDataEvent and asks the third tab to reload when an event of type 2 arrives.
 */
package com.mirario.news.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirario.news.R;
import com.mirario.news.adapter.IndicateAdapter;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.event.PublishDataEvent;
import com.mirario.news.fragment.child.MyDataFragment;
import com.mirario.news.fragment.child.MyExchangeDataFragment;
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

public class PublishDataDownloadActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    public RelativeLayout rlBack;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magic;
    @BindView(R.id.viewpager)
    public ViewPager viewpager;

    private List<String> titleList = new ArrayList<>();
    /**
     * Two instances of the same fragment class, told apart by the number passed in: 1 for the
     * first tab, 2 for the third.
     */
    private MyDataFragment boughtDataFragment, uploadedDataFragment;
    private MyExchangeDataFragment exchangeDataFragment;
    private IndicateAdapter myFragmentAdapter;
    /**
     * Index of the starting tab, read from the "FROM" extra; 0 (the first tab) when the extra is
     * absent.
     */
    private int type;

    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_data_download;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events reach only a live activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. Type 2 reloads the uploaded-data tab (uploadedDataFragment). Type 1
     * and all other types do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pubEvent(PublishDataEvent event) {
        int type = event.getType();
        Log.i("NEWSAPPLOG", "PublishDataDownloadActivity" + type);

        switch (type) {
            case 1:

                break;

            case 2: //我上传的资料
                // Relies on initFragment having run, because uploadedDataFragment is only set
                // there.
                uploadedDataFragment.refreshData(2);
                break;

            default:
                break;
        }
    }


    @Override
    public void initView() {


        // Used as the pager's starting index; ViewPager clamps values outside 0–2.
        type = getIntent().getIntExtra("FROM", 0);
        titleList.add("我购买的资料");
        titleList.add("我兑换的资料");
        titleList.add("我上传的资料");
        // The titles are added before the indicator reads its count, and the fragments are built
        // after the indicator is linked to the pager.
        initMagicIndicator();
        initFragment();
    }

    private void initFragment() {
        boughtDataFragment = new MyDataFragment(1);
        uploadedDataFragment = new MyDataFragment(2);
        exchangeDataFragment = new MyExchangeDataFragment();
        // This order sets the page order and has to match titleList.
        fragmentList.add(boughtDataFragment);
        fragmentList.add(exchangeDataFragment);
        fragmentList.add(uploadedDataFragment);
        myFragmentAdapter = new IndicateAdapter(getSupportFragmentManager(), fragmentList);
        viewpager.setAdapter(myFragmentAdapter);
        viewpager.setCurrentItem(type);
        // A limit of 3 covers every other page from any position, so none of the three fragments
        // is torn down when the user switches tabs.
        viewpager.setOffscreenPageLimit(titleList.size());
    }

    private void initMagicIndicator() {
        magic.setBackgroundColor(activity.getResources().getColor(R.color.app_white));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the bar's width; with each weight at 1, the three
        // titles get equal shares.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setBackgroundColor(activity.getResources().getColor(R.color.app_white));

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(ContextCompat.getColor(context, R.color.theme_color));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setEndInterpolator(new DecelerateInterpolator(0.5f));
                // The line is 2dp high, converted to pixels for this screen.
                indicator.setLineHeight(UIUtil.dip2px(context, 2.0));
                indicator.setLineWidth(20);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ViewpagerTitleView badgeView = new ViewpagerTitleView(context);
                badgeView.setText(titleList.get(position));
                badgeView.setTextSize(12);
                badgeView.setNormalColor(ContextCompat.getColor(context, R.color.title_color));
                badgeView.setSelectedColor(ContextCompat.getColor(context, R.color.theme_color));
                badgeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Jumps straight to the tapped page with no scroll animation.
                        viewpager.setCurrentItem(position, false);
                    }
                });

                return badgeView;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1;
            }
        });
        magic.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable with no colour set draws nothing, so it only adds a 6dp gap between
        // titles through its intrinsic width.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(activity, 6);
            }
        });

        // Links the indicator to the pager, so swiping pages moves the selected title and the
        // line.
        ViewPagerHelper.bind(magic, viewpager);
    }

    @OnClick(R.id.rl_back)
    public void publishClick(View v) {
        App.getInstance().finishCurrentActivity();
    }
}
