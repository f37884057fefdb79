/*
 * Shows one private-letter conversation and lets the user send new letters into it. initView reads
 * the title, the other user's uid and the talk id from the launching intent, loads the current
 * user from SPUtils, then sets up the list and fetches the first page through getTalkList. Each
 * pull-down fetches the next older page and puts it in front of mList. sendMessage appends the
 * sent text locally once the server accepts it. mList is shared by both paths and by the adapter,
 * and every change to it is followed by mAdpater.refresh.
 */
package com.mirario.news.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.mirario.mylibary.router.Router;
import com.mirario.news.R;
import com.mirario.news.adapter.BaseRecyclerAdapter;
import com.mirario.news.adapter.SmartViewHolder;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.entity.LetterBean;
import com.mirario.news.entity.UserBean;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.util.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class LetterWindowActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    public RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    public TextView       tvTitle;
    @BindView(R.id.recycler)
    public RecyclerView   recycler;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.edt_input)
    public EditText       edtInput;
    @BindView(R.id.tv_right)
    public TextView       tvRight;

    private String         title;
    private String         otherUid;
    private String         talkid;
    /**
     * Loaded from SPUtils in initView before any request or binding happens; sendMessage and
     * bindItem both read its id, so it must be set before either runs.
     */
    private UserBean       userBean;
    /**
     * Starts at 1. Every pull-down increments it before fetching, a failed fetch steps it back, and
     * each fetched (older) page goes in front of mList.
     */
    private int            page   = 1;
    private List<LetterBean> mList = new ArrayList<>();
    private BaseRecyclerAdapter<LetterBean> mAdpater;

    /**
     * Requests page `page` of conversation talkid with the stored token. Trace: the first call
     * uses page 1; a pull-down raises it to 2 before calling; if that call fails, onFailure steps
     * it back to 1, so the next pull-down asks for page 2 again.
     */
    private void getTalkList(){
        Map<String, String> map = new HashMap<>();
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("api_origin", "2");
        map.put("talk_id",""+talkid);
        map.put("page", ""+page);
        Api.getApiService().getPrivateLetterDetail(map).enqueue(new RequestCallBack<List<LetterBean>>(true,this,refreshLayout) {
            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);
                page--;
            }

            @Override
            public void onResponse() {
                // An empty first page means the conversation has nothing to load, so pull-down is
                // turned off; an empty later page leaves it on.
                if(page == 1 && data.size() == 0){
                    refreshLayout.setEnableRefresh(false);
                }
                // Inserting at index 0 keeps older pages above the letters already shown,
                // including any sent in this session.
                mList.addAll(0, data);
                mAdpater.refresh(mList);
            }
        });
    }

    /**
     * Posts content from the current user to otherUid within talkid; nothing is added to the list
     * unless the request reaches onResponse.
     */
    private void sendMessage(String content){
        Map<String, String> map = new HashMap<>();
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("api_origin", "2");
        map.put("talk_id",""+talkid);
        map.put("pos_uid", userBean.getId());
        map.put("rec_uid", otherUid);
        map.put("content", content);
        Api.getApiService().sendPrivateLetter(map).enqueue(new RequestCallBack(true,
                this) {
            @Override
            public void onResponse() {
                edtInput.setText("");
                // Builds a local entry instead of reloading; its poster uid equals the current
                // user's id, so bindItem puts it on the "mine" side with the user's own avatar.
                LetterBean letterBean = new LetterBean();
                letterBean.setMessage_content(content);
                letterBean.setPoster_useravatar(userBean.getAvatar());
                letterBean.setPoster_uid(userBean.getId());
                // Appended at the end because a sent letter is the newest, the opposite end from
                // where fetched pages go.
                mList.add(letterBean);
                mAdpater.refresh(mList);
            }
        });
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_letter_window;
    }

    @Override
    public void initView() {
        title = getIntent().getStringExtra("TITLE");
        otherUid = getIntent().getStringExtra("USERUID");
        talkid = getIntent().getStringExtra("TALKID");
        tvTitle.setText(title);
        // Must run before the adapter is created and before getTalkList is called, since both read
        // userBean.
        userBean = SPUtils.getInstance().getObject("USERINFO", UserBean.class);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("举报");

        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setEnableRefresh(true);
        // Only pull-down paging is used because history loads upward, so load-more at the bottom
        // is turned off.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page++;
                getTalkList();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {

            }
        });

        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        recycler.setItemAnimator(new DefaultItemAnimator());
        // mAdpater is assigned inside this call so it exists before getTalkList below, whose
        // onResponse calls mAdpater.refresh.
        recycler.setAdapter(mAdpater = new BaseRecyclerAdapter<LetterBean>(mList, R.layout.layout_message_item) {
            @Override public void bindItem(SmartViewHolder holder, LetterBean letterBean, int position) {
                // Recycled holders may have had either side hidden, so both sides are set every time
                if(userBean.getId().equals(letterBean.getPoster_uid())){
                    holder.setVisible(R.id.circle_mine,true);
                    holder.setVisible(R.id.tv_mine,true);
                    holder.setVisible(R.id.circle_other,false);
                    holder.setVisible(R.id.tv_other,false);
                }else{
                    holder.setVisible(R.id.circle_other,true);
                    holder.setVisible(R.id.tv_other,true);
                    holder.setVisible(R.id.circle_mine,false);
                    holder.setVisible(R.id.tv_mine,false);
                }

                // Both avatars and both text views get the same values; only the visibility set
                // above decides which side the reader sees.
                holder.setImageUrl(R.id.circle_mine, LetterWindowActivity.this,letterBean.getPoster_useravatar());
                holder.setImageUrl(R.id.circle_other, LetterWindowActivity.this,letterBean.getPoster_useravatar());

                holder.text(R.id.tv_mine,letterBean.getMessage_content());
                holder.text(R.id.tv_other,letterBean.getMessage_content());

            }
        });
        getTalkList();

        edtInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's send action is handled, and it returns true even when the
                // text is empty, so the action is consumed without sending anything.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if(!TextUtils.isEmpty(edtInput.getText().toString())){
                        InputMethodManager imm = (InputMethodManager)getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                        // The keyboard is toggled away before the request; the text stays in the
                        // box until sendMessage's onResponse clears it.
                        imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
                        sendMessage(edtInput.getText().toString());
                    }
                    handled = true;
                }
                return handled;
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({ R.id.rl_back,R.id.tv_right})
    public void letterClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                App.getInstance().finishCurrentActivity();
                break;
            case R.id.tv_right:
                // The report screen gets the talk id as CLASSID together with a fixed TYPE value.
                Router.newIntent(this).putString("TYPE", "21").putString("CLASSID",talkid).to(ReportActivity.class).launch();
                break;
        }
    }
}
