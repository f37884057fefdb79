/*
 * Supplies the Matisse picker with an image engine that does every load through Glide. Full-size
 * loads use the caller's target size, high priority and center crop. Thumbnail loads use a square
 * size and the picker's placeholder. Only loadGifImage requests a GIF; GIF thumbnails are decoded
 * as a bitmap, so they show a still frame.
 */
package com.mirario.news.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.zhihu.matisse.engine.ImageEngine;

public class MyGlideEngine implements ImageEngine {
    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // The image is center-cropped to resizeX by resizeY pixels, so content outside that aspect
        // ratio is cut off. High priority puts it ahead of lower-priority Glide requests.
        RequestOptions options = new RequestOptions()
                .override(resizeX, resizeY)
                .priority(Priority.HIGH)
                .centerCrop();

        Glide.with(context)
                .asGif()
                .load(uri)
                .apply(options)
                .into(imageView);
    }

    @Override
    public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        RequestOptions options = new RequestOptions()
                .override(resize, resize)//指定图片大小
                .centerCrop()//缩放图片
                .placeholder(placeholder);//占位符

        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(options)
                .into(imageView);
    }

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        RequestOptions options = new RequestOptions()
                .override(resizeX, resizeY)
                .priority(Priority.HIGH)
                .centerCrop();

        // Without asBitmap or asGif, Glide chooses the decoded type itself, so a GIF passed here
        // can still animate.
        Glide.with(context)
                .load(uri)
                .apply(options)
                .into(imageView);
    }

    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        RequestOptions options = new RequestOptions()
                .override(resize, resize)//指定图片大小
                .centerCrop()//缩放图片
                .placeholder(placeholder);//占位符

        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(options)
                .into(imageView);
    }

    @Override
    public boolean supportAnimatedGif() {
        // Reports to the picker that this engine can display animated GIFs.
        return true;
    }
}
