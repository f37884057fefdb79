/*
 * Shows ten fixed report reasons in a two-column grid, with exactly one checked. It also counts
 * the characters typed into the description and posts the report. initData builds the reasons and
 * sets up the grid and the text watcher. The click handler keeps one reason checked through
 * mPosition, and commitReport reads that position to pick the fbtype it sends.
 */
package com.mirario.news.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirario.news.R;
import com.mirario.news.adapter.BaseRecyclerAdapter;
import com.mirario.news.adapter.SmartViewHolder;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.entity.RadioButtonBean;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.util.SPUtils;
import com.mirario.news.widget.MyRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Report of a feed row, opened from the row's report/close dialog with the extras "id" (the row)
 * and "reportType" (its content type). The user picks one reason and may describe it; the report
 * goes out as ReportActivity's does (fbid = id, forigin = reportType), without a photo.
 */
public class CommonReportActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    public RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.recycler_report)
    public MyRecyclerView recyclerReport;
    @BindView(R.id.edt_question)
    public EditText edtQuestion;
    @BindView(R.id.tv_num)
    public TextView tvNum;
    @BindView(R.id.btn_completed)
    public Button btnCompleted;
    private BaseRecyclerAdapter<RadioButtonBean> mAdpater;
    private List<RadioButtonBean> mList = new ArrayList<>();
    /**
     * Row of the checked reason. It starts at 0 to match the first reason, the only one built
     * checked.
     */
    private int mPosition = 0;
    private String id;
    private String reportType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_report;
    }

    @Override
    public void initData() {
        this.id = this.getIntent().getStringExtra("id");
        this.reportType = this.getIntent().getStringExtra("reportType");
        // Each reason's third value is the fbtype code that commitReport sends, e.g. 旧闻重复 sends
        // "2".
        RadioButtonBean[] datas = new RadioButtonBean[]{new RadioButtonBean(true, "内容质量差", "1"), new RadioButtonBean(false, "旧闻重复", "2"), new RadioButtonBean(false, "内容不实", "3"), new RadioButtonBean(false, "标题夸张", "4"), new RadioButtonBean(false, "题文不符", "5"), new RadioButtonBean(false, "低俗色情", "6"), new RadioButtonBean(false, "广告软文", "7"), new RadioButtonBean(false, "封面反感", "8"), new RadioButtonBean(false, "抄袭他人作品", "9"), new RadioButtonBean(false, "其他问题", "10")};
        this.mList.addAll(Arrays.asList(datas));
        this.tvTitle.setText("举报");
        this.recyclerReport.setLayoutManager(new GridLayoutManager(this, 2));
        (this.mAdpater = new BaseRecyclerAdapter<RadioButtonBean>(this.mList, R.layout.layout_radio_item) {
            @Override
            public void convert(SmartViewHolder holder, RadioButtonBean model, int position) {
                holder.text(R.id.tv_content, model.getContent());
                holder.setCheckBoxCheck(R.id.cb_check, model.isCheck());
            }
        }).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Tapping the checked row does nothing, so a reason can be switched but never
                // cleared.
                if (position != CommonReportActivity.this.mPosition) {
                    CommonReportActivity.this.mList.get(position).setCheck(true);
                    CommonReportActivity.this.mList.get(CommonReportActivity.this.mPosition).setCheck(false);
                    // Both rows are redrawn before mPosition moves on, because the old row has to
                    // be notified at its old index.
                    CommonReportActivity.this.mAdpater.notifyItemChanged(position);
                    CommonReportActivity.this.mAdpater.notifyItemChanged(CommonReportActivity.this.mPosition);
                    CommonReportActivity.this.mPosition = position;
                }
            }
        });
        this.recyclerReport.setAdapter(this.mAdpater);
        this.edtQuestion.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            public void afterTextChanged(Editable editable) {
                // Shows the length over 200, e.g. three characters give 3/200; an empty text shows
                // 0/200.
                if (!TextUtils.isEmpty(editable.toString())) {
                    CommonReportActivity.this.tvNum.setText(editable.toString().length() + "/200");
                } else {
                    CommonReportActivity.this.tvNum.setText("0/200");
                }
            }
        });
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.rl_back, R.id.btn_completed})
    public void reportClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                App.getInstance().finishCurrentActivity();
                break;
            case R.id.btn_completed:
                this.commitReport();
                break;
        }
    }

    private void commitReport() {
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        map.put("fbid", this.id);
        map.put("forigin", this.reportType);
        map.put("otype", "1");
        // The reason code of the checked row. otype 1, islawlaw 0 and an empty upfile are always
        // sent as they are.
        map.put("fbtype", this.mList.get(this.mPosition).getFbType());
        map.put("islawlaw", "0");
        // The description may be empty.
        map.put("details", this.edtQuestion.getText().toString());
        map.put("upfile", "");
        Api.getApiService().report(map).enqueue(new RequestCallBack(true, this) {
            public void onResponse() {
                // Only a successful reply sets RESULT_OK for the caller before finishing.
                CommonReportActivity.this.setResult(RESULT_OK);
                App.getInstance().finishCurrentActivity();
            }
        });
    }
}
