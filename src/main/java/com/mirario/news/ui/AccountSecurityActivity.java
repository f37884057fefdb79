/*
 * Account-and-security screen that shows the stored user's phone number, formatted by
 * MyUtils.changPhoneNumber. It routes to phone change, password change or account cancellation.
 * initView loads the USERINFO object from SPUtils, and the change row passes its mobile number to
 * ChangePasswordActivity. The cancellation row opens a confirm popup whose confirm button calls
 * logout. logout asks the server to log out, and on response it clears stored preferences,
 * finishes every activity and ends the process.
 */
package com.mirario.news.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirario.mylibary.router.Router;
import com.mirario.news.R;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.entity.UserBean;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.util.MyUtils;
import com.mirario.news.util.SPUtils;
import com.mirario.news.widget.CustomPopWindow;

import java.util.HashMap;
import java.util.Map;

public class AccountSecurityActivity extends BaseActivity {

    @BindView(R.id.rl_root)
    public RelativeLayout rlRoot;

    @BindView(R.id.rl_back)
    public RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.rl_photo)
    public RelativeLayout rlPhoto;
    @BindView(R.id.tv_photo)
    public TextView tvPhoto;

    /**
     * Loaded once in initView and stays null when nothing is stored under USERINFO. accountClick
     * checks it before reading the mobile number.
     */
    private UserBean userBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_security;
    }

    /**
     * The token and version are read from SPUtils under TOKEN and VERSION. Local data is cleared
     * only inside onResponse, after the server call.
     */
    private void logout(){
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        Api.getApiService().logoutApp(map).enqueue(new RequestCallBack() {
            @Override
            public void onResponse() {
                // Must come before System.exit(0), which ends the process, so no statement placed
                // after that call would ever run.
                SPUtils.getInstance().clear();
                App.getInstance().finishAllActivity();
                System.exit(0);
            }
        });
    }

    private void showLogout() {

        View contentView = LayoutInflater.from(AccountSecurityActivity.this).inflate(R.layout.layout_logout_pop, null);

        // The popup is shown centred over rlRoot. Its buttons live in contentView, so they are
        // looked up there and not through the activity.
        final CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(AccountSecurityActivity.this)
                .setView(contentView)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.8f)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .create()
                .showAtLocation(rlRoot, Gravity.CENTER, 0, 0);

        TextView tvTishi = contentView.findViewById(R.id.tv_tishi);
        TextView tvContent = contentView.findViewById(R.id.tv_content);
        TextView tvContent2 = contentView.findViewById(R.id.tv_content2);
        TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
        TextView tvConfirm = contentView.findViewById(R.id.tv_confirm);

        // The popup layout's text is replaced here with the cancellation title, two lines of
        // warning and the confirm label.
        tvTishi.setText("注销账户");
        tvContent.setText("注销当前账号,我们将您之前所留");
        tvContent2.setText("信息全部删除,请谨慎处理");
        tvConfirm.setText("注销");

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup closes first. logout's request is asynchronous, and its response
                // handler is what closes every activity.
                popWindow.dissmiss();
                logout();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dissmiss();
            }
        });

    }

    @OnClick({R.id.rl_back, R.id.rl_photo, R.id.rl_change, R.id.rl_logout})
    public void accountClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                App.getInstance().finishCurrentActivity();
                break;
            case R.id.rl_photo:
                Router.newIntent(AccountSecurityActivity.this).to(ChangePhone3Activity.class).launch();
                break;
            case R.id.rl_change:
                // PHONENUM is null when no user was stored under USERINFO.
                Router.newIntent(AccountSecurityActivity.this).putString("PHONENUM",userBean != null ? userBean.getMobile() : null).to(ChangePasswordActivity.class).launch();
                break;
            case R.id.rl_logout:
                showLogout();
                break;
        }
    }

    @Override
    public void initView() {
        tvTitle.setText("账户与安全");
        userBean = SPUtils.getInstance().getObject("USERINFO", UserBean.class);
        if (userBean != null) {
            tvPhoto.setText(MyUtils.changPhoneNumber(userBean.getMobile()));
        }
    }
}
