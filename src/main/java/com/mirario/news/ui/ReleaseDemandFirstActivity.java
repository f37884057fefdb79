/*
 * Collects a demand's title, a rich-text detail with inline images, up to five attached photos and
 * one video, then uploads the new media and passes the resulting ids and content on to
 * ReleaseDemandActivity. When a demand id is passed in, the stored demand is loaded first, and its
 * existing video and photos appear as form type "1" rows beside new rows of form type "2".
 * Pressing release starts a chain of asynchronous steps: upLoadVideo gets upload credentials and
 * starts the VOD upload, whose success callback calls upPhoto, which calls releaseForumData after
 * the last photo, which uploads inline images through pushDetailImage and ends in releaseForun.
 * Each step skips itself when it has nothing to send, and each failure callback only closes the
 * loading dialog, so the chain stops there. The attachment lists, dataList, photoUrl and alvideoId
 * are shared across these callbacks.
 */
package com.mirario.news.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.mirario.news.entity.DataAttributesBean;
import com.mirario.news.entity.DemandData;
import com.mirario.news.entity.GraphicBean;
import com.mirario.news.entity.RecommendListBean;
import com.mirario.news.entity.UploadBean;
import com.mirario.news.entity.UploadInfo;
import com.mirario.news.entity.VideoUploadBean;
import com.mirario.news.event.EditCompleteListener;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.permission.PermissionManager;
import com.mirario.news.util.GlideUtils;
import com.mirario.news.util.SPUtils;
import com.mirario.news.util.ToastUtil;
import com.mirario.news.widget.LoadingDialog;
import com.mirario.news.widget.MyRecyclerView;
import com.mirario.news.widget.PictureAndTextEditorView;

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
 * 需求 编辑 / 发布 第一界面 文字 图片 视频
 */

public class ReleaseDemandFirstActivity extends BaseActivity {

    /**
     * ButterKnife binds these views by id from activity_release_demand_first. dataRecycler lists
     * the attachments and edtInput holds the rich-text detail.
     */
    @BindView(R.id.data_recycler)
    public MyRecyclerView dataRecycler;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.tv_release)
    public TextView tvRelease;
    @BindView(R.id.edt_title)
    public EditText edtTitle;
    @BindView(R.id.iv_selected)
    public ImageView ivSelected;
    @BindView(R.id.edt_input)
    public PictureAndTextEditorView edtInput;
    @BindView(R.id.rl_annex)
    public RelativeLayout rlAnnex;
    @BindView(R.id.rl_video)
    public RelativeLayout rlVideo;
    @BindView(R.id.fl_image)
    public FrameLayout flImage;
    /**
     * Adapter over dataList. Every change to the attachment lists ends by calling refresh with
     * dataList.
     */
    private BaseRecyclerAdapter<DataAttributesBean> mAdpater;

    private VODUploadClient uploader; //视频上传客户端
    /**
     * Handed to the uploader in initData, before initCallback runs.
     */
    public String VOD_REGION = "cn-shanghai"; // 视频点播服务的接入点
    /**
     * Filled from the getVideoAuth response. onUploadStarted reads its auth and address, so it
     * must be set before uploader.start() is called.
     */
    private VideoUploadBean videoUploadBean; //视频上传凭证信息实体类
    /**
     * Reset to 0 on each upPhoto call. When it reaches photoList.size(), every new photo has been
     * uploaded and releaseForumData runs.
     */
    private int uploadNum; //图片上传的循环次数，用于计数上传成功图片总数量
    private DemandData demandData; //传入的需求详情实体类
    private String demandId; //需求id
    private String videoName; //需要上传的视频名称
    /**
     * Sent as UPLOADID, as upload ids each followed by a comma. The ids of newly uploaded photos
     * come first, in response order, followed by the kept ids from uploadList.
     */
    private StringBuilder photoUrl = new StringBuilder();
    private StringBuilder uploadUrl = new StringBuilder();
    /**
     * Read from the STATUS extra. The value "1" makes release skip every upload and open
     * ReleaseDemandActivity directly with the loaded demand.
     */
    private String status;
    private String pushContent; //发表的详情富文本内容
    /**
     * Rows shown in dataRecycler, with data type "video" or "photo". Form type "1" marks items
     * already stored on the demand and "2" marks new ones; some rebuilt rows carry no form type.
     */
    private List<DataAttributesBean> dataList = new ArrayList<>();
    /**
     * Local paths, compressed where possible. These are the only attachment photos that upPhoto
     * uploads.
     */
    private ArrayList<String> photoList = new ArrayList<>();  //新增图片地址
    /**
     * Server URLs of kept photos. Index i matches uploadList index i: both lists are filled
     * together in getDemandDetail, the rebuild loops pair them by index, and the close button
     * removes from both.
     */
    private ArrayList<String> photoEditList = new ArrayList<>(); //编辑后的保留图片地址
    /**
     * The video chosen in this session, at most one entry, with form type "2". upLoadVideo reads
     * its path from here.
     */
    private List<DataAttributesBean> videoList = new ArrayList<>();
    /**
     * The video already stored on the demand, filled by getDemandDetail.
     */
    private List<DataAttributesBean> videoEditList = new ArrayList<>();
    private List<String> proList = new ArrayList<>();
    /**
     * VOD video id passed on as ALIVID. It holds the stored id when editing, is replaced by the id
     * from getVideoAuth when a new video is uploaded, and is set to "" when the stored video row
     * is removed.
     */
    private String alvideoId;
    /**
     * Request code for the single inline image inserted into the editor. Attachment photos use
     * 1256 and the video picker uses 123.
     */
    private final int SELECTEDPHOTO = 1025;
    /**
     * Counts finished inline-image uploads in pushDetailImage. The release goes ahead once it
     * equals detailPhotoList.size().
     */
    private int uploadContentNum = 0;
    /**
     * Taken from the editor by releaseForumData. Each local path here is replaced in pushContent
     * by its uploaded address.
     */
    private List<String> detailPhotoList; //发表的详情富文本图片集合
    /**
     * These ids are appended after the new photo ids in releaseForun.
     */
    private List<String> uploadList = new ArrayList<>(); //编辑后的保留图片的upload_id集合
    /**
     * Created on first use by showDialog and reused afterwards.
     */
    private LoadingDialog dialog;
    /**
     * Loads the demand being edited. The title goes to edtTitle and the details go to the editor,
     * while the stored video and photos become form type "1" rows. The closing refresh uses
     * mAdpater, which initData assigns further down, after this request is enqueued.
     */
    private void getDemandDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("demand_id", demandId);
        Api.getApiService().getEditDemandData(map).enqueue(new RequestCallBack<DemandData>(true, this) {
            @Override
            public void onResponse() {
                if (data != null) {
                    // GlideUtils.getEditList turns the stored details into GraphicBean items and
                    // delivers them through the listener. A null or empty result leaves the editor
                    // untouched.
                    GlideUtils.getEditList(ReleaseDemandFirstActivity.this, data.getDetails(), new EditCompleteListener() {
                        @Override
                        public void onCompleted(List<GraphicBean> mEditList) {
                            if (mEditList != null && mEditList.size() > 0) {
                                edtInput.insertDownData(mEditList);
                            }
                        }
                    });
                    edtTitle.setText(data.getTitle());
                    // Kept so it can be forwarded as DEMANDDATA to the next screen.
                    demandData = data;
                    if (!TextUtils.isEmpty(data.getAlivod_vid())) {
                        alvideoId = data.getAlivod_vid();
                        DataAttributesBean bean = new DataAttributesBean();
                        bean.setDataType("video");
                        bean.setFormType("1");
                        bean.setAlivid(data.getAlivod_vid());
                        // A stored video has no local path, so the row shows its video id as the
                        // name and the preview uses ALIVID.
                        bean.setDataUrl(data.getAlivod_vid());
                        videoEditList.add(bean);
                        dataList.add(bean);
                    }

                    // Each stored upload feeds three lists together: dataList, photoEditList and
                    // uploadList. file_url holds the upload id so the close button can drop it
                    // from uploadList.
                    if (data.getUploads() != null && data.getUploads().size() > 0) {
                        for (UploadInfo uploadInfo : data.getUploads()) {
                            DataAttributesBean bean = new DataAttributesBean();
                            bean.setDataUrl(uploadInfo.getFileurl());
                            bean.setFormType("1");
                            bean.setFile_url(uploadInfo.getUpload_id());
                            bean.setDataType("photo");
                            photoEditList.add(uploadInfo.getFileurl());
                            dataList.add(bean);
                            uploadList.add(uploadInfo.getUpload_id());
                        }
                    }
                    mAdpater.refresh(dataList);
                }
            }
        });

    }

    /**
     * 设置视频上传状态回调
     */
    private void initCallback() {
        // Both success overloads continue the release chain the same way on the UI thread. New
        // photos go to upPhoto; with none, control goes straight to releaseForumData.
        VODUploadCallback callback = new VODUploadCallback() {
            @Override
            public void onUploadSucceed(UploadFileInfo info) {
                super.onUploadSucceed(info);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (photoList.size() > 0) {
                            upPhoto();
                        } else {
                            releaseForumData();
                        }
                    }
                });
            }

            @Override
            public void onUploadStarted(UploadFileInfo info) {
                // Attaches the credentials from getVideoAuth to the file as its upload starts.
                // upLoadVideo stores videoUploadBean before calling uploader.start(), so it is
                // present here.
                uploader.setUploadAuthAndAddress(info, videoUploadBean.getUploadAuth(), videoUploadBean.getUploadAddress());
            }

            @Override
            public void onUploadSucceed(UploadFileInfo info, VodUploadResult result) {
                super.onUploadSucceed(info, result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (photoList.size() > 0) {
                            upPhoto();
                        } else {
                            releaseForumData();
                        }
                    }
                });
            }

            @Override
            public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
                super.onUploadProgress(info, uploadedSize, totalSize);
                // Progress is only logged and is not shown in the UI.
                Log.d("XIANJIWANGLOGPROGRESS", uploadedSize + ">>>>>" + totalSize);
            }

            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                super.onUploadFailed(info, code, message);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed upload only closes the dialog. Pressing release again restarts
                        // the chain from upLoadVideo.
                        dismissDialog();
                    }
                });
            }

        };
        // Registers the callbacks on the client. initData creates and configures uploader before
        // calling initCallback.
        uploader.init(callback);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_release_demand_first;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * One handler serves the image, photo, video, cancel and release buttons, switching on the
     * view id.
     */
    @OnClick({R.id.iv_selected, R.id.rl_video, R.id.rl_annex, R.id.tv_cancel, R.id.tv_release})
    public void dataClick(View view) {
        switch (view.getId()) {
            case R.id.iv_selected: //图片
                // An inline image is picked only while the editor has focus. Otherwise the tap
                // does nothing.
                if (edtInput.hasFocus()) {
                    PermissionManager.permission(ReleaseDemandFirstActivity.this, new PermissionManager.OnPermissionGrantCallback() {
                        @Override
                        public void onGranted() {
                            // Single selection with request code SELECTEDPHOTO. onActivityResult
                            // inserts the chosen path into the editor.
                            ImageSelector.builder()
                                    .useCamera(true) // 设置是否使用拍照
                                    .setSingle(true)  //设置是否单选
                                    .canPreview(true) //是否可以预览图片
                                    .start(ReleaseDemandFirstActivity.this, SELECTEDPHOTO); // 启动
                        }

                        @Override
                        public void onDenied() {

                        }
                    }, "android.permission-group.STORAGE");
                }
                break;
            case R.id.rl_annex: //多图
                // The cap is five photos, kept and new together. For example, 3 kept and 2 new
                // photos make 5, and the picker is refused.
                if (photoEditList.size() + photoList.size() == 5) {
                    ToastUtil.shortShow("最多选取5张");
                    return;
                }
                PermissionManager.permission(ReleaseDemandFirstActivity.this, new PermissionManager.OnPermissionGrantCallback() {
                    @Override
                    public void onGranted() {
                        // Allows only the remaining slots. For example, 2 kept and 1 new photo
                        // leave 5 - 2 - 1 = 2 more to select; the result arrives with request code
                        // 1256.
                        ImageSelector.builder()
                                .useCamera(true) // 设置是否使用拍照
                                .setSingle(false)  //设置是否单选
                                .setMaxSelectCount(5 - photoEditList.size() - photoList.size()) // 图片的最大选择数量
                                .canPreview(true) //是否可以预览图片
                                .start(ReleaseDemandFirstActivity.this, 1256); // 启动
                    }

                    @Override
                    public void onDenied() {

                    }
                }, "android.permission-group.STORAGE");

                break;
            case R.id.rl_video: //视频
                // Only one video is allowed, counting a kept one and a new one. The picker opens
                // only when both lists are empty, and the request 123 result relies on this.
                if (videoEditList.size() + videoList.size() == 1) {
                    ToastUtil.shortShow("只能选择一个视频");
                    return;
                }
                PermissionManager.permission(ReleaseDemandFirstActivity.this, new PermissionManager.OnPermissionGrantCallback() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(ReleaseDemandFirstActivity.this, VideoSelectedActivity.class);
                        // VideoSelectedActivity returns the chosen file path in the "PATH" extra.
                        startActivityForResult(intent, 123);
                    }

                    @Override
                    public void onDenied() {

                    }
                }, "android.permission-group.STORAGE");
                break;
            case R.id.tv_cancel:
                // Leaves without uploading anything.
                App.getInstance().finishCurrentActivity();
                break;
            case R.id.tv_release:
                // A title is required.
                if (TextUtils.isEmpty(edtTitle.getText().toString())) {
                    ToastUtil.shortShow("请填写标题");
                    return;
                }
                // Only the editor's text is checked, so the detail must contain text.
                if (TextUtils.isEmpty(edtInput.getText().toString())) {
                    ToastUtil.shortShow("请填写资料详情");
                    return;
                }
                // In status "1", no media or content is collected or uploaded. Only the loaded
                // demandData and STATUS "1" are passed on.
                if ("1".equals(status)) {
                    Router.newIntent(ReleaseDemandFirstActivity.this)
                            .putSerializable("DEMANDDATA", demandData)
                            .putString("STATUS", "1")
                            .to(ReleaseDemandActivity.class).launch();
                } else {
                    // Starts the upload chain, which ends by launching ReleaseDemandActivity.
                    upLoadVideo();
                }
                break;
        }
    }

    @Override
    public void initData() {
        // An empty DEMANDID means a new demand, so no stored detail is loaded.
        demandId = getIntent().getStringExtra("DEMANDID");
        status = getIntent().getStringExtra("STATUS");
        if (!TextUtils.isEmpty(demandId)) {
            getDemandDetail();
        }
        // The client must exist before initCallback, which calls uploader.init on it.
        uploader = new VODUploadClientImpl(getApplicationContext());
        uploader.setRegion(VOD_REGION);
        uploader.setRecordUploadProgressEnabled(true);
        // Uploads the video in parts of 1048576 bytes, which is 1 MiB.
        uploader.setPartSize(1048576L);
        initCallback();
        dataRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        dataRecycler.setItemAnimator(new DefaultItemAnimator());
        dataRecycler.setAdapter(mAdpater = new BaseRecyclerAdapter<DataAttributesBean>(dataList, R.layout.layout_data_item) {
            @Override
            public void onBindViewHolder(SmartViewHolder holder, @SuppressLint("RecyclerView") DataAttributesBean model, int position) {
                if ("video".equals(model.getDataType())) {
                    holder.image(R.id.iv_datatype, R.mipmap.video);
                } else if ("photo".equals(model.getDataType())) {
                    holder.image(R.id.iv_datatype, R.mipmap.photo);
                }
                // Shows a local path for new items, a server URL for kept photos, or the video id
                // for a stored video.
                holder.text(R.id.tv_name, model.getDataUrl());
                holder.itemView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With only one video allowed, removing it clears both video lists.
                        // Removing the stored video also empties alvideoId, so ALIVID goes out as
                        // "".
                        if ("video".equals(model.getDataType())) {
                            videoList.clear();
                            videoEditList.clear();
                            if ("1".equals(model.getFormType())) {
                                alvideoId = "";
                            }

                        } else if ("photo".equals(model.getDataType())) {
                            // Drops the first equal URL from each list, so the photo leaves
                            // whichever list holds it. A kept photo's upload id is also removed so
                            // it is not sent in UPLOADID.
                            photoList.remove(dataList.get(position).getDataUrl());
                            photoEditList.remove(dataList.get(position).getDataUrl());
                            if ("1".equals(model.getFormType())) {
                                uploadList.remove(model.getFile_url());
                            }
                        }
                        // Removes the row at the position given when it was bound, then redraws
                        // from dataList.
                        dataList.remove(position);
                        mAdpater.refresh(dataList);
                    }
                });

            }
        });

        mAdpater.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Stored videos (form type "1") are previewed by VOD id. Any other video row,
                // including one without a form type, is previewed by its local path.
                if ("video".equals(dataList.get(i).getDataType())) {

                    if ("1".equals(dataList.get(i).getFormType())) {
                        Router.newIntent(ReleaseDemandFirstActivity.this)
                                .putString("ALIVID", dataList.get(i).getAlivid())
                                .to(PreviewVideoActivity.class).launch();
                    } else {
                        Router.newIntent(ReleaseDemandFirstActivity.this)
                                .putString("VIDEOURL", dataList.get(i).getDataUrl())
                                .to(PreviewVideoActivity.class).launch();
                    }

                } else {
                    // Wraps the single photo URL in a one-item image list for ImageBannerActivity.
                    RecommendListBean bean = new RecommendListBean();
                    List<String> list = new ArrayList<>();
                    list.add(dataList.get(i).getDataUrl());
                    bean.setTtimages(list);
                    Router.newIntent(ReleaseDemandFirstActivity.this)
                            .putSerializable("RECOMMEND", bean)
                            .to(ImageBannerActivity.class).launch();
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The video result is used only when it comes back with RESULT_OK.
        if (resultCode == Activity.RESULT_OK && requestCode == 123) {
            if (data != null) {
                String path = data.getStringExtra("PATH");
                if (!TextUtils.isEmpty(path)) {
                    DataAttributesBean bean = new DataAttributesBean();
                    bean.setDataType("video");
                    bean.setDataUrl(path);
                    // dataList is rebuilt from scratch: the new video, then new photos, then kept
                    // photos. videoEditList is not added back because the click guard lets the
                    // picker open only when it is empty.
                    videoList.clear();
                    dataList.clear();
                    // Two beans are built: the dataList row has no form type, while the videoList
                    // entry is marked "2" for upload.
                    DataAttributesBean videoBean = new DataAttributesBean();
                    videoBean.setDataUrl(path);
                    videoBean.setDataType("video");
                    videoBean.setFormType("2"); //表示新增
                    videoList.add(videoBean);
                    dataList.add(bean);
                    if (photoList.size() > 0) {
                        for (int i = 0; i < photoList.size(); i++) {
                            DataAttributesBean photoBean = new DataAttributesBean();
                            photoBean.setDataType("photo");
                            photoBean.setDataUrl(photoList.get(i));
                            dataList.add(photoBean);
                        }
                    }
                    if (photoEditList.size() > 0) {
                        for (int i = 0; i < photoEditList.size(); i++) {
                            DataAttributesBean photoBean = new DataAttributesBean();
                            photoBean.setDataType("photo");
                            photoBean.setFormType("1");
                            photoBean.setDataUrl(photoEditList.get(i));
                            // Pairs each kept photo URL with the upload id at the same index.
                            photoBean.setFile_url(uploadList.get(i));
                            dataList.add(photoBean);
                        }
                    }
                    mAdpater.refresh(dataList);
                }
            }
        } else if (requestCode == 1256) {
            if (data != null) {
                ArrayList<String> selectResult = data.getStringArrayListExtra("select_result");
                if (selectResult != null && selectResult.size() > 0) {
                    // dataList is emptied now and rebuilt only after every compression has
                    // reported back.
                    dataList.clear();
                    List<String> compressList = new ArrayList<>();
                    for (int i = 0; i < selectResult.size(); i++) {
                        // Copies i so onError can fall back to the original file at the same
                        // position.
                        int index = i;
                        Luban.with(ReleaseDemandFirstActivity.this)
                                .load(selectResult.get(i))
                                .setCompressListener(new OnCompressListener() {
                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        final String compressPhotoPath = file.getAbsolutePath();
                                        compressList.add(compressPhotoPath);
                                        // The rebuild runs once, on the last reported result. For
                                        // example, with 3 photos selected, the third success
                                        // triggers it. compressList holds paths in completion
                                        // order.
                                        if (compressList.size() == selectResult.size()) {
                                            photoList.addAll(compressList);
                                            if (videoList.size() > 0) {
                                                dataList.addAll(videoList);
                                            }
                                            // The stored video row is restored only when editing
                                            // an existing demand.
                                            if (!TextUtils.isEmpty(demandId) && videoEditList.size() > 0) {
                                                dataList.addAll(videoEditList);
                                            }
                                            for (int j = 0; j < photoList.size(); j++) {
                                                DataAttributesBean photoBean = new DataAttributesBean();
                                                photoBean.setDataType("photo");
                                                photoBean.setFormType("2"); //表示新增
                                                photoBean.setDataUrl(photoList.get(j));
                                                dataList.add(photoBean);
                                            }
                                            // Kept photos are re-added with form type "1" and
                                            // their upload ids taken from uploadList by index.
                                            for (int j = 0; j < photoEditList.size(); j++) {
                                                DataAttributesBean photoBean = new DataAttributesBean();
                                                photoBean.setDataType("photo");
                                                photoBean.setFormType("1"); //表示已有
                                                photoBean.setDataUrl(photoEditList.get(j));
                                                photoBean.setFile_url(uploadList.get(j));
                                                dataList.add(photoBean);
                                            }
                                            mAdpater.refresh(dataList);
                                        }

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // If compression fails, the uncompressed original goes
                                        // through the same onSuccess path, so the count still
                                        // reaches the selection size.
                                        onSuccess(new File(selectResult.get(index)));
                                    }
                                }).launch();


                    }

                }
            }

        } else if (requestCode == SELECTEDPHOTO) {
            if (data != null) {
                ArrayList<String> selectResult = data.getStringArrayListExtra("select_result");
                if (selectResult != null && selectResult.size() > 0) {
                    // Selection is single here, so only the first path is used.
                    String path = selectResult.get(0);
                    Log.d("XIANJIWANGLOG",path);
                    // The editor keeps this local path. releaseForumData later collects it through
                    // getmContentPhotoList and uploads it in pushDetailImage.
                    edtInput.insertBitmap(path);
                }
            }

        }
    }

    /**
     * Routes the release by what is new. With a new video it uploads the video, then photos, then
     * content; with new photos only it starts at upPhoto; with neither it goes straight to the
     * content. Kept items are still sent through uploadList and alvideoId.
     */
    private void upLoadVideo() {
        showDialog();
        //没有视频和图片
        if (videoList.size() == 0 && photoList.size() == 0) {
            // Nothing new needs uploading, so control goes straight to the content step.
            releaseForumData();
        } else if (videoList.size() > 0) {
            // Clears the queue first, so only the current video is uploaded.
            uploader.clearFiles();
            uploader.addFile(videoList.get(0).getDataUrl(), new VodInfo());
            // Takes the last path segment as the file name: "/storage/dcim/clip.mp4" gives
            // "clip.mp4". A path without "/" leaves videoName at its previous value.
            if (videoList.get(0).getDataUrl().contains("/")) {
                String[] split = videoList.get(0).getDataUrl().split("/");
                videoName = split[split.length - 1];
            }
            Map<String, String> map = new HashMap<>();
            // The credential request carries the title and file name for the video.
            map.put("api_origin", "2");
            map.put("token", SPUtils.getInstance().getString("TOKEN"));
            map.put("vtitle", edtTitle.getText().toString());
            map.put("vfilename", videoName);
            Api.getApiService().getVideoAuth(map).enqueue(new RequestCallBack<VideoUploadBean>() {
                @Override
                public void onResponse() {
                    if (data != null) {
                        // The returned video id replaces any stored id and is later sent as
                        // ALIVID. The upload itself begins only after the credentials are stored.
                        alvideoId = data.getVideoId();
                        videoUploadBean = data;
                        uploader.start();
                    } else {
                        dismissDialog();
                    }
                }

                @Override
                public void onErrorMessage(String msg) {
                    super.onErrorMessage(msg);
                    dismissDialog();
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    super.onFailure(call, t);
                    dismissDialog();
                }
            });
        } else {
            // Only new photos remain, so the video step is skipped.
            upPhoto();
        }



    }

    /**
     * The dialog cannot be dismissed by the user, and a second call does not show it twice.
     */
    private void showDialog(){
        if (dialog==null){
            dialog  = new LoadingDialog(ReleaseDemandFirstActivity.this);
        }

        dialog.setCancelable(false);
        if (!dialog.isShowing()){
            dialog.show();
        }
    }

    /**
     * Does nothing when the dialog was never created or is already hidden.
     */
    private void dismissDialog(){
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Uploads each new photo in its own request and counts the successes. Only when all of them
     * succeed does releaseForumData run.
     */
    private void upPhoto() {
        //检测图片是否有新增
        if (photoList.size() > 0) {
            uploadNum = 0;  //上传成功的图片计数
            // Clears ids left from an earlier, failed attempt so they are not sent twice.
            photoUrl.setLength(0); //清空之前上传失败的记录
            for (int i = 0; i < photoList.size(); i++) {
                File file = new File(photoList.get(i));
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                // Each part gets a random file name ending in .png, whatever the real format.
                MultipartBody.Part body = MultipartBody.Part.createFormData("upfile", UUID.randomUUID().toString() + ".png", requestBody);
                String token = SPUtils.getInstance().getString("TOKEN");
                Api.getApiService().uploadDemandPhoto(body, RequestBody.create(MediaType.parse("text/plain"), token)).enqueue(new RequestCallBack<UploadBean>() {
                    @Override
                    public void onResponse() {
                        if (data != null) {
                            uploadNum++;
                            // Ids are appended in the order responses arrive, not in photoList
                            // order.
                            photoUrl.append(data.getFile_id()).append(",");
                            // If any request fails, the count never reaches the total and the
                            // release does not go ahead.
                            if (uploadNum == photoList.size()) {
                                releaseForumData();
                            }
                        }


                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        super.onFailure(call, t);
                        dismissDialog();
                    }

                    @Override
                    public void onErrorMessage(String msg) {
                        super.onErrorMessage(msg);
                        dismissDialog();
                    }
                });
            }
        }

    }

    /**
     * Uploads every local image in the editor content. It swaps each path in pushContent for the
     * returned address and calls releaseForun once the last upload is counted.
     */
    private void pushDetailImage() {
        Log.d("XIANJIWANGLOGUPLOAD1",pushContent);
        // Reset so counting from an earlier, failed attempt does not carry over.
        uploadContentNum = 0;
        if (detailPhotoList.size() > 0) {
            for (int i = 0; i < detailPhotoList.size(); i++) {
                int index = i;
                File file = new File(detailPhotoList.get(i));
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                MultipartBody.Part body = MultipartBody.Part.createFormData("upfile", UUID.randomUUID().toString() + ".png", requestBody);
                Map<String, RequestBody> param = new HashMap<>();
                String token = SPUtils.getInstance().getString("TOKEN");
                // Plain form fields sent with no media type alongside the file part.
                param.put("token", RequestBody.create(null, token));
                param.put("api_origin", RequestBody.create(null, "2"));
                Api.getApiService().uploadAssoyPhoto(body, param).enqueue(new RequestCallBack<UploadBean>() {
                    @Override
                    public void onResponse() {

                        if (data != null) {
                            uploadContentNum++;
                            Log.d("XIANJIWANGLOGUPLOAD2",pushContent);
                            // index is captured per iteration so each response replaces its own
                            // local path, whatever order the responses arrive in. String.replace
                            // swaps every occurrence of that path in the content for the returned
                            // image address.
                            pushContent = pushContent.replace(detailPhotoList.get(index), data.getImgsrc());
                            Log.d("XIANJIWANGLOGUPLOAD3",pushContent);
                            if (uploadContentNum == detailPhotoList.size()) {
                                // Runs only when the final upload has been counted, with every
                                // path already replaced.
                                releaseForun(pushContent);
                                Log.d("XIANJIWANGLOGUPLOAD4",pushContent);
                            }

                        }

                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        super.onFailure(call, t);
                        dismissDialog();
                    }

                    @Override
                    public void onErrorMessage(String msg) {
                        super.onErrorMessage(msg);
                        dismissDialog();
                    }
                });

            }
        }
    }

    /**
     * Reads the editor's image paths and content fresh at each release. With no inline images, the
     * content is sent as it is.
     */
    private void releaseForumData() {
        detailPhotoList = edtInput.getmContentPhotoList();
        pushContent = edtInput.getmContent();
        if (detailPhotoList.size() > 0) {
            pushDetailImage();
        } else {
            releaseForun(pushContent);
        }
    }

    /**
     * Final step of the chain, reached from releaseForumData or pushDetailImage.
     */
    private void releaseForun(String pushContent) {
                dismissDialog();
                // Kept photo ids are appended after the new ones. For example, new ids "11,12,"
                // and a kept id 5 give "11,12,5,".
                if (uploadList.size() > 0) {
                    for (String id : uploadList) {
                        photoUrl.append(id).append(",");
                    }
                }
                // Hands everything to the next screen: the content with uploaded image addresses,
                // the title, the upload ids, the video id and the demand id.
                Router.newIntent(ReleaseDemandFirstActivity.this)
                        .putString("DETAIL", pushContent)
                        .putSerializable("DEMANDDATA", demandData)
                        .putString("TITLE", edtTitle.getText().toString())
                        .putString("UPLOADID", photoUrl.toString())
                        .putString("ALIVID", alvideoId)
                        .putString("DEMANDID", demandId)
                        .to(ReleaseDemandActivity.class).launch();
                // Closes this screen once the next one is launched.
                App.getInstance().finishCurrentActivity();
    }
}
