/*
 * Builder collects the context, source path and listener, and its launch() builds a Luban from
 * them and calls the private launch(). That launch() starts one worker thread per call, and the
 * worker runs compress(). compress() reads only the header to choose a power-of-two sample size,
 * decodes, scales to the exact limit, rotates using readDegree(), and writes into the cache
 * subfolder. Its result or any Throwable is posted through a main-looper Handler, so the thread
 * that called launch() never waits for the work.
 */
package com.mirario.mylibary.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩:
 * <pre>
 * Luban.with(context).load(path).setCompressListener(listener).launch();
 * </pre>
 * launch() calls onStart, then compresses on a background thread and reports onSuccess with the
 * new JPEG file (in the cache folder "luban_disk_cache") or onError, on the main thread. The
 * image is scaled down until its longer side is at most 1280 px, turned upright by its EXIF
 * orientation and saved at quality 60. A file of 100 KB or less is handed back as it is.
 */
public class Luban {

    private static final String CACHE_DIR = "luban_disk_cache";
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;
    /**
     * 102400 bytes; the test in compress() uses <=, so a file of exactly this size is also handed
     * back unchanged.
     */
    private static final long IGNORE_SIZE = 100 * 1024;

    private final Context context;
    private final String path;
    private final OnCompressListener listener;

    private Luban(Builder builder) {
        this.context = builder.context;
        this.path = builder.path;
        this.listener = builder.listener;
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    private void launch() {
        // Bound to the main looper, so every post below runs on the main thread whichever thread
        // called launch().
        final Handler handler = new Handler(Looper.getMainLooper());
        if (listener != null) {
            // Runs synchronously on the calling thread, before the worker exists.
            listener.onStart();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File result = compress();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onSuccess(result);
                            }
                        }
                    });
                } catch (final Throwable e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onError(e);
                            }
                        }
                    });
                }
            }
        }).start();
    }

    private File compress() throws IOException {
        if (path == null) {
            throw new IOException("no image path");
        }
        File source = new File(path);
        if (!source.isFile()) {
            throw new IOException("image not found: " + path);
        }
        // The source file itself is returned, not a copy in the cache folder.
        if (source.length() <= IGNORE_SIZE) {
            return source;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode allocates no pixels and only fills outWidth and outHeight.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // The decoder leaves a non-positive size when it cannot read the file as an image.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not an image: " + path);
        }
        int longSide = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        // Doubles the sample size while the halved long side would still be at least MAX_SIDE. For
        // a 4000 px side: 4000/2 = 2000 gives 2, then 4000/4 = 1000 stops it. For 2560: 2560/2 =
        // 1280 gives 2, so the side decodes to exactly 1280.
        while (longSide / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("cannot decode: " + path);
        }
        int decodedLong = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // A 2000 px decoded side gives scale 0.64, so 1500x2000 becomes 960x1280.
        if (decodedLong > MAX_SIDE) {
            float scale = (float) MAX_SIDE / decodedLong;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
            // createScaledBitmap can return the same instance, and recycling it would destroy the
            // bitmap still in use.
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        // BitmapFactory ignores EXIF orientation, so it is read from the source file. Rotating
        // after scaling works on the smaller bitmap and leaves the long side unchanged.
        int degree = readDegree(path);
        if (degree != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (rotated != bitmap) {
                bitmap.recycle();
                bitmap = rotated;
            }
        }
        File dir = new File(context.getCacheDir(), CACHE_DIR);
        // An existing folder passes, and mkdirs() is tried only when the folder is missing.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File target = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
        FileOutputStream out = new FileOutputStream(target);
        try {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out)) {
                throw new IOException("cannot encode " + path);
            }
        } finally {
            out.close();
            bitmap.recycle();
        }
        return target;
    }

    /**
     * Only the three rotate tags map to degrees. A missing tag, a flip or a transpose gives 0, and
     * an unreadable file also gives 0, so compression goes on without rotating.
     */
    private static int readDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public static class Builder {
        private final Context context;
        private String path;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(String path) {
            this.path = path;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call builds a new Luban and thread, so one builder can be launched more than once.
         */
        public void launch() {
            new Luban(this).launch();
        }
    }
}
