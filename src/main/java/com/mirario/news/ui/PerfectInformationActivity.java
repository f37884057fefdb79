/*
 * Collects a newly signed-up user's profile on one screen and submits it. Taps are routed through
 * perfectClick. The avatar tap asks for storage permission and opens the image selector, whose
 * result arrives in onActivityResult, is shown at once and is compressed in the background into
 * the avatar field. The birthday and gender taps open pickers that fill their text views.
 * Submitting validates the form, then either uploads the avatar first and passes the returned
 * image address to perfectInfo, or calls perfectInfo with an empty image; perfectInfo posts the
 * whole form and opens the main screen on success.
 */
package com.mirario.news.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.mirario.mylibary.luban.Luban;
import com.mirario.mylibary.luban.OnCompressListener;
import com.mirario.mylibary.router.Router;
import com.mirario.news.R;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.app.Constants;
import com.mirario.news.entity.UploadBean;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.permission.PermissionManager;
import com.mirario.news.util.SPUtils;
import com.mirario.news.util.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PerfectInformationActivity extends BaseActivity {
    /**
     * Date picked in the birthday picker, as a four-digit year, two-digit month and two-digit day
     * joined by dashes. It stays null until a date is picked, and perfectInfo then sends an empty
     * birth value.
     */
    private String birthDay;
    private String sexStr;
    /**
     * Local path of the image to upload: the compressed copy when compression succeeds, otherwise
     * the path the selector returned. It is null until an image has been chosen and compression
     * has called back.
     */
    private String avatar;

    @BindView(R.id.rl_back)
    public RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_head)
    public CircleImageView ivHead;
    @BindView(R.id.btn_set)
    public Button btnSet;
    @BindView(R.id.edt_nickname)
    public EditText edtNickname;
    @BindView(R.id.tv_birthday)
    public TextView tvBirthday;
    @BindView(R.id.tv_gender)
    public TextView tvGender;
    @BindView(R.id.edt_school)
    public EditText edtSchool;
    @BindView(R.id.edt_profession)
    public EditText edtProfession;
    @BindView(R.id.edt_password)
    public EditText edtPassword;
    @BindView(R.id.edt_password_confirm)
    public EditText edtPasswordConfirm;

    /**
     * Single handler for every clickable view bound here, with each case chosen by view id.
     */
    @OnClick({R.id.rl_back, R.id.iv_head, R.id.btn_set, R.id.tv_birthday, R.id.tv_gender})
    public void perfectClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                App.getInstance().finishCurrentActivity();
                break;
            case R.id.iv_head:
                // The selector opens only once the storage permission group is granted; a denial
                // does nothing, so the avatar stays as it was.
                PermissionManager.permission(this, new PermissionManager.OnPermissionGrantCallback() {
                    @Override
                    public void onGranted() {
                        ImageSelector.builder()
                                .useCamera(true) // 设置是否使用拍照
                                .setSingle(true)  //设置是否单选
                                .canPreview(true) //是否可以预览图片
                                .start(PerfectInformationActivity.this,SELECTEDPHOTO); // 打开相册
                    }

                    @Override
                    public void onDenied() {

                    }
                }, "android.permission-group.STORAGE");

                break;
            case R.id.btn_set:
                // Checks run in order and stop at the first failure, each showing its own toast:
                // empty nickname, nickname under two characters, empty password, password under
                // six characters, empty confirmation, then a confirmation that differs. For
                // example, a one-character nickname with a valid password shows only the
                // nickname-length message.
                if (TextUtils.isEmpty(edtNickname.getText().toString())) {
                    ToastUtil.shortShow("请输入昵称");
                } else if (edtNickname.getText().toString().length() < 2) {
                    ToastUtil.shortShow("用户名称至少两个字");
                } else if (TextUtils.isEmpty(edtPassword.getText().toString())) {
                    ToastUtil.shortShow("请输入登录密码");
                } else if (edtPassword.getText().toString().length() < 6) {
                    ToastUtil.shortShow("登录密码不得小于6位");
                } else if (TextUtils.isEmpty(edtPasswordConfirm.getText().toString())) {
                    ToastUtil.shortShow("请输入确认密码");
                } else if (!edtPassword.getText().toString().equals(edtPasswordConfirm.getText().toString())) {
                    ToastUtil.shortShow("两次密码不一致");
                } else {
                    // With an image chosen, the avatar is uploaded first and the form is sent only
                    // from the upload's callback, using the image address the server returns.
                    if (!TextUtils.isEmpty(avatar)) {
                        File file = new File(avatar);//filePath 图片地址
                        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                        // The multipart filename is a random UUID with a .png suffix, whatever the
                        // picked file's real type, so each upload gets a fresh name.
                        MultipartBody.Part photoPart = MultipartBody.Part.createFormData("avatar",
                                UUID.randomUUID().toString() + ".png", requestBody);
                        // The stored token travels as a separate text/plain part next to the
                        // image.
                        RequestBody token = RequestBody.create(MediaType.parse("text/plain"), SPUtils.getInstance().getString("TOKEN"));
                        Api.getApiService().uploadPhoto(photoPart, token).enqueue(new RequestCallBack<UploadBean>(true, this) {
                            @Override
                            public void onResponse() {
                                // If the callback's data is null, the form is not sent at all.
                                if (data != null) {
                                    perfectInfo(data.getImgsrc());
                                }
                            }

                        });
                    } else {
                        // With no image chosen, the form goes out with an empty avatar value.
                        perfectInfo("");
                    }
                }
                break;
            case R.id.tv_birthday:

                TimePickerView pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // The selected date is formatted with the default locale and time zone
                        // before it is shown and stored.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                        if (date!=null){
                            String update_time = sdf.format(date);
                            tvBirthday.setText(update_time);
                            birthDay = update_time;
                        }
                    }
                })
                        .setSubmitColor(getResources().getColor(R.color.text_light_bule))
                        .setCancelColor(getResources().getColor(R.color.text_light_bule))
                        .build();
                pvCustomTime.show();
                break;
            case R.id.tv_gender:
                // Picker over the gender labels in Constants.genderArray. Here options1 is the
                // index of the chosen label, and the other two levels are not used.
                OptionsPickerView pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        tvGender.setText(Arrays.asList(Constants.genderArray).get(options1));
                        sexStr = Arrays.asList(Constants.genderArray).get(options1);
                    }
                })
                        .setSubmitColor(getResources().getColor(R.color.text_light_bule))
                        .setCancelColor(getResources().getColor(R.color.text_light_bule))
                        .build();
                // The same list is passed to the picker here, so the index returned in
                // onOptionsSelect matches the label the user saw.
                pvCustomOptions.setPicker(Arrays.asList(Constants.genderArray));
                pvCustomOptions.show();
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_perfect_information;
    }

    @Override
    public void initData() {
        tvTitle.setText("完善资料");
    }

    /**
     * Request code shared by the selector launch and the check in onActivityResult.
     */
    private  final int SELECTEDPHOTO=1234;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results for the selector request are handled, and a null intent changes nothing.
        if (requestCode == SELECTEDPHOTO) { // 判断请求码，是否是相册的请求码。
            if (data != null) {
                ArrayList<String> images = data.getStringArrayListExtra("select_result");
                // Only the first path is used, which matches the single-selection mode set when
                // the selector was opened.
                if (images!=null&&images.size()>0){
                    final String path=images.get(0);
                    // The original image is shown at once, while Luban compresses a copy and sets
                    // avatar only when it calls back.
                    Glide.with(this).asBitmap().load(path).into(ivHead);
                    Luban.with(this)
                            .load(path)
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(File file) {
                                    avatar = file.getAbsolutePath();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // If compression fails, the uncompressed original path is
                                    // uploaded instead.
                                    avatar = path;
                                }
                            }).launch();

                }
                boolean isCameraImage = data.getBooleanExtra("is_camera_image", false);

            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Builds the profile request from the current form and the given image address, which is empty
     * when no avatar was uploaded.
     */
    private void perfectInfo(String image) {
        String gender;
        // The gender text view's label is mapped to the server codes: 男 gives Y, 女 gives N, and
        // any other text gives an empty value.
        if ("男".equals(tvGender.getText().toString().trim())) {
            gender = "Y";
        } else if ("女".equals(tvGender.getText().toString().trim())) {
            gender = "N";
        } else {
            gender = "";
        }

        Map<String, String> params = new HashMap<>();
        // api_origin is sent as the fixed value 2 with every request.
        params.put("api_origin", "2");
        params.put("token", SPUtils.getInstance().getString("TOKEN"));
        params.put("nickname", edtNickname.getText().toString());
        // An unset birthday is sent as an empty string rather than left out, so the birth key is
        // always present.
        if (!TextUtils.isEmpty(birthDay)){
            params.put("birth", birthDay);
        }else{
            params.put("birth", "");
        }
        params.put("school", edtSchool.getText().toString());
        params.put("specialty", edtProfession.getText().toString());
        params.put("user_password", edtPassword.getText().toString());
        params.put("sex", gender);
        params.put("avatar", image);


        // On success, both ISFIELD and ISPERFECT are stored as 1 and the main screen is launched.
        Api.getApiService().perfectInfo(params).enqueue(new RequestCallBack(true, this) {
            @Override
            public void onResponse() {
                SPUtils.getInstance().put("ISFIELD", 1);
                SPUtils.getInstance().put("ISPERFECT",1);
                Router.newIntent(PerfectInformationActivity.this).to(MainActivity.class).launch();
            }
        });
    }
}
