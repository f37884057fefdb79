/*
 * Builds the screen where a user composes and publishes a priced data post: a title, a category
 * and property picked from server lists, a price, a net-disk password, rich editor content with
 * inline images, at most one video and up to five attachment photos. Publishing runs as a
 * callback-driven chain that shares one loading dialog. The video goes first through the VOD
 * upload client, after a video auth request. Attachment photos upload next, and their file IDs are
 * collected in photoUrl. Local images inside the editor content upload last and are swapped for
 * server URLs, and then a single release request posts everything and closes the screen.
 */
package com.mirario.news.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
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
import com.donkingliang.imageselector.utils.ImageSelector;
import com.mirario.mylibary.luban.Luban;
import com.mirario.mylibary.luban.OnCompressListener;
import com.mirario.news.R;
import com.mirario.news.adapter.BaseRecyclerAdapter;
import com.mirario.news.adapter.SmartViewHolder;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.entity.CategoryBean;
import com.mirario.news.entity.DataAttributesBean;
import com.mirario.news.entity.IndicatorCache;
import com.mirario.news.entity.PropertyBean;
import com.mirario.news.entity.UploadBean;
import com.mirario.news.entity.VideoUploadBean;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.permission.PermissionManager;
import com.mirario.news.util.FileUtils;
import com.mirario.news.util.MyUtils;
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

public class ReleaseDataActivity extends BaseActivity {
    @BindView(R.id.tv_industry)
    public TextView tvIndustry;
    @BindView(R.id.edt_title)
    public EditText edtTitle;
    @BindView(R.id.tv_prompt)
    public TextView tvPrompt;
    @BindView(R.id.rl_annex)
    public RelativeLayout rlAnnex;
    @BindView(R.id.edt_password)
    public EditText edtPassword;
    @BindView(R.id.tv_property)
    public TextView tvProperty;
    @BindView(R.id.rl_video)
    public RelativeLayout rlVideo;
    @BindView(R.id.data_recycler)
    public MyRecyclerView dataRecycler;
    @BindView(R.id.edt_input)
    public PictureAndTextEditorView edtInput;
    @BindView(R.id.tv_check_content)
    public TextView tvCheckContent;
    @BindView(R.id.edt_content)
    public EditText edtContent;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.tv_release)
    public TextView tvRelease;
    @BindView(R.id.checkbox_tiaokuan)
    public CheckBox checkboxTiaokuan;
    @BindView(R.id.fl_image)
    public FrameLayout flImage;
    @BindView(R.id.iv_selected)
    public ImageView ivSelected;
    @BindView(R.id.edt_price)
    public EditText edtPrice;
    /**
     * Server beans behind the two pickers, read from IndicatorCache or fetched by getBasicInfo;
     * releaseForun indexes them by the saved picker positions.
     */
    private List<PropertyBean> cateList;
    private List<PropertyBean> properList;
    /**
     * Index chosen in the tv_industry picker, which lists proList; since proList is built from
     * cateList in the same order, releaseForun uses it to index cateList.
     */
    private int industryPosition;
    /**
     * Index chosen in the tv_property picker over industryList, which mirrors properList, so
     * releaseForun uses it to index properList.
     */
    private int properPosition;
    private LoadingDialog dialog;
    private BaseRecyclerAdapter<DataAttributesBean> mAdpater;
    /**
     * Rows shown in dataRecycler: the selected video, if any, followed by attachment photos;
     * removing a row here also removes it from videoList or photoList.
     */
    private List<DataAttributesBean> dataList = new ArrayList<>();
    /**
     * Local paths of attachment photos, capped at 5 by the rl_annex handler; upPhoto uploads each
     * one.
     */
    private ArrayList<String> photoList = new ArrayList<>();
    /**
     * Holds zero or one video entry; the rl_video handler refuses a second, and onActivityResult
     * clears it before adding.
     */
    private List<DataAttributesBean> videoList = new ArrayList<>();
    /**
     * Auth response from getVideoAuth; it must be set before uploader.start(), because
     * onUploadStarted reads its auth and address.
     */
    private VideoUploadBean videoUploadBean;
    private String videoName;
    /**
     * Video ID from the last successful auth request, sent as "alivid"; it stays null if no video
     * auth response has arrived.
     */
    private String alvideoId;
    private VODUploadClient uploader;
    /**
     * Count of attachment photo uploads that have returned data; the release starts when it
     * reaches photoList.size().
     */
    private int uploadNum;
    /**
     * Category display names, same order as cateList; shown by the tv_industry picker.
     */
    private List<String> proList = new ArrayList<>();
    /**
     * Property display names, same order as properList; shown by the tv_property picker.
     */
    private List<String> industryList = new ArrayList<>();
    public String VOD_REGION = "cn-shanghai";
    /**
     * File IDs of uploaded attachment photos, each followed by a comma, for example "11,12,";
     * releaseForun drops the last comma.
     */
    private StringBuilder photoUrl = new StringBuilder();
    /**
     * Request code for picking a single image to insert into the editor content, kept apart from
     * 123 (video) and 1256 (attachments).
     */
    private final int SELECTEDPHOTO = 0X401;
    /**
     * Local image paths embedded in the editor content, taken from edtInput when the release
     * starts.
     */
    private List<String> detailPhotoList;
    private String pushContent;
    /**
     * Count of editor images uploaded so far; pushDetailImage sends the release when it equals
     * detailPhotoList.size().
     */
    private int uploadContentNum = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_release_data;
    }

    /**
     * Tells whether the text can still scroll inside the EditText. The range is the text layout
     * height minus the visible height inside the compound paddings.
     */
    private boolean canVerticalScroll(EditText editText) {
        int scrollY = editText.getScrollY();
        // Example: layout 500, view 300, paddings 20 and 20 gives a visible height of 260 and a
        // range of 240, so scrollY 0 returns true because 0 < 239; when the text is shorter than
        // the view, the range is negative and scrollY 0 returns false.
        int scrollRange = editText.getLayout().getHeight() - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        // A range of exactly zero means the text fits the view, so there is nothing to scroll.
        if(scrollRange == 0) return false;
        return scrollY > 0 || scrollY < scrollRange - 1;
    }
    @Override
    public void initData() {
        // Sets up the VOD uploader before any click can reach upLoadVideo, and registers the
        // callbacks that continue the publish chain after the video finishes.
        uploader = new VODUploadClientImpl(getApplicationContext());
        uploader.setRegion(VOD_REGION);
        uploader.setRecordUploadProgressEnabled(true);
        // Uploads the video in parts of 1048576 bytes (1 MiB).
        uploader.setPartSize(1048576);
        initCallback();

        // Uses the cached category and property lists when both exist; otherwise it fetches them,
        // and the pickers stay empty until that response fills proList and industryList.
        cateList = IndicatorCache.getInstance().getCategroyList();
        properList = IndicatorCache.getInstance().getPropertyList();
        if(cateList != null && properList != null){
            dealCacheData(cateList,properList);
        }else {
            getBasicInfo();
        }


        // Refreshes tvCheckContent through MyUtils.setCheckContent each time the title changes.
        edtTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty title is passed trimmed; an empty one passes "" so the check text is
                // reset.
                if(!TextUtils.isEmpty(s.toString())){
                    String content = getString(R.string.release_check);
                    String check = s.toString().trim();
                    MyUtils.setCheckContent(check, ReleaseDataActivity.this, tvCheckContent);
                }else {
                    MyUtils.setCheckContent("", ReleaseDataActivity.this, tvCheckContent);
                }
            }
        });

        dataRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        dataRecycler.setItemAnimator(new DefaultItemAnimator());
        // Each row shows a video or photo icon by dataType, the file path as its name, and a close
        // button that removes the attachment.
        mAdpater = new BaseRecyclerAdapter<DataAttributesBean>(dataList,R.layout.layout_data_item) {
            @Override
            public void convert(SmartViewHolder holder, @SuppressLint("RecyclerView") DataAttributesBean model, int position) {
                if("video".equals(model.getDataType())){
                    holder.image(R.id.iv_datatype,R.mipmap.video);
                }else if("photo".equals(model.getDataType())){
                    holder.image(R.id.iv_datatype,R.mipmap.photo);
                }
               // The row name is the full local path of the file.
               holder.text(R.id.tv_name,model.getDataUrl());
                ImageView imageView =holder.itemView.findViewById(R.id.iv_close);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A video row clears videoList, which allows a new video to be picked. A
                        // photo row removes only its path from photoList, and the photo picker
                        // then allows one more selection.
                        if("video".equals(model.getDataType())){
                            videoList.clear();
                        }else if("photo".equals(model.getDataType())){
                            photoList.remove(dataList.get(position).getDataUrl());
                        }
                        // The row is removed from dataList at the position captured when it was
                        // bound, and the adapter is refreshed with the same list.
                        dataList.remove(dataList.get(position));
                        mAdpater.refresh(dataList);
                    }
                });

            }
        };
        dataRecycler.setAdapter(mAdpater);

        // Lets the rich editor scroll its own text while it sits inside a scrolling parent.
        edtInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.edt_input){
                    if (canVerticalScroll(edtInput)){
                        // While the editor can scroll, the parent is told not to take the gesture;
                        // ACTION_UP hands interception back for the next gesture.
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction()== MotionEvent.ACTION_UP){
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                // Returning false leaves the normal EditText touch handling (cursor, focus) in
                // place.
                return false;
            }
        });
    }

    /**
     * Registers VOD callbacks that continue the publish chain. Failure only closes the dialog, so
     * the publish stops there; success moves on to photos or to the release.
     */
    private void initCallback() {
        VODUploadCallback callback = new VODUploadCallback() {
            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                super.onUploadFailed(info, code, message);
                // The dialog is touched only inside runOnUiThread, as the callbacks are posted to
                // the UI thread before they act on the dialog or views.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                    }
                });
                Log.d("XIANJIWANGLOGFAILED",message);
            }

            @Override
            public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
                super.onUploadProgress(info, uploadedSize, totalSize);
                Log.d("XIANJIWANGLOGPROGRESS",uploadedSize+">>>>>"+totalSize);
            }

            @Override
            public void onUploadStarted(UploadFileInfo info) {
                // Supplies the upload auth and address from videoUploadBean; it is set in the
                // getVideoAuth response just before start() is called.
                uploader.setUploadAuthAndAddress(info, videoUploadBean.getUploadAuth(), videoUploadBean.getUploadAddress());
            }

            @Override
            public void onUploadSucceed(UploadFileInfo info) {
                super.onUploadSucceed(info);
                // After the video, attachment photos upload if there are any; otherwise the chain
                // goes straight to the editor images and the release.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (photoList.size()>0){
                            upPhoto();
                        }else {
                            releaseForumData();
                        }
                    }
                });
                Log.d("XIANJIWANGLOGSUCCESS",info.getFilePath());
            }

            @Override
            public void onUploadSucceed(UploadFileInfo info, VodUploadResult result) {
                super.onUploadSucceed(info, result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (photoList.size()>0){
                            upPhoto();
                        }else {
                            releaseForumData();
                        }
                    }
                });
            }

        };
        // The callback must be registered with init before start() runs in upLoadVideo.
        uploader.init(callback);
    }

    /**
     * Handles every clickable control on the form; each picker and selector first asks for the
     * storage permission group, and nothing happens when it is denied.
     */
    @OnClick({R.id.tv_industry, R.id.tv_property, R.id.rl_video, R.id.rl_annex,R.id.tv_cancel,R.id.tv_release,R.id.iv_selected})
    public void dataClick(View view){
        switch (view.getId()){
            case R.id.rl_video:
                // Only one video is allowed; the toast says so and no selector opens.
                if(videoList.size() == 1){
                    ToastUtil.shortShow("最多只能选择一个视频");
                    return;
                }
                PermissionManager.permission(ReleaseDataActivity.this, new PermissionManager.OnPermissionGrantCallback() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(ReleaseDataActivity.this,VideoSelectedActivity.class);
                        // Request code 123 is matched in onActivityResult, which reads the chosen
                        // path from the "PATH" extra.
                        startActivityForResult(intent,123);
                    }

                    @Override
                    public void onDenied() {

                    }
                }, "android.permission-group.STORAGE");
                break;
            case  R.id.rl_annex:
                // Five attachment photos is the limit; once it is reached the selector does not
                // open.
                if(photoList.size() == 5){
                    ToastUtil.shortShow("最多选取5张");
                    return;
                }
                PermissionManager.permission(ReleaseDataActivity.this, new PermissionManager.OnPermissionGrantCallback() {
                    @Override
                    public void onGranted() {
                        // The selector allows only the remaining slots, e.g. with 2 photos already
                        // chosen it allows 3; the result comes back under request code 1256.
                        ImageSelector.builder()
                                .useCamera(true)
                                .setSingle(false)
                                .setMaxSelectCount(5-photoList.size())
                                .canPreview(true)
                                .start(ReleaseDataActivity.this, 1256);
                    }

                    @Override
                    public void onDenied() {

                    }
                }, "android.permission-group.STORAGE");
                break;
            case R.id.tv_industry:
                hintKeyBoard();
                // The keyboard is hidden first, then a one-level picker lists category names. The
                // chosen index is saved for releaseForun, and the name is shown in tvIndustry.
                OptionsPickerView pickerView = new OptionsPickerBuilder(ReleaseDataActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        industryPosition = options1;
                        tvIndustry.setText(proList.get(options1));
                    }
                })
                       .setSubmitColor(getResources().getColor(R.color.text_light_bule))//确定按钮文字颜色
                        .setCancelColor(getResources().getColor(R.color.text_light_bule))//取消按钮文字颜色
                        .build();
                pickerView.setPicker(proList);//一级选择器
                pickerView.show();
                break;
            case R.id.tv_property:
                hintKeyBoard();
               // Same pattern for the property picker; the chosen index goes to properPosition and
               // the name to tvProperty.
               OptionsPickerView properView = new OptionsPickerBuilder(ReleaseDataActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        properPosition = options1;
                        tvProperty.setText(industryList.get(options1));
                    }
                })
                        .setSubmitColor(getResources().getColor(R.color.text_light_bule))//确定按钮文字颜色
                       .setCancelColor(getResources().getColor(R.color.text_light_bule))//取消按钮文字颜色
                        .build();
                properView.setPicker(industryList);//一级选择器
                properView.show();
                break;
            case R.id.tv_cancel:
                App.getInstance().finishCurrentActivity();
                break;
            case R.id.tv_release:
                // Checks required inputs in a fixed order and stops at the first one missing,
                // showing one toast for it: title, editor content, property, category, price,
                // password, then the terms checkbox.
                if(TextUtils.isEmpty(edtTitle.getText().toString())){
                    ToastUtil.shortShow("请填写标题");
                    return;
                }
                if(TextUtils.isEmpty(edtInput.getText().toString())){
                    ToastUtil.shortShow("请填写资料详情");
                    return;
                }
                if(TextUtils.isEmpty(tvProperty.getText().toString())){
                    ToastUtil.shortShow("请选择资料属性");
                    return;
                }
                if(TextUtils.isEmpty(tvIndustry.getText().toString())){
                    ToastUtil.shortShow("请选择资料所属行业");
                    return;
                }
                if(TextUtils.isEmpty(edtPrice.getText().toString())){
                    ToastUtil.shortShow("请输入资料定价");
                    return;
                }
                // The net-disk password is required only when no attachment photos are selected.
                if(photoList.size() == 0 && TextUtils.isEmpty(edtPassword.getText().toString())){
                    ToastUtil.shortShow("请输入网盘密码");
                    return;
                }
                if(!checkboxTiaokuan.isChecked()){
                    ToastUtil.shortShow("请同意发布声明");
                    return;
                }

                // Every check passed; the upload chain starts here and ends in releaseForun.
                upLoadVideo();
                break;
            case R.id.iv_selected:
                // The single-image picker opens only while the editor has focus, so the image
                // lands in the content being edited.
                if(edtInput.hasFocus()){
                    PermissionManager.permission(ReleaseDataActivity.this, new PermissionManager.OnPermissionGrantCallback() {
                        @Override
                        public void onGranted() {
                            ImageSelector.builder()
                                    .useCamera(true)
                                    .setSingle(true)
                                    .canPreview(true)
                                    .start(ReleaseDataActivity.this, SELECTEDPHOTO);
                        }

                        @Override
                        public void onDenied() {

                        }
                    }, "android.permission-group.STORAGE");

                }
                break;
            default:
                break;
        }
    }

    /**
     * Entry point of the publish chain. It shows the blocking dialog, then picks the first step:
     * the video when one is selected, else attachment photos, else the editor images and the
     * release.
     */
    private void upLoadVideo() {
        showDialog();
        if ( videoList.size()==0 && photoList.size() == 0){
            releaseForumData();
        }else {
            if (videoList.size() > 0){
                uploader.clearFiles();
                // Only the first and only entry of videoList is queued; clearFiles drops files
                // queued by an earlier attempt.
                uploader.addFile(videoList.get(0).getDataUrl(), new VodInfo());
                // The file name sent to the server is the last path segment, e.g.
                // "/sdcard/DCIM/a.mp4" gives "a.mp4"; a path without "/" leaves videoName as it
                // was.
                if(videoList.get(0).getDataUrl().contains("/")){
                    String[] split = videoList.get(0).getDataUrl().split("/");
                    videoName = split[split.length-1];
                }
                // Asks the server for upload auth for this video, using the title and file name.
                // The response supplies the video ID and the auth needed before the upload starts.
                Map<String,String> map = new HashMap<>();
                map.put("api_origin","2");
                map.put("token",SPUtils.getInstance().getString("TOKEN"));
                map.put("vtitle",edtTitle.getText().toString());
                map.put("vfilename",videoName);
                Api.getApiService().getVideoAuth(map).enqueue(new RequestCallBack<VideoUploadBean>() {
                    @Override
                    public void onResponse() {
                        // Without response data the chain stops and the dialog is closed; with
                        // data the auth is stored before start() so that onUploadStarted can read
                        // it.
                        if (this.data !=null){
                            alvideoId = this.data.getVideoId();
                            videoUploadBean = this.data;
                            uploader.start();

                        }else {
                            dismissDialog();
                        }
                    }

                    @Override
                    public void onErrorMessage(String error) {
                        super.onErrorMessage(error);
                        dismissDialog();
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        super.onFailure(call, t);
                        dismissDialog();
                    }
                });
            }else {
                upPhoto();
            }

        }

    }
    /**
     * Uploads every local image in the editor content at once. Each response replaces that image's
     * local path in pushContent with the returned server URL. The release is sent when the last
     * one comes back.
     */
    private void pushDetailImage(){
        Log.d("XIANJIWANGLOGUPLOAD1",pushContent);
       // The counter is reset so that a repeated publish starts from zero.
       uploadContentNum=0;
        if(detailPhotoList.size()>0){
            for (int i = 0; i < detailPhotoList.size(); i++) {
                File file = new File(detailPhotoList.get(i));
                RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                // Each image is sent as multipart field "upfile" under a random UUID name ending
                // in .png, with token and api_origin as separate parts.
                MultipartBody.Part body = MultipartBody.Part.createFormData("upfile", UUID.randomUUID() + ".png", requestFile);
                Map<String, RequestBody> bodyMap = new HashMap<>();
                bodyMap.put("token",RequestBody.create(null,SPUtils.getInstance().getString("TOKEN")));
                bodyMap.put("api_origin",RequestBody.create(null,"2"));
                int finalI = i;
                Api.getApiService().uploadAssoyPhoto(body,bodyMap).enqueue(new RequestCallBack<UploadBean>(true,ReleaseDataActivity.this) {
                    @Override
                    public void onResponse() {
                        if (this.data !=null){
                            uploadContentNum++;
                            Log.d("XIANJIWANGLOGUPLOAD2",pushContent);
                            // finalI ties this response to its own local path, so each URL
                            // replaces the right path whatever order the responses arrive in.
                            pushContent=pushContent.replace(detailPhotoList.get(finalI),this.data.getImgsrc());
                            Log.d("XIANJIWANGLOGUPLOAD3",pushContent);
                            // A response with null data is not counted, so in that case the count
                            // never reaches the total and the release is not sent from this batch.
                            if (uploadContentNum==detailPhotoList.size()){
                                releaseForun(pushContent);
                                Log.d("XIANJIWANGLOGUPLOAD4",pushContent);
                            }
                        }
                    }

                    @Override
                    public void onErrorMessage(String error) {
                        super.onErrorMessage(error);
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
    /**
     * Reads the editor's current content and its embedded local image paths, then either uploads
     * those images first or releases right away.
     */
    private void  releaseForumData(){
        detailPhotoList =  edtInput.getmContentPhotoList();
        pushContent =   edtInput.getmContent();
        if(detailPhotoList.size()>0){
            pushDetailImage();
        }else {
            releaseForun(pushContent);
        }
    }
    /**
     * Closes the dialog and posts the whole form in one request; on success it shows a toast and
     * finishes the screen.
     */
    private void releaseForun(String pushContent){
        dismissDialog();
        Map<String,String> map = new HashMap<>();
        map.put("api_origin","2");
        map.put("token",SPUtils.getInstance().getString("TOKEN"));
        map.put("version",SPUtils.getInstance().getString("VERSION"));
        // Indexes properList and cateList with the saved picker positions; both lists are filled
        // before the pickers have any names to show.
        map.put("dtype",properList.get(properPosition).getId());
        map.put("category",cateList.get(industryPosition).getId());
        map.put("title",edtTitle.getText().toString());
        map.put("details",pushContent);
        map.put("dprice",edtPrice.getText().toString());
        // "alivid" carries the video ID from the auth step, or null when no auth response has
        // arrived.
        map.put("alivid",alvideoId);
        // Drops the trailing comma from the collected IDs, e.g. "11,12," becomes "11,12"; without
        // photos an empty value is sent.
        if(!TextUtils.isEmpty(photoUrl.toString())){
            map.put("upids",photoUrl.toString().substring(0,photoUrl.length()-1));
        }else {
            map.put("upids","");
        }

        map.put("ppwd",edtPassword.getText().toString());
        Api.getApiService().releaseForum(map).enqueue(new RequestCallBack(true,ReleaseDataActivity.this) {
            @Override
            public void onResponse() {
                ToastUtil.shortShow("发布资料成功");
                App.getInstance().finishCurrentActivity();
            }
        });
    }

    /**
     * Uploads all attachment photos at once and collects their file IDs; once every upload has
     * returned data, it moves on to the editor images and the release.
     */
    private void upPhoto() {
        if(photoList.size()>0){
            // Resets the counter and the ID buffer so a repeated publish does not carry IDs from
            // an earlier attempt.
            uploadNum = 0;
           photoUrl.setLength(0);
            for (int i = 0; i < photoList.size(); i++) {
                File file = new File(photoList.get(i));
                RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                MultipartBody.Part body = MultipartBody.Part.createFormData("upfile", UUID.randomUUID() + ".png", requestFile);
                RequestBody token = RequestBody.create(MediaType.parse("text/plain"),SPUtils.getInstance().getString("TOKEN"));
                Api.getApiService().uploadForumPhoto(body,token).enqueue(new RequestCallBack<UploadBean>(){

                    @Override
                    public void onResponse() {
                        if (this.data !=null){
                            uploadNum++;
                            // IDs are appended in the order responses arrive, which may differ
                            // from the selection order.
                            photoUrl.append(this.data.getFile_id()).append(",");
                            if (uploadNum == photoList.size()){
                                releaseForumData();
                            }
                        }
                    }

                    @Override
                    public void onErrorMessage(String error) {
                        super.onErrorMessage(error);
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

    /**
     * Appends display names in list order, so a picker index points to the bean at the same index.
     * Existing names are not cleared first.
     */
    private void dealCacheData(List<PropertyBean> categoryList, List<PropertyBean> propertyList) {
        for (PropertyBean bean: categoryList){
            proList.add(bean.getName());
        }
        for (PropertyBean bean: propertyList){
            industryList.add(bean.getName());
        }

    }

    /**
     * Null-safe: it does nothing if the dialog was never created or is already hidden.
     */
    private void dismissDialog() {
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    /**
     * Creates the dialog on first use and makes it non-cancelable, so it cannot be dismissed while
     * uploads run; a dialog already showing is left as it is.
     */
    private void showDialog() {
        if(dialog == null){
            dialog = new LoadingDialog(this);
        }
        dialog.setCancelable(false);
        if(!dialog.isShowing()){
            dialog.show();
        }
    }

    /**
     * Called before each picker is shown, so the soft keyboard is hidden and does not cover it.
     */
    public void hintKeyBoard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && getCurrentFocus() != null) {
            //拿到view的token 不为空
            if (getCurrentFocus().getWindowToken() != null) {
                //表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Fetches categories and properties when the cache lacks them, stores both bean lists for
     * releaseForun and builds the picker name lists.
     */
    private void getBasicInfo() {
        Map<String,String> map = new HashMap<>();
        map.put("api_origin","2");
        map.put("token",SPUtils.getInstance().getString("TOKEN"));
        Api.getApiService().getDataForunList(map).enqueue(new RequestCallBack<CategoryBean>() {
            @Override
            public void onResponse() {
                if(this.data != null){
                    cateList = this.data.getCategory();
                    properList = this.data.getProperty();
                    dealCacheData(this.data.getCategory(), this.data.getProperty());
                }


            }
        });
    }
    /**
     * Handles the three selectors: 123 adds the chosen video, 1256 adds compressed attachment
     * photos, and SELECTEDPHOTO inserts one image into the editor.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The video result counts only with RESULT_OK and a non-empty "PATH" extra.
        if(resultCode == RESULT_OK &&  requestCode == 123){
            if(data != null){
                String path = data.getStringExtra("PATH");
                if(!TextUtils.isEmpty(path)){
                    Log.d("XIANJIWANGLOGSIZE1",FileUtils.getFileOrFilesSize(path,2) + "");
                    DataAttributesBean bean = new DataAttributesBean();
                    bean.setDataType("video");
                    bean.setDataUrl(path);
                    // videoList is cleared and refilled with its own bean, separate from the
                    // display bean, so it holds exactly this one video.
                    videoList.clear();
                    DataAttributesBean videoBean = new DataAttributesBean();
                    videoBean.setDataUrl(path);
                    videoBean.setDataType("video");
                    videoList.add(videoBean);
                    dataList.add(bean);
                    mAdpater.refresh(dataList);
                }
            }
        }else if(requestCode == 1256 && data != null){
            // The attachment result is handled whenever data is present, without a resultCode
            // check.
            ArrayList<String> selectResult = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
            if (selectResult != null && selectResult.size() > 0) {
                List<String> paths = new ArrayList<>();
                // dataList is cleared here and rebuilt once every selected image has been
                // processed.
                dataList.clear();
                for (int i = 0; i < selectResult.size(); i++) {
                    int finalI = i;
                    // Each image is compressed on its own; paths are gathered as the compressions
                    // finish, in completion order.
                    Luban.with(this)
                            .load(selectResult.get(i))
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(File file) {
                                    String path = file.getAbsolutePath();
                                    paths.add(path);
                                    // When the last image is done, the new paths are added to
                                    // photoList, and dataList is rebuilt with the video first and
                                    // then every photo. Example: 2 photos held and 3 picked gives
                                    // 5 photo rows.
                                    if(paths.size() == selectResult.size()){
                                    photoList.addAll(paths);
                                    if(videoList.size()>0){
                                        dataList.addAll(videoList);
                                    }
                                    for (int i = 0; i < photoList.size(); i++){
                                        DataAttributesBean bean = new DataAttributesBean();
                                        bean.setDataType("photo");
                                        bean.setDataUrl(photoList.get(i));
                                        dataList.add(bean);
                                    }
                                    mAdpater.refresh(dataList);
                                  }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // If compression fails, the original file is used instead, so
                                    // the count still reaches the selection size. Example: 3
                                    // picked with one failure gives 2 compressed paths and 1
                                    // original.
                                    onSuccess(new File(selectResult.get(finalI)));
                                }
                            }).launch();

                }

            }
        }else if(requestCode == SELECTEDPHOTO &&  data != null){
          // Only the first selected path is used, because this selector was started in
          // single-select mode.
          ArrayList<String>  selectList = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
            if(selectList != null && selectList.size()>0){
         String picture = selectList.get(0);
                Log.d("XIANJIWANGLOG",picture);
                // The path is handed to the editor's insertBitmap; it is listed again by
                // getmContentPhotoList when the release starts.
                edtInput.insertBitmap(picture);
            }
        }
    }


}
