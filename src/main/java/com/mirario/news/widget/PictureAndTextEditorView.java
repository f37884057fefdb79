/*
 * An EditText that mixes text and pictures. Each picture is stored in the text as its path wrapped
 * in the ☆ tag, and an ImageSpan covers that tagged run. Content comes in as a piece list, as
 * server items, or as HTML whose images are downloaded and placed at offsets kept in indexList.
 * The getters read the text back, split it on newlines and the tag, and produce HTML, pieces or
 * local photo paths; sb and photoList are shared between these calls.
 */
package com.mirario.news.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mirario.news.R;
import com.mirario.news.entity.GraphicBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图文混排编辑控件。
 */
@SuppressLint("AppCompatCustomView")
public class PictureAndTextEditorView extends EditText {

    private final String TAG = "PATEditorView";
    private Context mContext;
    /**
     * Marks both ends of a picture path. The getters split on it, so a ☆ typed by the user is also
     * read as a boundary.
     */
    public static final String mBitmapTag = "☆";
    /**
     * Reused by getmContent and getmEditContent to build their HTML; each call clears it first.
     */
    private StringBuilder sb = new StringBuilder();
    private List<String> mContentList;
    private List<String> photoList = new ArrayList<>();
    private String mNewLineTag = "\n";
    private Activity activity;
    /**
     * Offsets for HTML loading: entry 0 is the cursor before the first paragraph, and entry i + 1
     * is the cursor after piece i.
     */
    private List<Integer> indexList = new ArrayList<>();
    /**
     * Y of the last ACTION_DOWN, which later moves are compared against.
     */
    public float touchStartY = 0;
    public String currentParagraph;

    public PictureAndTextEditorView(Context context) {
        super(context);
        init(context);
    }

    public PictureAndTextEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PictureAndTextEditorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * The pieces come from getmContentList, whose split removes every tag, so insertData appends
     * each piece as plain text after the existing text. With empty text it appends one empty
     * string and nothing changes.
     */
    private void init(Context context) {
        mContext = context;
        mContentList = getmContentList();
        /**构建数据**/
        insertData();
    }

    /**
     * @param dataList
     */
    public void setmContentList(List<String> dataList) {
        if (mContentList == null) {
            mContentList = new ArrayList<>();
        }
        // insertData below appends the new pieces after the current text; it does not clear the
        // field first.
        mContentList.clear();
        mContentList.addAll(dataList);
        /**重新插入数据**/
        insertData();
    }

    /**
     * 插入bitmap
     *
     * @param picPath
     * @param bitmap
     * @return
     */
    private SpannableString insertBitmap(String picPath, Bitmap bitmap) {
        // The newline goes in first, then the image goes in at the same index ahead of it, so the
        // picture is followed by a line break. A file that does not decode, such as a picture
        // whose download failed, is left out.
        if (bitmap == null) {
            return null;
        }
        Editable editable = this.getEditableText();
        // 这里是获取光标所在位置
        int curIndex = this.getSelectionStart();
        SpannableString line = new SpannableString("\n");
        editable.insert(curIndex, line);
        String tempUrl = mBitmapTag + picPath + mBitmapTag;
        SpannableString imageText = new SpannableString(tempUrl);
        ImageSpan span = new ImageSpan(mContext, bitmap);
        // The span covers the whole tagged path, so the picture is drawn in place of the path
        // while the path stays in the text for the getters to parse.
        imageText.setSpan(span, 0, tempUrl.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (curIndex < 0 || curIndex >= editable.length()) {
            editable.append(imageText);
        } else {
            editable.insert(curIndex, imageText);
        }

        return imageText;
    }

    private void insertData() {
        if (mContentList.size() > 0) {
            for (String s : mContentList) {
                // Removing every tag gives the file path, e.g. "☆/a.jpg☆" becomes "/a.jpg". That
                // file is decoded scaled down and inserted at the cursor.
                if (s.indexOf(mBitmapTag) != -1) {
                    String path = s.replace(mBitmapTag, "");
                    Bitmap bitmap = getSmallBitmap(path, 360, 460);
                    insertBitmap(path, bitmap);
                } else {
                    this.append(new SpannableString(s));
                }
            }
        }
    }

    /**
     * 计算缩放倍数
     *
     * @param options
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int
            reqHeight) {
        int sampleSize = 1;
        int photoWidth = options.outWidth;
        int photoHeigh = options.outHeight;
        // 计算缩放比例
        sampleSize = 4;
        // A value of 4 makes BitmapFactory keep one pixel in four along each side, e.g. a
        // 4000x3000 photo decodes to 1000x750.
        return sampleSize;
    }

    /**
     * 从文件读取缩略图
     *
     * @param path
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    public Bitmap getSmallBitmap(String path, int reqWidth, int reqHeight) {

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode only fills outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;
        // 读取图片长宽，目的是得到图片的宽高比
        BitmapFactory.decodeFile(path, options);
        // 得到缩放倍数
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // 使用获取到的inSampleSize再次解析图片
        options.inPreferredConfig = Bitmap.Config.ARGB_4444;
        options.inJustDecodeBounds = false;
        //此时返回一个缩放后的bitmap到内存中
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // A missing or undecodable file gives null, and insertBitmap then inserts nothing.
        if (bitmap == null) {
            return null;
        }
        //得到屏幕宽
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        //按宽度480等比例计算高度
        int width = bitmap.getWidth();
        // Scales to a width of 480 and keeps the aspect ratio using integer math: a 1000x750
        // decode gives a height of 750 * 480 / 1000 = 360.
        int factHeight = bitmap.getHeight() * 480 / width;
        //再次缩放
        return Bitmap.createScaledBitmap(bitmap, 480, factHeight, false);
    }


    public String getmContent() {
        String editContent = this.getText().toString();

        sb.setLength(0);
        if (editContent.length() > 0) {
            // String.split drops trailing empty strings, so trailing blank lines add no <br />
            // paragraph, while blank lines in between do.
            String lines[] = editContent.split(mNewLineTag);
            for (String s : lines) {
                if (TextUtils.isEmpty(s)) {
                    sb.append("<p><br /></p>");
                } else if (s.contains(mBitmapTag)) {
                    // Empty pieces are skipped. Existing files and http strings become <img> tags,
                    // and the rest stay escaped text. For example, "see ☆/a.jpg☆" gives <p>see
                    // </p> plus an <img> for /a.jpg if that file exists.
                    String[] pieces = s.split(mBitmapTag);
                    for (String imgUrl : pieces) {
                        if (TextUtils.isEmpty(imgUrl)) {
                            continue;
                        }
                        File file = new File(imgUrl);
                        if (file.exists()) {
                            sb.append("<p><img src=" + "\"" + TextUtils.htmlEncode(imgUrl) + "\"></p>");
                        } else {
                            if (imgUrl.startsWith("http")) {
                                sb.append("<p><img src=" + "\"" + TextUtils.htmlEncode(imgUrl) + "\"></p>");
                            } else {
                                sb.append("<p>" + TextUtils.htmlEncode(imgUrl) + "</p>");
                            }
                        }
                    }
                } else {
                    // A plain line that starts with http also becomes an <img>.
                    if (s.startsWith("http")) {
                        sb.append("<p><img src=" + "\"" + TextUtils.htmlEncode(s) + "\"></p>");
                    } else {
                        sb.append("<p>" + TextUtils.htmlEncode(s) + "</p>");
                    }
                }
            }
        }
        return sb.toString();
    }

    public List<String> getmContentList() {
        if (mContentList == null) {
            mContentList = new ArrayList<>();
        }

        // Newlines are removed before the split, so "a\n☆/p.jpg☆\nb" gives ["a", "/p.jpg", "b"],
        // and a leading picture gives an empty first piece.
        String plainText = this.getText().toString().replaceAll(mNewLineTag, "");
        if (plainText.length() > 0 && plainText.contains(mBitmapTag)) {
            String[] pieces = plainText.split(mBitmapTag);
            mContentList.clear();
            for (String s : pieces) {
                mContentList.add(s);
            }
        } else {
            mContentList.clear();
            mContentList.add(plainText);
        }
        return mContentList;
    }

    public List<String> getmContentPhotoList() {
        if (photoList == null) {
            photoList = new ArrayList<>();
        }

        String plainText = this.getText().toString().replaceAll(mNewLineTag, "");
        if (plainText.length() > 0 && plainText.contains(mBitmapTag)) {
            String[] pieces = plainText.split(mBitmapTag);
            photoList.clear();
            for (String s : pieces) {
                // Only pieces that name an existing file are kept, so text pieces and remote URLs
                // are left out.
                File file = new File(s);
                if (file.exists()) {
                    photoList.add(s);
                }
            }
        }
        return photoList;
    }

    /**
     * 将Edit里面的数据转成html，同时收集本地图片路径。
     *
     * @return 返回Edit里面的数据
     */
    public String getmEditContent() {
        String plainText = this.getText().toString().replaceAll(mNewLineTag, "");
        if (plainText.length() > 0 && plainText.contains(mBitmapTag)) {
            String[] pieces = plainText.split(mBitmapTag);
            photoList.clear();
            sb.setLength(0);
            // Each piece becomes one paragraph. An existing file becomes an <img> and is collected
            // in photoList; anything else, including an empty piece or an http URL, becomes
            // escaped text.
            for (String s : pieces) {
                File file = new File(s);
                if (file.exists()) {
                    photoList.add(s);
                    sb.append("<p><img src=" + "\"" + TextUtils.htmlEncode(s) + "\"></p>");
                } else {
                    sb.append("<p>" + TextUtils.htmlEncode(s) + "</p>");
                }
            }
        } else {
            sb.setLength(0);
            sb.append("<p>" + TextUtils.htmlEncode(plainText) + "</p>");
        }
        return sb.toString();
    }


    /**
     * @param dataList
     */
    public void insertDownData(List<GraphicBean> dataList) {
        if (dataList != null) {
            if (dataList.size() > 0) {
                for (int i = 0; i < dataList.size(); i++) {
                    // The title of a photo entry is treated as a local file path, decoded and
                    // inserted at the cursor; if it fails to decode, it is skipped.
                    if ("photo".equals(dataList.get(i).getType())) {
                        insertBitmap(dataList.get(i).getTitle());
                    } else {
                        append(new SpannableString(dataList.get(i).getTitle()));
                        append(new SpannableString("\n"));//需要换行
                        // Pauses the calling thread for 100 ms after each text entry.
                        SystemClock.sleep(100);
                    }
                }
            }
        }
    }

    //按下时请求焦点，滑动距离超过20时清除焦点
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = event.getY();
                requestFocus();//请求获得焦点
                break;
            case MotionEvent.ACTION_MOVE:
                float currentY = event.getY();
                // Both this return and the fall-through pass the event to EditText's own handling,
                // so focus changes never consume a touch.
                if (Math.abs(touchStartY - currentY) <= 20) {
                    return super.onTouchEvent(event);
                }
                clearFocus();
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * indexList[index - 1] is the offset recorded before paragraph index - 1, so index must be at
     * least 1. The result at that offset is a newline, the tagged image, then a newline.
     */
    private SpannableString insertBitmap(String picPath, Bitmap bitmap, int index) {
        Editable editable = this.getEditableText();
        // 插入位置为上一段落结束时记录的光标位置
        int curIndex = indexList.get(index - 1);
        // Three inserts at the same offset each push the earlier ones right: a newline, then the
        // image before it, then a newline before the image.
        SpannableString line = new SpannableString("\n");
        editable.insert(curIndex, line);
        String tempUrl = mBitmapTag + picPath + mBitmapTag;
        SpannableString imageText = new SpannableString(tempUrl);
        ImageSpan span = new ImageSpan(mContext, bitmap);
        imageText.setSpan(span, 0, tempUrl.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (curIndex < 0 || curIndex >= editable.length()) {
            editable.append(imageText);
        } else {
            editable.insert(curIndex, imageText);
        }
        editable.insert(curIndex, line);
        // The text grew by the tagged run plus two newlines, so every later offset shifts by that
        // amount; a 14-character URL shifts them by 18. This lets a download that finishes later
        // still land after its own paragraph.
        for (int j = index; j < indexList.size(); j++) {
            indexList.set(j, indexList.get(j) + tempUrl.length() + 2);
        }
        return imageText;
    }

    public void insertData(String htmlStr, Activity activity) {
        // Input without </p> is ignored. An image paragraph starts a download, and a text
        // paragraph is decoded and appended at the end.
        if (htmlStr.contains("</p>")) {
            String[] paragraph = htmlStr.split("</p>");
            indexList.clear();
            indexList.add(getSelectionStart());
            boolean lastWasText = false;
            for (int i = 0; i < paragraph.length; i++) {
                if (paragraph[i].contains("<p>")) {
                    currentParagraph = paragraph[i].replace("<p>", "");
                    if (currentParagraph.contains("<img src=")) {
                        lastWasText = false;
                        // After the cleanup below, a paragraph like <img src=\"a.png\"/> becomes
                        // a.png: the backslashes go first, then the trailing slash, then the
                        // quotes.
                        String url = currentParagraph.replace("<img src=", "").replace(">", "").trim();
                        // These remove the two-character sequences backslash r, n or t found in
                        // escaped text, not real control characters.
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
                        //加载网络图片
                        final String imageUrl = decodeEntities(url.replace("\"", "").trim());

                        final int paragraphIndex = i;
                        // The memory and disk caches are both skipped, so each call downloads the
                        // image again; the result arrives asynchronously through the target.
                        Glide.with(mContext)
                                .asBitmap()
                                .placeholder(R.mipmap.placeholder)
                                .load(imageUrl)
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        // The bitmap is stretched to exactly 380 by 480 whatever
                                        // its aspect ratio, e.g. a 760 by 480 image is scaled by
                                        // 0.5 and 1.
                                        int newWidth = 380;
                                        int newHeight = 480;
                                        Matrix matrix = new Matrix();
                                        int width = resource.getWidth();
                                        int height = resource.getHeight();
                                        float scaleWidth = ((float) newWidth / width);
                                        float scaleHeight = ((float) newHeight / height);
                                        matrix.postScale(scaleWidth, scaleHeight);

                                        resource = Bitmap.createBitmap(resource, 0, 0, width, height, matrix, false);
                                        // indexList starts with the offset before the first
                                        // piece, so piece paragraphIndex uses index paragraphIndex + 1.
                                        insertBitmap(imageUrl, resource, paragraphIndex + 1);
                                    }
                                });
                    } else {
                        // A newline separates consecutive text paragraphs unless the paragraph
                        // already starts with one. After an image none is added, because
                        // insertBitmap adds its own.
                        if (lastWasText && !currentParagraph.startsWith("\n")
                                && !currentParagraph.startsWith("\r\n")) {
                            this.append(mNewLineTag);
                        }
                        this.append(new SpannableString(decodeEntities(currentParagraph)));
                        lastWasText = true;
                    }
                }
                // Recorded for every piece, even those without <p>, so indexList.get(i + 1) stays
                // the offset after piece i.
                int currentPosition = getSelectionStart();
                indexList.add(currentPosition);
            }
        }
    }

    /**
     * Inserts a picture from a local file at the cursor, decoding a scaled copy first; nothing is
     * inserted if decoding fails.
     */
    public void insertBitmap(String picPath) {
        insertBitmap(picPath, getSmallBitmap(picPath, 360, 460));
    }

    /**
     * &amp; is decoded last, so "&amp;lt;" becomes "&lt;" and is not decoded twice.
     */
    private static String decodeEntities(String s) {
        return s.replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&quot;", "\"")
                .replace("&#39;", "'")
                .replace("&amp;", "&");
    }
}
