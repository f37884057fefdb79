/*
 * Shows question-and-answer categories as swipeable pages, each a QAChildFragment, with a tab
 * strip above them. initData first tries categories held in IndicatorCache and fetches them with
 * the stored token only if the list or the bean is missing; both paths end in initBasicInfo. That
 * builds one fragment per category, sets the pager adapter, then builds the tab strip and links it
 * to the pager. The field category tracks the current page index and is sent to IndustryActivity,
 * which can return a chosen index through onActivityResult to move the pager.
 */
package com.mirario.news.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirario.mylibary.router.Router;
import com.mirario.news.R;
import com.mirario.news.adapter.IndicateAdapter;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.entity.CategoryBean;
import com.mirario.news.entity.IndicatorCache;
import com.mirario.news.entity.PropertyBean;
import com.mirario.news.fragment.child.QAChildFragment;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.util.SPUtils;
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

/**
 * 问答首页
 */

public class QuestionActivity extends BaseActivity {
    @BindView(R.id.iv_search)
    public ImageView ivSearch;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.iv_title)
    public ImageView ivTitle;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.viewpager)
    public ViewPager viewpager;
    @BindView(R.id.iv_down)
    public ImageView ivDown;
    @BindView(R.id.frame)
    public FrameLayout frame;
    @BindView(R.id.rl_write)
    public RelativeLayout rlWrite;
    /**
     * mTitles, fragmentList and the tabs share the same index, so position i in each refers to the
     * same category.
     */
    private List<PropertyBean> mTitles = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private IndicateAdapter myFragmentAdapter;
    private CategoryBean categoryBean;
    /**
     * Current page index, set both by page selection and by tab clicks, and passed as "INDEX" to
     * IndustryActivity.
     */
    private int category;


    @Override
    public int getLayoutId() {
        return R.layout.activity_question;
    }

    @Override
    public void initData() {
        ivTitle.setVisibility(View.VISIBLE);
        List<PropertyBean> categroyList = IndicatorCache.getInstance().getCategroyList();
        categoryBean = IndicatorCache.getInstance().getCategoryBean();
        // The cached path needs both the list and the bean; if either is null the network request
        // supplies both instead.
        if (categroyList != null && categoryBean != null) {
            mTitles.clear();
            mTitles.addAll(categroyList);
            initBasicInfo();
        } else {
            //请求指标
            getIndicator();
        }
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps category in step when the user swipes or when setCurrentItem changes the
                // page.
                category = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        frame.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch on frame, so touches never reach views
                // beneath it.
                return true;
            }
        });
        ivDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(QuestionActivity.this, IndustryActivity.class);
                intent.putExtra("INDEX", category);
                intent.putExtra("CATEGORY", categoryBean);
                // Request code 235 is the one onActivityResult checks for when reading the
                // returned index.
                startActivityForResult(intent, 235);
            }
        });
    }

    private void getIndicator() {
        Map<String, String> map = new HashMap<>();
        // The request carries only the token kept in shared preferences under "TOKEN".
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        Api.getApiService().getDataForunList(map).enqueue(new RequestCallBack<CategoryBean>() {
            @Override
            public void onResponse() {
                // A response with no data leaves the screen without pages or tabs, because
                // initBasicInfo is never called.
                if (this.data != null) {
                    categoryBean = this.data;
                    mTitles.clear();
                    mTitles.addAll(this.data.getCategory());
                    initBasicInfo();
                }
            }
        });
    }

    private void initBasicInfo() {
        // With an empty list nothing is built: no fragments, no adapter and no tab strip.
        if (mTitles.size() > 0) {
            for (int i = 0; i < mTitles.size(); i++) {
                // Each fragment gets its category's id and name; the "" and "1" arguments are
                // passed as they stand for every category.
                QAChildFragment f = new QAChildFragment(mTitles.get(i).getId(),"","1",mTitles.get(i).getName());
                fragmentList.add(f);
            }
            // The adapter is set on the pager before the indicator is built, because
            // initMagicIndicator ends by binding the indicator to this pager.
            initFragment();
            initMagicIndicator(magicIndicator);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no data intent is ignored, and a missing "selectedIndex" falls back to
        // page 0.
        if (data != null) {
            if (requestCode == 235) {
                int selectedIndex = data.getIntExtra("selectedIndex", 0);
                // Jumps without animation; the page listener then copies the new index into
                // category.
                viewpager.setCurrentItem(selectedIndex, false);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initFragment() {
        myFragmentAdapter = new IndicateAdapter(getSupportFragmentManager(), fragmentList);
        viewpager.setAdapter(myFragmentAdapter);
        viewpager.setCurrentItem(0, false);
        // Sets the offscreen limit to the page count, so every page stays alive; with 5 categories
        // the limit is 5 and swiping never destroys a fragment.
        viewpager.setOffscreenPageLimit(mTitles.size());
    }


    private void initMagicIndicator(MagicIndicator magicIndicator) {
        magicIndicator.setBackgroundColor(activity.getResources().getColor(R.color.app_white));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // With adjust mode off, the titles keep their own widths and the strip scrolls sideways
        // instead of squeezing all tabs into the screen width.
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
                // The line indicator is drawn in a transparent color, so the selected tab shows
                // only through its title colors.
                indicator.setColors(ContextCompat.getColor(context, R.color.transparent));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setEndInterpolator(new DecelerateInterpolator(0.5f));
                // 2dp high; in MODE_EXACTLY the line is a fixed 50 px wide whatever the title
                // width.
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(50);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                ViewpagerTitleView commonPagerTitleView = new ViewpagerTitleView(context);
                commonPagerTitleView.setText(mTitles.get(i).getName());
                commonPagerTitleView.setTextSize(12f);
                commonPagerTitleView.setBackgroundResource(R.drawable.indicator_bc);
                commonPagerTitleView.setGravity(Gravity.CENTER_VERTICAL);
                commonPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.dialog_title));
                commonPagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.theme_color));
                // i is the tab's position, so a click selects the matching page without animation
                // and updates category directly.
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        category = i;
                        viewpager.setCurrentItem(i, false);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable with no color set is transparent, so this only adds a 10dp gap between
        // adjacent titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(activity, 10);
            }
        });

        // Links the indicator to the pager so tab selection follows swipes and scroll offsets.
        ViewPagerHelper.bind(magicIndicator, viewpager);
    }

    @OnClick({R.id.rl_back, R.id.rl_write})
    public void questionClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                App.getInstance().finishCurrentActivity();
                break;
            case R.id.rl_write:
                // Opens ReleaseWendaActivity with TYPE set to 1 through the library's Router
                // helper.
                Router.newIntent(this)
                        .putInt("TYPE", 1)
                        .to(ReleaseWendaActivity.class)
                        .launch();
                break;
        }
    }
}
