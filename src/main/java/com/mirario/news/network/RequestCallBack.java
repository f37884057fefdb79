/*
 * Handles a Retrofit reply with screen feedback. Constructors record an optional activity and
 * refresh layout, and may open a loading dialog at once. When the call ends, the refresh layout
 * and dialog are closed first. A failure then shows a toast chosen by connectivity and exception
 * type. A reply is routed by its status to the subclass hooks. result and data are set before any
 * hook runs, so subclasses read them there.
 */
package com.mirario.news.network;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.google.gson.JsonSyntaxException;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.mirario.mylibary.router.Router;
import com.mirario.news.api.Result;
import com.mirario.news.app.App;
import com.mirario.news.ui.LoginActivity;
import com.mirario.news.util.SPUtils;
import com.mirario.news.util.SystemUtil;
import com.mirario.news.util.ToastUtil;
import com.mirario.news.widget.LoadingDialog;

import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class RequestCallBack<T> implements Callback {
     /**
      * Set by onResponse(Call, Response). When the body is null, data keeps whatever value it held
      * before.
      */
     public Result<T> result;
     public T data;
     private LoadingDialog dialog;
     private Activity activity;
     private ViewGroup rootView;
     private boolean isShowError;
     private long mLastToastTime = 0;
     private RefreshLayout mRefreshLayout;
     private boolean showLog = true;
     private String type;

    public RequestCallBack() {
    }

    public RequestCallBack(boolean isShowError) {
        this.isShowError = isShowError;
    }

    public RequestCallBack(boolean showLoading, Activity activity) {
        if (activity != null) {
            this.activity = activity;
        }
        if (showLoading)
            showDialog();
    }

    public RequestCallBack(boolean showLoading, Activity activity, boolean showLog) {
        if (activity != null) {
            this.activity = activity;
        }
        if (showLoading)
            showDialog();
        this.showLog = showLog;
    }

    public RequestCallBack(boolean showLoading, Activity activity, String type) {
        if (activity != null) {
            this.activity = activity;
        }
        // Assigned before showWhiteDialog() runs, because that method passes type to the
        // LoadingDialog constructor.
        this.type = type;
        if (showLoading)
            showWhiteDialog();
    }

    public RequestCallBack(boolean showLoading, Activity activity, RefreshLayout mRefreshLayout) {
        if (mRefreshLayout != null)
            this.mRefreshLayout = mRefreshLayout;
        if (activity != null) {
            this.activity = activity;
        }
        // isShowError is true only when no loading dialog is shown.
        isShowError = !showLoading;
        if (showLoading)
            showDialog();
    }

    public RequestCallBack(boolean showLoading, Activity activity, RefreshLayout mRefreshLayout, String type) {
        if (mRefreshLayout != null)
            this.mRefreshLayout = mRefreshLayout;
        if (activity != null) {
            this.activity = activity;
        }
        this.type = type;
        if (showLoading)
            showWhiteDialog();
    }

    public RequestCallBack(ViewGroup rootView, Activity activity) {
        this.activity = activity;
        if (rootView != null)
            this.rootView = rootView;

    }

    public RequestCallBack(RefreshLayout mRefreshLayout) {
        if (mRefreshLayout != null)
            this.mRefreshLayout = mRefreshLayout;
    }

    public RequestCallBack(Activity activity, RefreshLayout mRefreshLayout) {
        this.activity = activity;
        if (mRefreshLayout != null)
            this.mRefreshLayout = mRefreshLayout;
    }


    /**
     * Ends pull-refresh and load-more on the layout, if there is one. The loading dialog is closed
     * only while its activity is not destroyed.
     */
    private void dismissDialog(int code) {
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout != null && !mRefreshLayout.isLoadmoreFinished()) {
            mRefreshLayout.finishLoadmore();
        }
        if (dialog != null && dialog.isShowing()) {
            if (activity != null && !activity.isDestroyed()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Shows nothing when no activity was given. The dialog is made
     * non-cancelable so the user cannot close it before the reply arrives.
     */
    private void showDialog() {
        if (activity != null) {
            dialog = new LoadingDialog(activity);
        } else {
            return;
        }
        dialog.setCancelable(false);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Unlike showDialog(), this does not check the activity for null, and it passes type on to the
     * dialog.
     */
    public void showWhiteDialog() {
        dialog = new LoadingDialog(activity, type);
        dialog.setCancelable(false);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        dismissDialog(2);
            Log.i("XIANJIWANGLOG>>", String.valueOf(t.getMessage()));
            // Connectivity is checked first, so an offline failure gets this single toast whatever
            // the exception. Any other exception that is not a timeout, SSL handshake or JSON
            // syntax error shows no toast at all.
            if (!SystemUtil.isNetworkConnected()) {
                ToastUtil.shortShow("网络状况不佳，请稍后重试");
                return;
            }
            if (t instanceof SocketTimeoutException) {
                ToastUtil.shortShow("网络状况不佳,请稍后重试");
            } else if (t instanceof SSLHandshakeException) {
                ToastUtil.shortShow("请检查本机时间!");
            } else if (t instanceof JsonSyntaxException) {
                ToastUtil.shortShow("数据解析错误!");
            }
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Cleanup runs before the body is checked, so the dialog and refresh state end even when
        // the body is null.
        dismissDialog(1);
        result = (Result<T>) response.body();
        if (result != null) data = result.data;
        if (result == null) {
            ToastUtil.shortShow("服务器连接异常,请稍后重试");
            return;
        }
        // The dialog is already closed here. Skipping dispatch keeps the hooks from touching a
        // screen that is closing.
        if (activity != null && activity.isFinishing())
            return;
        // 1: success, 0: failure with message, 10: token invalid, back to login
        if (result.status == 1) {
            onResponse();
        } else if (result.status == 0) {
            onErrorMessage(result.msg);
            // With showLog false, the server message reaches only onErrorMessage and no toast is
            // shown. The assignment inside keeps the flag unchanged.
            if (showLog) {
                showLog = true;
                ToastUtil.shortShow(result.msg);
            }

        } else if (result.status == 10) {
            ToastUtil.shortShow(result.msg);
            // Clearing the stored token and launching LoginActivity from the app's current
            // activity forces a new login. Status values other than 1, 0 and 10 end here with no
            // callback.
            SPUtils.getInstance().put("TOKEN", "");
            Router.newIntent(App.getInstance().currentActivity()).putString("FORM", "1").to(LoginActivity.class).launch();
        }
    }

    /**
     * Does nothing by default. For status 0 it is called before the message toast, so an override
     * can react first.
     */
    public void onErrorMessage(String msg) {

    }

    /**
     * Called only for status 1, after result and data are filled and only when the activity is not
     * finishing.
     */
    public abstract void onResponse();

}
