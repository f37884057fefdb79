/*
 * Composes and publishes a short post made of a title, body text, up to nine images or a single
 * video, an optional related product and a category. Picked media go into photoList or videoList
 * and, followed by a shared placeholder tile, into mList, which backs the three-column grid
 * adapter. Publishing is a chain of asynchronous steps. With a video, it fetches upload
 * credentials, uploads the file through the VOD client, uploads a frame image taken from the
 * video, then posts. With photos, it uploads each image separately and posts after the last
 * success; with neither, it posts at once. A draft is kept in shared preferences under
 * "CACHERELEASE" on save and offered for restore on first window focus; a successful post or a
 * discard clears it.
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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.mirario.news.entity.ReleaseCacheBean;
import com.mirario.news.entity.UploadBean;
import com.mirario.news.entity.UploadPhotoBean;
import com.mirario.news.entity.UserBean;
import com.mirario.news.entity.VideoUploadBean;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.permission.PermissionManager;
import com.mirario.news.util.MyUtils;
import com.mirario.news.util.PatternUtils;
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
 * Hosts the whole compose-and-publish flow; every network and upload callback reads and writes the
 * fields below, so they hold the state of the post being built.
 */
public class ReleaseTouTiaoActivity extends BaseActivity {

    private String placeholder;
    /**
     * Adapter over mList; each change to mList is followed by refresh so the grid matches the
     * list.
     */
    private BaseRecyclerAdapter<UploadPhotoBean>mAdpater;
    /**
     * Grid contents: media beans first, then placeholderBean last; selectedType "1" marks the
     * placeholder, "2" a photo, "3" a video.
     */
    private List<UploadPhotoBean>mList=new ArrayList<>();
    /**
     * Photos picked so far, capped at 9 by the picker limit and the item-click check.
     */
    private List<UploadPhotoBean>photoList=new ArrayList<>();
    /**
     * Holds at most the one picked video; only index 0 is uploaded.
     */
    private List<UploadPhotoBean>videoList=new ArrayList<>();
    /**
     * Request code for the image selector; 1230 (product) and 1290 (category) are used inline in
     * toutiaoClick and onActivityResult.
     */
    private final int SELECTEDPHOTO=433;
    private final int SELECTEDVIDEO=434;
    /**
     * One shared placeholder instance, re-appended after every rebuild of mList; its close button
     * is hidden, so it is never removed by a tap.
     */
    private UploadPhotoBean placeholderBean;
    private String className;
    /**
     * Local image file saved from the picked video on a background thread; when empty at
     * upload-success time, the frame upload is skipped and the post goes out directly.
     */
    private String framePath;
    private String classId;
    public String VOD_REGION = "cn-shanghai";
    /**
     * Created once in initUploader and reused; clearFiles in uploadVideo resets its queue before
     * each attempt.
     */
    private VODUploadClient uploader;
    private VODUploadCallback callback;
    /**
     * Upload ids joined with a trailing comma, e.g. ids 11 and 12 give "11,12,".
     */
    private StringBuilder photoUrl=new StringBuilder();
    /**
     * Count of successful photo upload responses; the post is sent when it equals
     * photoList.size().
     */
    private int uploadNum;
    /**
     * Credentials from getVideoAuth; must be set before uploader.start(), because onUploadStarted
     * reads the auth and address from it, and when non-null its video id is added to the post.
     */
    private VideoUploadBean videoUploadBean;
    private LoadingDialog dialog;
    /**
     * Upload ids in the order the responses arrive, which may differ from the order of photoList.
     */
    private List<String>photoUpload=new ArrayList<>();
    /**
     * Id of the uploaded video frame image, sent as upload_id; stays null for photo or text posts.
     */
    private String frameUploadId;
    private String productId;
    /**
     * Relation type sent with the post; "0" until a product is picked, and it may become null if
     * the picker result lacks PRODUCTTYPE.
     */
    private String productType="0";
    /**
     * Makes the draft-restore prompt in onWindowFocusChanged run only on the first focus gain.
     */
    private boolean isFirst=true;
    @BindView(R.id.ll_root)
    public RelativeLayout llRoot;
    @BindView(R.id.iv_location)
    public ImageView ivLocation;
    @BindView(R.id.tv_classify)
    public TextView tvClassify;
    @BindView(R.id.edt_title)
    public EditText edtTitle;
    @BindView(R.id.edt_content)
    public EditText edtContent;
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.tv_add)
    public TextView tvAdd;
    @BindView(R.id.tv_release)
    public TextView tvRelease;
    @BindView(R.id.tv_check_content)
    public TextView tvCheckContent;
    @BindView(R.id.checkbox_tiaokuan)
    public CheckBox checkboxTiaokuan;

    /**
     * Single click handler for the bottom bar, category label and topic button, dispatched by view
     * id.
     */
    @OnClick({R.id.tv_cancel,R.id.tv_add,R.id.tv_save,R.id.tv_release,R.id.tv_classify,R.id.iv_selected})
    public void toutiaoClick(View view){
        switch (view.getId()){
            case R.id.iv_selected:
                // getSelectionStart gives -1 with no cursor; at or past the end the mark is
                // appended, otherwise inserted, e.g. text "abc" with cursor 1 becomes "a#bc".
                int index = edtContent.getSelectionStart();
                Editable editable = edtContent.getEditableText();
                if (index < 0 || index >= editable.length()) {
                    editable.append("#");
                }else {
                    editable.insert(index, "#");
                }
                break;
            case R.id.tv_cancel:
                // With both fields blank the screen closes without asking; otherwise the user
                // chooses to keep a draft or discard it.
                if(TextUtils.isEmpty(edtContent.getText().toString())&&TextUtils.isEmpty(edtTitle.getText().toString())){
                    App.getInstance().finishCurrentActivity();
                }else {
                    MyUtils.showSaveDialog(this, llRoot, new MyUtils.SaveInforListener() {
                        @Override
                        public void clickLogout() {
                            // Discard removes any stored draft so it is not offered next time.
                            SPUtils.getInstance().putObject("CACHERELEASE",null);
                            App.getInstance().finishCurrentActivity();
                        }

                        @Override
                        public void clickSave() {
                            saveInformation();
                            App.getInstance().finishCurrentActivity();
                        }
                    });
                }
                break;
            case R.id.tv_add:
                // Opens the product picker with the current productId; the result comes back under
                // request code 1230.
                Router.newIntent(this)
                        .putString("PRODUCT",productId)
                        .to(ProductListActivity.class)
                        .requestCode(1230)
                        .launch();
                break;
            case R.id.tv_release:
                // Body text is required; title and media are optional.
                if(TextUtils.isEmpty(edtContent.getText().toString())){
                    ToastUtil.shortShow("请输入内容");
                    return;
                }
                // The loading dialog is shown before the chain starts, and each failure branch
                // below dismisses it.
                showDialog();
                Log.i("NEWSAPPLOG","framePath>>>"+framePath);
                // Video takes precedence; the picker and click checks keep photos and video from
                // coexisting, so at most one branch has media to send.
                if(videoList.size() > 0){
                    uploadVideo();
                }else  if(photoList.size() > 0){
                    uploadPhoto();
                }else {
                    releaseToutiao();
                }
                break;
            case R.id.tv_save:
                // Saving needs at least a title, body text or one photo.
                if (TextUtils.isEmpty(edtContent.getText().toString())&&TextUtils.isEmpty(edtTitle.getText().toString())&&photoList.size()==0){
                    ToastUtil.shortShow("您当前没有输入任何信息");
                    return;
                }
                saveInformation();
                App.getInstance().finishCurrentActivity();
                break;
            case R.id.tv_classify:
                Router.newIntent(this)
                        .to(ClassifyActivity.class)
                        .requestCode(1290)
                        .launch();
                break;
        }

    }

    /**
     * Safe to call repeatedly; it only dismisses a dialog that exists and is showing.
     */
    private void dismissDialog() {
        if(dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
        }
    }

    /**
     * Configures the VOD client once per screen, from initView: region, resumable progress records
     * and 1 MB parts (1048576 bytes). Its callback drives the rest of the video chain.
     */
    private void initUploader() {
        uploader  = new VODUploadClientImpl(getApplicationContext());
        uploader.setRegion(VOD_REGION);
        //打开上传进度记录
        uploader.setRecordUploadProgressEnabled(true);
        //分片大小为1MB
        uploader.setPartSize(1 * 1024 * 1024);

        callback = new VODUploadCallback() {
            // On success the chain continues on the main thread: upload the frame image when one
            // was saved, else post directly.
            @Override
            public void onUploadSucceed(UploadFileInfo info) {
                super.onUploadSucceed(info);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(!TextUtils.isEmpty(framePath)){
                            uploadFrame();
                        }else {
                            releaseToutiao();
                        }
                    }
                });
                Log.d("NEWSAPPLOGSUCCESS", info.getFilePath());
            }

            // This overload, which also carries the upload result, takes the same continuation as
            // the one above.
            @Override
            public void onUploadSucceed(UploadFileInfo info,VodUploadResult result) {
                super.onUploadSucceed(info, result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                       if(!TextUtils.isEmpty(framePath)){
                           uploadFrame();
                       }else {
                           releaseToutiao();
                       }
                    }
                });

            }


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

                Log.d("NEWSAPPLOGPROGRESS", uploadedSize+">>>>>"+totalSize);
            }

            // Called as each file starts; the client needs the auth and address issued by the
            // server for this upload.
            @Override
            public void onUploadStarted(UploadFileInfo uploadFileInfo) {
                //设置上传凭证和上传地址
                uploader.setUploadAuthAndAddress(uploadFileInfo, videoUploadBean.getUploadAuth(),videoUploadBean.getUploadAddress());
            }

        };
        uploader.init(callback);
    }

    /**
     * Asks the server whether the user may still publish; status 1 runs the same media dispatch as
     * the publish button, any other status closes the dialog and shows a limit message.
     */
    private void isRelease() {
        Map<String,String>map=new HashMap<>();
        map.put("token",SPUtils.getInstance().getString("TOKEN")) ;
        map.put("version",SPUtils.getInstance().getString("VERSION"));
        map.put("api_origin","2");
        Api.getApiService().isReleaseTT(map).enqueue(new RequestCallBack(false,this) {
            @Override
            public void onResponse() {
                if (result!=null){
                    if(result.status==1){
                        if(videoList.size()>0){
                            uploadVideo();
                        }else if(photoList.size()>0){
                            uploadPhoto();
                        }else{
                            releaseToutiao();
                        }
                    }else {
                        dismissDialog();
                        ToastUtil.shortShow("已超出发布条数限制");
                    }
                }
            }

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
        });
    }

    /**
     * Final step of each chain: gathers text, uploaded ids, product relation and category into one
     * request. The map is raw because its values mix strings with the photoUpload list.
     */
    private void releaseToutiao() {
        // The dialog is closed before the request because RequestCallBack is built with true here,
        // which may manage its own progress display.
        dismissDialog();
        Map map = new HashMap<>();
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        map.put("api_origin","2");
        map.put("title",edtTitle.getText().toString());
        map.put("details", edtContent.getText().toString());
        map.put("uploadids", photoUpload);
        map.put("upload_id",frameUploadId);
        map.put("produce_id", productId);
        map.put("rlt_type", productType);
        map.put("special_id", ""+classId);
        if(videoUploadBean!=null){
            map.put("alivod_vid", videoUploadBean.getVideoId());
        }
        Api.getApiService().releaseWeiTT(map).enqueue(new RequestCallBack(true,this) {
            @Override
            public void onResponse() {
                // On success the draft is cleared and the screen closes.
                ToastUtil.shortShow("微头条发布成功");
                SPUtils.getInstance().putObject("CACHERELEASE",null);
                App.getInstance().finishCurrentActivity();
            }
        });
    }

    /**
     * Runs on the worker thread started in onActivityResult; the file path is what uploadFrame
     * later reads.
     */
    private void saveBitmap(Bitmap bitmap) {
        framePath = MyUtils.saveBitmap(this, bitmap);
    }

    /**
     * Stores the current title, text, media lists and product relation as the draft; the
     * placeholder tile, category and frame image are not included.
     */
    private void saveInformation(){
        ReleaseCacheBean releaseCacheBean=new ReleaseCacheBean();
        releaseCacheBean.setTitle(edtTitle.getText().toString());
        releaseCacheBean.setContent(edtContent.getText().toString());
        releaseCacheBean.setImageUrls(photoList);
        releaseCacheBean.setVideoUrls(videoList);
        releaseCacheBean.setRelateId(productId);
        releaseCacheBean.setRelateType(productType);
        SPUtils.getInstance().putObject("CACHERELEASE",releaseCacheBean);
    }

    /**
     * The dialog is created lazily and reused; making it non-cancelable keeps the back key from
     * hiding it while uploads run.
     */
    private void showDialog() {
        if(dialog==null){
            dialog=new LoadingDialog(this);
        }
        dialog.setCancelable(false);
        if(!dialog.isShowing()){
            dialog.show();
        }
    }

    /**
     * Asks for the storage permission group first; only when granted does a bottom popup offer
     * photo or video, and a denial does nothing.
     */
    private void showSelectedPhotoOrVideo() {
        PermissionManager.permission(this, new PermissionManager.OnPermissionGrantCallback() {
            @Override
            public void onGranted() {
                //设置弹出
                View view = LayoutInflater.from(ReleaseTouTiaoActivity.this).inflate(R.layout.layout_selected_item, null);
                // The popup is anchored to the bottom of the root layout with a half-dark
                // background.
                CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(ReleaseTouTiaoActivity.this)
                        .setView(view)
                        .size(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                        .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                        .enableOutsideTouchableDissmiss(true)//点击外部是否消失
                        .setBgDarkAlpha(0.5f)//背景暗的程度
                        .setFocusable(true)
                        .setOutsideTouchable(true)
                        .create()
                        .showAtLocation(llRoot, Gravity.BOTTOM, 0, 0);

                TextView photoTv=view.findViewById(R.id.tv_photo);
                TextView videoTv=view.findViewById(R.id.tv_video);
                TextView cancelTv=view.findViewById(R.id.tv_cancel);
                cancelTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popWindow.dissmiss();
                    }
                });
                photoTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popWindow.dissmiss();
                        // The picker limit is what remains of 9, e.g. 4 photos already chosen
                        // allows 5 more.
                        ImageSelector.builder()
                                .useCamera(true) // 设置是否使用拍照
                                .setSingle(false)  //设置是否单选
                                .setMaxSelectCount(9-photoList.size()) // 图片的最大选择数量
                                .canPreview(true) //是否可以预览图片
                                .start(ReleaseTouTiaoActivity.this, SELECTEDPHOTO); // 打开相册
                    }
                });
                videoTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popWindow.dissmiss();
                        // Video is offered only when no photo is chosen, since a post holds one
                        // kind of media.
                        if(photoList.size()==0){
                            Intent intent=new Intent(ReleaseTouTiaoActivity.this,VideoSelectedActivity.class);
                            startActivityForResult(intent,SELECTEDVIDEO);
                        }else {
                            ToastUtil.shortShow("只能选择视频或者图片一种");
                        }
                    }
                });

            }

            @Override
            public void onDenied() {
            }
        },"android.permission-group.STORAGE");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_release_tou_tiao;
    }

    /**
     * Builds the uploader, shows the product button only for user types "3", "4" or "5", attaches
     * two text watchers to the body and sets up the media grid with its placeholder.
     */
    @Override
    public void initView() {
        initUploader();

        UserBean userBean=SPUtils.getInstance().getObject("USERINFO",UserBean.class);
        if(userBean!=null){
            if("3".equals(userBean.getM_type())||"4".equals(userBean.getM_type())||"5".equals(userBean.getM_type())){
                tvAdd.setVisibility(View.VISIBLE);
            }else {
                tvAdd.setVisibility(View.GONE);
            }
        }else {
            tvAdd.setVisibility(View.GONE);
        }
        // Passes the trimmed body text, or "" when it is blank, to setCheckContent for the
        // tvCheckContent label.
        edtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    MyUtils.setCheckContent(s.toString().trim(),ReleaseTouTiaoActivity.this,tvCheckContent);
                }else {
                    MyUtils.setCheckContent("",ReleaseTouTiaoActivity.this,tvCheckContent);
                }
            }
        });
        // Turns the add-photo drawable into an image URI so the placeholder can load through the
        // same image-URL binding as real media.
        placeholder = MyUtils.imageTranslateUri(this, R.mipmap.add_photo);
        placeholderBean=new UploadPhotoBean();
        placeholderBean.setSelectedType("1");
        placeholderBean.setSelectedUrl(placeholder);
        mList.add(placeholderBean);
        // Three columns with 8 spacing; with nine photos plus the placeholder the grid has four
        // rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recycler.setLayoutManager(gridLayoutManager);
        recycler.addItemDecoration(new SpaceItemDecoration(8));
        recycler.setItemAnimator(new DefaultItemAnimator());
        mAdpater=new BaseRecyclerAdapter<UploadPhotoBean>(mList, R.layout.layout_toutiao_item) {
            @Override
            public void onBindViewHolder(SmartViewHolder holder, @SuppressLint("RecyclerView") UploadPhotoBean model, int position) {
                holder.setImageUrl(R.id.iv,ReleaseTouTiaoActivity.this,model.getSelectedUrl());
                ImageView imageView=holder.itemView.findViewById(R.id.iv_close);
                // The placeholder shows no close button, and only video tiles show the play icon.
                if("1".equals(model.getSelectedType())){
                    holder.setVisible(R.id.fl_close,false);
                }else {
                    holder.setVisible(R.id.fl_close,true);
                }
                if("3".equals(model.getSelectedType())){
                    holder.setVisible(R.id.iv_play,true);
                }else {
                    holder.setVisible(R.id.iv_play,false);
                }
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing a tile removes the bean from its own list and from mList by
                        // reference, then refreshes the grid.
                        if("2".equals(model.getSelectedType())){
                            photoList.remove(model);
                        }else if("3".equals(model.getSelectedType())){
                            videoList.remove(model);
                        }
                        mList.remove(model);
                        mAdpater.refresh(mList);
                    }
                });
            }
        };
        recycler.setAdapter(mAdpater);
        // Rewrites the text via changeTopicContent, which sets text on edtContent; the watcher
        // removes itself first so that the rewrite does not call it again in a loop, then
        // re-attaches.
        edtContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                edtContent.removeTextChangedListener(this);
                PatternUtils.changeTopicContent(ReleaseTouTiaoActivity.this, editable.toString(), edtContent);
                edtContent.addTextChangedListener(this);
            }
        });
        // Hides the keyboard on any tap; only the placeholder acts. It opens the picker when there
        // is no video and fewer than 9 photos, otherwise it shows the matching limit message.
        mAdpater.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hintKeyBoard();
                if("1".equals(mList.get(position).getSelectedType())){
                    if(videoList.size()==0&&photoList.size()<9){
                        showSelectedPhotoOrVideo();
                    }else if(videoList.size()>0){
                            ToastUtil.shortShow("只能传一个视频");
                    }else if(photoList.size()==9){
                        ToastUtil.shortShow("最多只能传9张图片");
                    }
                } else if("3".equals(mList.get(position).getSelectedType())){

                }else if("2".equals(mList.get(position).getSelectedType())){

                }
            }
        });
    }
    /**
     * Hides the soft keyboard only when the IME is active and some focused view has a window
     * token.
     */
    public void hintKeyBoard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && getCurrentFocus() != null) {
            //拿到view的token 不为空
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A video result replaces the grid with the video plus placeholder, then extracts a bitmap
        // on a worker thread so decoding does not block the main thread; framePath is filled in
        // when that finishes.
        if(requestCode==SELECTEDVIDEO&&data!=null){
            String path=data.getStringExtra("PATH");
            if(path!=null){
                mList.clear();
                UploadPhotoBean uploadPhotoBean=new UploadPhotoBean();
                uploadPhotoBean.setSelectedType("3");
                uploadPhotoBean.setSelectedUrl(path);
                videoList.add(uploadPhotoBean);
                mList.add(uploadPhotoBean);
                mList.add(placeholderBean);
                mAdpater.refresh(mList);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap= MyUtils.getBitmapFormUrl(path);
                        saveBitmap(bitmap);
                    }
                }).start();

            }
        }else if(requestCode==SELECTEDPHOTO&&data!=null){
            // Photo results: GIFs, matched by "gif" in the path, are added uncompressed, and the
            // others are compressed asynchronously. Each completion adds to selectedPaths, and
            // only when its size reaches tempList.size() is the grid rebuilt from the full
            // photoList plus placeholder. With three picks and one GIF, the rebuild happens on the
            // last of the two compressions to finish.
            ArrayList<String> tempList=data.getStringArrayListExtra("select_result");
            if(tempList!=null&&tempList.size()>0){
                mList.clear();
                //使用Luban工具类进行压缩
                List<String>selectedPaths=new ArrayList<>();
                for(int i=0;i<tempList.size();i++){
                    if(tempList.get(i).contains("gif")){
                        selectedPaths.add(tempList.get(i));
                        //不用压缩gif直接加入到集合中
                        UploadPhotoBean uploadPhotoBean=new UploadPhotoBean();
                        uploadPhotoBean.setSelectedType("2");
                        uploadPhotoBean.setSelectedUrl(tempList.get(i));
                        photoList.add(uploadPhotoBean);
                        if(selectedPaths.size()==tempList.size()){
                            mList.addAll(photoList);
                            mList.add(placeholderBean);
                            mAdpater.refresh(mList);
                        }
                    }else {
                       // Copies the loop index into an effectively final local so onError can fall
                       // back to the original path.
                       int position=i;
                        Luban.with(this)
                              .load(tempList.get(i))      //传入要压缩的图片
                              .setCompressListener(new OnCompressListener() {
                                  @Override
                                  public void onStart() {
                                  }
                                  @Override
                                  public void onSuccess(File file) {
                                      String filePath=file.getAbsolutePath();
                                      selectedPaths.add(filePath);
                                      UploadPhotoBean uploadPhotoBean=new UploadPhotoBean();
                                      uploadPhotoBean.setSelectedType("2");
                                      uploadPhotoBean.setSelectedUrl(filePath);
                                      photoList.add(uploadPhotoBean);
                                      if (selectedPaths.size() == tempList.size()) {
                                          mList.addAll(photoList);
                                          mList.add(placeholderBean);
                                          mAdpater.refresh(mList);
                                      }
                                  }
                                  @Override
                                  public void onError(Throwable e) {
                                      // A failed compression still counts toward completion and
                                      // uses the uncompressed original.
                                      selectedPaths.add(tempList.get(position));
                                      UploadPhotoBean uploadPhotoBean=new UploadPhotoBean();
                                      uploadPhotoBean.setSelectedType("2");
                                      uploadPhotoBean.setSelectedUrl(tempList.get(position));
                                      photoList.add(uploadPhotoBean);
                                      if (selectedPaths.size() == tempList.size()) {
                                          mList.addAll(photoList);
                                          mList.add(placeholderBean);
                                          mAdpater.refresh(mList);
                                      }
                                  }
                              }).launch();    //启动压缩

                    }

                }

            }

        }else if(requestCode==1230&&data!=null){
            // The product picker returns the id and relation type that releaseToutiao sends.
            productId=data.getStringExtra("PRODUCTID");
            productType=data.getStringExtra("PRODUCTTYPE");
        }else if(requestCode==1290&&data!=null){
            // The category id is sent as special_id; the label changes only when a non-empty name
            // comes back.
            classId=data.getStringExtra("CLASSIFYID");
            className=data.getStringExtra("CLASSIFYNAME");
            if(!TextUtils.isEmpty(className)){
                tvClassify.setText(className);
            }
        }
    }

    /**
     * Queues the first video file, then asks the server for upload credentials; only their arrival
     * starts the upload, which triggers onUploadStarted.
     */
    private void uploadVideo() {
        String filePath=videoList.get(0).getSelectedUrl();
        VodInfo vodInfo = new VodInfo();
        uploader.clearFiles();
        uploader.addFile(filePath, vodInfo);
        String filename="";
        // The file name is the last path segment, e.g. "/sdcard/DCIM/a.mp4" gives "a.mp4"; a path
        // without "/" sends an empty name.
        if(filePath.contains("/")){
            String[] aryStr = filePath.split("/");
            filename = aryStr[aryStr.length - 1];
        }
        Map<String, String>map = new HashMap<>();
        map.put("api_origin","2");
        map.put("token",SPUtils.getInstance().getString("TOKEN"));
        map.put("vtitle",edtTitle.getText().toString());
        map.put("vfilename",filename);
        Api.getApiService().getVideoAuth(map).enqueue(new RequestCallBack<VideoUploadBean>() {
            @Override
            public void onResponse() {
                // A response without data ends the chain by closing the dialog.
                if (data!=null){
                    videoUploadBean=data;
                    uploader.start();
                }else {
                    dismissDialog();
                }
            }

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
        });

    }

    /**
     * Resets the counters and id lists so a retry starts clean, then sends one multipart request
     * per photo in parallel. The post is sent by whichever response brings uploadNum up to the
     * photo count; a failed request closes the dialog and the count never reaches it.
     */
    private void uploadPhoto() {
        photoUrl.setLength(0);
        photoUpload.clear();
        uploadNum = 0;
        for(int i=0;i<photoList.size();i++){
            File imgFile=new File(photoList.get(i).getSelectedUrl());
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), imgFile);
            MultipartBody.Part part;
            // Uploads get a random UUID name, with ".gif" when the path contains "gif" and ".png"
            // otherwise.
            if(photoList.get(i).getSelectedUrl().contains("gif")){
                part = MultipartBody.Part.createFormData("upfile", UUID.randomUUID().toString()+".gif", requestFile);
            }else {
                part = MultipartBody.Part.createFormData("upfile", UUID.randomUUID().toString()+".png", requestFile);
            }
            Map<String, RequestBody> map = new HashMap<>();
            RequestBody token = RequestBody.create(null, SPUtils.getInstance().getString("TOKEN"));
            map.put("token", token);
            RequestBody apiOrigin = RequestBody.create(null, "2");
            map.put("api_origin", apiOrigin);
            Api.getApiService().uploadVideoAndTouTiaoPhoto(part,map).enqueue(new RequestCallBack<UploadBean>() {
                @Override
                public void onResponse() {
                    if(data!=null){
                        uploadNum++;
                        photoUpload.add(data.getUpload_id());
                        photoUrl.append(data.getUpload_id()).append(",");
                        if(uploadNum==photoList.size()){
                            releaseToutiao();
                        }
                    }
                }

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
            });

        }

    }

    /**
     * Uploads the frame image saved from the video as a ".png" part, stores its upload id, then
     * sends the post; a missing response body leaves the dialog open.
     */
    private void uploadFrame() {
        File imgFile=new File(framePath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), imgFile);
        MultipartBody.Part part = null;
        part = MultipartBody.Part.createFormData("upfile", UUID.randomUUID().toString()+".png", requestFile);
        Map<String, RequestBody> map = new HashMap<>();
        RequestBody token = RequestBody.create(null, SPUtils.getInstance().getString("TOKEN"));
        map.put("token", token);
        RequestBody apiOrigin = RequestBody.create(null, "2");
        map.put("api_origin", apiOrigin);
        Api.getApiService().uploadVideoAndTouTiaoPhoto(part,map).enqueue(new RequestCallBack<UploadBean>() {
            @Override
            public void onResponse() {
                if(data!=null){
                    frameUploadId=data.getUpload_id();
                    releaseToutiao();
                }
            }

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
        });


    }

    /**
     * Back with a non-empty title or body shows the keep-or-discard dialog and consumes the key;
     * otherwise the default back handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && (!TextUtils.isEmpty(edtContent.getText().toString())||!TextUtils.isEmpty(edtTitle.getText().toString()))) {
            MyUtils.showSaveDialog(this, llRoot, new MyUtils.SaveInforListener() {
                @Override
                public void clickLogout() {
                    SPUtils.getInstance().putObject("CACHERELEASE",null);
                    App.getInstance().finishCurrentActivity();
                }

                @Override
                public void clickSave() {
                    saveInformation();
                    App.getInstance().finishCurrentActivity();
                }
            });
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * On the first focus gain only, offers to restore a stored draft; choosing not to restore
     * deletes it.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus && isFirst) {
            isFirst = false;
            final ReleaseCacheBean cache = SPUtils.getInstance().getObject("CACHERELEASE", ReleaseCacheBean.class);
            if(cache != null){
                MyUtils.showisEditDialog(this, llRoot, new MyUtils.SaveInforListener() {
                    @Override
                    public void clickLogout() {
                        SPUtils.getInstance().putObject("CACHERELEASE",null);
                    }

                    @Override
                    public void clickSave() {
                        // Restoring rebuilds mList from the cached photos, or from the cached
                        // video when one exists (which replaces the photos in the grid), then
                        // restores the product relation and appends the placeholder.
                        edtTitle.setText(cache.getTitle());
                        edtContent.setText(cache.getContent());
                        mList.clear();
                        photoList.clear();
                        if(cache.getImageUrls()!=null&&cache.getImageUrls().size()>0){
                            photoList.addAll(cache.getImageUrls());
                            mList.addAll(photoList);
                        }
                        if(cache.getVideoUrls()!=null&&cache.getVideoUrls().size()>0){
                            mList.clear();
                            videoList.clear();
                            videoList.addAll(cache.getVideoUrls());
                            mList.addAll(videoList);
                        }

                        productId=cache.getRelateId();
                        productType=cache.getRelateType();
                        mList.add(placeholderBean);
                        if(mAdpater!=null){
                            mAdpater.refresh(mList);
                        }
                    }
                });
            }
        }
    }

}
