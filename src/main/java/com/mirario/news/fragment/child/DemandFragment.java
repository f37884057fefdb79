/*
 * Shows a horizontally scrolling strip of category titles above a ViewPager of demand pages, built
 * only after a category list arrives from the server. On first visibility the list is requested
 * and appended to mTitles. Then one DemandChildFragment is created per entry, the pager gets them,
 * and the indicator reads titles from the same list, so a page and its title share an index. The
 * field category holds the selected index: swipes and title taps set it, and loadData and the
 * drop-down button read it. The drop-down opens IndustryActivity with the list and the current
 * index, and the returned selectedIndex moves the pager.
 */
package com.mirario.news.fragment.child;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mirario.news.R;
import com.mirario.news.adapter.IndicateAdapter;
import com.mirario.news.api.Api;
import com.mirario.news.app.BaseFragment;
import com.mirario.news.entity.CategoryBean;
import com.mirario.news.entity.PropertyBean;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.ui.IndustryActivity;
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

public class DemandFragment extends BaseFragment {

    /**
     * Handle returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    public Unbinder binding;

    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator;

    @BindView(R.id.iv_down)
    public ImageView ivDown;

    @BindView(R.id.home_demand_viewpager)
    public ViewPager homeDemandViewpager;

    /**
     * Rebuilt on each drop-down tap so the current mTitles travels to IndustryActivity as an
     * intent extra.
     */
    private CategoryBean categoryBean;
    /**
     * Server-supplied categories whose order fixes page and title indices; fragmentList and the
     * navigator adapter both index into this list.
     */
    private List<PropertyBean> mTitles = new ArrayList<>();
    /**
     * Holds the child page for each mTitles entry at the same index.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Index of the selected page, starting at 0; the pager listener and title clicks write it, and
     * loadData and the drop-down intent read it.
     */
    private int category;
    private IndicateAdapter myFragmentAdapter;

    /**
     * Fetches the category list asynchronously; the pager and indicator are built only when the
     * response data is non-null, otherwise both stay empty.
     */
    private void getIndicatorTitle() {
        Api.getApiService().getDemandCategory().enqueue(new RequestCallBack<List<PropertyBean>>(true,activity) {
            @Override
            public void onResponse() {
                if (data!=null){
                    mTitles.addAll(data);
                    initBasicInfo();
                }
            }
        });
    }

    /**
     * With an empty list nothing is built; otherwise it creates the fragments, then gives the
     * pager its adapter, then builds the indicator and binds it to the pager.
     */
    private void initBasicInfo() {
        if (mTitles.size()>0) {
            for (int i = 0; i < mTitles.size(); i++) {
                // Each child gets the category id, an empty string and a label made of a fixed
                // prefix followed by the category name.
                DemandChildFragment docFragment = new DemandChildFragment(mTitles.get(i).getId(), "", "首页_需求_" + mTitles.get(i).getName());
                fragmentList.add(docFragment);
            }

            // Matches the pager's starting page, set to 0 in initFragment.
            category = 0;

            initFragment();

            initMagicIndicator(magicIndicator);
        }

    }

    private void initFragment() {
        myFragmentAdapter = new IndicateAdapter(getChildFragmentManager(), fragmentList);
        homeDemandViewpager.setAdapter(myFragmentAdapter);
        homeDemandViewpager.setCurrentItem(0);
        // A limit equal to the page count keeps every child alive; for example, 6 categories gives
        // a limit of 6, so swiping never destroys a page.
        homeDemandViewpager.setOffscreenPageLimit(mTitles.size());
    }

    /**
     * Styling uses the parameter, but the final bind uses the field magicIndicator; the only call
     * passes that field, so both are the same view.
     */
    private void initMagicIndicator(MagicIndicator magicIndicatop) {
        magicIndicatop.setBackgroundColor(context.getResources().getColor(R.color.app_white));
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // With adjust mode off, titles keep their own width and the strip scrolls horizontally.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setBackgroundColor(context.getResources().getColor(R.color.app_white));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles == null ? 0 : mTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line is drawn in the transparent colour, so the selection shows through the
                // title's normal and selected colours rather than through the line.
                indicator.setColors(ContextCompat.getColor(context, R.color.transparent));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                // MODE_EXACTLY draws the line at the fixed width set below, 50 px, not at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setEndInterpolator(new DecelerateInterpolator(0.5f));
                indicator.setLineHeight(UIUtil.dip2px(context, 2));//线条粗细
                indicator.setLineWidth(50);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                ViewpagerTitleView viewpagerTitleView = new ViewpagerTitleView(context);
                viewpagerTitleView.setText(mTitles.get(i).getName());
                viewpagerTitleView.setTextSize(10);
                viewpagerTitleView.setBackgroundResource(R.drawable.indicator_bc);
                viewpagerTitleView.setGravity(Gravity.CENTER_VERTICAL);
                viewpagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.title_color));
                viewpagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.theme_color));
                viewpagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Jumps to the tapped page without smooth scrolling; category is also set
                        // here, directly from the tapped index.
                        category=i;
                        homeDemandViewpager.setCurrentItem(i, false);
                    }
                });
                return viewpagerTitleView;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }
        });
        magicIndicatop.setNavigator(commonNavigator);

        // The title container exists only once the navigator is attached, so this must follow
        // setNavigator.
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The divider reports a width of 10 dp, which leaves a gap between each pair of adjacent
        // titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(context, 10);
            }
        });

        // Links pager scrolling and selection to the indicator, so the highlighted title follows
        // swipes.
        ViewPagerHelper.bind(magicIndicator, homeDemandViewpager);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_demand;
    }

    @Override
    public void initView(View view, Bundle bundle) {
        // Only onPageSelected is used, to keep category in step with swipes and programmatic page
        // changes.
        homeDemandViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                category=position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Sends the full list and the current index; request code 237 is matched in
        // onActivityResult.
        ivDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                categoryBean=new CategoryBean();
                categoryBean.setCategory(mTitles);
                Intent intent = new Intent(DemandFragment.this.getContext(), IndustryActivity.class);
                intent.putExtra("INDEX",category);
                intent.putExtra("CATEGORY", categoryBean);
                startActivityForResult(intent, 237);
            }
        });
    }

    /**
     * Reloads only the child at the current index. Before the categories arrive the list is empty
     * and nothing happens; the cast relies on every entry being a DemandChildFragment.
     */
    public void loadData() {
        if (fragmentList.size() > 0) {
            ((DemandChildFragment) fragmentList.get(category)).loadData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the presence of result data is tested, not resultCode.
        if (data != null) {
            switch (requestCode) {
                case 237:
                    // A missing extra falls back to the first page; moving the pager fires
                    // onPageSelected, which updates category.
                    int selectedIndex=data.getIntExtra("selectedIndex",0);
                    homeDemandViewpager.setCurrentItem(selectedIndex);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields after the base class has inflated the layout.
        binding = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; a second unbind would throw.
        binding.unbind();
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        getIndicatorTitle();
    }
}
