/*
 * A password-change screen whose clicks are all routed into changeClick. The right-side target
 * loads a captcha image for the number in edtPhone. The get-code text requests an SMS code using
 * the typed captcha. The change button checks every field before posting the new password. Each
 * SMS response starts a 60-second resend countdown held in timer, which is the only mutable state
 * besides the views. The view fields are filled in and cleared by
 * ChangePasswordActivity_ViewBinding.
 */
package com.mirario.news.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mirario.news.R;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.network.ZyCallBack;
import com.mirario.news.util.PatternUtils;
import com.mirario.news.util.SPUtils;
import com.mirario.news.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc 修改密码
 */
public class ChangePasswordActivity extends BaseActivity {

    /**
     * Copied from the PHONENUM extra into edtPhone only; later requests read edtPhone, not this
     * value.
     */
    private String phoneNum;
    /**
     * The current resend countdown. It is null before the first SMS response and again after
     * onDestroy.
     */
    private CountDownTimer timer;

    /**
     * Public so the binder can assign each view directly; every one is set back to null on unbind.
     */
    @BindView(R.id.rl_back) public RelativeLayout rlBack;
    @BindView(R.id.tv_title) public TextView tvTitle;
    @BindView(R.id.edt_phone) public TextView edtPhone;
    @BindView(R.id.edt_image_code) public EditText edtImageCode;
    @BindView(R.id.tv_image_code) public TextView tvImageCode;
    @BindView(R.id.iv_code) public ImageView ivCode;
    @BindView(R.id.rl_right) public RelativeLayout rlRight;
    @BindView(R.id.edt_vcode) public EditText edtVcode;
    @BindView(R.id.tv_getcode) public TextView tvGetcode;
    @BindView(R.id.edt_new_pass) public EditText edtNewPass;
    @BindView(R.id.edt_new_pass_two) public EditText edtNewPassTwo;
    @BindView(R.id.btn_change) public Button btnChange;


    /**
     * 获取图形验证码
     */
    private void getImageCode() {
        // tvImageCode is hidden from the first captcha request on and is never shown again by this
        // class.
        tvImageCode.setVisibility(View.GONE);
        // The captcha is tied to whatever number is in edtPhone at tap time, so editing the field
        // and tapping again fetches a captcha for the new number.
        String url = Api.baseUrl() + "check/verify?mobile="+edtPhone.getText().toString();
        // Memory and disk caching are both off because the URL is identical for a given number;
        // with caching Glide would redisplay the old bitmap instead of fetching a fresh captcha.
        Glide.with(this).asBitmap().load(url).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(ivCode);
    }

    /**
     * 获取验证码
     */
    private void getVcode() {
        // The typed captcha answer is sent as picverify alongside the number; only the onResponse
        // callback below starts the countdown.
        Map<String, String> map = new HashMap<>();
        map.put("code_from", "register");
        map.put("api_origin", "2");
        map.put("mobile", edtPhone.getText().toString());
        map.put("picverify", edtImageCode.getText().toString());
        Api.getApiService().getMobileCode(map).enqueue(new ZyCallBack() {
            @Override
            public void onResponse(){
                // The response can arrive after the user has left the screen; starting the timer
                // then would write to views of a finished activity.
                if (ChangePasswordActivity.this.isFinishing() || ChangePasswordActivity.this.isDestroyed()) {
                    return;
                }
                startCountdownFrom(ChangePasswordActivity.this);
            }
        });
    }

    /**
     * Restarts the resend countdown on the given activity; the SMS callback calls it.
     */
    public static void startCountdownFrom(ChangePasswordActivity activity) {
        activity.startTimer();
    }

    /**
     * 确认重置
     */
    private void resetPassword(){
        // Sends both codes and the new password with the stored TOKEN; the confirmation field is
        // never sent and is compared only in changeClick.
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("picverify", edtImageCode.getText().toString());
        map.put("mverify", edtVcode.getText().toString());
        map.put("password", edtNewPass.getText().toString());
        Api.getApiService().changePassword(map).enqueue(new RequestCallBack(true,this){
            @Override
            public void onResponse(){
                // On response the user sees a success toast and the screen is closed through App.
                ToastUtil.shortShow("密码重置成功");
                App.getInstance().finishCurrentActivity();
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    public void initData() {
        tvTitle.setText("修改密码");
        // If the extra is absent this is null and edtPhone shows nothing.
        phoneNum = getIntent().getStringExtra("PHONENUM");
        edtPhone.setText(phoneNum);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.rl_back, R.id.rl_right, R.id.tv_getcode, R.id.btn_change})
    public void changeClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                App.getInstance().finishCurrentActivity();
                break;
            case R.id.rl_right:
                // Only the captcha target checks the phone format; PatternUtils decides what
                // counts as valid.
                if(!PatternUtils.isPhoneNum(edtPhone.getText().toString())){
                    ToastUtil.shortShow("手机号格式不正确");
                    return;
                }
                getImageCode();
                break;
            case R.id.tv_getcode:
                // The SMS request needs a captcha answer, so an empty field stops it before any
                // network call.
                if(TextUtils.isEmpty(edtImageCode.getText().toString())){
                    ToastUtil.shortShow("请填写图形验证码");
                    return;
                }
                getVcode();
                break;
            case R.id.btn_change:
                // Checks run in order and stop at the first failure, so the toast names only the
                // first problem.
                if(TextUtils.isEmpty(edtImageCode.getText().toString())){
                    ToastUtil.shortShow("请填写图形验证码");
                    return;
                }
                if(TextUtils.isEmpty(edtVcode.getText().toString())){
                    ToastUtil.shortShow("请填写短信验证码");
                    return;
                }
                if(TextUtils.isEmpty(edtNewPass.getText().toString())){
                    ToastUtil.shortShow("请输入新密码");
                    return;
                }
                if(TextUtils.isEmpty(edtNewPassTwo.getText().toString())){
                    ToastUtil.shortShow("请再次输入新密码");
                    return;
                }
                // On mismatch both password fields are cleared so the user retypes both, while the
                // two codes stay filled in.
                if(!edtNewPass.getText().toString().equals(edtNewPassTwo.getText().toString())){
                    ToastUtil.shortShow("两次密码输入不一致，请重新输入");
                    edtNewPass.setText("");
                    edtNewPassTwo.setText("");
                    return;
                }
                resetPassword();
                break;
            default:
                break;
        }
    }


    /**
     * Cancelling the old timer first keeps two countdowns from writing to tvGetcode at once after
     * a repeated SMS request.
     */
    private void startTimer() {
        if (null != timer) {
            timer.cancel();
        }
        // The countdown runs 60,000 ms in total, with a tick every 1,000 ms.
        timer = new CountDownTimer(60000,1000) {
            @Override
            public void onTick(long l) {
                // Integer division truncates, so 42,300 ms left shows 42. Disabling on every tick
                // keeps the text unclickable for the whole countdown.
                tvGetcode.setText(l/1000+"秒后可重发");
                tvGetcode.setEnabled(false);
            }

            @Override
            public void onFinish() {
                // Re-enabled only when the countdown completes, so a new code can then be
                // requested.
                tvGetcode.setEnabled(true);
                tvGetcode.setText("获取验证码");
            }
        };
        timer.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from touching views after the activity is destroyed.
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
    }

}
