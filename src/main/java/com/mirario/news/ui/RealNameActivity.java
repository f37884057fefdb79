/*
 * Collects a real name, an ID number and a photo, uploads the photo, and then submits all three to
 * the server. Tapping the image asks for storage permission. Once it is granted, a single-pick
 * image selector opens, and its result arrives in onActivityResult, where it is stored in
 * photofile and shown in ivIdcard. The completion button checks the two text fields and photofile
 * in that order. Then uploadPhoto sends the file as a multipart form, and on a non-null response
 * realName posts the returned upload id with the trimmed text. A successful realName posts a
 * PayManageEvent and closes the screen.
 */
package com.mirario.news.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.mirario.news.R;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.entity.UploadBean;
import com.mirario.news.event.PayManageEvent;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.permission.PermissionManager;
import com.mirario.news.util.SPUtils;
import com.mirario.news.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 实名认证
 */
public class RealNameActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    public RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.edt_realname)
    public EditText edtRealname;
    @BindView(R.id.edt_idcard)
    public EditText edtIdcard;
    @BindView(R.id.iv_idcard)
    public ImageView ivIdcard;
    @BindView(R.id.btn_completed)
    public Button btnCompleted;

    /**
     * Path of the picked image. It stays null until onActivityResult receives a non-empty
     * selection, and while it is empty submission is blocked.
     */
    private String photofile;
    /**
     * Request code passed to the image selector; onActivityResult only handles results that carry
     * this same code.
     */
    private final int SELECTEDPHOTO = 1214;

    @OnClick({R.id.iv_idcard, R.id.rl_back, R.id.btn_completed})
    public void realClick(View view) {
        switch (view.getId()) {
            case R.id.iv_idcard:
                // The selector opens only from onGranted; onDenied does nothing, so a refused
                // permission leaves the screen unchanged.
                PermissionManager.permission(this, new PermissionManager.OnPermissionGrantCallback() {

                    @Override
                    public void onGranted() {
                        ImageSelector.builder()
                                .useCamera(true) // 设置是否使用拍照
                                .setSingle(true)  //设置是否单选
                                .canPreview(true) //是否点击放大图片查看,，默认为true
                                .start(RealNameActivity.this, SELECTEDPHOTO); // 打开相册
                    }

                    @Override
                    public void onDenied() {

                    }
                }, "android.permission-group.STORAGE");
                break;
            case R.id.rl_back:
                App.getInstance().finishCurrentActivity();
                break;
            case R.id.btn_completed:
                // Validation stops at the first empty input and shows one toast for it, so with
                // both fields empty only the name message appears.
                if (TextUtils.isEmpty(edtRealname.getText().toString())) {
                    ToastUtil.shortShow("请输入您的真实姓名");
                    return;
                }
                if (TextUtils.isEmpty(edtIdcard.getText().toString())) {
                    ToastUtil.shortShow("请输入您的证件号码");
                    return;
                }
                if (TextUtils.isEmpty(photofile)) {
                    ToastUtil.shortShow("请上传手持身份证照片");
                    return;
                }
                uploadPhoto();
                break;
        }
    }

    private void uploadPhoto() {
        File imageFile = new File(photofile);
        RequestBody imageBody = RequestBody.create(MediaType.parse("application/octet-stream"), imageFile);
        // A random UUID with a .png suffix becomes the uploaded file name, so each upload gets a
        // new name whatever the picked file's own extension is.
        MultipartBody.Part bodypart = MultipartBody.Part.createFormData("upfile", UUID.randomUUID().toString() + ".png", imageBody);

        Map<String, RequestBody> requestParams = new HashMap<>();
        // The text form parts are sent with a null media type next to the file part.
        requestParams.put("token", RequestBody.create(null, SPUtils.getInstance().getString("TOKEN")));
        requestParams.put("api_origin", RequestBody.create(null, "2"));
        requestParams.put("ctype", RequestBody.create(null, "1"));

        Api.getApiService().uploadwalletPhoto(bodypart, requestParams).enqueue(new RequestCallBack<UploadBean>(true, this) {
            @Override
            public void onResponse() {
                // The second request is chained here so that it only runs once the upload returns
                // data holding the upload id.
                if (data != null) {
                    realName(data.getUpload_id());
                }
            }
        });
    }

    private void realName(String upload_id) {
        Map<String, String> params = new HashMap<>();
        params.put("api_origin", "2");
        params.put("token", SPUtils.getInstance().getString("TOKEN"));
        params.put("upload_id", upload_id);
        // Both text fields are read again at send time and trimmed, so any edits made while the
        // upload was in flight are what get submitted.
        params.put("idcard", edtIdcard.getText().toString().trim());
        params.put("name", edtRealname.getText().toString().trim());
        Api.getApiService().realName(params).enqueue(new RequestCallBack(true, this) {
            @Override
            public void onResponse() {
                // Listeners of PayManageEvent receive type "1" before this screen closes.
                PayManageEvent event = new PayManageEvent();
                event.setType("1");
                EventBus.getDefault().post(event);
                App.getInstance().finishCurrentActivity();
            }
        });
    }

    @Override
    public void initData() {
        tvTitle.setText("实名信息");
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_real_name;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECTEDPHOTO && data != null) {
            ArrayList<String> path = data.getStringArrayListExtra("select_result");
            // Only the first selected path is used; an empty or missing list leaves any earlier
            // photo and preview in place.
            if (path != null && path.size() > 0) {
                photofile = path.get(0);
                Glide.with(this)
                        .asBitmap()
                        .load(photofile)
                        .into(ivIdcard);
            }
            //是否是拍照的图片
            boolean isCameraImage = data.getBooleanExtra("is_camera_image", false);
        }
    }
}
