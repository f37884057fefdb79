/*
 * Runs a search screen with three views: saved history and popular words at the start, live
 * suggestions while the user types, and a tabbed pager of result pages after a search. A query
 * reaches searchProduct from the keyboard search key or a tap on any word list. searchProduct
 * records it in a ten-entry history kept as JSON in SPUtils, then rebuilds the tab indicator and
 * all result pages for the new word. The shared field searchItem holds the current page index and
 * is read by the player code. One player view is moved into items on pages 0, 2 and 4, and is
 * stopped or detached on typing, stop and destroy. The flag comeHomeBack is cleared by a home key
 * broadcast or a PhoneCallEvent, so the next onStop pauses the player and onRestart resumes it.
 */
package com.mirario.news.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mirario.news.R;
import com.mirario.news.adapter.BaseRecyclerAdapter;
import com.mirario.news.adapter.DynamicFragmentAdapter;
import com.mirario.news.adapter.SmartViewHolder;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.app.Constants;
import com.mirario.news.entity.UserBean;
import com.mirario.news.event.PhoneCallEvent;
import com.mirario.news.event.PlayViewEvent;
import com.mirario.news.fragment.child.DataChildFragment;
import com.mirario.news.fragment.child.DemandChildFragment;
import com.mirario.news.fragment.child.HeadLineFragment;
import com.mirario.news.fragment.child.RecommendFragment;
import com.mirario.news.fragment.child.ResultChildFragment;
import com.mirario.news.fragment.child.VideoChildFragment;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.util.SPUtils;
import com.mirario.news.widget.ClearEditText;
import com.mirario.news.widget.SpaceItemDecoration;
import com.mirario.news.widget.ViewpagerTitleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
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
 * Screen state moves between llFirst, recyclerSearch and llResult. The text watcher and
 * searchProduct each set exactly one of the three to VISIBLE and the other two to GONE.
 */
public class SearchActivity extends BaseActivity {

    @BindView(R.id.edt_search)
    public ClearEditText edtSearch;
    @BindView(R.id.viewpager)
    public ViewPager viewpager;
    @BindView(R.id.indicator)
    public MagicIndicator indicator;
    @BindView(R.id.ll_first)
    public LinearLayout llFirst;
    @BindView(R.id.ll_result)
    public LinearLayout llResult;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;

    @BindView(R.id.tv_clean)
    public TextView tvClean;

    @BindView(R.id.recycler_history)
    public RecyclerView recyclerHistory;

    @BindView(R.id.recycler_popular)
    public RecyclerView recyclerPopular;

    @BindView(R.id.recycler_search)
    public RecyclerView recyclerSearch;

    private UserBean userBean;

    private BaseRecyclerAdapter<String> mHistoryAdpater;

    private BaseRecyclerAdapter<String> mPopularAdpater;

    private BaseRecyclerAdapter<String> mSearchAdpater;

    private boolean isRecommend = true;

    /**
     * Display copy of the stored history, reversed so the newest word comes first. It is filled
     * from storage in refreshHistoryList and emptied by the clean button.
     */
    private List<String> historyList = new ArrayList<>();

    /**
     * Hot words from the server, replaced as a whole each time getPopularList gets a non-null
     * reply.
     */
    private List<String> popularList = new ArrayList<>();

    /**
     * Related words for the current input, replaced as a whole by each reply from getInputHotList.
     */
    private List<String> searchList = new ArrayList<>();
    /**
     * Oldest-first history that is persisted as JSON under SEARCHHISTORY. searchProduct keeps each
     * word in it at most once and caps it at ten entries.
     */
    private List<String> searchHistoryList = new ArrayList<>();

    /**
     * Stay null until the first search. onStop checks them for null, and horBackEvent and
     * setAdaterToHor reach them through searchItem.
     */
    private RecommendFragment allFragment;
    private VideoChildFragment videoChildFragment;
    public HeadLineFragment headLineFragment;
    private DynamicFragmentAdapter myFragmentAdapter;
    /**
     * Tab titles, loaded once in initViews. The navigator adapter reads them by position, so their
     * order has to match fragmentList.
     */
    private List<String> searchTitleList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();

    private boolean isFirst = true;

    /**
     * The one player view this screen moves between list items. stopVideo, onDestroy and onStop
     * detach it from whatever parent currently holds it.
     */
    private AliyunVodPlayerView videoView;

    /**
     * Index of the result page to show or being shown. It starts from the launch extras and is
     * then updated by page swipes and title taps. initFragment, horBackEvent, setAdaterToHor and
     * onStop all read it.
     */
    private int searchItem = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initViews() {
        // Maps the two launch extras to a starting page. For example, MAININDEX 0 with HOMEINDEX 5
        // gives page 7, and MAININDEX 2 gives page 3 whatever HOMEINDEX is. Pairs not matched here
        // keep page 0.
        int mainIndex = getIntent().getIntExtra("MAININDEX", 0);
        int homeItem = getIntent().getIntExtra("HOMEINDEX", 0);
        if (mainIndex == 2) {
            searchItem = 3;
        } else if (mainIndex == 0) {
            if (homeItem == 3) {
                searchItem = 3;
            } else if (homeItem == 4) {
                searchItem = 6;
            } else if (homeItem == 5) {
                searchItem = 7;
            } else if (homeItem == 6) {
                searchItem = 6;
            } else if (homeItem == 7) {
                searchItem = 8;
            } else if (homeItem == 8) {
                searchItem = 9;
            } else if (homeItem == 2) {
                searchItem = 2;
            } else if (homeItem == 100) {
                searchItem = 4;
            } else if (homeItem == 99) {
                searchItem = 1;
            }
        } else if (mainIndex == 1) {
            searchItem = 2;
        }
        videoView = AliyunVodPlayerView.getInstance(this);

        // Asks for the keyboard on the search field. The request runs after a delay, on the main
        // thread's handler.
        showSoft(edtSearch);

        // Must run before any search, because the navigator built in initMagicIndicator sizes its
        // tabs from searchTitleList.
        initMagicIndicatorTitle();

        // History words are shown in a two-column grid. Each of the three adapters wraps its list
        // field and is refreshed with that same list after the list is changed in place.
        GridLayoutManager historyLayoutManager = new GridLayoutManager(this, 2);
        recyclerHistory.setLayoutManager(historyLayoutManager);
        recyclerHistory.addItemDecoration(new SpaceItemDecoration(12));
        recyclerHistory.setItemAnimator(new DefaultItemAnimator());
        mHistoryAdpater = new BaseRecyclerAdapter<String>(historyList, R.layout.layout_search_item) {
            @Override
            public void onBindViewHolder(SmartViewHolder holder, String model, int position) {
                holder.text(R.id.tv_text, model);
            }
        };
        recyclerHistory.setAdapter(mHistoryAdpater);

        // setText fires the text watcher first, which shows suggestions and requests related
        // words. searchProduct then hides the suggestions and shows the results. The pending
        // suggestion reply still fills the hidden list.
        mHistoryAdpater.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                edtSearch.setText(historyList.get(position));
                searchProduct(historyList.get(position), true);
            }
        });

        GridLayoutManager popularLayoutManager = new GridLayoutManager(this, 2);
        recyclerPopular.setLayoutManager(popularLayoutManager);
        recyclerPopular.addItemDecoration(new SpaceItemDecoration(2));
        recyclerPopular.setItemAnimator(new DefaultItemAnimator());
        mPopularAdpater = new BaseRecyclerAdapter<String>(popularList, R.layout.layout_search_item) {
            @Override
            public void onBindViewHolder(SmartViewHolder holder, String model, int position) {
                holder.text(R.id.tv_text, model);
            }
        };
        recyclerPopular.setAdapter(mPopularAdpater);


        mPopularAdpater.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                edtSearch.setText(popularList.get(position));
                searchProduct(popularList.get(position), true);
            }
        });


        // Suggestions are a single-column list. Tapping one searches it exactly as a history or
        // popular word does.
        recyclerSearch.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerSearch.setItemAnimator(new DefaultItemAnimator());
        mSearchAdpater = new BaseRecyclerAdapter<String>(searchList, R.layout.layout_search_item) {
            @Override
            public void onBindViewHolder(SmartViewHolder holder, String model, int position) {
                holder.text(R.id.tv_text, model);
            }
        };
        recyclerSearch.setAdapter(mSearchAdpater);


        mSearchAdpater.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                edtSearch.setText(searchList.get(position));
                searchProduct(searchList.get(position), true);
            }
        });


        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.i("XIANJIWANGLOGTEXT", "beforeTextChanged");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text switches to suggestions, stops and detaches the player, and
                // sends one related-word request per change. Replies overwrite searchList in the
                // order they arrive. Clearing the field returns to the history and popular view.
                if (!TextUtils.isEmpty(s.toString())) {
                    llFirst.setVisibility(View.GONE);
                    llResult.setVisibility(View.GONE);
                    recyclerSearch.setVisibility(View.VISIBLE);
                    stopVideo();
                    getInputHotList(s.toString());
                } else {
                    llFirst.setVisibility(View.VISIBLE);
                    llResult.setVisibility(View.GONE);
                    recyclerSearch.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.i("XIANJIWANGLOGTEXT", "afterTextChanged");
            }
        });

        // 搜索时的键盘action点击事件
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 只处理键盘上的搜索键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    //处理事件
                    if (!TextUtils.isEmpty(edtSearch.getText().toString().trim())) {
                        searchProduct(edtSearch.getText().toString().trim(), true);
                    }
                    // The search key is consumed even when the text is blank or only spaces, in
                    // which case nothing happens. Other actions return false, so their default
                    // handling runs.
                    return true;
                }
                return false;
            }
        });

        // Keeps searchItem equal to the visible page after a swipe, and forwards scroll progress
        // to the indicator.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            public void onPageSelected(int position) {
                searchItem = position;
                indicator.onPageSelected(position);

            }

            public void onPageScrolled(int arg0, float arg1, int arg2) {
                indicator.onPageScrolled(arg0, arg1, arg2);
            }

            public void onPageScrollStateChanged(int arg0) {
                indicator.onPageScrollStateChanged(arg0);
            }
        });

        // Loads stored history once per screen. refreshHistoryList appends to searchHistoryList
        // without clearing it, so a second call would duplicate its entries.
        refreshHistoryList();

        getPopularList();

        // 注册home键广播监听
        homeKeyClickReceiver = new HomeKeyClickReceiver();
        // ACTION_CLOSE_SYSTEM_DIALOGS is the broadcast the receiver inspects for a home key press.
        // It is unregistered in onDestroy.
        registerReceiver(homeKeyClickReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));


    }

    /**
     * When nothing is stored, Gson parses the missing value to null, so both lists stay empty. For
     * example, stored ["a","b","c"] leaves searchHistoryList as a, b, c and historyList as c, b,
     * a.
     */
    private void refreshHistoryList() {
        String value = SPUtils.getInstance().getString("SEARCHHISTORY");
        List<String> list = new Gson().fromJson(value, new TypeToken<List<String>>() {
        }.getType());

        if (list != null && list.size() > 0) {
            historyList.clear();
            historyList.addAll(list);
            searchHistoryList.addAll(list);
            Collections.reverse(historyList);
            mHistoryAdpater.refresh(historyList);
        }
    }

    /**
     * Fetches popular words once with the saved token. A null reply leaves popularList as it was.
     */
    private void getPopularList() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("api_origin", "2");

        Api.getApiService().getSearchHotWord(map).enqueue(new RequestCallBack<List<String>>(false, this) {
            @Override
            public void onResponse() {
                if (data != null) {
                    popularList.clear();
                    popularList.addAll(data);
                    mPopularAdpater.refresh(popularList);
                }
            }
        });
    }


    /**
     * Sends the current input as the word parameter together with the saved token. A null reply
     * keeps the previous suggestions.
     */
    private void getInputHotList(String title) {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("api_origin", "2");
        map.put("word", title);

        Api.getApiService().getSearchRelateWord(map).enqueue(new RequestCallBack<List<String>>(false, this) {
            @Override
            public void onResponse() {
                if (data != null) {
                    searchList.clear();
                    searchList.addAll(data);
                    mSearchAdpater.refresh(searchList);
                }
            }
        });
    }


    /**
     * Writes the oldest-first list as a JSON array. After the clean button this is an empty array,
     * which refreshHistoryList then treats as no history.
     */
    private void cacheHistory() {
        String listString = new Gson().toJson(searchHistoryList);
        SPUtils.getInstance().put("SEARCHHISTORY", listString);
    }

    /**
     * History update example with ten stored words w1 to w10. Searching w3 removes it and appends
     * it, giving w1, w2, w4 to w10, w3. Searching a new w11 drops w1 and appends w11. When
     * addToHistory is false, only the keyboard is hidden and the results are rebuilt.
     */
    private void searchProduct(String search, boolean addToHistory) {

        hintKeyBoard();

        if (addToHistory) {
            if (searchHistoryList.contains(search)) {
                searchHistoryList.remove(search);
            }
            if (searchHistoryList.size() == 10) {
                searchHistoryList.remove(0);
            }
            searchHistoryList.add(search);

            cacheHistory();
        }


        llFirst.setVisibility(View.GONE);
        recyclerSearch.setVisibility(View.GONE);
        llResult.setVisibility(View.VISIBLE);

        // The indicator is rebuilt before the pages so that its tabs exist when initFragment sets
        // the current item.
        initMagicIndicator();

        initFragment(search);
    }


    /**
     * Each search builds a fresh set of twelve pages and a new adapter. The fields
     * allFragment, videoChildFragment and headLineFragment always point at the current
     * ones.
     */
    private void initFragment(String search) {

        allFragment = new RecommendFragment(search, "1", "");
        RecommendFragment articleFragment = new RecommendFragment(search, "5", "");
        RecommendFragment mediaFragment = new RecommendFragment(search, "13", "");
        videoChildFragment = new VideoChildFragment("", search);
        DataChildFragment dataChildFragment = new DataChildFragment("", search, "搜索", "");
        headLineFragment = new HeadLineFragment(search);
        ResultChildFragment resultChildFragment = new ResultChildFragment("", search, "搜索");
        DemandChildFragment demandChildFragment = new DemandChildFragment("", search, "搜索");
        RecommendFragment exhibitionFragment = new RecommendFragment(search, "11", "");
        RecommendFragment meetingFragment = new RecommendFragment(search, "12", "");
        RecommendFragment productFragment = new RecommendFragment(search, "14", "");
        RecommendFragment serviceFragment = new RecommendFragment(search, "15", "");

        // Position in this list is the page index used by searchItem and by the titles, so the
        // order must stay in step with Constants.searchTitleArray.
        fragmentList.clear();
        fragmentList.add(allFragment);
        fragmentList.add(articleFragment);
        fragmentList.add(videoChildFragment);
        fragmentList.add(dataChildFragment);
        fragmentList.add(headLineFragment);
        fragmentList.add(mediaFragment);
        fragmentList.add(resultChildFragment);
        fragmentList.add(demandChildFragment);
        fragmentList.add(exhibitionFragment);
        fragmentList.add(meetingFragment);
        fragmentList.add(productFragment);
        fragmentList.add(serviceFragment);


        myFragmentAdapter = new DynamicFragmentAdapter(getSupportFragmentManager(), fragmentList);
        viewpager.setAdapter(myFragmentAdapter);
        // Opens the page the user was last on, or the launch page on the first search. For
        // example, searchItem 2 shows videoChildFragment.
        viewpager.setCurrentItem(searchItem);
        // Keeps every page within the pager's offscreen limit, so a page's list and its player
        // items are not destroyed when the user swipes away from it.
        viewpager.setOffscreenPageLimit(fragmentList.size());
    }

    /**
     * Appends the titles each time it is called. It is only called from initViews, so the titles
     * are added once.
     */
    private void initMagicIndicatorTitle() {
        searchTitleList.addAll(Arrays.asList(Constants.searchTitleArray));
    }

    /**
     * Runs on every search and rebuilds the navigator. It is bound to the pager on the first search only.
     */
    private void initMagicIndicator() {
        indicator.setBackgroundColor(mActivity.getResources().getColor(R.color.app_white));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setSkimOver(false);
        commonNavigator.setBackgroundColor(mActivity.getResources().getColor(R.color.app_white));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count is taken from searchTitleList. A null list would give zero tabs.
                return searchTitleList == null ? 0 : searchTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ViewpagerTitleView simplePagerTitleView = new ViewpagerTitleView(context);
                simplePagerTitleView.setText(searchTitleList.get(position));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.title_color));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.theme_color));
                // searchItem is set before the pager switches, so the player code sees the new
                // page even before onPageSelected fires.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        searchItem = position;
                        viewpager.setCurrentItem(position);
                    }
                });
                return simplePagerTitleView;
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
                // MODE_EXACTLY draws the underline at the fixed width set below instead of the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setEndInterpolator(new DecelerateInterpolator(0.5f));
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(50);//微调宽度
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);

        // The title container is created when the navigator is attached to the indicator, so it
        // can only be read after setNavigator.
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // ColorDrawable with no colour is transparent. Its 2 dp intrinsic width therefore just
        // adds a 2 dp gap between neighbouring titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(SearchActivity.this.mActivity, 2);
            }
        });

        if (isFirst) {
            ViewPagerHelper.bind(indicator, viewpager);
            isFirst = false;
        }
    }


    /**
     * Cancel closes the screen through App. Clean empties both history lists, refreshes the grid
     * and stores the empty list.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_clean})
    public void searchClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                App.getInstance().finishCurrentActivity();
                break;
            case R.id.tv_clean:
                historyList.clear();
                searchHistoryList.clear();
                mHistoryAdpater.refresh(historyList);
                cacheHistory();
                break;
        }


    }


    /**
     * Handler() binds to the main looper here, so the keyboard request runs on the UI thread 200
     * ms after initViews.
     */
    private void showSoft(final EditText editText) {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }
        }, 200);
    }

    /**
     * Hides the keyboard for whichever view holds focus. It does nothing when no view has focus or
     * that view has no window token.
     */
    public void hintKeyBoard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && getCurrentFocus() != null) {
            //拿到view的token 不为空
            if (getCurrentFocus().getWindowToken() != null) {
                //表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Keeps the screen on while this activity is shown. The isRegistered check is needed because
     * EventBus throws if the same subscriber is registered twice.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Stops and detaches the player, then releases the receiver registered in initViews and the
     * EventBus registration made in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.onStop();
            ViewGroup videoParent = (ViewGroup) videoView.getParent();
            if (videoParent != null) {
                videoParent.removeView(videoView);
            }
        }

        if (homeKeyClickReceiver != null) {
            unregisterReceiver(homeKeyClickReceiver);
        }

        EventBus.getDefault().unregister(this);
    }

    /**
     * Called when the user starts typing, so the player stops and leaves its result item before
     * suggestions replace the results.
     */
    private void stopVideo() {
        if (videoView != null) {
            videoView.onStop();
            ViewGroup videoParent = (ViewGroup) videoView.getParent();
            if (videoParent != null) {
                videoParent.removeView(videoView);
            }
        }
    }

    /**
     * Puts the player into the rl_video layout of item playItem on the current page, then passes
     * tag 2 to that page. findViewByPosition returns null for an item that is not laid out, and
     * then the event does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void horBackEvent(PlayViewEvent event) {
        int playItem = event.getPlayItem();
        RecyclerView currentRecycler = null;
        // Indices 0, 2 and 4 are the positions of allFragment, videoChildFragment and
        // headLineFragment in initFragment's list. Reordering that list breaks this lookup,
        // setAdaterToHor and onStop together. Other pages have no player list, so the event is
        // ignored there.
        if (searchItem == 0) {
            currentRecycler = allFragment.getPlayRecycler();
        } else if (searchItem == 2) {
            currentRecycler = videoChildFragment.getRecycler();
        } else if (searchItem == 4) {
            currentRecycler = headLineFragment.getVideoRecycler();
        }

        if (currentRecycler != null) {
            View view = currentRecycler.getLayoutManager().findViewByPosition(playItem);
            if (view != null) {
                RelativeLayout relativeLayoutItem = view.findViewById(R.id.rl_video);
                if (videoView != null) {
                    ViewGroup videoParent = (ViewGroup) videoView.getParent();
                    if (videoParent != null) {
                        videoParent.removeView(videoView);
                    }
                    if (relativeLayoutItem != null) {
                        relativeLayoutItem.addView(videoView);
                        setAdaterToHor(2);
                    }
                }
            }

        }
    }

    /**
     * Passes the tag to whichever of the three player pages is current. The headline page's setter
     * takes no argument.
     */
    private void setAdaterToHor(int tag) {
        if (searchItem == 0) {
            allFragment.setViewTag(tag);
        } else if (searchItem == 2) {
            videoChildFragment.setViewTag(tag);
        } else if (searchItem == 4) {
            headLineFragment.setViewTag();
        }
    }


    /**
     * Resumes the player only if it is still attached and the stop came from a home key or a call,
     * meaning comeHomeBack is false. The flag is then set back to true for the next stop.
     */
    @Override
    public void onRestart() {
        super.onRestart();

        Log.i("XIANJIWANGLOGMain", "onRestart");

        if (videoView != null) {
            ViewGroup videoParent = (ViewGroup) videoView.getParent();
            if (videoParent != null) {
                if (!comeHomeBack) {
                    videoView.onResume();
                }
            }
        }
        comeHomeBack = true;
    }

    /**
     * Marks the screen as visible, so the home key receiver acts only while the user can see this
     * screen.
     */
    @Override
    public void onStart() {
        super.onStart();
        appInBackground = false;
    }


    /**
     * Trace for a home key press while playing on page 0, when the page's tag is not 1. The player
     * is stopped but not detached because comeHomeBack is false. It is then paused and the flag
     * stays false, so onRestart resumes it. With tag 1 the player is not stopped here.
     */
    @Override
    public void onStop() {
        super.onStop();
        appInBackground = true;
        // Read before the player is stopped below, so it reflects whether playback was running
        // when this stop began.
        boolean playing = videoView != null && videoView.isPlaying();

        int viewTag = 0;
        if (searchItem == 0) {
            if (allFragment != null) {
                viewTag = allFragment.getViewTag();
            }
        } else if (searchItem == 2) {
            if (videoChildFragment != null) {
                viewTag = videoChildFragment.getViewTag();
            }

        } else if (searchItem == 4) {
            if (headLineFragment != null) {
                viewTag = headLineFragment.getViewTag();
            }

        }

        if (viewTag != 1) {
            if (videoView != null) {
                videoView.onStop();
                ViewGroup videoParent = (ViewGroup) videoView.getParent();
                if (videoParent != null) {
                    if (comeHomeBack) {
                        videoParent.removeView(videoView);
                    }
                }
            }
        }


        // After a home key or a call the player is paused, not removed. If it was not playing
        // before the stop, the flag is reset at once, so a later stop behaves normally.
        if (!comeHomeBack) {
            if (videoView != null) {
                videoView.pause();
                if (!playing) {
                    comeHomeBack = true;
                }
            }
        }

    }


    /**
     * A phone call clears the flag the same way the home key does, so the next onStop pauses the
     * player instead of detaching it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callEvent(PhoneCallEvent phoneCallEvent) {
        comeHomeBack = false;
    }


    /**
     * 监听home键点击的receiver
     */
    public class HomeKeyClickReceiver extends BroadcastReceiver {
        /**
         * The extra name and value that mark an ACTION_CLOSE_SYSTEM_DIALOGS broadcast as a home
         * key press.
         */
        public String reason = "reason";
        public String homekey = "homekey";

        /**
         * The private constructor means only the activity creates this receiver, and it is
         * registered at runtime in initViews.
         */
        private HomeKeyClickReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reasonType = intent.getStringExtra(reason);
                if (TextUtils.equals(reasonType, homekey)) {
                    // Acts only between onStart and onStop. A home press while the screen is
                    // already hidden leaves the flag alone.
                    if (!appInBackground) {
                        // 短按home键
                        Log.i("XIANJIWANGLOGMain", "search主页键点击");
                        comeHomeBack = false;

                    }
                }
            }
        }
    }

    /**
     * Kept so onDestroy can unregister the same instance that initViews registered.
     */
    private HomeKeyClickReceiver homeKeyClickReceiver = null;
    /**
     * True for a normal stop. False after a home key press or a phone call, which makes onStop
     * pause rather than detach the player and makes onRestart resume it.
     */
    private boolean comeHomeBack = true;
    /**
     * Set in onStart and onStop. The home key receiver reads it to tell whether this screen is in
     * the foreground.
     */
    private boolean appInBackground = false;
}
