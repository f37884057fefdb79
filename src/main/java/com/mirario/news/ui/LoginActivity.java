/*
 * Handles phone-number sign-in and third-party sign-in. Phone login runs in stages. Tapping
 * rl_right checks the number and the terms box, then loads an image captcha into ivCode. Tapping
 * tv_daoji sends the number and captcha to request an SMS code and starts a 60-second resend
 * countdown. Tapping check_user sends all fields to the login endpoint. Third-party buttons
 * authorize through ShareSDK, then post that platform's user data to a separate endpoint. Both
 * paths end in doAfterLogin, which stores the token and profile flags and picks the next screen.
 */
package com.mirario.news.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mirario.mylibary.router.Router;
import com.mirario.news.R;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.entity.AdvBean;
import com.mirario.news.entity.LoginBean;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.util.MyUtils;
import com.mirario.news.util.PatternUtils;
import com.mirario.news.util.SPUtils;
import com.mirario.news.util.ToastUtil;
import com.mirario.news.widget.LoadingDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class LoginActivity extends BaseActivity {

    /**
     * The same tag string is written literally in LoginImageListener, so a single logcat filter
     * catches logs from both classes.
     */
    private static final String TAG = "NEWSAPPLOG";
    @BindView(R.id.login_head)
    public ImageView loginHead;
    @BindView(R.id.login_username)
    public EditText loginUsername;
    @BindView(R.id.iv_code)
    public ImageView ivCode;
    @BindView(R.id.iv_xianji)
    public ImageView ivXianji;
    @BindView(R.id.edt_image_code)
    public EditText edtImageCode;
    @BindView(R.id.login_yanpassword)
    public EditText loginYanpassword;
    @BindView(R.id.edt_regist_code)
    public EditText edtRegistCode;
    @BindView(R.id.tv_daoji)
    public TextView tvDaoji;
    @BindView(R.id.check_user)
    public Button checkUser;
    @BindView(R.id.ll_other)
    public LinearLayout llOther;
    @BindView(R.id.iv_weibo)
    public ImageView ivWeibo;
    @BindView(R.id.iv_qq)
    public ImageView ivQq;
    @BindView(R.id.iv_wechat)
    public ImageView ivWechat;
    @BindView(R.id.tv_image_code)
    public TextView tvImageCode;
    @BindView(R.id.tv_bind)
    public TextView tvBind;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    private String phonenumber;
    /**
     * Holds the SMS resend countdown. startTimer cancels any running one before replacing it, and
     * onDestroy cancels it so no tick reaches tvDaoji after the activity is gone.
     */
    private CountDownTimer timer;
    private LoadingDialog dialog;
    private String imei;
    @BindView(R.id.checkbox_tiaokuan)
    public CheckBox checkboxTiaokuan;
    @BindView(R.id.tv_username)
    public TextView tvUsername;
    @BindView(R.id.tv_yonghu)
    public TextView tvYonghu;
    @BindView(R.id.tv_he)
    public TextView tvHe;
    @BindView(R.id.tv_yinsi)
    public TextView tvYinsi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        fullScreen(this, true);
        super.onCreate(savedInstanceState);
        // With swipe-back off, leaving this screen goes through onKeyDown and exitBy2Click instead
        // of a gesture.
        setSwipeBackEnable(false);
    }
    /**
     * 三方登录授权
     */
    private void authorization(Platform plat) {
        // Dropping any stored account forces a fresh authorization each time, so the user data
        // read later in otherLogin belongs to the account just chosen.
        plat.removeAccount(true);
        plat.SSOSetting(false);
        // Gives ShareSDK this activity to launch its authorization screens from.
        ShareSDK.setActivity(this);
        //指定监听
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Log.d(TAG, "onComplete");
                // Matches the platform names; any other name is ignored and no login request is
                // sent.
                if ("QQ".equals(platform.getName())) {
                    startOtherLogin(LoginActivity.this,platform,"qq");
                } else if ("Wechat".equals(platform.getName())) {
                    startOtherLogin(LoginActivity.this,platform,"wx");
                } else if ("SinaWeibo".equals(platform.getName())) {
                    startOtherLogin(LoginActivity.this,platform,"sina");
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.e(TAG, "onError", throwable);
                // The toast is posted to the UI thread because this callback is not assumed to run
                // on it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.shortShow("授权失败，请重试");
                    }
                });
            }

            @Override
            public void onCancel(Platform platform, int i) {
                // A cancelled authorization is only logged; the user sees no message.
                Log.d(TAG, "onCancel");
            }
        });
        plat.authorize();
    }

    /**
     * True for two seconds after the first Back press. A second press while it is true closes
     * every activity through App.
     */
    private boolean isExit = false;

    /**
     * Example: a Back press at 0 ms sets isExit and shows a hint. A press at 1500 ms calls
     * finishAllActivity. A press at 2500 ms finds the flag already cleared, so it shows the hint
     * again.
     */
    private void exitBy2Click() {
        if (!isExit) {
            isExit = true;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's own background thread, not the UI thread.
                    isExit = false;
                }
            }, 2000);
        } else {
            App.getInstance().finishAllActivity();
        }
    }

    /**
     * Loads the captcha for the number currently typed, since the mobile number is part of the
     * URL. Memory and disk caching are both off, so every tap fetches a new image instead of
     * showing an old one.
     */
    private void getImageCode() {
        String imageUrl = Api.baseUrl() + "check/verify?mobile=" + loginUsername.getText().toString();//设置图片Url

        Glide.with(this).asBitmap()
                .load(imageUrl)
                .timeout(2000)//设置超时
                .placeholder(R.mipmap.placeholder).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        ToastUtil.shortShow("获取失败，请重新获取");
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Hides the text hint once an image has arrived, so the captcha image
                        // takes its place.
                        tvImageCode.setVisibility(View.GONE);
                        ivCode.setImageBitmap(resource);
                    }
                });
    }

    /**
     * Requests an SMS code. The server receives the typed captcha as picverify, and the countdown
     * starts only when RequestCallBack reaches onResponse.
     */
    private void getSmsCode() {
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("code_from", "register");
        map.put("mobile", loginUsername.getText().toString());
        map.put("picverify", edtImageCode.getText().toString());
        Api.getApiService().getMobileCode(map).enqueue(new RequestCallBack(true, this) {
            @Override
            public void onResponse() {
                // The reply can arrive after the user has left. Skipping the countdown then keeps
                // the timer from starting on a finishing activity.
                if (LoginActivity.this.isFinishing() || LoginActivity.this.isDestroyed()) {
                    return;
                }
                startCountdown(LoginActivity.this);
        }});
    }

    /**
     * The static helpers below forward to private instance methods, taking the activity as an
     * explicit argument. They are called from the anonymous callbacks in this class.
     */
    public static void startOtherLogin(LoginActivity loginActivity, Platform platform,String loginType) {
        loginActivity.otherLogin(platform,loginType);
    }

    /**
     * The from argument selects the routing branch in doAfterLogin: otherLogin passes 1 and login
     * passes 2.
     */
    public static void handleLoginResult(LoginActivity loginActivity, LoginBean bean, int from) {
        loginActivity.doAfterLogin(bean,from);
    }

    public static void startCountdown(LoginActivity loginActivity) {
        loginActivity.startTimer();
    }

    /**
     * Assigns the flag and returns the value just assigned.
     */
    public static boolean setExitFlag(LoginActivity loginActivity, boolean isExit) {
        return loginActivity.isExit= isExit;
    }

    /**
     * 点击登录按钮，调登录接口
     */
    private void login() {
        // Sends the number, the image captcha, the SMS code and the register code. The register
        // code may be empty, because check_user does not validate it.
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("mobile", loginUsername.getText().toString());
        map.put("picverify", edtImageCode.getText().toString());
        map.put("mverify", loginYanpassword.getText().toString());
        map.put("register_code", edtRegistCode.getText().toString());
        Api.getApiService().login(map).enqueue(new RequestCallBack<LoginBean>(true, this) {
            @Override
            public void onResponse() {
                // A null body means no navigation happens and the user stays on this screen.
                if (data != null) {
                    handleLoginResult(LoginActivity.this, data, 2);
                }
            }
        });
    }

    /**
     * 当选择三方登录中的一种方式时，调用的接口
     *
     */
    private void otherLogin(Platform platform, String loginType) {
        final Map<String, String> params = new HashMap<>();
        params.put("api_origin", "2");
        params.put("register_code", edtRegistCode.getText().toString());
        switch (loginType) {
            case "qq":
                params.put("type_uid", platform.getDb().getUserId());
                params.put("type", "qq");
                params.put("oauth_token", platform.getDb().get("unionid"));
                params.put("avatar", platform.getDb().getUserIcon());
                params.put("nickname", platform.getDb().getUserName());
                break;
            case "wx":
                params.put("type_uid", platform.getDb().getUserId());
                params.put("type", "wx");
                params.put("oauth_token", platform.getDb().get("unionid"));
                params.put("avatar", platform.getDb().getUserIcon());
                params.put("nickname", platform.getDb().getUserName());
                break;
            case "sina":
                params.put("type_uid", platform.getDb().getUserId());
                params.put("type", "sina");
                params.put("oauth_token", platform.getDb().getToken());
                params.put("avatar", platform.getDb().getUserIcon());
                params.put("nickname", platform.getDb().getUserName());
                break;
            default:
                break;
        }
        // 请求登陆
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Api.getApiService().otherLogin(params).enqueue(new RequestCallBack<LoginBean>(true, LoginActivity.this) {
                    @Override
                    public void onResponse() {
                        if (data != null) {
                            handleLoginResult(LoginActivity.this, data, 1);
                        }
                    }
                });
            }
        });

    }

    /**
     * Saves the token and the isfield and isperfect flags before routing, so the screens launched
     * next can read them from SPUtils. This method launches the next screen but does not finish
     * this activity.
     */
    private void doAfterLogin(LoginBean data, int from) {
        SPUtils.getInstance().put("TOKEN", data.getToken());
        SPUtils.getInstance().put("ISFIELD", data.getIsfield());
        SPUtils.getInstance().put("ISPERFECT", data.getIsperfect());
        // 1 第三方 2 自己
        if (from == 1) {
            // Only third-party logins check for a bound mobile first; phone logins already
            // supplied a number. Example: from 1 with ismobile 1, isfield 0 goes to
            // InterestedActivity.
            if (data.getIsmobile() == 0) {
                Router.newIntent(this).to(BindMoblieActivity.class).launch();
            } else if (data.getIsfield() == 0) {
                Router.newIntent(this).to(InterestedActivity.class).launch();
            } else if (data.getIsperfect() == 0) {
                //资料未完善，跳转到完善资料
                Router.newIntent(this).to(PerfectInformationActivity.class).launch();
            } else {
                Router.newIntent(this).to(MainActivity.class).launch();
            }
        } else if (from == 2) {
            // Example: from 2 with isfield 1 and isperfect 0 goes to PerfectInformationActivity,
            // and with both set to 1 it goes to MainActivity. Any other from value saves the data
            // but opens nothing.
            if (data.getIsfield() == 0) {
                Router.newIntent(this).to(InterestedActivity.class).launch();
            } else if (data.getIsperfect() == 0) {
                //资料未完善，跳转到完善资料
                Router.newIntent(this).to(PerfectInformationActivity.class).launch();
            } else {
                Router.newIntent(this).to(MainActivity.class).launch();
            }
        }
    }

    /**
     * Runs a 60-second countdown with 1-second ticks. Integer division drops the fraction, so
     * 45500 ms remaining shows 45. While it runs, tvDaoji is disabled so another SMS request can't
     * be sent; onFinish enables it again and restores the label.
     */
    private void startTimer() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millis) {
                tvDaoji.setText((millis / 1000) + "秒后可重发");
                tvDaoji.setEnabled(false);
            }

            @Override
            public void onFinish() {
                tvDaoji.setEnabled(true);
                tvDaoji.setText("获取验证码");
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops pending ticks from updating views after destroy. Clearing the
        // field lets a later startTimer skip the cancel.
        if (timer != null) {
            timer.cancel();
            timer=null;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void openAdvFromIntent() {
        // Reads the optional ADVBEAN extra; when present, MyUtils opens that advertisement from
        // this screen.
        AdvBean advBean = (AdvBean) getIntent().getSerializableExtra("ADVBEAN");
        if (advBean != null) {
            MyUtils.goToAdv(advBean, this);
        }
    }

    @OnClick({R.id.check_user, R.id.iv_qq, R.id.rl_right, R.id.tv_daoji, R.id.tv_yonghu, R.id.tv_yinsi,
            R.id.iv_weibo,R.id.iv_wechat})
    public void loginClick(View view) {
        switch (view.getId()) {
            case R.id.rl_right:
                // The number must pass the format check because it is embedded in the captcha URL.
                if (!PatternUtils.isPhoneNum(loginUsername.getText().toString())) {
                    ToastUtil.shortShow("手机号格式不正确");
                   return;
                } else {
                    if (!checkboxTiaokuan.isChecked()) {
                        ToastUtil.shortShow("请同意用户协议和隐私政策");
                        return;
                    }else {
                        getImageCode();
                    }
                }
                break;
            case R.id.tv_daoji:
                // The SMS branch checks only that the number is non-empty, not its format. The
                // server validates it together with the captcha.
                if (TextUtils.isEmpty(loginUsername.getText().toString())) {
                    ToastUtil.shortShow("请填写手机号码");
                    return;
                }
                if (TextUtils.isEmpty(edtImageCode.getText().toString())) {
                    ToastUtil.shortShow("请填写图形验证码");
                    return;
                }
                if (!checkboxTiaokuan.isChecked()) {
                    ToastUtil.shortShow("请同意用户协议和隐私政策");
                    return;
                }
                getSmsCode();
                break;
            case R.id.tv_yonghu:
                // Opens the user agreement in WebViewActivity, passing its URL and page title as
                // extras.
                Router.newIntent(this).putString("url",  Api.baseUrl() + "doc/rules/2196").putString("WEBTITLE", "用户服务协议").to(WebViewActivity.class).launch();
                break;
            case R.id.tv_yinsi:
                Router.newIntent(this).putString("url",  Api.baseUrl() + "doc/rules/2195").putString("WEBTITLE", "隐私政策").to(WebViewActivity.class).launch();
                break;
            case R.id.check_user:
                if (TextUtils.isEmpty(loginUsername.getText().toString())) {
                    ToastUtil.shortShow("请填写手机号码");
                    return;
                }
                if (TextUtils.isEmpty(edtImageCode.getText().toString())) {
                    ToastUtil.shortShow("请填写图形验证码");
                    return;
                }
                if (TextUtils.isEmpty(loginYanpassword.getText().toString())) {
                    ToastUtil.shortShow("请填写短信验证码");
                    return;
                }
                if (!checkboxTiaokuan.isChecked()) {
                    ToastUtil.shortShow("请同意用户协议和隐私政策");
                    return;
                } else {
                    //(注册的流程同登录)
                    if (MyUtils.isFastClick()) {
                        login();
                    }
                }


                break;
            case R.id.iv_weibo:
                if (!checkboxTiaokuan.isChecked()) {
                    ToastUtil.shortShow("请同意用户协议和隐私政策");
                } else {
                    authorization(ShareSDK.getPlatform(SinaWeibo.NAME));
                }

                break;
            case R.id.iv_wechat:
                if (!checkboxTiaokuan.isChecked()) {
                    ToastUtil.shortShow("请同意用户协议和隐私政策");
                } else {
                    authorization(ShareSDK.getPlatform(Wechat.NAME));
                }
                break;
            case R.id.iv_qq:
                if (!checkboxTiaokuan.isChecked()) {
                    ToastUtil.shortShow("请同意用户协议和隐私政策");
                } else {
                    // This case has no break and falls into default, which only breaks.
                    authorization(ShareSDK.getPlatform(QQ.NAME));
                }
            default:
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and handled by the double-press check; every other key keeps the
        // default behaviour.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
