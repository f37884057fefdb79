/*
 * Stand-in for the callback class of Aliyun's VOD upload SDK (com.aliyun.video.android:upload).
 * The app subclasses it anonymously and calls super in every override, so the bodies here are
 * empty. VODUploadClientImpl calls these on its worker thread.
 */
package com.alibaba.sdk.android.vod.upload;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodUploadResult;

public abstract class VODUploadCallback {

    /** A file is about to be sent; the app hands over its upload auth and address here. */
    public void onUploadStarted(UploadFileInfo info) {
    }

    /** Kept for the app's overrides; VODUploadClientImpl reports success through the two-argument form. */
    public void onUploadSucceed(UploadFileInfo info) {
    }

    public void onUploadSucceed(UploadFileInfo info, VodUploadResult result) {
    }

    public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
    }

    public void onUploadFailed(UploadFileInfo info, String code, String message) {
    }
}
