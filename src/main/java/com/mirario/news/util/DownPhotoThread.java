package com.mirario.news.util;

import android.app.Activity;

import com.mirario.news.event.DownLoadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one image to a given file, then calls listener.downNum() on this thread, whether the
 * download worked or not, so that a caller counting downloads always reaches its total.
 */
public class DownPhotoThread extends Thread {
    private Activity activity;
    private DownLoadListener listener;
    private String strurl;
    private String filePath;

    public DownPhotoThread(Activity activity, DownLoadListener listener, String url, String filePath) {
        this.activity = activity;
        this.listener = listener;
        this.strurl = url;
        this.filePath = filePath;
    }

    @Override
    public void run() {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(strurl).openConnection();
            File outputFile = new File(filePath);
            try (InputStream in = c.getInputStream();
                 FileOutputStream fos = new FileOutputStream(outputFile)) {
                byte[] buffer = new byte[1024];
                int len = 0;
                while ((len = in.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
            } finally {
                c.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            listener.downNum();
        }
    }
}
