/*
 * Downloads an image from a URL on a worker thread, writes it as a JPEG with a random name into
 * the DCIM folder of external storage, asks the media scanner to index it, and then dismisses a
 * progress dialog and logs the result. All state is static and shared. donwloadImg stores the
 * context and path, shows the dialog and starts the runnable. The runnable stores the decoded
 * bitmap and the result message, then posts an empty message. The handler reacts to that message
 * by closing the dialog.
 */
package com.mirario.news.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.UUID;

/**
 * 图片保存类。
 *
 */

public class DownloadSaveImg {
    private static final String TAG = "PictureActivity";

    /**
     * Held for saveFile's scanner broadcast, so saveFile needs donwloadImg to have set it first.
     */
    private static Context context;

    /* 要保存的图片地址 */
    private static String filePath;

    /**
     * Written by the worker thread and read back straight away by saveFile.
     */
    private static Bitmap mBitmap;
    /* 显示进度 */
    private static ProgressDialog mSaveDialog = null;

    private static String mSaveMessage= "失败";

    /**
     * 保存文件的线程
     */
    private static Runnable saveFileRunnable = new Runnable(){

        @Override
        public void run() {
            try {
                // With an empty path nothing is downloaded and the previously stored bitmap is
                // saved instead. If that bitmap is null, compress throws, and the generic catch
                // turns this into the failure message.
                if(!TextUtils.isEmpty(getFilePath())){
                    InputStream is = new java.net.URL(getFilePath()).openStream();
                    setBitmap(BitmapFactory.decodeStream(is));
                    is.close();
                }
                saveFile(getBitmap());
                // Set only after saveFile returns. Any exception sets the failure message
                // instead.
                setSaveMessage( "图片保存成功！");
            } catch (IOException e) {
                setSaveMessage("图片保存失败！");
                e.printStackTrace();
            }catch (Exception e) {
                setSaveMessage("图片保存失败！");
                e.printStackTrace();
            }
            // Sent on every outcome, so the dialog is closed whether saving worked or not.
            messageHandler.sendMessage(messageHandler.obtainMessage());
        }

    };

    /**
     * 保存结束后关闭提示窗口并记录失败或成功
     */
    private static Handler messageHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
        // The no-argument Handler is bound to the looper of the thread that first loaded this
        // class, so the dismiss happens there rather than on the worker thread.
        getSaveDialog().dismiss();
        Log.d(TAG, getSaveMessage());
    }
    };


    public static String getFilePath() {
        return filePath;
    }

    public static Bitmap getBitmap() {
        return mBitmap;
    }

    public static Bitmap setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        return bitmap;
    }

    public static String getSaveMessage() {
        return mSaveMessage;
    }

    public static void donwloadImg(Context context,String path){
        DownloadSaveImg.context = context;
        filePath = path;
        // Shown before the thread starts, so the handler always finds a dialog to dismiss.
        mSaveDialog = ProgressDialog.show(context, "保存图片", "图片正在保存中，请稍等...", true);
        new Thread(saveFileRunnable).start();
    }

    public static String setSaveMessage(String saveMessage) {
        mSaveMessage = saveMessage;
        return saveMessage;
    }

    public static Handler getMessageHandler() {
        return messageHandler;
    }

    public static ProgressDialog getSaveDialog() {
        return mSaveDialog;
    }
    /**
     * 保存文件
     *
     * @param bm 要保存的图片
     * @throws IOException 写入失败时抛出
     */
    public static void saveFile(Bitmap bm) throws IOException {
        File jpegFile;
        File dirFile = new File(android.os.Environment.getExternalStorageDirectory().getPath());
        if(!dirFile.exists()){
            dirFile.mkdir();
        }
        // A fresh UUID name means repeated saves never overwrite earlier files.
        String imgName = UUID.randomUUID().toString()+".jpg";
        jpegFile = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + imgName);

        FileOutputStream fos = new FileOutputStream(jpegFile);
        BufferedOutputStream bos = new BufferedOutputStream(fos);
        try {
            // JPEG quality 80 on the 0–100 scale.
            bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
        } finally {
            // Closing the buffered stream also closes the underlying file stream.
            bos.close();
        }

        //扫描图库
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(jpegFile));
        context.sendBroadcast(intent);
        
    }
    
}
