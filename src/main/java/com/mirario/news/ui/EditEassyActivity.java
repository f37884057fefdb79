/*
 * Edits an existing article: it loads the passed article's title and picture-and-text body into
 * the editor, lets the user pick an image, a product and a category, then saves the changes to the
 * server. The save path starts in releaseClick, which validates the title and body. If the body
 * holds local photos, pushImage uploads each one and swaps its local path in the content for the
 * returned image address. EditEssoy then submits the edited fields. Product and category choices
 * come back through onActivityResult and are kept in fields that EditEssoy reads when it builds
 * the request.
 */
package com.mirario.news.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.mirario.mylibary.router.Router;
import com.mirario.news.R;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.entity.GraphicBean;
import com.mirario.news.entity.RecommendListBean;
import com.mirario.news.entity.UploadBean;
import com.mirario.news.entity.UserBean;
import com.mirario.news.event.EditCompleteListener;
import com.mirario.news.event.MyCreationEvent;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.permission.PermissionManager;
import com.mirario.news.util.GlideUtils;
import com.mirario.news.util.MyUtils;
import com.mirario.news.util.SPUtils;
import com.mirario.news.util.ToastUtil;
import com.mirario.news.widget.LoadingDialog;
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

public class EditEassyActivity extends BaseActivity {
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.tv_release)
    public TextView tvRelease;
    @BindView(R.id.edt_title)
    public EditText edtTitle;
    @BindView(R.id.edt_input)
    public PictureAndTextEditorView edtInput;
    @BindView(R.id.iv_selected)
    public ImageView ivSelected;
    @BindView(R.id.fl_image)
    public FrameLayout flImage;
    @BindView(R.id.ll_root)
    public RelativeLayout llRoot;
    @BindView(R.id.tv_add)
    public TextView tvAdd;
    @BindView(R.id.tv_classify)
    public TextView tvClassify;
    @BindView(R.id.checkbox_tiaokuan)
    public CheckBox checkboxTiaokuan;
    @BindView(R.id.tv_check_content)
    public TextView tvCheckContent;
    /**
     * Request code for the image selector; onActivityResult matches on it to insert the chosen
     * picture.
     */
    private final int SELECTEDPHOTO = 0x400;
    private int num;
    private List<GraphicBean> textList = new ArrayList<>();
    private String productId, productType, special_id, status;
    private RecommendListBean dataBean;
    /**
     * Keyboard height estimate, refreshed on every layout pass of the editor.
     */
    private int heightDifference;
    private boolean isFirst = true;
    private LoadingDialog dialog;
    /**
     * Local photo paths in the body, captured at release time and read by the upload callbacks by
     * index.
     */
    private List<String> photoList;
    /**
     * Body text being submitted; pushImage rewrites it in place as uploads finish.
     */
    private String pushContent;
    /**
     * Count of successful uploads in the current pushImage run, reset to 0 at its start.
     */
    private int uploadNum;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_eassy;
    }


    @Override
    public void initData() {
        // The "BEAN" extra is the article being edited; when it is absent the form starts empty.
        dataBean = (RecommendListBean) getIntent().
                getSerializableExtra("BEAN");
        status = getIntent().getStringExtra("STATUS");
        // A status of "1" disables the release button and greys it out, so the article cannot be
        // saved from this screen.
        if ("1".equals(status)) {
            tvRelease.setTextColor(getResources().getColor(R.color.text_gray));
            tvRelease.setEnabled(false);
        }
        if (dataBean != null) {
            edtTitle.setText(dataBean.getTitle());
            // The loading dialog covers the asynchronous rebuild of the body; the listener
            // dismisses it once the picture-and-text items are ready.
            showDialog();
            GlideUtils.getEditList(EditEassyActivity.this,
                    dataBean.getDetails(), new EditCompleteListener() {
                        @Override
                        public void onCompleted(List<GraphicBean> mlist) {
                            dismissDialog();
                            if (mlist != null && mlist.size() > 0) {
                                edtInput.insertDownData(mlist);
                            }
                        }
                    });
            // Preloads product and category from the article so that saving without reselecting
            // keeps the current values.
            productId = dataBean.getProduct_id();
            productType = dataBean.getRlt_type();
            if (!TextUtils.isEmpty(dataBean.getSpecial_name())) {
                tvClassify.setText(dataBean.getSpecial_name());
                special_id = dataBean.getSpecial_id();
            }
        }

        // The add-product button is shown only for member types "3", "4" and "5"; for any other
        // type it is hidden.
        UserBean bean = SPUtils.getInstance().getObject("USERINFO", UserBean.class);
        if ("3".equals(bean.getM_type()) || "4".equals(bean.getM_type())
                || "5".equals(bean.getM_type())) {
            tvAdd.setVisibility(View.VISIBLE);
        } else {
            tvAdd.setVisibility(View.GONE);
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
                // The trimmed title goes to the check-content view; a blank or whitespace-only
                // title is passed as "".
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    MyUtils.setCheckContent(s.toString().trim(), EditEassyActivity.this, tvCheckContent);
                } else {
                    MyUtils.setCheckContent("", EditEassyActivity.this, tvCheckContent);
                }
            }
        });
        edtInput.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                // Pixels hidden below the visible frame, e.g. a 2000 px root with the visible area
                // ending at 1200 gives 800; with no keyboard this is near 0.
                heightDifference = screenHeight - r.bottom;
                Log.d("Keyboard Size", "Size: " + heightDifference);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Neither branch checks resultCode; only a null data intent is skipped, so a result
        // without data changes nothing.
        if (requestCode == SELECTEDPHOTO && data != null) {
            ArrayList<String> mlist = data.getStringArrayListExtra("select_result");
            if (mlist != null && mlist.size() > 0) {
                // The selector runs in single mode, so only the first path is used.
                String photoPath = mlist.get(0) ;
                Log.d("XIANJIWANGLOG", photoPath);
                edtInput.insertBitmap(photoPath);
            }
            data.getBooleanExtra("is_camera_image", false);
        } else if (requestCode == 1231 && data != null) {//商品
            productId = data.getStringExtra("PRODUCTID");
            productType = data.getStringExtra("PRODUCTTYPE");
        } else if (requestCode == 1290 && data != null) {//分类
            // special_id is replaced even when no name comes back, and in that case the label
            // keeps its old text.
            special_id = data.getStringExtra("CLASSIFYID");
            String special_name = data.getStringExtra("CLASSIFYNAME");
            if (!TextUtils.isEmpty(special_name)) {
                tvClassify.setText(special_name);
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs only on the first focus gain, which dismisses any loading dialog still showing.
        if (hasFocus && isFirst) {
            isFirst = false;
            dismissDialog();
        }
    }

    @OnClick({R.id.tv_release, R.id.tv_cancel, R.id.iv_selected, R.id.tv_add, R.id.tv_classify})
    public void releaseClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Cancel only logs the current editor photos and content, then closes the screen
                // without saving.
                List<String> contentPhotos = edtInput.getmContentPhotoList();
                String content = edtInput.getmContent();
                for (int i = 0; i < contentPhotos.size(); i++) {
                    Log.d("XIANJIWANGLOGPHOTO", contentPhotos.get(i));
                }

                Log.d("XIANJIWANGLOGPHOTO", edtInput.getText().toString());
                Log.d("XIANJIWANGLOGPHOTO", content);
                App.getInstance().finishCurrentActivity();
                break;
            case R.id.tv_classify:
                Router.newIntent(EditEassyActivity.this)
                        .to(ClassifyActivity.class)
                        .requestCode(1290)
                        .launch();
                break;
            case R.id.tv_add:
                Router.newIntent(EditEassyActivity.this)
                        .putString("PRODUCT", productId)
                        .to(ProductListActivity.class)
                        .requestCode(1231)
                        .launch();
                break;
            case R.id.tv_release:
                photoList = edtInput.getmContentPhotoList();
                pushContent = edtInput.getmContent();
                // Checks run in order and stop at the first failure: empty title, title under 5
                // characters (untrimmed length), then empty body.
                if (TextUtils.isEmpty(edtTitle.getText().toString())) {
                    ToastUtil.shortShow("请为文章添加标题");
                    return;
                }

                if (edtTitle.getText().toString().length() < 5) {
                    ToastUtil.shortShow("文章标题不可小于5字");
                    return;
                }

                if (TextUtils.isEmpty(edtInput.getText().toString())) {
                    ToastUtil.shortShow("文章内容不能为空");
                    return;
                }
                // With photos the save waits for the uploads; otherwise the content is sent as it
                // is.
                if (photoList.size() > 0) {
                    pushImage();
                } else {
                    EditEssoy(pushContent);
                }
                break;
            case R.id.iv_selected:
                // The picker opens only while the body editor has focus, so the image lands in the
                // body; on denied permission nothing happens.
                if (edtInput.hasFocus()) {
                    PermissionManager.permission(this,
                            new PermissionManager.OnPermissionGrantCallback() {
                                @Override
                                public void onDenied() {
                                }

                                @Override
                                public void onGranted() {
                                    ImageSelector.builder()
                                            .useCamera(true)
                                            .setSingle(true)
                                            .canPreview(true)
                                            .start(EditEassyActivity.this, SELECTEDPHOTO); // 打开相册
                                }
                            },
                            "android.permission-group.STORAGE");
                }
                break;
        }
    }

    private void showDialog() {
        // Reuses one dialog instance and shows it only if it is not already visible, so repeated
        // calls do not stack dialogs.
        if (dialog == null) {
            dialog = new LoadingDialog(this);
        }
        dialog.setCancelable(false);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private void dismissDialog() {
        // Safe to call before showDialog, because a null or hidden dialog is skipped.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void pushImage() {
        Log.d("XIANJIWANGLOGUPLOAD1", pushContent);
        uploadNum = 0;
        if (photoList.size() > 0) {
            for (int i = 0; i < photoList.size(); i++) {
                // index is captured per iteration so each callback replaces the path it uploaded,
                // whatever order the responses arrive in.
                final int index = i;
                File file = new File(photoList.get(i));
                RequestBody imageBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                // Each file is sent as the "upfile" part under a random UUID name with a .png
                // suffix, whatever its real format.
                MultipartBody.Part part = MultipartBody.Part.createFormData("upfile", UUID.randomUUID().toString() + ".png", imageBody);
                final Map<String, RequestBody> map = new HashMap<>();
                map.put("token", RequestBody.create(null, SPUtils.getInstance().getString("TOKEN")));
                map.put("api_origin", RequestBody.create(null, "2"));
                Api.getApiService().uploadAssoyPhoto(part, map).enqueue(new RequestCallBack<UploadBean>(true, EditEassyActivity.this) {
                    @Override
                    public void onResponse() {
                        // Only responses with data advance the counter; e.g. with 3 photos,
                        // EditEssoy fires when the third successful reply brings uploadNum to 3.
                        if (data != null) {
                            uploadNum += 1;
                            Log.d("XIANJIWANGLOGUPLOAD2", pushContent);
                            // Replaces every occurrence of the local path in the content with the
                            // server image address.
                            pushContent = pushContent.replace(photoList.get(index), data.getImgsrc());
                            Log.d("XIANJIWANGLOGUPLOAD3", pushContent);
                            if (uploadNum == photoList.size()) {
                                EditEssoy(pushContent);
                                Log.d("XIANJIWANGLOGUPLOAD4", pushContent);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * 修改文章
     */
    private void EditEssoy(String content) {
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("title", edtTitle.getText().toString());
        map.put("details", content);
        // dataBean must be non-null here, since its id identifies the article being changed.
        map.put("iid", dataBean.getId());
        map.put("produce_id", productId);
        map.put("rlt_type", productType);
        // String concatenation sends a null special_id as the text "null".
        map.put("special_id", special_id + "");
        Api.getApiService().editEassy(map).enqueue(new RequestCallBack() {
            @Override
            public void onResponse() {
                // The event type 1 tells subscribers to the creation list that the article
                // changed, and the screen then closes.
                MyCreationEvent event = new MyCreationEvent();
                event.setType(1);
                EventBus.getDefault().post(event);
                ToastUtil.shortShow("修改成功");
                App.getInstance().finishCurrentActivity();
            }
        });
    }
}
