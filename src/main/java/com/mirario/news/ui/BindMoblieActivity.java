/*
 * Lets a signed-in user attach a phone number: the user checks the number with the server, loads a
 * picture code, requests an SMS code and then submits all three after agreeing to the terms.
 * bindClick is the single entry point for the six clickable views. It validates the form and hands
 * off to getPhoneInfo, getSmsCode or bindPhone, whose async callbacks then run getImageCode,
 * showSelectedDialog, startTimer or open the next screen. The timer and the tips pop window are
 * held in fields so onDestroy can stop and dismiss them. The picture code must be entered before
 * an SMS code can be requested, because getSmsCode sends it along.
 */
package com.mirario.news.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mirario.mylibary.router.Router;
import com.mirario.news.R;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.network.ZyCallBack;
import com.mirario.news.util.PatternUtils;
import com.mirario.news.util.SPUtils;
import com.mirario.news.util.ToastUtil;
import com.mirario.news.widget.CustomPopWindow;
import com.mirario.news.widget.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定手机号
 */
public class BindMoblieActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    public RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.edt_phone)
    public EditText edtPhone;
    @BindView(R.id.tv_getMsgcode)
    public TextView tvGetMsgcode;
    @BindView(R.id.edt_code)
    public EditText edtCode;
    @BindView(R.id.checkbox_tiaokuan)
    public CheckBox checkboxTiaokuan;
    @BindView(R.id.tv_yonghu)
    public TextView tvYonghu;
    @BindView(R.id.tv_yinsi)
    public TextView tvYinsi;
    @BindView(R.id.tv_username)
    public TextView tvUsername;
    @BindView(R.id.btn_bind)
    public Button btnBind;
    @BindView(R.id.edt_image_code)
    public EditText edtImageCode;
    @BindView(R.id.tv_image_code)
    public TextView tvImageCode;
    @BindView(R.id.iv_code)
    public ImageView ivCode;
    @BindView(R.id.rl_right)
    public RelativeLayout rlRight;
    @BindView(R.id.ll_root)
    public LinearLayout llRoot;

    /**
     * Holds the resend countdown so a new request can cancel the old one and onDestroy can stop
     * ticks that would otherwise touch views after the screen is gone.
     */
    private CountDownTimer timer;
    private LoadingDialog dialog;
    private String phonenumber;
    /**
     * Last pop window shown by showSelectedDialog, kept so onDestroy can dismiss it.
     */
    private CustomPopWindow tipsPopWindow;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initTitle() {
        tvTitle.setText("绑定手机号");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this,false);
    }

    //绑定
    @OnClick({R.id.rl_back, R.id.tv_getMsgcode, R.id.tv_yonghu, R.id.tv_yinsi, R.id.btn_bind, R.id.rl_right})
    public void bindClick(View v) {
        // Each branch checks only that fields are non-empty, in a fixed order, and shows the first
        // missing item as a toast; phone number format is checked only on the rl_right branch.
        switch (v.getId()) {
            case R.id.rl_back:
                App.getInstance().finishCurrentActivity();
                break;
            case R.id.tv_getMsgcode:
                if (TextUtils.isEmpty(edtPhone.getText().toString())) {
                    ToastUtil.shortShow("请填写手机号码");
                    return;
                }
                if (TextUtils.isEmpty(edtImageCode.getText().toString())) {
                    ToastUtil.shortShow("请填写图形验证码");
                    return;
                }
                getSmsCode();
                break;
            case R.id.tv_yonghu:
                // Both agreement links open WebViewActivity with a page under the API base URL and
                // a title passed under the key WEBTITLE.
                Router.newIntent(this).putString("url", Api.baseUrl() + "doc/rules/2196").putString("WEBTITLE", "用户服务协议").to(WebViewActivity.class).launch();
                break;
            case R.id.tv_yinsi:
                Router.newIntent(this).putString("url", Api.baseUrl() + "doc/rules/2195").putString("WEBTITLE", "隐私政策").to(WebViewActivity.class).launch();
                break;
            case R.id.btn_bind:
                if (TextUtils.isEmpty(edtPhone.getText().toString())) {
                    ToastUtil.shortShow("请填写手机号码");
                    return;
                }
                if (TextUtils.isEmpty(edtImageCode.getText().toString())) {
                    ToastUtil.shortShow("请填写图形验证码");
                    return;
                }
                if (TextUtils.isEmpty(edtCode.getText().toString())) {
                    ToastUtil.shortShow("请填写短信验证码");
                    return;
                }
                // The terms checkbox is checked last, so with every field empty the user first
                // sees the phone-number prompt.
                if (!checkboxTiaokuan.isChecked()) {
                    ToastUtil.shortShow("请同意用户协议");
                    return;
                }
                bindPhone();
                break;
            case R.id.rl_right:
                // Format is checked before the status request, so a malformed number never reaches
                // the server or the picture-code URL.
                if (!PatternUtils.isPhoneNum(edtPhone.getText().toString())){
                    ToastUtil.shortShow("手机号格式不正确");
                    return;
                }
                getPhoneInfo();
                break;
        }
    }


    /**
     * 绑定手机号
     */
    private void bindPhone() {
        Map<String, String> map = new HashMap<>();
        // The token saved at sign-in identifies the account; the other three values come straight
        // from the form as typed.
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("mobile", edtPhone.getText().toString());
        map.put("picverify", edtImageCode.getText().toString());
        map.put("mverify", edtCode.getText().toString());
        Api.getApiService().bindPhoneNum(map).enqueue(new RequestCallBack(true, this) {
            @Override
            public void onResponse() {
                // Both flags default to 0 when never stored, so a user without saved flags goes to
                // InterestedActivity. For example, ISFIELD 1 with ISPERFECT 0 leads to
                // PerfectInformationActivity, and only when both are non-zero does the user reach
                // MainActivity.
                int isField = SPUtils.getInstance().getInt("ISFIELD",0);
                int isPerfect = SPUtils.getInstance().getInt("ISPERFECT",0);
                if (isField==0){
                    Router.newIntent(BindMoblieActivity.this).to(InterestedActivity.class).launch();
                }else if (isPerfect==0){
                    Router.newIntent(BindMoblieActivity.this).to(PerfectInformationActivity.class).launch();
                }else{
                    Router.newIntent(BindMoblieActivity.this).to(MainActivity.class).launch();
                }
            }
        });
    }

    /**
     * 更换图形验证码
     */
    private void getImageCode(){
        // Hides the hint text so the image view takes its place.
        tvImageCode.setVisibility(View.GONE);
        // The number is appended as a query parameter so the server ties the picture code to this
        // phone.
        String url=Api.baseUrl() + "check/verify?mobile="+edtPhone.getText().toString();

        // Memory and disk caches are both skipped, so every call fetches a fresh picture instead
        // of showing the previous code cached under the same URL.
        Glide.with(this)
                .asBitmap()
                .placeholder(R.mipmap.placeholder)
                .load(url)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE) // 不缓存到SD卡
                .into(ivCode);
    }

    /**
     * 获得手机信息
     */
    private void getPhoneInfo(){
        Map<String, String> map = new HashMap<>();
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("mobile", edtPhone.getText().toString());
        // A successful status check loads the picture code; an error message instead shows the
        // tips pop window, which offers to return to login or enter another number.
        Api.getApiService().checkPhoneStatus(map).enqueue(new RequestCallBack(true, this,false) {
            @Override
            public void onResponse() {
                getImageCode();
            }

            @Override
            public void onErrorMessage(String msg) {
                super.onErrorMessage(msg);
                showSelectedDialog();
            }
        });
    }

    /**
     * 获得短信验证码
     */
    private void getSmsCode() {

        Map<String, String> ma = new HashMap<>();
        // The picture code travels with the number so the server can check it before sending the
        // SMS.
        ma.put("code_from", "register");
        ma.put("mobile", edtPhone.getText().toString());
        ma.put("picverify", edtImageCode.getText().toString());

        Api.getApiService().getMobileCode(ma).enqueue(new ZyCallBack() {

            @Override
            public void onResponse() {
                // The response may arrive after the user has left; starting the timer then would
                // update views of a finished activity.
                if (BindMoblieActivity.this.isFinishing() || BindMoblieActivity.this.isDestroyed()) {
                    return;
                }
                startTimer();
            }
        });
    }

    private void showSelectedDialog(){
        View v =LayoutInflater.from(this).inflate(R.layout.layout_tips_phone, null);
        // Not focusable and ignoring outside touches, so only the two buttons in the layout
        // dismiss it.
        CustomPopWindow popupWindow=new CustomPopWindow.PopupWindowBuilder(this)
                .setView(v)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.8f)
                .setFocusable(false)
                .setOutsideTouchable(false)
                .create()
                .showAtLocation(llRoot, Gravity.CENTER,0,0);
        tipsPopWindow = popupWindow;
        TextView tv_back_login=v.findViewById(R.id.tv_back_login);
        TextView tv_new_phone=v.findViewById(R.id.tv_new_phone);
        tv_back_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissed before finishing so the window does not outlive the activity.
                popupWindow.dissmiss();
                App.getInstance().finishCurrentActivity();
            }
        });
        tv_new_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               popupWindow.dissmiss();
               // Clearing the number lets the user type a different one and press rl_right again.
               edtPhone.setText("");
            }
        });
    }

    /**
     * 计时器
     */
    private void startTimer() {
        // Cancelling first keeps two countdowns from writing to the same label when a code is
        // requested again.
        if (timer != null) {
            timer.cancel();
        }
        // Sixty seconds with one-second ticks. Integer division truncates, so 59400 ms left shows
        // 59, and the label counts down until onFinish re-enables it.
        timer = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                tvGetMsgcode.setText(millisUntilFinished / 1000 + "秒后可重发");
                tvGetMsgcode.setEnabled(false);
            }

            public void onFinish() {
                tvGetMsgcode.setEnabled(true);
                tvGetMsgcode.setText("获取验证码");
            }
        }.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_moblie;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown and dismisses the tips window so neither touches nor holds views of
        // this destroyed activity.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (tipsPopWindow != null) {
            tipsPopWindow.dissmiss();
            tipsPopWindow = null;
        }
    }
}
