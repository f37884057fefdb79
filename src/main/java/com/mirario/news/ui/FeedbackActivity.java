/*
 * Collects a problem description, contact details and up to five picked images, then submits them
 * as user feedback. initView builds a three-column grid whose list ends with an add tile; tapping
 * that tile asks for storage permission and opens the image picker, and onActivityResult turns the
 * picked paths back into grid items while selectedList keeps the raw paths. Pressing send checks
 * both text fields and shows a blocking loading dialog. When images are picked, each one is
 * uploaded first, and feedbackInfo runs only after every upload has returned data; it then posts
 * the collected image addresses with the text. On any error or failure callback the dialog is
 * dismissed and nothing further is sent.
 */
package com.mirario.news.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.mirario.news.R;
import com.mirario.news.adapter.BaseRecyclerAdapter;
import com.mirario.news.adapter.SmartViewHolder;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.entity.UploadBean;
import com.mirario.news.entity.UploadPhotoBean;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.permission.PermissionManager;
import com.mirario.news.util.MyUtils;
import com.mirario.news.util.SPUtils;
import com.mirario.news.util.ToastUtil;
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

public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    public RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_right)
    public TextView tvRight;
    @BindView(R.id.edt_input)
    public EditText edtInput;
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.edt_contact)
    public EditText edtContact;
    /**
     * String from MyUtils.imageTranslateUri for the add_photo image, shown as the add tile's
     * picture.
     */
    private String placeholder;
    /**
     * Items backing the grid: picked images marked type "2", followed by the add tile marked type
     * "1". The adapter is refreshed with this same list after each change.
     */
    private List<UploadPhotoBean> mList = new ArrayList<>();
    private BaseRecyclerAdapter<UploadPhotoBean> mAdpater;
    /**
     * Single add-tile instance created once in initView and appended again after each pick, so the
     * grid holds one add tile.
     */
    private UploadPhotoBean placeholderBean;
    /**
     * Kept in step with mList: entries are removed on close and replaced on pick. Its size is both
     * the number of uploads started and the count uploadNum must reach.
     */
    private ArrayList<String> selectedList = new ArrayList<>();//选择后的图片列表
    /**
     * Must match the request code checked in onActivityResult; results with any other code are
     * ignored there.
     */
    private final int SELECTEDPHOTO = 0X1B3;//相册返回的requestCode

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    /**
     * Back finishes the screen; send validates and starts the submit chain. Both text checks use
     * TextUtils.isEmpty, so a field holding only spaces passes.
     */
    @OnClick({R.id.rl_back, R.id.tv_right})
    public void feedbackClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                App.getInstance().finishCurrentActivity();
                break;
            case R.id.tv_right:
                if (TextUtils.isEmpty(edtInput.getText().toString())) {
                    ToastUtil.shortShow("请填写问题描述");
                    return;
                }
                if (TextUtils.isEmpty(edtContact.getText().toString())) {
                    ToastUtil.shortShow("请填写联系方式");
                    return;
                }
                // Shown before any request, so the non-cancelable dialog covers both the upload
                // calls and the feedback call; the error, failure and final success callbacks
                // dismiss it.
                showDialog();
                //有图片需要先逐个上传图片
                if (selectedList.size() > 0) {
                    uploadPhoto();
                } else {
                    // Clears addresses left over from an earlier attempt, so a send without images
                    // posts an empty images list.
                    photoUpload.clear();
                    feedbackInfo();
                }
                break;
        }
    }

    @Override
    public void initView() {
        tvTitle.setText("意见反馈");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("发送");
        tvRight.setTextColor(getResources().getColor(R.color.theme_color));
        placeholder = MyUtils.imageTranslateUri(this, R.mipmap.add_photo);
        placeholderBean = new UploadPhotoBean();
        // Type "1" marks the add tile: it hides the close overlay and is the only item whose tap
        // opens the picker.
        placeholderBean.setSelectedType("1");
        placeholderBean.setSelectedUrl(placeholder);
        mList.add(placeholderBean);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recycler.setLayoutManager(manager);
        recycler.addItemDecoration(new SpaceItemDecoration(8));
        recycler.setItemAnimator(new DefaultItemAnimator());
        // Each cell loads the item's selectedUrl into iv; the close overlay is visible only for
        // picked images.
        mAdpater = new BaseRecyclerAdapter<UploadPhotoBean>(mList, R.layout.layout_toutiao_item) {
            @SuppressLint("RecyclerView")
            @Override
            public void convert(SmartViewHolder holder, final UploadPhotoBean item, final int position) {
                holder.setImageUrl(R.id.iv, FeedbackActivity.this, item.getSelectedUrl());
                ImageView closeIV = holder.itemView.findViewById(R.id.iv_close);
                if ("1".equals(item.getSelectedType())) {
                    holder.setVisible(R.id.fl_close, false);
                } else {
                    holder.setVisible(R.id.fl_close, true);
                }
                closeIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removing the path from selectedList as well keeps the upload set and the
                        // picker's preselection matching what the grid shows.
                        selectedList.remove(item.getSelectedUrl());
                        mList.remove(item);
                        mAdpater.refresh(mList);
                    }
                });
            }
        };
        recycler.setAdapter(mAdpater);
        mAdpater.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes mList directly, so only the add tile launches the picker;
                // taps on picked images do nothing here.
                if ("1".equals(mList.get(i).getSelectedType())) {
                    PermissionManager.permission(FeedbackActivity.this, new PermissionManager.OnPermissionGrantCallback() {
                        @Override
                        public void onGranted() {
                            // Passing selectedList preselects the current images, so the picker
                            // returns the whole new selection rather than only additions, capped
                            // at five.
                            ImageSelector.builder()
                                    .useCamera(true) // 设置是否使用拍照
                                    .setSingle(false)  //设置是否单选
                                    .setMaxSelectCount(5) // 图片的最大选择数量
                                    .setSelected(selectedList) // 把已选的图片传入默认选中。
                                    .canPreview(true) //是否可以预览图片
                                    .start(FeedbackActivity.this, SELECTEDPHOTO); // 打开相册
                        }

                        // When storage access is denied, nothing happens and the grid stays
                        // unchanged.
                        @Override
                        public void onDenied() {

                        }
                    }, "android.permission-group.STORAGE");
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's request code with a result intent is handled; resultCode is not
        // checked.
        if (requestCode == SELECTEDPHOTO && data != null) {
            ArrayList<String> images = data.getStringArrayListExtra("select_result");
            // An empty or missing select_result list leaves both lists as they were.
            if (images != null && images.size() > 0) {
                selectedList.clear();
                selectedList.addAll(images);
                // The grid is rebuilt from scratch. For three picked paths, mList becomes three
                // type "2" beans followed by the add tile, four items in all.
                mList.clear();
                for (int i = 0; i < images.size(); i++) {
                    Log.d("XIANJIWANGLOG", images.get(i));
                    UploadPhotoBean bean = new UploadPhotoBean();
                    bean.setSelectedType("2");
                    bean.setSelectedUrl(images.get(i));
                    mList.add(bean);
                }
                mList.add(placeholderBean);
                mAdpater.refresh(mList);
            }
        }
    }

    /**
     * Called from every error path. The null and isShowing checks make it do nothing if the dialog
     * was never created or is already closed.
     */
    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Created lazily by showDialog and reused on later sends.
     */
    private LoadingDialog dialog;

    private void showDialog() {
        if (dialog == null) {
            dialog = new LoadingDialog(this);
        }
        // Non-cancelable, so the back key cannot close it while requests are pending.
        dialog.setCancelable(false);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private int uploadNum;//上传图片次数
    private StringBuilder photoUrl = new StringBuilder();//上传图片成功后拼接的图片Id
    private List<String> photoUpload = new ArrayList<>();//上传图片成功后获取的图片地址

    /**
     * Enqueues one multipart upload per selected path, all at once. Each file goes in form field
     * upfile under a random UUID .png name, with token and api_origin parts. Counters are reset
     * first so a retry starts from zero. Responses arrive asynchronously, so photoUpload may not
     * follow selectedList order. When the number of successful responses equals
     * selectedList.size(), feedbackInfo is called once. If any upload errors, the count never
     * reaches the size and no feedback is sent.
     */
    private void uploadPhoto() {
        uploadNum = 0;
        photoUrl.setLength(0);
        photoUpload.clear();
        for (int i = 0; i < selectedList.size(); i++) {
            File file = new File(selectedList.get(i));
            // The file content is sent as octet-stream whatever its real type.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            MultipartBody.Part photo = MultipartBody.Part.createFormData("upfile", UUID.randomUUID() + ".png", requestBody);
            Map<String, RequestBody> body = new HashMap<>();
            body.put("token", RequestBody.create(null, SPUtils.getInstance().getString("TOKEN")));
            body.put("api_origin", RequestBody.create(null, "2"));
            Api.getApiService().uploadVideoAndTouTiaoPhoto(photo, body).enqueue(new RequestCallBack<UploadBean>(false, this) {
                @Override
                public void onErrorMessage(String result) {
                    super.onErrorMessage(result);
                    dismissDialog();
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    super.onFailure(call, t);
                    dismissDialog();
                }

                @Override
                public void onResponse() {
                    // Only a response carrying data is counted toward uploadNum and contributes an
                    // address.
                    if (data != null) {
                        uploadNum++;
                        photoUpload.add(data.getImgsrc());
                        photoUrl.append(data.getUpload_id()).append(",");
                        if (uploadNum == selectedList.size()) {
                            feedbackInfo();
                        }
                    }
                }
            });

        }
    }

    /**
     * Posts the feedback text, contact and the photoUpload addresses. On success it dismisses the
     * dialog, shows a toast and finishes the screen.
     */
    private void feedbackInfo() {
        Map<String, Object> body = new HashMap<>();
        body.put("api_origin", "2");
        body.put("token", SPUtils.getInstance().getString("TOKEN"));
        body.put("contact", edtContact.getText().toString());
        body.put("details", edtInput.getText().toString());
        // The list itself goes into the map, so it holds whatever the uploads have added by this
        // point.
        body.put("images", photoUpload);
        Api.getApiService().feedback(body).enqueue(new RequestCallBack(false, this) {
            @Override
            public void onErrorMessage(String result) {
                super.onErrorMessage(result);
                dismissDialog();
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);
                dismissDialog();
            }

            @Override
            public void onResponse() {
                dismissDialog();
                ToastUtil.shortShow("发送成功");
                App.getInstance().finishCurrentActivity();
            }
        });
    }
}
