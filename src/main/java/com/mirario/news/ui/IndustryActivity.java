/*
 * Category picker. initData reads a CategoryBean and a selected index from the intent and adds one
 * inflated chip per category to the FlowLayout, highlighting the chip at that index. Tapping a
 * chip returns RESULT_OK with its position under "selectedIndex" and finishes. The back control
 * finishes without setting a result.
 */
package com.mirario.news.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirario.news.R;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.entity.CategoryBean;
import com.mirario.news.entity.PropertyBean;
import com.mirario.news.widget.FlowLayout;

import java.util.List;

/**
 * 行业分类
 */
public class IndustryActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    public RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.flow)
    public FlowLayout flow;
    private CategoryBean categoryBean;
    private int index;

    @Override
    public int getLayoutId() {
        return R.layout.activity_industry;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initData() {
        tvTitle.setText("示例资讯");
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        // Nothing is drawn when CATEGORY is absent or its category list is empty.
        categoryBean = (CategoryBean) getIntent().getSerializableExtra("CATEGORY");
        index = getIntent().getIntExtra("INDEX", 0);
        if (categoryBean != null) {
            final List<PropertyBean> list = categoryBean.getCategory();
            if (list != null && list.size() > 0) {
                // One LayoutParams object is shared by every chip, so they all get the same size
                // rules and margins.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // setMargins takes pixels: 16 top and bottom, 24 on the right, none on the left.
                layoutParams.setMargins(0, 16, 24, 16);
                if (flow != null) {
                    // Old chips are removed first so running this again does not add duplicates.
                    flow.removeAllViews();
                }

                for (int i = 0; i < list.size(); i++) {
                    View view = LayoutInflater.from(IndustryActivity.this).inflate(R.layout.layout_category_item, null);
                    TextView textView = view.findViewById(R.id.tv_name);
                    RelativeLayout relativeLayout = view.findViewById(R.id.rl_tv);
                    // Only the chip whose position equals INDEX is highlighted; an INDEX outside
                    // 0..size-1 highlights none.
                    if (index == i) {
                        textView.setTextColor(getResources().getColor(R.color.theme_color));
                        relativeLayout.setBackgroundResource(R.drawable.indicator_selected);
                    }
                    textView.setText(list.get(i).getName());
                    view.setLayoutParams(layoutParams);
                    flow.addView(view);

                    // Final copy of the loop counter for the listener, so each chip returns its
                    // own position: the third chip returns 2.
                    final int position = i;

                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.putExtra("selectedIndex", position);
                            // The result is set before finishing so the caller's onActivityResult
                            // receives the chosen index.
                            setResult(RESULT_OK, intent);
                            App.getInstance().finishCurrentActivity();

                        }
                    });
                }
            }
        }

    }

    @OnClick({R.id.rl_back})
    public void industryClick(View view) {
        // No setResult here, so the caller gets Android's default RESULT_CANCELED.
        App.getInstance().finishCurrentActivity();
    }

}
