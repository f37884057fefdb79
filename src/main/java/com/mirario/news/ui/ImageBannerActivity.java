/*
 * Full-screen image gallery. initData reads a start index and a serialized RecommendListBean from
 * the launching intent, hands its ttimages list to a PhotoAdapter on the ViewPager, jumps to the
 * start page and keeps a "current/total" text indicator in step with page changes. The view fields
 * are filled by the generated binding before initData runs.
 */
package com.mirario.news.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mirario.news.R;
import com.mirario.news.adapter.PhotoAdapter;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.entity.RecommendListBean;

public class ImageBannerActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    public ViewPager viewpager;
    @BindView(R.id.tv_indicator)
    public TextView tvIndicator;
    private RecommendListBean recommendListBean;
    private String type;
    private String form;
    private int page = 1;
    private int index;

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_banner;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置全屏
        fullScreen(this,true);
    }

    @Override
    public void initData() {
        // INDEX is zero-based while the indicator is one-based: INDEX 2 with 5 images shows "3/5".
        index = getIntent().getIntExtra("INDEX",0);
        type = getIntent().getStringExtra("TYPE");
        form = getIntent().getStringExtra("FORM");

        // Any non-empty TYPE extra makes the pager fill its RelativeLayout parent in both
        // directions, replacing the layout params from the XML.
        if (!TextUtils.isEmpty(type)){
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            viewpager.setLayoutParams(layoutParams);
        }

        recommendListBean = (RecommendListBean) getIntent().getSerializableExtra("RECOMMEND");

        if (recommendListBean!=null&&recommendListBean.getTtimages()!=null){
            //画廊显示指示器
            tvIndicator.setText( (index+1)+"/" + recommendListBean.getTtimages().size());
        }

        // The adapter is set only when there is at least one image, so a null bean or an empty
        // list leaves the pager with no adapter.
        if (recommendListBean != null && recommendListBean.getTtimages() != null && recommendListBean.getTtimages().size() > 0) {
            //适配器 把每个图片设置给适配器
            PhotoAdapter photoAdapter = new PhotoAdapter(this,  recommendListBean.getTtimages());
            viewpager.setAdapter(photoAdapter);
        }

        //跳转到点击处的图片
        viewpager.setCurrentItem(index);

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Converts the zero-based position to the one-based number shown: position 0 of 4
                // images gives "1/4".
                page = position + 1;
                tvIndicator.setText( page + "/" + recommendListBean.getTtimages().size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
