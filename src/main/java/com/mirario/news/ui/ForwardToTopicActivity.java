/*
 * Lets the user forward a piece of content to a topic with a title and an opinion, or edit such a
 * forward. initView reads the content id and type from the intent. A passed TopicBean prefills the
 * topic, texts and quoted preview; without one, getContent fetches the preview from the server.
 * Tapping the topic row opens a topic list whose result sets topicId. Release requires both a
 * topic and an opinion before forward posts the map. A bean with an id makes forward edit the
 * existing post; otherwise a new one is released.
 */
package com.mirario.news.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mirario.mylibary.router.Router;
import com.mirario.news.R;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.entity.ForwardTopicBean;
import com.mirario.news.entity.TopicBean;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.util.SPUtils;
import com.mirario.news.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class ForwardToTopicActivity extends BaseActivity {
    @BindView(R.id.edt_title)
    public EditText edtTitle;
    @BindView(R.id.edt_opinion)
    public EditText edtOpinion;
    @BindView(R.id.tv_topic_title)
    public TextView tvTopicTitle;
    @BindView(R.id.iv_head)
    public ImageView ivHead;
    @BindView(R.id.tv_ex_title)
    public TextView tvExTitle;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.tv_release)
    public TextView tvRelease;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    /**
     * Present only when the screen is opened with TOPICBEAN; its id decides between editing and
     * releasing.
     */
    private TopicBean topicBean;
    /**
     * Set from the bean or from the topic list result; release is refused while it is empty.
     */
    private String topicId;
    /**
     * Taken from the CLASSID and TYPE extras and sent as forward_id and forward_type, both in the
     * detail request and in the release.
     */
    private String contentId;
    private String forwardType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forward_to_topic;
    }

    /**
     * Cancel finishes, the topic row opens the topic list with request code 91, and release
     * validates then calls forward. The title field is not checked, so it may be sent empty.
     */
    @OnClick({R.id.tv_cancel, R.id.ll_topic, R.id.tv_release})
    public void forwardClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                App.getInstance().finishCurrentActivity();
                break;
            case R.id.ll_topic:
                Router.newIntent(this)
                        .to(SelecteTopicListActivity.class)
                        .requestCode(91)
                        .launch();
                break;
            case R.id.tv_release:
                // The topic is checked first, so when both are missing only the topic prompt
                // appears.
                if (TextUtils.isEmpty(topicId)) {
                    ToastUtil.shortShow("请选择一个话题");
                    return;
                }
                if(TextUtils.isEmpty(edtOpinion.getText().toString())){
                    ToastUtil.shortShow("请发表你的看法、经验");
                    return;
                }
                forward();
                break;
        }
    }

    @Override
    public void initView() {
        contentId = getIntent().getStringExtra("CLASSID");
        forwardType = getIntent().getStringExtra("TYPE");
        topicBean = (TopicBean) getIntent().getSerializableExtra("TOPICBEAN");
        // Prefill path: the bean supplies every shown field and topicId, and no detail request is
        // made.
        if (topicBean != null) {
            tvTopicTitle.setText(topicBean.getTopic_title());
            edtTitle.setText(topicBean.getTitle());
            edtOpinion.setText(topicBean.getDetails());
            topicId = topicBean.getTopic_id();
            Glide.with(this).load(topicBean.getRelate_imageurl()).into(ivHead);
            // Without a media name, the preview shows only the related title.
            if (TextUtils.isEmpty(topicBean.getRelate_media_name())) {
                tvExTitle.setText(topicBean.getRelate_title());
            } else {
                String name = "@" + topicBean.getRelate_media_name() +
                        topicBean.getRelate_title();
                SpannableStringBuilder hs = new SpannableStringBuilder(name);
                // The span covers the '@' plus the name. For name "abc" and title "T", the text
                // "@abcT" is colored from 0 to 4, that is "@abc".
                hs.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_color)),
                        0, topicBean.getRelate_media_name().length() + 1,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvExTitle.setText(hs);
            }
        } else {
            // Without a bean, only the preview is fetched and topic and texts start empty, so a
            // topic must be picked before release.
            getContent();
        }
        tvTitle.setText("转发到话题");
    }

    //内容转发至话题
    private void forward() {
        // Token and version come from SPUtils. The fields sent as empty strings are the same for
        // edits and new posts.
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        map.put("api_origin", "2");
        map.put("title", edtTitle.getText().toString());
        map.put("details", edtOpinion.getText().toString());
        map.put("uploadids", "");
        map.put("upload_id", "");
        map.put("topic_id", topicId);
        map.put("rlt_type", "");
        map.put("forward_type", forwardType);
        map.put("forward_id", contentId);
        // A forward opened from my discussions (TOPICBEAN) is edited in place, not posted again.
        boolean edit = topicBean != null && !TextUtils.isEmpty(topicBean.getId());
        // Only edits carry iid; a new post has no iid key at all.
        if (edit) map.put("iid", topicBean.getId());
        (edit ? Api.getApiService().editHeadLine(map) : Api.getApiService().releaseWeiTT(map)).enqueue(new RequestCallBack(true, this) {
            // On success it shows result.msg in a toast and closes the screen, for both edit and
            // release.
            @Override
            public void onResponse() {
                ToastUtil.shortShow(result.msg);
                App.getInstance().finishCurrentActivity();
            }
        });
    }

    /**
     * Handles only the topic list result (code 91) that has data. Its TOPICID and TOPICNAME
     * replace the current topic and label, which the release check then reads.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == 91) {
                topicId = data.getStringExtra("TOPICID");
                String topicName = data.getStringExtra("TOPICNAME");
                tvTopicTitle.setText(topicName);
            }
        }
    }

    private void getContent() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("api_origin", "2");
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        map.put("forward_id", contentId);
        map.put("forward_type", forwardType);
        Api.getApiService().getForwardDetail(map).enqueue(new RequestCallBack<ForwardTopicBean>() {
            @Override
            public void onResponse() {
                if (data != null) {
                    if (!TextUtils.isEmpty(data.getRelate_imageurl())) {
                        Glide.with(ForwardToTopicActivity.this).load(data.getRelate_imageurl()).into(ivHead);
                    }
                    if (TextUtils.isEmpty(data.getRelate_media_name())) {
                        tvExTitle.setText(data.getRelate_title());
                    } else {
                        String name = "@" + data.getRelate_media_name() +
                                data.getRelate_title();
                        SpannableStringBuilder hs = new SpannableStringBuilder(name);
                        hs.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_color)),
                                0, data.getRelate_media_name().length() + 1,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        tvExTitle.setText(hs);
                    }
                }

            }
        });
    }
}
