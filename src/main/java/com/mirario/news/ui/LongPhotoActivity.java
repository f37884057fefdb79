/*
 * Shows a list of images in a swipeable ViewPager, starting at a given position, with a
 * "current/total" text indicator. initData reads the position, an optional type flag and a
 * serialized RecommendListBean from the launching Intent. It then attaches a LongPhotoAdapter over
 * the bean's image list and keeps the indicator in step as pages change. Nothing is shown when no
 * bean was passed.
 */
package com.mirario.news.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mirario.news.R;
import com.mirario.news.adapter.LongPhotoAdapter;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.entity.RecommendListBean;

/**
 * 长图页面
 */

public class LongPhotoActivity extends BaseActivity {
    @BindView(R.id.viewpager)
    public ViewPager viewpager;
    @BindView(R.id.tv_indicator)
    public TextView tvIndicator;
    /**
     * page holds the 1-based number of the selected image and is updated only in onPageSelected.
     */
    private String type;
    private int index;
    private int page = 1;
    private RecommendListBean recommendListBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_long_photo;
    }

    @Override
    public void initData() {
        // INDEX is the zero-based starting page; it falls back to 0 when the extra is missing.
        index = getIntent().getIntExtra("INDEX", 0);
        type = getIntent().getStringExtra("TYPE");
        // A non-empty TYPE replaces the pager's layout params so that it fills its parent in both
        // directions.
        if (!TextUtils.isEmpty(type)) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            viewpager.setLayoutParams(layoutParams);
        }
        recommendListBean = (RecommendListBean) getIntent().getSerializableExtra("RECOMMEND");
        if (recommendListBean != null && recommendListBean.getTtimages() != null) {
            // The indicator is 1-based: for example, INDEX 2 with 5 images shows "3/5".
            tvIndicator.setText((index + 1) + "/" + recommendListBean.getTtimages().size());
        }

        // Without a bean, no adapter is attached and the pager stays empty.
        if (recommendListBean == null) {
            return;
        }
        LongPhotoAdapter imagePagerAdapter = new LongPhotoAdapter(this, recommendListBean.getTtimages());
        viewpager.setAdapter(imagePagerAdapter);
        // The current item is set after the adapter is attached, so the index is applied against
        // the real page count.
        viewpager.setCurrentItem(index);
        imagePagerAdapter.notifyDataSetChanged();
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Converts the zero-based position to the shown number; position 0 of 4 images
                // displays "1/4".
                page = position + 1;
                tvIndicator.setText(page + "/" + recommendListBean.getTtimages().size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
