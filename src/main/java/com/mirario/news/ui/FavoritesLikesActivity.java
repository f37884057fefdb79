/*
 * Shows four tabbed pages under a MagicIndicator bound to a ViewPager: three MyCollectFragment
 * instances built with 1, 2 and 3, plus a BrowsingHistoryFragment. It also runs an edit mode for
 * deleting checked items or clearing a whole list. Toggling edit mode asks the visible fragment
 * for its subtab, which sets selcted and contentType. changeList then gathers checked rows into
 * selectedPositionList and a comma-terminated id string in selectedItem. deleteItems and cleanAll
 * route by page and subtab to one request builder each, whose success callback resets edit mode
 * and tells the fragment which rows to refresh, so the order toggle, select, confirm matters.
 */
package com.mirario.news.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirario.news.R;
import com.mirario.news.adapter.IndicateAdapter;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.entity.RecommendListBean;
import com.mirario.news.event.FavoritesLikesEvent;
import com.mirario.news.fragment.child.BrowsingHistoryFragment;
import com.mirario.news.fragment.child.MyCollectFragment;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.util.MyUtils;
import com.mirario.news.util.SPUtils;
import com.mirario.news.util.ToastUtil;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FavoritesLikesActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    public RelativeLayout rlBack;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magic;
    @BindView(R.id.tv_right)
    public TextView tvRight;
    @BindView(R.id.viewpager)
    public ViewPager viewpager;
    /**
     * Tab titles in page order; their count drives both the navigator's tab count and the
     * ViewPager's offscreen limit, so they must stay aligned with fragmentList.
     */
    private List<String> titleList = new ArrayList<>();
    /**
     * Index matches the tab position; indices 0 to 2 are cast to MyCollectFragment in changeList
     * and onPageSelected, so index 3 must remain the history fragment.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private IndicateAdapter myFragmentAdapter;
    /**
     * True while the bottom delete bar is shown and the toolbar button reads as cancel.
     */
    private boolean isEdit = false;
    /**
     * Visible page index, 0 to 3, in titleList order; written by initFragment for the opening page
     * and by onPageSelected afterwards.
     */
    private int selectedFragment = 0;
    /**
     * Number of checked rows found by the last changeList scan, shown in the delete button label.
     */
    private int selectedItemNum = 0;
    /**
     * Checked ids, each followed by a comma, e.g. "12,15,"; every request builder drops the last
     * comma with substring(0, length - 1) and sends "12,15".
     */
    private StringBuilder selectedItem = new StringBuilder();
    private MyCollectFragment fragment1,fragment2,fragment3;
    private BrowsingHistoryFragment fragment4;
    /**
     * Subtab index read from the visible fragment when edit mode is toggled on pages 0 to 2; it
     * selects both the id field in changeList and the request in deleteItems and cleanAll, and
     * otherwise keeps its last value.
     */
    private int selcted = 0;
    /**
     * Server type code derived from selcted: 0 gives "2", 1 gives "1", 2 gives "3"; any other
     * subtab leaves the previous code in place.
     */
    private String contentType = "0";
    @BindView(R.id.rl_root)
    public RelativeLayout rlRoot;
    @BindView(R.id.tv_delete)
    public TextView tvDelete;
    @BindView(R.id.ll_bottom)
    public LinearLayout llBottom;
    /**
     * Page list last read from a fragment; changeList scans it for checked rows, and cleanAll on
     * favorites subtab 3 sends every id in it.
     */
    private List<RecommendListBean> mList;
    /**
     * Checked row objects, handed to the fragment refresh calls so they can drop exactly those
     * rows after a delete succeeds.
     */
    private List<RecommendListBean> selectedPositionList = new ArrayList<>();
    @BindView(R.id.tv_clean_all)
    public TextView tvCleanAll;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy limits event delivery to this activity's
        // lifetime and keeps the default bus from holding a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it changes views. Type 1 leaves edit mode without any
     * request, type 2 rescans checked rows and updates the delete button, and other types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void favoriteEvent(FavoritesLikesEvent event) {
        int type = event.getType();
        Log.d("XIANJIWANGLOG", "FavoritesLikesActivity收到信息" + type);
        if (type == 1) {
            tvRight.setText("编辑");
            isEdit = false;
            llBottom.setVisibility(View.GONE);
        } else if (type == 2) {
            changeList();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_favorites_likes;
    }

    /**
     * Value of the "type" intent extra; "2" and "3" open those pages, and anything else, including
     * a missing extra, opens page 0.
     */
    private String current;

    @Override
    public void initData() {
        tvRight.setVisibility(View.VISIBLE);
        titleList.add("收藏");
        titleList.add("点赞");
        titleList.add("评论");
        titleList.add("浏览历史");
        current = getIntent().getStringExtra("type");

        initMagicIndicator();
        initFragment();
        initViewpagerListener();
    }

    @OnClick({R.id.rl_back, R.id.tv_right,R.id.tv_delete,R.id.tv_clean_all})
    public void favoriteClick(View mView) {
        switch (mView.getId()) {
            case R.id.tv_clean_all://清空
                MyUtils.setConfirmAndCancelListener(FavoritesLikesActivity.this, rlRoot, "确定要清空吗？", new MyUtils.DialogButtonListener() {
                    @Override
                    public void confirm() {
                        cleanAll();
                    }

                    @Override
                    public void cancel() {

                    }
                });
                break;
            case R.id.tv_delete:
                MyUtils.setConfirmAndCancelListener(FavoritesLikesActivity.this, rlRoot, "确定要删除所选内容？", new MyUtils.DialogButtonListener() {
                    @Override
                    public void confirm() {
                        deleteItems();
                    }

                    @Override
                    public void cancel() {

                    }
                });
                break;
            case R.id.rl_back://后退
                App.getInstance().finishCurrentActivity();
                break;
            case R.id.tv_right://修改
                // Entering edit mode calls changeList so the delete count reflects rows already
                // checked; leaving only hides the bar and keeps the old selection.
                if (isEdit) {
                    isEdit = false;
                    tvRight.setText("编辑");
                    llBottom.setVisibility(View.GONE);//隐藏删除部分
                } else {
                    isEdit = true;
                    tvRight.setText("取消");
                    llBottom.setVisibility(View.VISIBLE);
                    changeList();//刷新list
                }

                //显示编辑状态
                if (selectedFragment == 3) {
                    fragment4.setChange(isEdit);
                } else if (selectedFragment == 0) {
                    fragment1.setChange(isEdit);
                    selcted = fragment1.getSelectedFragment();
                    // Subtabs 6 and 7 only get a notice, and edit mode is switched back off.
                    if (selcted == 6 || selcted == 7) {
                        ToastUtil.shortShow("暂不可编辑");
                        isEdit = false;
                        tvRight.setText("编辑");
                        llBottom.setVisibility(View.GONE);
                        fragment1.setChange(false);
                    }
                }else if(selectedFragment == 1){
                    fragment2.setChangeedit(isEdit);
                    selcted = fragment2.getSelectedFragment();
                }else{
                    fragment3.setChangeedit(isEdit);
                    selcted = fragment3.getSelectedFragment();
                }

                // For example, subtab 2 sets contentType to "3". For subtab 3, mList is instead
                // loaded from fragment1's page list on whichever page is shown, which cleanAll
                // uses for favorites.
                if (selcted == 1) {
                    contentType = "1";
                } else if(selcted == 2){
                    contentType = "3";
                }else if(selcted == 0){
                    contentType = "2";
                }else if(selcted==3){
                    mList = fragment1.getPageList();
                }

                break;
        }
    }

    /**
     * Clear-all variants. Favorites subtab 3 has no all-clear flag, so it sends every id from
     * mList and returns without a request when that list is null or empty. The other cases pass 1
     * as the all flag and 2 as editType, and history passes 1, which makes the callback empty the
     * whole history list.
     */
    private void cleanAll() {
        if (selectedFragment == 0) {
            if (selcted == 3) {
                if (mList == null || mList.isEmpty()) return;
                for (RecommendListBean item : mList) {
                    selectedItem.append(item.getId()).append(",");
                }
                deleteFavoriteData(2, 3);
            } else {
                deleteFavoriteOther(1, 2);
            }
        } else if (selectedFragment == 1) {
            if (selcted == 3) {
                deletePraiseData(1, 2);
            } else {
                deletePraiseOther(1, 2);
            }
        } else if (selectedFragment == 2) {
            if (selcted == 3) {
                deleteCommentData(1, 2, 1);
            } else {
                deleteCommentOther(1, 2);
            }
        } else if (selectedFragment == 3) {
            deleteHistroy(1);
        }

    }

    /**
     * Deletes on comment subtab 3. reply_id is sent only when an id was selected, so a clear-all
     * with no selection carries just all_clear and type. On success fragment3 refreshes with the
     * fixed subtab code 4, which is selcted 3 plus one.
     */
    private void deleteCommentData(int allClear, int editType, int type) {
        Map<String, String> params = new HashMap<>();
        params.put("api_origin", "2");
        params.put("token", SPUtils.getInstance().getString("TOKEN"));
        if (!TextUtils.isEmpty(selectedItem.toString())) {
            params.put("reply_id", selectedItem.toString().substring(0, selectedItem.length() - 1));
        }
        params.put("all_clear", allClear + "");

        params.put("type", type + "");

        Api.getApiService().deleteReplyForum(params).enqueue(new RequestCallBack() {

            @Override
            public void onResponse() {
                ToastUtil.shortShow("删除成功");
                resetEdit();
                fragment3.setEditRefresh(editType, 4, selectedPositionList);
            }
        });

    }

    /**
     * Comment subtabs other than 3, typed by contentType as ltype. The refresh code is selcted +
     * 1, so subtab 0 refreshes as 1.
     */
    private void deleteCommentOther(int allDel, int editType) {
        Map<String, String> params = new HashMap<>();
        params.put("api_origin", "2");
        params.put("token", SPUtils.getInstance().getString("TOKEN"));
        if (!TextUtils.isEmpty(selectedItem.toString())) {
            params.put("reply_id", selectedItem.toString().substring(0, selectedItem.length() - 1));
        }
        params.put("ltype", contentType);
        params.put("alldel", allDel + "");

        Api.getApiService().cancelReply(params).enqueue(new RequestCallBack() {

            @Override
            public void onResponse() {
                ToastUtil.shortShow("删除成功");
                resetEdit();
                fragment3.setEditRefresh(editType, selcted + 1, selectedPositionList);

            }
        });
    }

    /**
     * Unlike the other builders, it does not test selectedItem before calling substring, so it
     * needs at least one id; substring on an empty builder throws StringIndexOutOfBoundsException.
     * The refresh code is subType + 1, giving 4 for subtab 3 and 9 for subtab 8.
     */
    private void deleteFavoriteData(int editType, int subType) {
        Map<String, String> params = new HashMap<>();
        params.put("api_origin", "2");
        params.put("token", SPUtils.getInstance().getString("TOKEN"));
        if (subType == 3) {
            // subType 3, from cleanAll and deleteItems, sends the ids as subject_id. Every other
            // subType, including 8 from deleteItems, sends them as autoid with type 2.
            params.put("subject_id", selectedItem.toString().substring(0, selectedItem.length() - 1));
        } else {
            params.put("type", "2");
            params.put("autoid", selectedItem.toString().substring(0, selectedItem.length() - 1));
        }

        Api.getApiService().forumCancelCollect(params).enqueue(new RequestCallBack() {
            @Override
            public void onResponse() {
                ToastUtil.shortShow("删除成功");
                resetEdit();
                fragment1.setRefresh(editType, subType + 1, selectedPositionList);
            }
        });
    }

    /**
     * Favorites subtabs other than 3 and 8. It sends favor_id when ids exist, contentType as type,
     * and allDel, which is 0 for selected rows and 1 for everything.
     */
    private void deleteFavoriteOther(int allDel, int editType) {
        Map<String, String> params = new HashMap<>();
        params.put("api_origin", "2");
        params.put("token", SPUtils.getInstance().getString("TOKEN"));
        if (!TextUtils.isEmpty(selectedItem.toString())) {
            params.put("favor_id", selectedItem.toString().substring(0, selectedItem.length() - 1));
        }
        params.put("type", contentType);
        params.put("alldel", allDel + "");

        Api.getApiService().cancelCollect(params).enqueue(new RequestCallBack() {
            @Override
            public void onResponse() {
                ToastUtil.shortShow("删除成功");
                resetEdit();
                //刷新
                fragment1.setRefresh(editType, selcted + 1, selectedPositionList);
            }
        });
    }

    /**
     * allDel 0 removes only the selected rows from fragment4 after success, while any other value
     * empties its whole list.
     */
    private void deleteHistroy(int allDel) {
        Map<String, String> params = new HashMap<>();
        params.put("api_origin", "2");
        params.put("token", SPUtils.getInstance().getString("TOKEN"));
        if (!TextUtils.isEmpty(selectedItem.toString())) {
            params.put("sid", selectedItem.toString().substring(0, selectedItem.length() - 1));
        }
        params.put("alldel", allDel + "");

        Api.getApiService().deleteHistory(params).enqueue(new RequestCallBack() {
            @Override
            public void onResponse() {
                ToastUtil.shortShow("删除成功");
                resetEdit();
                if (allDel == 0) {
                    fragment4.setRefresh(selectedPositionList);
                } else {
                    fragment4.cleanAll();
                }
            }
        });
    }

    /**
     * Deletes only the checked rows, passing 0 as the all flag and 1 as editType. Favorites
     * subtabs 3 and 8 and likes subtab 4 use their own requests because their ids come from
     * different fields.
     */
    private void deleteItems() {
        if (selectedFragment == 0) {
            if (selcted == 3) {
                deleteFavoriteData(1, 3);
            } else if(selcted==8){
                deleteFavoriteData(1,8);
            }else {
                deleteFavoriteOther(0, 1);
            }
        } else if (selectedFragment == 1) {
            if (selcted == 3) {
                deletePraiseData(0, 1);
            } else if(selcted==4){
                deletePraiseWenda();
            }else {
                deletePraiseOther(0, 1);
            }
        } else if (selectedFragment == 2) {
            if (selcted == 3) {
                deleteCommentData(0, 1, 1);
            } else {
                deleteCommentOther(0, 1);
            }
        } else if (selectedFragment == 3) {
            deleteHistroy(0);
        }
    }

    /**
     * Likes subtab 4, sending the reply_id values that changeList collects for that subtab; the
     * refresh passes editType 1 and subtab code selcted + 1, which is 5.
     */
    private void deletePraiseWenda() {
        Map<String, String> params = new HashMap<>();
        params.put("api_origin", "2");
        params.put("token", SPUtils.getInstance().getString("TOKEN"));
        if (!TextUtils.isEmpty(selectedItem.toString())) {
            params.put("reply_id", selectedItem.toString().substring(0, selectedItem.length() - 1));
        }

        Api.getApiService().deletePraiseWenda(params).enqueue(new RequestCallBack() {
            @Override
            public void onResponse() {
                ToastUtil.shortShow("删除成功");
                resetEdit();
                //刷新
                fragment2.setEditRefresh(1, selcted + 1, selectedPositionList);
            }
        });
    }

    /**
     * Likes subtab 3, which also sends the stored VERSION value. The success toast shows the
     * callback's result.msg only when it is non-empty, and the refresh uses the fixed subtab code
     * 4.
     */
    private void deletePraiseData(int allClear, int editType) {

        Map<String, String> params = new HashMap<>();
        params.put("api_origin", "2");
        params.put("token", SPUtils.getInstance().getString("TOKEN"));
        params.put("version", SPUtils.getInstance().getString("VERSION"));
        if (!TextUtils.isEmpty(selectedItem.toString())) {
            params.put("subject_id", selectedItem.toString().substring(0, selectedItem.length() - 1));
        }
        params.put("all_clear", allClear + "");

        Api.getApiService().forumPraise(params).enqueue(new RequestCallBack() {
            @Override
            public void onResponse() {
                if (!TextUtils.isEmpty(result.msg))
                    ToastUtil.shortShow(result.msg);

                resetEdit();
                fragment2.setEditRefresh(editType, 4, selectedPositionList);
            }
        });
    }

    /**
     * Likes subtabs other than 3 and 4, sending praise_id with contentType as type; the refresh
     * code is selcted + 1.
     */
    private void deletePraiseOther(int allDel, int editType) {
        Map<String, String> params = new HashMap<>();
        params.put("api_origin", "2");
        params.put("token", SPUtils.getInstance().getString("TOKEN"));
        if (!TextUtils.isEmpty(selectedItem.toString())) {
            params.put("praise_id", selectedItem.toString().substring(0, selectedItem.length() - 1));
        }
        params.put("type", contentType);
        params.put("alldel", allDel + "");

        Api.getApiService().cancelPraise(params).enqueue(new RequestCallBack() {

            @Override
            public void onResponse() {
                ToastUtil.shortShow("删除成功");
                resetEdit();
                //刷新
                fragment2.setEditRefresh(editType, selcted + 1, selectedPositionList);

            }
        });
    }

    /**
     * Resets only the views and flag. selectedItem and selectedPositionList are left intact
     * because each callback passes selectedPositionList to the fragment refresh right after this
     * call.
     */
    private void resetEdit() {
        tvRight.setText("编辑");
        isEdit = false;
        tvDelete.setText("删除(0)");
        llBottom.setVisibility(View.GONE);//隐藏删除部分
    }

    /**
     * History reads fragment4's list, favorites uses getPageList, and likes and comments use
     * getEditPageList. With a non-empty list the counter, id string and row list are cleared and
     * rebuilt from the checked rows. Example: on favorites subtab 0 with rows 0 and 2 of three
     * checked, selectedItemNum is 2 and selectedItem holds those two autoids, each followed by a
     * comma. A null or empty list changes nothing, not even the button.
     */
    private void changeList() {
        if (selectedFragment == 3) {
            mList = fragment4.getPageList();
        } else {
            MyCollectFragment fragment = (MyCollectFragment) fragmentList.get(selectedFragment);
            if(selectedFragment==0){
                mList = fragment.getPageList();
            }else{
                mList = fragment.getEditPageList();
            }
        }

        if (mList != null && mList.size() > 0) {
            selectedItemNum = 0;
            selectedItem.setLength(0);
            selectedPositionList.clear();
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).isChecked()) {
                    selectedItemNum = selectedItemNum + 1;
                    selectedPositionList.add( mList.get(i));
                    // The id field depends on page and subtab. Comments use reply_id on subtabs 3
                    // and 4. Likes use id on 3 and reply_id on 4. Favorites use id on
                    // 3. Everything else uses autoid. Each must match the parameter its delete
                    // request sends.
                    if (selectedFragment == 2) {//评论
                        if (selcted == 3 || selcted == 4) {
                            selectedItem.append(mList.get(i).getReply_id()).append(",");
                        } else {
                            selectedItem.append(mList.get(i).getAutoid()).append(",");
                        }
                    } else if (selectedFragment == 1) {//点赞
                        if(selcted==3){
                            selectedItem.append( mList.get(i).getId()).append(",");
                        }else if(selcted==4){
                            selectedItem.append(mList.get(i).getReply_id()).append(",");
                        }else{
                            selectedItem.append(mList.get(i).getAutoid()).append(",");
                        }
                    } else {//收藏。浏览
                        if (selectedFragment == 0 && selcted == 3) {
                            selectedItem.append( mList.get(i).getId()).append(",");
                        } else {
                            selectedItem.append(mList.get(i).getAutoid()).append(",");
                        }
                    }

                }
            }
            // The delete button is enabled and in the theme color only when at least one row is
            // checked; otherwise it shows no count, is disabled and uses the title color.
            if (selectedItemNum != 0) {
                tvDelete.setText("删除(" + selectedItemNum + ")");
                tvDelete.setEnabled(true);
                tvDelete.setTextColor(getResources().getColor(R.color.theme_color));
            } else {
                tvDelete.setText("删除");
                tvDelete.setEnabled(false);
                tvDelete.setTextColor(getResources().getColor(R.color.text_title));
            }
        }

    }

    /**
     * Any page change ends edit mode and resets the new page's fragment to plain display; selcted
     * and contentType keep their old values until the next toggle.
     */
    private void initViewpagerListener() {
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectedFragment = position;
                isEdit = false;

                //切换时，结束编辑，分别进入默认状态
                tvRight.setText("编辑");
                llBottom.setVisibility(View.GONE);
                // Page 3 is the history fragment; the others are cast to MyCollectFragment, with
                // page 0 using setChange and pages 1 and 2 using setChangeedit, the same split as
                // the toggle branch.
                if (position == 3) {
                    fragment4.setChange(false);
                } else {
                    MyCollectFragment fragment = (MyCollectFragment) fragmentList.get(selectedFragment);
                    if (position == 0) {
                        fragment.setChange(false);
                    } else {
                        fragment.setChangeedit(false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Adjust mode with an equal weight of 1 per title makes the tabs share the bar's width evenly.
     * The indicator line is 2dp tall and, in MODE_EXACTLY, a fixed 20 pixels wide, accelerating at
     * its start edge and decelerating at its end edge.
     */
    private void initMagicIndicator() {
        magic.setBackgroundColor(getResources().getColor(R.color.app_white));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setBackgroundColor(getResources().getColor(R.color.app_white));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator inidcator = new LinePagerIndicator(context);
                inidcator.setColors(ContextCompat.getColor(context, R.color.theme_color));
                inidcator.setStartInterpolator(new AccelerateInterpolator());
                inidcator.setMode(LinePagerIndicator.MODE_EXACTLY);
                inidcator.setEndInterpolator(new DecelerateInterpolator(0.5f));
                inidcator.setLineHeight(UIUtil.dip2px(context, 2));
                inidcator.setLineWidth(20);
                return inidcator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ViewpagerTitleView titleView = new ViewpagerTitleView(context);
                titleView.setText(titleList.get(position));
                titleView.setTextSize(14);
                titleView.setNormalColor(ContextCompat.getColor(context, R.color.title_color));
                titleView.setSelectedColor(ContextCompat.getColor(context, R.color.theme_color));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Jumps without animation; the page listener still fires, so edit mode is
                        // reset just as when swiping.
                        viewpager.setCurrentItem(position, false);
                    }
                });
                return titleView;
            }
        });

        magic.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable with no color draws nothing, so overriding only its intrinsic width
        // turns the middle dividers into 12dp gaps between titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(FavoritesLikesActivity.this, 12);
            }
        });
        // Links the indicator to the pager so scrolling moves the underline and highlights the
        // selected title.
        ViewPagerHelper.bind(magic, viewpager);
    }

    /**
     * Builds the pages in tab order and picks the opening page from current, setting
     * selectedFragment directly because the page listener is not attached yet. The offscreen limit
     * equals the title count, 4, so the pager keeps every page alive and the fragment fields can
     * be called on any page at any time.
     */
    private void initFragment() {
        fragment1 = new MyCollectFragment(1);
        fragment2 = new MyCollectFragment(2);
        fragment3 = new MyCollectFragment(3);
        fragment4 = new BrowsingHistoryFragment();
        fragmentList.add(fragment1);
        fragmentList.add(fragment2);
        fragmentList.add(fragment3);
        fragmentList.add(fragment4);

        myFragmentAdapter = new IndicateAdapter(getSupportFragmentManager(), fragmentList);
        viewpager.setAdapter(myFragmentAdapter);//给ViewPager设置适配器
        if ("2".equals(current)) {
            selectedFragment = 2;
            viewpager.setCurrentItem(2);
        } else if ("3".equals(current)) {
            selectedFragment = 3;
            viewpager.setCurrentItem(3);
        } else {
            selectedFragment = 0;
            viewpager.setCurrentItem(0);
        }
        viewpager.setOffscreenPageLimit(titleList.size());
    }
}
