/*
 * Stand-in for the per-file record of Aliyun's VOD upload SDK. VODUploadClientImpl makes one for
 * each added file and passes it to every callback about that file.
 */
package com.alibaba.sdk.android.vod.upload.model;

public class UploadFileInfo {
    private final String filePath;

    public UploadFileInfo(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }
}
