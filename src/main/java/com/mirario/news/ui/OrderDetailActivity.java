/*
 * Shows one exchange record passed in the LOGBEAN intent extra: product image, name, growth value,
 * time, logistics text, delivery address and recipient name. When the extra is missing, only the
 * page title is set and the other views keep their layout contents. The back row closes the screen
 * through the app-wide activity stack.
 */
package com.mirario.news.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mirario.news.R;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.entity.ExchangeLogItemBean;

public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    public RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_product)
    public ImageView ivProduct;
    @BindView(R.id.tv_product_name)
    public TextView tvProductName;
    @BindView(R.id.tv_product_num)
    public TextView tvProductNum;
    @BindView(R.id.tv_growth)
    public TextView tvGrowth;
    @BindView(R.id.tv_exchange_time)
    public TextView tvExchangeTime;
    @BindView(R.id.tv_logistics)
    public TextView tvLogistics;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.tv_name)
    public TextView tvName;
    /**
     * The record read from the intent; null when the intent has no LOGBEAN extra.
     */
    private ExchangeLogItemBean exchangeLogItemBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initData() {
        tvTitle.setText("订单详情");
        exchangeLogItemBean = (ExchangeLogItemBean) getIntent().getSerializableExtra("LOGBEAN");
        if (exchangeLogItemBean != null) {
            // Glide loads the image in the background and sets it into ivProduct when ready, tied
            // to this activity's lifecycle.
            Glide.with(this)
                    .load(exchangeLogItemBean.getImg())
                    .into(ivProduct);
            tvGrowth.setText(exchangeLogItemBean.getGrowth());
            tvExchangeTime.setText(exchangeLogItemBean.getCreated_at());
            tvProductName.setText(exchangeLogItemBean.getTitle());
            tvLogistics.setText(exchangeLogItemBean.getLogistics());
            // Joins three parts with hyphens, e.g. province A, city B and address C give A-B-C; a
            // null part shows as the text null.
            tvAddress.setText(exchangeLogItemBean.getProvince_name() + "-" + exchangeLogItemBean.getCity_name() + "-" + exchangeLogItemBean.getAddress());
            tvName.setText(exchangeLogItemBean.getName());


        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @OnClick(R.id.rl_back)
    public void orderClick(View view) {
        // Same close path as the back rows of the other screens.
        App.getInstance().finishCurrentActivity();
    }

}
