/*
 * Static helpers for the app's screens. They style titles and search hits with spans, build
 * CustomPopWindow popups whose buttons call the listener interfaces declared near the end, share
 * through OnekeyShare and then post a stats record, route ad and detail taps to activities through
 * Router, and configure WebViews, permissions and package, file and media lookups. The only
 * mutable static state is the isFastClick timestamp and one lazily created LoadingDialog, shared
 * by showDialog and dismissDialog. The share popups all end in showShareDialog, which turns the
 * platform name into a code with getShareType. setWebView registers the "imagelistner" JavaScript
 * interface, and the script injected by imgReset after each page load calls it.
 */
package com.mirario.news.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.provider.DocumentFile;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.mob.MobSDK;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.mirario.mylibary.router.Router;
import com.mirario.news.R;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.app.JsInterface;
import com.mirario.news.entity.AdvBean;
import com.mirario.news.entity.CategorysBean;
import com.mirario.news.entity.ShareBean;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.ui.AskDetailActivity;
import com.mirario.news.ui.AssoyDetailActivity;
import com.mirario.news.ui.CarDetailActivity;
import com.mirario.news.ui.DataDetailActivity;
import com.mirario.news.ui.DemandDetailActivity;
import com.mirario.news.ui.ForwardToTopicActivity;
import com.mirario.news.ui.HeadlineDetailActivity;
import com.mirario.news.ui.ProductDetailActivity;
import com.mirario.news.ui.QADetailActivity;
import com.mirario.news.ui.ReportActivity;
import com.mirario.news.ui.ResultDetailActivity;
import com.mirario.news.ui.VideoPlayActivity;
import com.mirario.news.ui.WebViewActivity;
import com.mirario.news.widget.CustomPopWindow;
import com.mirario.news.widget.LoadingDialog;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyUtils {
    /**
     * Wall-clock time in milliseconds of the previous isFastClick call. It starts at 0, so the
     * first call finds a gap far above the threshold.
     */
    private static long lastClickTime;
    /**
     * Minimum gap in milliseconds between two isFastClick calls for the later one to return true.
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * One LoadingDialog for the whole process, built with the activity passed to the first
     * showDialog call and reused by every later call.
     */
    private static LoadingDialog dialog;

    /**
     * Public entry to imgReset. It is called from the onPageFinished hook that setWebView
     * installs, so every finished page gets the image click handlers again.
     */
    public static void resetImages(WebView webView) {
        imgReset(webView);
    }

    /**
     * 计算PopupWindow的显示位置
     *
     * @param contentView 弹窗内容布局
     * @param x           点击事件的x坐标
     * @param y           点击事件的y坐标
     */
    public static int[] calculatePopWindowPos(final View anchorView, final View contentView, final int x, final int y) {
        // Holds {x, y} for a window shown with top-left gravity. Example: on a 1080x1920 screen, a
        // 400x600 window tapped at (800, 1500) gives 1500 + 600 > 1920, so y = 900, and 800 is not
        // below 540, so x = 800 - 400 - 144 = 256.
        final int windowPos[] = new int[2];
        // 获取屏幕的高宽
        final int screenHeight = SystemUtil.getScreenHeightPx(anchorView.getContext());
        final int screenWidth = SystemUtil.getScreenWidthPx(anchorView.getContext());
        // Measuring with UNSPECIFIED specs lets a freshly inflated, unattached view report its
        // natural size. Without this step the measured width and height read next would still be
        // 0.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // 计算contentView的高宽
        final int windowHeight = contentView.getMeasuredHeight();
        final int windowWidth = contentView.getMeasuredWidth();
        // 判断需要向上弹出还是向下弹出显示
        final boolean isNeedShowUp = (y + windowHeight > screenHeight);
        // 判断需要向右弹出还是向左弹出
        final boolean isNeedShowLeft = (x < screenWidth / 2);
        // 上下位置
        if (isNeedShowUp) {
            // The window would run past the bottom of the screen, so its bottom edge is placed at
            // the tap instead of its top edge.
            windowPos[1] = y - windowHeight;
        } else {
            windowPos[1] = y;
        }
        if (isNeedShowLeft) {
            // A tap on the left half opens the window rightward from the tap point.
            windowPos[0] = x;
        } else {
            // A tap on the right half puts the window to the left of the tap, by its own width
            // plus a fixed 144-pixel margin. The result can be negative when the window is wider
            // than x minus 144.
            windowPos[0] = x - windowWidth - 144;
        }
        return windowPos;
    }

    /**
     * Needs at least 11 characters and reads only the first 11. "13812345678" becomes
     * "138****5678", a 10-character or shorter input returns "", and characters past the 11th are
     * dropped.
     */
    public static String changPhoneNumber(String phoneNumber) {
        StringBuffer buffer = new StringBuffer();
        if (phoneNumber.length() > 10) {
            buffer.append(phoneNumber.substring(0, 3));
            String middle = phoneNumber.substring(3, 7);
            // Replacing the whole of middle always yields exactly "****", whatever the four chars are.
            String masked = middle.replace(middle, "****");
            // Characters 4 to 7 never reach the output; only the four asterisks stand in their
            // place.
            buffer.append(masked);
            // Keeps characters 8 to 11, so the output is 11 characters long whatever the input
            // length.
            buffer.append(phoneNumber.substring(7, 11));
            return buffer.toString();
        }
        return "";

    }

    /**
     * Compares the two lists as sets of members. Lookups use CategorysBean's equals and hashCode,
     * so those methods decide what counts as the same category. With equal sizes only presence is
     * checked, so [a, a, b] and [a, b, b] compare as equal.
     */
    public static boolean sameCategories(List<CategorysBean> categorysBean1, List<CategorysBean> categorysBean2) {
        Map<CategorysBean, Integer> map1 = new HashMap<>(categorysBean1.size() + categorysBean2.size());
        // The size test runs before any lookup, so lists that differ in length return false
        // without touching the map.
        if (categorysBean1.size() != categorysBean2.size()) {
            return false;
        }
        for (CategorysBean categorysBean : categorysBean1) {
            map1.put(categorysBean, 1);
        }
        for (CategorysBean categorysBean : categorysBean2) {
            // One element of the second list missing from the first ends the check at once.
            if (map1.get(categorysBean) != null) {
                continue;
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Truncates all to 70 characters and appends the 7 characters "...[更多]", giving a 77-character
     * string. all must have at least 70 characters, or substring throws
     * StringIndexOutOfBoundsException.
     */
    public static void dealwithDescr(Context context, String all, TextView editText) {
        int textLength = 70;
        int allhide = 77;
        String stringall = all.substring(0, textLength) + "...[更多]";
        SpannableStringBuilder spannableStringBuilder = null;
        spannableStringBuilder = new SpannableStringBuilder(stringall);
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.theme_color));
        // Indexes 73 to 77 are the four characters "[更多]" that follow the three dots, so only the
        // link text takes the theme colour.
        spannableStringBuilder.setSpan(blueSpan, textLength + 3, allhide, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        editText.setText(spannableStringBuilder);
    }

    /**
     * Hides the shared dialog but keeps the instance, so the next showDialog reuses it.
     */
    public static void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Shows content behind a bracketed type prefix, which is "[面议]" when demandType is empty.
     * Without search text only the prefix is coloured. With search text, each occurrence of every
     * term is coloured across prefix and content, and then the prefix is coloured as well.
     */
    public static void editDemandeTitle(Context context, String content, String demandType, TextView textView, String searchContent) {
        // Empty or null content returns early and leaves the TextView's current text in place.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (TextUtils.isEmpty(searchContent)) {
            String demandStr = "[面议]";
            if (!TextUtils.isEmpty(demandType)) {
                demandStr = "[" + demandType + "]";
            }
            SpannableStringBuilder spanBuilder = null;
            spanBuilder = new SpannableStringBuilder(demandStr + content);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.theme_color));
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(55, true);
            // The span covers only the bracketed prefix. For demandType "A" the prefix is "[A]",
            // so indexes 0 to 3 are coloured.
            spanBuilder.setSpan(colorSpan, 0, demandStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            textView.setText(spanBuilder);
        } else {
            String demandStr = "[面议]" + content;
            if (TextUtils.isEmpty(demandType)) {
                demandStr = "[面议]" + content;
            } else {
                demandStr = "[" + demandType + "]";
                demandStr = "[" + demandType + "]" + content;
            }
            SpannableStringBuilder spanBuilder = null;
            spanBuilder = new SpannableStringBuilder(demandStr);
            // Terms are split on single spaces. Runs of spaces give empty pieces, and the isEmpty
            // check below skips them.
            if (searchContent.contains(" ")) {
                String[] keys = searchContent.split(" ");
                for (int i = 0; i < keys.length; i++) {
                    if (!TextUtils.isEmpty(keys[i])) {
                        // The search runs over the whole combined string, so a term can also match
                        // inside the bracketed prefix.
                        int keywordIndex = demandStr.indexOf(keys[i]);
                        while (keywordIndex != -1) {
                            ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.theme_color));
                            spanBuilder.setSpan(colorSpan, keywordIndex, keywordIndex + keys[i].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            int searchFrom = keywordIndex + keys[i].length();
                            // Searching a substring and adding searchFrom back turns the hit into
                            // an absolute index. Example: in "[A]abcab" with key "ab", the first
                            // hit is 3, searchFrom is 5, the substring "ab" matches at 0, and the
                            // next span starts at 5. Matches never overlap, so "aa" in "aaa" is
                            // found only at 0.
                            keywordIndex = demandStr.substring(searchFrom, demandStr.length()).indexOf(keys[i]);
                            if (keywordIndex != -1) {
                                keywordIndex += searchFrom;
                            }
                        }
                    }
                }
            } else {
                int keywordIndex = demandStr.indexOf(searchContent);
                while (keywordIndex != -1) {
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.theme_color));
                    spanBuilder.setSpan(colorSpan, keywordIndex, keywordIndex + searchContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int searchFrom = keywordIndex + searchContent.length();
                    keywordIndex = demandStr.substring(searchFrom, demandStr.length()).indexOf(searchContent);
                    if (keywordIndex != -1) {
                        keywordIndex += searchFrom;
                    }
                }
            }
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.theme_color));
            // The full length minus content's length is the prefix length. The prefix is coloured
            // whether or not any term matched.
            spanBuilder.setSpan(colorSpan, 0, demandStr.length() - content.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            textView.setText(spanBuilder);
        }

    }

    /**
     * Content longer than 58 characters is cut to 58 and followed by "...全文". Shorter content is
     * shown whole. Both paths pass the shown title to PatternUtils.boldHeading.
     */
    public static void editString(Context context, String content, TextView textView) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        int textLength = 58;
        if (content.length() > textLength) {//超出限制长度
            String contentTitle = content.substring(0, textLength);
            String stringTitleall = contentTitle + "...全文";
            SpannableStringBuilder spannableStringBuilder = null;
            spannableStringBuilder = new SpannableStringBuilder(stringTitleall);
            ForegroundColorSpan blueSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.theme_color));
            // 58 + 3 = 61 and 58 + 5 = 63, so the span covers the two characters "全文" after the
            // three dots.
            spannableStringBuilder.setSpan(blueSpan, textLength + 3, textLength + 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // Bold covers the text between the first "【" and the first "】" after it, exclusive.
            // For "【公告】正文" that is chars 1..3, "公告".
            PatternUtils.boldHeading(spannableStringBuilder, contentTitle);
            textView.setText(spannableStringBuilder);
        } else {
            SpannableStringBuilder spanBuilder = null;
            spanBuilder = new SpannableStringBuilder(content);
            // Same bold rule as above.
            PatternUtils.boldHeading(spanBuilder, content);
            textView.setText(spanBuilder);
        }
    }

    /**
     * Takes the sync frame closest to time 0 of the media at url. The result is null when
     * setDataSource or frame extraction throws a RuntimeException.
     */
    public static Bitmap getBitmapFormUrl(String url) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        Bitmap bitmap = null;
        try {
            mmr.setDataSource(url);
            bitmap = mmr.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (RuntimeException ex) {

        } finally {
            try {
                // Release sits in finally so the retriever's native resources are freed on the
                // failure path too. Exceptions thrown by release itself are ignored.
                mmr.release();
            } catch (RuntimeException | IOException ex) {

            }
        }
        return bitmap;
    }

    /**
     * Reads the manifest meta-data entry named "UMENG_CHANNEL". When the value is empty, the
     * lookup throws, or metaData is null (the resulting exception is caught), it returns the
     * literal "UMENG_CHANNEL".
     */
    public static String getChannel() {
        try {
            PackageManager pm = App.getInstance().getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(App.getInstance().getPackageName(), PackageManager.GET_META_DATA);
            String channelName = appInfo.metaData.getString("UMENG_CHANNEL");
            if (!TextUtils.isEmpty(channelName)) {
                return channelName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "UMENG_CHANNEL";
    }

    /**
     * Pixel height from the default display's metrics. An Activity is required because the window
     * manager comes from it.
     */
    public static int getDeviceHight(Activity context) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * Pixel width from the same display metrics as getDeviceHight.
     */
    public static int getDeviceWidth(Activity context) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * Returns every src value found in img tags, or null (not an empty array) when none is found.
     * Example: <img src="a.png"> yields ["a.png"].
     */
    public static String[] getImgs(String htmlCode) {
        Pattern p_image;
        Matcher m_image;
        String[] images = null;
        String regEx_img = "(<img.*srcs*=s*(.*?)[^>]*?>)";
        p_image = Pattern.compile(regEx_img, Pattern.CASE_INSENSITIVE);
        m_image = p_image.matcher(htmlCode);
        String allImg = "";
        // The outer match is greedy, so one match can span several img tags. The inner loop below
        // therefore collects every src inside a single match.
        while (m_image.find()) {
            String img = m_image.group();
            // Captures the src value up to the first double quote, '>' or whitespace. Unlike the
            // outer pattern, this one is case-sensitive.
            Matcher m = Pattern.compile("src\\s*=\\s*\"?(.*?)(\"|>|\\s+)").matcher(img);
            while (m.find()) {
                String tempSelected = m.group(1);
                if ("".equals(allImg)) {
                    allImg = tempSelected;
                } else {
                    allImg += "," + tempSelected;
                }
            }
        }
        if (!"".equals(allImg)) {
            // The values are joined with commas and then split, so a src value that itself
            // contains a comma comes back as several entries.
            images = allImg.split(",");
        }
        return images;
    }

    /**
     * Returns the manifest versionCode of the calling package, or 0 when the package lookup fails.
     */
    public static int getLocalVersion(Context ctx) {
        int versionCode = 0;
        try {
            // 获取软件版本号，对应AndroidManifest.xml下android:versionCode
            versionCode = ctx.getApplicationContext().getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Returns the manifest versionName, "" when the package lookup fails, or null when the
     * manifest declares no version name.
     */
    public static String getLocalVersionName(Context context) {
        String localname = "";
        try {
            PackageInfo packageInfo = context.getApplicationContext().getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            localname = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localname;
    }

    /**
     * Queries contentUri and reads the media DATA column of the first row. It expects at least one
     * row with that column; with no rows or no such column, the cursor read throws. It returns ""
     * only when the resolver or the cursor is null.
     */
    public static String getRealPathFromURI(Uri contentUri, Context context) {
        String realPath = "";
        if (context.getContentResolver() != null) {
            Cursor cursor = context.getContentResolver().query(contentUri, null, null, null, null);
            if (cursor != null) {
                // The read below relies on this move having landed on a row, because its result is
                // not checked.
                cursor.moveToFirst();
                realPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                cursor.close();
            }
        }
        return realPath;
    }

    /**
     * On mounted storage, returns the app-specific external files directory, not the storage root.
     * The mounted state and the path are logged under the tag SAMPLELOG.
     */
    public static String getSDPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        Log.d("SAMPLELOG", "sdDir =" + sdCardExist);
        if (sdCardExist) {
            sdDir = App.getInstance().getExternalFilesDir(null);
            Log.d("SAMPLELOG", "sdDir =" + sdDir.getAbsolutePath());
        }
        return sdDir.toString();
    }

    /**
     * Maps the platform names used by the share popups to share-type codes for the stats post.
     * "Wechat" gives "1", "WechatMoments" "2", "QQ" "3", "QZone" "4" and "SinaWeibo" "5". Empty or
     * unlisted names give "6".
     */
    private static String getShareType(String platform) {
        if (TextUtils.isEmpty(platform)){
            return "6";
        }
        String shareType = "6";
        switch (platform) {
            case "QQ":
                shareType = "3";
                break;
            case "QZone":
                shareType = "4";
                break;
            case "SinaWeibo":
                shareType = "5";
                break;
            case "Wechat":
                shareType = "1";
                break;
            case "WechatMoments":
                shareType = "2";
                break;
        }
        return shareType;
    }

    /**
     * Dispatches on adgo_type. Type 1 opens the URL in an external app, 2 opens it in
     * WebViewActivity with a title, 3 passes the inform fields to goToDetail, and 4 opens
     * CarDetailActivity with the car tag. A null bean or any other type does nothing.
     */
    public static void goToAdv(AdvBean advsBean, Activity activity) {
        if (advsBean != null) {
            if (advsBean.getAdgo_type() == 1) {
                Intent intent = new Intent();
                // A plain VIEW intent carrying the ad URL, so the system picks which app opens it.
                intent.setData(Uri.parse(advsBean.getAdgo_url()));
                intent.setAction("android.intent.action.VIEW");
                activity.startActivity(intent);
            } else if (advsBean.getAdgo_type() == 2) {
                Router.newIntent(activity)
                        .putString("WEBTITLE", advsBean.getAdgo_title())
                        .putString("url", advsBean.getAdgo_url())
                        .to(WebViewActivity.class).launch();
            } else if (advsBean.getAdgo_type() == 3) {
                // Passes the reply id too, though only inform type "9" uses it.
                goToDetail(advsBean.getAdgo_informtype(), advsBean.getAdgo_informid(), advsBean.getAdgo_replyid(), activity);
            } else if (advsBean.getAdgo_type() == 4) {
                Router.newIntent(activity)
                        .putString("CARID", advsBean.getAdgo_cartag())
                        .to(CarDetailActivity.class)
                        .launch();
            }
        }
    }

    /**
     * informtype strings "1" to "10" each choose a detail activity and the extra key for informid.
     * "1" and "5" both open AssoyDetailActivity under ASSOYID. Null or unlisted types start
     * nothing.
     */
    private static void goToDetail(String informtype, String informid, String replyId, Activity activity) {
        if ("1".equals(informtype)) {
            Router.newIntent(activity)
                    .putString("ASSOYID", informid)
                    .to(AssoyDetailActivity.class)
                    .launch();
        } else if ("2".equals(informtype)) {
            Router.newIntent(activity)
                    .putString("ID", informid)
                    .to(VideoPlayActivity.class)
                    .launch();
        } else if ("3".equals(informtype)) {
            Router.newIntent(activity)
                    .putString("HEADID", informid)
                    .to(HeadlineDetailActivity.class)
                    .launch();
        } else if ("4".equals(informtype)) {
            Router.newIntent(activity)
                    .putString("DATAID", informid)
                    .to(DataDetailActivity.class)
                    .launch();
        } else if ("5".equals(informtype)) {
            Router.newIntent(activity)
                    .putString("ASSOYID", informid)
                    .to(AssoyDetailActivity.class)
                    .launch();
        } else if ("6".equals(informtype)) {
            Router.newIntent(activity)
                    .putString("DEMANDID", informid)
                    .to(DemandDetailActivity.class)
                    .launch();
        } else if ("7".equals(informtype)) {
            Router.newIntent(activity)
                    .putString("RESULTID", informid)
                    .to(ResultDetailActivity.class)
                    .launch();
        } else if ("8".equals(informtype)) {
            Router.newIntent(activity)
                    .putString("QAID", informid)
                    .to(QADetailActivity.class)
                    .launch();
        } else if ("9".equals(informtype)) {
            // The only branch that also passes replyId, under the key REPLYID.
            Router.newIntent(activity)
                    .putString("WENDAID", informid)
                    .putString("REPLYID", replyId)
                    .to(AskDetailActivity.class)
                    .launch();
        } else if ("10".equals(informtype)) {
            Router.newIntent(activity)
                    .putString("PRODUCTID", informid)
                    .to(ProductDetailActivity.class)
                    .launch();
        }

    }

    public static String imageTranslateUri(Context context, int resId) {
        Resources resources = context.getResources();
        Uri uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                resources.getResourcePackageName(resId) + '/' +
                resources.getResourceTypeName(resId) + '/' +
                resources.getResourceEntryName(resId));
        return uri.toString();
    }

    private static void imgReset(WebView webView) {
        // Gives every img element on the current page an onclick that calls
        // window.imagelistner.openImage with that image's src. This needs JavaScript enabled and
        // the interface registered under "imagelistner", both done in setWebView. Images added to
        // the page after this script runs get no handler.
        String js = "javascript:(function(){var objs = document.getElementsByTagName(\"img\"); for(var i=0;i<objs.length;i++)  {var img = objs[i]; objs[i].onclick=function(){window.imagelistner.openImage(this.src);}}})()";
        webView.loadUrl(js);
    }

    /**
     * Returns true when at least 1000 ms have passed since the previous call and false otherwise.
     */
    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean flag = false;
        // Uses currentTimeMillis, a wall-clock time, so a change of the device clock shifts the
        // measured gap.
        if ((currentTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        // The timestamp is updated on every call, including calls that return false. Example:
        // calls at t, t + 500 and t + 1200 return true, false and false, because the last gap is
        // measured from t + 500.
        lastClickTime = currentTime;
        return flag;
    }

    public static boolean isWeChatAppInstalled(Activity activity) {
        if (App.api.isWXAppInstalled()) {
            return true;
        } else {
            // Reached only when App.api reports false. It then scans the installed package list
            // for one package name, compared case-insensitively.
            final PackageManager packageManager = activity.getPackageManager();
            List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
            if (pinfo != null) {
                for (int i = 0; i < pinfo.size(); i++) {
                    String pn = pinfo.get(i).packageName;
                    if (pn.equalsIgnoreCase("com.tencent.mm")) {
                        return true;
                    }
                }
            }

            return false;
        }
    }

    public static void logout(String tag, String msg) {
        if (tag == null || tag.length() == 0
                || msg == null || msg.length() == 0)
            return;

        // Messages over 3 * 1024 = 3072 characters are logged in pieces, because logcat cuts off
        // very long single entries.
        int segmentSize = 3 * 1024;
        long length = msg.length();
        if (length <= segmentSize) {// 长度小于等于限制直接打印
            Log.d(tag, msg);
        } else {
            while (msg.length() > segmentSize) {// 循环分段打印日志
                String logContent = msg.substring(0, segmentSize);
                // Each pass logs the leading 3072 characters and removes that text from msg. The
                // loop ends once at most 3072 characters are left.
                msg = msg.replace(logContent, "");
                Log.d(tag, logContent);
            }
            // Logs the remainder, which holds at most 3072 characters.
            Log.d(tag, msg);// 打印剩余日志
        }
    }

    /**
     * Empty keywords return an empty builder and drop text entirely. Otherwise the result is
     * text with each term coloured.
     */
    public static SpannableStringBuilder putstr(String keywords, String text, Context context) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        // The builder made above is dropped in this case.
        if (TextUtils.isEmpty(keywords)) {
            return new SpannableStringBuilder("");
        }
        // Terms are split on single spaces, and empty pieces are skipped. Matching is
        // case-sensitive and never overlaps.
        if (keywords.contains(" ")) {
            String[] keys = keywords.split(" ");
            for (int i = 0; i < keys.length; i++) {
                if (!TextUtils.isEmpty(keys[i])) {
                    int start = text.indexOf(keys[i]);
                    while (start != -1) {
                        spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.theme_color)), start, start + keys[i].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        int searchFrom = start + keys[i].length();
                        // Same offset restore as in editDemandeTitle. A hit in the substring that
                        // starts at searchFrom becomes an absolute index by adding searchFrom.
                        start = text.substring(searchFrom, text.length()).indexOf(keys[i]);
                        if (start != -1) {
                            start += searchFrom;
                        }
                    }
                }
            }
        } else {
            int start = text.indexOf(keywords);
            while (start != -1) {
                spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.theme_color)), start, start + keywords.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                int searchFrom = start + keywords.length();
                start = text.substring(searchFrom, text.length()).indexOf(keywords);
                if (start != -1) {
                    start += searchFrom;
                }
            }
        }
        return spannableStringBuilder;
    }

    /**
     * RxPermissions emits a single boolean for the whole set, which is true only when every
     * requested permission is granted. Grant calls onSucces if a callback is given; denial calls
     * onRefuse and shows a toast. Any exception thrown while building or subscribing is logged and
     * swallowed.
     */
    public static void requestLocaPermission(Activity activity, final PermissionLocaListener callback, String... premissions) {
        try {
            RxPermissions rxPermissions = new RxPermissions(activity);
            rxPermissions.request(premissions).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    if (aBoolean) {
                        //有权限判断
                        if (callback != null) {
                            callback.onSucces();
                        }
                    } else {
                        // Unlike the grant path, this call is not null-checked, so the denial path
                        // expects a callback.
                        callback.onRefuse();
                        ToastUtil.shortShow("请开启权限");
                    }
                }
            });
        } catch (Exception e) {
            LogUtil.e(e.toString());
        }
    }

    /**
     * Same flow as requestLocaPermission, but a denial only shows the toast, because
     * PermissionListener has no refusal callback.
     */
    public static void requestPermission(Activity activity, final PermissionListener callback, String... premissions) {
        try {
            RxPermissions rxPermissions = new RxPermissions(activity);
            rxPermissions.request(premissions).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    if (aBoolean) {
                        //有权限判断
                        if (callback != null) {
                            callback.onSucces();
                        }
                    } else {
                        ToastUtil.shortShow("请开启权限");
                    }
                }
            });
        } catch (Exception e) {
            LogUtil.e(e.toString());
        }
    }

    public static String saveBitmap(Context context, Bitmap bitmap) {
        // Files go to an images folder under the app's internal files directory, which is created
        // on the first call.
        String filePath = context.getFilesDir() + "/images/";
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        // The name is the current time in milliseconds, so two saves within the same millisecond
        // write the same file.
        String imageFile = filePath + System.currentTimeMillis() + ".jpg";
        File jpegFile = new File(imageFile);
        try {
            FileOutputStream fos = new FileOutputStream(jpegFile);
            // JPEG at quality 80.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The path is returned even when writing failed and the IOException was only printed.
        return jpegFile.getAbsolutePath();
    }


    /**
     * Shows a centered, dimmed update prompt. It is not focusable and does not close on an outside
     * touch, so only its buttons act. The window is returned so the caller can dismiss it later.
     */
    public static CustomPopWindow setAppUpdate(Activity activity, View rootView, boolean isForceUpdate, DialogButtonListener listener) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_confirm_cancel_item, null);
        final CustomPopWindow customPopWindow = new CustomPopWindow.PopupWindowBuilder(activity)
                .setView(contentView)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.8f) // 控制亮度
                .setFocusable(false)
                .setTouchable(true)
                .setOutsideTouchable(false)
                .create()
                .showAtLocation(rootView, Gravity.CENTER, 0, 0);
        TextView tv_confirm = contentView.findViewById(R.id.tv_confirm);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        TextView tv_tishi = contentView.findViewById(R.id.tv_tishi);
        tv_confirm.setText("更新");
        tv_tishi.setText("有新的版本");
        // A forced update hides cancel, so the user cannot close the prompt from here.
        if (isForceUpdate) {
            tv_cancel.setVisibility(View.GONE);
            // Width 0 with weight 2 lets confirm take the space in the row that the hidden cancel
            // button left.
            tv_confirm.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 2));
        }
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm does not dismiss the window. It stays up until the caller closes the
                // returned window.
                listener.confirm();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.cancel();
                // Cancel calls the listener first and closes the window after it.
                customPopWindow.dissmiss();
            }
        });
        return customPopWindow;
    }

    /**
     * Fills release_check_text with a quoted, shortened copy of contentString. Empty or null input
     * shows release_check instead.
     */
    public static void setCheckContent(String contentString, Context context, TextView textView) {
        String content = context.getString(R.string.release_check_text);
        if (!TextUtils.isEmpty(contentString)) {
            // The whitespace pattern removes every whitespace character, including inner spaces,
            // so the 20-character limit counts only visible characters.
            contentString = contentString.replaceAll("[\n\r]", "").replaceAll("\\s*", "");
            // Example: "hello world foo bar baz qux" becomes the 22-character
            // "helloworldfoobarbazqux", which is cut to "helloworldfoobarbazq" and followed by
            // "...".
            if (contentString.length() > 20) {
                contentString = contentString.substring(0, 20) + "...";
            }
            // The quoted text is the single argument given to String.format.
            contentString = "\"" + contentString.trim() + "\"";
            content = String.format(content, contentString);
            textView.setText(content);
        } else {
            textView.setText(context.getString(R.string.release_check));
        }
    }

    /**
     * Centered two-button prompt with no dim, showing content as its message. Each button calls
     * its listener method and then dismisses. No window is returned, so only the buttons close it.
     */
    public static void setConfirmAndCancelListener(Activity activity, View rootViewId, String content, DialogButtonListener listener) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_confirm_cancel_item, null);
        final CustomPopWindow customPopWindow = new CustomPopWindow.PopupWindowBuilder(activity)
                .setView(contentView)
                .enableBackgroundDark(false) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.8f) // 控制亮度
                .setFocusable(false)
                .setOutsideTouchable(false)
                .create()
                .showAtLocation(rootViewId, Gravity.CENTER, 0, 0);
        TextView tv_confirm = contentView.findViewById(R.id.tv_confirm);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        TextView tv_tishi = contentView.findViewById(R.id.tv_tishi);
        tv_tishi.setText(content);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.confirm();
                customPopWindow.dissmiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.cancel();
                customPopWindow.dissmiss();
            }
        });
    }

    public static void setDataImage(String informtype, ImageView imgv_data) {
        // informtype "1" to "10" map to data0 to data9, so the image index is one less than the
        // type. Other values leave the current image unchanged.
        if ("1".equals(informtype)) {
            imgv_data.setImageResource(R.mipmap.data0);
        } else if ("2".equals(informtype)) {
            imgv_data.setImageResource(R.mipmap.data1);
        } else if ("3".equals(informtype)) {
            imgv_data.setImageResource(R.mipmap.data2);
        } else if ("4".equals(informtype)) {
            imgv_data.setImageResource(R.mipmap.data3);
        } else if ("5".equals(informtype)) {
            imgv_data.setImageResource(R.mipmap.data4);
        } else if ("6".equals(informtype)) {
            imgv_data.setImageResource(R.mipmap.data5);
        } else if ("7".equals(informtype)) {
            imgv_data.setImageResource(R.mipmap.data6);
        } else if ("8".equals(informtype)) {
            imgv_data.setImageResource(R.mipmap.data7);
        } else if ("9".equals(informtype)) {
            imgv_data.setImageResource(R.mipmap.data8);
        } else if ("10".equals(informtype)) {
            imgv_data.setImageResource(R.mipmap.data9);
        }
    }

    /**
     * Centered dimmed popup from layout_logout_pop. showContent goes to tv_tishi, tishi goes to
     * tv_content, and buttonContent labels confirm. The second content line is hidden.
     */
    public static void setDialogListener(Activity activity, View rootViewId, String showContent, String buttonContent, String tishi, DialogButtonListener listener) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_logout_pop, null);
        final CustomPopWindow customPopWindow = new CustomPopWindow.PopupWindowBuilder(activity)
                .setView(contentView)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.8f) // 控制亮度
                .setFocusable(false)
                .setOutsideTouchable(false)
                .create()
                .showAtLocation(rootViewId, Gravity.CENTER, 0, 0);
        TextView tv_content = contentView.findViewById(R.id.tv_content);
        TextView tv_content2 = contentView.findViewById(R.id.tv_content2);
        TextView tv_confirm = contentView.findViewById(R.id.tv_confirm);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        TextView tv_tishi = contentView.findViewById(R.id.tv_tishi);
        // The parameters cross over: the one named showContent fills tv_tishi and the one named
        // tishi fills tv_content.
        tv_tishi.setText(showContent);
        tv_content2.setVisibility(View.GONE);
        tv_confirm.setText(buttonContent);
        tv_content.setText(tishi);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.confirm();
                customPopWindow.dissmiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.cancel();
                customPopWindow.dissmiss();
            }
        });
    }

    public static String setFormatTime(long time) {
        DecimalFormat decimalFormat = new DecimalFormat("00");
        // Seconds become mm:ss without folding into hours: 125 gives "02:05" and 3725 gives
        // "62:05".
        long minute = time / 60;
        long second = time % 60;
        return decimalFormat.format(minute) + ":" + decimalFormat.format(second);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"}) public static WebView setWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        // Network images stay enabled, so pages show their remote pictures.
        webSettings.setBlockNetworkImage(false);
        webSettings.setJavaScriptEnabled(true);//打开js
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setUseWideViewPort(true); // 关键点
        webSettings.setLoadWithOverviewMode(true); // 自适应屏幕
        webSettings.setSupportZoom(true);//让WebView支持缩放
        // Text is drawn at 89 percent of the default size.
        webSettings.setTextZoom(89);
        webSettings.setDisplayZoomControls(false);
        // The check is strictly greater than LOLLIPOP, so the mixed-content mode is set from API
        // 22 up.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The name must match window.imagelistner in the script injected by imgReset, or the image
        // clicks find no object to call.
        webView.addJavascriptInterface(new JsInterface(), "imagelistner");
        webSettings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {// 页面在加载完毕之后，这里要处理的是图片
                super.onPageFinished(view, url);
                // Uses the captured webView. This client is set on that same WebView, so it is the
                // view whose page finished.
                resetImages(webView);
            }

            // Cancelling the handler stops loading whenever the certificate check reports an
            // error.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时不继续加载
                handler.cancel();
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Both overrides return what the base WebViewClient returns, so loading and
                // resource requests behave as the default.
                return super.shouldInterceptRequest(view, request);
            }
        });
        return webView;
    }

    /**
     * Bottom share sheet that slides up and closes on an outside touch. Each platform row closes
     * the sheet and shares to its platform name through showShareDialog. The second row of options
     * is hidden here, and the topic row keeps its layout visibility.
     */
    public static void showCarShare(final Activity activity, View rootView, final String title, final String url, final String imageUrl, final String details, final String contentId, final String contentType) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_share_item, null);
        final CustomPopWindow customPopWindow = new CustomPopWindow.PopupWindowBuilder(activity)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.FromBottomToTop)
                .setView(contentView)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.5f) // 控制亮度
                .enableOutsideTouchableDissmiss(true)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .create()
                .showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        LinearLayout ll_wechat = contentView.findViewById(R.id.ll_wechat);
        LinearLayout ll_wechatpyq = contentView.findViewById(R.id.ll_wechatpyq);
        LinearLayout ll_qq = contentView.findViewById(R.id.ll_qq);
        LinearLayout ll_qqkj = contentView.findViewById(R.id.ll_qqkj);
        LinearLayout ll_sina = contentView.findViewById(R.id.ll_sina);
        LinearLayout ll_secend = contentView.findViewById(R.id.ll_secend);
        // Hiding ll_secend leaves only the five platform rows and cancel.
        ll_secend.setVisibility(View.GONE);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
            }
        });
        ll_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
                // The sheet closes before sharing starts, so it is gone by the time the share UI
                // opens.
                showShareDialog("Wechat", title, imageUrl, url, details, contentId, contentType);
            }
        });
        ll_wechatpyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
                showShareDialog("WechatMoments", title, imageUrl, url, details, contentId, contentType);
            }
        });
        ll_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
                showShareDialog("QQ", title, imageUrl, url, details, contentId, contentType);
            }
        });
        ll_qqkj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
                showShareDialog("QZone", title, imageUrl, url, details, contentId, contentType);
            }
        });
        ll_sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
                showShareDialog("SinaWeibo", title, imageUrl, url, details, contentId, contentType);
            }
        });
    }

    public static void showDialog(Activity activity) {
        // The dialog is created once, with the first activity passed, and later calls from other
        // activities reuse it.
        if (dialog == null) {
            dialog = new LoadingDialog(activity);
        }
        // Set on every call, so back presses never close the loading dialog.
        dialog.setCancelable(false);
        // Skips showing when the dialog is already up or the activity is finishing, because
        // showing a window for a finishing activity fails.
        if (!dialog.isShowing() && !activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Full-width bottom popup, 20 pixels above the bottom edge. It offers follow or unfollow,
     * report and cancel. Each action closes the popup before it calls the listener.
     */
    public static void showFollowsAndReport(Context context, View rootView, int followed, final FollowAndReportLister followAndReportLister) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_follow_report_item, null);
        final CustomPopWindow customPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.8f)
                .enableOutsideTouchableDissmiss(true) // 点击外部空白区域关闭
                .create()
                .showAtLocation(rootView, Gravity.BOTTOM, 0, 20);
        TextView tv_follow = contentView.findViewById(R.id.tv_follow);
        TextView tv_report = contentView.findViewById(R.id.tv_report);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        // Only 0 counts as not followed; any other value shows the unfollow label.
        if (followed == 0) {//未关注
            tv_follow.setText("关注");
        } else {//已关注
            tv_follow.setText("取消关注");
        }
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
            }
        });
        tv_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
                followAndReportLister.clickReport();
            }
        });
        tv_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
                followAndReportLister.clickFollow();
            }
        });
    }

    public static void showReoadPop(Activity activity, View rootViewId, DialogButtonListener listener) {
        // Centered, dimmed and not focusable, with no outside dismiss. Confirm is the only button
        // wired, so it is the only way to close the popup from here, and listener.cancel is never
        // called.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_load_failed, null);
        final CustomPopWindow customPopWindow = new CustomPopWindow.PopupWindowBuilder(activity)
                .setView(contentView)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.8f) // 控制亮度
                .setFocusable(false)
                .setOutsideTouchable(false)
                .create()
                .showAtLocation(rootViewId, Gravity.CENTER, 0, 0);
        TextView tv_confirm = contentView.findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.confirm();
                customPopWindow.dissmiss();
            }
        });
    }

    public static void showReportDialog(Context context, View rootView, final ReportListener reportListener) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_reason, null);
        int[] locaInt = new int[2];
        // The anchor's on-screen top-left corner serves as the tap point passed to
        // calculatePopWindowPos.
        rootView.getLocationOnScreen(locaInt);
        // Measures contentView and picks above or below, and left or right, of the anchor. The
        // offsets are absolute screen coordinates, which suits the TOP|START gravity used below.
        int[] postions = calculatePopWindowPos(rootView, contentView, locaInt[0], locaInt[1]);
        final CustomPopWindow customPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setView(contentView)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.5f) // 控制亮度
                .enableOutsideTouchableDissmiss(true) // 点击外部空白区域关闭
                .setFocusable(true)
                .setOutsideTouchable(true)
                .create()
                .showAtLocation(rootView, Gravity.TOP | Gravity.START, postions[0], postions[1]);
        ImageView iv_delete = contentView.findViewById(R.id.iv_delete);
        LinearLayout ll_no_interest = contentView.findViewById(R.id.ll_no_interest);
        LinearLayout ll_old = contentView.findViewById(R.id.ll_old);
        LinearLayout ll_title_dan = contentView.findViewById(R.id.ll_title_dan);
        LinearLayout ll_low_quality = contentView.findViewById(R.id.ll_low_quality);
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
            }
        });

        ll_no_interest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each reason row passes its own code string and then closes the popup:
                // ll_no_interest gives "10", ll_old "2", ll_title_dan "4" and ll_low_quality "1".
                reportListener.selected("10");
                customPopWindow.dissmiss();
            }
        });
        ll_old.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportListener.selected("2");
                customPopWindow.dissmiss();
            }
        });
        ll_title_dan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportListener.selected("4");
                customPopWindow.dissmiss();
            }
        });
        ll_low_quality.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportListener.selected("1");
                customPopWindow.dissmiss();
            }
        });
    }

    public static void showSaveDialog(Activity activity, View rootViewId, final SaveInforListener listener) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_save_release, null);
        final CustomPopWindow customPopWindow = new CustomPopWindow.PopupWindowBuilder(activity)
                .setView(contentView)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.8f) // 控制亮度
                .setFocusable(false)
                .setTouchable(true)
                .setOutsideTouchable(false)
                .create()
                .showAtLocation(rootViewId, Gravity.CENTER, 0, 0);
        TextView tv_confirm = contentView.findViewById(R.id.tv_confirm);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        TextView tv_quxiao = contentView.findViewById(R.id.tv_quxiao);
        // In this dialog, tv_cancel maps to clickLogout, tv_confirm to clickSave, and tv_quxiao
        // only closes. Each closes the popup before calling the listener.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
                listener.clickLogout();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
                listener.clickSave();
            }
        });
        tv_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
            }
        });
    }

    public static void showShare(final Activity activity, View rootView, final String title, final String url, final String imageUrl, final String details, final String contentId, final String contentType) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_share_item, null);
        final CustomPopWindow customPopWindow = new CustomPopWindow.PopupWindowBuilder(activity)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.FromBottomToTop)
                .setView(contentView)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.5f) // 控制亮度
                .enableOutsideTouchableDissmiss(true)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .create()
                .showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        LinearLayout ll_wechat = contentView.findViewById(R.id.ll_wechat);
        LinearLayout ll_wechatpyq = contentView.findViewById(R.id.ll_wechatpyq);
        LinearLayout ll_qq = contentView.findViewById(R.id.ll_qq);
        LinearLayout ll_qqkj = contentView.findViewById(R.id.ll_qqkj);
        LinearLayout ll_sina = contentView.findViewById(R.id.ll_sina);
        LinearLayout ll_secend = contentView.findViewById(R.id.ll_secend);
        LinearLayout ll_topic = contentView.findViewById(R.id.ll_topic);
        // Here the topic row is hidden and the second row shown, the reverse of the choice made in
        // showCarShare.
        ll_topic.setVisibility(View.GONE);
        ll_secend.setVisibility(View.VISIBLE);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
            }
        });
        ll_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
                showShareDialog("Wechat", title, imageUrl, url, details, contentId, contentType);
            }
        });
        ll_wechatpyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
                showShareDialog("WechatMoments", title, imageUrl, url, details, contentId, contentType);
            }
        });
        ll_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
                showShareDialog("QQ", title, imageUrl, url, details, contentId, contentType);
            }
        });
        ll_qqkj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
                showShareDialog("QZone", title, imageUrl, url, details, contentId, contentType);
            }
        });
        ll_sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
                showShareDialog("SinaWeibo", title, imageUrl, url, details, contentId, contentType);
            }
        });
        ll_topic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
                Router.newIntent(activity)
                        .putString("TYPE", contentType)
                        .putString("CLASSID", contentId)
                        .to(ForwardToTopicActivity.class)
                        .launch();
            }
        });
    }

    public static void showShareAndReport(final Activity activity, View rootView, final ShareBean shareBean, final String type, final String classId) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_share_item, null);
        final CustomPopWindow customPopWindow = new CustomPopWindow.PopupWindowBuilder(activity)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.FromBottomToTop)
                .setView(contentView)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.8f) // 控制亮度
                .enableOutsideTouchableDissmiss(true)
                .setFocusable(false)
                .setOutsideTouchable(true)
                .create()
                .showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        LinearLayout ll_wechat = contentView.findViewById(R.id.ll_wechat);
        LinearLayout ll_wechatpyq = contentView.findViewById(R.id.ll_wechatpyq);
        LinearLayout ll_qq = contentView.findViewById(R.id.ll_qq);
        LinearLayout ll_qqkj = contentView.findViewById(R.id.ll_qqkj);
        LinearLayout ll_sina = contentView.findViewById(R.id.ll_sina);
        // Like showShare, but the share buttons go through the ShareBean overload of
        // showShareDialog, which shares nothing while shareBean is null. This sheet is not
        // focusable, unlike the other share sheets.
        LinearLayout ll_report = contentView.findViewById(R.id.ll_report);
        LinearLayout ll_secend = contentView.findViewById(R.id.ll_secend);
        LinearLayout ll_topic = contentView.findViewById(R.id.ll_topic);
        ll_secend.setVisibility(View.VISIBLE);
        // The report row is shown only in this sheet.
        ll_report.setVisibility(View.VISIBLE);
        ll_topic.setVisibility(View.GONE);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
            }
        });
        ll_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
                showShareDialog("Wechat", shareBean, classId, type);
            }
        });
        ll_wechatpyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
                showShareDialog("WechatMoments", shareBean, classId, type);
            }
        });
        ll_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
                showShareDialog("QQ", shareBean, classId, type);
            }
        });
        ll_qqkj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
                showShareDialog("QZone", shareBean, classId, type);
            }
        });
        ll_sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
                showShareDialog("SinaWeibo", shareBean, classId, type);
            }
        });
        ll_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
                // Opens ReportActivity with the same TYPE and CLASSID extras and request code 241.
                Router.newIntent(activity)
                        .putString("TYPE", type)
                        .putString("CLASSID", classId)
                        .requestCode(241)
                        .to(ReportActivity.class)
                        .launch();
            }
        });
        ll_topic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
                Router.newIntent(activity)
                        .putString("TYPE", type)
                        .putString("CLASSID", classId)
                        .to(ForwardToTopicActivity.class)
                        .launch();
            }
        });
    }

    /**
     * Shares a detail's share data to one platform. shareBean is null until the detail has come,
     * and then nothing is shared.
     */
    public static void showShareDialog(String platName, ShareBean shareBean, String contentId, String contentType) {
        if (shareBean == null) {
            return;
        }
        showShareDialog(platName, shareBean.getShare_title(), shareBean.getShare_imgurl(), shareBean.getShare_url(), shareBean.getShare_details(), contentId, contentType);
    }

    public static void showShareDialog(String platName, String title, String imageUrl, String url, String details, final String contentId, final String contentType) {
        OnekeyShare oks = new OnekeyShare();
        // One platform is set, so the share goes straight to it rather than to a platform chooser.
        oks.setPlatform(platName);
        oks.setTitleUrl(url); // 标题的超链接
        oks.setTitle(title);
        // SinaWeibo gets the title as its body text, and every other platform gets details.
        if ("SinaWeibo".equals(platName)) {
            oks.setText(title);
        } else {
            oks.setText(details);
        }
        // The image is set only when imageUrl is non-empty, so the share goes out without an image
        // otherwise.
        if (!TextUtils.isEmpty(imageUrl)) {
            oks.setImageUrl(imageUrl);
        }
        oks.setUrl(url);
        // Computed once and stored in a final local so the anonymous callback can capture it.
        // Example: "QZone" gives share_type "4".
        final String shareType = getShareType(platName);
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // On a completed share, posts a record to postStayTime. The fields api_origin "2",
                // stay_time "0" and action "2" are fixed, and token and version come from SPUtils.
                Map<String, String> options = new HashMap<>();
                options.put("api_origin", "2");
                options.put("content_type", contentType);
                options.put("token", SPUtils.getInstance().getString("TOKEN"));
                options.put("version", SPUtils.getInstance().getString("VERSION"));
                options.put("content_id", contentId);
                options.put("stay_time", "0");
                options.put("action", "2");
                options.put("share_type", shareType);
                // The response handler is empty, so the post's result is neither checked nor
                // retried.
                Api.getApiService().postStayTime(options).enqueue(new RequestCallBack() {
                    @Override
                    public void onResponse() {

                    }
                });
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        // The share UI is shown with the context MobSDK holds, not with any activity.
        oks.show(MobSDK.getContext());
    }

    public static void showisEditDialog(Activity activity, View rootViewId, final SaveInforListener listener) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_save_release, null);
        final CustomPopWindow customPopWindow = new CustomPopWindow.PopupWindowBuilder(activity)
                .setView(contentView)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.8f) // 控制亮度
                .setFocusable(false)
                .setTouchable(true)
                .setOutsideTouchable(false)
                .create()
                .showAtLocation(rootViewId, Gravity.CENTER, 0, 0);
        TextView tv_confirm = contentView.findViewById(R.id.tv_confirm);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        TextView tv_quxiao = contentView.findViewById(R.id.tv_quxiao);
        TextView tv_tishi = contentView.findViewById(R.id.tv_tishi);
        // Reuses the save-dialog layout with draft-prompt texts. tv_cancel maps to clickLogout and
        // tv_confirm to clickSave.
        tv_tishi.setText("您有未发布的草稿");
        tv_confirm.setText("继续编辑");
        tv_cancel.setText("删除草稿，重新编写");
        // With tv_quxiao hidden and no outside dismiss, only the two actions close this dialog.
        tv_quxiao.setVisibility(View.GONE);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
                listener.clickLogout();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopWindow.dissmiss();
                listener.clickSave();
            }
        });
    }

    public static void requestPermission(Context context, final PermissionLocaListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("申请权限");
        builder.setMessage("是否允许SampleApp 拍摄照片,录制视频和访问文件");
        // Shows only an in-app AlertDialog and makes no system permission request. Allow calls
        // onSucces and then dismisses.
        builder.setPositiveButton("允许", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onSucces();
                }
                dialog.dismiss();
            }
        });
        // Deny dismisses first and then calls onRefuse. A back press or outside tap cancels the
        // dialog, and then neither callback runs.
        builder.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onRefuse();
                }
            }
        });
        // The builder keeps its default cancelable setting, which is what lets back or an outside
        // tap close the dialog.
        builder.create().show();
    }

    public static String getRealPathFromURI(Uri contentUri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(App.getInstance(), contentUri)) {
            Uri uri = DocumentFile.fromSingleUri(App.getInstance(), contentUri).getUri();
            return uri.getPath();
        } else {
            return contentUri.getPath();
        }
    }

    public static void editString(Context context, String content, TextView textView, String searchContent) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        int textLength = 58;
        String contentTitle;
        String stringTitleall;
        // With no search text this branch does the same as the three-argument editString.
        if (TextUtils.isEmpty(searchContent)) {
            if (content.length() > textLength) {//超出限制长度
                contentTitle = content.substring(0, textLength);
                stringTitleall = contentTitle + "...全文";
                SpannableStringBuilder spannableStringBuilder = null;
                spannableStringBuilder = new SpannableStringBuilder(stringTitleall);
                ForegroundColorSpan blueSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.theme_color));
                spannableStringBuilder.setSpan(blueSpan, textLength + 3, textLength + 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                PatternUtils.boldHeading(spannableStringBuilder, contentTitle);
                textView.setText(spannableStringBuilder);
            } else {
                SpannableStringBuilder spanBuilder = null;
                spanBuilder = new SpannableStringBuilder(content);
                PatternUtils.boldHeading(spanBuilder, content);
                textView.setText(spanBuilder);
            }
        } else {
            // With search text the same 58-character cut applies. contentTitle holds the kept
            // text, and stringTitleall holds it together with any suffix.
            if (content.length() > textLength) {//超出限制长度
                contentTitle = content.substring(0, textLength);
                stringTitleall = contentTitle + "...全文";
            } else {
                contentTitle = content;
                stringTitleall = content;
            }
            SpannableStringBuilder spannableStringBuilder = null;
            spannableStringBuilder = new SpannableStringBuilder(stringTitleall);
            // Terms are split on single spaces, and empty pieces are skipped.
            if (searchContent.contains(" ")) {
                String[] searchs = searchContent.split(" ");
                for (int i = 0; i < searchs.length; i++) {
                    if (!TextUtils.isEmpty(searchs[i])) {
                        // The first hit is searched in contentTitle, so a term found only in the
                        // "...全文" suffix is never coloured.
                        int start = contentTitle.indexOf(searchs[i]);
                        while (start != -1) {

                            spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.theme_color)), start, start + searchs[i].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            int searchFrom = start + searchs[i].length();
                            // Later hits are searched in stringTitleall from searchFrom, and
                            // searchFrom is added back for an absolute index.
                            start = stringTitleall.substring(searchFrom, stringTitleall.length()).indexOf(searchs[i]);
                            if (start != -1) {
                                start += searchFrom;
                            }
                        }
                    }
                }
            } else {
                int start = contentTitle.indexOf(searchContent);
                while (start != -1) {
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.theme_color)), start, start + searchContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int searchFrom = start + searchContent.length();
                    start = stringTitleall.substring(searchFrom, stringTitleall.length()).indexOf(searchContent);
                    if (start != -1) {
                        start += searchFrom;
                    }
                }
            }
            // Colours indexes 61 to 63, where "全文" sits after a cut, on top of any term spans.
            if (stringTitleall.contains("...全文")) {
                spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.theme_color)), textLength + 3, textLength + 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            // Bold is applied last, to the 【】 heading of the shown title.
            PatternUtils.boldHeading(spannableStringBuilder, contentTitle);
            textView.setText(spannableStringBuilder);
        }
    }

    public void setEditChange(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Callbacks for requestLocaPermission and for the AlertDialog form of requestPermission.
     * onRefuse runs on denial.
     */
    public interface PermissionLocaListener {
        void onSucces();

        void onRefuse();
    }

    /**
     * Callback for the RxPermissions form of requestPermission, which reports only a grant.
     */
    public interface PermissionListener {
        void onSucces();
    }

    /**
     * Used by showSaveDialog and showisEditDialog. tv_confirm calls clickSave and tv_cancel calls
     * clickLogout.
     */
    public interface SaveInforListener {
        void clickSave();

        void clickLogout();
    }

    /**
     * Receives the reason code string of the row tapped in showReportDialog.
     */
    public interface ReportListener {
        void selected(String type);
    }

    /**
     * Called by showFollowsAndReport after its popup has closed.
     */
    public interface FollowAndReportLister {
        void clickFollow();

        void clickReport();
    }

    /**
     * Used by setAppUpdate, setConfirmAndCancelListener, setDialogListener and showReoadPop.
     */
    public interface DialogButtonListener {
        void confirm();

        void cancel();
    }

    /**
     * Maps a numeric status to its label, and several codes share a label. For example, 1, 12, 16
     * and 17 all give "已发布". Codes with no case, such as 9, return "".
     */
    public static String getDemandStatus(int status) {
        String demandStatus = "";
        switch (status) {
            case 1:
            case 12:
            case 16:
            case 17:
                demandStatus = "已发布";
                break;
            case 2:
                demandStatus = "对接中";
                break;
            case 3:
            case 4:
            case 5:
            case 6:
            case 31:
            case 32:
            case 41:
                demandStatus = "已完结";
                break;
            case 7:
            case 71:
            case 72:
                demandStatus = "结束";
                break;
            case 8:
                demandStatus = "项目暂停";
                break;
            case 10:
                demandStatus = "审核不通过";
                break;
            case 13:
            case 14:
                demandStatus = "专家对接中";
                break;
            case 11:
                demandStatus = "待审核";
                break;
            case 15:
                demandStatus = "分类不确定";
                break;
        }
        return demandStatus;
    }

}
