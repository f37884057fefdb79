/*
 * Downloads an installer APK on a worker thread and then hands it to the system installer.
 * startDownApk shows a 0–100 progress dialog, but only for an Activity context, and starts the
 * thread that runs download. download streams the response into update.apk and posts each new
 * percentage, then either the install or a failure toast, through a Handler bound to the main
 * looper. Because of that, progressDialog is only touched on the main thread.
 */
package com.mirario.news.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本安装包: downloads the APK with a progress dialog, then opens the system installer
 * through the app's FileProvider.
 */
public class DownApkUtil {

    private final Context context;
    private final String url;
    /**
     * Bound to the main looper, so the Runnables posted from the download thread run on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ProgressDialog progressDialog;

    public DownApkUtil(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    /**
     * Must be called on the main thread because it creates and shows a dialog; a non-Activity
     * context downloads with no dialog.
     */
    public void startDownApk() {
        if (context instanceof Activity) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setTitle("正在下载新版本");
            progressDialog.setCancelable(false);
            progressDialog.setMax(100);
            progressDialog.show();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                download();
            }
        }).start();
    }

    private void download() {
        // getExternalFilesDir gives null when shared storage is unavailable; the app cache
        // directory is then used instead.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = context.getCacheDir();
        }
        dir.mkdirs();
        // The fixed file name means each download overwrites the previous one.
        final File apkFile = new File(dir, "update.apk");
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            // A non-200 status goes through the same IOException path as a network error, so the
            // user sees the failure toast.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            // This is -1 when the server sends no length, and the progress then stays at 0 until
            // the install starts.
            long total = conn.getContentLength();
            InputStream in = conn.getInputStream();
            FileOutputStream out = new FileOutputStream(apkFile);
            byte[] buffer = new byte[8192];
            long done = 0;
            int lastProgress = -1;
            int len;
            try {
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    done += len;
                    // done is a long, so done * 100 cannot overflow; for example 500,000 of
                    // 2,000,000 bytes gives 25.
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    // A post is made only when the percentage changes, so there are at most 101 UI
                    // updates instead of one per 8 KB buffer.
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        setProgress(progress);
                    }
                }
            } finally {
                // The streams are closed even when a read fails, so that IOException still reaches
                // the catch below and the file is flushed before install.
                in.close();
                out.close();
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                    install(apkFile);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                    ToastUtil.shortShow("下载失败，请稍后重试");
                }
            });
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void setProgress(final int progress) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.setProgress(progress);
                }
            }
        });
    }

    private void dismiss() {
        // A non-null dialog exists only for an Activity context, so the cast holds; the dialog is
        // not dismissed once the Activity is finishing.
        if (progressDialog != null && progressDialog.isShowing() && !((Activity) context).isFinishing()) {
            progressDialog.dismiss();
        }
    }

    private void install(File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Needed because the context may not be an Activity, and starting an activity from a
        // non-Activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
