/*
 * Lets the user compose a discussion post under a topic, with a title, body text and either up to
 * nine photos or one video, then publishes it. initData sets up the VOD upload client and a
 * three-column grid backed by mList, where a type "1" placeholder tile opens the photo/video
 * chooser. onActivityResult fills photoList or videoList and rebuilds mList from them. Tapping
 * release picks a chain by what is attached: video goes through getVideoAuth, the VOD upload, then
 * the cover upload if a thumbnail was saved; photos are each uploaded and counted; every chain
 * ends in releaseToutiao, which sends the collected ids. The loading dialog is shown at release
 * and dismissed by failure callbacks or at the final publish call.
 */
package com.mirario.news.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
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
import com.donkingliang.imageselector.utils.ImageSelector;
import com.mirario.mylibary.luban.Luban;
import com.mirario.mylibary.luban.OnCompressListener;
import com.mirario.mylibary.router.Router;
import com.mirario.news.R;
import com.mirario.news.adapter.BaseRecyclerAdapter;
import com.mirario.news.adapter.SmartViewHolder;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.entity.UploadBean;
import com.mirario.news.entity.UploadPhotoBean;
import com.mirario.news.entity.VideoUploadBean;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.permission.PermissionManager;
import com.mirario.news.util.MyUtils;
import com.mirario.news.util.SPUtils;
import com.mirario.news.util.ToastUtil;
import com.mirario.news.widget.CustomPopWindow;
import com.mirario.news.widget.LoadingDialog;
import com.mirario.news.widget.SpaceItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * 发布个人讨论
 */

public class PostDiscussionActivity extends BaseActivity {

    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_release)
    public TextView tvRelease;
    @BindView(R.id.edt_title)
    public EditText edtTitle;
    @BindView(R.id.edt_opinion)
    public EditText edtOpinion;
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.rl_topic)
    public RelativeLayout rlTopic;
    @BindView(R.id.tv_topic_name)
    public TextView tvTopicName;
    @BindView(R.id.ll_root)
    public LinearLayout llRoot;

    /**
     * Topic id taken from the launching intent's "TOPICID" extra and sent as topic_id when
     * publishing.
     */
    private String topicId;
    private VODUploadCallback callback;
    /**
     * Created once in initUploader and reused for each video upload; uploadVideo clears its file
     * queue before adding the current file.
     */
    private VODUploadClient uploader;
    private String productId;
    private String productType = "0";
    /**
     * Selected photos (type "2"), holding the compressed file path, or the original path when
     * compression failed; its size drives the nine-photo limit and the release branch.
     */
    private List<UploadPhotoBean> photoList = new ArrayList<>();
    /**
     * Selected video entries (type "3"); once non-empty, the add tile refuses further picks, so it
     * holds at most one in normal use.
     */
    private List<UploadPhotoBean> videoList = new ArrayList<>();
    private BaseRecyclerAdapter<UploadPhotoBean> mAdpater;
    /**
     * Backing list of the grid adapter: the selected items in order, followed by placeholderBean
     * as the last tile.
     */
    private List<UploadPhotoBean> mList = new ArrayList<>();
    private String placeholder;
    /**
     * Add tile of type "1" showing the add_photo image; it is re-appended each time mList is
     * rebuilt so it always sits at the end.
     */
    private UploadPhotoBean placeholderBean;
    /**
     * Request codes that onActivityResult uses to tell an image-selector result from a
     * video-selector result.
     */
    private final int SELECTEDPHOTO = 435;
    private final int SELECTEDVIDEO = 436;
    /**
     * Auth and upload address returned by getVideoAuth; read by onUploadStarted and, for its video
     * id, by releaseToutiao, so it must be set before uploader.start runs.
     */
    private VideoUploadBean videoUploadBean;
    public String VOD_REGION = "cn-shanghai";
    /**
     * Comma-joined upload ids built in uploadPhoto, each followed by a comma, e.g. ids 11 and 12
     * give "11,12,".
     */
    private StringBuilder photoUrl = new StringBuilder();
    /**
     * Photo upload ids sent as "uploadids"; entries are added in the order responses arrive, not
     * the order photos were chosen.
     */
    private List<String> photoUpload = new ArrayList<>();
    /**
     * Local path of the video thumbnail written by saveBitmap; when non-empty, a finished video
     * upload is followed by uploadFrame instead of publishing directly.
     */
    private String framePath;
    /**
     * Upload id returned for the video cover, sent as upload_id; stays null when no cover was
     * uploaded.
     */
    private String frameUploadId;
    /**
     * Count of successful photo upload responses; publishing starts when it equals
     * photoList.size().
     */
    private int uploadNum;
    /**
     * Created on the first showDialog call and reused afterwards.
     */
    private LoadingDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_post_discussion;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 关闭等待动画
     */
    private void dismissDialog() {
        // The null check is needed because failure callbacks may run before any dialog has been
        // created.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    /**
     * 上传视频初始化
     **/

    private void initUploader() {
        // The client must get its region and init(callback) before uploadVideo adds a file and
        // starts it; the part size set below is 1 * 1024 * 1024 = 1048576 bytes.
        uploader = new VODUploadClientImpl(getApplicationContext());
        uploader.setRegion(VOD_REGION);
        //启用断点记录
        uploader.setRecordUploadProgressEnabled(true);
        //上传分块大小 1MB
        uploader.setPartSize(1 * 1024 * 1024L);
        callback = new VODUploadCallback() {
            // Upload callbacks may arrive off the UI thread, so the dialog is dismissed through
            // runOnUiThread; the publish chain stops here.
            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                super.onUploadFailed(info, code, message);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                    }
                });

                Log.d("NEWSAPPLOGFAILED", message);
            }

            @Override
            public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
                super.onUploadProgress(info, uploadedSize, totalSize);
                Log.d("NEWSAPPLOGPROGRESS", uploadedSize + ">>>>>" + totalSize);
            }

            // The auth and address obtained earlier by getVideoAuth are attached to this file as
            // the upload begins, which is why uploader.start is only called after videoUploadBean
            // is assigned.
            @Override
            public void onUploadStarted(UploadFileInfo info) {
                //设置上传凭证和上传地址
                uploader.setUploadAuthAndAddress(info, videoUploadBean.getUploadAuth(), videoUploadBean.getUploadAddress());
            }

            // Continues the chain on the UI thread: the cover image is uploaded first when a
            // thumbnail path exists, otherwise the post is published at once.
            @Override
            public void onUploadSucceed(UploadFileInfo info) {
                super.onUploadSucceed(info);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(framePath)) {
                            uploadFrame();
                        } else {
                            releaseToutiao();
                        }
                    }
                });

                Log.d("NEWSAPPLOGSUCCESS", info.getFilePath());
            }

            // Same continuation as the single-argument success callback, for the overload that
            // also carries the upload result.
            @Override
            public void onUploadSucceed(UploadFileInfo info, VodUploadResult result) {
                super.onUploadSucceed(info, result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(framePath)) {
                            uploadFrame();
                        } else {
                            releaseToutiao();
                        }
                    }
                });
            }
        };


        uploader.init(callback);
    }

    /**
     * Reads the topic id and title from the intent, then builds the grid with only the add tile,
     * so an empty post shows a single placeholder.
     */
    @Override
    public void initData() {
        initUploader();
        topicId = getIntent().getStringExtra("TOPICID");
        String topicName = getIntent().getStringExtra("TOPICTITLE");
        tvTopicName.setText(topicName);
        placeholder = MyUtils.imageTranslateUri(this, R.mipmap.add_photo);
        placeholderBean = new UploadPhotoBean();
        placeholderBean.setSelectedType("1");
        placeholderBean.setSelectedUrl(placeholder);
        mList.add(placeholderBean);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recycler.setLayoutManager(gridLayoutManager);
        recycler.addItemDecoration(new SpaceItemDecoration(8));
        recycler.setItemAnimator(new DefaultItemAnimator());
        // Binds each tile: the add tile hides its close button, and only video tiles show the play
        // icon.
        mAdpater = new BaseRecyclerAdapter<UploadPhotoBean>(mList, R.layout.layout_toutiao_item) {
            @SuppressLint("RecyclerView")
            @Override
            public void convert(SmartViewHolder holder, UploadPhotoBean model, int position) {
                holder.setImageUrl(R.id.iv, PostDiscussionActivity.this, model.getSelectedUrl());
                ImageView ivDelete = holder.itemView.findViewById(R.id.iv_close);
                if ("1".equals(model.getSelectedType())) {
                    holder.setVisible(R.id.fl_close, false);
                } else {
                    holder.setVisible(R.id.fl_close, true);
                }

                if ("3".equals(model.getSelectedType())) {
                    holder.setVisible(R.id.iv_play, true);
                } else {
                    holder.setVisible(R.id.iv_play, false);
                }
                ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removing from the typed list as well as mList keeps the add-tile limits
                        // and the release branch in step with what the grid shows.
                        if ("2".equals(model.getSelectedType())) {
                            photoList.remove(model);
                        } else if ("3".equals(model.getSelectedType())) {
                            videoList.remove(model);
                        }

                        mList.remove(model);
                        mAdpater.refresh(mList);

                    }
                });
            }
        };
        recycler.setAdapter(mAdpater);
        //添加点击事件
        mAdpater.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hintKeyBoard();
                // The add tile opens the chooser only when no video is attached and fewer than
                // nine photos are; e.g. with nine photos a toast about the photo limit is shown
                // instead, and with a video a toast about the single-video limit.
                if ("1".equals(mList.get(position).getSelectedType())) {
                    //点击的添加图片
                    if (videoList.size() == 0 && photoList.size() < 9) {
                        showSelectedPhotoOrVideo();
                    } else {
                        if (videoList.size() > 0) {
                            ToastUtil.shortShow("只能传一个视频");
                        } else if (photoList.size() == 9) {
                            ToastUtil.shortShow("最多只能传9张图片");
                        }


                    }

                } else if ("3".equals(mList.get(position).getSelectedType())) {
                    // A video tile opens the preview screen, passing the tile's local path under
                    // "VIDEOURL".
                    Router.newIntent(PostDiscussionActivity.this)
                            .putString("VIDEOURL", mList.get(position).getSelectedUrl())
                            .to(PreviewVideoActivity.class)
                            .launch();
                } else if ("2".equals(mList.get(position).getSelectedType())) {

                }
            }
        });
    }

    /**
     * 显示等待动画
     */
    private void showDialog() {
        // Set non-cancelable so back presses cannot hide it while uploads are running.
        if (dialog == null) {
            dialog = new LoadingDialog(PostDiscussionActivity.this);
        }
        dialog.setCancelable(false);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }


    /**
     * 获取PopupWindow
     */
    private void showSelectedPhotoOrVideo() {
        // Requests the storage permission group; the bottom popup with photo, video and cancel
        // options is built only after the grant, and denial does nothing.
        PermissionManager.permission(PostDiscussionActivity.this,
                new PermissionManager.OnPermissionGrantCallback() {
                    @Override
                    public void onDenied() {

                    }

                    @Override
                    public void onGranted() {
                        View custom_selected = null;
                        custom_selected = LayoutInflater.from(PostDiscussionActivity.this).inflate(R.layout.layout_selected_item, null);
                        final CustomPopWindow customPopWindow = new CustomPopWindow.PopupWindowBuilder(PostDiscussionActivity.this)
                                .setView(custom_selected)
                                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                .enableBackgroundDark(true)
                                .enableOutsideTouchableDissmiss(true)
                                .setBgDarkAlpha(0.5f)
                                .setFocusable(true)
                                .setOutsideTouchable(true)
                                .create()
                                .showAtLocation(llRoot, Gravity.BOTTOM, 0, 0);
                        TextView photoView = custom_selected.findViewById(R.id.tv_photo);
                        TextView videoView = custom_selected.findViewById(R.id.tv_video);
                        TextView cancelView = custom_selected.findViewById(R.id.tv_cancel);
                        cancelView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                customPopWindow.dissmiss();
                            }
                        });
                        photoView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                customPopWindow.dissmiss();
                                // The selector's cap is the remaining room, e.g. with four photos
                                // already chosen at most five more can be picked.
                                ImageSelector.builder()
                                        .useCamera(true) // 设置是否使用拍照
                                        .setSingle(false)  //设置是否单选
                                        .setMaxSelectCount(9 - photoList.size()) // 图片的最大选择数量
                                        .canPreview(true) //是否可以预览图片
                                        .start(PostDiscussionActivity.this, SELECTEDPHOTO); // 打开相册
                            }
                        });
                        videoView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                                customPopWindow.dissmiss();
                                // A video may be chosen only while no photos are attached, so a
                                // post carries photos or a video, never both.
                                if (photoList.size() == 0) {
                                    Intent intent = new Intent(PostDiscussionActivity.this, VideoSelectedActivity.class);
                                    startActivityForResult(intent, SELECTEDVIDEO);
                                } else {
                                    ToastUtil.shortShow("只能选择视频或者图片一种");
                                }


                            }
                        });
                    }
                }, "android.permission-group.STORAGE");
    }


    /**
     * 上传视频封面
     */
    private void uploadFrame() {
        // Sends the thumbnail at framePath as multipart part "upfile" under a random UUID file
        // name, with the token and api_origin "2" as extra parts; the returned upload id goes to
        // frameUploadId before publishing.
        File file = new File(framePath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("upfile", UUID.randomUUID().toString() + ".png", requestBody);

        Map<String, RequestBody> map = new HashMap<>();

        map.put("token", RequestBody.create(null, SPUtils.getInstance().getString("TOKEN")));
        map.put("api_origin", RequestBody.create(null, "2"));
        Api.getApiService().uploadVideoAndTouTiaoPhoto(filePart, map).enqueue(new RequestCallBack<UploadBean>() {

            @Override
            public void onErrorMessage(String message) {
                super.onErrorMessage(message);
                dismissDialog();
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);

                dismissDialog();
            }

            @Override
            public void onResponse() {

                // Publishing continues only when the response carries data.
                if (data != null) {
                    frameUploadId = data.getUpload_id();
                    releaseToutiao();
                }
            }
        });
    }


    /**
     * 上传图片
     */
    private void uploadPhoto() {
        // Resets the counters and id lists, then enqueues one upload per photo at the same time;
        // each response records its id and bumps uploadNum.
        uploadNum = 0;
        photoUrl.setLength(0);
        photoUpload.clear();
        for (int i = 0; i < photoList.size(); i++) {
            File file = new File(photoList.get(i).getSelectedUrl());
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            MultipartBody.Part filePart = MultipartBody.Part.createFormData("upfile", UUID.randomUUID().toString() + ".png", requestBody);

            Map<String, RequestBody> map = new HashMap<>();

            map.put("token", RequestBody.create(null, SPUtils.getInstance().getString("TOKEN")));
            map.put("api_origin", RequestBody.create(null, "2"));
            Api.getApiService().uploadVideoAndTouTiaoPhoto(filePart, map).enqueue(new RequestCallBack<UploadBean>() {

                @Override
                public void onErrorMessage(String message) {
                    super.onErrorMessage(message);
                    dismissDialog();
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    super.onFailure(call, t);

                    dismissDialog();
                }

                @Override
                public void onResponse() {

                    if (data != null) {
                        uploadNum++;
                        photoUpload.add(data.getUpload_id());
                        photoUrl.append(data.getUpload_id()).append(",");
                        // The last response to arrive triggers publishing, e.g. with three photos
                        // the third successful response calls releaseToutiao.
                        if (uploadNum == photoList.size()) {
                            releaseToutiao();
                        }

                    }

                }
            });

        }

    }

    /**
     * 发布微头条
     */
    private void releaseToutiao() {
        // The dialog is dismissed before the publish request is sent; the request carries title,
        // body, photo ids, cover id and topic id, and on success a toast is shown and the screen
        // is closed.
        dismissDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        map.put("api_origin", "2");
        map.put("title", edtTitle.getText().toString());
        map.put("details", edtOpinion.getText().toString());
        map.put("uploadids", photoUpload);
        map.put("upload_id", frameUploadId);
        map.put("topic_id", topicId);
        // The video id is added only when a video upload obtained auth, so photo-only and
        // text-only posts omit alivod_vid.
        if (videoUploadBean != null) {
            map.put("alivod_vid", videoUploadBean.getVideoId());
        }
        Api.getApiService().releaseWeiTT(map).enqueue(new RequestCallBack(true, this) {

            @Override
            public void onResponse() {
                ToastUtil.shortShow("发布成功");
                App.getInstance().finishCurrentActivity();

            }
        });
    }

    /**
     * 保存视频封面图
     */

    private void saveBitmap(Bitmap bitmap) {
        // Runs on the background thread started in onActivityResult; the stored path is read later
        // by the video upload success callbacks.
        framePath = MyUtils.saveBitmap(PostDiscussionActivity.this, bitmap);

    }

    /**
     * Hides the soft keyboard for the focused view, if there is one with a window token; called
     * before handling grid taps.
     */
    public void hintKeyBoard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && getCurrentFocus() != null) {
            //拿到view的token 不为空
            if (getCurrentFocus().getWindowToken() != null) {
                //表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A chosen video replaces the grid contents with the video tile plus the add tile, and its
        // thumbnail is extracted and saved on a new thread.
        if (requestCode == SELECTEDVIDEO && data != null) {
            String path = data.getStringExtra("PATH");
            if (path != null) {
                mList.clear();
                UploadPhotoBean bean = new UploadPhotoBean();
                bean.setSelectedType("3");
                bean.setSelectedUrl(path);
                videoList.add(bean);
                mList.add(bean);
                mList.add(placeholderBean);
                mAdpater.refresh(mList);


                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap thumbnail = MyUtils.getBitmapFormUrl(path);

                        // 保存图片
                        saveBitmap(thumbnail);
                    }
                }).start();


            }

        } else if (requestCode == SELECTEDPHOTO && data != null) {
            // Each chosen path is compressed with Luban asynchronously; savedPaths counts finished
            // callbacks, success or error, and the grid is rebuilt from photoList only when all
            // have finished.
            ArrayList<String> selectedPaths = data.getStringArrayListExtra("select_result");
            if (selectedPaths != null && selectedPaths.size() > 0) {
                List<String> savedPaths = new ArrayList<>();
                mList.clear();
                for (int i = 0; i < selectedPaths.size(); i++) {
                    final int index = i;
                    Luban.with(this)
                            .load(selectedPaths.get(i))
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(File file) {
                                    //压缩成功后调用，返回压缩后的图片文件
                                    String filePath = file.getAbsolutePath();

                                    savedPaths.add(filePath);
                                    UploadPhotoBean bean = new UploadPhotoBean();
                                    bean.setSelectedType("2");
                                    bean.setSelectedUrl(filePath);

                                    photoList.add(bean);

                                    // With three picks, the third finished callback rebuilds mList
                                    // from every entry in photoList, including photos kept from
                                    // earlier picks, plus the add tile.
                                    if (savedPaths.size() == selectedPaths.size()) {
                                        //当压缩完成以后再放到Listad
                                        mList.addAll(photoList);
                                        mList.add(placeholderBean);
                                        mAdpater.refresh(mList);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    //当压缩过程出现问题时调用
                                    savedPaths.add(selectedPaths.get(index));
                                    UploadPhotoBean bean = new UploadPhotoBean();
                                    bean.setSelectedType("2");
                                    bean.setSelectedUrl(selectedPaths.get(index));
                                    photoList.add(bean);

                                    if (savedPaths.size() == selectedPaths.size()) {
                                        mList.addAll(photoList);
                                        mList.add(placeholderBean);
                                        mAdpater.refresh(mList);
                                    }
                                }
                            }).launch();

                }


            }
        }
    }

    /**
     * Cancel closes the screen; release requires non-empty body text, while the title is optional.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_release})
    public void toutiaoClick(View v) {
        switch (v.getId()) {
            //取消发布微头条
            case R.id.tv_cancel:
                App.getInstance().finishCurrentActivity();
                break;
            //发布微头条
            case R.id.tv_release:
                if (TextUtils.isEmpty(edtOpinion.getText().toString())) {
                    ToastUtil.shortShow("请输入内容");
                    return;
                } else {
                    showDialog();
                    Log.i("NEWSAPPLOG" , "framePath>>>" + framePath);
                    //先上传文件
                    if (videoList.size() > 0) {
                        // Video is checked first; photos are uploaded only when no video is
                        // attached, and with neither the post is published directly.
                        uploadVideo();
                    } else if (photoList.size() > 0) {
                        uploadPhoto();
                    } else {
                        releaseToutiao();
                    }
                }
                break;
        }
    }

    /**
     * 上传视频
     */

    private void uploadVideo() {
        // Uploads the first video entry: the client's queue is cleared and this file added, then
        // auth is requested and the upload starts from the auth response.
        String path = videoList.get(0).getSelectedUrl();

        VodInfo vodInfo = new VodInfo();

        uploader.clearFiles();
        uploader.addFile(path, vodInfo);

        String fileName = "";
        // The file name sent to the server is the last path segment, e.g. "/sdcard/a/clip.mp4"
        // gives "clip.mp4"; a path without "/" leaves it empty.
        if (path.contains("/")) {
            String[] split = path.split("/");
            fileName = split[split.length - 1];
        }

        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        // An empty title is replaced by a fixed default title for the video.
        if (TextUtils.isEmpty(edtTitle.getText().toString())) {
            map.put("vtitle", "视频封面图");
        } else {
            map.put("vtitle", edtTitle.getText().toString());
        }


        map.put("vfilename", fileName);
        Api.getApiService().getVideoAuth(map).enqueue(new RequestCallBack<VideoUploadBean>() {
            @Override
            public void onErrorMessage(String message) {
                super.onErrorMessage(message);
                dismissDialog();
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);

                dismissDialog();
            }

            @Override
            public void onResponse() {

                // uploader.start runs only after videoUploadBean is stored, since onUploadStarted
                // reads its auth and address.
                if (data != null) {
                    videoUploadBean = data;
                    uploader.start();
                }

            }
        });


    }


}
