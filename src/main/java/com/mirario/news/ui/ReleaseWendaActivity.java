/*
 * Screen for writing a question-and-answer post with rich text and inline images, with the TYPE
 * intent extra choosing the action: 1 posts a question, 2 replies, 3 edits a question and 4 edits
 * a reply. initView reads the extras, fills in the title and body when editing, and loads category
 * names from IndicatorCache or from the server. On release, releaseClick checks the input. If the
 * editor holds local images, pushImage uploads each one and swaps its local path in the content
 * for the returned URL, and the post is sent only after the last upload. Success posts a
 * WendaEvent carrying the type and closes the screen.
 */
package com.mirario.news.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.mirario.mylibary.luban.Luban;
import com.mirario.mylibary.luban.OnCompressListener;
import com.mirario.mylibary.router.Router;
import com.mirario.news.R;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.entity.CategoryBean;
import com.mirario.news.entity.GraphicBean;
import com.mirario.news.entity.IndicatorCache;
import com.mirario.news.entity.PropertyBean;
import com.mirario.news.entity.RecommendListBean;
import com.mirario.news.entity.UploadBean;
import com.mirario.news.entity.UserBean;
import com.mirario.news.event.EditCompleteListener;
import com.mirario.news.event.WendaEvent;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.permission.PermissionManager;
import com.mirario.news.util.GlideUtils;
import com.mirario.news.util.SPUtils;
import com.mirario.news.util.ToastUtil;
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
 * 问答提问，回答
 */

public class ReleaseWendaActivity extends BaseActivity {

    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.tv_release)
    public TextView tvRelease;

    @BindView(R.id.edt_title)
    public EditText edtTitle;
    @BindView(R.id.edt_input)
    public PictureAndTextEditorView edtInput;
    //插入大图
    @BindView(R.id.iv_selected)
    public ImageView ivSelected;
    //插入图片的区域
    @BindView(R.id.fl_image)
    public FrameLayout flImage;
    //根布局
    @BindView(R.id.ll_root)
    public RelativeLayout llRoot;

    //分类
    @BindView(R.id.tv_property)
    public TextView tvProperty;

    @BindView(R.id.rl_classify)
    public RelativeLayout rlClassify;

    @BindView(R.id.ll_classify)
    public LinearLayout llClassify;

    @BindView(R.id.tv_add)
    public TextView tvAdd;

    /**
     * Request code for the image selector; onActivityResult matches it to pick up the chosen
     * picture.
     */
    private final int SELECTEDPHOTO = 1027;

    /**
     * Pixels of the window hidden below the visible frame, recomputed on every layout pass; it is
     * positive while the soft keyboard covers part of the screen.
     */
    private int heightDifference;

    /**
     * Local paths of the images in the editor, captured when release is tapped; pushImage replaces
     * each of them in pushContent by index.
     */
    private List<String> photoList;
    /**
     * Editor content to send; pushImage rewrites it in place as uploads finish, so it must be set
     * before pushImage runs.
     */
    private String pushContent;
    /**
     * Count of successful uploads in the current release; pushImage resets it to zero and compares
     * it with photoList.size() to trigger the post.
     */
    private int uploadNum;
    private String wendaTitle;
    private String wendaId;
    /**
     * Read from the TYPE extra, defaulting to 0; releaseWenda also handles 4, which sends reply_id
     * and calls editAsk, and the value is carried in WendaEvent.
     */
    private int type;   //1.提问 2.回答   3.编辑提问
    /**
     * Serializable WENDABEAN extra holding the post being edited; it is read for types 3 and 4.
     */
    private RecommendListBean listBean;
    /**
     * Path given to the editor for the last inserted image: the compressed file, or the original
     * path if compression failed.
     */
    private String insertedImagePath;

    /**
     * Selected category id, set by the picker or from listBean when editing; it must be present
     * before a type 1 post is released.
     */
    private String classifyId;
    private String status;

    /**
     * Attached product, sent as produce_id; set from the product list result (request code 1230)
     * or from listBean for type 4.
     */
    private String productId;
    /**
     * Sent as rlt_type; stays "0" until a product is picked or loaded.
     */
    private String productType = "0";

    /**
     * Runs when IndicatorCache has no categories; on a non-null response it stores them in
     * properList and appends their names to industryList, so both lists share the same indexes.
     */
    private void getBasicInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("api_origin", "2");
        params.put("token", SPUtils.getInstance().getString("TOKEN"));
        Api.getApiService().getDataForunList(params).enqueue(new RequestCallBack<CategoryBean>(false, this) {
            @Override
            public void onResponse() {
                if (data != null) {
                    properList = data.getCategory();
                    dealCacheData(data.getCategory());
                }
            }
        });
    }

    /**
     * Category names shown by the picker, in the same order as properList, so a picker index maps
     * to an id.
     */
    private List<String> industryList = new ArrayList<>();

    /**
     * Appends rather than replaces, so each call adds the names of the given list again.
     */
    private void dealCacheData(List<PropertyBean> list) {
        for (PropertyBean bean : list) {
            industryList.add(bean.getName());
        }
    }

    /**
     * Uploads every local image at once, one request each with a random .png file name. Each
     * callback replaces that image's local path in pushContent with the server's imgsrc. When the
     * count of successes equals the number of photos, the rewritten content is posted. For
     * example, with two images, whichever reply arrives second makes uploadNum 2 and triggers
     * releaseWenda.
     */
    private void pushImage() {
        Log.d("XIANJIWANGLOGUPLOAD1", pushContent);
        uploadNum = 0;
        if (photoList.size() > 0) {
            for (int i = 0; i < photoList.size(); i++) {
                File file = new File(photoList.get(i));
                RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                MultipartBody.Part body =
                        MultipartBody.Part.createFormData("upfile", UUID.randomUUID().toString() + ".png", requestFile);
                Map<String, RequestBody> params = new HashMap<>();
                params.put("token", RequestBody.create(null, SPUtils.getInstance().getString("TOKEN")));
                params.put("api_origin", RequestBody.create(null, "2"));
                // Effectively final copy of the loop index, so the callback knows which local path
                // to replace.
                int position = i;
                Api.getApiService().uploadAssoyPhoto(body, params).enqueue(new RequestCallBack<UploadBean>(true, this) {
                    @Override
                    public void onResponse() {
                        // Only non-null responses are counted; the post goes out once the count
                        // reaches the number of photos.
                        if (data != null) {
                            uploadNum++;
                            Log.d("XIANJIWANGLOGUPLOAD2", pushContent);
                            pushContent = pushContent.replace(photoList.get(position), data.getImgsrc());
                            Log.d("XIANJIWANGLOGUPLOAD3", pushContent);
                            if (uploadNum == photoList.size()) {
                                releaseWenda(pushContent);
                                Log.d("XIANJIWANGLOGUPLOAD4", pushContent);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Sends the shared fields plus a key chosen by type: parent for 1, wenda_id for 2, subject_id
     * and category for 3, reply_id for 4. The same type also picks the endpoint, so both if-chains
     * must change together when a type is added.
     */
    private void releaseWenda(String content) {
        Map<String, String> params = new HashMap<>();
        params.put("api_origin", "2");
        params.put("token", SPUtils.getInstance().getString("TOKEN"));
        params.put("version", SPUtils.getInstance().getString("VERSION"));
        params.put("title", edtTitle.getText().toString());
        params.put("details", content);
        params.put("produce_id", productId);
        params.put("rlt_type", productType);
        if (type == 1) {
            params.put("parent", classifyId);
        } else if (type == 2) {
            params.put("wenda_id", wendaId);
        } else if (type == 3) {
            params.put("subject_id", listBean.getId());
            params.put("category", classifyId);
        } else if (type == 4) {
            params.put("reply_id", listBean.getReply_id());
        }
        Call call = null;
        if (type == 1) {
            call = Api.getApiService().releaseWenda(params);
        } else if (type == 2) {
            call = Api.getApiService().replyWenda(params);
        } else if (type == 3) {
            call = Api.getApiService().editQuiz(params);
        } else if (type == 4) {
            call = Api.getApiService().editAsk(params);
        }
        // On success it shows the server message, posts a WendaEvent with this screen's type to
        // EventBus subscribers, and closes the activity.
        call.enqueue(new RequestCallBack(true, this) {
            @Override
            public void onResponse() {
                ToastUtil.shortShow(result.msg);
                WendaEvent eventBean = new WendaEvent();
                eventBean.setType(ReleaseWendaActivity.this.type);
                EventBus.getDefault().post(eventBean);
                App.getInstance().finishCurrentActivity();
            }
        });
    }

    /**
     * Setup runs in this order: read the extras, set up the release and product buttons, show the
     * category row only for types 1 and 3, load categories, fill in content when editing, then
     * watch layout so the image area appears with the keyboard.
     */
    @Override
    public void initView() {
        wendaId = getIntent().getStringExtra("WENDAID");
        wendaTitle = getIntent().getStringExtra("WENDATITLE");
        type = getIntent().getIntExtra("TYPE",0);
        listBean = (RecommendListBean) getIntent().getSerializableExtra("WENDABEAN");
        status = getIntent().getStringExtra("STATUS");
        if ("1".equals(status)){    //status为1时，问答不可编辑，仅作查看
            tvRelease.setTextColor(getResources().getColor(R.color.text_gray));
            tvRelease.setEnabled(false);
        }

        // The product button is shown only when the stored user's M_type is 3, 4 or 5 and the type
        // is 2 or 4.
        UserBean bean = SPUtils.getInstance().getObject("USERINFO", UserBean.class);
        if ("3".equals(bean.getM_type()) || "4".equals(bean.getM_type()) || "5".equals(bean.getM_type())) {
            if (type == 2 || type == 4) {//回答添加商品
                tvAdd.setVisibility(View.VISIBLE);
            } else {
                tvAdd.setVisibility(View.GONE);
            }
        } else {
            tvAdd.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(wendaTitle)) {//如果标题存在，即是在回答
            edtTitle.setText(wendaTitle);
            edtTitle.setEnabled(false);
        }
        if (type == 1  || type == 3){
            llClassify.setVisibility(View.VISIBLE);
        }else {
            llClassify.setVisibility(View.GONE);
        }
        // Cached categories avoid a request; otherwise getBasicInfo fills properList and
        // industryList asynchronously, so the picker may be empty until it returns.
        properList = IndicatorCache.getInstance().getCategroyList();
        if (properList == null) {
            getBasicInfo();
        }  else {
            dealCacheData(properList);
        }

        // Type 3 fills in the title, body and category from listBean and leaves the title
        // editable. Type 4 locks the title and restores the attached product instead.
        if ( type == 3) {
            if (listBean != null) {
                edtTitle.setText(listBean.getTitle());
                // The details are turned into text and image pieces asynchronously and added to
                // the editor when the list is ready.
                GlideUtils.getEditList(this, listBean.getDetails(), new EditCompleteListener() {
                    @Override
                    public void onCompleted(List<GraphicBean> list) {
                        if (list != null && list.size() > 0) {
                            edtInput.insertDownData(list);
                        }
                    }
                });
                tvProperty.setText(listBean.getParent_name());
                classifyId = listBean.getParent();
            }
        }else if ( type == 4){
            if (listBean != null) {
                edtTitle.setText(listBean.getTitle());
                edtTitle.setEnabled(false);
                GlideUtils.getEditList(this, listBean.getDetails(), new EditCompleteListener() {
                    @Override
                    public void onCompleted(List<GraphicBean> list) {
                        if (list != null && list.size() > 0) {
                            edtInput.insertDownData(list);
                        }
                    }
                });
                productId = listBean.getProduct_id();
                productType = listBean.getRlt_type();
            }
        }
        edtInput.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                //r will be populated with the coordinates of your view that area still visible.
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                // Height of the root view minus the bottom of the visible frame; for example, a
                // 1920 px root with the frame ending at 1100 gives 820, a keyboard-sized gap.
                heightDifference = getWindow().getDecorView().getRootView().getHeight() - r.bottom;
                Log.d("Keyboard Size", "Size: " + heightDifference);
                showImage(heightDifference);
            }
        });
    }

    /**
     * Called before the category picker opens; it does nothing when no view has focus or the
     * focused view has no window token.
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


    /**
     * Only makes the image area visible; nothing here hides it again when the keyboard closes.
     */
    private void showImage(int size) {

        if (size > 0) {
            //软键盘弹出时显示插入图片的区域
            flImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Category beans behind industryList, taken from IndicatorCache or from getBasicInfo.
     */
    private List<PropertyBean> properList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_release_wenda;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Handles two results: picked images (SELECTEDPHOTO) and the product chooser (1230). Only the
     * first picked image is used. It is compressed with Luban and inserted into the editor,
     * falling back to the uncompressed path on error.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECTEDPHOTO && data != null) {
            ArrayList<String> images =
                    data.getStringArrayListExtra("select_result");
            if (images != null && images.size() > 0) {

                String imagePath = images.get(0);
                Log.d("XIANJIWANGLOG", imagePath);
                Luban.with(this)
                        .load(imagePath)
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file) {
                                insertedImagePath = file.getAbsolutePath();
                                edtInput.insertBitmap(insertedImagePath);
                            }

                            @Override
                            public void onError(Throwable e) {
                                insertedImagePath = imagePath;
                                edtInput.insertBitmap(insertedImagePath);
                            }
                        }).launch();
            }
            data.getBooleanExtra("is_camera_image", false);
        }else if (requestCode == 1230 && data != null){
            // Both values are replaced from the result, so they become null if the chooser leaves
            // them out.
            productId = data.getStringExtra("PRODUCTID");
            productType = data.getStringExtra("PRODUCTTYPE");
        }
    }

    /**
     * Single handler for every bound click; the view binding sends each listener here.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_release, R.id.iv_selected, R.id.rl_classify, R.id.tv_add})
    public void releaseClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                App.getInstance().finishCurrentActivity();
                break;
            case R.id.tv_release:
                //提问图文内容  点击发布图文内容
                photoList = edtInput.getmContentPhotoList();
                pushContent = edtInput.getmContent();
                if (TextUtils.isEmpty(edtTitle.getText().toString())) {
                    ToastUtil.shortShow("请为文章添加标题");
                    return;
                }
                // The title must have at least 5 characters; for example, a 4-character title is
                // rejected.
                if (edtTitle.getText().toString().length() < 5) {
                    ToastUtil.shortShow("文章标题不可小于5字");
                    return;
                }
                if (TextUtils.isEmpty(edtInput.getText().toString())) {
                    ToastUtil.shortShow("文章内容不能为空");
                    return;
                }
                // Only new questions require a category; a type 3 edit keeps listBean's parent
                // unless a new one is picked.
                if (type == 1 && TextUtils.isEmpty(classifyId)){
                    ToastUtil.shortShow("请选择分类");
                    return;
                }
                // With no local images the content is sent at once; otherwise the post waits for
                // every upload.
                if (photoList.size() > 0) {
                    pushImage();
                } else {
                    releaseWenda(pushContent);
                }
                break;
            case R.id.iv_selected:
                // Images are offered only while the body editor has focus; otherwise nothing
                // happens, and nothing happens either if the storage permission is denied.
                if (edtInput.hasFocus()) {
                    PermissionManager.permission(this, new PermissionManager.OnPermissionGrantCallback() {
                        @Override
                        public void onGranted() {
                            ImageSelector.builder()
                                    .useCamera(true) // 设置是否使用拍照
                                    .setSingle(true)  //设置是否单选
                                    .canPreview(true) //是否可以预览图片
                                    .start(ReleaseWendaActivity.this, SELECTEDPHOTO); // 打开相册
                        }

                        @Override
                        public void onDenied() {

                        }
                    }, "android.permission-group.STORAGE");

                }

                break;
            case R.id.rl_classify:
                hintKeyBoard();
                // The picker index reads properList and industryList together, which relies on
                // dealCacheData having run once for the current properList.
                OptionsPickerView pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {

                        classifyId = properList.get(options1).getId();
                        tvProperty.setText(industryList.get(options1));
                    }
                })
                        .setSubmitColor(getResources().getColor(R.color.text_light_bule))
                        .setCancelColor(getResources().getColor(R.color.text_light_bule))
                        .build();
                pvCustomOptions.setPicker(industryList);
                pvCustomOptions.show();
                break;
            case R.id.tv_add:
                // Opens the product list with the current productId; its result comes back under
                // request code 1230.
                Router.newIntent(this)
                        .putString("PRODUCT", productId)
                        .to(ProductListActivity.class)
                        .requestCode(1230)
                        .launch();
                break;
        }
    }
}
