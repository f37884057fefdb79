/*
 * Lets the user pick a cover image for a video and returns it to the caller through setResult:
 * either one of up to six frames sampled from the video, or a photo from the device gallery.
 * initData shows frames already cached in IndicatorCache when there are any. Otherwise it reads
 * the video length, shows a blocking loading dialog and samples frames on a background thread,
 * which caches them and builds the horizontal gallery on the UI thread. Picking a gallery item
 * updates the preview and pos. Confirming saves that frame as a JPEG and returns its path with
 * code 321, while a gallery photo returns its path with code 132; both results use the "IMAGEURL"
 * extra.
 */
package com.mirario.news.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.mirario.news.R;
import com.mirario.news.adapter.BaseRecyclerAdapter;
import com.mirario.news.adapter.GalleryLayoutManager;
import com.mirario.news.adapter.SmartViewHolder;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.entity.IndicatorCache;
import com.mirario.news.permission.PermissionManager;
import com.mirario.news.util.MyUtils;
import com.mirario.news.widget.LoadingDialog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * @describe:封面挑选界面
 */

public class VideoCoverActivity extends BaseActivity implements GalleryLayoutManager.OnItemSelectedListener {


    /**
     * VideoCoverActivity_ViewBinding assigns these bound view fields directly, so they must stay
     * non-private.
     */
    @BindView(R.id.ll_back)
    public LinearLayout llBack;
    @BindView(R.id.tv_confirm)
    public TextView tvConfirm;
    @BindView(R.id.iv_preview)
    public ImageView ivPreview;
    @BindView(R.id.ll_frame)
    public LinearLayout llFrame;
    @BindView(R.id.tv_album)
    public TextView tvAlbum;
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.iv_cover)
    public ImageView ivCover;
    private BaseRecyclerAdapter<Bitmap> mAdpater;
    /**
     * Whole seconds from getLocalVideoDuration; 0 when the length could not be read, which makes
     * startThread skip sampling.
     */
    private int videoTime;
    /**
     * Index into frameList of the current frame; saveBitmap also returns it as "SELECTEDPOSITION".
     */
    private int pos=0;
    /**
     * The background thread fills this list before the gallery is built from it, and it is then
     * stored in IndicatorCache.
     */
    private List<Bitmap> frameList;
    private String videoUrl;
    private GalleryLayoutManager manager;
    /**
     * Gallery position to open at, read from the "SELECTED" extra, with 0 as the default.
     */
    private int selectedPosition;
    private String imagePath;
    private LoadingDialog dialog;

    /**
     * Request code for the photo picker, matched again in onActivityResult.
     */
    private final int SELECTEDPHOTO = 213;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_cover;
    }

    @OnClick({R.id.ll_back, R.id.tv_confirm, R.id.tv_album})
    public void coverClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // Leaving here sets no result.
                App.getInstance().finishCurrentActivity();
                break;

            //确定
            case R.id.tv_confirm:
                // pos is the last position reported by onItemSelected, and stays 0 until one is
                // reported. With no frame extracted there is nothing to save.
                if (pos < frameList.size()) {
                    bitmapToUrl(frameList.get(pos));
                }
                break;
            //从相册中获取
            case R.id.tv_album:
                // The picker opens only after the storage permission group is granted; a denial
                // does nothing.
                PermissionManager.permission(this, new PermissionManager.OnPermissionGrantCallback() {
                    @Override
                    public void onDenied() {
                    }
                    @Override
                    public void onGranted() {
                        //相册选择
                        ImageSelector.builder()
                                .useCamera(true)        //设置是否使用拍照
                                .setSingle(true)  //设置是否单选
                                .canPreview(true) //是否点击放大图片查看
                                .start(VideoCoverActivity.this, SELECTEDPHOTO); // 打开相册
                    }
                },"android.permission-group.STORAGE");
                break;
        }
    }

    @Override
    public void initData() {
        videoUrl = getIntent().getStringExtra("VIDEOURL");
        selectedPosition = getIntent().getIntExtra("SELECTED", 0);
        frameList = IndicatorCache.getInstance().getCoverList();
        // With a non-empty cached list, the frames are shown at once: no duration is read, no
        // dialog appears and no thread starts.
        if (frameList != null && frameList.size() > 0) {
            manager = new GalleryLayoutManager(RecyclerView.HORIZONTAL, frameList.size());
            manager.attach(recycler, selectedPosition);
            recycler.setLayoutManager(manager);
            recycler.setAdapter(mAdpater = new BaseRecyclerAdapter<Bitmap>(frameList, R.layout.layout_image_item) {
                @Override
                public void convert(SmartViewHolder holder, Bitmap model, int position) {
                    holder.setImageBit(R.id.iv_cover, model);
                }
            });
            manager.setOnItemSelectedListener(this);
        } else {
            // A fresh list for startThread to append to, which also replaces a null from the
            // cache.
            frameList = new ArrayList<>();
            videoTime = getLocalVideoDuration(videoUrl);
            showDialog();
            startThread();
        }
    }


    /**
     * 从本地相册选择返回
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data  返回数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 根据请求码，判断选择图片的操作
        if (requestCode == SELECTEDPHOTO&&data!=null) {
            //获取选择器埋放的图片数据
            ArrayList<String> images = data.getStringArrayListExtra("select_result");
            // The picker runs in single mode, so only the first returned path is used; an empty
            // path leaves the activity open.
            if (images != null && images.size() > 0) {
                String stringUrl = images.get(0);
               if(!TextUtils.isEmpty(stringUrl)){
                    Intent intent = new Intent();
                    intent.putExtra("IMAGEURL",stringUrl);
                    // Code 132 marks a gallery photo, and 321 in saveBitmap marks a saved frame,
                    // so the caller can tell them apart.
                    setResult(132, intent);
                    App.getInstance().finishCurrentActivity();
               }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this, true);
    }

    @Override
    public void onItemSelected(RecyclerView recyclerView, View item, int position) {
        // position indexes frameList directly, the same list the adapter displays.
        ivPreview.setImageBitmap(frameList.get(position));
        pos = position;
    }

    /**
     * 创建视频缩略图
     */
    private Bitmap createVideoThumbnail(int type, String source, long frameAtTime) {

        // frameAtTime is in microseconds. OPTION_CLOSEST asks for the frame nearest that time
        // rather than the nearest sync frame.
        Bitmap bitmap = null;

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();

        try {

            retriever.setDataSource(source);
            // From API 27 the frame is scaled to fit 320x480, which keeps each cached bitmap
            // small; older releases return it at full size.
            if (Build.VERSION.SDK_INT >= 27) {
                // The result stays null when the retriever throws. startThread skips such null
                // entries.
                bitmap = retriever.getScaledFrameAtTime(frameAtTime, MediaMetadataRetriever.OPTION_CLOSEST, 320, 480);
            } else {
                bitmap = retriever.getFrameAtTime(frameAtTime, MediaMetadataRetriever.OPTION_CLOSEST);
            }

        } catch (RuntimeException e) {

        } finally {

            // Release runs in finally, so the retriever is freed even when reading the frame
            // throws; errors from release itself are ignored.
            try {
                retriever.release();
            } catch (RuntimeException | IOException e) {
            }
        }

        return bitmap;

    }

    /**
     *  bitmap 转 url
     * @param bitmap
     */
    private void bitmapToUrl(final Bitmap bitmap) {
        // The frame is saved only after storage permission is granted; a denial leaves the
        // activity open with no result.
        PermissionManager.permission(this, new PermissionManager.OnPermissionGrantCallback() {
            @Override
            public void onDenied() {
            }

            @Override
            public void onGranted() {
                 //保存bitmap
                saveBitmap(bitmap);
            }
        }, "android.permission-group.STORAGE");

    }

    /**
     *  保存bitmap
     * @param bitmap
     */
    private void saveBitmap(Bitmap bitmap) {
        //创建目录
        String filePath = MyUtils.getSDPath() + "/chaychan/";
        File dirFile = new File(filePath);
        if (!dirFile.exists()) {
            // The directory is created on first save.
            dirFile.mkdirs();
        }
        //创建图片路径
        imagePath = filePath + System.currentTimeMillis() + ".jpg";
        File file = new File(imagePath);
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            try {
                // Compressed as JPEG at quality 80. The stream is closed in finally even if
                // compress or flush throws.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                bos.flush();
            } finally {
                bos.close();
            }
            Intent intent = new Intent();
            intent.putExtra("IMAGEURL", imagePath);
            intent.putExtra("SELECTEDPOSITION",pos);
            setResult(321, intent);
            App.getInstance().finishCurrentActivity();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取本地视频的时长
     */
    public static int getLocalVideoDuration(String videoUrl) {
        // METADATA_KEY_DURATION is in milliseconds and the integer division truncates, so 4,999 ms
        // gives 4 and anything under 1,000 ms gives 0. Any failure, including missing metadata
        // that parseInt rejects, also returns 0.
        int duration = 0;
        MediaMetadataRetriever mmr = null;
        try {
            //一个工具 MediaMetadataRetriever
            mmr = new MediaMetadataRetriever();
            mmr.setDataSource(videoUrl);
            String time = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            duration = Integer.parseInt(time) / 1000;    //s 秒
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mmr != null) {
                try {
                    mmr.release();
                } catch (RuntimeException | IOException e) {
                }
            }
        }
        return duration;
    }

    /**
     * 加载等待对话框
     */
    private void showDialog() {
        dialog = new LoadingDialog(this);
        // The dialog cannot be cancelled, so the user waits until startThread dismisses it.
        dialog.setCancelable(false);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 消除对话框
     */
    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 新建线程读取视频封面
     */
    private void startThread() {
        // Frame extraction blocks, so it runs off the UI thread; gallery setup is posted back with
        // runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (videoTime > 0) {
                    // Frames are sampled every videoTime/6 seconds. The divide keeps a scale of 3,
                    // so the step is rounded HALF_UP to the millisecond. For example, 30 s gives 5
                    // and 10 s gives 1.667.
                    double per = (new BigDecimal(videoTime)).divide(new BigDecimal(6), 3, RoundingMode.HALF_UP).doubleValue();
                    for (int i = 0; i < 6; i++) {
                        // Sample times are per × i seconds in microseconds, so the last one falls
                        // at five-sixths of the length. With per = 5, i = 2 gives 10,000,000 µs,
                        // which is 10 s.
                        Bitmap value = createVideoThumbnail(i, videoUrl, (new Double(1000 * 1000 * per * i)).longValue());
                        if (value != null) {
                            frameList.add(value);
                        }
                        // After the sixth attempt (i 5), the gallery is built on the UI thread.
                        if (i == 5) {
                            dismissDialog();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Caching the list lets a later launch skip extraction through
                                    // the branch in initData.
                                    IndicatorCache.getInstance().setCoverList(frameList);
                                    manager = new GalleryLayoutManager(RecyclerView.HORIZONTAL, frameList.size());
                                    manager.attach(recycler, selectedPosition);
                                    recycler.setLayoutManager(manager);
                                    recycler.setAdapter(mAdpater = new BaseRecyclerAdapter<Bitmap>(frameList, R.layout.layout_image_item) {
                                        @Override
                                        public void convert(SmartViewHolder holder, Bitmap model, int position) {
                                            holder.setImageBit(R.id.iv_cover, model);
                                        }
                                    });
                                    manager.setOnItemSelectedListener(VideoCoverActivity.this);
                                }
                            });
                        }
                    }
                } else {
                    // With no readable length the list stays empty and no gallery is built;
                    // confirm then does nothing because of its size check.
                    dismissDialog();
                }

            }
        }).start();

    }
}
