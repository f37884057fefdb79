/*
 * Each page is inflated from pageLayout(), and its iv_photo view is filled by load().
 * LongPhotoAdapter overrides both hooks. The page view itself is the key that instantiateItem
 * returns. isViewFromObject compares by identity, and destroyItem removes that view again.
 */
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
 * Gallery pager: one page per image URL, the image fitted into the page.
 */
public class PhotoAdapter extends PagerAdapter {
    protected Context context;
    private List<String> imageUrls;
    private LayoutInflater layoutInflater;

    public PhotoAdapter(Context context, List<String> imageUrls) {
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
        // Inflated without attaching, because the pager expects the adapter to add the page
        // itself, as the next lines do.
        View itemView = layoutInflater.inflate(pageLayout(), container, false);
        ImageView imageView = itemView.findViewById(R.id.iv_photo);
        load(imageUrls.get(position), imageView);
        container.addView(itemView);
        return itemView;
    }

    protected int pageLayout() {
        return R.layout.layout_photo_page;
    }

    protected void load(String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast holds because instantiateItem returns the page view as the key.
        container.removeView((View) object);
    }
}
