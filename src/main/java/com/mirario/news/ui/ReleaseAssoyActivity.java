/*
 * Screen for composing and publishing an article made of a title and a body of mixed text and
 * images. Tapping release checks the title and body, then either posts the body straight away or
 * first uploads each local image in it, swapping each local path in the body string for the
 * returned server address, and posts once the count of successful uploads matches the image count.
 * Product and category choices come back through onActivityResult from other screens and sit in
 * fields that releaseAssoy reads when it builds the form. initView restores a saved draft, shows
 * the product button only for some user types, and watches layout passes to reveal the image panel
 * while the keyboard is up.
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
import com.mirario.news.entity.RecommendListBean;
import com.mirario.news.entity.ReleaseCacheBean;
import com.mirario.news.entity.UploadBean;
import com.mirario.news.entity.UserBean;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.permission.PermissionManager;
import com.mirario.news.util.MyUtils;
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

//发布文章
public class ReleaseAssoyActivity extends BaseActivity {


    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.tv_release)
    public TextView tvRelease;
    @BindView(R.id.edt_title)
    public EditText edtTitle;
    @BindView(R.id.edt_input)
    public PictureAndTextEditorView edtInput;
    @BindView(R.id.ll_root)
    public RelativeLayout llRoot;
    @BindView(R.id.fl_image)
    public FrameLayout flImage;
    @BindView(R.id.iv_selected)
    public ImageView ivSelected;

    /**
     * Request code given to the image picker and matched in onActivityResult; the product and
     * category screens use the literal codes 1230 and 1290 instead.
     */
    private final int SELECTEDPHOTO = 1023;//相册

    /**
     * Screen height minus the bottom of the visible window frame, recomputed on every layout pass;
     * a positive value is taken to mean the keyboard is open.
     */
    private int heightDifference;//键盘弹出高度
    /**
     * Local image paths read from the editor on each release tap; every upload callback looks up
     * its own path here by index.
     */
    private List<String> photoList;//正文照片列表
    /**
     * Starts as the editor's content and has each uploaded local path replaced in place by its
     * server address before it is posted.
     */
    private String pushContent;//更新图片地址后的正文内容

    //累计图片上传数量
    private int uploadNum;

    /**
     * Sent as produce_id; it comes from a restored draft or from the product picker, and it is
     * handed back to that picker under PRODUCT.
     */
    private String productId;//关联产品ID
    /**
     * Sent as rlt_type; it keeps "0" until the product picker answers, and then takes whatever
     * PRODUCTTYPE holds, which is null if that extra is absent.
     */
    private String productType = "0";//关联产品类型
    private RecommendListBean dataBean;//关联产品信息
    @BindView(R.id.tv_add)
    public TextView tvAdd;//添加关联产品按钮
    /**
     * Set only from the category picker's answer and sent as special_id.
     */
    private String classId;//分类ID
    private String className;//分类Name
    @BindView(R.id.tv_classify)
    public TextView tvClassify;//分类选择按钮

    @BindView(R.id.checkbox_tiaokuan)
    public CheckBox checkboxTiaokuan;
    @BindView(R.id.tv_check_content)
    public TextView tvCheckContent;

    /**
     * Layout for this screen; it has to contain every id bound above, because the binder looks
     * each one up as a required view.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_release_assoy;
    }


    /**
     * One click handler for five views, chosen by view id; the binder wires each of those views to
     * this method.
     */
    @OnClick({R.id.iv_selected, R.id.tv_release, R.id.tv_cancel, R.id.tv_add,R.id.tv_classify})
    public void releaseClick(View view) {
        switch (view.getId()) {
            case R.id.iv_selected:
                // Nothing happens unless the body editor has focus; the storage permission group
                // is requested first, a denial does nothing, and a grant opens a single-image
                // picker with the camera allowed.
                if (edtInput.hasFocus()) {
                    PermissionManager.permission(ReleaseAssoyActivity.this, new PermissionManager.OnPermissionGrantCallback() {
                        @Override
                        public void onGranted() {
                            ImageSelector.builder()
                                    .useCamera(true) //一般都需要相机，设置是否使用
                                    .setSingle(true)  //设置是否单选
                                    .canPreview(true) //是否点击放大图片查看
                                    .start(ReleaseAssoyActivity.this, SELECTEDPHOTO); // 打开相册
                        }

                        @Override
                        public void onDenied() {

                        }
                    }, "android.permission-group.STORAGE");
                }

                break;
            case R.id.tv_release:
                //正文所有内容
                photoList = edtInput.getmContentPhotoList();
                pushContent = edtInput.getmContent();

                //校验标题和内容
                if (TextUtils.isEmpty(edtTitle.getText().toString())) {
                    ToastUtil.shortShow("请为文章添加标题");
                    return;
                }
                // Length is of the untrimmed text, so "abcd" (4) is rejected and "abcde" (5)
                // passes.
                if (edtTitle.getText().toString().length() < 5) {
                    ToastUtil.shortShow("文章标题不可小于5字");
                    return;
                }
                if (TextUtils.isEmpty(edtInput.getText().toString())) {
                    ToastUtil.shortShow("文章内容不能为空");
                    return;
                }

                // When the body has images, posting waits until pushImage has uploaded them;
                // otherwise the body goes out as it is.
                if (photoList.size() > 0) {
                    pushImage();
                } else {
                    releaseAssoy(pushContent);
                }
                break;
            case R.id.tv_cancel:
                // Closes without writing a draft.
                App.getInstance().finishCurrentActivity();
                break;
            case R.id.tv_add:
                //添加关联产品
                Router.newIntent(ReleaseAssoyActivity.this)
                        .putString("PRODUCT", productId)
                        .to(ProductListActivity.class)
                        .requestCode(1230)
                        .launch();
                break;
            case R.id.tv_classify:
                //选择分类
                Router.newIntent(ReleaseAssoyActivity.this)
                        .to(ClassifyActivity.class)
                        .requestCode(1290)
                        .launch();
                break;
        }
    }


    //上传正文图片，全部上传后替换地址并发布
    private void pushImage() {
        // Starts every upload at once, one request per path; uploadNum is reset here and counts
        // only responses that carry data, and the post goes out from the callback whose increment
        // makes it equal photoList.size(). Example: with 3 images answering in the order 2, 0, 1,
        // the third answer brings the count to 3 and posts.
        Log.d("XIANJIWANGLOGUPLOAD1", pushContent);
        uploadNum = 0;
        if (photoList.size() > 0) {
            for (int i = 0; i < photoList.size(); i++) {
                // Copied to a final local so each callback replaces the path of its own image,
                // whatever order the responses arrive in.
                final int photoId = i;
                File file = new File(photoList.get(i));
                RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                MultipartBody.Part uploadFile;
                // A path containing "gif" anywhere gets a .gif name and any other path gets .png;
                // the random UUID gives each upload its own file name, and the content type is
                // octet-stream either way.
                if (photoList.get(i).contains("gif")) {
                    uploadFile = MultipartBody.Part.createFormData("upfile", UUID.randomUUID().toString() + ".gif", requestFile);
                } else {
                    uploadFile = MultipartBody.Part.createFormData("upfile", UUID.randomUUID().toString() + ".png", requestFile);
                }
                //  requset body的集合,用于上传"token"、"api_origin"两个参数
                Map<String, RequestBody> requestMap = new HashMap<>();
                requestMap.put("token", RequestBody.create(null, SPUtils.getInstance().getString("TOKEN")));
                requestMap.put("api_origin", RequestBody.create(null, "2"));

                Api.getApiService().uploadAssoyPhoto(uploadFile, requestMap).enqueue(new RequestCallBack<UploadBean>(true, this) {
                    @Override
                    public void onResponse() {

                        if (data != null) {
                            uploadNum++;
                            Log.d("XIANJIWANGLOGUPLOAD2", pushContent);
                            // String.replace swaps every occurrence of this local path, so an
                            // image inserted twice in the body gets the server address in both
                            // places.
                            pushContent = pushContent.replace(photoList.get(photoId), data.getImgsrc());
                            Log.d("XIANJIWANGLOGUPLOAD3", pushContent);
                            if (uploadNum == photoList.size()) {
                                releaseAssoy(pushContent);
                                Log.d("XIANJIWANGLOGUPLOAD4", pushContent);
                            }
                        }

                    }
                });
            }
        }

    }

    //上传文章信息
    private void releaseAssoy(String pushContent) {
        // Title is read fresh from the field, while product, type and category are taken as they
        // stand at this moment; on a response the server message is shown and the screen closes.
        // The parameter shadows the field of the same name, and pushImage passes that field in.
        Map<String, String> postBody = new HashMap<>();
        postBody.put("api_origin", "2");//渠道号
        postBody.put("token", SPUtils.getInstance().getString("TOKEN"));
        postBody.put("version", SPUtils.getInstance().getString("VERSION"));

        postBody.put("title", edtTitle.getText().toString());
        postBody.put("details", pushContent);
        postBody.put("produce_id", productId);//产品ID
        postBody.put("rlt_type", productType);//产品类型
        postBody.put("special_id", classId + "");//专题ID


        Api.getApiService().releaseAssoy(postBody).enqueue(new RequestCallBack(true, this) {
            @Override
            public void onResponse() {
                ToastUtil.shortShow(result.msg);
                App.getInstance().finishCurrentActivity();
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        //获取暂存草稿
        ReleaseCacheBean cacheBean = SPUtils.getInstance().getObject("CACHERELEASE", ReleaseCacheBean.class);
        // A draft under CACHERELEASE is restored only when its cache id is "essay", the id
        // saveInformation writes; a draft of another kind stored under the same key is left as it
        // is.
        if (cacheBean != null) {
            //判断是文章还是观点
            if ("essay".equals(cacheBean.getCacheId())) {
                //标题
                edtTitle.setText(cacheBean.getTitle());
                //内容
                edtInput.insertData(cacheBean.getContent(), this);
                //关联产品ID
                productId = cacheBean.getRelateId();
            }
        }


        //根据用户权限类型，判断是否可添加关联产品
        UserBean userBean = SPUtils.getInstance().getObject("USERINFO", UserBean.class);
        // Product linking shows only for m_type "3", "4" or "5", and any other value, null
        // included, hides it; userBean is used without a null check, so USERINFO has to be stored
        // before this screen opens.
        if ("3".equals(userBean.getM_type()) || "4".equals(userBean.getM_type()) || "5".equals(userBean.getM_type())) {
            //添加关联产品按钮展示
            tvAdd.setVisibility(View.VISIBLE);
        } else {
            tvAdd.setVisibility(View.GONE);
        }

        //监听键盘弹出高度
        edtInput.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The decor view's visible frame shrinks while the keyboard shows, so screen
                // height minus its bottom gives the keyboard height, for example 1920 - 1200 =
                // 720.
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                heightDifference = screenHeight - r.bottom;
                Log.d("Keyboard Size", "Size: " + heightDifference);

                showImage(heightDifference);
            }
        });


        edtTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //检查标题内容
                if (!TextUtils.isEmpty(editable.toString().trim())) {
                    String content = editable.toString().trim();
                    MyUtils.setCheckContent(content, ReleaseAssoyActivity.this, tvCheckContent);
                } else {
                    MyUtils.setCheckContent("", ReleaseAssoyActivity.this, tvCheckContent);
                }
            }
        });

    }


    /**
     * Writes the title, the editor content and the product id under CACHERELEASE with the "essay"
     * tag, the shape initView restores; product type and category are not kept.
     */
    private void saveInformation() {
        //保存信息至缓存
        ReleaseCacheBean cacheBean = new ReleaseCacheBean();
        //暂存缓存ID，本Activity是发布文章
        cacheBean.setCacheId("essay");
        cacheBean.setTitle(edtTitle.getText().toString());
        cacheBean.setContent(edtInput.getmContent());
        cacheBean.setRelateId(productId);
        SPUtils.getInstance().putObject("CACHERELEASE", cacheBean);
    }

    private void showImage(int keyHeight) {
        // This method only ever shows the panel; a zero or negative height leaves its visibility
        // as it was.
        if (keyHeight > 0) {
            flImage.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the first selected path is used, which matches the single-selection picker opened
        // in releaseClick.
        if (requestCode == SELECTEDPHOTO && data != null) {
            //选择的图片
            ArrayList<String> select = data.getStringArrayListExtra("select_result");
            if (select != null && select.size() > 0) {
                String result = select.get(0);
                Log.d("XIANJIWANGLOG", result);
                //添加至正文中
                edtInput.insertBitmap(result);
            }
            //是否为拍照获取的图片
            data.getBooleanExtra("is_camera_image", false);

        }


        // resultCode is not checked, so any answer that carries an intent overwrites both product
        // fields.
        if (requestCode == 1230 && data != null) {
            //关联产品ID
            productId = data.getStringExtra("PRODUCTID");
            //关联产品类别
            productType = data.getStringExtra("PRODUCTTYPE");

        }
        if (requestCode == 1290 && data != null) {
            //分类ID
            classId = data.getStringExtra("CLASSIFYID");
            className = data.getStringExtra("CLASSIFYNAME");
            // The label changes only for a non-empty name, while classId is overwritten on every
            // answer that carries an intent, even with null.
            if (!TextUtils.isEmpty(className)){
                tvClassify.setText(className);
            }


        }
    }


    /**
     * Lets the user leave with or without saving a draft; both choices close the screen, and only
     * the save choice writes CACHERELEASE.
     */
    private void showSaveDialog() {

        MyUtils.showSaveDialog(ReleaseAssoyActivity.this, llRoot, new MyUtils.SaveInforListener() {
            @Override
            public void clickLogout() {
                App.getInstance().finishCurrentActivity();
            }

            @Override
            public void clickSave() {
                //保存信息至缓存
                saveInformation();
                App.getInstance().finishCurrentActivity();
            }
        });


    }

}
