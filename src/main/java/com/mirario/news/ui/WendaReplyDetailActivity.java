/*
 * Shows one answer to a question in read-only form. initData reads the ids, sets up the two web
 * views and the reply list, wires the clicks, then starts two independent requests. getDetail
 * fills the question, the answer HTML and the answerer's card, stores mediaId and the follow
 * state, and calls showFollow. getReplyList refills comList, the list the adapter was built on.
 * focus sends a follow request, flips isFollow once the server answers, and redraws both follow
 * buttons through showFollow.
 */
package com.mirario.news.ui;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.mirario.mylibary.router.Router;
import com.mirario.news.R;
import com.mirario.news.adapter.CommentAdapter;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.entity.CommentBean;
import com.mirario.news.entity.DataDetailBean;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.util.MyUtils;
import com.mirario.news.util.SPUtils;
import com.mirario.news.util.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One answer to a question, read-only: the question and the answer HTML, the answerer's card with
 * a follow button, and the replies. A reduced AskDetailActivity with the same extras WENDAID
 * (question) and REPLYID (answer).
 */
public class WendaReplyDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_text)
    public TextView tvText;
    @BindView(R.id.webview_question)
    public WebView webviewQuestion;
    @BindView(R.id.tv_reply_num)
    public TextView tvReplyNum;
    @BindView(R.id.circle_head)
    public CircleImageView circleHead;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.tv_follow)
    public TextView tvFollow;
    @BindView(R.id.webview_ask)
    public WebView webviewAsk;
    @BindView(R.id.iv_head)
    public CircleImageView ivHead;
    @BindView(R.id.tv_custom)
    public TextView tvCustom;
    @BindView(R.id.tv_fans)
    public TextView tvFans;
    @BindView(R.id.tv_zan)
    public TextView tvZan;
    @BindView(R.id.tv_guanzhu)
    public TextView tvGuanzhu;
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.scroll_view)
    public NestedScrollView scrollView;

    /**
     * mediaId stays null until getDetail returns an answerer, so earlier avatar taps pass a null
     * MEDIAID.
     */
    private String wendaId, replyId, mediaId;
    /**
     * Nothing here changes page, so both requests always ask for page 1.
     */
    private int page = 1;
    /**
     * 0 means not followed and any other value means followed, as showFollow reads it.
     */
    private int isFollow;
    /**
     * The adapter holds this same list instance, so it must be changed in place rather than
     * replaced.
     */
    private List<CommentBean> comList = new ArrayList<>();
    private CommentAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wenda_reply_detail;
    }

    @Override
    public void initData() {
        wendaId = getIntent().getStringExtra("WENDAID");
        replyId = getIntent().getStringExtra("REPLYID");
        String title = getIntent().getStringExtra("TITLE");
        // The passed title shows at once and is overwritten by the server title when getDetail
        // succeeds.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        MyUtils.setWebView(webviewAsk);
        MyUtils.setWebView(webviewQuestion);
        DividerItemDecoration divider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider));
        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.addItemDecoration(divider);
        // Lets the list scroll as part of the outer NestedScrollView instead of scrolling on its
        // own.
        recycler.setNestedScrollingEnabled(false);
        // Built with comList itself, so getReplyList's clear and addAll followed by
        // notifyDataSetChanged is enough to refresh it.
        adapter = new CommentAdapter(WendaReplyDetailActivity.this, comList, wendaId, "3", "0");
        recycler.setAdapter(adapter);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                App.getInstance().finishCurrentActivity();
            }
        });
        tvReplyNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reply-count label opens QADetailActivity for the whole question, passing
                // wendaId under the key QAID.
                Router.newIntent(WendaReplyDetailActivity.this).putString("QAID", wendaId).to(QADetailActivity.class).launch();
            }
        });
        // Both follow buttons share one listener, so either one toggles the same isFollow state.
        View.OnClickListener followListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                focus();
            }
        };
        tvFollow.setOnClickListener(followListener);
        tvGuanzhu.setOnClickListener(followListener);
        // Both avatars open HomePageAvtivity for the answerer, with FORMTYPE "4".
        View.OnClickListener mediaListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.newIntent(WendaReplyDetailActivity.this).putString("MEDIAID", mediaId).putString("FORMTYPE", "4").to(HomePageAvtivity.class).launch();
            }
        };
        circleHead.setOnClickListener(mediaListener);
        ivHead.setOnClickListener(mediaListener);

        // Both requests run at the same time and can finish in either order, because each fills
        // separate views.
        getDetail();
        getReplyList();
    }

    private void getDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("wenda_id", wendaId);
        map.put("reply_id", replyId);
        map.put("page", page + "");
        Api.getApiService().replyDetail(map).enqueue(new RequestCallBack<DataDetailBean>(true, this, "ask") {
            @Override
            public void onResponse() {
                // A null body leaves the views as initData set them.
                if (data != null) {
                    tvTitle.setText(data.getDetails().getTitle());
                    // tvText also gets the title, not the question body, which goes into
                    // webviewQuestion instead.
                    tvText.setText(data.getDetails().getTitle());
                    // Each HTML fragment is wrapped in a minimal page whose viewport meta fits it
                    // to the device width and turns off user zoom.
                    String head = "<html><header><meta name=\"viewport\" content=\"width=device-width, " +
                            "initial-scale=1.0, maximum-scale=1.0, user-scalable=no\"" +
                            "><style type=\"text/css\"> " +
                            "</style></header><body>";
                    // The base URL is null, so any relative links in the fragment do not resolve
                    // against a site.
                    webviewQuestion.loadDataWithBaseURL(null, head + data.getDetails().getDetails() + "</body></html>", "text/html", "utf-8", null);
                    webviewAsk.loadDataWithBaseURL(null, head + data.getReplydetails().getDetails() + "</body></html>", "text/html", "utf-8", null);
                    // The label is the server's post count with "回答>" appended, so 12 shows as
                    // "12回答>".
                    tvReplyNum.setText(data.getDetails().getCount_posts() + "回答>");
                    // Without an answerer the card, mediaId and follow state keep their defaults,
                    // and the buttons show "关注" from the layout or an earlier call.
                    if (data.getUsermedia() != null) {
                        mediaId = data.getUsermedia().getId();
                        Glide.with(WendaReplyDetailActivity.this).asBitmap().placeholder(R.mipmap.head).load(data.getUsermedia().getMedia_img()).into(circleHead);
                        Glide.with(WendaReplyDetailActivity.this).asBitmap().placeholder(R.mipmap.head).load(data.getUsermedia().getMedia_img()).into(ivHead);
                        tvName.setText(data.getUsermedia().getMedia_name());
                        tvCustom.setText(data.getUsermedia().getMedia_name());
                        tvFans.setText(data.getUsermedia().getCount_follow() + "粉丝");
                        tvZan.setText(data.getUsermedia().getPraise_count() + "赞");
                        // Seeds the local follow state from the server; after this, focus only
                        // flips it locally.
                        isFollow = data.getUsermedia().getIs_user_media_follow();
                        showFollow();
                    }
                }
            }
        });
    }

    /**
     * 回复列表
     */
    private void getReplyList() {
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("id", wendaId);
        map.put("page", page + "");
        map.put("reply_id", replyId);
        // Sends reply_id and type "2" together with the question id.
        map.put("type", "2");
        Api.getApiService().forumReplyList(map).enqueue(new RequestCallBack<List<CommentBean>>(false, this) {
            @Override
            public void onResponse() {
                if (data != null) {
                    // A successful response replaces the whole list, while a null body keeps the
                    // old rows.
                    comList.clear();
                    comList.addAll(data);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 关注
     */
    private void focus() {
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("mediaid", mediaId);
        Api.getApiService().follow(map).enqueue(new RequestCallBack(true, this) {
            @Override
            public void onResponse() {
                ToastUtil.shortShow(result.msg);
                // Flips the state without reading it back from the server: 0 becomes 1, and any
                // nonzero value becomes 0.
                isFollow = isFollow == 0 ? 1 : 0;
                showFollow();
            }
        });
    }

    /**
     * Keeps the two follow buttons, on the top bar and on the card, showing the same label and
     * background.
     */
    private void showFollow() {
        if (isFollow == 0) {
            tvFollow.setText("关注");
            tvFollow.setBackgroundResource(R.drawable.login_shape);
            tvGuanzhu.setText("关注");
            tvGuanzhu.setBackgroundResource(R.drawable.login_shape);
        } else {
            tvFollow.setText("已关注");
            tvFollow.setBackgroundResource(R.drawable.follow_bc);
            tvGuanzhu.setText("已关注");
            tvGuanzhu.setBackgroundResource(R.drawable.follow_bc);
        }
    }
}
