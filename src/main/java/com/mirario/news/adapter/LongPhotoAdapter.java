package com.mirario.news.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mirario.news.R;

import java.util.List;

/**
 * Pager of long images: each page scrolls vertically through one image shown at the page's
 * width and its full height.
 */
public class LongPhotoAdapter extends PagerAdapter {
    private Context context;
    private List<String> imageUrls;
    private LayoutInflater layoutInflater;

    public LongPhotoAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return imageUrls != null ? imageUrls.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The page is a vertical scroll view holding an ImageView with adjustViewBounds. No
        // transformation is applied, so a tall image is not fitted into one screen but keeps its
        // aspect ratio at the page's width and is scrolled.
        View itemView = layoutInflater.inflate(R.layout.layout_long_photo_page, container, false);
        ImageView imageView = itemView.findViewById(R.id.iv_photo);
        Glide.with(context)
                .asBitmap()
                .load(imageUrls.get(position))
                .dontTransform()
                .into(imageView);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
