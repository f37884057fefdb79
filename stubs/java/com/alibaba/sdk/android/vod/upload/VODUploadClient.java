/*
 * Stand-in for the client interface of Aliyun's VOD upload SDK (com.aliyun.video.android:upload),
 * which no reachable registry serves. Only the members the app calls. The working client is
 * VODUploadClientImpl, whose header describes what it sends and where.
 */
package com.alibaba.sdk.android.vod.upload;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

public interface VODUploadClient {

    void setRegion(String region);

    void setRecordUploadProgressEnabled(boolean enabled);

    void setPartSize(long partSize);

    void addFile(String filePath, VodInfo vodInfo);

    void clearFiles();

    void init(VODUploadCallback callback);

    void setUploadAuthAndAddress(UploadFileInfo info, String uploadAuth, String uploadAddress);

    void start();
}
