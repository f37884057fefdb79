/*
 * Collects a name, a phone number and question text for one result, checks each field in turn,
 * then posts them with the stored token and version and closes the screen once the server answers.
 * The result id is read from the launching intent in initData and is only used later, when
 * commitMessage builds the request. The view fields it reads are filled by
 * ContactInformationActivity_ViewBinding, and taps reach contactClick through that binding.
 */
package com.mirario.news.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirario.news.R;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.util.SPUtils;
import com.mirario.news.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 咨询 an achievement (成果留言): the user leaves a name, a phone number and a question for the
 * owner of the result named by the "RESULTID" extra. It then shows under 我咨询的 in
 * MyResultActivity.
 */
public class ContactInformationActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    public RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.edt_name)
    public EditText edtName;
    @BindView(R.id.edt_phone)
    public EditText edtPhone;
    @BindView(R.id.edt_content)
    public EditText edtContent;
    @BindView(R.id.btn_commit)
    public Button btnCommit;

    /**
     * Sent as achieve_id; it is null when the intent has no RESULTID extra, and the HashMap in
     * commitMessage stores that null value as it is.
     */
    private String resultId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact_information;
    }

    @Override
    public void initData() {
        resultId = getIntent().getStringExtra("RESULTID");
        tvTitle.setText("咨询");
    }

    /**
     * The back area and the submit button both land here, and the view id picks the branch; any
     * other id does nothing.
     */
    @OnClick({R.id.rl_back, R.id.btn_commit})
    public void contactClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                App.getInstance().finishCurrentActivity();
                break;
            case R.id.btn_commit:
                // The checks run name, then phone, then content, and the first empty field shows
                // its prompt and stops, so one tap shows at most one toast. TextUtils.isEmpty only
                // rejects zero-length text, so a field holding only spaces passes.
                if (TextUtils.isEmpty(edtName.getText().toString())) {
                    ToastUtil.shortShow("请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(edtPhone.getText().toString())) {
                    ToastUtil.shortShow("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(edtContent.getText().toString())) {
                    ToastUtil.shortShow("请输入咨询内容");
                    return;
                }
                commitMessage();
                break;
        }
    }

    private void commitMessage() {
        // Every value goes as a string form parameter; api_origin is the fixed string 2, the same
        // value the private-letter requests send.
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        map.put("achieve_id", resultId);
        map.put("name", edtName.getText().toString());
        map.put("mobile", edtPhone.getText().toString());
        map.put("details", edtContent.getText().toString());
        // The call is queued asynchronously, so the screen stays open and the fields stay editable
        // until onResponse runs.
        Api.getApiService().createResultMsg(map).enqueue(new RequestCallBack(true, this) {
            @Override
            public void onResponse() {
                // The server's message is shown only when it is non-empty, but the screen is
                // closed in both cases.
                if (!TextUtils.isEmpty(result.msg)) {
                    ToastUtil.shortShow(result.msg);
                }
                App.getInstance().finishCurrentActivity();
            }
        });
    }
}
