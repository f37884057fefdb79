/*
 * Lets the user edit an existing headline post and submit the changes: its title, its text with #
 * topics, up to nine images or one video, a category and an optional product link. The post
 * arrives as a serialized RecommendListBean. It fills the fields and a three-column grid backed by
 * mList, whose last tile is the add tile. Media is kept in two groups: what is already on the
 * server (uploadPhotoList, or alivid and frameUploadId for a video) and what was picked locally
 * (photoList, videoList). On release, new photos are uploaded one request each; a new video needs
 * a server-issued VOD upload auth, then the uploader, then its cover frame. Each successful path
 * ends in releaseToutiao, which sends the edit and closes the screen, while a loading dialog
 * covers the whole chain.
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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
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
import com.mirario.news.entity.RecommendListBean;
import com.mirario.news.entity.UploadBean;
import com.mirario.news.entity.UploadPhotoBean;
import com.mirario.news.entity.UserBean;
import com.mirario.news.entity.VideoUploadBean;
import com.mirario.news.event.MyCreationEvent;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.permission.PermissionManager;
import com.mirario.news.util.MyUtils;
import com.mirario.news.util.PatternUtils;
import com.mirario.news.util.SPUtils;
import com.mirario.news.util.ToastUtil;
import com.mirario.news.widget.CustomPopWindow;
import com.mirario.news.widget.LoadingDialog;
import com.mirario.news.widget.MyRecyclerView;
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

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class EditTouTiaoActivity extends BaseActivity {
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.tv_release)
    public TextView tvRelease;
    @BindView(R.id.edt_title)
    public EditText edtTitle;
    @BindView(R.id.edt_content)
    public EditText edtContent;
    @BindView(R.id.tv_check_content)
    public TextView tvCheckContent;
    @BindView(R.id.iv_selected)
    public ImageView ivSelected;
    @BindView(R.id.tv_classify)
    public TextView tvClassify;
    @BindView(R.id.recycler)
    public MyRecyclerView recycler;
    @BindView(R.id.iv_location)
    public ImageView ivLocation;
    @BindView(R.id.checkbox_tiaokuan)
    public CheckBox checkboxTiaokuan;
    @BindView(R.id.ll_root)
    public RelativeLayout llRoot;
    @BindView(R.id.fl_image)
    public FrameLayout flImage;
    @BindView(R.id.tv_add)
    public TextView tvAdd;
    /**
     * Post being edited, read from the "HEADBEAN" extra; initView seeds the title, text, category,
     * product and media from it, and releaseToutiao sends its id as "iid".
     */
    private RecommendListBean headBean;
    /**
     * Newly picked local photos (form type "2") that uploadPhoto must send before the edit can be
     * released.
     */
    private List<UploadPhotoBean> photoList = new ArrayList<>();
    /**
     * Newly picked local video; uploadVideo reads only entry 0, and the add tile refuses new picks
     * while this list is non-empty.
     */
    private List<UploadPhotoBean> videoList = new ArrayList<>();
    /**
     * Backing list of the grid: existing images, new photos or the video, followed by
     * placeholderBean as the add tile.
     */
    private List<UploadPhotoBean> mList = new ArrayList<>();
    private BaseRecyclerAdapter<UploadPhotoBean> mAdpater;
    /**
     * Request codes passed to the image selector and VideoSelectedActivity; onActivityResult
     * branches on them.
     */
    private final int SELECTEDPHOTO = 0x1B1;
    private final int SELECTEDVIDEO = 0x1B2;
    private LoadingDialog dialog;
    private String placeholder;
    /**
     * Add tile with selected type "1"; the same instance is reused, so contains and remove find it
     * by reference, and its close button is hidden so the user cannot delete it.
     */
    private UploadPhotoBean placeholderBean;
    /**
     * Tile for a video that is already on the server; while it is in mList the photo picker is
     * refused.
     */
    private UploadPhotoBean uploadVideoBean;
    private VODUploadClient uploader;
    /**
     * Auth and address returned by getVideoAuth; onUploadStarted reads them, so this must be set
     * before uploader.start() runs.
     */
    private VideoUploadBean videoUploadBean;
    /**
     * VOD video id sent as "alivod_vid": taken from the post or from getVideoAuth, and set to null
     * when the video tile is closed.
     */
    private String alivid;
    /**
     * Upload id of the video cover frame, sent as "upload_id"; it comes from the post or from
     * uploadFrame.
     */
    private String frameUploadId;
    /**
     * Local file of the first video frame, written by the worker thread started in
     * onActivityResult; while it is empty, a finished video upload goes straight to releaseToutiao
     * without a cover upload.
     */
    private String framePath;
    private VODUploadCallback callback;
    private String productId;
    private String productType;
    private String special_id;
    private String status;
    private String topicId;

    /**
     * Creates the dialog lazily and makes it non-cancelable so the user cannot dismiss it
     * mid-upload; the isShowing check keeps repeated calls from showing it twice.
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
     * Does nothing when no dialog was created or it is already hidden, so each failure callback
     * can call it.
     */
    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Reads the post, status and topic extras, sets up the uploader and the content watcher, and
     * builds the grid only when a post was passed in.
     */
    @Override
    public void initView() {
        headBean = (RecommendListBean) getIntent().getSerializableExtra("HEADBEAN");
        status = getIntent().getStringExtra("STATUS");
        topicId = getIntent().getStringExtra("TOPICID");
        // Status "1" greys out and disables the release button, so toutiaoClick never gets
        // R.id.tv_release.
        if ("1".equals(status)) {
            tvRelease.setTextColor(getResources().getColor(R.color.text_gray));
            tvRelease.setEnabled(false);

        }
        if (!TextUtils.isEmpty(topicId)) {
            tvAdd.setVisibility(View.GONE);
        }
        placeholder = MyUtils.imageTranslateUri(this, R.mipmap.add_photo);
        placeholderBean = new UploadPhotoBean();
        placeholderBean.setSelectedType("1");
        placeholderBean.setSelectedUrl(placeholder);
        // Member types "3", "4" and "5" get the product-link button; all others have it hidden.
        UserBean userBean = SPUtils.getInstance().getObject("USERINFO", UserBean.class);
        if ("3".equals(userBean.getM_type()) || "4".equals(userBean.getM_type()) || "5".equals(userBean.getM_type())) {
            tvAdd.setVisibility(View.VISIBLE);
        } else {
            tvAdd.setVisibility(View.GONE);
        }
        // The VOD client and its callback must exist before uploadVideo can add a file and start
        // it.
        initUploader();
        edtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher is detached while PatternUtils.changeTopicContent works on
                // edtContent and is re-attached after, so text changes made there do not call this
                // method again.
                edtContent.removeTextChangedListener(this);
                if (!TextUtils.isEmpty(s.toString().trim())) {

                    // Blank or whitespace-only input is passed on as an empty string; other input
                    // is passed on trimmed.
                    MyUtils.setCheckContent(s.toString().trim(), EditTouTiaoActivity.this, tvCheckContent);
                } else {
                    MyUtils.setCheckContent("", EditTouTiaoActivity.this, tvCheckContent);

                }
                PatternUtils.changeTopicContent(EditTouTiaoActivity.this, s.toString(), edtContent);
                edtContent.addTextChangedListener(this);
            }
        });
        // Without a post the grid is never set up, so mList and mAdpater stay empty.
        if (headBean != null) {
            if (!TextUtils.isEmpty(headBean.getTitle())) {
                edtTitle.setText(headBean.getTitle());
            }
            edtContent.setText(headBean.getDetails());
            productId = headBean.getProduct_id();
            productType = headBean.getRlt_type();
            if (!TextUtils.isEmpty(headBean.getSpecial_name())) {
                tvClassify.setText(headBean.getSpecial_name());
                special_id = headBean.getSpecial_id();
            }
            // Styles 0 to 4 are image posts. Image i and upload id i are paired by index, so
            // uploadids must be at least as long as ttimages. The add tile is always present
            // before the grid is set up.
            if ("0".equals(headBean.getStyle()) || "1".equals(headBean.getStyle()) || "2".equals(headBean.getStyle()) || "3".equals(headBean.getStyle()) || "4".equals(headBean.getStyle())) {
                // Selected type "2" with form type "1" marks an image already on the server; it
                // goes to uploadPhotoList with its upload id, not to photoList, so release sends
                // its id again instead of re-uploading the file.
                if (headBean.getTtimages() != null && headBean.getTtimages().size() > 0) {
                    for (int i = 0; i < headBean.getTtimages().size(); i++) {
                        UploadPhotoBean uploadPhotoBean = new UploadPhotoBean();
                        uploadPhotoBean.setSelectedUrl(headBean.getTtimages().get(i));
                        uploadPhotoBean.setSelectedType("2");
                        uploadPhotoBean.setFormType("1");
                        uploadPhotoBean.setUploadid(headBean.getUploadids().get(i));
                        uploadPhotoList.add(uploadPhotoBean);
                        mList.add(uploadPhotoBean);
                    }
                    mList.add(placeholderBean);
                }


            } else if ("5".equals(headBean.getStyle())) {
                // A video post keeps its video id and cover id, so an unchanged edit resends them
                // with no upload.
                alivid = headBean.getAlivod_vid();
                frameUploadId = headBean.getUpload_id();

                uploadVideoBean = new UploadPhotoBean();
                uploadVideoBean.setSelectedType("3");
                uploadVideoBean.setFormType("1");
                uploadVideoBean.setSelectedUrl(headBean.getImageurl());
                mList.add(uploadVideoBean);
                mList.add(placeholderBean);
            }


            // Covers posts with no images or with another style, so the add tile is present
            // exactly once before the grid is built.
            if (!mList.contains(placeholderBean)) {
                mList.add(placeholderBean);
            }
            setRecycler();

        }


    }


    /**
     * Hides the soft keyboard of the focused view; it is called before the picker popup opens so
     * the keyboard does not stay over it.
     */
    public void hintKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //拿到InputMethodManager
        if (imm.isActive() && getCurrentFocus() != null) {
            //如果window上view获取焦点 && view不为空
            if (getCurrentFocus().getWindowToken() != null) {
                //拿到view的token 不为空
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                //表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
            }
        }
    }

    /**
     * Builds the three-column grid over mList and binds each tile's close and add-tile actions.
     */
    private void setRecycler() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recycler.setLayoutManager(layoutManager);
        recycler.addItemDecoration(new SpaceItemDecoration(8));
        // Nine cached views match the nine-image limit.
        recycler.setItemViewCacheSize(9);
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setAdapter(mAdpater = new BaseRecyclerAdapter<UploadPhotoBean>(mList, R.layout.layout_toutiao_item) {
            @Override
            public void convert(SmartViewHolder holder, @SuppressLint("RecyclerView") UploadPhotoBean item, final int position) {
                holder.setImageUrl(R.id.iv, EditTouTiaoActivity.this, item.getSelectedUrl());
                ImageView imageView = holder.itemView.findViewById(R.id.iv_close);
                // The add tile (type "1") gets no close button, and only a video tile (type "3")
                // shows the play icon.
                if ("1".equals(item.getSelectedType())) {
                    holder.setVisible(R.id.fl_close, false);
                } else {
                    holder.setVisible(R.id.fl_close, true);
                }
                if ("3".equals(item.getSelectedType())) {
                    holder.setVisible(R.id.iv_play, true);
                } else {
                    holder.setVisible(R.id.iv_play, false);
                }

                // Closing a tile also removes it from the list that tracks it. New photos leave
                // photoList and existing ones leave uploadPhotoList. A video clears alivid and
                // frameUploadId, so release then sends null for both.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //1是添加  2是图片  3是视频

                        if ("2".equals(item.getSelectedType())) {
                            if ("2".equals(item.getFormType())) {
                                photoList.remove(item);
                            } else {
                                uploadPhotoList.remove(item);
                            }

                        } else if ("3".equals(item.getSelectedType())) {
                            if ("2".equals(item.getFormType()))
                                videoList.remove(item);
                            alivid = null;
                            frameUploadId = null;
                        }
                        mList.remove(item);
                        mAdpater.refresh(mList);

                    }
                });

            }


        });
        mAdpater.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hintKeyBoard();
                // Only the add tile reacts to a tap; image and video tiles do nothing.
                if ("1".equals(mList.get(position).getSelectedType())) {
                    // A pick is allowed only with no new video and fewer than 10 tiles. For
                    // example, 9 images plus the add tile makes 10, so the tap shows the
                    // nine-image toast instead.
                    if (videoList.size() == 0 && mList.size() < 10) {

                        PermissionManager.permission(EditTouTiaoActivity.this, new PermissionManager.OnPermissionGrantCallback() {
                            @Override
                            public void onGranted() {
                                View popupView = LayoutInflater.from(EditTouTiaoActivity.this).inflate(R.layout.layout_selected_item, null);
                                //创建并显示popWindow
                                final CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(EditTouTiaoActivity.this)
                                        .setView(popupView)
                                        .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                        .enableBackgroundDark(true)
                                        .enableOutsideTouchableDissmiss(true)
                                        .setBgDarkAlpha(0.5f)
                                        .setFocusable(true)
                                        .setOutsideTouchable(true)
                                        .create()
                                        .showAtLocation(EditTouTiaoActivity.this.llRoot, Gravity.BOTTOM, 0, 0);
                                TextView tv_photo = popupView.findViewById(R.id.tv_photo);
                                TextView tv_video = popupView.findViewById(R.id.tv_video);
                                TextView tv_cancel = popupView.findViewById(R.id.tv_cancel);
                                tv_cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        popWindow.dissmiss();
                                    }
                                });
                                tv_photo.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        popWindow.dissmiss();

                                        // The selector limit is what is left of nine after both
                                        // photo lists. For example, 4 existing images plus 2 new
                                        // ones allow 3 more.
                                        if (!mList.contains(uploadVideoBean)) {
                                            ImageSelector.builder()
                                                    .useCamera(true) // 设置是否使用拍照
                                                    .setSingle(false)  //设置是否单选
                                                    .setMaxSelectCount(9 - photoList.size() - uploadPhotoList.size()) // 图片的最大选择数量
                                                    .canPreview(true) //是否可以预览图片
                                                    .start(EditTouTiaoActivity.this, SELECTEDPHOTO); // 打开相册
                                        } else {
                                            ToastUtil.shortShow("只能选择视频或者图片一种");
                                        }
                                    }
                                });
                                tv_video.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        popWindow.dissmiss();

                                        // A video can be picked only when the add tile is the sole
                                        // tile, so photos and a video never mix.
                                        if (mList.size() == 1) {
                                            Intent intent = new Intent(EditTouTiaoActivity.this, VideoSelectedActivity.class);
                                            startActivityForResult(intent, SELECTEDVIDEO);
                                        } else {
                                            ToastUtil.shortShow("只能选择视频或者图片一种");
                                        }
                                    }
                                });

                            }

                            @Override
                            public void onDenied() {

                            }
                        }, "android.permission-group.STORAGE");


                    } else {
                        if (videoList.size() > 0) {

                            ToastUtil.shortShow("只能传一个视频");
                        } else {
                            if (mList.size() >= 10) {
                                ToastUtil.shortShow("最多只能传9张图片");
                            }
                        }
                    }


                } else if ("3".equals(mList.get(position).getSelectedType())) {

                } else if ("2".equals(mList.get(position).getSelectedType())) {


                }

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only data != null is checked, not resultCode. The returned path replaces the whole grid
        // with the video tile and the add tile.
        if (requestCode == SELECTEDVIDEO && data != null) {
            String videoPath = data.getStringExtra("PATH");
            if (videoPath != null) {
                mList.clear();
                UploadPhotoBean bean = new UploadPhotoBean();
                bean.setSelectedType("3");
                bean.setFormType("2");
                bean.setSelectedUrl(videoPath);
                videoList.add(bean);
                mList.add(bean);
                mList.add(placeholderBean);
                mAdpater.refresh(mList);
                // The first frame is read and saved on a worker thread, and framePath stays null
                // until that thread finishes.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap netVideoBitmap = MyUtils.getBitmapFormUrl(videoPath);
                        saveBitmap(netVideoBitmap);
                    }
                }).start();


            }
        } else if (requestCode == SELECTEDPHOTO && data != null) {
            // Each picked file is compressed on its own. Every callback adds one path to list, and
            // the grid is rebuilt only when list reaches pics.size(). For example, with 3 picks
            // the third callback to finish rebuilds with existing images, then all new photos,
            // then the add tile.
            final ArrayList<String> pics = data.getStringArrayListExtra("select_result");
            if (pics != null && pics.size() > 0) {
                final List<String> list = new ArrayList<>();
                for (int i = 0; i < pics.size(); i++) {
                    final int postion = i;
                    Luban.with(this)
                            .load(pics.get(i))
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(File file) {
                                    String filePath = file.getAbsolutePath();
                                    UploadPhotoBean uploadPhotoBean = new UploadPhotoBean();
                                    uploadPhotoBean.setSelectedType("2");
                                    uploadPhotoBean.setFormType("2");
                                    uploadPhotoBean.setSelectedUrl(filePath);

                                    photoList.add(uploadPhotoBean);
                                    list.add(filePath);

                                    if (list.size() == pics.size()) {

                                        mList.clear();
                                        mList.addAll(uploadPhotoList);
                                        mList.addAll(photoList);
                                        mList.add(placeholderBean);
                                        mAdpater.refresh(mList);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // A failed compression falls back to the original path at the
                                    // captured index, so the count still reaches pics.size() and
                                    // the photo is kept.
                                    UploadPhotoBean uploadPhotoBean = new UploadPhotoBean();
                                    uploadPhotoBean.setSelectedType("2");
                                    uploadPhotoBean.setFormType("2");
                                    uploadPhotoBean.setSelectedUrl(pics.get(postion));
                                    photoList.add(uploadPhotoBean);
                                    list.add(pics.get(postion));

                                    if (list.size() == pics.size()) {
                                        mList.clear();
                                        mList.addAll(uploadPhotoList);
                                        mList.addAll(photoList);
                                        mList.add(placeholderBean);
                                        mAdpater.refresh(mList);
                                    }
                                }
                            }).launch();
                }
            }
        } else if (requestCode == 1231 && data != null) {
            //判断是否有商品链接
            productId = data.getStringExtra("PRODUCTID");
            productType = data.getStringExtra("PRODUCTTYPE");
        } else if (requestCode == 1290 && data != null) {
            // Result from ClassifyActivity; the id is always taken, but the label changes only for
            // a non-empty name.
            special_id = data.getStringExtra("CLASSIFYID");
            String classifyName = data.getStringExtra("CLASSIFYNAME");
            if (!TextUtils.isEmpty(classifyName)) {
                tvClassify.setText(classifyName);
            }

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    /**
     * Handles cancel, release, the # button, the product picker and the category picker.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_release, R.id.iv_selected, R.id.tv_classify, R.id.tv_add})
    public void toutiaoClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                App.getInstance().finishCurrentActivity();
                break;
            case R.id.tv_release:
                // Text is required, the title is not. Photos are checked first, then video; the
                // two are exclusive by the picker rules, and with no new media the edit is sent at
                // once.
                if (TextUtils.isEmpty(edtContent.getText().toString())) {
                    ToastUtil.shortShow("请输入内容");
                    return;
                }

                showDialog();
                if (photoList.size() > 0) {
                    uploadPhoto();
                } else if (videoList.size() > 0) {

                    uploadVideo();
                } else {
                    releaseToutiao();
                }


                break;
            case R.id.iv_selected:
                // 在光标处插入#
                int index = edtContent.getSelectionStart();
                Editable edit = edtContent.getEditableText();
                if (index < 0 || index >= edit.length()) {
                    edit.append("#");
                } else {
                    edit.insert(index, "#");
                }

                break;
            case R.id.tv_add:
                // Passes the current product id under "PRODUCT"; the choice comes back through
                // request code 1231.
                Router.newIntent(this).putString("PRODUCT", productId).to(ProductListActivity.class).requestCode(1231).launch();
                break;
            case R.id.tv_classify:
                Router.newIntent(this).to(ClassifyActivity.class).requestCode(1290).launch();
                break;
        }
    }

    /**
     * Last step of each release path: it hides the dialog and posts the edit. photoUpload already
     * holds the new photo ids from uploadPhoto, and the existing ids are appended here. For
     * example, new ids a and b plus existing id c are sent as [a, b, c].
     */
    private void releaseToutiao() {
        dismissDialog();
        if(uploadPhotoList.size()>0){
            for (UploadPhotoBean bean : uploadPhotoList) {
                photoUpload.add(bean.getUploadid());
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("api_origin", "2");
        map.put("title", edtTitle.getText().toString());
        map.put("details", edtContent.getText().toString());
        map.put("uploadids", photoUpload);
        map.put("upload_id", frameUploadId);
        map.put("alivod_vid", alivid);
        map.put("iid", headBean.getId());
        map.put("produce_id", productId);
        map.put("rlt_type", productType);
        // String concatenation turns a null id into the text "null".
        map.put("special_id", special_id + "");
        if (!TextUtils.isEmpty(topicId)) {

            map.put("topic_id", topicId);
        }
        // On success a MyCreationEvent of type 3 is posted and the screen closes. On a failure or
        // error message photoUpload is cleared, so a retry does not send the existing ids twice.
        Api.getApiService().editHeadLine(map).enqueue(new RequestCallBack(true, this) {
            @Override
            public void onResponse() {
                MyCreationEvent event = new MyCreationEvent();
                event.setType(3);
                EventBus.getDefault().post(event);
                ToastUtil.shortShow("修改成功");
                App.getInstance().finishCurrentActivity();
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);
                photoUpload.clear();
            }

            @Override
            public void onErrorMessage(String message) {
                super.onErrorMessage(message);
                photoUpload.clear();


            }
        });


    }

    /**
     * Count of photo uploads that returned data; reaching photoList.size() triggers the release.
     */
    private int uploadNum;
    private StringBuilder photoUrl = new StringBuilder();
    /**
     * Images that are already on the server (form type "1"), each with its upload id.
     */
    private List<UploadPhotoBean> uploadPhotoList = new ArrayList<>();
    /**
     * Upload ids sent as "uploadids"; uploadPhoto clears it and releaseToutiao appends to it.
     */
    private List<String> photoUpload = new ArrayList<>();
    /**
     * Sends one multipart request per new photo, all enqueued at once, after resetting the counter
     * and id lists. Responses can arrive in any order, so ids are stored in completion order, and
     * the last one calls releaseToutiao.
     */
    private void uploadPhoto() {
        uploadNum = 0;
        photoUrl.setLength(0);
        photoUpload.clear();
        for (int i = 0; i < photoList.size(); i++) {
            File file = new File(photoList.get(i).getSelectedUrl());
            final RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            MultipartBody.Part part;
            // The ".gif" name is chosen when "gif" appears anywhere in the path; any other file
            // gets a random UUID name ending in ".png".
            if (photoList.get(i).getSelectedUrl().contains("gif")) {
                part = MultipartBody.Part.createFormData("upfile", UUID.randomUUID().toString() + ".gif", requestBody);
            } else {
                part = MultipartBody.Part.createFormData("upfile", UUID.randomUUID().toString() + ".png", requestBody);
            }
            Map<String, RequestBody> map = new HashMap<>();
            map.put("token", RequestBody.create(null, SPUtils.getInstance().getString("TOKEN")));
            map.put("api_origin", RequestBody.create(null, "2"));
            Api.getApiService().uploadVideoAndTouTiaoPhoto(part, map).enqueue(new RequestCallBack<UploadBean>(false, this) {
                @Override
                public void onResponse() {
                    if (data != null) {
                        uploadNum++;
                        photoUpload.add(data.getUpload_id());
                        photoUrl.append(data.getUpload_id()).append(",");
                        if (uploadNum == photoList.size()) {

                            releaseToutiao();
                        }

                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    super.onFailure(call, t);
                    // The first failed photo hides the dialog; the counter then cannot reach
                    // photoList.size(), so no release is sent.
                    dismissDialog();
                }

                @Override
                public void onErrorMessage(String message) {
                    super.onErrorMessage(message);
                    dismissDialog();
                }
            });
        }

    }

    /**
     * Queues the video with the VOD client and asks the server for upload auth, sending the title
     * and the file name. The name is the last path segment, or empty when the path has no slash.
     * On a response the video id is kept and the uploader starts; its callback then takes over.
     */
    private void uploadVideo() {
        String videoPath = videoList.get(0).getSelectedUrl();
        String fileName = "";

        // Clearing first keeps a repeated release from queueing the same file twice.
        uploader.clearFiles();
        uploader.addFile(videoPath, new VodInfo());

        if (videoPath.contains("/")) {
            String[] arr = videoPath.split("/");
            fileName = arr[arr.length - 1];
        }
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("vtitle", edtTitle.getText().toString());
        map.put("vfilename", fileName);
        Api.getApiService().getVideoAuth(map).enqueue(new RequestCallBack<VideoUploadBean>(false, this) {
            @Override
            public void onResponse() {

                if (data != null) {
                    videoUploadBean = data;
                    alivid = videoUploadBean.getVideoId();
                    uploader.start();

                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);
                dismissDialog();
            }

            @Override
            public void onErrorMessage(String message) {
                super.onErrorMessage(message);
                dismissDialog();
            }
        });

    }
    public String VOD_REGION = "cn-shanghai";

    /**
     * Sets up resumable uploads in 1 MiB parts (1 * 1024 * 1024 = 1,048,576 bytes) in the given
     * region, and wires a callback that continues the release chain.
     */
    private void initUploader() {
        uploader = new VODUploadClientImpl(getApplicationContext());

        // 指定上传的区域
        uploader.setRegion(VOD_REGION);

        // 开启断点续传
        uploader.setRecordUploadProgressEnabled(true);

        // 设置分片大小为1M
        uploader.setPartSize(1 * 1024 * 1024);
        callback = new VODUploadCallback() {
            @Override
            public void onUploadSucceed(UploadFileInfo info) {
                super.onUploadSucceed(info);
                // Both onUploadSucceed overloads run the same step on the main thread: upload the
                // cover frame when one was saved, otherwise release directly.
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

                Log.d("XIANJIWANGLOGSUCCESS", info.getFilePath());
            }

            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                super.onUploadFailed(info, code, message);
                // The dialog is touched only on the main thread, because the SDK callback is not
                // assumed to run there.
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
                // Hands the uploader the auth and address from getVideoAuth; this relies on
                // uploadVideo storing videoUploadBean before it calls uploader.start().
                uploader.setUploadAuthAndAddress(uploadFileInfo, videoUploadBean.getUploadAuth(), videoUploadBean.getUploadAddress());
            }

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
     * Uploads the saved frame as a ".png" with the same endpoint as photos, stores the returned id
     * in frameUploadId and then releases; any failure only hides the dialog.
     */
    private void uploadFrame() {
        File file = new File(framePath);
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("upfile", UUID.randomUUID().toString() + ".png", requestBody);
        Map<String, RequestBody> map = new HashMap<>();
        map.put("token", RequestBody.create(null, SPUtils.getInstance().getString("TOKEN")));
        map.put("api_origin", RequestBody.create(null, "2"));
        Api.getApiService().uploadVideoAndTouTiaoPhoto(part, map).enqueue(new RequestCallBack<UploadBean>(false, this) {
            @Override
            public void onResponse() {
                if (data != null) {
                    frameUploadId = data.getUpload_id();

                    releaseToutiao();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);
                dismissDialog();
            }

            @Override
            public void onErrorMessage(String message) {
                super.onErrorMessage(message);
                dismissDialog();
            }
        });

    }

    /**
     * Runs on the worker thread; MyUtils.saveBitmap returns the path that the video upload
     * callback later checks.
     */
    private void saveBitmap(Bitmap netVideoBitmap) {
        framePath = MyUtils.saveBitmap(this, netVideoBitmap);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_tou_tiao;
    }
}
