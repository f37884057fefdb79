/*
 * Lets the user edit the chosen channel list, shown in a draggable grid, against a grid of
 * recommended channels fetched from the server. Tapping a recommendation moves it into the chosen
 * grid through addTag, and the adapter's delete callback puts a removed channel back at the top of
 * the recommendations. Each exit path collects the ids of chosen entries from index 9 onward into
 * cateIdList and posts them with editChannel. Only after the request succeeds does the page set a
 * result carrying the new list under CHANNELS, then finish. The isEdit flag, the tvEdit label and
 * the grid mode are kept in step by the long-press listener and the edit button.
 */
package com.mirario.news.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.huxq17.handygridview.HandyGridView;
import com.huxq17.handygridview.listener.OnItemCapturedListener;
import com.mirario.news.R;
import com.mirario.news.adapter.BaseRecyclerAdapter;
import com.mirario.news.adapter.ChannelAdapter;
import com.mirario.news.adapter.SmartViewHolder;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.entity.CategorysBean;
import com.mirario.news.entity.ChannelBean;
import com.mirario.news.event.DeleteListener;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.util.MyUtils;
import com.mirario.news.util.SPUtils;
import com.mirario.news.util.ToastUtil;
import com.mirario.news.widget.CustomLinearLayout;
import com.mirario.news.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 编辑频道界面
 */
public class ChannelActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    public RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_edit)
    public TextView tvEdit;
    @BindView(R.id.handy_gridview)
    public HandyGridView mGridView;
    @BindView(R.id.recycler_recommend)
    public RecyclerView recyclerRecommend;
    @BindView(R.id.custom_layout)
    public CustomLinearLayout customLayout;

    /**
     * Adapter for the chosen-channel grid; its getData() is the list that is saved and returned,
     * not mList.
     */
    private ChannelAdapter adapter;
    private BaseRecyclerAdapter<CategorysBean> mAdpater;
    private List<CategorysBean> mList = new ArrayList<>(); // 已选列表
    private List<CategorysBean> recommendList = new ArrayList<>(); // 推荐列表
    /**
     * True while the edit button offers to enter edit mode; it becomes false once the grid has
     * been put in TOUCH mode.
     */
    private boolean isEdit = true;
    /**
     * Shared scratch list that is cleared and refilled by each save path before it is sent as the
     * cateid parameter.
     */
    private List<String> cateIdList = new ArrayList<>();
    /**
     * Incoming channel set; its getmList() is the baseline that the back paths compare against to
     * decide whether anything changed.
     */
    private ChannelBean channelBean;
    private String proName;
    /**
     * Collects recommendation instances whose titles match chosen entries; it is filled in
     * getInterestList.
     */
    private List<CategorysBean> chosenList = new ArrayList<>();
    private List<CategorysBean> tempList = new ArrayList<>();
    /**
     * Index read from CHANNELINDEX (default 0); it picks proName from tempList and is returned as
     * POSITION by the back paths.
     */
    private int proPosition;

    @Override
    public int getLayoutId() {
        return R.layout.activity_channel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
    }

    @Override
    public void initView() {
        channelBean = (ChannelBean) getIntent().getSerializableExtra("CHANNEL");
        proPosition = getIntent().getIntExtra("CHANNELINDEX",0);
        tvTitle.setText("全部频道");
        if (channelBean != null) {
            mList.addAll(channelBean.getmList());
            tempList.addAll(channelBean.getTmpList());
            // Requires tempList to hold an entry at proPosition; the title found there is handed
            // to ChannelAdapter.
            proName = tempList.get(proPosition).getTitle();
        }
        adapter = new ChannelAdapter(this, mList, proName);
        mGridView.setAdapter(adapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HandyGridView.MODE mode = mGridView.getMode();
                if (mode == HandyGridView.MODE.TOUCH) {
                    // 编辑模式下点击不做处理
                }
            }
        });
        // Starts in NONE mode; through setMode this also turns the adapter's edit mode off.
        setMode(HandyGridView.MODE.NONE);
        mGridView.setAutoOptimize(false);

        // Recommendations are laid out four per row, with a SpaceItemDecoration of 6 between
        // cells.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recyclerRecommend.setLayoutManager(manager);
        recyclerRecommend.addItemDecoration(new SpaceItemDecoration(6));
        recyclerRecommend.setAdapter(mAdpater = new BaseRecyclerAdapter<CategorysBean>(recommendList, R.layout.layout_channel_item) {
            @Override
            public void convert(SmartViewHolder holder, CategorysBean model, int position) {
                holder.text(R.id.tv_channel_name, model.getTitle());
            }
        });
        mAdpater.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read and added before it is removed, because remove(position) shifts
                // every later entry down by one.
                addTag(recommendList.get(position));
                recommendList.remove(position);
                mAdpater.refresh(recommendList);
            }
        });


        adapter.setDeleteListener(new DeleteListener() {
            @Override
            public void deleteItem(CategorysBean bean) {
                // A channel deleted from the chosen grid is inserted at index 0, so it shows first
                // among the recommendations.
                recommendList.add(0,bean);
                mAdpater.refresh(recommendList);
            }
        });

        mGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Enters edit mode only from NONE mode when the grid is not already in touch mode;
                // every other long press returns false, so it is not consumed.
                if (!mGridView.isTouchMode() && mGridView.getMode() == HandyGridView.MODE.NONE) {
                    // Fixed entries cannot start edit mode by long press.
                    if (adapter.isFixed(position)) {
                        return false;
                    }
                    setMode(HandyGridView.MODE.TOUCH);
                    // Mirrors what the edit button does, so the next tap on tvEdit leaves edit
                    // mode instead of entering it.
                    isEdit = false;
                    tvEdit.setText("完成");
                    return true;
                }
                return false;
            }
        });
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                // A tap on a chosen channel saves the current order and returns that channel. Ids
                // are taken from index 9 onward, so with 12 entries indexes 9, 10 and 11 are sent.
                final List<CategorysBean> list = adapter.getData();
                cateIdList.clear();
                for (int i = 9; i < list.size(); i++) {
                    cateIdList.add(list.get(i).getId());
                }
                Map<String, Object> map = new HashMap<>();
                map.put("api_origin", "2");
                map.put("token", SPUtils.getInstance().getString("TOKEN"));
                map.put("cateid", cateIdList);
                Api.getApiService().editChannel(map).enqueue(new RequestCallBack(true, ChannelActivity.this) {
                    @Override
                    public void onResponse() {
                        Intent intent = new Intent();
                        // Unlike the back paths, POSITION here is the tapped index, and
                        // SELECTEDTITLE carries that entry's title.
                        intent.putExtra("POSITION", position);
                        intent.putExtra("SELECTEDTITLE", list.get(position).getTitle());
                        ChannelBean paramsBean = new ChannelBean();
                        paramsBean.setmList(list);
                        intent.putExtra("CHANNELS", paramsBean);
                        setResult(RESULT_OK, intent);
                        App.getInstance().finishCurrentActivity();
                    }
                });
            }
        });

        mGridView.setOnItemCapturedListener(new OnItemCapturedListener() {
            @Override
            public void onItemCaptured(View view, int position) {
                // The dragged cell is drawn at 1.2 times its size until onItemReleased restores
                // 1.0.
                view.setScaleX(1.2f);
                view.setScaleY(1.2f);
            }

            @Override
            public void onItemReleased(View view, int position) {
                view.setScaleX(1.0f);
                view.setScaleY(1.0f);
            }
        });

        // Runs last because its callback refreshes mAdpater, which must already be created.
        getInterestList();
    }

    /**
     * 获取推荐列表
     */
    private void getInterestList() {
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        Api.getApiService().getChannelList(map).enqueue(new RequestCallBack<List<CategorysBean>>(true, this) {
            @Override
            public void onResponse() {
                if (data != null) {
                    recommendList.clear();
                    recommendList.addAll(data);
                    // For each chosen entry from index 9 onward, any recommendation with an equal
                    // title is collected. With 11 chosen entries and 20 recommendations, that is 2
                    // × 20 title comparisons.
                    if (data.size() > 0 && mList.size() > 0) {
                        for (int i = 9; i < mList.size(); i++) {
                            for (CategorysBean bean : data) {
                                if (mList.get(i).getTitle().equals(bean.getTitle())) {
                                    chosenList.add(bean);
                                }
                            }
                        }
                        // chosenList holds instances taken from data itself, so removeAll finds
                        // them in recommendList.
                        recommendList.removeAll(chosenList);
                    }
                    // When data is null, the recommendation list and the grid are left untouched.
                    mAdpater.refresh(recommendList);
                }
            }
        });
    }

    /**
     * 设置网格列表的模式
     *
     * @param mode
     */
    private void setMode(HandyGridView.MODE mode) {
        // Keeps the grid and the adapter in step; only TOUCH mode puts the adapter in edit mode.
        mGridView.setMode(mode);
        adapter.setInEditMode(mode == HandyGridView.MODE.TOUCH);
    }

    /**
     * 添加新的频道
     *
     * @param bean
     */
    private void addTag(CategorysBean bean) {
        mList.clear();
        // mList is rebuilt from the adapter's current data, so drags and deletions made in the
        // grid are kept before the new channel is appended.
        mList.addAll(adapter.getData());
        mList.add(bean);
        adapter.setData(mList);
        customLayout.setClipChildren(true);

        /**
         * 滑动到最底部
         */
        mGridView.smoothScrollToPosition(adapter.getCount() - 1);
    }

    /**
     * 保存频道
     *
     * @param list
     */
    private void saveChannel(List<CategorysBean> list) {
        // Same id collection as the back paths, but on success it finishes without setting a
        // result.
        cateIdList.clear();
        for (int i = 9; i < list.size(); i++) {
            cateIdList.add(list.get(i).getId());
        }
        Map<String, Object> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("cateid", cateIdList);
        Api.getApiService().editChannel(map).enqueue(new RequestCallBack(true, this) {
            @Override
            public void onResponse() {
                App.getInstance().finishCurrentActivity();
            }
        });
    }

    @OnClick({R.id.rl_back, R.id.tv_edit})
    public void channelClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                List<CategorysBean> list = adapter.getData();
                // If sameCategories reports true, the page closes without a request or a result.
                if (MyUtils.sameCategories(list, channelBean.getmList())) {
                    App.getInstance().finishCurrentActivity();
                } else {
                    cateIdList.clear();
                    for (int i = 9; i < list.size(); i++) {
                        cateIdList.add(list.get(i).getId());
                    }
                    // At least one entry past index 9 is required; otherwise a toast is shown and
                    // the page stays open.
                    if (cateIdList.size() == 0) {
                        ToastUtil.shortShow("至少选择一个推荐频道");
                        return;
                    }
                    Map<String, Object> map = new HashMap<>();
                    map.put("api_origin", "2");
                    map.put("token", SPUtils.getInstance().getString("TOKEN"));
                    map.put("cateid", cateIdList);
                    Api.getApiService().editChannel(map).enqueue(new RequestCallBack(true, this) {
                        @Override
                        public void onResponse() {
                            Intent intent = new Intent();
                            // Returns the incoming proPosition rather than a tapped index, and no
                            // SELECTEDTITLE is added.
                            intent.putExtra("POSITION", proPosition);
                            ChannelBean paramsBean = new ChannelBean();
                            paramsBean.setmList(list);
                            intent.putExtra("CHANNELS", paramsBean);
                            setResult(RESULT_OK, intent);
                            App.getInstance().finishCurrentActivity();
                        }
                    });
                }

                break;
            case R.id.tv_edit:
                // Toggling happens only when isFastClick returns true; otherwise the tap does
                // nothing.
                if (MyUtils.isFastClick()) {
                    if (isEdit) {
                        isEdit = false;
                        tvEdit.setText("完成");
                        setMode(HandyGridView.MODE.TOUCH);
                    } else {
                        isEdit = true;
                        tvEdit.setText("编辑");
                        // Edit mode ends only when there are more than 9 entries. With exactly 9,
                        // the label and isEdit switch back, but the grid stays in TOUCH mode and a
                        // toast is shown.
                        if (adapter.getData().size() > 9) {
                            setMode(HandyGridView.MODE.NONE);
                        } else {
                            ToastUtil.shortShow("至少选择一个推荐频道");
                        }
                    }

                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Repeats the rl_back flow, but returns true for the back key even when the save is
        // refused, so the default handling never closes the page.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            List<CategorysBean> list = adapter.getData();
            if (MyUtils.sameCategories(list, channelBean.getmList())) {
                App.getInstance().finishCurrentActivity();
            } else {
                cateIdList.clear();
                for (int i = 9; i < list.size(); i++) {
                    cateIdList.add(list.get(i).getId());
                }
                if (cateIdList.size() == 0) {
                    ToastUtil.shortShow("至少选择一个推荐频道");
                } else {
                    Map<String, Object> map = new HashMap<>();
                    map.put("api_origin", "2");
                    map.put("token", SPUtils.getInstance().getString("TOKEN"));
                    map.put("cateid", cateIdList);
                    Api.getApiService().editChannel(map).enqueue(new RequestCallBack(true, this) {
                        @Override
                        public void onResponse() {
                            Intent intent = new Intent();
                            intent.putExtra("POSITION", proPosition);
                            ChannelBean paramsBean = new ChannelBean();
                            paramsBean.setmList(list);
                            intent.putExtra("CHANNELS", paramsBean);
                            setResult(RESULT_OK, intent);
                            App.getInstance().finishCurrentActivity();
                        }
                    });
                }
            }
            return true;
        }
        // Keys other than back get the default handling.
        return super.onKeyDown(keyCode, event);
    }


}
