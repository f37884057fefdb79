/*
 * Turns an HTML-like string into an ordered list of text and photo beans by splitting on "</p>".
 * Each image paragraph starts a background download into the app's files directory. The completion
 * listener is called on the UI thread once every paragraph has been counted. A static synchronized
 * counter, reset at the start of each getEditList call, is shared between the calling thread and
 * the download threads. Each text paragraph and each finished download increments it, and
 * whichever reaches the total fires the listener. The class also looks up a URL's file in the disk
 * cache by rebuilding its key.
 */
package com.mirario.news.util;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.bumptech.glide.disklrucache.DiskLruCache;
import com.bumptech.glide.signature.EmptySignature;
import com.mirario.news.entity.GraphicBean;
import com.mirario.news.event.DownLoadListener;
import com.mirario.news.event.EditCompleteListener;
import com.mirario.news.glide.OriginalKey;
import com.mirario.news.glide.SafeKeyGenerator;
import com.mirario.news.widget.MyImageGetter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class GlideUtils {

    private Context context;

    /**
     * Shared by every getEditList call and every download thread it starts.
     */
    private static int num;

    /**
     * 构造方法
     * @param context 上下文
     */
    public GlideUtils(Context context) {
        this.context = context;
    }

    public static synchronized int getNum() {
        return num;
    }

    public static synchronized int incrementNum() {
        // Returns the value before incrementing, which is why callers add 1.
        return num++;
    }

    public static List<GraphicBean> getEditList(Activity activity, String content, EditCompleteListener listener){
        List<GraphicBean> list = new ArrayList<>();
        num = 0;
        // Without any "</p>" the returned list is empty and the listener is never called.
        if (content.contains("</p>")) {
            final String[] parts = content.split("</p>");
            // Only segments containing "<p>" are counted, and the second loop skips the same
            // segments, so the total and the increments match.
            int count = 0;
            for (String part : parts) {
                if (part.contains("<p>")) {
                    count++;
                }
            }
            final int total = count;
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].contains("<p>")) {
                    String paragraph = parts[i].replace("<p>", "");
                    if (paragraph.contains("<img src=")) {
                        String url = paragraph.replace("<img src=", "").replace(">", "").trim();
                        // These literals are a backslash followed by a letter, not control
                        // characters; any stray backslashes left over are removed at the next
                        // step.
                        if (url.contains("\\r")) {
                            url = url.replace("\\r", "");
                        }
                        if (url.contains("\\n")) {
                            url = url.replace("\\n", "");
                        }
                        if (url.contains("\\t")) {
                            url = url.replace("\\t", "");
                        }
                        if (url.contains("\\")) {
                            url = url.replace("\\", "");
                        }
                        if (url.endsWith("/")) {
                            url = url.substring(0, url.length() - 1);
                        }
                        url = url.replace("\"","").trim();
                        //下载保存
                        String filePath = activity.getFilesDir().getPath() + "/" + UUID.randomUUID() + ".png";
                        GraphicBean bean = new GraphicBean();
                        bean.setTitle(filePath);
                        bean.setType("photo");
                        list.add(bean);
                        DownPhotoThread thread = new DownPhotoThread(activity, new DownLoadListener() {
                            @Override
                            public void downNum() {
                                // Runs on the download thread.
                                int done = incrementNum() + 1;
                                // The listener fires when the counter equals the number of segments
                                // containing "<p>". Image segments are counted here once their
                                // download reports back, and text segments are counted immediately below.
                                if (total == done){
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onCompleted(list);
                                        }
                                    });
                                }
                            }
                        }, url, filePath);
                        thread.start();
                    } else {
                        //将多余的\n \r \t 进行过滤 不然这玩意都直接转为空格
                        String text = paragraph.replaceAll("\\n", "") // 正则表达式
                                .replaceAll("\\r", "")
                                .replaceAll("\\t", "")
                                .replaceAll("<br />", "");
                        GraphicBean bean = new GraphicBean();
                        bean.setTitle(text + "");
                        bean.setType("text");
                        list.add(bean);
                        int done = incrementNum() + 1;
                        // When called on the UI thread, runOnUiThread runs the listener at once,
                        // possibly before this method returns.
                        if (total == done){
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onCompleted(list);
                                }
                            });
                        }
                    }
                }
            }
        }
        // Returned immediately, while the photo files may still be downloading.
        return list;
    }


    /**
     * 富文本显示时调用的getter
     */
    public static MyImageGetter getImageGetter(Context context, TextView textView) {
        return new MyImageGetter(context, textView);
    }

    /**
     * 通过Url获取本地已缓存的文件
     *
     * @param url 需要查找的文件链接
     * @return 磁盘文件
     */
    public File getCacheFile(String url) {
        // Rebuilds the cache key from the URL with an empty signature, then converts it into the
        // cache's file key.
        EmptySignature signature = EmptySignature.obtain();
        OriginalKey key = new OriginalKey(url, signature);
        SafeKeyGenerator keyGenerator = new SafeKeyGenerator();
        String safeKey = keyGenerator.getSafeKey(key);
        DiskLruCache cache = null;
        try {
            // Arguments: app version 1, one value per entry, and a 250 MB size limit.
            cache = DiskLruCache.open(new File(context.getCacheDir(), "image_manager_disk_cache"), 1, 1, 250 * 1024 * 1024);
            DiskLruCache.Value result = cache.get(safeKey);
            if (result != null) {
                // The file handle stays valid after the finally block closes the cache.
                return result.getFile(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (cache != null) {
                try {
                    cache.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached when the entry is missing or an IOException occurred.
        return null;
    }
}
