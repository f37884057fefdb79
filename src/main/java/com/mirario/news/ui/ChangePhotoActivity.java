/*
 * First screen of the phone-change flow: checks the typed number's format and hands it to
 * ChangePhone2Activity under the key PHONE. The back view and the next button both go through
 * changeClick.
 */
package com.mirario.news.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirario.mylibary.router.Router;
import com.mirario.news.R;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.util.PatternUtils;
import com.mirario.news.util.ToastUtil;

public class ChangePhotoActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    public RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.edt_phone)
    public EditText edtPhone;
    @BindView(R.id.btn_next)
    public Button btnNext;

    @OnClick({R.id.rl_back, R.id.btn_next})
    public void changeClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                App.getInstance().finishCurrentActivity();
                break;
            case R.id.btn_next:
                // Nothing is launched when the number fails the format check; a toast explains
                // why.
                if(!PatternUtils.isPhoneNum(edtPhone.getText().toString())){
                    ToastUtil.shortShow("手机号格式不正确");
                    return;
                }
                // Passes the number as a string extra, then closes this screen so going back from
                // the next step skips it.
                Router.newIntent(this)
                        .putString("PHONE", edtPhone.getText().toString())
                        .to(ChangePhone2Activity.class)
                        .launch();
                App.getInstance().finishCurrentActivity();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_photo;
    }

    @Override
    public void initTitle() {
        tvTitle.setText("更换手机号");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
