/*
 * Screen where a user writes a response to a demand and submits it: initView reads the demand id
 * from the launching intent and sets up the title bar, and dockClick handles back, submit and
 * opening the agreement page. A submit checks the text and agreement box, sends the request, and
 * on success posts a DemandEvent and closes the screen.
 */
package com.mirario.news.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirario.mylibary.router.Router;
import com.mirario.news.R;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.event.DemandEvent;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.util.SPUtils;
import com.mirario.news.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DemandDockActivity extends BaseActivity {
    /**
     * Read from the DEMANDID intent extra in initView; it is null if the intent lacks that extra,
     * and then a null demand_id goes into the request map.
     */
    private String demandId;
    @BindView(R.id.tv_xieyi)
    public TextView tvXieyi;
    @BindView(R.id.checkbox)
    public CheckBox checkbox;
    @BindView(R.id.edt_content)
    public EditText edtContent;
    @BindView(R.id.tv_right)
    public TextView tvRight;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.rl_back)
    public RelativeLayout rlBack;

    @OnClick({R.id.rl_back, R.id.tv_right, R.id.tv_xieyi})
    public void dockClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                App.getInstance().finishCurrentActivity();
                break;
            case R.id.tv_right:
                // An empty text is reported before an unchecked agreement box, and either check
                // stops the request from being sent.
                if (TextUtils.isEmpty(edtContent.getText().toString())) {
                    ToastUtil.shortShow("请输入内容");
                    return;
                }
                if (!checkbox.isChecked()) {
                    ToastUtil.shortShow("请阅读并同意《示例网对接协议》");
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("api_origin", "2");
                // The token is read from SPUtils under the TOKEN key at submit time, not when the
                // screen opens.
                map.put("token", SPUtils.getInstance().getString("TOKEN"));
                map.put("demand_id", demandId);
                map.put("details", edtContent.getText().toString());
                Api.getApiService().tenderDemand(map).enqueue(new RequestCallBack(true, this) {
                    @Override
                    public void onResponse() {
                        EventBus.getDefault().post(new DemandEvent());
                        App.getInstance().finishCurrentActivity();
                    }
                });
                break;
            case R.id.tv_xieyi:
                // Opens the agreement page in WebViewActivity at the API base URL plus a fixed
                // document path.
                Router.newIntent(this)
                        .putString("url", Api.baseUrl() + "doc/rules/2197")
                        .putString("WEBTITLE", "示例网对接协议")
                        .to(WebViewActivity.class)
                        .launch();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_demand_dock;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        demandId = getIntent().getStringExtra("DEMANDID");
        tvTitle.setText("需求对接");
        tvRight.setText("提交");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setTextColor(getResources().getColor(R.color.theme_color));
    }
}
