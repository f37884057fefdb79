/*
 * Wraps one RecyclerView row and offers chainable setters that find a child view by id and change
 * it: text, HTML, colors, backgrounds, visibility, check state, web content and images loaded
 * through Glide. Clicks and long clicks on the row go to AdapterView-style listeners, with a null
 * parent and the holder's current adapter position. Most setters check the type of the found view
 * and do nothing when it does not match or the id is missing. setVisible and setInvisible do not
 * check, so they need an existing view.
 */
package com.mirario.news.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mirario.news.R;
import com.mirario.news.util.GlideUtils;
import com.mirario.news.util.MyUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class SmartViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{
    private final AdapterView.OnItemClickListener mListener;
    private AdapterView.OnItemLongClickListener mLongListener;
    /**
     * Handle of the long-image request currently feeding this holder. It is kept so that the next
     * setLongImageUrl call can cancel it.
     */
    private SimpleTarget<Bitmap> longImageTarget;


    public SmartViewHolder(View view, AdapterView.OnItemClickListener listener, AdapterView.OnItemLongClickListener longListener){
        super(view);
        mListener = listener;
        mLongListener = longListener;
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        // A row with no background gets the theme's selectableItemBackground so taps show
        // feedback. Padding is saved before and restored after, because setting a background
        // drawable can replace the view's padding with the drawable's own.
        if (view.getBackground() == null) {
            TypedValue typedValue = new TypedValue();
            Resources.Theme theme = view.getContext().getTheme();
            int paddingTop = view.getPaddingTop();
            int paddingBottom = view.getPaddingBottom();
            int paddingLeft = view.getPaddingLeft();
            int paddingRight = view.getPaddingRight();
            if (theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)) {
                view.setBackgroundResource(typedValue.resourceId);
            }
            view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }

    private View findViewById(int id) {
        // An id of 0 means the row view itself, so setters can style the whole row. An unknown id
        // gives null.
        return id == 0 ? itemView : itemView.findViewById(id);
    }

    private void  setBitmapToImage(Bitmap bitmap, ImageView iv,Activity activity){
        ByteArrayOutputStream baos = null;
        ByteArrayInputStream bais=null;
        try {
            baos = new ByteArrayOutputStream();
            //将bitmap放入字节数组流中
            bitmap.compress(Bitmap.CompressFormat.PNG, 60, baos);
            //将字节数组流转换成字节输入流
            bais = new ByteArrayInputStream(baos.toByteArray());
            //创建BitmapRegionDecoder
            BitmapRegionDecoder bitmapRegionDecoder = BitmapRegionDecoder.newInstance(bais,true);
            //初始宽、高
            int width = bitmapRegionDecoder.getWidth();
            int height = bitmapRegionDecoder.getHeight();
            BitmapFactory.Options options = new BitmapFactory.Options();
            int screenHeight = MyUtils.getDeviceHight(activity);
            int screenN = height / screenHeight;
            int screenM = height % screenHeight;
            ArrayList<Bitmap> bitmaps = new ArrayList<>();
            //分段绘制
            if (screenN == 0){
                iv.setImageBitmap(bitmap);
            }else{
                Rect rect = new Rect(0, 0, width, 400);
                rect.set(rect);
                Bitmap regionBitmap=bitmapRegionDecoder.decodeRegion(rect, options);
                iv.setImageBitmap(regionBitmap);
            }
            baos.close();
            bais.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public SmartViewHolder htmlText(int viewId, CharSequence value) {
        View view = findViewById(viewId);
        // Html.fromHtml turns tags into styled spans. value must not be null, since toString is
        // called on it.
        if (view instanceof TextView) {
            ((TextView) view).setText(Html.fromHtml(value.toString()));
        }
        return this;
    }

    public SmartViewHolder image(int viewId, int resId){
        View view = findViewById(viewId);
        if(view instanceof ImageView){
            ((ImageView)view).setImageResource(resId);
        }
        return this;
    }

    public SmartViewHolder loadImageUrl(int viewId, Context mContext, String url) {
        View view = findViewById(viewId);
        // asBitmap decodes a still image, so an animated GIF shows only its first frame.
        // setImageUrl and setListImageUrl load without it and keep the animation.
        if (view instanceof ImageView) {
            Glide.with(mContext)
                    .asBitmap()
                    .load(url)
                    .into((ImageView) view);

        }
        return this;
    }

    public SmartViewHolder loadImagesUrl(final int viewId, Context mContext, String url) {
        // The cast runs before the type test, so an id that names a non-ImageView view throws
        // here. The instanceof test only rules out a missing view.
        ImageView view = (ImageView) findViewById(viewId);
        if (view instanceof ImageView) {
            // RESOURCE caches the decoded result on disk rather than the downloaded bytes. The
            // bitmap is set through a custom ViewTarget instead of Glide's default ImageView
            // handling.
            Glide.with(mContext)
                    .asBitmap()
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(new ViewTarget<ImageView, Bitmap>(view) {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    view.setImageBitmap(resource);
                }
            });
        }

        return this;
    }

    public SmartViewHolder loadResultImageUrl(int viewId, Context mContext, String url) {
        View view = findViewById(viewId);
        if (view instanceof ImageView) {
            Glide.with(mContext)
                    .asBitmap()
                    .placeholder(R.mipmap.mirario_icon)
                    .load(url)
                    .into((ImageView) view);

        }
        return this;
    }


    public SmartViewHolder setListImageUrl(int viewId, Context mContext, String url) {
        View view = findViewById(viewId);
        if (view instanceof ImageView) {
            Glide.with(mContext)
                    .load(url)
                    .into((ImageView) view);
        }
        return this;
    }

    public SmartViewHolder setImageUrl(int viewId, Context mContext, String url) {
        View view = findViewById(viewId);
        if(view instanceof ImageView){
            Glide.with(mContext)
                    .load(url)
                    .into((ImageView) view);
        }
        return this;
    }


    public SmartViewHolder setHeadImageUrl(int viewId, Context mContext, String url) {
        View view = findViewById(viewId);
        if (view instanceof ImageView) {
            Glide.with(mContext)
                    .asBitmap()
                    .placeholder(R.mipmap.head)
                    .load(url)
                    .into((ImageView) view);

        }
        return this;
    }

    public SmartViewHolder setLongImageUrl(int viewId, Activity mContext, String url) {
        View view = findViewById(viewId);
        if(view instanceof ImageView){
            // DATA caches the unmodified source bytes on disk rather than a decoded bitmap.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(R.mipmap.mirario_icon);
            GlideUtils utils = new GlideUtils(mContext);
            utils.getCacheFile(url);
            ((ImageView) view).setImageBitmap(null);
            // The image is cleared and this holder's previous request is cancelled before a new
            // one starts. Otherwise, when the holder is recycled, a slow earlier load could
            // overwrite the new row's picture.
            Glide.with(mContext).clear(longImageTarget);
            longImageTarget = Glide.with(mContext)
                    .asBitmap()
                    .load(url).apply(options)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            Bitmap bitmap=null;
                            int bWidth = resource.getWidth();
                            int bHeight = resource.getHeight();
                            // Only the top 900 pixel rows are shown. For example, a 1080x3000
                            // image becomes 1080x900, while a 1080x600 image is copied whole.
                            if(bHeight > 900){
                                bitmap = Bitmap.createBitmap(resource, 0, 0,bWidth, 900 , null, false);
                            }else{
                                bitmap = Bitmap.createBitmap(resource, 0, 0,
                                        bWidth, bHeight, null, false);
                            }
                            ((ImageView)view).setImageBitmap(bitmap);
                        }
                    });
        }

        return this;
    }



    @Override
    public void onClick(View v) {
        if (mListener != null){
            int position = getAdapterPosition();
            // getAdapterPosition is -1 when the holder has no position in the adapter, and such
            // clicks are dropped.
            if (position >= 0){
                // Parent is null because the row does not sit in an AdapterView. getItemId is the
                // id the adapter gave this row.
                mListener.onItemClick(null, v, position, getItemId());
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if(mLongListener != null){
            int position = getAdapterPosition();
            if (position >= 0){
                mLongListener.onItemLongClick(null, v, position, getItemId());
            }
        }
        // Returning true consumes the long press even when there is no listener, so no click
        // follows it.
        return true;
    }



    public SmartViewHolder setCheckBoxCheck(int viewId, boolean check) {
        View view = findViewById(viewId);
        if (view instanceof CheckBox) {
            ((CheckBox) view).setChecked(check);
        }
        return this;
    }

    /**
     * Hides with INVISIBLE, which keeps the view's space in the layout, unlike setVisible, which
     * uses GONE. The view must exist, because its type is not checked.
     */
    public SmartViewHolder setInvisible(int viewId, boolean visible) {
        View view = findViewById(viewId);
        if (visible){
            view.setVisibility(View.VISIBLE);
        }else {
            view.setVisibility(View.INVISIBLE);
        }
        return this;
    }

    public SmartViewHolder setTextBack(int viewId,int id){
        View view = findViewById(viewId);
        if(view instanceof TextView){
            // The background is set only on a TextView, and setRelaBack does the same only for a
            // RelativeLayout, so a mismatched id leaves the view unchanged.
            view.setBackgroundResource(id);
        }
        return this;
    }

    public SmartViewHolder setRelaBack(int viewId,int id){
        View view = findViewById(viewId);
        if(view instanceof RelativeLayout){
            view.setBackgroundResource(id);
        }
        return this;
    }

    public SmartViewHolder setImageBit(int viewId,Bitmap bitmap){
        View view = findViewById(viewId);
        if(view instanceof ImageView){
            ((ImageView)view).setImageBitmap(bitmap);
        }
        return this;
    }

    public SmartViewHolder setVisible(int viewId, boolean visible) {
        View view = findViewById(viewId);
        if (visible){
            view.setVisibility(View.VISIBLE);
        }else {
            view.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Unlike the other setters this returns nothing, so it must end a chain.
     */
    public void  setWebview(int viewId,String data){
        View view = findViewById(viewId);
        if(view instanceof WebView){
            WebView webView=(WebView)view;
            MyUtils.setWebView(webView);
            // The fragment is wrapped in a page whose viewport meta tag fixes the width to the
            // device width and turns off zoom, so it fits the row without horizontal scrolling.
            String allCon="<html><header><meta name=\"viewport\" content=\"width=device-width, " +
                    "initial-scale=1.0, maximum-scale=1.0, user-scalable=no\"><style type=\"text/css\">" +
                    "</style></header><body>"+data+"</body></html>";
            webView.loadDataWithBaseURL(null,allCon,"text/html","utf-8",null);
        }
    }

    /**
     * A null value clears the text, and any spans in value are kept.
     */
    public SmartViewHolder text(int viewId, CharSequence value) {
        View view = findViewById(viewId);
        if (view instanceof TextView) {
            ((TextView) view).setText(value);
        }
        return this;
    }

    /**
     * An int argument selects this overload and is read as a string resource id, not shown as a
     * number.
     */
    public SmartViewHolder text(int viewId, @StringRes int strId) {
        View view = findViewById(viewId);
        if (view instanceof TextView) {
            ((TextView) view).setText(strId);
        }
        return this;
    }

    public SmartViewHolder textBack(int viewId, int redId) {
        View view = findViewById(viewId);
        if (view instanceof TextView) {
            ((TextView) view).setBackgroundResource(redId);
        }
        return this;
    }


    public SmartViewHolder textColorId(int viewId, int colorId) {
        View view = findViewById(viewId);
        // colorId is a color resource, resolved through the view's own context.
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(ContextCompat.getColor(view.getContext(), colorId));
        }
        return this;
    }


    /**
     * Same as textColorId, but the color is resolved through the given activity's resources.
     */
    public SmartViewHolder textColorRes(int viewId, int resId, Activity mActivity) {
        View view = findViewById(viewId);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(mActivity.getResources().getColor(resId));
        }
        return this;
    }
}
