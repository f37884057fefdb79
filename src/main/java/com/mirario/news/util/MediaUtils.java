package com.mirario.news.util;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

public class MediaUtils
{
    
    private static final String LOGTAG = "MediaUtils";
    
    /**
     * 获取文件的 mime type
     * 
     * @param filePath  文件 路径
     * @return mime type，路径为空时返回 null
     */
    public static String getFileMimeType(String filePath)
    {
        // A null or empty path returns null without a lookup.
        if (TextUtils.isEmpty(filePath))
        {
            return null;
        }
        // With no dot, lastDot is -1 and the whole path is used as the extension. For example,
        // "a/b.JPG" gives "jpg" and then "image/jpeg". Unknown extensions give null.
        int lastDot = filePath.lastIndexOf('.');
        String extName = filePath.substring(lastDot + 1);
        String result = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
            extName.toLowerCase());
        return result;
    }
    
    /**
     * 判断是否是音频
     *
     * @param mime mime
     * @return 是否音频
     */
    public static boolean isAudio(final String mime)
    {
    
        // The prefix test is case-sensitive and throws on null. Callers pass a non-null,
        // lowercased mime, as isMediaType does.
        return mime.startsWith("audio");
    }
    
    /**
     * 判断是否是图片
     *
     * @param mime mime
     * @return 是否图片
     */
    public static boolean isImage(final String mime)
    {
    
        return mime.startsWith("image");
    }
    
    /**
     * 判断文件是不是系统可识别的媒体文件
     *
     * @param filePath 文件路径
     * @return true 是可识别的媒体文件
     */
    public static boolean isMediaFile(String filePath)
    {
        String mime = getFileMimeType(filePath);
        return isMediaType(mime);
    }
    
    /**
     * 判断是不是系统可识别的媒体文件
     *
     * @param mime 文件类型(mime)
     * @return true 是可识别的媒体文件
     */
    public static boolean isMediaType(String mime)
    {
        // Covers the null that getFileMimeType returns for empty paths or unknown extensions.
        if (TextUtils.isEmpty(mime))
        {
            return false;
        }
        // Lowercased so that a type like "Image/PNG" still passes the case-sensitive prefix tests.
        String typeL = mime.toLowerCase(Locale.US);
        return (isImage(typeL) || isAudio(typeL) || isVideo(typeL));
    }
    
    /**
     * 判断是否视频
     *
     * @param mime mime
     * @return 是否视频
     */
    public static boolean isVideo(final String mime)
    {
    
        return mime.startsWith("video");
    }
    
    /**
     * 从系统的媒体库移除音频文件
     *
     * @param context  上下文
     * @param filePath 文件路径
     * @return 移除的记录数
     */
    public static int removeAudioFromLib(Context context, String filePath)
    {
        // Deletes rows whose DATA column equals filePath exactly. Returns the number of rows
        // removed, which is 0 if none matched.
        return context.getContentResolver().delete(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            MediaStore.Audio.AudioColumns.DATA + "=?", new String[]{filePath});
    }
    
    /**
     * 从系统的媒体库移除图片文件
     *
     * @param context  上下文
     * @param filePath 文件路径
     * @return 移除的记录数
     */
    public static int removeImageFromLib(Context context, String filePath)
    {
        return context.getContentResolver().delete(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            MediaStore.Images.Media.DATA + "=?", new String[]{filePath});
    }
    
    /**
     * 从系统的媒体库移除文件
     *
     * @param context  上下文
     * @param filePath 文件路径
     * @return 移除的记录数, 不是媒体文件则返回0
     */
    public static int removeMediaFromLib(Context context, String filePath)
    {
        // The type comes only from the extension, so exactly one of the image, audio or video
        // tables is searched. A null or unrecognised type removes nothing.
        String mime = getFileMimeType(filePath);
        if (mime != null)
        {
            String typeL = mime.toLowerCase(Locale.US);
            if (isImage(typeL))
            {
                return removeImageFromLib(context, filePath);
            } else if (isAudio(typeL))
            {
                return removeAudioFromLib(context, filePath);
            } else if (isVideo(typeL))
            {
                return removeVideoFromLib(context, filePath);
            }
        }
        return 0;
        
    }
    
    /**
     * 从系统的媒体库移除视频文件
     *
     * @param context  上下文
     * @param filePath 文件路径
     * @return 移除的记录数
     */
    public static int removeVideoFromLib(Context context, String filePath)
    {
        return context.getContentResolver().delete(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            MediaStore.Video.VideoColumns.DATA + "=?", new String[]{filePath});
    }
    
    /**
     * 文件重命名后更新媒体库：移除旧文件并通知媒体库扫描新文件
     *
     * @param context   上下文
     * @param oldPath   旧文件路径
     * @param newPath   新文件路径
     * @return  始终返回 0
     */
    public static int renameMediaFile(Context context, String oldPath,
                                      String newPath)
    {
        // 从媒体库移除旧文件
        removeMediaFromLib(context, oldPath);
        //将新文件添加到媒体库
        sendScanFileBroadcast(context, newPath);
        // The old record is removed before the new path is scanned. The return value is always 0,
        // whatever the removal deleted.
        return 0;
    }
    
    /**
     * 扫描特定路径下的文件
     *
     * @param context         上下文
     * @param paths           要扫描的文件路径
     * @param mimeTypes       mime类型
     * @param onScanCompleted 扫描完成的返回
     */
    public static void scanFiles(Context context, String[] paths,
                                 String[] mimeTypes,
                                 MediaScannerConnection.OnScanCompletedListener onScanCompleted)
    {
        // A null or empty array is logged and skipped, so the scanner is never called with nothing
        // to scan.
        if (paths == null || paths.length == 0)
        {
            Log.i(LOGTAG, "scanFiles paths = null or paths.length=0 paths="
                + paths);
            return;
        }
        
        MediaScannerConnection.scanFile(context, paths, mimeTypes,
            onScanCompleted);
    }
    
    /**
     * 发送增加媒体库文件的广播
     *
     * @param context  上下文
     * @param filePath 要扫描的文件路经
     */
    public static void sendScanFileBroadcast(Context context, String filePath)
    {
        File file = new File(filePath);
        Intent scanIntent = new Intent(
            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
        context.sendBroadcast(scanIntent);
    }
    
    /**
     * 扫描特定路径下的文件
     *
     * @param context   上下文
     * @param filePaths 要扫描的文件路径
     * @param mimeTypes mime类型
     */
    public static void scanFiles(Context context, String[] filePaths,
                                 String[] mimeTypes)
    {
        // No completion listener is passed.
        scanFiles(context, filePaths, mimeTypes, null);
    }
    
    /**
     * 扫描特定路径下的文件
     *
     * @param context      上下文
     * @param filePaths 要扫描的文件路径
     */
    public static void scanFiles(Context context, String[] filePaths)
    {
        // Passes null mime types as well.
        scanFiles(context, filePaths, null);
    }
    
}
