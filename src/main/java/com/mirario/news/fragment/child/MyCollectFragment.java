/*
 * Hosts a ViewPager of collection list pages with a tab strip: nine tabs when type is 1, five
 * otherwise. initView fills the titles, then initFragment builds the pages in the same order and
 * binds the tab strip, and initViewpagerListener keeps the current position in selected. Callers
 * use setChange, getPageList, setRefresh and their edit-named counterparts. Each of these
 * dispatches to one child page by an index that must follow the tab layout of the current type. A
 * page change switches edit mode off on the newly shown page and posts a FavoritesLikesEvent.
 */
package com.mirario.news.fragment.child;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mirario.news.R;
import com.mirario.news.adapter.IndicateAdapter;
import com.mirario.news.app.BaseFragment;
import com.mirario.news.entity.RecommendListBean;
import com.mirario.news.event.FavoritesLikesEvent;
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

/**
 * Child pages are built through constructors with arguments, so the valid-fragment lint check is
 * silenced. The type is also kept in the arguments, and handleArguments reads it back when the
 * system rebuilds the page through the no-argument constructor.
 */
@SuppressLint("ValidFragment")
public class MyCollectFragment extends BaseFragment {
    @BindView(R.id.magic_indicator)
    public MagicIndicator magic;
    @BindView(R.id.viewpager)
    public ViewPager viewpager;
    private IndicateAdapter myFragmentAdapter;
    /**
     * Tab titles; their order and count must match fragmentList, since the navigator count and the
     * offscreen page limit both read this list.
     */
    private List<String> mTitles = new ArrayList<>();
    /**
     * Pages handed to the adapter; the list is rebuilt on each initFragment call, but the page
     * objects are reused.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    //1 收藏 2 点赞 3 评论
    private int type;


    private MyCollectHeadLineFragment headLineFragment;//微头条
    private MyCollectEassyFragment eassyFragment;  //文章
    private MyCollectVideoFragment videoFragment; //视频
    private MyCollectDataFragment dataFragment; //资料
    private MyCollectProductFragment productFragment; //产品
    private MyCollectResultFragment resultFragment;//技术
    private MyCollectDemandFragment demandFragment;//需求
    /**
     * Same class as productFragment; only the second constructor argument, "6" or "7", tells the
     * two pages apart.
     */
    private MyCollectProductFragment SkillFragment;//技能
    private MyCollectQAFragment qaFragment;  //QA

    /**
     * Position of the current page, updated in onPageSelected; for type 1 it runs 0 to 8,
     * otherwise 0 to 4, and every switch in this class reads it against that layout.
     */
    private int selected = 0;

    public MyCollectFragment() {}

    /**
     * Keeps type in the field for immediate use and in the arguments, so a rebuilt instance gets
     * the same tab layout.
     */
    public MyCollectFragment(int type) {
        this.type = type;
        Bundle arguments = new Bundle();
        arguments.putInt("TYPE", type);
        setArguments(arguments);
    }

    @Override
    public void handleArguments(Bundle arguments) {
        // Bundle.getInt returns 0 when the key is missing, and any type other than 1 selects the
        // five-tab layout.
        type = arguments.getInt("TYPE");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mycollect;
    }

    /**
     * Builds every child page on the first call, but only adds those for the current type. The
     * order of the adds must match the title order in initView, because the adapter position, the
     * tab index and selected all share one index.
     */
    private void initFragment() {
        // All pages are created together, so checking one of them is enough; a later call reuses
        // the existing pages and only rebuilds the list and adapter.
        if (headLineFragment == null) {
        eassyFragment = new MyCollectEassyFragment(type);
        videoFragment = new MyCollectVideoFragment(type);
        dataFragment = new MyCollectDataFragment(type);
        headLineFragment = new MyCollectHeadLineFragment(type);
        resultFragment = new MyCollectResultFragment(type);
        demandFragment = new MyCollectDemandFragment(type);
        productFragment = new MyCollectProductFragment(type,"6");
        SkillFragment = new MyCollectProductFragment(type,"7");
        qaFragment = new MyCollectQAFragment(type);
        }

        // Clearing first keeps a repeated call from adding the pages twice.
        fragmentList.clear();
        fragmentList.add(headLineFragment);
        fragmentList.add(eassyFragment);
        fragmentList.add(videoFragment);
        fragmentList.add(dataFragment);
        // Type 1 inserts four extra pages at positions 4 to 7, which moves the question page from
        // position 4 to position 8. Example: type 1 gives 4 + 4 + 1 = 9 pages, type 2 gives 4 + 1
        // = 5.
        if(type == 1){
            fragmentList.add(resultFragment);
            fragmentList.add(demandFragment);
        }
        if(type == 1){
            fragmentList.add(productFragment);
            fragmentList.add(SkillFragment);
        }

        fragmentList.add(qaFragment);

        // The child fragment manager ties the pages to this fragment's lifecycle.
        myFragmentAdapter = new IndicateAdapter(getChildFragmentManager(), fragmentList);
        viewpager.setAdapter(myFragmentAdapter);
        viewpager.setCurrentItem(0);
        // The limit equals the page count, 9 or 5, so the pages beside the visible one are kept
        // rather than destroyed, and their lists stay filled for the dispatch methods below.
        viewpager.setOffscreenPageLimit(mTitles.size());
        initMagicIndicator ();
    }

    private void initMagicIndicator() {
        magic.setBackgroundColor(context.getResources().getColor(R.color.app_white));
        final CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // With adjust mode off, the titles keep their own widths instead of being stretched across
        // the strip.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setBackgroundColor(context.getResources().getColor(R.color.app_white));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Read when the navigator builds its titles, so mTitles must be filled before
                // initMagicIndicator runs.
                return mTitles == null ? 0 : mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                ViewpagerTitleView viewpagerTitleView = new ViewpagerTitleView(context);
                viewpagerTitleView.setText(mTitles.get(index));
                viewpagerTitleView.setTextSize(14);
                viewpagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.title_color));
                viewpagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.theme_color));
                viewpagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The title index equals the page position; false jumps straight to the
                        // page without the scroll animation.
                        viewpager.setCurrentItem(index, false);
                    }
                });
                return viewpagerTitleView;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(ContextCompat.getColor(context, R.color.theme_color));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                // MODE_EXACTLY draws the line at the fixed width set below instead of matching the
                // title. The height is converted from dp, while the width 20 is passed as is.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setEndInterpolator(new DecelerateInterpolator(0.5f));
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(20);
                return indicator;
            }
        });
        magic.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The container draws this drawable between titles; only its intrinsic width of 2 dp
        // matters, which gives a fixed gap.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(context, 2);
            }
        });
        // Keeps the indicator in step with swipes of the pager.
        ViewPagerHelper.bind(magic, viewpager);
    }


    private void initViewpagerListener() {
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // selected is set before the calls below, so edit mode is switched off on the page
                // just selected, not on the one left.
                selected = position;
                // Type 1 uses the nine-position mapping of setChange; other types use the
                // five-position mapping of setChangeedit.
                if (type == 1) {
                    setChange(false);
                } else {
                    setChangeedit(false);

                }
                // Posted on every page change with type 1, the same event a child page posts when
                // it is pulled to refresh.
                FavoritesLikesEvent event = new FavoritesLikesEvent();
                event.setType(1);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        // Cleared so a repeated initView does not duplicate titles. This must run before
        // initFragment, which sizes the offscreen limit from this list.
        mTitles.clear();
        mTitles.add("微头条");
        mTitles.add("文章");
        mTitles.add("视频");
        mTitles.add("资料");
        if (type == 1) {
            mTitles.add("技术");
            mTitles.add("需求");
        }
        if (type == 1) {
            mTitles.add("橱窗商品");
            mTitles.add("橱窗服务");
        }
        mTitles.add("问答");
        initFragment();
        // Adds a new listener each time initView runs.
        initViewpagerListener();
    }


    /**
     * Uses the five-tab layout, where position 4 is the question page. Example: selected 4 returns
     * the question page's list, and any position above 4 returns null.
     */
    public List<RecommendListBean> getEditPageList() {
        switch (selected) {
            case 0:
                return headLineFragment.getPageList();
            case 1:
                return eassyFragment.getPageList();
            case 2:
                return videoFragment.getPageList();
            case 3:
                return dataFragment.getPageList();
            case 4:
                return qaFragment.getPageList();
        }
        return null;
    }

    /**
     * Uses the nine-tab layout of type 1. Example: selected 8 returns the question page's list and
     * selected 6 the product page built with "6". Positions outside 0 to 8 return null.
     */
    public List<RecommendListBean> getPageList() {
        switch (selected) {
            case 0:
                return headLineFragment.getPageList();
            case 1:
                return eassyFragment.getPageList();
            case 2:
                return videoFragment.getPageList();
            case 3:
                return dataFragment.getPageList();
            case 4:
                return resultFragment.getPageList();
            case 5:
                return demandFragment.getPageList();
            case 6:
                return productFragment.getPageList();
            case 7:
                return SkillFragment.getPageList();
            case 8:
                return qaFragment.getPageList();
        }
        return null;
    }


    public int getSelectedFragment() {
        return selected;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Binds after the base class has built the view; the fields stay null until then.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields, so they are null between onDestroyView and the
        // next onCreateView.
        unbinder.unbind();
    }


    /**
     * Switches edit mode on the page at selected, using the nine-tab layout; a position with no
     * case leaves every page untouched.
     */
    public void setChange(boolean headEdit) {
        switch (selected) {
            case 0:
                headLineFragment.setChange(headEdit);
                break;
            case 1:
                eassyFragment.setChange(headEdit);
                break;
            case 2:
                videoFragment.setChange(headEdit);
                break;
            case 3:
                dataFragment.setChange(headEdit);
                break;
            case 4:
                resultFragment.setChange(headEdit);
                break;
            case 5:
                demandFragment.setChange(headEdit);
                break;
            case 8:
                qaFragment.setChange(headEdit);
                break;
        }
    }

    /**
     * Works like setChange but with the five-tab layout, where position 4 is the question page.
     */
    public void setChangeedit(boolean headEdit) {
        switch (selected) {
            case 0:
                headLineFragment.setChange(headEdit);
                break;
            case 1:
                eassyFragment.setChange(headEdit);
                break;
            case 2:
                videoFragment.setChange(headEdit);
                break;
            case 3:
                dataFragment.setChange(headEdit);
                break;
            case 4:
                qaFragment.setChange(headEdit);
                break;
        }
    }


    /**
     * contentType is the five-tab position plus one, so 5 means the question page. With page 1 the
     * child drops the entries of selectedList from its list; any other page value empties the list
     * and shows its blank view.
     */
    public void setEditRefresh(int page, int contentType, List<RecommendListBean> selectedList) {
        switch (contentType) {
            case 1:
                if (page == 1) {
                    headLineFragment.setRefresh(page, selectedList);
                } else {
                    headLineFragment.cleanAll();
                }
                break;
            case 2:
                if (page == 1) {
                    eassyFragment.setRefresh(page, selectedList);
                } else {
                    eassyFragment.cleanAll();
                }
                break;
            case 3:
                if (page == 1) {
                    videoFragment.setRefresh(page, selectedList);
                } else {
                    videoFragment.cleanAll();
                }
                break;
            case 4:
                if (page == 1) {
                    dataFragment.setRefresh(page, selectedList);
                } else {
                    dataFragment.cleanAll();
                }

                break;
            case 5:
                if (page == 1) {
                    qaFragment.setRefresh(page, selectedList);
                } else {
                    qaFragment.cleanAll();
                }
                break;
        }
    }


    /**
     * Same rules as setEditRefresh, but contentType runs from 1 to 9. Values without a case do
     * nothing.
     */
    public void setRefresh(int page, int contentType, List<RecommendListBean> selectedList) {
        // contentType is the nine-tab position plus one. For example, 9 reaches the question page
        // and 7 reaches the product page built with "6".
        switch (contentType) {
            case 1:
                if (page == 1) {
                    headLineFragment.setRefresh(page, selectedList);
                } else {
                    headLineFragment.cleanAll();
                }
                break;
            case 2:
                if (page == 1) {
                    eassyFragment.setRefresh(page, selectedList);
                } else {
                    eassyFragment.cleanAll();
                }
                break;
            case 3:
                if (page == 1) {
                    videoFragment.setRefresh(page, selectedList);
                } else {
                    videoFragment.cleanAll();
                }
                break;
            case 4:
                if (page == 1) {
                    dataFragment.setRefresh(page, selectedList);
                } else {
                    dataFragment.cleanAll();
                }

                break;
            case 5:
                if (page == 1) {
                    resultFragment.setRefresh(page, selectedList);
                } else {
                    resultFragment.cleanAll();
                }
                break;
            case 6:
                if (page == 1) {
                    demandFragment.setRefresh(page, selectedList);
                } else {
                    demandFragment.cleanAll();
                }
                break;
            case 7:
                if (page == 1) {
                    productFragment.setRefresh(page, selectedList);
                } else {
                    productFragment.cleanAll();
                }
                break;
            case 8:
                if (page == 1) {
                    SkillFragment.setRefresh(page, selectedList);
                } else {
                    SkillFragment.cleanAll();
                }
                break;
            case 9:
                if (page == 1) {
                    qaFragment.setRefresh(page, selectedList);
                } else {
                    qaFragment.cleanAll();
                }
                break;
        }
    }

}
