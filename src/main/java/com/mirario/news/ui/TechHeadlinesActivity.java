/*
 * Shows a tabbed screen of channels. initData sets the title, gets the shared player view, tracks
 * page changes and calls getIndictor, which requests the channel list. When the request succeeds,
 * initFragment builds one RecommendFragment per channel and a CategoryBean holding the same
 * channels, then sets up the ViewPager. initMagicIndicator then builds a tab strip bound to that
 * pager. The field category holds the current page index and is kept in step by the page listener
 * and tab clicks; the public accessors and refreData act on the fragment at that index. The down
 * arrow opens IndustryActivity with the channel list, and its result jumps to the chosen page.
 */
package com.mirario.news.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.mirario.news.R;
import com.mirario.news.adapter.IndicateAdapter;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.entity.CategoryBean;
import com.mirario.news.entity.InterestBean;
import com.mirario.news.entity.PropertyBean;
import com.mirario.news.fragment.child.RecommendFragment;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.util.MyUtils;
import com.mirario.news.util.SPUtils;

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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import retrofit2.Call;

public class TechHeadlinesActivity extends BaseActivity {

    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.iv_down)
    public ImageView iv_down;
    @BindView(R.id.tech_viewpager)
    public ViewPager techViewpager;
    @BindView(R.id.ll_root)
    public LinearLayout llRoot;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    /**
     * Filled from the server response. Its order sets both the fragment order and the tab order,
     * so index i in indicatorList, fragmentList and the category list all refer to the same
     * channel.
     */
    private List<InterestBean> indicatorList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private IndicateAdapter myFragmentAdapter;
    /**
     * Index of the current page. getRecycler, getViewTag, setViewTag and refreData read the
     * fragment at this position, so it must stay within fragmentList bounds.
     */
    private int category = 0;
    private CategoryBean categoryBean;
    private AliyunVodPlayerView videoView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tech_headlines;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /* 获取微头条频道列表*/
    private void getIndictor() {
        Map<String, String> params = new HashMap<>();
        params.put("token", SPUtils.getInstance().getString("TOKEN"));
        params.put("version", SPUtils.getInstance().getString("VERSION"));
        params.put("cate_origin", "2");

        Api.getApiService().getInterestList(params).enqueue(new RequestCallBack<List<InterestBean>>(true, this) {

            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);
                // On failure a reload popup is shown over llRoot. Confirming calls getIndictor
                // again, which sends a fresh request; cancel does nothing, leaving the screen
                // without tabs or pages.
                MyUtils.showReoadPop(TechHeadlinesActivity.this, llRoot, new MyUtils.DialogButtonListener() {
                    @Override
                    public void confirm() {
                        getIndictor();
                    }

                    @Override
                    public void cancel() {
                    }
                });
            }

            @Override
            public void onResponse() {

                // data is the body held by RequestCallBack. A null body or an empty list skips
                // setup, so no fragments or tabs are created.
                if (data != null) {

                    indicatorList.addAll(data);
                    if (indicatorList.size() > 0) {
                        initFragment();
                    }
                }
            }
        });
    }

    private void initFragment() {

        // For each channel this builds a PropertyBean (id and title) for the selection screen and
        // a RecommendFragment for the pager. With three channels, the pager gets three fragments
        // and categoryBean gets three entries in the same order.
        List<PropertyBean> categoryList = new ArrayList<>();
        for (int i = 0; i < indicatorList.size(); i++) {
            PropertyBean propertyBean = new PropertyBean();
            propertyBean.setId(indicatorList.get(i).getId());
            propertyBean.setName(indicatorList.get(i).getTitle());
            categoryList.add(propertyBean);
            RecommendFragment fragment = new RecommendFragment("4", indicatorList.get(i).getId(), "微头条-" + indicatorList.get(i).getTitle(), "1");
            fragmentList.add(fragment);
        }
        categoryBean = new CategoryBean();
        categoryBean.setCategory(categoryList);
        category = 0;
        myFragmentAdapter = new IndicateAdapter(getSupportFragmentManager(), fragmentList);
        techViewpager.setAdapter(myFragmentAdapter);
        techViewpager.setCurrentItem(category);
        // The limit equals the channel count, so every page stays attached rather than being torn
        // down when it goes off screen.
        techViewpager.setOffscreenPageLimit(indicatorList.size());

        // The tab strip is built only after the list is filled, because its adapter count and
        // titles read indicatorList.
        initMagicIndicator();

    }

    private void initMagicIndicator() {

        magicIndicator.setBackgroundColor(activity.getResources().getColor(R.color.app_white));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // With adjust mode off, titles are laid out at their own width rather than stretched to
        // fill the strip.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setBackgroundColor(activity.getResources().getColor(R.color.app_white));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return indicatorList == null ? 0 : indicatorList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(indicatorList.get(index).getTitle());
                simplePagerTitleView.setTextSize(10);
                simplePagerTitleView.setBackgroundResource(R.drawable.indicator_bc);
                simplePagerTitleView.setGravity(Gravity.CENTER_VERTICAL);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.title_color));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.theme_color));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the tab that is already selected reloads that channel through
                        // refreData. Tapping another tab only switches the page, and
                        // onPageSelected also updates category.
                        if (category == index) {
                            refreData();
                        }
                        category = index;
                        techViewpager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line indicator is drawn in a transparent color, so the selected tab is shown
                // only by the title text colors.
                indicator.setColors(ContextCompat.getColor(context, R.color.transparent));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setEndInterpolator(new DecelerateInterpolator(0.5f));
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(50);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The divider drawable only reports a 10dp width, which puts a 10dp gap between titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {

            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(activity, 10);
            }
        });

        // Links pager scrolls and page changes to the indicator, so the highlighted title follows
        // swipes.
        ViewPagerHelper.bind(magicIndicator, techViewpager);
    }


    @Override
    public void initData() {

        tvTitle.setText("技术问题专区");

        // The player view comes from a static getInstance. onRestart resumes it only when it is
        // currently attached to a parent.
        videoView = AliyunVodPlayerView.getInstance(TechHeadlinesActivity.this);

        techViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps category equal to the visible page for swipes, as well as for tab taps and
                // the page chosen in IndustryActivity.
                category = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        getIndictor();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Log.i("XIANJIWANGLOG" + "Main", "onRestart");
        if (videoView != null && videoView.getParent() != null) {
            videoView.onResume();
        }
    }


    public RecyclerView getRecycler() {
        // Casts without a size check, so it must only be called after initFragment has filled
        // fragmentList.
        RecommendFragment f = (RecommendFragment) fragmentList.get(category);
        return f.getPlayRecycler();
    }

    public int getViewTag() {

        // Returns 0 when no channels have loaded, so callers can ask before the list request
        // finishes.
        if (fragmentList != null && fragmentList.size() > 0) {
            RecommendFragment f = (RecommendFragment) fragmentList.get(category);
            return f.getViewTag();
        } else {
            return 0;
        }

    }

    public void setViewTag(int viewTag) {
        RecommendFragment f = (RecommendFragment) fragmentList.get(category);
        f.setViewTag(viewTag);
    }

    public void refreData() {
        if (fragmentList.size() > 0) {
            RecommendFragment f = (RecommendFragment) fragmentList.get(category);
            f.loadData();
        }

    }

    @OnClick({R.id.iv_down, R.id.rl_back})
    public void dataClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                App.getInstance().finishCurrentActivity();
                break;
            case R.id.iv_down:
                Intent intent = new Intent(this, IndustryActivity.class);
                // Passes the current index and the channel list built in initFragment;
                // categoryBean is still null if the list never loaded.
                intent.putExtra("INDEX", category);
                intent.putExtra("CATEGORY", categoryBean);
                // The request code 263 is checked again in onActivityResult.
                startActivityForResult(intent, 263);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (null != data) {
            if (requestCode == 263) {

                // A missing extra defaults to page 0. When the page changes, setCurrentItem
                // triggers onPageSelected, which updates category.
                int selectedIndex = data.getIntExtra("selectedIndex", 0);
                techViewpager.setCurrentItem(selectedIndex);
            }
        }

    }
}
