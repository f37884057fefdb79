/*
 * Lets the user pick interest channels from a grid and submits the choice. initView builds the
 * adapter over lists and loads the options, and each InterestEvent received on the main thread
 * re-checks the selection to relabel the next button. Pressing next splits the selected items into
 * commitList, which is sent to the server, and interList, which is kept locally. On a non-null
 * response, interList is saved, carBean is appended if its id is absent, the list goes to
 * IndicatorCache, and the stored ISPERFECT flag picks the next screen. EventBus registration spans
 * onCreate to onDestroy.
 */
package com.mirario.news.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirario.mylibary.router.Router;
import com.mirario.news.R;
import com.mirario.news.adapter.IntesterAdapter;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.entity.CategorysBean;
import com.mirario.news.entity.IndicatorCache;
import com.mirario.news.entity.InterestBean;
import com.mirario.news.event.InterestEvent;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.util.SPUtils;
import com.mirario.news.util.ToastUtil;
import com.mirario.news.widget.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 感兴趣的频道
 */
public class InterestedActivity extends BaseActivity{
    @BindView(R.id.rl_back)
    public RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.flow)
    public FlowLayout flow;
    @BindView(R.id.rl_root)
    public RelativeLayout rlRoot;
    @BindView(R.id.gridview)
    public GridView gridview;
    @BindView(R.id.btn_next)
    public Button btnNext;
    /**
     * 构造外面的汽车
     */
    private CategorysBean carBean;

    /**
     * 感兴趣的频道列表
     */
    private List<CategorysBean> interList = new ArrayList<>();
    /**
     * 数据列表
     */
    private List<InterestBean> lists = new ArrayList<>();
    /**
     * 适配器
     */
    private IntesterAdapter adapter;
    /**
     * 提交列表
     */
    private List<Map<String, String>> commitList = new ArrayList<>();


    /**
     * Clicks on both rl_back and btn_next arrive here through the binding class.
     */
    @OnClick({R.id.rl_back,R.id.btn_next})
    public void interClick(View view){
        switch (view.getId()){
            case R.id.rl_back:
                App.getInstance().finishCurrentActivity();
                break;
            case R.id.btn_next:
                // Both lists are rebuilt from scratch on every press, so entries from an earlier
                // press do not carry over.
                commitList.clear();
                interList.clear();
                for (InterestBean bean : adapter.getAdapterList()) {
                    if (bean.isBoxselected()){
                        Map<String,String> map = new HashMap<>();
                        // Each selected item becomes its own single-entry map from its id to "0";
                        // selecting items with ids "5" and "9" gives [{5=0}, {9=0}], which is sent
                        // as specialid.
                        map.put(bean.getId(),"0");
                        Log.i("NEWSAPPLOG",bean.getTitle());
                        commitList.add(map);
                        CategorysBean cl = new CategorysBean();
                        cl.setId(bean.getId());
                        cl.setTitle(bean.getTitle());
                        interList.add(cl);
                    }
                }
                // If nothing is selected, no request is made and a toast asks for at least one
                // choice.
                if (commitList.size()!=0){
                    Map<String,Object> map = new HashMap<>();
                    map.put("api_origin","2");
                    map.put("token", SPUtils.getInstance().getString("TOKEN"));
                    map.put("specialid",commitList);
                    Api.getApiService().commitInterest(map).enqueue(new RequestCallBack(true,this) {
                        @Override
                        public void onResponse() {
                            if (data!= null){
                                boolean hasAuto = false;//默认没有汽车频道
                                //判断列表中是否已经有汽车频道了，如果有则不再添加，如果没有，则添加
                                for (CategorysBean channelItem : interList) {
                                    // The check looks for "73" in the user's own picks, the id
                                    // given to carBean in initView, so that channel is not
                                    // appended a second time.
                                    if("73".equals(channelItem.getId())){
                                        hasAuto = true;//包含了汽车
                                        break;
                                    }
                                }
                                //存本地
                                SPUtils.getInstance().putDataList("HOMEPAGETITLE",interList);
                                // HOMEPAGETITLE was written just above, before this append, so the
                                // saved list holds only the user's picks, while the list passed to
                                // IndicatorCache may also end with carBean.
                                if (!hasAuto){
                                    interList.add(carBean);
                                }
                                IndicatorCache.getInstance().setChannelList(interList);
                                // ISPERFECT reads as 0 when it was never stored, so such a user
                                // goes to PerfectInformationActivity, and any other value leads
                                // straight to MainActivity.
                                if (SPUtils.getInstance().getInt("ISPERFECT",0)==0){
                                    Router.newIntent(InterestedActivity.this)
                                            .to(PerfectInformationActivity.class)
                                            .launch();
                                }else{
                                    Router.newIntent(InterestedActivity.this)
                                            .to(MainActivity.class)
                                            .launch();
                                }
                            }
                        }
                    });
                }else{
                    ToastUtil.shortShow("最少选择一个兴趣领域");
                }
                break;
        }
    }
    /**
     *  得到数据列表
     */
    private void getInterestList(){
        Map<String, String> map = new HashMap<>();
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        // Unlike the commit request, this one sends the stored version string and no api_origin.
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        Api.getApiService().getInterestList(map).enqueue(new RequestCallBack<List<InterestBean>>(true,this) {
            @Override
            public void onResponse() {
                if (data!=null){
                    // The adapter was given this same list object in initView, so the list is
                    // refilled in place rather than replaced, and notifyDataSetChanged redraws the
                    // grid.
                    lists.clear();
                    lists.addAll(data);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
    /**
     * 兴趣选择变化时更新按钮文字
     * @param interestEvent 选择变化事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void interestActEvent(InterestEvent interestEvent){
        // Only the arrival of the event matters; nothing inside it is read.
        if (interestEvent!=null){
            if (getHasChecked()){
                btnNext.setText("确定");
            }else{
                btnNext.setText("至少选择一个兴趣领域");
            }
        }
    }
    /**
     * 是否有选中的频道
     * @return 有选中的频道时为true
     */
    private boolean getHasChecked(){
        // The loop returns true as soon as one item is selected, and stays false for an empty
        // adapter list; the else branch only sets false again before the first selected item,
        // which cannot change the result.
        boolean isChecked = false;
        for (InterestBean bean : adapter.getAdapterList()) {
            if (bean.isBoxselected()){
                isChecked = true;
                break;
            }else{
                isChecked = false;
            }
        }
        return isChecked;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here balances the registration in onCreate, so the destroyed activity gets
        // no more events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {
        tvTitle.setText("选择你感兴趣的领域");
        // carBean is built here so that it already exists when a commit response may append it.
        carBean = new CategorysBean("73","汽车");
        adapter = new IntesterAdapter(this,lists);
        gridview.setAdapter(adapter);
        getInterestList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_interested;
    }
}
