/*
 * A phone-change verification step for the number received in the PHONE extra. The right-side
 * target loads a captcha for that number, and the get-code text requests an SMS code with the
 * typed captcha. The next button opens ChangePhone3Activity once both code fields are filled. Each
 * SMS response starts a 60-second resend countdown held in timer. The screen stays subscribed to
 * EventBus from onCreate until onDestroy and closes itself when a ChangePhoneEvent is posted.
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
import com.mirario.mylibary.router.Router;
import com.mirario.news.R;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.event.ChangePhoneEvent;
import com.mirario.news.network.ZyCallBack;
import com.mirario.news.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 更换手机号验证
 */
public class ChangePhone2Activity extends BaseActivity {

    /**
     * Read once in initData and used for both the captcha and SMS requests; this screen has no
     * phone field to edit.
     */
    private String phoneNum;
    /**
     * The current resend countdown. It is null before the first SMS response and after onDestroy.
     */
    private CountDownTimer timer;

    @BindView(R.id.rl_back) public RelativeLayout rlBack;
    @BindView(R.id.tv_title) public TextView tvTitle;
    @BindView(R.id.iv_code) public ImageView ivCode;
    @BindView(R.id.rl_right) public RelativeLayout rlRight;
    @BindView(R.id.tv_getcode) public TextView tvGetcode;
    @BindView(R.id.btn_next) public Button btnNext;

    @BindView(R.id.tv_image_code) public TextView tvImageCode;
    @BindView(R.id.edt_image_code) public EditText edtImageCode;
    @BindView(R.id.edt_vcode) public EditText edtVcode;


    @Override
    public int getLayoutId() {
        return R.layout.activity_change_phone2;
    }

    @Override
    public void initData() {
        // If the extra is missing, phoneNum stays null and the captcha URL ends with the text
        // null.
        phoneNum = getIntent().getStringExtra("PHONE");
        tvTitle.setText("更换手机号");
    }

    /**
     * 获取图形验证码
     */
    private void getImageCode() {
        // tvImageCode stays hidden after the first captcha request; nothing here shows it again.
        tvImageCode.setVisibility(View.GONE);
        String url = Api.baseUrl() + "check/verify?mobile="+phoneNum;
        // Caching is off because the URL is the same for a number; otherwise Glide would reuse the
        // old captcha image.
        Glide.with(this).asBitmap().load(url).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(ivCode);
    }

    /**
     * 获取验证码
     */
    private void getVcode() {
        // Uses the same request fields as the password screen, taking the number from phoneNum
        // rather than from an input field.
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("code_from", "register");
        map.put("mobile", phoneNum);
        map.put("picverify", edtImageCode.getText().toString());
        Api.getApiService().getMobileCode(map).enqueue(new ZyCallBack() {
            @Override
            public void onResponse(){
                // Skips the countdown when the response lands after the user has left, so no view
                // of a finished activity is touched.
                if (ChangePhone2Activity.this.isFinishing() || ChangePhone2Activity.this.isDestroyed()) {
                    return;
                }
                startCountdownFrom(ChangePhone2Activity.this);
            }
        });
    }

    /**
     * Restarts the resend countdown on the given activity; the SMS callback calls it.
     */
    public static void startCountdownFrom(ChangePhone2Activity activity) {
        activity.startTimer();
    }


    /**
     * Cancelling the previous timer keeps two countdowns from updating tvGetcode at the same time.
     */
    private void startTimer() {
        if (null != timer) {
            timer.cancel();
        }
        // The countdown runs 60,000 ms in total, with a tick every 1,000 ms.
        timer = new CountDownTimer(60000,1000) {
            @Override
            public void onTick(long l) {
                // Integer division truncates, so 7,800 ms left shows 7; the text stays disabled
                // until onFinish.
                tvGetcode.setText(l/1000+"秒后可重发");
                tvGetcode.setEnabled(false);
            }

            @Override
            public void onFinish() {
                tvGetcode.setEnabled(true);
                tvGetcode.setText("获取验证码");
            }
        };
        timer.start();
    }

    @OnClick({R.id.rl_back, R.id.rl_right, R.id.tv_getcode, R.id.btn_next})
    public void phoneClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                App.getInstance().finishCurrentActivity();
                break;
            case R.id.rl_right:
                // Loads straight away with no format check on phoneNum.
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
            case R.id.btn_next:
                // Only checks that both code fields are non-empty; this method sends neither code
                // before opening ChangePhone3Activity.
                if(TextUtils.isEmpty(edtImageCode.getText().toString())){
                    ToastUtil.shortShow("请填写图形验证码");
                    return;
                }
                if(TextUtils.isEmpty(edtVcode.getText().toString())){
                    ToastUtil.shortShow("请填写短信验证码");
                    return;
                }
                // This screen is not finished here; it is closed later by the ChangePhoneEvent
                // subscriber.
                Router.newIntent(this).to(ChangePhone3Activity.class).launch();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check avoids EventBus rejecting a second registration of the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    /**
     * Delivered on the main thread, so the activity is closed on the UI thread wherever the event
     * was posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeEventMessage(ChangePhoneEvent event) {
        App.getInstance().finishCurrentActivity();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so a destroyed screen no longer receives
        // events.
        EventBus.getDefault().unregister(this);
        // Cancelling stops pending ticks from writing to views after destruction.
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
    }
}
