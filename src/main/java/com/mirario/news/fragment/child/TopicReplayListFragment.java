/*
 * Lists the replies to one topic page by page and lets the user post a reply to a row, either
 * through a bottom popup input or through a CustomDialogFragment. The first page loads when the
 * fragment first becomes visible and further pages come through the layout's load-more; page is
 * lowered again when a request fails. Each response appends to mList, which the adapter draws.
 * When the popup is dismissed it keeps unsent text in ReplayCache under the reply id and restores
 * that text the next time it opens for the same id. A successful post removes the entry and sets
 * isReplay, so the closing popup does not store the text again.
 */
package com.mirario.news.fragment.child;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.mirario.news.R;
import com.mirario.news.adapter.TopicReplayAdapter;
import com.mirario.news.api.Api;
import com.mirario.news.app.BaseFragment;
import com.mirario.news.entity.ReplayCache;
import com.mirario.news.entity.TopicBean;
import com.mirario.news.event.ReplayListener;
import com.mirario.news.event.TopicReplayListener;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.util.SPUtils;
import com.mirario.news.util.ToastUtil;
import com.mirario.news.widget.CustomDialogFragment;
import com.mirario.news.widget.CustomPopWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * Lint flags the three-argument constructor because the system recreates fragments through the
 * no-argument one. That constructor also puts type and topicId in the arguments, and
 * handleArguments reads them back.
 */
@SuppressLint("ValidFragment")
public class TopicReplayListFragment extends BaseFragment {
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.rl_root)
    public RelativeLayout rlRoot;
    @BindView(R.id.rl_blank)
    public RelativeLayout rlBlank;
    /**
     * Page sent to the server: onLoadmore raises it before fetching, onRefresh resets it to 1, and
     * a failed request lowers it again.
     */
    private int page = 1;
    private TopicReplayAdapter adapter;
    private List<TopicBean> mList = new ArrayList<>();
    private String topicId;
    /**
     * Sent unchanged as the islast parameter.
     */
    private String type;
    public Unbinder unbinder;
    private boolean isReplay = false; //评论已提交后不再缓存输入内容
    /**
     * Held so that the success callback in showDialogFragment can dismiss the dialog it created.
     */
    public CustomDialogFragment dialogFragment;
    private boolean isEnlarge = false; //是否放大输入框
    private View rootView;
    private AliyunVodPlayerView aliyunVodPlayerView;
    /**
     * The popup most recently opened by showInputDialog; the release callback dismisses it through
     * this field, so opening a newer popup replaces the reference.
     */
    private CustomPopWindow mypop;
    private int edtInputHeight;

    public TopicReplayListFragment() {
    }

    @Override
    public void initView(final View view, Bundle savedInstanceState) {
        // A single shared player instance, obtained with the application context and handed to the
        // adapter.
        aliyunVodPlayerView = AliyunVodPlayerView.getInstance(getContext().getApplicationContext());
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // Only load-more is enabled; onRefresh is still wired up, but pulling down will not
        // trigger it.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.setItemAnimator(new DefaultItemAnimator());
        // topicId is read here; the constructor or handleArguments has set it before the view is
        // created.
        adapter = new TopicReplayAdapter(getActivity(), mList, rlRoot, aliyunVodPlayerView, topicId, new TopicReplayListener() {
            @Override
            public void clickReplay(String ryid, String rid) {
                // Tapping reply in a row opens the popup input, not the DialogFragment variant.
                showInputDialog(ryid, rid);
            }
        });
        recycler.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is raised first so that getTopicList sends the next page number.
                page++;
                getTopicList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getTopicList();
            }
        });
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<TopicBean> getAllData() {
        return mList;
    }

    public RecyclerView getPlayRecycler(){
        return recycler;
    }

    /**
     * Returns 0 until initView has created the adapter.
     */
    public int getViewTag(){
        if (adapter!=null){
            return adapter.getTag();
        }else {
            return 0;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_topic_replay_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The first page loads once, on first visibility.
        getTopicList();
    }


    @SuppressLint("ValidFragment")
    public TopicReplayListFragment(String type, String topicId, View rootView) {
        // rootView is kept only in the field; unlike type and topicId it is not put in the
        // arguments, so handleArguments cannot restore it.
        this.type = type;
        this.topicId = topicId;
        this.rootView = rootView;
        Bundle arguments = new Bundle();
        arguments.putString("TYPE", type);
        arguments.putString("TOPICID", topicId);
        setArguments(arguments);
    }

    @Override
    public void handleArguments(Bundle arguments) {
        type = arguments.getString("TYPE");
        topicId = arguments.getString("TOPICID");
    }

    //data
    private void getTopicList() {
        // api_origin is fixed at 2, token and version come from SPUtils, page goes out as decimal
        // text and type is sent as islast.
        Map<String, String> map = new HashMap<>();
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("api_origin", "2");
        map.put("topic_id", topicId);
        map.put("page", page + "");
        map.put("islast", type);
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        // refreshLayout lets RequestCallBack end the load-more animation; data is set before
        // onResponse runs.
        Api.getApiService().getTopicList(map).enqueue(new RequestCallBack<List<TopicBean>>(refreshLayout) {
            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);
                // Undoes the increment made by onLoadmore, so the next load-more asks for the same
                // page again; e.g. a failed page 3 leaves page at 2.
                page--;
            }

            @Override
            public void onResponse() {
                // Drops the reply when the view is gone, since the bound views would already be
                // unbound, or when there is no body.
                if (getView() == null || data == null) {
                    return;
                }
                // On page 1 the blank placeholder shows only if nothing came back; on a later page
                // an empty result marks the layout as having no more data, which stops further
                // load-more.
                if (page == 1) {
                    if (data.size() == 0) {
                        rlBlank.setVisibility(View.VISIBLE);
                    } else {
                        rlBlank.setVisibility(View.GONE);
                    }
                } else {
                    if (data.size() == 0) {
                        refreshLayout.finishLoadmoreWithNoMoreData();
                    }
                }
                // Rows are always appended after the existing ones, and the whole adapter is told
                // to redraw.
                mList.addAll(data);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 主题-评论弹窗-PopupWindow
     */
    private void showInputDialog(final String ryId, final String replyId) {
        // Built afresh on each call; the views are looked up in the inflated layout rather than
        // bound.
        View inputView = LayoutInflater.from(activity).inflate(R.layout.layout_input_item, null);
        final EditText edtInput = inputView.findViewById(R.id.edt_input);
        final ImageView ivEnlarge = inputView.findViewById(R.id.iv_enlarge);
        TextView tvRelease = inputView.findViewById(R.id.tv_release);
        ImageView ivPhoto = inputView.findViewById(R.id.iv_photo);
        // Full width and content height, shown at the bottom of rlRoot; touching outside dismisses
        // it, which runs the listener that saves the draft.
        mypop = new CustomPopWindow.PopupWindowBuilder(activity)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.FromBottomToTop)
                .setView(inputView)
                .enableOutsideTouchableDissmiss(true)
                .enableBackgroundDark(false)       //弹出popWindow时，背景是否变暗
                .setFocusable(true)
                .setBgDarkAlpha(0.5f)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // 缓存评论，输入框不为空，且还未发布
                        if (!TextUtils.isEmpty(edtInput.getText().toString())) {
                            if (!isReplay) {
                                ReplayCache.getInstance().addCacheMap(replyId, edtInput.getText().toString());
                            }
                        }
                    }
                })
                .create().showAtLocation(rlRoot, Gravity.BOTTOM, 0, 0);
        // 获取缓存的评论
        String replayContent = ReplayCache.getInstance().getReplayContet(replyId);
        // A draft cached for this replyId by an earlier dismissal is put back into the input.
        if (!TextUtils.isEmpty(replayContent)) {
            edtInput.setText(replayContent);
        }
        edtInput.setFocusable(true);
        edtInput.requestFocus();
        // The keyboard is requested after focus, through the delayed call in showSoft.
        showSoft(edtInput);
        ivEnlarge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the input between 800 and 160 pixels high; isEnlarge is a field, so the
                // toggle state carries over to the next popup.
                RelativeLayout.LayoutParams laouParms = (RelativeLayout.LayoutParams) edtInput.getLayoutParams();
                if (!isEnlarge) {
                    isEnlarge = true;
                    laouParms.height = 800;
                } else {
                    isEnlarge = false;
                    laouParms.height = 160;
                }
                edtInput.setLayoutParams(laouParms);
            }
        });
        tvRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only non-empty text is sent; otherwise a toast asks for content and the popup
                // stays open.
                if (TextUtils.isEmpty(edtInput.getText().toString())) {
                    ToastUtil.shortShow("请输入评论内容");
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("api_origin", "2");
                    map.put("token", SPUtils.getInstance().getString("TOKEN"));
                    map.put("rtype", "2");
                    map.put("ryid", ryId);
                    map.put("details", edtInput.getText().toString());
                    // rtype 2 and an empty top_reply_id are fixed; ryid and reply_id come from the
                    // tapped row.
                    map.put("top_reply_id", "");
                    map.put("reply_id", replyId);
                    Api.getApiService().reply(map).enqueue(new RequestCallBack(true, activity) {
                        @Override
                        public void onResponse() {
                            // isReplay is set before dismiss so that the dismiss listener does not
                            // cache the sent text again, and the stored draft for this replyId is
                            // removed.
                            isReplay = true;
                            ReplayCache.getInstance().removeCacheMap(replyId);
                            ToastUtil.shortShow("评论已提交，正在审核中！");
                            mypop.dissmiss();
                        }
                    });
                }
            }
        });
    }

    private void showSoft(final EditText edtInput) {
        // new Handler() uses the calling thread's looper, and the keyboard request runs 50 ms
        // later rather than at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) edtInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(edtInput, 0);
            }
        }, 50);
    }

    public void setformHor(int pos) {
        // Forwards to the adapter, so it works only after initView has created it.
        adapter.setToHor(pos);
    }

    /**
     * 主题-评论弹窗-DialogFragment
     */
    public void showDialogFragment(final String ryId, final String replyId) {
        // Sends the same request as the popup's release button, but the text arrives from
        // CustomDialogFragment through ReplayListener; replyId is also given to the dialog.
        dialogFragment = new CustomDialogFragment(replyId, new ReplayListener() {
            @Override
            public void replay(String content) {
                Map<String, String> map = new HashMap<>();
                map.put("api_origin", "2");
                map.put("token", SPUtils.getInstance().getString("TOKEN"));
                map.put("rtype", "2");
                map.put("ryid", ryId);
                map.put("details", content);
                map.put("top_reply_id", "");
                map.put("reply_id", replyId);
                Api.getApiService().reply(map).enqueue(new RequestCallBack(true, activity) {
                    @Override
                    public void onResponse() {
                        // On success the cached draft for this replyId is dropped and the dialog
                        // stored in dialogFragment is dismissed.
                        isReplay = true;
                        ReplayCache.getInstance().removeCacheMap(replyId);
                        ToastUtil.shortShow("评论已提交，正在审核中！");
                        dialogFragment.dismiss();
                    }
                });
            }
        });
        // Shown through the activity's support fragment manager with an empty tag.
        dialogFragment.show(getActivity().getSupportFragmentManager(), "");
    }
}
