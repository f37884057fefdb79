/*
 * Lets the user edit an already published data post: it loads the post by the id passed in the
 * intent, fills the form, and sends the edited post back to the server. The list under the editor
 * mixes items from the server (form type "2") with newly picked local files (form type "1" for the
 * video, no form type for photos). Release runs as a chain of asynchronous steps, each starting
 * the next from its callback: upload the one local video through the VOD client, upload the local
 * attachment photos, upload the images embedded in the rich-text body, then submit the edit.
 * Shared lists and the comma-terminated id buffer carry state between these steps.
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
import android.view.View;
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
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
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
import com.mirario.news.entity.CategoryBean;
import com.mirario.news.entity.DataAttributesBean;
import com.mirario.news.entity.DataDetailBean;
import com.mirario.news.entity.GraphicBean;
import com.mirario.news.entity.IndicatorCache;
import com.mirario.news.entity.PropertyBean;
import com.mirario.news.entity.RecommendListBean;
import com.mirario.news.entity.UploadBean;
import com.mirario.news.entity.UploadsBean;
import com.mirario.news.entity.VideoUploadBean;
import com.mirario.news.event.EditCompleteListener;
import com.mirario.news.event.PublishDataEvent;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.permission.PermissionManager;
import com.mirario.news.util.GlideUtils;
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

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Screen for editing an existing data post. It keeps the rich-text body, one optional video, up to
 * five attachment photos, a property and an industry choice, a price and a password. The release
 * button starts the upload chain.
 */
public class EditDataActivity extends BaseActivity {
    @BindView(R.id.edt_title)
    public EditText edtTitle;
    @BindView(R.id.edt_input)
    public PictureAndTextEditorView edtInput;
    @BindView(R.id.tv_check_content)
    public TextView tvCheckContent;
    @BindView(R.id.fl_image)
    public FrameLayout flImage;
    @BindView(R.id.rl_video)
    public RelativeLayout rlVideo;
    @BindView(R.id.rl_annex)
    public RelativeLayout rlAnnex;
    @BindView(R.id.iv_selected)
    public ImageView ivSelected;
    @BindView(R.id.data_recycler)
    public MyRecyclerView dataRecycler;
    @BindView(R.id.tv_property)
    public TextView tvProperty;
    @BindView(R.id.tv_industry)
    public TextView tvIndustry;
    @BindView(R.id.edt_price)
    public EditText edtPrice;
    @BindView(R.id.edt_password)
    public EditText edtPassword;
    @BindView(R.id.checkbox_tiaokuan)
    public CheckBox checkboxTiaokuan;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.tv_release)
    public TextView tvRelease;

    /**
     * Adapter source for the attachment list. Each photo or video handler below rebuilds it from
     * the four lists that follow, so their order decides the row order.
     */
    private List<DataAttributesBean> dataList = new ArrayList<>();
    /**
     * Photos already stored on the server, loaded by getDataDetail. Their file ids are always
     * copied into photoUrl ahead of any new ids.
     */
    private List<DataAttributesBean> photoUploadsList = new ArrayList<>();
    /**
     * Local paths of picked photos, after compression, that still have to be uploaded by upPhoto.
     */
    private ArrayList<String> photoList = new ArrayList<>();
    /**
     * At most one locally picked video (form type "1"). It is uploaded through the VOD client on
     * release.
     */
    private List<DataAttributesBean> videoList = new ArrayList<>();
    /**
     * The server-side video of the post (form type "2"), identified by its VOD id. With videoList
     * it limits the post to a single video.
     */
    private List<DataAttributesBean> videoUploadsList = new ArrayList<>();
    private LoadingDialog dialog;
    private BaseRecyclerAdapter<DataAttributesBean> mAdpater;
    private List<String> detailPhotoList;
    /**
     * properId and industryId are the ids sent as dtype and category. alvideoId is the VOD id sent
     * as alivid and is set to "" when the video row is removed. status "1" disables release.
     */
    private String properId, industryId, dataId, alvideoId, status;
    private int properPosition, industryPosition;
    private List<String> proList = new ArrayList<String>();
    private List<String> industryList = new ArrayList<String>();
    /**
     * Full property and category beans, needed to map a picker index back to an id. cateList and
     * proList share indices, and so do properList and industryList, because dealCacheData fills
     * the name lists in bean order.
     */
    private List<PropertyBean> cateList, properList;

    private VODUploadClient uploader;
    public String VOD_REGION = "cn-shanghai";
    /**
     * Upload auth and address returned by getVideoAuth. onUploadStarted reads it, so it must be
     * set before uploader.start().
     */
    private VideoUploadBean videoUploadBean;
    private String videoName;

    /**
     * Comma-terminated list of attachment file ids, e.g. "11,12,". releaseForun drops the last
     * comma before sending it as upids.
     */
    private StringBuilder photoUrl = new StringBuilder();
    /**
     * uploadNum counts attachment uploads that succeeded. uploadContentNum counts body images that
     * succeeded. Each is reset before its batch, and the batch moves on only when its count equals
     * the list size.
     */
    private int uploadNum, uploadContentNum = 0;
    /**
     * Request code for the single image inserted into the body, kept apart from 123 (video) and
     * 1256 (attachments).
     */
    private final int SELECTEDPHOTO = 0X0401;
    /**
     * Body HTML whose local image paths are replaced one by one with server URLs as the body
     * images finish uploading.
     */
    private String pushContent;

    @Override
    public void initData() {
        // DATAID names the post being edited. It is sent as id when loading and as subjectid when
        // saving.
        dataId = getIntent().getStringExtra("DATAID");
        status = getIntent().getStringExtra("STATUS");
        // When status is "1" the release button is greyed and disabled, so the upload chain cannot
        // start from this screen.
        if ("1".equals(status)){
            tvRelease.setTextColor(getResources().getColor(R.color.text_gray));
            tvRelease.setEnabled(false);
        }
        // The detail request is asynchronous. Its callback fills the form and the list later,
        // after the recycler adapter below has been created.
        getDataDetail();
        //初始化VODUploadClientImpl
        uploader = new VODUploadClientImpl(getApplicationContext());
        //设置区域
        uploader.setRegion(VOD_REGION);
        //设置点播上传片段及断点续传属性
        uploader.setRecordUploadProgressEnabled(true);
        //设置上传分片大小，单位是字节
        uploader.setPartSize(1024 * 1024L);
        //设置上传回调
        initCallback();
        //获取资料缓存数据
        cateList = IndicatorCache.getInstance().getCategroyList();
        // Picker data comes from the shared cache when both lists are there. Otherwise
        // getBasicInfo fetches them. Until one of the two fills proList and industryList, the
        // pickers show empty lists.
        properList = IndicatorCache.getInstance().getPropertyList();
        if (cateList != null && properList != null) {
            dealCacheData(cateList, properList);
        } else {
            getBasicInfo();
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
                // Passes the trimmed title to MyUtils.setCheckContent, which updates
                // tvCheckContent. When the field is cleared, an empty string is passed instead so
                // the check text is reset.
                if (!TextUtils.isEmpty(s.toString())) {
                    String checkContent = getString(R.string.release_check);
                    String titleContent = s.toString().trim();
                    MyUtils.setCheckContent(titleContent, EditDataActivity.this, tvCheckContent);
                } else {
                    MyUtils.setCheckContent("", EditDataActivity.this, tvCheckContent);
                }
            }
        });

        dataRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        dataRecycler.setItemAnimator(new DefaultItemAnimator());
        // Every row shows a video or photo icon and the file name. The close icon removes the row
        // and also updates the backing list that the row came from.
        dataRecycler.setAdapter(mAdpater = new BaseRecyclerAdapter<DataAttributesBean>(dataList, R.layout.layout_data_item) {
            @SuppressLint("RecyclerView")
            @Override
            public void convert(SmartViewHolder holder, final DataAttributesBean bean, final int position) {
                if ("video".equals(bean.getDataType())) {
                    holder.image(R.id.iv_datatype, R.mipmap.video);
                } else {
                    holder.image(R.id.iv_datatype, R.mipmap.photo);
                }
                holder.text(R.id.tv_name, bean.getFile_name());
                ImageView ivClose = holder.itemView.findViewById(R.id.iv_close);
                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removing the video clears both video lists and alvideoId, so release
                        // sends an empty alivid and another video can be picked.
                        if ("video".equals(bean.getDataType())) {
                            videoList.clear();
                            videoUploadsList.clear();
                            alvideoId = "";
                        } else {
                            // Local photo rows hold their path in dataUrl, so removing by dataUrl
                            // drops that path from the upload queue. Server rows have no dataUrl,
                            // and for them this remove changes nothing.
                            photoList.remove(bean.getDataUrl());
                            //当前图片是网络的 需要掉接口删除
                            if ("2".equals(bean.getFormType())) {
                                // A server photo is deleted through the API right away, and
                                // photoUrl is rebuilt from the photos that remain. For example,
                                // with kept ids 11, 12, 13 and 12 removed, the buffer becomes
                                // "11,13,".
                                delete(bean.getFile_id());
                                photoUploadsList.remove(bean);
                                photoUrl.setLength(0);
                                for (DataAttributesBean kept : photoUploadsList) photoUrl.append(kept.getFile_id()).append(",");
                            }
                        }
                        // position is the one captured when the row was bound. refresh rebinds
                        // every row, so each close listener gets its current index again.
                        dataList.remove(position);
                        mAdpater.refresh(dataList);
                    }
                });
            }
        });
        mAdpater.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A local video (form type "1") is previewed from its file path. A server video is
                // previewed by its VOD id, passed as ALIVID.
                if ("video".equals(dataList.get(position).getDataType())) {
                    if ("1".equals(dataList.get(position).getFormType())) {
                        Router.newIntent(EditDataActivity.this)
                                .putString("VIDEOURL", dataList.get(position).getFile_url())
                                .to(PreviewVideoActivity.class)
                                .launch();
                    } else {
                        Router.newIntent(EditDataActivity.this)
                                .putString("ALIVID", dataList.get(position).getFile_id())
                                .to(PreviewVideoActivity.class)
                                .launch();
                    }
                } else {
                    List<String> photoList = new ArrayList<>();
                    DataAttributesBean item = dataList.get(position);
                    // Server photos carry file_url and local ones carry only dataUrl, so the
                    // single image to show comes from whichever one is set.
                    photoList.add(item.getFile_url() != null ? item.getFile_url() : item.getDataUrl());
                    RecommendListBean recommend = new RecommendListBean();
                    recommend.setTtimages(photoList);
                    Router.newIntent(EditDataActivity.this)
                            .putSerializable("RECOMMEND",recommend)
                            .to(ImageBannerActivity.class)
                            .launch();
                }
            }
        });
    }

    /**
     * Links VOD upload events back into the chain. The callbacks may arrive off the main thread,
     * so each next step is posted with runOnUiThread.
     */
    private void initCallback() {
        VODUploadCallback callback = new VODUploadCallback() {
            //上传成功
            @Override
            public void onUploadSucceed(UploadFileInfo info) {
                super.onUploadSucceed(info);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // After the video, the chain goes on to the local attachment photos if
                        // there are any, or goes straight to the body images and the submit.
                        if (photoList.size() > 0) {
                            upPhoto();
                        } else {
                            releaseForumData();
                        }
                    }
                });
                Log.d("XIANJIWANGLOGSUCCESS", info.getFilePath());
            }

            //上传成功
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

            //上传失败
            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                super.onUploadFailed(info, code, message);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed video upload only closes the loading dialog. The chain stops
                        // there and the user can press release again.
                        dismissDialog();
                    }
                });
                Log.d("XIANJIWANGLOGFAILED", message);
            }

            //上传进度回调
            @Override
            public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
                super.onUploadProgress(info, uploadedSize, totalSize);
                Log.d("XIANJIWANGLOGPROGRESS", uploadedSize + ">>>>>" + totalSize);
            }

            //取得上传地址和凭证
            @Override
            public void onUploadStarted(UploadFileInfo uploadFileInfo) {
                // The VOD client asks for credentials when each file starts. They come from the
                // getVideoAuth response saved just before uploader.start().
                uploader.setUploadAuthAndAddress(uploadFileInfo,
                        videoUploadBean.getUploadAuth(),
                        videoUploadBean.getUploadAddress());
            }
        };
        // The callback must be registered before any file is added or started. initData calls this
        // right after the client is configured.
        uploader.init(callback);
    }

    /**
     * Loads the saved post, with self=1, and turns its stored video and uploads into list rows
     * marked form type "2". The same rows go into videoUploadsList and photoUploadsList so the
     * limits and the id buffer count them.
     */
    private void getDataDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("api_origin", "2");
        map.put("id", dataId);
        map.put("self", "1");
        Api.getApiService().getForumEditDetails(map).enqueue(new RequestCallBack<DataDetailBean>(true, this) {
            @Override
            public void onResponse() {
                if (data != null && data.getDetails() != null) {
                    edtTitle.setText(data.getDetails().getTitle());
                    //文本内容赋值 加载图片
                    GlideUtils.getEditList(EditDataActivity.this, data.getDetails().getDetails(), new EditCompleteListener() {
                        @Override
                        public void onCompleted(List<GraphicBean> list) {
                            // dismissDialog does nothing when no dialog is showing, so calling it
                            // here after the body images load has no effect otherwise.
                            dismissDialog();
                            if (list != null && list.size() > 0) {
                                edtInput.insertDownData(list);
                            }
                        }
                    });

                    tvIndustry.setText(data.getDetails().getParent_name());
                    tvProperty.setText(data.getDetails().getDtype_name());
                    properId = data.getDetails().getDtype();
                    industryId = data.getDetails().getParent();
                    // Concatenating with "" turns the price into text whatever its numeric type
                    // is.
                    edtPrice.setText("" + data.getDetails().getPrice());
                    edtPassword.setText(data.getDetails().getPanpwd());

                    //阿里云视频id
                    if (!TextUtils.isEmpty(data.getDetails().getAlivid())) {
                        alvideoId = data.getDetails().getAlivid();
                        DataAttributesBean video = new DataAttributesBean();
                        video.setFile_id(data.getDetails().getAlivid());
                        video.setDataType("video");
                        video.setFile_name("视频文件");
                        video.setFormType("2");
                        videoUploadsList.add(video);
                        dataList.add(video);

                    }

                    //已上传图片
                    if (data.getDetails().getUploads() != null && data.getDetails().getUploads().size() > 0) {
                        for (UploadsBean photoBean : data.getDetails().getUploads()) {
                            // Server photo ids are added to the buffer here, so an edit with no
                            // new photos still sends the existing upids.
                            photoUrl.append(photoBean.getFile_id()).append(",");
                            DataAttributesBean photo = new DataAttributesBean();
                            photo.setFile_url(photoBean.getFile_url());
                            photo.setDataType("photo");
                            photo.setFormType("2");
                            photo.setFile_name(photoBean.getFile_name());
                            photo.setFile_id(photoBean.getFile_id());
                            photoUploadsList.add(photo);
                            dataList.add(photo);
                        }
                    }
                    mAdpater.refresh(dataList);
                }
            }
        });

    }

    /**
     * Fetches categories and properties when the cache lacks them. The beans are kept for id
     * lookups, and their names fill the picker lists.
     */
    private void getBasicInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        Api.getApiService().getDataForunList(map).enqueue(new RequestCallBack<CategoryBean>() {
            @Override
            public void onResponse() {
                if (data != null) {
                    cateList = data.getCategory();
                    properList = data.getProperty();
                    dealCacheData(data.getCategory(), data.getProperty());
                }
            }
        });

    }

    /**
     * Names go into the picker lists in bean order, so a picker index can be used directly on the
     * matching bean list. Here proList gets category names and industryList gets property names.
     */
    private void dealCacheData(List<PropertyBean> categoryList, List<PropertyBean> propertyList) {
        for (PropertyBean bean : categoryList) {
            proList.add(bean.getName());
        }
        for (PropertyBean bean : propertyList) {
            industryList.add(bean.getName());
        }
    }

    @OnClick({R.id.iv_selected, R.id.rl_video, R.id.rl_annex, R.id.tv_industry,
            R.id.tv_property, R.id.tv_cancel, R.id.tv_release})
    public void dataClick(View view) {
        switch (view.getId()) {
            case R.id.iv_selected:
                // Inserting an image into the body needs the cursor in the editor, so nothing
                // happens unless edtInput has focus.
                if (edtInput.hasFocus()) {
                    PermissionManager.permission(this, new PermissionManager.OnPermissionGrantCallback() {
                        @Override
                        public void onGranted() {
                            ImageSelector.builder()
                                    .useCamera(true) // 设置是否使用拍照
                                    .setSingle(true)  //设置是否单选
                                    .canPreview(true) //是否可以预览图片
                                    .start(EditDataActivity.this,SELECTEDPHOTO); // 打开相册
                        }

                        @Override
                        public void onDenied() {

                        }
                    }, "android.permission-group.STORAGE");
                }
                break;
            case R.id.rl_video:
                // Only one video is allowed, counting the local and the server one. When one
                // exists, a toast is shown and the picker is not opened.
                if (videoList.size() + videoUploadsList.size() == 1) {
                    ToastUtil.shortShow("最多只能选择一个视频");
                    return;
                }
                PermissionManager.permission(this, new PermissionManager.OnPermissionGrantCallback() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(EditDataActivity.this, VideoSelectedActivity.class);
                        startActivityForResult(intent, 123);
                    }


                    @Override
                    public void onDenied() {

                    }
                }, "android.permission-group.STORAGE");

                break;

            case R.id.rl_annex:
                // Attachments are limited to five, counting local and server photos together.
                if (photoList.size() + photoUploadsList.size() == 5) {
                    ToastUtil.shortShow("最多选取5张");
                    return;
                }
                PermissionManager.permission(this, new PermissionManager.OnPermissionGrantCallback() {
                    @Override
                    public void onGranted() {
                        ImageSelector.builder()
                                .useCamera(true) // 设置是否使用拍照
                                .setSingle(false)  //设置是否单选
                                .setMaxSelectCount(5 - photoList.size() - photoUploadsList.size()) // 图片的最大选择数量
                                .canPreview(true) //是否可以预览图片
                                .start(EditDataActivity.this,1256); // 打开相册
                    }


                    @Override
                    public void onDenied() {

                    }
                }, "android.permission-group.STORAGE");


                break;

            case R.id.tv_property:
                // The soft keyboard is hidden first so it does not stay over the bottom picker.
                hintKeyBoard();
                OptionsPickerView pvNoLink = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        properPosition = options1;
                        // Index options1 picks from properList for the id and from industryList
                        // for the label, because the two lists were filled in the same order.
                        properId = properList.get(options1).getId();
                        tvProperty.setText(industryList.get(options1));
                    }
                })
                        .setSubmitColor(getResources().getColor(R.color.text_light_bule))//确定按钮文字颜色
                        .setCancelColor(getResources().getColor(R.color.text_light_bule))//取消按钮文字颜色
                        .build();
                pvNoLink.setPicker(industryList);
                pvNoLink.show();
                break;
            case R.id.tv_industry:
                hintKeyBoard();
                OptionsPickerView optionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        industryPosition = options1;
                        tvIndustry.setText(proList.get(options1));
                        // The id comes from cateList at the same index as the proList label shown.
                        industryId = cateList.get(options1).getId();

                    }
                })
                        .setSubmitColor(getResources().getColor(R.color.text_light_bule))//确定按钮文字颜色
                        .setCancelColor(getResources().getColor(R.color.text_light_bule))//取消按钮文字颜色
                        .build();
                optionsPickerView.setPicker(proList);
                optionsPickerView.show();
                break;
            case R.id.tv_cancel:
                App.getInstance().finishCurrentActivity();
                break;
            case R.id.tv_release:
                // Checks run in order and stop at the first missing field with a toast. Only when
                // all pass does the upload chain start.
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
                if (TextUtils.isEmpty(tvIndustry.getText().toString())) {
                    ToastUtil.shortShow("请选择资料所属行业");
                    return;
                }
                if (TextUtils.isEmpty(edtPrice.getText().toString())) {
                    ToastUtil.shortShow("请输入资料定价");
                    return;
                }
                //说明资料中不存在有网盘资料 发帖需要填写网盘密码
                if (dataList.size() == 0 && TextUtils.isEmpty(edtPassword.getText().toString())) {
                    ToastUtil.shortShow("请输入网盘密码");
                    return;
                }
                if (!checkboxTiaokuan.isChecked()) {
                    ToastUtil.shortShow("请同意发布声明");
                    return;
                }
                upLoadVideo();
                break;
        }
    }

    /**
     * First step of the release chain. The loading dialog is non-cancelable, so the user cannot
     * act while uploads run. New video goes first, then new photos, and with neither the chain
     * jumps to the body images and submit.
     */
    private void upLoadVideo() {
        showDialog();
        //如果视频和图片文件不存在 就只释放帖子资料
        if (videoList.size() == 0 && photoList.size() == 0) {
            releaseForumData();
        } else if (videoList.size() > 0) {
            // The client is cleared so only the current local video is queued, even when release
            // is pressed again after a failure.
            uploader.clearFiles();
            uploader.addFile(videoList.get(0).getFile_url(), new VodInfo());
            // The file name sent with the auth request is the last path segment, e.g.
            // "/sdcard/DCIM/a.mp4" gives "a.mp4". A path without "/" leaves videoName as it was
            // before.
            if (videoList.get(0).getFile_url().contains("/")) {
                String[] temp = videoList.get(0).getFile_url().split("/");
                videoName = temp[temp.length - 1];
            }
            Map<String, String> map = new HashMap<>();
            map.put("api_origin", "2");
            map.put("token", SPUtils.getInstance().getString("TOKEN"));
            map.put("vtitle", edtTitle.getText().toString());
            map.put("vfilename", videoName);
            Api.getApiService().getVideoAuth(map).enqueue(new RequestCallBack<VideoUploadBean>() {
                @Override
                public void onResponse() {
                    if (data != null) {
                        // The new VOD id replaces any earlier one and is what release sends as
                        // alivid. Upload starts only after the auth is stored.
                        alvideoId = data.getVideoId();
                        videoUploadBean = data;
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

        } else {
            upPhoto();
        }
    }

    /**
     * Uploads each local attachment as its own multipart request under a random .png name.
     * Responses can arrive in any order, so the new ids are appended in arrival order. The step
     * after this runs once when the success count reaches the number of local photos.
     */
    private void upPhoto() {
        if (photoList.size() > 0) {
            uploadNum = 0;
            // The ids of the kept server photos go first, then the ids returned by this pass.
            photoUrl.setLength(0);
            for (DataAttributesBean kept : photoUploadsList) photoUrl.append(kept.getFile_id()).append(",");
            // All requests are queued at once. A failure closes the dialog, but the other requests
            // still run and may still complete.
            for (int i = 0; i < photoList.size(); i++) {
                File file = new File(photoList.get(i));
                //创建RequestBody 封装file
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                MultipartBody.Part part = MultipartBody.Part.createFormData("upfile", UUID.randomUUID().toString() + ".png", requestBody);
                RequestBody token = RequestBody.create(MediaType.parse("text/plain"), SPUtils.getInstance().getString("TOKEN"));
                Api.getApiService().uploadForumPhoto(part, token).enqueue(new RequestCallBack<UploadBean>() {
                    @Override
                    public void onResponse() {
                        if (data != null) {
                            uploadNum++;
                            photoUrl.append(data.getFile_id()).append(",");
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
                    public void onErrorMessage(String message) {
                        super.onErrorMessage(message);
                        dismissDialog();
                    }
                });

            }
        }
    }

    /**
     * One dialog instance is reused. It is made non-cancelable so back presses cannot hide it
     * while uploads are running.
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

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Reads the body's local image paths and its HTML. If the body has local images they are
     * uploaded first. Otherwise the content is submitted as it is.
     */
    private void releaseForumData() {
        detailPhotoList = edtInput.getmContentPhotoList();
        String saveContent = edtInput.getmContent();
        pushContent = saveContent;
        if (detailPhotoList.size() > 0 ) {
            pushDetailImage();
        }else {
            releaseForun(saveContent);
        }

    }

    /**
     * Uploads each local body image and swaps its path in pushContent for the returned image URL.
     * Submit happens when the last one succeeds.
     */
    private void pushDetailImage()
    {
        Log.d("XIANJIWANGLOGUPLOAD1",pushContent);
        uploadContentNum = 0;
        if (detailPhotoList.size() > 0) {
            for (int i = 0; i < detailPhotoList.size(); i++) {
                File file = new File(detailPhotoList.get(i));
                //创建RequestBody 封装file
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                MultipartBody.Part part = MultipartBody.Part.createFormData("upfile", UUID.randomUUID().toString() + ".png", requestBody);
                Map<String, RequestBody> map = new HashMap<>();
                map.put("token", RequestBody.create(null, SPUtils.getInstance().getString("TOKEN")));
                map.put("api_origin", RequestBody.create(null, "2"));
                // The index is captured so each response replaces the path of the image that
                // request sent, whatever order the responses arrive in.
                final int index = i;
                Api.getApiService().uploadAssoyPhoto(part, map).enqueue(new RequestCallBack<UploadBean>(true, this) {
                    @Override
                    public void onResponse() {
                        if (data != null) {
                            uploadContentNum++;
                            Log.d("XIANJIWANGLOGUPLOAD2",pushContent);
                            // String.replace changes every occurrence of that local path. An image
                            // inserted twice therefore needs only one upload.
                            pushContent = pushContent.replace(detailPhotoList.get(index),data.getImgsrc());
                            Log.d("XIANJIWANGLOGUPLOAD3",pushContent);
                            if (uploadContentNum == detailPhotoList.size()) {
                                releaseForun(pushContent);
                                Log.d("XIANJIWANGLOGUPLOAD4",pushContent);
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
    }
    /**
     * Final step, which sends the whole form as one edit request. The loading dialog is closed
     * before the request is sent.
     */
    private void releaseForun(String content) {
        dismissDialog();
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("dtype", properId);
        map.put("category", industryId);
        map.put("subjectid", dataId);
        map.put("title", edtTitle.getText().toString());
        map.put("details", content);
        map.put("dprice", edtPrice.getText().toString());
        map.put("alivid", alvideoId);
        // upids is sent only when the buffer has at least one id. The trailing comma is cut, so
        // "11,12," becomes "11,12".
        if (!TextUtils.isEmpty(photoUrl.toString()))
        {
            map.put("upids", photoUrl.toString().substring(0, photoUrl.toString().length() - 1));
        }
        map.put("ppwd", edtPassword.getText().toString());
        Api.getApiService().editData(map).enqueue(new RequestCallBack(true,EditDataActivity.this){
            @Override
            public void onResponse() {
                ToastUtil.shortShow("发布资料成功");
                PublishDataEvent event = new PublishDataEvent();
                event.setType(2);
                // A PublishDataEvent with type 2 is posted so subscribers can react to the edit
                // before this screen closes.
                EventBus.getDefault().post(event);
                App.getInstance().finishCurrentActivity();
            }
        });

    }

    /**
     * Deletes one server attachment by id right away, separate from release. On success the
     * server's message is shown as a toast.
     */
    private void delete(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("upid", id);
        Api.getApiService().deleteForumAnnex(map).enqueue(new RequestCallBack(true, this) {
            @Override
            public void onResponse() {
                ToastUtil.shortShow(result.msg);
            }
        });
    }

    private boolean canVerticalScroll(EditText editText) {
        int scrollY = editText.getScrollY();
        int scrollRange = editText.getLayout().getHeight() - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        if (scrollRange == 0) {
            return false;
        } else {
            return scrollY > 0 || scrollY < scrollRange - 1;
        }
    }

    /**
     * Hides the soft keyboard for whichever view has focus. Nothing happens when no view has focus
     * or it has no window token.
     */
    public void hintKeyBoard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && getCurrentFocus() != null) {
            //拿到view的token 不为空
            if (getCurrentFocus().getWindowToken() != null) {
                //表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new video replaces the local one, and the list is rebuilt as video, local photos, then
        // server photos.
        if (resultCode == RESULT_OK && requestCode == 123) {
            if (data != null) {
                String path = data.getStringExtra("PATH");
                if (!TextUtils.isEmpty(path)) {
                    //选取视频 直接替换
                    videoList.clear();
                    dataList.clear();
                    DataAttributesBean videoBean = new DataAttributesBean();
                    videoBean.setDataType("video");
                    videoBean.setFile_name(path);
                    videoBean.setFile_url(path);
                    videoBean.setFormType("1");
                    videoList.add(videoBean);
                    dataList.add(videoBean);
                    if (photoList.size() > 0) {
                        for (int i = 0; i < photoList.size(); i++) {
                            DataAttributesBean photo = new DataAttributesBean();
                            photo.setDataType("photo");
                            photo.setDataUrl(photoList.get(i));
                            photo.setFile_name(photoList.get(i));
                            dataList.add(photo);
                        }
                    }
                    dataList.addAll(photoUploadsList);
                    mAdpater.refresh(dataList);
                }
            }
        } else if (requestCode == 1256 && data != null) {
            // Request code 1256 returns the picked attachment paths. Each one is compressed, and
            // the list is rebuilt only after every result is in.
            List<String> selectList = data.getStringArrayListExtra("select_result");
            if (selectList != null && selectList.size() > 0) {
                List<String> compressed = new ArrayList<>();
                dataList.clear();
                for (int i = 0; i < selectList.size(); i++) {
                    final int index = i;
                    Luban.with(this)
                            .load(selectList.get(i))
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(File file) {
                                    String compressPath = file.getAbsolutePath();
                                    // Compressed paths are collected in the order the results
                                    // arrive, which may differ from the order the photos were
                                    // picked.
                                    compressed.add(compressPath);
                                    //当guo压缩后的文件和原始的选择的文件长度相等时候，刷新列表和图片的数据源
                                    if (compressed.size() == selectList.size()) {
                                        photoList.addAll(compressed);
                                        if (videoList.size() > 0) {
                                            dataList.addAll(videoList);
                                        }
                                        if (videoUploadsList.size() > 0) {
                                            dataList.addAll(videoUploadsList);
                                        }
                                        for (int i = 0; i < photoList.size(); i++) {
                                            DataAttributesBean photo = new DataAttributesBean();
                                            photo.setDataType("photo");
                                            photo.setDataUrl(photoList.get(i));
                                            photo.setFile_name(photoList.get(i));
                                            dataList.add(photo);
                                        }
                                        dataList.addAll(photoUploadsList);
                                        mAdpater.refresh(dataList);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // When compression fails, the original file is used, so the
                                    // count still reaches the number picked and the list is still
                                    // rebuilt.
                                    onSuccess(new File(selectList.get(index)));
                                }
                            }).launch();
                }

            }
        }else if (requestCode == SELECTEDPHOTO && data != null) {
            // SELECTEDPHOTO returns one image, because the picker was single-select. Its path is
            // given to edtInput.insertBitmap and later uploaded by pushDetailImage.
            List<String> selectList = data.getStringArrayListExtra("select_result");
            if (selectList != null && selectList.size() > 0) {
                    String photoPath = selectList.get(0);
                    Log.d("XIANJIWANGLOG",photoPath);
                    edtInput.insertBitmap(photoPath);
            }
        }
    }

    @Override
    public int getLayoutId() {
        // Layout resource that holds the views the @BindView fields are bound to.
        return R.layout.activity_edit_data;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
