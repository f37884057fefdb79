/*
 * Downloads a URL on a background thread into the app's private files directory. The file is named
 * after the URL's last path segment. That name and the given type are recorded under "HOMEADV" and
 * "HOMEADVTYPE" through SPUtils. Errors are printed and otherwise swallowed.
 */
package com.mirario.news.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class HttpImgThread extends Thread{
    private static final String TAG = "HttpImgThread";
    private String strurl;
    private Context context;
    private String advType;

    public HttpImgThread(Context context,String url,String advType) {
        this.context=context;
        this.strurl=url;
        this.advType = advType;
    }

    @Override
    public void run(){
        URL url = null;
        try {
            url = new URL(strurl);
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            try (InputStream in = c.getInputStream()) {
                byte[] buffer = new byte[1024];
                File folder = context.getFilesDir();
                String[] strArray= strurl.split("/");
                String fileName = strArray[strArray.length-1];
                // The preferences are written before any bytes are copied, so they name the file
                // even if the copy fails.
                SPUtils.getInstance().put("HOMEADV",fileName);
                SPUtils.getInstance().put("HOMEADVTYPE",advType);
                File outputFile = new File(folder, fileName);
                try (FileOutputStream fos = new FileOutputStream(outputFile)) {
                    int len = 0;
                    while((len = in.read(buffer)) != -1){
                        fos.write(buffer, 0, len);
                    }
                }
            } finally {
                // Runs after try-with-resources has closed the input stream.
                c.disconnect();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
