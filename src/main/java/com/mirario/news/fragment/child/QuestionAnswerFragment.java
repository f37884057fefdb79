/*
 * Hosts a tabbed set of question-and-answer lists. The first time it becomes visible, it fetches
 * the categories, builds one QAChildFragment per category inside a ViewPager, and draws the tab
 * strip with MagicIndicator. category holds the selected tab index and is set by swipes and tab
 * clicks. It feeds loadData, which refreshes the current child, and the IndustryActivity picker,
 * whose returned index selects a page. A failed fetch shows a reload popup that can retry it.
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
import com.mirario.news.util.MyUtils;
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

import retrofit2.Call;

public class QuestionAnswerFragment extends BaseFragment {


    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.iv_down)
    public ImageView ivDown;
    @BindView(R.id.viewpager)
    public ViewPager viewpager;

    /**
     * Index of the selected tab, not a category ID. It is sent to the picker as INDEX and indexes
     * fragmentList in loadData.
     */
    private int category=0;
    public Unbinder unbinder;
    private List<PropertyBean> mTitles = new ArrayList<>();
    /**
     * Filled in the same order as mTitles, so index i in both lists refers to the same category.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private IndicateAdapter myFragmentAdapter;
    /**
     * Whole reply from the category request, kept so it can be passed to the picker as CATEGORY.
     */
    private CategoryBean categoryBean;
    @BindView(R.id.ll_root)
    public LinearLayout llRoot;

    private void getIndicator(){
        Map<String,String> params = new HashMap<>();
        String token = SPUtils.getInstance().getString("TOKEN");
        params.put("token",token);
        params.put("version", SPUtils.getInstance().getString("VERSION"));
        Api.getApiService().getWendaCategoryList(params).enqueue(new RequestCallBack<CategoryBean>(false,activity) {
            @Override
            public void onResponse() {
                // Skips the reply when data is missing or the views have been unbound, because
                // initBasicInfo writes to the bound views.
                if (data!=null && viewpager!=null){
                    categoryBean=data;
                    mTitles.clear();
                    mTitles.addAll(data.getCategory());
                    initBasicInfo();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);
                // Anchors a reload popup to llRoot. Confirm calls getIndicator again, so retries
                // go on as long as the user confirms; cancel leaves the page without tabs.
                MyUtils.showReoadPop(getActivity(), llRoot, new MyUtils.DialogButtonListener() {
                    @Override
                    public void confirm() {
                        getIndicator();
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }
        });
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_question_answer;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        // Keeps category in step with swipes; tab clicks also set it directly.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                category=i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        ivDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), IndustryActivity.class);
                intent.putExtra("INDEX",category);
                intent.putExtra("CATEGORY",categoryBean);
                // The selection comes back through onActivityResult under the same request code.
                startActivityForResult(intent,231);
            }
        });
    }

    /**
     * Refreshes only the child on screen. Before the categories load, fragmentList is empty and
     * nothing happens. Every entry is created as a QAChildFragment by initBasicInfo.
     */
    public void loadData() {

        if (fragmentList.size()>0){
            ((QAChildFragment)fragmentList.get(category)).loadData();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing selectedIndex extra falls back to the first tab, and the page change listener
        // then updates category.
        if (data!=null&& requestCode == 231 ){
            int selectedIndex = data.getIntExtra("selectedIndex", 0);
            viewpager.setCurrentItem(selectedIndex,false);//切没有滑动的效果
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        getIndicator();
    }


    /**
     * Creates one child per title with an empty word and formType "2", so each child lists by its
     * category ID. Nothing is built if the server returned no categories.
     */
    private void initBasicInfo() {
        if (mTitles.size() > 0) {
            for (int i = 0; i < mTitles.size(); i++) {
                fragmentList.add(new QAChildFragment(mTitles.get(i).getId(),"","2",mTitles.get(i).getName()));
            }
            // Resets the selection to match the setCurrentItem(0) in initFragment.
            category=0;
            initFragment();
            initMagicIndicator(magicIndicator);
        }
    }

    private void initFragment() {
        myFragmentAdapter = new IndicateAdapter(getChildFragmentManager(), fragmentList);//给ViewPager添加内容填充适配器
        viewpager.setAdapter(myFragmentAdapter);//给ViewPager界面加入填充适配器

        viewpager.setCurrentItem(0,false);//切没有滑动的效果

        // A limit equal to the number of titles keeps every child page alive once it is created,
        // so switching tabs keeps each child's loaded list.
        viewpager.setOffscreenPageLimit(mTitles.size());//给ViewPager设置内容缓存量

    }

    private void initMagicIndicator(final MagicIndicator magicIndicator) {
        magicIndicator.setBackgroundColor(context.getResources().getColor(R.color.app_white));
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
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
                // The indicator line is drawn in the transparent color, so the selected tab is
                // shown by the title colors rather than by a visible line.
                indicator.setColors(ContextCompat.getColor(context,R.color.transparent));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setEndInterpolator(new DecelerateInterpolator(0.5f));
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                // With MODE_EXACTLY the line has this fixed width instead of following the title's
                // width.
                indicator.setLineWidth(50);

                return indicator;

            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int position) {
                ViewpagerTitleView titleText = new ViewpagerTitleView(context);
                titleText.setText(mTitles.get(position).getName());
                titleText.setTextSize(10);
                titleText.setBackgroundResource(R.drawable.indicator_bc);

                titleText.setGravity(Gravity.CENTER_VERTICAL);
                titleText.setNormalColor(ContextCompat.getColor(context,R.color.title_color));
                titleText.setSelectedColor(ContextCompat.getColor(context,R.color.theme_color));
                titleText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sets category directly and jumps to the page without animation.
                        category=position;
                        viewpager.setCurrentItem(position,false);//切没有滑动的效果
                    }
                });
                return titleText;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A colorless ColorDrawable that reports a 10dp intrinsic width, so it acts as a blank
        // 10dp gap between titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(context, 10);
            }
        });
        // Links the strip to the pager's scrolling so the selected title follows swipes.
        ViewPagerHelper.bind(magicIndicator, viewpager);

    }
}
