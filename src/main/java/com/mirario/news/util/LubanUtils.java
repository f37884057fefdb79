package com.mirario.news.util;

import android.app.Activity;

import com.mirario.mylibary.luban.Luban;
import com.mirario.mylibary.luban.OnCompressListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * describe:Luban 图片压缩
 */


public class LubanUtils {

    /**
     * Holds the last path set by a compression callback. It is shared by every compressionPhoto
     * call.
     */
    private static String newPath;

    public static String setNewPath(String newPath) {
        LubanUtils.newPath = newPath;
        return newPath;
    }

    /**
     * On success the stored path becomes the compressed file's absolute path. On error it falls
     * back to photoPath. Compression finishes after launch() returns, so the method returns
     * photoPath itself.
     */
    public static String compressionPhoto(final Activity activity, final String photoPath) {
        Luban.with(activity)
                .load(photoPath)                                   // 传入要压缩的图片
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        // 压缩开始前调用
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，记录压缩后的图片路径
                        setNewPath(file.getAbsolutePath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 压缩出错时保留原图路径
                        setNewPath(photoPath);
                    }

                }).launch();    //启动压缩
        return photoPath;
    }

    /**
     * The result holds the input paths in their order at once. Each entry becomes the compressed
     * file's path when its compression finishes, or stays the original path if compression fails.
     */
    public static List<String> compressionPhotoList(final Activity activity, final List<String> photoPaths) {
        final List<String> paths = new ArrayList<>(photoPaths);
        for (int i = 0; i < photoPaths.size(); i++) {
            // Captured so that the callbacks replace this iteration's entry.
            final int index = i;
            Luban.with(activity)
                    .load(photoPaths.get(i))                                   // 传入要压缩的图片
                    .setCompressListener(new OnCompressListener() { //设置回调
                        @Override
                        public void onStart() {
                            // 压缩开始前调用
                        }

                        @Override
                        public void onSuccess(File file) {
                            // 压缩成功后调用，记录压缩后的图片路径
                            paths.set(index, file.getAbsolutePath());
                        }

                        @Override
                        public void onError(Throwable e) {
                            // 压缩出错时保留原图路径
                            paths.set(index, photoPaths.get(index));

                        }

                    }).launch();    //启动压缩
        }

        return paths;
    }

}
