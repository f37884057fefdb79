/*
 * Shows one topic's details, read from a TopicDetailBean passed in the launching intent under the
 * key TOPICDETAIL. initData fills the bound text views and loads the media image with Glide.
 * tpClick handles the two views registered through @OnClick: one finishes the screen, and the
 * other opens HomePageAvtivity for the topic's media id. The bean that initData stores in a field
 * is the same one the ll_sponsor click reads.
 */
package com.mirario.news.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mirario.mylibary.router.Router;
import com.mirario.news.R;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.entity.TopicDetailBean;

import de.hdodenhof.circleimageview.CircleImageView;

public class TopicDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_topic_title)
    public TextView tvTopicTitle;
    @BindView(R.id.tv_category)
    public TextView tvCategory;
    @BindView(R.id.tv_description)
    public TextView tvDescription;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.circle_topic_head)
    public CircleImageView circleTopicHead;
    @BindView(R.id.tv_topic_name)
    public TextView tvTopicName;
    @BindView(R.id.tv_gender)
    public TextView tvGender;
    @BindView(R.id.tv_jianjie)
    public TextView tvJianjie;
    /**
     * Null until initData runs, and it stays null when the intent carried no TOPICDETAIL extra.
     */
    private TopicDetailBean topicDetailBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        // Layout resource reported to BaseActivity through this override. The @BindView ids above
        // must exist in it.
        return R.layout.activity_topic_detail;
    }

    @Override
    public void initData() {
        // Set before the null check, so the title shows even when no bean arrived.
        tvTitle.setText("话题详情");
        topicDetailBean = (TopicDetailBean) getIntent().getSerializableExtra("TOPICDETAIL");
        if (topicDetailBean != null) {
            tvCategory.setText(topicDetailBean.getParent_name());
            tvContent.setText(topicDetailBean.getContent());
            tvDescription.setText(topicDetailBean.getDescription());
            tvTopicTitle.setText(topicDetailBean.getTitle());
            tvTopicName.setText(topicDetailBean.getMedia_name());
            tvJianjie.setText(topicDetailBean.getMedia_details());
            // For example, a media level of 3 is shown as LV.3.
            tvGender.setText("LV." + topicDetailBean.getMedia_level());
            Glide.with(this).load(topicDetailBean.getMedia_img()).into(circleTopicHead);
        }
    }

    @OnClick({R.id.rl_back, R.id.ll_sponsor})
    public void tpClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                // Back goes through App's finishCurrentActivity instead of calling finish on this
                // activity directly.
                App.getInstance().finishCurrentActivity();
                break;
            case R.id.ll_sponsor:
                // The intent may come without topic details
                if (topicDetailBean != null) {
                    Router.newIntent(this).putString("MEDIAID", topicDetailBean.getMedia_id()).to(HomePageAvtivity.class).launch();
                }
                break;
        }
    }
}
