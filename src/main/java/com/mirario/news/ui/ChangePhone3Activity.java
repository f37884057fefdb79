/*
 * Runs the last step of changing the account phone number: the user enters a new number, loads a
 * picture code for it, requests an SMS code, then submits. Clicks routed through phoneClick
 * validate the form and call getImageCode, getVcode or changePhone. A successful SMS request
 * starts a 60-second countdown on the resend label. A successful change posts ChangePhoneEvent,
 * updates the stored user record and closes the screen. The countdown timer is the only state
 * shared across calls and is cancelled in onDestroy.
 */
package com.mirario.news.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.mirario.news.entity.UserBean;
import com.mirario.news.event.ChangePhoneEvent;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.network.ZyCallBack;
import com.mirario.news.util.PatternUtils;
import com.mirario.news.util.SPUtils;
import com.mirario.news.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ChangePhone3Activity extends BaseActivity {

    @BindView(R.id.rl_back)
    public RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.edt_phone)
    public EditText edtPhone;
    @BindView(R.id.ll_phone)
    public LinearLayout llPhone;
    @BindView(R.id.edt_image_code)
    public EditText edtImageCode;
    @BindView(R.id.tv_image_code)
    public TextView tvImageCode;
    @BindView(R.id.iv_code)
    public ImageView ivCode;
    @BindView(R.id.rl_right)
    public RelativeLayout rlRight;
    @BindView(R.id.edt_vcode)
    public EditText edtVcode;
    @BindView(R.id.tv_getcode)
    public TextView tvGetcode;
    @BindView(R.id.btn_next)
    public Button btnNext;
    /**
     * Countdown for the resend label; null until the first SMS request succeeds, replaced on each
     * later success and cleared in onDestroy.
     */
    private CountDownTimer timer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_phone3;
    }

    @Override
    public void initTitle() {
        tvTitle.setText("更换手机号");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops onTick from writing to the label after the screen is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * One handler for all four clickable views; each branch checks only what its request needs and
     * returns early with a toast on the first failing check, so later checks and the request are
     * skipped.
     */
    @OnClick({R.id.rl_back, R.id.tv_getcode, R.id.rl_right, R.id.btn_next})
    public void phoneClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                App.getInstance().finishCurrentActivity();
                break;
            case R.id.tv_getcode:
                if (!PatternUtils.isPhoneNum(edtPhone.getText().toString())) {
                    ToastUtil.shortShow("手机号格式不正确");
                    return;
                }
                // The picture code must be typed before an SMS code is requested because getVcode
                // sends it as picverify.
                if (TextUtils.isEmpty(edtImageCode.getText().toString())) {
                    ToastUtil.shortShow("请填写图形验证码");
                    return;
                }
                getVcode();
                break;
            case R.id.rl_right:
                if (!PatternUtils.isPhoneNum(edtPhone.getText().toString())) {
                    ToastUtil.shortShow("手机号格式不正确");
                    return;
                }
                // Only the phone number is required here because the picture-code URL is built
                // from it.
                getImageCode();
                break;
            case R.id.btn_next:
                if (!PatternUtils.isPhoneNum(edtPhone.getText().toString())) {
                    ToastUtil.shortShow("手机号格式不正确");
                    return;
                }
                // The picture code is required here even though changePhone sends only the token,
                // number and SMS code.
                if (TextUtils.isEmpty(edtImageCode.getText().toString())) {
                    ToastUtil.shortShow("请填写图形验证码");
                    return;
                }
                if (TextUtils.isEmpty(edtVcode.getText().toString())) {
                    ToastUtil.shortShow("请填写短信验证码");
                    return;
                }
                changePhone();
                break;
        }
    }

    private void changePhone() {
        // Sends the stored login token with the new number and SMS code; the picture code is not
        // part of this request.
        Map<String, String> params = new HashMap<>();
        params.put("token", SPUtils.getInstance().getString("TOKEN"));
        params.put("mobile", edtPhone.getText().toString());
        params.put("verify", edtVcode.getText().toString());
        params.put("api_origin", "2");
        Api.getApiService().changePhone(params).enqueue(new RequestCallBack(true, this) {
            @Override
            public void onResponse() {
                EventBus.getDefault().post(new ChangePhoneEvent());
                UserBean bean = SPUtils.getInstance().getObject("USERINFO", UserBean.class);
                bean.setMobile(edtPhone.getText().toString());
                SPUtils.getInstance().putObject("USERINFO", bean);
                App.getInstance().finishCurrentActivity();
            }
        });
    }

    private void getImageCode() {
        // Hides the text placeholder so the loaded picture takes its place.
        tvImageCode.setVisibility(View.GONE);
        String url = Api.baseUrl() + "check/verify?mobile="+edtPhone.getText().toString();
        // Both caches are skipped so every tap downloads a new picture for the current number
        // instead of showing the previous one.
        Glide.with(this)
                .asBitmap()
                .load(url)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(ivCode);
    }

    /**
     * 获取手机短信验证码
     */
    private void getVcode() {
        Map<String, String> params = new HashMap<>();
        params.put("code_from", "register");
           params.put("api_origin", "2");
        params.put("mobile", edtPhone.getText().toString());
        params.put("picverify", edtImageCode.getText().toString());
        Api.getApiService().getMobileCode(params).enqueue(new ZyCallBack() {
            @Override
            public void onResponse() {
                // The reply can arrive after the user has left; starting a timer then would update
                // views of a finished screen.
                if (ChangePhone3Activity.this.isFinishing() || ChangePhone3Activity.this.isDestroyed()) {
                    return;
                }
                startCountdownFrom(ChangePhone3Activity.this);
            }
        });
    }

    public static void startCountdownFrom(final ChangePhone3Activity activity) {
        activity.startTimer();
    }

    private void startTimer() {
        // Cancelling the old timer keeps two countdowns from writing to the label at once after a
        // repeat request.
        if (timer != null) {
            timer.cancel();
        }
        // Runs for 60000 ms with a tick every 1000 ms.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                // Remaining milliseconds are divided by 1000 with integer division, so 59400 ms
                // left shows 59; disabling on every tick keeps the label unclickable while
                // counting.
                tvGetcode.setText((l / 1000) + "秒后可重发");
                tvGetcode.setEnabled(false);
            }

            @Override
            public void onFinish() {
                // Re-enables the label and restores its text so a new code can be requested.
                tvGetcode.setEnabled(true);
                tvGetcode.setText("获取验证码");
            }
        }.start();
    }
}
