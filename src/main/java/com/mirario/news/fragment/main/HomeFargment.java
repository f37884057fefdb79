/*
 * Builds the home screen's tabbed news pager: ten fixed child pages first, then one recommendation
 * page per channel loaded from a cache, from the server, or, if the request fails, from saved
 * preferences. Tab titles in titleList and pages in fragmentList are matched by position, so the
 * tab strip, the ViewPager and every switch on currentIndex all depend on that ordering. The
 * channel with id "73" is stripped from the channels shown as tabs. A channel editor is opened for
 * result, and its answer rebuilds both lists. The current page also routes refresh, video recycler
 * and view-tag calls to its fragment.
 */
package com.mirario.news.fragment.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.mirario.news.R;
import com.mirario.news.adapter.DynamicFragmentAdapter;
import com.mirario.news.api.Api;
import com.mirario.news.app.BaseFragment;
import com.mirario.news.app.Constants;
import com.mirario.news.entity.CategorysBean;
import com.mirario.news.entity.ChannelBean;
import com.mirario.news.entity.IndicatorCache;
import com.mirario.news.event.CarFragmentListener;
import com.mirario.news.event.HomeFragmentListener;
import com.mirario.news.fragment.child.AttentionFragment;
import com.mirario.news.fragment.child.CarFragment;
import com.mirario.news.fragment.child.DemandFragment;
import com.mirario.news.fragment.child.HomeDataFragment;
import com.mirario.news.fragment.child.HomeHeadLineFragment;
import com.mirario.news.fragment.child.MeetingFragment;
import com.mirario.news.fragment.child.RecommendFragment;
import com.mirario.news.fragment.child.ResultFragment;
import com.mirario.news.fragment.child.VideoHomeFragment;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.ui.ChannelActivity;
import com.mirario.news.util.SPUtils;
import com.mirario.news.widget.ViewpagerTitleView;

import java.util.ArrayList;
import java.util.Arrays;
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

/**
 * 首页
 */
public class HomeFargment extends BaseFragment {
	/**
	 * Tab titles in pager order: the fixed titles followed by the channel entries, so index i
	 * names page i of fragmentList.
	 */
	private List<CategorysBean>	titleList			= new ArrayList<>();
	/**
	 * Every channel offered to the channel editor, with the fixed entries from chennelArray2
	 * first; unlike channelList it keeps the id "73" entry.
	 */
	private List<CategorysBean>	channelAllList		= new ArrayList<>();
	private List<Fragment>		fragmentList		= new ArrayList<>();
	/**
	 * Channels that get their own recommendation page after the ten fixed pages, with the id "73"
	 * entry removed.
	 */
	private List<CategorysBean>	channelList			= new ArrayList<>();
	/**
	 * Index of the selected page, starting on page 1. Tab clicks and page selection update it, and
	 * refreshData, getPlayRecycler, getViewTag and setViewTag dispatch on it.
	 */
	private int					currentIndex		= 1;
	/**
	 * Set when the channel list held the id "73" entry before it was removed.
	 */
	private boolean				isContainCar		= false;
	@BindView(R.id.magic_indicator)
	public MagicIndicator		magicIndicator;
	@BindView(R.id.home_viewpager)
	public ViewPager			homeViewpager;
	@BindView(R.id.tv_select)
	public TextView				tvSelect;
	@BindView(R.id.ll_root)
	public LinearLayout			llRoot;
	private CarFragment			carFragment;
	private AttentionFragment	attentionFragment;
	private DynamicFragmentAdapter	myFragmentAdapter;
	private RecommendFragment	recommendFragment1, recommendFragment2;
	public HomeDataFragment		homeDataFragment;
	private HomeHeadLineFragment	homeHeadLineFragment;
	private AliyunVodPlayerView		videoView;
	private HomeFragmentListener	mListener;
	private VideoHomeFragment		videoHomeFragment;
	private ResultFragment			resultFragment;
	private MeetingFragment	meetingFragment1;
	private MeetingFragment	meetingFragment2;
	private DemandFragment	demandFragment;
	private CategorysBean carBean;
	public Unbinder		unbinder;

	public HomeFargment() {
	}

	@SuppressLint("ValidFragment")
	public HomeFargment(AliyunVodPlayerView videoView, HomeFragmentListener listener) {
		this.videoView = videoView;
		this.mListener = listener;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_home;
	}

	@Override
	public void initView(View view, Bundle savedInstanceState) {
		// The lists are cleared before refilling, so a repeated initView does not append a second
		// copy of every tab.
		titleList.clear();
		channelAllList.clear();
		channelList.clear();
		fragmentList.clear();
		channelAllList.addAll(Arrays.asList(Constants.chennelArray2));
		List<CategorysBean> list = IndicatorCache.getInstance().getChannelList();
		if(list != null && list.size() > 0){
			// Added before the id "73" entry is removed, so channelAllList still holds it for the
			// channel editor.
			channelAllList.addAll(list);
			for(CategorysBean bean : list){
				if("73".equals(bean.getId())){
					isContainCar = true;
					// The loop must stop right after remove; continuing a for-each over a list
					// just changed would throw ConcurrentModificationException.
					list.remove(bean);
					break;
				}
			}
			channelList.addAll(list);
			titleList.addAll(Arrays.asList(Constants.chennelArray));
			titleList.addAll(list);
			initialization(isContainCar, 1);
		}else{
			// With no cached channels the pager is built only after the network callback returns.
			getChannelList();
		}
	}
	
	/**
	 * 获取首页频道数据【请求】
	 */
	private void getChannelList() {
		// Request parameters are the origin flag plus the token and version read from shared
		// preferences.
		Map<String, String> map = new HashMap<>();// 频道，接口对接
		map.put("api_origin", "2");
		map.put("token", SPUtils.getInstance().getString("TOKEN"));
		map.put("version", SPUtils.getInstance().getString("VERSION"));
		Api.getApiService().getFieldList(map).enqueue(new RequestCallBack<List<CategorysBean>>(true, activity) {
			@Override
			public void onResponse() {
				if (data != null) {
					channelList.addAll(data);
					channelAllList.addAll(data);
					if (data.size() > 0) {
						// Both lists are saved only when the server returned entries. The saved
						// title list is written before the id "73" entry is removed, which is why
						// the failure path strips it again after reading.
						SPUtils.getInstance().putDataList("HOMEPAGETITLE", channelList);
						SPUtils.getInstance().putDataList("HOMEPAGECATE", channelAllList);
					}
					// Runs while channelList still holds exactly what the server sent, so the "+"
					// shows only for an empty reply.
					showAddCate();
					for(CategorysBean bean : channelList){
						if("73".equals(bean.getId())){
							isContainCar = true;
							channelList.remove(bean);
							break;
						}
					}
					titleList.addAll(Arrays.asList(Constants.chennelArray));
					titleList.addAll(channelList);
					initialization(isContainCar, 1);
				}
			}
			@Override
			public void onFailure(Call call, Throwable e) {
				super.onFailure(call, e);
				// On network failure the last saved channel list is used. If none was saved, no
				// pages are created at all.
				List<CategorysBean> list = SPUtils.getInstance().getDataList("HOMEPAGETITLE", CategorysBean.class);
				if (list != null && list.size() > 0) {
					for(CategorysBean bean : list){
						if("73".equals(bean.getId())){
							isContainCar = true;
							list.remove(bean);
							break;
						}
					}
					channelList.addAll(list);
					titleList.addAll(Arrays.asList(Constants.chennelArray));
					titleList.addAll(list);
					initialization(true, 1);
				}
			}
		});
	}

	/**
	 * 顶部滚动tab
	 * 
	 * @param magicIndicator
	 */
	private void initMagicIndicator(MagicIndicator magicIndicator, int index) {
		magicIndicator.setBackgroundColor(context.getResources().getColor(R.color.app_white));
		CommonNavigator commonNavigator = new CommonNavigator(getActivity());
		commonNavigator.setAdjustMode(false);
		commonNavigator.setSkimOver(false);
		commonNavigator.setBackgroundColor(context.getResources().getColor(R.color.app_white));
		CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {
			@Override
			public int getCount() {
				return titleList == null ? 0 : titleList.size();
			}

			@Override
			public IPagerTitleView getTitleView(Context context, final int position) {
				ViewpagerTitleView colorTransitionPagerTitleView = new ViewpagerTitleView(context);
				colorTransitionPagerTitleView.setText(titleList.get(position).getTitle());
				colorTransitionPagerTitleView.setTextSize(14);
				colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.title_color));
				colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.theme_color));
				colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Tapping the tab that is already selected reloads that page instead of
						// only switching to it.
						if (currentIndex == position) {
							refreshData();
						}
						// false switches pages without a scroll animation.
						homeViewpager.setCurrentItem(position, false);
						currentIndex = position;
					}
				});
				return colorTransitionPagerTitleView;
			}

			@Override
			public float getTitleWeight(Context context, int index) {
				return 1f;
			}

			@Override
			public IPagerIndicator getIndicator(Context context) {
				LinePagerIndicator indicator = new LinePagerIndicator(context);
				indicator.setColors(ContextCompat.getColor(context, R.color.theme_color));
				indicator.setStartInterpolator(new AccelerateInterpolator());
				indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
				indicator.setEndInterpolator(new DecelerateInterpolator(0.5f));
				indicator.setLineHeight(UIUtil.dip2px(context, 2));
				// Passed as a raw value, not through dip2px like the line height.
				indicator.setLineWidth(40);
				return indicator;
			}
		};
		commonNavigator.setAdapter(commonNavigatorAdapter);

		magicIndicator.setNavigator(commonNavigator);
		homeViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);

			}

			@Override
			public void onPageScrollStateChanged(int state) {
				magicIndicator.onPageScrollStateChanged(state);
			}

			@Override
			public void onPageSelected(int position) {
				currentIndex = position;
				magicIndicator.onPageSelected(position);
			}
		});
		// Opens the requested page; initialization passes 1, or the index of the title chosen in
		// the channel editor.
		homeViewpager.setCurrentItem(index);

		LinearLayout titleContainer = commonNavigator.getTitleContainer();
		titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
		// A transparent divider 2dp wide adds spacing between tab titles.
		titleContainer.setDividerDrawable(new ColorDrawable() {
			@Override
			public int getIntrinsicWidth() {
				return UIUtil.dip2px(context, 2);
			}
		});

		ViewPagerHelper.bind(this.magicIndicator, homeViewpager);


	}

	/**
	 * 初始化 fragment
	 */
	private void initialization(boolean containsCar, int index) {

		attentionFragment = new AttentionFragment();
		recommendFragment2 = new RecommendFragment("1", "", "推荐", "","11");
		videoHomeFragment = new VideoHomeFragment();
		homeHeadLineFragment = new HomeHeadLineFragment();
		homeDataFragment = new HomeDataFragment();
		resultFragment = new ResultFragment();
		demandFragment = new DemandFragment();
		meetingFragment1 = new MeetingFragment("11");
		meetingFragment2 = new MeetingFragment("12");
		carFragment = new CarFragment(new CarFragmentListener() {
			@Override
			public void firstInto(int clickCarPosition) {
				// Car page callback: value 1 jumps to the headline page, 2 to the video page, and
				// any other value is passed on as clickCar(2).
				if (1 == clickCarPosition) {
					homeViewpager.setCurrentItem(3);
					if (homeHeadLineFragment != null) {
						homeHeadLineFragment.setCurrentId();
					}
				} else if (2 == clickCarPosition) {
					homeViewpager.setCurrentItem(2);
					videoHomeFragment.setCurrent();
				} else {
					if (mListener != null) {
						mListener.clickCar(2);
					}
				}
			}
		});

		//一些固定的频道
		fragmentList.add(attentionFragment);
		fragmentList.add(recommendFragment2);
		fragmentList.add(videoHomeFragment);
		fragmentList.add(homeHeadLineFragment);
		fragmentList.add(resultFragment);
		fragmentList.add(carFragment);
		fragmentList.add(homeDataFragment);
		fragmentList.add(demandFragment);
		fragmentList.add(meetingFragment1);
		fragmentList.add(meetingFragment2);
		//后台配置的频道
		if (channelList.size() > 0) {
			for (CategorysBean bean : channelList) {
				// Each extra channel becomes a RecommendFragment, so every page from index 10 on
				// can be cast to that type.
				RecommendFragment fragment = new RecommendFragment("5", bean.getId(), bean.getTitle(), "");
				fragmentList.add(fragment);
			}
		}

		// Removes listeners from a previous build before two new ones are added (the tab strip's
		// and the callback below); without it, each channel edit would stack another set.
		homeViewpager.clearOnPageChangeListeners();
		myFragmentAdapter = new DynamicFragmentAdapter(getChildFragmentManager(), fragmentList);
		homeViewpager.setAdapter(myFragmentAdapter);
		// Keeps every page in memory, so switching tabs does not recreate fragments.
		homeViewpager.setOffscreenPageLimit(titleList.size());
		initMagicIndicator(magicIndicator, index);
		/**
		 * 页面切换时通知回调
		 */
		homeViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1) {
			}
			@Override
			public void onPageSelected(int i) {
				// Page 5 is the car page. Selecting it sends clickCar(1) and any other page sends
				// clickCar(0).
				if (i == 5) {
					if (mListener != null) {
						mListener.clickCar(1);
					}
				} else {
					if (mListener != null) {
						mListener.clickCar(0);
					}
				}
				//让首页添加频道的“+”号隐藏或者显示
				if (i == 1) {
					// On the recommend page the "+" is shown only while no channel list has been
					// saved. Every other page hides it.
					List<CategorysBean> list = SPUtils.getInstance().getDataList("HOMEPAGETITLE", CategorysBean.class);
					if (list != null && list.size() > 0) {
						tvSelect.setVisibility(View.GONE);
					} else {
						tvSelect.setVisibility(View.VISIBLE);
					}
				} else {
					tvSelect.setVisibility(View.GONE);
				}
			}

			@Override
			public void onPageScrollStateChanged(int i) {
			}
		});
	}

	/**
	 * 首页是否对“+”号显示
	 */
	private void showAddCate() {
		// Shows the add-channel button only when the server returned no channels.
		if (channelList != null && channelList.size() == 0) {//加号显示
			tvSelect.setVisibility(View.VISIBLE);
		} else {//加号隐藏
			tvSelect.setVisibility(View.GONE);
		}
	}

	/**
	 * 点击add，跳转到频道编辑页
	 */
	@OnClick({R.id.tv_select, R.id.iv_channel})
	public void homeClick(View view) {
		// Passes every channel and the current tab titles to the editor; request code 2110 must
		// match the check in onActivityResult. The video player is stopped after the editor is
		// launched.
		ChannelBean channelBean = new ChannelBean();
		channelBean.setmList(channelAllList);
		channelBean.setTmpList(titleList);
		Intent intent = new Intent();
		intent.setClass(getContext(), ChannelActivity.class);
		intent.putExtra("CHANNEL", channelBean);
		intent.putExtra("CHANNELINDEX", currentIndex);
		startActivityForResult(intent, 2110);
		stopPlay();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 2110 && data != null) {
			ChannelBean cb = (ChannelBean) data.getSerializableExtra("CHANNELS");
			data.getIntExtra("POSITION", 0);
			int position = 1;
			String title = data.getStringExtra("SELECTEDTITLE");
			if (cb != null) {
				// Reset so that only the edited list decides whether the car channel is present.
				isContainCar = false;
				titleList.clear();
				channelList.clear();
				fragmentList.clear();
				channelAllList.clear();
				// Copied before the leading entries are removed below, so channelAllList keeps the
				// full edited list, fixed entries included.
				channelAllList.addAll(cb.getmList());
				// Drops the nine leading entries so that only configurable channels remain. The
				// returned list must hold at least nine entries, or remove(0) throws
				// IndexOutOfBoundsException.
				for(int i=0; i < 9; i++){
					cb.getmList().remove(0);
				}
				channelList.addAll(cb.getmList());
				// The preferences and the in-memory cache receive the list while it still holds
				// the id "73" entry, matching the readers in initView and onFailure, which strip
				// it themselves.
				SPUtils.getInstance().putDataList("HOMEPAGETITLE", channelList);
				IndicatorCache.getInstance().setChannelList(channelList);
				for(CategorysBean bean : channelList){
					if("73".equals(bean.getId())){
						isContainCar = true;
						channelList.remove(bean);
						break;
					}
				}
				titleList.addAll(Arrays.asList(Constants.chennelArray));
				titleList.addAll(channelList);
				if (!TextUtils.isEmpty(title)) {
					// Example: if the chosen title sits at titleList index 12, position becomes 12
					// and the pager opens that backend channel page.
					for (int i = 0; i < titleList.size(); i++) {
						if (title.equals(titleList.get(i).getTitle())) {
							position = i;
							break;
						}
					}
				}
				initialization(isContainCar, position);
			}
		}
	}

	/**
	 * Stops the shared player and takes it out of its current parent view, if it has one.
	 */
	public void stopPlay() {
		if(videoView != null){
			videoView.onStop();
			ViewGroup parent = (ViewGroup) videoView.getParent();
			if(parent != null){
				parent.removeView(videoView);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// The Unbinder is kept so onDestroyView can release the view bindings.
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}

	/**
	 * 页面不可见时停止视频播放
	 *
	 * @param isVisibleToUser
	 */
	@Override
	public void onFragmentVisibleChange(boolean isVisibleToUser) {
		super.onFragmentVisibleChange(isVisibleToUser);
		// Only the video page is told to stop when this fragment becomes hidden.
		if (!isVisibleToUser) {
			if (videoHomeFragment != null) {
				videoHomeFragment.stopPlay();
			}
		}
	}

	/**
	 * 刷新数据 , 点击 tabLayout 相应的 itme
	 */
	public void refreshData() {
		switch (currentIndex) {
			case 0://关注
				if (attentionFragment != null) {
					attentionFragment.loadData();
				}
				break;
			case 1://推荐
				if (recommendFragment2 != null) {
					recommendFragment2.loadData();
				}
				break;
			case 2://视频
				if (videoHomeFragment != null) {
					videoHomeFragment.refreData();
				}
				break;
			case 3:
				break;
			case 4:
				if(resultFragment != null){
					resultFragment.loadData();
				}
				break;
			case 5:
				if (carFragment != null) {
					carFragment.loadData();
				}
				break;
			case 6:
				if (homeDataFragment != null) {
					homeDataFragment.loadData();
				}
				break;
			case 7:
				if (demandFragment != null) {
					demandFragment.loadData();
				}
				break;
			case 8:
				if (meetingFragment1 != null) {
					meetingFragment1.loadData();
				}
				break;
			case 9:
				if (meetingFragment2 != null) {
					meetingFragment2.loadData();
				}
				break;
			default:
				//后台配置的频道
				if (fragmentList.size() > 0) {
					// Indices past 9 are channel pages, which initialization always creates as
					// RecommendFragment, so the cast holds.
					RecommendFragment recommendFragment = (RecommendFragment) fragmentList.get(currentIndex);
					recommendFragment.loadData();
				}
				break;
		}
	}

	/**
	 * Changes page through the pager; the page-change listeners then update currentIndex and the
	 * tab strip.
	 */
	public void setViewPagerItem(int item) {
		homeViewpager.setCurrentItem(item);
	}

	public void setRefresh(String title, String category) {
		// Forwarded only once initialization has created the car page.
		if(carFragment != null) {
			carFragment.setRefresh(title, category);
		}
	}

	/**
	 * Returns the list holding the playable video for the selected page, or null for pages 4 and 6
	 * to 9.
	 */
	public RecyclerView getPlayRecycler() {
		switch (currentIndex) {
			case 0: {
				return attentionFragment.getPlayRecycler();
			}
			case 1: {
				return recommendFragment2.getPlayRecycler();
			}
			case 2: {
				return videoHomeFragment.getRecycler();
			}
			case 3: {
				return homeHeadLineFragment.getRecycler();
			}
			case 4:
			case 6:
			case 7:
			case 8:
			case 9:
				return null;
			case 5: {
				return carFragment.getPlayRecycler();
			}

			default: {
				RecommendFragment fragment = (RecommendFragment) fragmentList.get(currentIndex);
				return fragment.getPlayRecycler();
			}
		}
	}

	/**
	 * Returns the selected page's view tag, or 0 when that page has no tag or its fragment has not
	 * been created yet.
	 */
	public int getViewTag() {
		switch (currentIndex) {
			case 0: {
				if (attentionFragment != null) {
					return attentionFragment.getViewTag();
				}
				break;
			}
			case 1: {
				if (recommendFragment2 != null) {
					return recommendFragment2.getViewTag();
				}
				break;
			}
			case 2: {
				if (videoHomeFragment != null) {
					return videoHomeFragment.getViewTag();
				}
				break;
			}
			case 3: {
				if (homeHeadLineFragment != null) {
					return homeHeadLineFragment.getViewTag();
				}
				break;
			}
			case 4:
			case 6:
			case 7:
			case 8:
			case 9:
				return 0;
			case 5: {
				if (carFragment != null) {
					return carFragment.getViewTag();
				}
				break;
			}

			default: {
				RecommendFragment fragment = (RecommendFragment) fragmentList.get(currentIndex);
				if (fragment != null) {
					return fragment.getViewTag();
				}
			}
		}
		return 0;
	}

	/**
	 * Passes a view tag to the selected page. Pages 4 and 6 to 9 ignore it.
	 */
	public void setViewTag(int tag) {
		switch (currentIndex) {
			case 0: {
				attentionFragment.setViewTag(tag);
				break;
			}
			case 1: {
				recommendFragment2.setViewTag(tag);
				break;
			}
			case 2: {
				videoHomeFragment.setViewTag(tag);
				break;
			}
			case 3: {
				homeHeadLineFragment.setViewTag(tag);
				break;
			}
			case 4:
			case 6:
			case 7:
			case 8:
			case 9:
				break;
			case 5: {
				carFragment.setViewTag(tag);
				break;
			}

			default: {
				RecommendFragment fragment = (RecommendFragment) fragmentList.get(currentIndex);
				fragment.setViewTag(tag);
				break;
			}
		}
	}

	/**
	 * Gives callers the selected tab index, kept up to date by tab clicks and page selection.
	 */
	public int getHomePageCurrentIndex(){
		return currentIndex;
	}

}
