/*
 * Stand-in for Banner 1.4's loader.ImageLoader (com.youth.banner, youth5201314), which no registry
 * serves: the app's subclass puts one item of the banner's image list into an ImageView.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /** The view of one page. */
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
