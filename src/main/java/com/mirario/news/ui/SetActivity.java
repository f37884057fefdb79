/*
 * Drives the settings screen: it shows the app version and the combined size of the cache and
 * shared_prefs directories, and routes taps on its rows. Most rows open another screen. The
 * version row asks the server whether a download is needed, and the cache row confirms in a popup
 * and then deletes files on an io thread. The logout row confirms before clearing the token and
 * returning to the login screen. Four document rows open web pages in WebViewActivity, with
 * addresses built from the API base URL.
 */
package com.mirario.news.ui;

import android.Manifest;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.mirario.mylibary.router.Router;
import com.mirario.news.R;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.entity.IndicatorCache;
import com.mirario.news.entity.UserBean;
import com.mirario.news.entity.VersionBean;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.util.DataCleanManager;
import com.mirario.news.util.DownApkUtil;
import com.mirario.news.util.MyUtils;
import com.mirario.news.util.SPUtils;
import com.mirario.news.util.ToastUtil;
import com.mirario.news.widget.CustomPopWindow;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class SetActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    public RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.rl_edit)
    public RelativeLayout rlEdit;
    @BindView(R.id.rl_safe)
    public RelativeLayout rlSafe;
    @BindView(R.id.rl_push)
    public RelativeLayout rlPush;
    @BindView(R.id.rl_cache)
    public RelativeLayout rlCache;
    @BindView(R.id.tv_cache)
    public TextView tvCache;
    @BindView(R.id.rl_version)
    public RelativeLayout rlVersion;
    @BindView(R.id.tv_version)
    public TextView tvVersion;
    @BindView(R.id.rl_about)
    public RelativeLayout rlAbout;
    @BindView(R.id.tv_logout)
    public TextView tvLogout;
    @BindView(R.id.rl_root)
    public LinearLayout rlRoot;
    private String[] storagePermiss = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Filled in by initView from the installed version and sent by checkVersion, so the check
     * depends on initView having run first.
     */
    public String versionName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        tvTitle.setText("设置");
        versionName = MyUtils.getLocalVersionName(SetActivity.this);
        tvVersion.setText(versionName);
        try {
            // The size shown is the cache directory plus the app's shared_prefs directory,
            // formatted by DataCleanManager; any exception leaves the label as it was laid out and
            // only prints the stack trace.
            long cacheSize = DataCleanManager.getFolderSize(SetActivity.this.getCacheDir());
            File openFile = new File("/data/data/" + SetActivity.this.getPackageName() + "/shared_prefs");
            long prefsSize = DataCleanManager.getFolderSize(openFile);
            tvCache.setText(DataCleanManager.getFormatSize(cacheSize + prefsSize));
            Log.d("NEWSAPPLOG", "" + (cacheSize + prefsSize));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick({R.id.rl_back, R.id.rl_edit, R.id.rl_push, R.id.rl_safe, R.id.rl_version, R.id.tv_logout, R.id.rl_about, R.id.rl_cache})
    public void setClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                // Back only finishes this screen, through App's activity handling.
                App.getInstance().finishCurrentActivity();
                break;
            case R.id.rl_edit:
                // The stored user object decides the edit screen's TYPE, and with no stored user
                // the tap does nothing. An m_type of "1" or "2" sends TYPE "1"; any other value,
                // including null, sends TYPE "2".
                UserBean info = SPUtils.getInstance().getObject("USERINFO", UserBean.class);
                if (info != null) {
                    if ("1".equals(info.getM_type()) || "2".equals(info.getM_type())) {
                        Router.newIntent(SetActivity.this).putString("TYPE", "1").to(EditInfoActivity.class).launch();
                    } else {
                        Router.newIntent(SetActivity.this).putString("TYPE", "2").to(EditInfoActivity.class).launch();

                    }
                }
                break;
            case R.id.rl_push:
                Router.newIntent(SetActivity.this).to(PushSettingActivity.class).launch();
                break;
            case R.id.rl_safe:
                Router.newIntent(SetActivity.this).to(AccountSecurityActivity.class).launch();
                break;
            case R.id.rl_version:
                checkVersion();
                break;
            case R.id.tv_logout:
                showLogoutDialog();
                break;
            case R.id.rl_about:
                Router.newIntent(SetActivity.this).to(AboutActivity.class).launch();
                break;
            case R.id.rl_cache:
                showCleanCache();
                break;
        }
    }

    /*检查新版本*/
    private void checkVersion() {
        Map<String, String> maps = new HashMap<>();
        maps.put("api_origin", "2");
        maps.put("version", versionName);
        maps.put("token", SPUtils.getInstance().getString("TOKEN"));
        // Sends the API origin, the current versionName and the token; the response decides
        // whether a download starts.
        Api.getApiService().getAppVersion(maps).enqueue(new RequestCallBack<VersionBean>(true, this) {
            @Override
            public void onResponse() {
                // An app_status of "1" or "2" starts downloading from app_down_url; null data or
                // any other status only shows the up-to-date toast.
                if (data != null && ("1".equals(data.getApp_status()) || "2".equals(data.getApp_status()))) {
                    new DownApkUtil(SetActivity.this, data.getApp_down_url()).startDownApk();
                } else {
                    ToastUtil.shortShow("已是最新版本");
                }
            }
        });
    }


    /*清理数据*/
    private void clean() {
        // Runs every delete step on an io thread and signals completion on the main thread. No
        // items are emitted, so onComplete is the only callback with work to do.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) {
                // The DataCleanManager calls run one after another on the io thread, and several
                // of them target the cache directory.
                DataCleanManager.cleanInternalCache(SetActivity.this);
                DataCleanManager.cleanCustomCache(SetActivity.this.getCacheDir().getAbsolutePath());
                DataCleanManager.deleteFolderFile(SetActivity.this.getCacheDir().getAbsolutePath(), false);
                DataCleanManager.deleteFilesByDirectory(SetActivity.this.getCacheDir());
                DataCleanManager.cleanFiles(SetActivity.this);
                //内部存储
                File openFile = new File("/data/data/" + SetActivity.this.getPackageName() + "/shared_prefs");
                // The stored HOMEADV value is a path relative to the files directory, and that
                // file is cleaned only if it exists.
                String advPath = SPUtils.getInstance().getString("HOMEADV");
                File advFile = new File(SetActivity.this.getFilesDir(), advPath);
                if (advFile.exists()) {
                    DataCleanManager.cleanCustomCache(advFile.getAbsolutePath());
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Integer integer) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // The null checks keep the callback from touching views whose bound fields
                        // have been cleared by the time the background work finishes.
                        if (tvCache != null) {
                            tvCache.setText("0MB");
                        }
                        if (rlCache != null) {
                            // Re-enables the cache row that the confirm button disabled, which
                            // allows another clean.
                            rlCache.setEnabled(true);
                            rlCache.setClickable(true);
                        }
                        ToastUtil.show("清理成功");
                    }
                });
    }


    /**
     * Logs out locally first and only then informs the server.
     */
    private void logout() {
        // The token is read before it is blanked, so the unregister request below can still send
        // it.
        String token = SPUtils.getInstance().getString("TOKEN");
        SPUtils.getInstance().put("TOKEN", "");
        IndicatorCache.getInstance().setChannelList(null);
        // Closes every open activity before starting the login screen, so login is left as the
        // screen in front.
        App.getInstance().finishAllActivity();
        Router.newIntent(SetActivity.this)
                .to(LoginActivity.class)
                .launch();
        Map<String, String> maps = new HashMap<>();
        maps.put("api_origin", "2");
        maps.put("token", token);
        // The unregister call pairs the old token with this device's push registration id; its
        // response is ignored.
        maps.put("registration_id", JPushInterface.getRegistrationID(SetActivity.this));
        Api.getApiService().unRigistJpush(maps).enqueue(new RequestCallBack(false, this) {
            @Override
            public void onResponse() {
            }
        });

    }


    private void showCleanCache() {
        // Shows a confirmation popup anchored at the bottom that does not take focus and ignores
        // touches outside it, so only its own buttons dismiss it.
        final View layout = LayoutInflater.from(this).inflate(R.layout.layout_clean_item, null);
        final CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(layout)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.8f)
                .setFocusable(false)
                .setOutsideTouchable(false)
                .create()
                .showAtLocation(rlRoot, Gravity.BOTTOM, 0, 20);
        TextView tvCancel = layout.findViewById(R.id.tv_cancel);
        final TextView tvConfirm = layout.findViewById(R.id.tv_confirm);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dissmiss();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dissmiss();
                // Disabling the row while cleaning blocks a second clean until onComplete turns
                // the row back on.
                tvCache.setText("清理中..");
                rlCache.setEnabled(false);
                rlCache.setClickable(false);
                SetActivity.this.clean();
            }
        });
    }


    private void showLogoutDialog() {
        final View layout = LayoutInflater.from(this).inflate(R.layout.layout_logout_pop, null);
        // A centred, focusable confirmation popup: confirm runs logout and cancel only dismisses
        // it.
        final CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(layout)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.8f)
                .setFocusable(true)
                .setTouchable(true)
                .create()
                .showAtLocation(rlRoot, Gravity.CENTER, 0, 0);
        TextView tvCancel = layout.findViewById(R.id.tv_cancel);
        TextView tvConfirm = layout.findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SetActivity.this.logout();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dissmiss();
            }
        });
    }


    /**
     * Each document row opens WebViewActivity with a page under Api.baseUrl() and its title. Only
     * the personal-information list appends the current token as a query parameter.
     */
    @OnClick({R.id.rl_yinsi, R.id.rl_geren, R.id.rl_san, R.id.rl_zhaiyao})
    public void yinsiClick(View view) {
        switch (view.getId()) {
            case R.id.rl_yinsi:
                //隐私政策
                Router.newIntent(this).putString("url", Api.baseUrl() + "doc/rules/2195").putString("WEBTITLE", "隐私政策").to(WebViewActivity.class).launch();
                break;
            case R.id.rl_geren:
                Router.newIntent(this).putString("url", Api.baseUrl() + "doc/inventory-list?token=" + SPUtils.getInstance().getString("TOKEN")).putString("WEBTITLE", "个人信息收集清单").to(WebViewActivity.class).launch();
                break;
            case R.id.rl_san:
                Router.newIntent(this).putString("url", Api.baseUrl() + "doc/rules/2199").putString("WEBTITLE", "第三方信息共享清单").to(WebViewActivity.class).launch();
                break;
            case R.id.rl_zhaiyao:
                Router.newIntent(this).putString("url", Api.baseUrl() + "doc/rules/2200").putString("WEBTITLE", "隐私政策(摘要)").to(WebViewActivity.class).launch();
                break;
        }
    }
}
