package com.mirario.news.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mirario.news.R;

import java.util.List;

/**
 * Pager of long images: each page scrolls vertically through one image shown at the page's
 * width and its full height.
 */
public class LongPhotoAdapter extends PhotoAdapter {

    public LongPhotoAdapter(Context context, List<String> imageUrls) {
        super(context, imageUrls);
    }

    // The page is a vertical scroll view holding an ImageView with adjustViewBounds. No
    // transformation is applied, so a tall image is not fitted into one screen but keeps its
    // aspect ratio at the page's width and is scrolled.
    @Override
    protected int pageLayout() {
        return R.layout.layout_long_photo_page;
    }

    @Override
    protected void load(String url, ImageView imageView) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .dontTransform()
                .into(imageView);
    }
}
