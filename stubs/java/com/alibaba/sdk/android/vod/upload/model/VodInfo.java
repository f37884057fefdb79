/*
 * Stand-in for the video metadata holder of Aliyun's VOD upload SDK. The app only creates it
 * empty and passes it to addFile; title and file name go to the app's server instead.
 */
package com.alibaba.sdk.android.vod.upload.model;

public class VodInfo {
}
