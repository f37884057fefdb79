/*
 * Publishes a local video: it shows a cover picked from the video, uploads that cover to the app's
 * API and the video file itself through the Alibaba VOD upload client, then posts the title and
 * ids to a release endpoint. On start, a worker thread takes a frame from the video, saves it as a
 * JPEG and uploads it as the default cover, which fills uploadId. Tapping release checks the
 * inputs, fetches upload credentials, and only then starts the VOD uploader. The uploader's
 * callback shows progress and, on success, sends the release request. Picker screens return the
 * cover, product and category through onActivityResult.
 */
package com.mirario.news.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.alibaba.sdk.android.vod.upload.model.VodUploadResult;
import com.bumptech.glide.Glide;
import com.mirario.mylibary.router.Router;
import com.mirario.news.R;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.entity.UploadBean;
import com.mirario.news.entity.UserBean;
import com.mirario.news.entity.VideoUploadBean;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.util.MyUtils;
import com.mirario.news.util.SPUtils;
import com.mirario.news.util.ToastUtil;
import com.mirario.news.widget.ProgressBarDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

public class ReleaseVideoActivity extends BaseActivity {


    /**
     * Request code shared by both cover-picker entry points, so onActivityResult handles their
     * results in one branch.
     */
    private final int GETCOVERIMAGE = 321;
    private static final int REQUEST_CODE_WRITE_EXTERNAL_STORAGE = 107;//sd权限
    /**
     * Set either by the saved first frame or by the cover picker; release is refused while it is
     * empty.
     */
    private String coverPath;//封面图地址
    /**
     * Index returned by the cover picker and passed back to it as SELECTED, so the picker can
     * reopen on the same choice.
     */
    private int selectedPosition = 0;
    private VODUploadCallback callback;
    /**
     * Created and configured in initData; it holds the single video file added there and is
     * started only after credentials arrive.
     */
    private VODUploadClient uploader;
    public String VOD_REGION = "cn-shanghai";
    /**
     * Upload credentials from getUploadVideoAuth; it must be set before uploader.start(), because
     * onUploadStarted and releaseVideoData read it.
     */
    private VideoUploadBean videoUploadBean;
    private ProgressBarDialog dialog;
    /**
     * Id the server returns for the uploaded cover; it is cleared when a new cover is chosen and
     * refilled when that cover's upload responds.
     */
    private String uploadId;
    /**
     * Reads TOTAL and UPLOAD longs from a message's bundle and passes them to the progress dialog
     * as uploaded and total sizes.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data;
            if (msg != null && (data = msg.getData()) != null) {
                long totalSize = data.getLong("TOTAL");
                long uploadSize = data.getLong("UPLOAD");
                dialog.setProgress(uploadSize, totalSize);
            }
        }
    };

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.iv_cover)
    public ImageView ivCover;
    @BindView(R.id.tv_add_cover)
    public TextView tvAddCover;
    @BindView(R.id.edt_title)
    public EditText edtTitle;
    @BindView(R.id.checkbox_tiaokuan)
    public CheckBox checkboxTiaokuan;
    @BindView(R.id.rl_top)
    public RelativeLayout rlTop;
    @BindView(R.id.tv_release)
    public TextView tvRelease;
    @BindView(R.id.tv_add)
    public TextView tvAdd;
    @BindView(R.id.ll_preview)
    public LinearLayout llPreview;
    @BindView(R.id.tv_classify)
    public TextView tvClassify;//视频分类
    @BindView(R.id.ll_change)
    public LinearLayout llChange;
    @BindView(R.id.tv_check_content)
    public TextView tvCheckContent;
    @BindView(R.id.tv_tishi)
    public TextView tvTishi;
    private String videoUrl;
    private String videoName;
    private String productId;//商品id
    /**
     * Starts as "0"; it is replaced by the product picker's PRODUCTTYPE extra, which may be null
     * if that extra is absent.
     */
    private String productType = "0";//商品类型

    private String classId;//分类id
    private String className;

    @Override
    public int getLayoutId() {
        return R.layout.activity_release_video;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this, false);
    }


    @Override
    public void initData() {
        // VIDEOURL is used as a local file path: by the frame retriever, by the uploader and to
        // derive the file name sent for credentials.
        videoUrl = getIntent().getStringExtra("VIDEOURL");
        Log.d("XIANJIWANGLOGVIDEO", videoUrl);
        // Runs on its own thread, so the default cover and its upload finish some time after
        // initData returns.
        getFirstFrame();
        // The saved user type decides whether the product picker link is shown: only types "3",
        // "4" and "5" see it.
        UserBean userBean = SPUtils.getInstance().getObject("USERINFO", UserBean.class);
        //用户类型
        if ("3".equals(userBean.getM_type()) || "4".equals(userBean.getM_type()) || "5".equals(userBean.getM_type())) {
            tvAdd.setVisibility(View.VISIBLE);
        } else {
            tvAdd.setVisibility(View.GONE);
        }
        edtTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit passes the trimmed title, or "" when the field is empty, to
                // MyUtils.setCheckContent, which updates tvCheckContent.
                if (!TextUtils.isEmpty(s.toString())) {
                    String checkContent = getString(R.string.release_check);
                    String content = s.toString().trim();
                    MyUtils.setCheckContent(content, ReleaseVideoActivity.this, tvCheckContent);
                } else {
                    MyUtils.setCheckContent("", ReleaseVideoActivity.this, tvCheckContent);
                }
            }
        });
        // Upload progress is recorded persistently and the file is sent in 1 MB parts, so a 5 MB
        // video goes up in five parts.
        uploader = new VODUploadClientImpl(getApplicationContext());
        // 设置服务区域
        uploader.setRegion(VOD_REGION);
        // 设置上传记录持久化，这里的true表示打开记录持久化功能，false表示关闭
        uploader.setRecordUploadProgressEnabled(true);
        // 上传分片大小 1M
        uploader.setPartSize(1024 * 1024L);
        VodInfo vodInfo = new VodInfo();
        // Only registers the file; no transfer happens until start() is called from the
        // credentials response.
        uploader.addFile(videoUrl, vodInfo);


        // Upload events arrive off the main thread, so every UI change here is posted with
        // runOnUiThread.
        callback = new VODUploadCallback() {
            @Override
            public void onUploadStarted(UploadFileInfo uploadFileInfo) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showProDialog(0);
                    }
                });

                // The credentials and address saved from getUploadVideoAuth are attached to the
                // file as the upload begins; without them the upload has no authorization.
                uploader.setUploadAuthAndAddress(uploadFileInfo, videoUploadBean.getUploadAuth(), videoUploadBean.getUploadAddress());

            }

            // Both success overloads post releaseVideoData with the current cover uploadId.
            @Override
            public void onUploadSucceed(UploadFileInfo info) {
                super.onUploadSucceed(info);
                Log.d("XIANJIWANGLOG", "info = " + info.getFilePath());
//                发布视频
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        releaseVideoData(uploadId);

                    }
                });

            }

            @Override
            public void onUploadSucceed(UploadFileInfo info, VodUploadResult result) {
                super.onUploadSucceed(info, result);
                Log.d("XIANJIWANGLOG", "result = " + result.getImageUrl());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        releaseVideoData(uploadId);

                    }
                });

            }

            // Forwards byte counts to the dialog on the UI thread; the dialog was created by
            // onUploadStarted.
            @Override
            public void onUploadProgress(final UploadFileInfo uploadFileInfo, final long uploadedSize, final long totalSize) {
                super.onUploadProgress(uploadFileInfo, uploadedSize, totalSize);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.setProgress(uploadedSize, totalSize);
                        Log.d("XIANJIWANGLOG", "uploadedSize =" + uploadedSize + "totalSize = " + totalSize);
                    }
                });

            }

            // Shows a toast, closes the dialog and reopens the release gate so the user can tap
            // release again.
            @Override
            public void onUploadFailed(UploadFileInfo uploadFileInfo, String code, String message) {
                super.onUploadFailed(uploadFileInfo, code, message);
                Log.i("XIANJIWANGLOG", message);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.shortShow("视频上传失败");
                        dismissDialog();
                        isClick = true;
                    }
                });
            }

        };
        // The callback must be set through init before start() is called in the credentials
        // response.
        uploader.init(callback);
    }

    /*
     * 第一帧截图
     * */

    private void getFirstFrame() {
        // Frame extraction and file writing run off the main thread; only the cover upload is
        // posted back to the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                mmr.setDataSource(videoUrl);// 本地视频的路径
                // Calling getFrameAtTime with no arguments lets the retriever choose the frame;
                // the retriever is released before the bitmap is saved.
                Bitmap bitmap = mmr.getFrameAtTime();
                try {
                    mmr.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // If no frame could be read, coverPath stays empty and release is blocked until a
                // cover is picked.
                if (bitmap != null) {
                    saveBitmap(bitmap);
                }
            }
        }).start();

    }

    /*保存bitmap到本地*/
    private void saveBitmap(Bitmap bm) {
        // Writes to a fixed file under internal storage, so each run overwrites it;
        // onActivityResult falls back to this same path when the picker returns no image.
        String folderPath = getFilesDir() + "/images/";
        File FolderFile = new File(folderPath);
        if (!FolderFile.exists()) {
            FolderFile.mkdirs();
        }
        File f = new File(folderPath + "firstframe.jpg");
        try {
            FileOutputStream out = new FileOutputStream(f);
            bm.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();

            Uri uri = Uri.fromFile(f);
            // Asks the media scanner to index the new file.
            this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            // Assigned on the worker thread before upPhoto is posted, so upPhoto reads the new
            // path.
            coverPath = f.getAbsolutePath();//第一帧路径
//        上传封面
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    upPhoto();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.ll_back, R.id.ll_preview, R.id.ll_change, R.id.tv_add_cover, R.id.tv_release, R.id.tv_add, R.id.tv_classify})
    public void videoClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                App.getInstance().finishCurrentActivity();
                break;
            case R.id.ll_preview:
//                预览
                Router.newIntent(this)
                        .putString("VIDEOURL", videoUrl)
                        .to(PreviewVideoActivity.class)
                        .launch();
                break;
            // Reopens the cover picker with the last selected index; the add-cover link below
            // opens it without one.
            case R.id.ll_change:
                Router.newIntent(this)
                        .putString("VIDEOURL", videoUrl)
                        .putInt("SELECTED", selectedPosition)
                        .requestCode(GETCOVERIMAGE)
                        .to(VideoCoverActivity.class)
                        .launch();
                break;
            case R.id.tv_add_cover:
                //选择封面
                Router.newIntent(this)
                        .putString("VIDEOURL", videoUrl)
                        .requestCode(GETCOVERIMAGE)
                        .to(VideoCoverActivity.class)
                        .launch();
                break;
            // Checks are ordered: video path, then title, then cover, and each failure shows a
            // toast and stops.
            case R.id.tv_release:
                //发布 获取上传授权

                if (TextUtils.isEmpty(videoUrl)) {
                    ToastUtil.shortShow("请选择视频");
                    return;
                }
                if (TextUtils.isEmpty(edtTitle.getText().toString())) {
                    ToastUtil.shortShow("请输入视频标题");
                    return;
                }
                if (TextUtils.isEmpty(coverPath)) {
                    ToastUtil.shortShow("请输入视频封面");
                    return;
                }
                // isClick is cleared here and set back only on credential or upload failure, so
                // repeated taps do not send a second credentials request.
                if (isClick) {
                    isClick = false;
                    getUploadVideoAuth();
                }

                break;
            // Request code 1230 brings back PRODUCTID and PRODUCTTYPE; the current productId is
            // sent so the list can show it.
            case R.id.tv_add:
//                选择商品
                Router.newIntent(this)
                        .putString("PRODUCT", productId)
                        .to(ProductListActivity.class)
                        .requestCode(1230)
                        .launch();
                break;
            case R.id.tv_classify:
                Router.newIntent(this)
                        .to(ClassifyActivity.class)
                        .requestCode(1290)
                        .launch();
                break;
        }
    }

    /*
     * 申请文件系统权限
     * */
    private void requestPms() {
        // On API 23 and above, requests the whole array with code 101 as soon as one entry is not
        // granted; earlier versions skip the check.
        if (Build.VERSION.SDK_INT >= 23) {
            String[] permissions = {"android.permission.MOUNT_UNMOUNT_FILESYSTEMS"};
            for (int i = 0; i < permissions.length; i++) {
                if (checkSelfPermission(permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(permissions, 101);
                    return;
                }
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 12 is handled, and a grant of its first permission goes straight to
        // fetching upload credentials.
        switch (requestCode) {
            case 12:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
//                    获取上传权限
                    getUploadVideoAuth();
                }
                break;
        }
    }

    /*
     * 获取上传视频权限
     * */
    private void getUploadVideoAuth() {
        // The file name is the last path segment, e.g. "/sdcard/DCIM/a.mp4" gives "a.mp4"; a path
        // without "/" leaves videoName as it was.
        if (videoUrl.contains("/")) {
            String[] split = videoUrl.split("/");
            videoName = split[split.length - 1];
        }
        Map<String, String> params = new HashMap<>();
        params.put("api_origin", "2");
        params.put("token", SPUtils.getInstance().getString("TOKEN"));
        params.put("version", SPUtils.getInstance().getString("VERSION"));
        params.put("vtitle", edtTitle.getText().toString());
        params.put("vfilename", videoName);

        // Every failure path resets isClick, and so does a response with no data; only a
        // successful response moves on to the upload.
        Api.getApiService().getVideoAuth(params).enqueue(new RequestCallBack<VideoUploadBean>(false, this) {

            @Override
            public void onResponse() {
                if (data != null) {
                    videoUploadBean = data;
                    // Starting the uploader triggers onUploadStarted, which reads the
                    // videoUploadBean assigned just above.
                    uploader.start();
                } else {
                    isClick = true;
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);
                isClick = true;
            }

            @Override
            public void onErrorMessage(String exception) {
                super.onErrorMessage(exception);
                isClick = true;
            }
        });
    }


    /**
     * Sends the cover file as a multipart upload, together with the token and api_origin as plain
     * text parts.
     */
    private void upPhoto() {
        File file = new File(coverPath);
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("upfile", UUID.randomUUID().toString() + ".png", requestFile);
        Map<String, RequestBody> maps = new HashMap<>();
        maps.put("token", RequestBody.create(null, SPUtils.getInstance().getString("TOKEN")));
        maps.put("api_origin", RequestBody.create(null, "2"));
        Api.getApiService().uploadVideoAndTouTiaoPhoto(body, maps).enqueue(new RequestCallBack<UploadBean>(true, this) {
            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onResponse() {

                if (data != null) {
                    // Stored for releaseVideoData; if the release runs before this response
                    // arrives, upload_id is left out.
                    uploadId = data.getUpload_id();

                }
            }

        });
    }


    /*
     * 上传完成，发布视频
     * */
    private void releaseVideoData(String mUploadId) {

        // Title, product, product type and category are read at release time, so edits made during
        // the upload are included.
        Map params = new HashMap<>();
        params.put("api_origin", "2");
        params.put("token", SPUtils.getInstance().getString("TOKEN"));
        params.put("version", SPUtils.getInstance().getString("VERSION"));
        params.put("title", edtTitle.getText().toString());
        // An empty uploadId, for example just after a new cover was chosen, omits the upload_id
        // key entirely.
        if (!TextUtils.isEmpty(mUploadId))
            params.put("upload_id", mUploadId);
        // The video id comes from the credentials response, linking the release to the file the
        // uploader sent.
        params.put("alivod_vid", videoUploadBean.getVideoId());
        params.put("produce_id", productId);
        params.put("rlt_type", productType);
        // String concatenation turns an unset classId into the text "null".
        params.put("special_id", classId + "");


        Api.getApiService().releaseVideo(params).enqueue(new RequestCallBack(false, this) {
            @Override
            public void onResponse() {
                // On success the dialog closes and the activity finishes; the failure paths only
                // close the dialog.
                dismissDialog();
                ToastUtil.shortShow("视频发布成功");
                App.getInstance().finishCurrentActivity();
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);
                dismissDialog();
            }

            @Override
            public void onErrorMessage(String exception) {
                super.onErrorMessage(exception);
                dismissDialog();
            }
        });

    }


    /*
     *
     * 进度条
     * */

    private void showProDialog(int mprogress) {
        // The dialog is built once, so mprogress matters only on the first call; later calls just
        // make sure it is showing.
        if (dialog == null)
            dialog = new ProgressBarDialog(this, "", mprogress, "视频正在上传...");
        dialog.setCancelable(false);
        if (!dialog.isShowing())
            dialog.show();
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }


    /*获取跳转过来的数据*/
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no data intent is ignored, so backing out of the picker keeps the current
        // cover.
        if (requestCode == GETCOVERIMAGE && data != null) {
            ivCover.setVisibility(View.VISIBLE);
            llChange.setVisibility(View.VISIBLE);
            tvAddCover.setVisibility(View.GONE);
            tvTishi.setVisibility(View.GONE);
            coverPath = data.getStringExtra("IMAGEURL");
            selectedPosition = data.getIntExtra("SELECTEDPOSITION", 0);
            // Clears the old cover's id so the release does not reference an image that is no
            // longer chosen.
            uploadId = "";
            //默认封面第一帧地址
            if (TextUtils.isEmpty(coverPath)) {
                // With no image returned, the saved first frame is used if it exists.
                File file = new File(getFilesDir() + "/images/firstframe.jpg");
                if (file.exists())
                    coverPath = file.getAbsolutePath();//第一帧路径
            }


//           上传封面
            if (!TextUtils.isEmpty(coverPath) && new File(coverPath).exists()) {
                // The cover is uploaded only when its path names an existing file; Glide still
                // loads whatever path is set.
                upPhoto();
            }
            Glide.with(this).asBitmap().load(coverPath).into(ivCover);
        } else if (requestCode == 1230 && data != null) {
            // Both values replace the earlier choice even when the extras are absent.
            productId = data.getStringExtra("PRODUCTID");
            productType = data.getStringExtra("PRODUCTTYPE");

        } else if (requestCode == 1290 && data != null) {
//            选择分类返回 分类id
            classId = data.getStringExtra("CLASSIFYID");
            // The label changes only when a name came back; classId above is replaced in any case.
            className = data.getStringExtra("CLASSIFYNAME");
            if (!TextUtils.isEmpty(className)) {
                tvClassify.setText(className);
            }


        }

    }


    private static final long CLICK_INTERVAL = 2000;
    /**
     * Gate for the release button; see the release case in videoClick for when it closes and
     * reopens.
     */
    private boolean isClick = true;// 默认不是快速点击
    private long lastClickTime = 0L;
}
