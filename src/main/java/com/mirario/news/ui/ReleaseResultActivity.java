/*
 * Builds a form for publishing a new result, or for editing an existing one when a result id is
 * passed in. The form takes a title, rich text with inline pictures, a category, a cover picture
 * and at most one video. Publishing runs as a chain of asynchronous steps. The cover upload, if a
 * new cover was picked, leads to the video step. A local video first fetches upload credentials
 * and then goes through the VOD uploader, whose success callback continues the chain. Next every
 * inline picture is uploaded and its local path in the content is swapped for the returned URL,
 * and only then is the publish or edit request sent. The steps pass their results through fields
 * such as coverUploadId, alvideoId, videoUploadBean and pushContent, so each step depends on the
 * one before it having set them.
 */
package com.mirario.news.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.mirario.mylibary.router.Router;
import com.mirario.news.R;
import com.mirario.news.adapter.BaseRecyclerAdapter;
import com.mirario.news.adapter.SmartViewHolder;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.entity.DataAttributesBean;
import com.mirario.news.entity.DataDetailBean;
import com.mirario.news.entity.GraphicBean;
import com.mirario.news.entity.IndicatorCache;
import com.mirario.news.entity.PropertyBean;
import com.mirario.news.entity.UploadBean;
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
 * Screen for publishing or editing a result; the mode is fixed in initData by whether a result id
 * arrived in the intent.
 */
public class ReleaseResultActivity extends BaseActivity {
    @BindView(R.id.edt_title)
    public EditText edtTitle;
    @BindView(R.id.edt_input)
    public PictureAndTextEditorView edtInput;
    @BindView(R.id.tv_property)
    public TextView tvProperty;
    @BindView(R.id.rl_classify)
    public RelativeLayout rlClassify;
    @BindView(R.id.fl_image)
    public FrameLayout flImage;
    @BindView(R.id.iv_cover)
    public ImageView ivCover;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.tv_release)
    public TextView tvRelease;
    @BindView(R.id.edt_content)
    public EditText edtContent;
    @BindView(R.id.data_recycler)
    public MyRecyclerView dataRecycler;
    @BindView(R.id.iv_selected)
    public ImageView ivSelected;
    @BindView(R.id.rl_video)
    public RelativeLayout rlVideo;

    /**
     * Category beans, from the shared cache or the server; the picker index taken from
     * industryList is used directly as an index here, so both lists must stay in the same order.
     */
    private List<PropertyBean> properList;
    /**
     * Attachment rows for the list; the video button refuses to add once it holds one item. Form
     * type "1" marks a local file path and "2" marks a video already on the server, known only by
     * alvideoId.
     */
    private List<DataAttributesBean> videoList = new ArrayList<>();
    /**
     * Resumable uploader for the local video; it is created and given its callback in initData,
     * and started only after credentials arrive.
     */
    private VODUploadClient uploader;
    public String VOD_REGION = "cn-shanghai";
    /**
     * Set from the category picker along with classifyId.
     */
    private int properPosition;//选中的资料属性索引
    private String classifyId;//资料属性ID
    private List<String> industryList = new ArrayList<>();
    private String coverPhotoPath;//封面图片路径
    /**
     * Server id of the cover, sent as "photo"; in edit mode it comes from the loaded detail and is
     * replaced only when a new cover is uploaded.
     */
    private String coverUploadId;//封面id
    private String videoName;//视频名称
    /**
     * Sent as "ali_vid"; it comes from the loaded detail, from the credential response of a new
     * upload, or is cleared when the server video row is removed.
     */
    private String alvideoId;//视频id
    /**
     * Must be set before uploader.start(), because onUploadStarted reads the auth and address from
     * it.
     */
    private VideoUploadBean videoUploadBean;//视频上传授权信息
    private String resultId;//成果id
    private String pushContent;//发布内容
    private BaseRecyclerAdapter<DataAttributesBean> mAdpater;//资料列表
    private final int SELECTEDPHOTO = 0x404;//编辑器插入图片
    private final int SELECTEDCOVERPHOTO = 0x405;//插入封面图片
    private LoadingDialog dialog;
    /**
     * Local paths of the pictures embedded in the editor; each one is replaced in pushContent once
     * its upload returns.
     */
    private List<String> detailPhotoList;//成果详情图集
    /**
     * Counts successful inline picture uploads; publishing fires when it equals the size of
     * detailPhotoList.
     */
    private int uploadContentNum = 0;//成果详情图片上传成功条数
    private String status;//成果状态
    private boolean isEdit = false;//是否为编辑模式
    private String aliVid;//视频地址

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_release_result;
    }

    @Override
    public void initData() {
        // Status "1" greys out and disables the publish button, so such a result cannot be
        // submitted from here.
        resultId = getIntent().getStringExtra("RESULTID");
        status=getIntent().getStringExtra("STATUS");
        if ("1".equals(status)) {
            tvRelease.setTextColor(getResources().getColor(R.color.text_gray));
            tvRelease.setEnabled(false);
        }

        // A non-empty id switches to edit mode and loads the existing values asynchronously; a new
        // cover then becomes optional.
        if (!TextUtils.isEmpty(resultId)) {
            isEdit = true;
            getResultDetail();
        }

        // Part size 1 * 1024 * 1024 = 1,048,576 bytes per chunk; progress recording is also turned
        // on.
        uploader = new VODUploadClientImpl(getApplicationContext());
        uploader.setRegion(VOD_REGION);
        uploader.setRecordUploadProgressEnabled(true);
        uploader.setPartSize(1 * 1024 * 1024L);//设置分片大小，单位字节

        // A cached category list fills the picker labels at once; otherwise they arrive later from
        // the server, and until then the picker has no entries.
        properList = IndicatorCache.getInstance().getClassifyList();
        if (properList == null) {
            getClassifyList();
        } else {
            dealCacheData(properList);
        }
        // Must come after the uploader is constructed, since it calls uploader.init with the
        // callbacks.
        initCallback();
        // While the editor has room to scroll, the parent is told not to steal the gesture, and it
        // is allowed again on ACTION_UP; returning false lets the editor still handle the touch
        // itself.
        edtInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.edt_input) {
                    if (canVerticalScroll(edtInput)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });
        dataRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        dataRecycler.setItemAnimator(new DefaultItemAnimator());
        dataRecycler.setAdapter(mAdpater = new BaseRecyclerAdapter<DataAttributesBean>(videoList, R.layout.layout_data_item) {
            @SuppressLint("RecyclerView")
            @Override
            public void convert(final SmartViewHolder helper, final DataAttributesBean item, final int position) {
                helper.image(R.id.iv_datatype, R.mipmap.video);
                helper.text(R.id.tv_name, item.getDataUrl());
                // Removing the server video row also clears alvideoId, so the next submit sends an
                // empty "ali_vid" instead of the old id.
                helper.itemView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        videoList.remove(item);
                        if ("2".equals(item.getFormType())) alvideoId = "";
                        mAdpater.refresh(videoList);
                    }
                });
            }
        });
        // Only item 0 decides the branch, which holds because the list has at most one row: a
        // local video is previewed by path and a server video by its id.
        mAdpater.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if ("1".equals(videoList.get(0).getFormType())) {
                    Router.newIntent(ReleaseResultActivity.this)
                            .putString("VIDEOURL", videoList.get(position).getDataUrl())
                            .to(PreviewVideoActivity.class)
                            .launch();

                } else {
                    Router.newIntent(ReleaseResultActivity.this)
                            .putString("ALIVID", alvideoId)
                            .to(PreviewVideoActivity.class)
                            .launch();
                }
            }
        });
    }

    /**
     * Tells whether the editor content is taller than its visible area, so the touch listener
     * knows when to keep the gesture inside the editor.
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // Content that exactly fits gives a difference of zero, so there is nothing to scroll.
        if (scrollDifference == 0) {
            return false;
        }

        // Example: layout height 900, view height 500, paddings 20 and 20 give extent 460 and
        // difference 440; at scrollY 0 the test 0 < 439 is true. Shorter content gives a negative
        // difference, so at scrollY 0 both tests are false.
        return ((scrollY > 0) || (scrollY < scrollDifference - 1));
    }

    /**
     * The null check lets every error path call this even if showDialog never created the dialog.
     */
    private void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_release, R.id.iv_cover, R.id.iv_selected, R.id.rl_classify, R.id.rl_video})
    public void dataClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                App.getInstance().finishCurrentActivity();
                break;
            case R.id.tv_release:
                // The checks run in order (title, editor text, category label, then cover only for
                // a new result), and the first one that fails shows a toast and stops.
                if (TextUtils.isEmpty(edtTitle.getText().toString())) {
                    ToastUtil.shortShow("请填写标题");
                    return;
                }
                if (TextUtils.isEmpty(edtInput.getText().toString())) {
                    ToastUtil.shortShow("请填写资料详情");
                    return;
                }
                if (TextUtils.isEmpty(tvProperty.getText().toString())) {
                    ToastUtil.shortShow("请选择资料属性");
                    return;
                }
                if (!isEdit) {
                    if (TextUtils.isEmpty(coverPhotoPath)) {
                        ToastUtil.shortShow("请选择封面图");
                        return;
                    }
                }
                // Editing without a newly picked cover skips the cover upload and keeps
                // coverUploadId from the detail; showDialog is called here because
                // uploadCoverPhoto normally shows it.
                if (isEdit) {
                    if (TextUtils.isEmpty(coverPhotoPath)) {
                        showDialog();
                        upLoadVideo();
                    } else {
                        uploadCoverPhoto();
                    }
                } else {
                    uploadCoverPhoto();
                }
                break;
            case R.id.iv_cover:
                // Picks a single cover picture, which returns through onActivityResult with
                // SELECTEDCOVERPHOTO.
                PermissionManager.permission(this, new PermissionManager.OnPermissionGrantCallback() {
                    @Override
                    public void onGranted() {
                        ImageSelector.builder()
                                .useCamera(true)
                                .setSingle(true)
                                .canPreview(true)
                                .start(ReleaseResultActivity.this, SELECTEDCOVERPHOTO);
                    }

                    @Override
                    public void onDenied() {

                    }
                }, "android.permission-group.STORAGE");
                break;
            case R.id.iv_selected:
                //编辑器插入图片
                if (edtInput.hasFocus()) {
                    PermissionManager.permission(this, new PermissionManager.OnPermissionGrantCallback() {
                        @Override
                        public void onGranted() {
                            ImageSelector.builder()
                                    .useCamera(true)
                                    .setSingle(true)
                                    .canPreview(true)
                                    .start(ReleaseResultActivity.this, SELECTEDPHOTO);
                        }

                        @Override
                        public void onDenied() {

                        }
                    }, "android.permission-group.STORAGE");

                }
                break;
            case R.id.rl_classify:
                hintKeyBoard();
                // The chosen index is looked up in both properList and industryList, which relies
                // on dealCacheData having built the labels in bean order.
                OptionsPickerView pvOptions = new OptionsPickerBuilder(ReleaseResultActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        properPosition = options1;
                        classifyId = properList.get(options1).getId();
                        tvProperty.setText(industryList.get(options1));
                    }
                }).setSubmitColor(getResources().getColor(R.color.text_light_bule))
                        .setCancelColor(getResources().getColor(R.color.text_light_bule))
                        .build();
                pvOptions.setPicker(industryList);
                pvOptions.show();
                break;
            case R.id.rl_video:
                // Enforces the single video limit before asking for permission.
                if (videoList.size() == 1) {
                    ToastUtil.shortShow("最多只能选择一个视频");
                    break;
                }
                PermissionManager.permission(this, new PermissionManager.OnPermissionGrantCallback() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(ReleaseResultActivity.this, VideoSelectedActivity.class);
                        // Request code 123 is the one onActivityResult treats as a returned video
                        // path.
                        startActivityForResult(intent, 123);
                    }

                    @Override
                    public void onDenied() {

                    }
                }, "android.permission-group.STORAGE");
                break;

        }
    }


    /**
     * Hides the soft keyboard, but only when a view has focus and that view has a window token.
     */
    public void hintKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //拿到InputMethodManager
        if (imm.isActive() && getCurrentFocus() != null) {
            //如果开启
            if (getCurrentFocus().getWindowToken() != null) {
                //关闭软键盘
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Loads the result with "self" set to "1" and fills the form. The cover is only displayed, so
     * coverPhotoPath stays empty and a submit reuses the stored coverUploadId.
     */
    private void getResultDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("token", SPUtils.getInstance().getString("TOKEN"));
        params.put("achieve_id", resultId);
        params.put("self", "1");
        Api.getApiService().getResultDetail(params).enqueue(new RequestCallBack<DataDetailBean>(true, this) {
            @Override
            public void onResponse() {
                if (data != null) {
                    edtTitle.setText(data.getDetails().getTitle());
                    // The editor content is rebuilt asynchronously into picture and text parts and
                    // inserted only if at least one part came back.
                    GlideUtils.getEditList(ReleaseResultActivity.this, data.getDetails().getDetails(), new EditCompleteListener() {
                        @Override
                        public void onCompleted(List<GraphicBean> lists) {
                            if (lists != null) {
                                if (lists.size() > 0) {
                                    edtInput.insertDownData(lists);
                                }
                            }
                        }
                    });
                    if (data.getDetails().getParents() != null) {
                        tvProperty.setText(data.getDetails().getParents().getName());
                        classifyId = data.getDetails().getParents().getId();
                    }
                    Glide.with(ReleaseResultActivity.this).asBitmap().load(data.getDetails().getPhoto_pic()).into(ivCover);
                    coverUploadId = data.getDetails().getUpload_id();
                    alvideoId=data.getDetails().getAli_vid();

                    // A placeholder row labelled "video file" with form type "2" stands for the
                    // server video and is added only when a video id exists.
                    DataAttributesBean dataAttributesBean = new DataAttributesBean();
                    dataAttributesBean.setDataUrl("视频文件");
                    dataAttributesBean.setFormType("2");
                    if (!TextUtils.isEmpty(alvideoId)) videoList.add(dataAttributesBean);
                    mAdpater.refresh(videoList);
                }
            }
        });
    }

    /**
     * Fetches the categories when the cache has none and fills the picker labels from them.
     */
    private void getClassifyList() {
        Api.getApiService().getResultCategory().enqueue(new RequestCallBack<List<PropertyBean>>() {
            @Override
            public void onResponse() {
                if (data != null) {
                    properList = data;
                    dealCacheData(data);
                }
            }
        });
    }

    /**
     * Appends one label per bean in list order, which keeps the picker index aligned with
     * properList.
     */
    private void dealCacheData(List<PropertyBean> beanList) {
        for (PropertyBean bean : beanList) {
            industryList.add(bean.getName());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the video request checks RESULT_OK; the two picture branches rely on a non-null
        // intent holding a non-empty selection.
        if (resultCode == RESULT_OK && requestCode == 123) {
            if (data != null) {
                String path = data.getStringExtra("PATH");
                if (!TextUtils.isEmpty(path)) {
                    DataAttributesBean dataAttributesBean = new DataAttributesBean();
                    dataAttributesBean.setDataUrl(path);
                    dataAttributesBean.setFormType("1");
                    // Stored with form type "1", so upLoadVideo will send this path through the
                    // VOD uploader.
                    videoList.add(dataAttributesBean);
                    mAdpater.refresh(videoList);
                }
            }
        } else if (requestCode == SELECTEDPHOTO) {
            if (data != null) {
                ArrayList<String> result = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
                if (result != null) {
                    if (result.size() > 0) {
                        String imagePath = result.get(0);
                        Log.d("XIANJIWANGLOG", imagePath);
                        // Only the first selected path is used, because the picker was started in
                        // single mode.
                        edtInput.insertBitmap(imagePath);
                    }
                }
            }
        } else if (requestCode == SELECTEDCOVERPHOTO) {
            if (data != null) {
                ArrayList<String> result = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
                if (result != null) {
                    if (result.size() > 0) {
                        // Setting this path is what makes the next submit upload a new cover.
                        coverPhotoPath = result.get(0);
                        Log.d("XIANJIWANGLOG", coverPhotoPath);
                        Glide.with(ReleaseResultActivity.this).asBitmap().load(coverPhotoPath).into(ivCover);
                    }
                }
            }
        }
    }

    private void initCallback() {
        // Callbacks for the VOD uploader; they may arrive off the main thread, so any step that
        // touches views is posted with runOnUiThread.
        VODUploadCallback callback = new VODUploadCallback() {

            @Override
            public void onUploadSucceed(UploadFileInfo info) {
                super.onUploadSucceed(info);
                // A finished video upload continues the chain with the inline pictures and the
                // final request.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        releaseInputPhoto();
                    }
                });
            }

            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                super.onUploadFailed(info, code, message);
                // A failed upload only closes the loading dialog; nothing is submitted and the
                // user can tap publish again.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                    }
                });
                Log.d("XIANJIWANGLOGFAILED", message);
            }

            @Override
            public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
                super.onUploadProgress(info, uploadedSize, totalSize);
                Log.d("XIANJIWANGLOGPROGRESS", uploadedSize + ">>>>>" + totalSize);
            }

            @Override
            public void onUploadStarted(UploadFileInfo uploadFileInfo) {
                // Passes in the credentials from getVideoAuth; videoUploadBean was set just before
                // uploader.start().
                uploader.setUploadAuthAndAddress(uploadFileInfo, videoUploadBean.getUploadAuth(), videoUploadBean.getUploadAddress());
            }

            @Override
            public void onUploadSucceed(UploadFileInfo info, VodUploadResult result) {
                super.onUploadSucceed(info, result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        releaseInputPhoto();
                    }
                });
            }
        };
        uploader.init(callback);
    }

    /**
     * The dialog is created once and reused; it cannot be cancelled, so it stays up until a step
     * in the chain dismisses it.
     */
    private void showDialog() {
        if (dialog == null) {
            dialog = new LoadingDialog(this);
        }
        dialog.setCancelable(false);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Sends a new result. "details" holds the editor content with local picture paths already
     * swapped for server URLs, "photo" is the cover id and "ali_vid" may be empty.
     */
    private void releaseResult(String details) {
        dismissDialog();
        Map<String, String> params = new HashMap<>();
        params.put("api_origin", "2");
        params.put("token", SPUtils.getInstance().getString("TOKEN"));
        params.put("version", SPUtils.getInstance().getString("VERSION"));
        params.put("parent", classifyId);
        params.put("title", edtTitle.getText().toString());
        params.put("details", details);
        params.put("ali_vid", alvideoId);
        params.put("photo", coverUploadId);
        Api.getApiService().releaseResult(params).enqueue(new RequestCallBack(true, this) {
            @Override
            public void onResponse() {
                // On success shows a toast ("result published successfully") and closes the
                // screen.
                ToastUtil.shortShow("成果发布成功");
                App.getInstance().finishCurrentActivity();
            }
        });
    }

    /**
     * Same as releaseResult, but it also sends the result id and no "version"; the toast shows the
     * server message.
     */
    private void EditResult(String details) {
        dismissDialog();
        Map<String, String> params = new HashMap<>();
        params.put("achieve_id", resultId);
        params.put("api_origin", "2");
        params.put("token", SPUtils.getInstance().getString("TOKEN"));
        params.put("parent", classifyId);
        params.put("title", edtTitle.getText().toString());
        params.put("details", details);
        params.put("ali_vid", alvideoId);
        params.put("photo", coverUploadId);
        Api.getApiService().editResult(params).enqueue(new RequestCallBack() {
            @Override
            public void onResponse() {
                ToastUtil.shortShow(result.msg);
                App.getInstance().finishCurrentActivity();
            }
        });
    }

    /**
     * Uploads the picked cover as a multipart "upfile" part named with a random UUID and ".png",
     * with ctype "2"; on success it stores the returned id and moves to the video step.
     */
    private void uploadCoverPhoto() {
        showDialog();
        File file = new File(coverPhotoPath);
        RequestBody requeseBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("upfile", UUID.randomUUID().toString() + ".png", requeseBody);

        Map<String, RequestBody> params = new HashMap<>();
        params.put("token", RequestBody.create(null, SPUtils.getInstance().getString("TOKEN")));
        params.put("api_origin", RequestBody.create(null, "2"));
        params.put("ctype", RequestBody.create(null, "2"));
        Api.getApiService().uploadwalletPhoto(part, params).enqueue(new RequestCallBack<UploadBean>(true, this) {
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

            @Override
            public void onResponse() {
                if (data != null) {
                    coverUploadId = data.getUpload_id();
                    upLoadVideo();
                }
            }
        });
    }

    /**
     * Handles three cases. A local video (form type "1") needs credentials and the uploader, whose
     * callback resumes the chain. A server video (form type "2") or no video skips straight to the
     * inline pictures, keeping alvideoId as it is.
     */
    private void upLoadVideo() {
        //上传视频资源
        if (videoList.size() > 0) {
            if ("1".equals(videoList.get(0).getFormType())) {
                // Clears the queue so that only this one file is uploaded, even if an earlier
                // attempt left one behind.
                uploader.clearFiles();
                uploader.addFile(videoList.get(0).getDataUrl(), new VodInfo());
                // The file name is the last path segment, e.g. "/sdcard/DCIM/a.mp4" gives "a.mp4";
                // a path without "/" leaves videoName as it was before.
                if (videoList.get(0).getDataUrl().contains("/")) {
                    String[] split = videoList.get(0).getDataUrl().split("/");
                    videoName = split[split.length - 1];
                }
                Map<String, String> params = new HashMap<>();
                params.put("api_origin", "2");
                params.put("token", SPUtils.getInstance().getString("TOKEN"));
                params.put("version", SPUtils.getInstance().getString("VERSION"));
                params.put("vtitle", edtTitle.getText().toString());
                params.put("vfilename", videoName);
                Api.getApiService().getVideoAuth(params).enqueue(new RequestCallBack<VideoUploadBean>() {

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

                    @Override
                    public void onResponse() {
                        if (data != null) {
                            // The new video id and credentials must be stored before start(),
                            // because onUploadStarted and the final request read them.
                            alvideoId = data.getVideoId();
                            videoUploadBean = data;
                            uploader.start();
                        } else {
                            dismissDialog();
                        }
                    }
                });
            } else {
                releaseInputPhoto();
            }
        }else {
            releaseInputPhoto();
        }
    }

    /**
     * Reads the picture paths and the content from the editor; with no pictures the content is
     * submitted as it is, choosing edit or publish by isEdit.
     */
    private void releaseInputPhoto() {
        detailPhotoList = edtInput.getmContentPhotoList();
        pushContent = edtInput.getmContent();
        if (detailPhotoList.size() > 0) {
            pushDetailImage();
        } else {
            if (isEdit) {
                EditResult(pushContent);
            } else {
                releaseResult(pushContent);
            }
        }
    }

    /**
     * Starts one upload for every picture at the same time; each reply replaces that local path in
     * pushContent with the returned URL, and only the reply that brings the count up to the list
     * size submits the form.
     */
    private void pushDetailImage() {
        Log.d("XIANJIWANGLOGUPLOAD1", pushContent);
        // Reset so that a second attempt counts from zero again.
        uploadContentNum = 0;
        if (detailPhotoList.size() > 0) {
            for (int index = 0; index < detailPhotoList.size(); index++) {
                File file = new File(detailPhotoList.get(index));
                RequestBody requeseBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                MultipartBody.Part part = MultipartBody.Part.createFormData("upfile", UUID.randomUUID().toString() + ".png", requeseBody);

                Map<String, RequestBody> params = new HashMap<>();
                params.put("token", RequestBody.create(null, SPUtils.getInstance().getString("TOKEN")));
                params.put("api_origin", RequestBody.create(null, "2"));

                // Copies the loop index for the callback, so each reply replaces the path of its
                // own picture even when replies arrive out of order.
                int finalIndex = index;
                Api.getApiService().uploadAssoyPhoto(part, params).enqueue(new RequestCallBack<UploadBean>(true, this) {
                    @Override
                    public void onResponse() {
                        if (data != null) {
                            uploadContentNum++;
                            Log.d("XIANJIWANGLOGUPLOAD2", pushContent);
                            // String.replace swaps every occurrence of this path, so a picture
                            // inserted twice is fixed by a single upload.
                            pushContent = pushContent.replace(detailPhotoList.get(finalIndex), data.getImgsrc());
                            Log.d("XIANJIWANGLOGUPLOAD3", pushContent);
                            // Example: with three pictures, whichever reply comes third sees 3 ==
                            // 3 and submits; if any upload fails, the count never gets there and
                            // nothing is sent.
                            if (uploadContentNum == detailPhotoList.size()) {
                                if (isEdit) {
                                    EditResult(pushContent);
                                } else {
                                    releaseResult(pushContent);
                                }
                                Log.d("XIANJIWANGLOGUPLOAD4", pushContent);
                            }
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
            }
        }

    }

}
