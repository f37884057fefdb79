/*
 * Lets the user edit an existing video's title, cover, linked product and category, then submit
 * the change. initData fills the form from the bean in the intent. The image picker, product list
 * and category screens report back through onActivityResult into coverPath, productId/productType
 * and special_id. On release, a newly picked cover is uploaded first by uploadPhoto, and its
 * returned upload id feeds editVideo. Without a new cover, editVideo reuses the bean's upload id.
 * A loading dialog goes up before either request and is dismissed on each shown failure path and
 * on success.
 */
package com.mirario.news.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.mirario.mylibary.router.Router;
import com.mirario.news.R;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.entity.RecommendListBean;
import com.mirario.news.entity.UploadBean;
import com.mirario.news.entity.UserBean;
import com.mirario.news.event.MyCreationEvent;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.permission.PermissionManager;
import com.mirario.news.util.MyUtils;
import com.mirario.news.util.SPUtils;
import com.mirario.news.util.ToastUtil;
import com.mirario.news.widget.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

//编辑视频
public class EditVideoActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    public LinearLayout llBack;
    @BindView(R.id.tv_release)
    public TextView tvRelease;
    @BindView(R.id.iv_cover)
    public ImageView  ivCover;
    @BindView(R.id.ll_preview)
    public LinearLayout  llPreview;
    @BindView(R.id.ll_change)
    public LinearLayout llChange;
    @BindView(R.id.tv_title)
    public TextView  tvTitle;
    @BindView(R.id.edt_title)
    public EditText   edtTitle;
    @BindView(R.id.tv_add)
    public TextView tvAdd;
    @BindView(R.id.tv_classify)
    public TextView   tvClassify ;
    @BindView(R.id.checkbox_tiaokuan) public CheckBox checkboxTiaokuan; //条款协议
    @BindView(R.id.tv_check_content)  public TextView  tvCheckContent ;
    private String coverPath;//视频封面地址

    /**
     * Upload id sent with the edit: taken from the bean when no new cover was picked, or from the
     * upload response otherwise.
     */
    private String uploadId;
    /**
     * Video being edited, read from the BEAN extra; release and preview read its fields directly.
     */
    private RecommendListBean  videoBean;
    /**
     * Linked product id and type, seeded from the bean and overwritten by the product list result
     * (request 1231); editVideo sends them as produce_id and rlt_type.
     */
    private String productId;
    private String  productType;
    /**
     * Seeded from the bean only when it carries a category name; otherwise it stays unset until
     * the category screen returns.
     */
    private String special_id; //分类id
    /**
     * STATUS extra; the value "1" greys out and disables the release button in initData.
     */
    private String status;
    /**
     * Created on first use by showDialog and reused for later releases.
     */
    private LoadingDialog  dialog;
    @Override
    public void initData() {
       videoBean  = (RecommendListBean) getIntent().getSerializableExtra("BEAN");
       status = getIntent().getStringExtra("STATUS");
       // With status "1" the release button cannot be tapped, so the release branch of editClick
       // is not reachable.
       if ("1".equals(status)){
           tvRelease.setTextColor(getResources().getColor(R.color.text_gray));
           tvRelease.setEnabled(false);
       }
        if (videoBean!=null){
            Glide.with(this)
                    .asBitmap()
                    .load(videoBean.getImageurl())
                    .into(ivCover);
            edtTitle.setText(videoBean.getTitle());
            productId = videoBean.getProduct_id();
            productType = videoBean.getRlt_type();
            // The category id is only taken together with a non-empty name, so the label and the
            // id stay in step.
            if (!TextUtils.isEmpty(videoBean.getSpecial_name())){
                tvClassify.setText(videoBean.getSpecial_name());
                special_id = videoBean.getSpecial_id();
            }
        }
        //如果不是用户  隐藏关联产品按钮
        UserBean   userBean  =  SPUtils.getInstance().getObject("USERINFO",UserBean.class);
        // Only member types 3, 4 and 5 see the link-product button; any other value, including
        // null, hides it.
        if ("3".equals(userBean.getM_type()) ||
                "4".equals(userBean.getM_type()) ||
                "5".equals(userBean.getM_type())){
            tvAdd.setVisibility(View.VISIBLE);
        }else {
            tvAdd.setVisibility(View.GONE);
        }
        //内容监听
        edtTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text is trimmed and passed to MyUtils.setCheckContent with
                // tvCheckContent; cleared text passes an empty string, so every edit updates that
                // view.
                if (!TextUtils.isEmpty(s.toString())){
                    String text = getString(R.string.release_check);
                    String content = s.toString().trim();
                    MyUtils.setCheckContent(content ,EditVideoActivity.this,tvCheckContent);
                }else {
                    MyUtils.setCheckContent("" ,EditVideoActivity.this,tvCheckContent);
                }
            }
        });
    }

    /**
     * One handler for all six clickable views, dispatching on the view id.
     */
    @OnClick({ R.id.ll_back,R.id.tv_release,R.id.ll_preview ,R.id.ll_change, R.id.tv_add ,R.id.tv_classify})
    public void  editClick(View  view){
         switch (view.getId()){
             case R.id.ll_back:     App.getInstance().finishCurrentActivity();  break;
             // The check uses the untrimmed text, so a title made only of spaces passes it.
             case R.id.tv_release: if (TextUtils.isEmpty(edtTitle.getText().toString())){
                 ToastUtil.shortShow("请输入视频标题");
                 return;
             }
                                   // The dialog is shown before either request; the callbacks in
                                   // uploadPhoto and editVideo take it down.
                                   showDialog();
                                   // No cover picked on this screen: keep the bean's existing
                                   // upload id and submit at once. Otherwise the new cover must
                                   // upload first so that its id can be sent.
                                   if (TextUtils.isEmpty(coverPath)){
                                       uploadId = videoBean.getUpload_id();
                                       editVideo();
                                   }else {
                                       uploadPhoto();
                                   }
                                   break;
               // Preview hands the bean's alivod vid to PreviewVideoActivity as ALIVID.
               case R.id.ll_preview: Router.newIntent(this).putString("ALIVID", videoBean.getAlivod_vid())
                                    .to(PreviewVideoActivity.class).launch();
                                   break;
               case R.id.ll_change:
                   // The picker opens only after the storage permission group is granted; its
                   // choice comes back under SELECTEDPHOTO.
                   PermissionManager.permission(this, new PermissionManager.OnPermissionGrantCallback() {
                       @Override
                       public void onGranted() {
                           ImageSelector.builder()
                                   .useCamera(true) // 设置是否使用拍照
                                   .setSingle(true)  //设置是否单选
                                   .canPreview(true) //是否可以预览图片
                                   .start(EditVideoActivity.this, SELECTEDPHOTO); // 打开相册
                       }

                       @Override
                       public void onDenied() {

                       }
                   }, "android.permission-group.STORAGE");
                   break;

               case R.id.tv_add:   //关联
                                // Opens the product list with the current product id; the choice
                                // returns under request code 1231.
                                Router.newIntent(this).putString("PRODUCT",productId)
                                        .to(ProductListActivity.class).requestCode(1231).launch();
                                break;
                case R.id.tv_classify: //添加分类
                                // The chosen category returns under request code 1290.
                                Router.newIntent(this).to(ClassifyActivity.class).requestCode(1290).launch();
                                break;
         }
    }
    /**
     * Request code for the image picker, matched in onActivityResult.
     */
    private final  int SELECTEDPHOTO =203;
    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_video;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    /**
     * 上传图片
     */
    private void  uploadPhoto(){
        // The cover is sent as part "upfile" with a random UUID name ending in .png. On success,
        // the returned upload id replaces uploadId and the edit is submitted.
        File  file = new File(coverPath);
        // The file body is typed as application/octet-stream, while the part's file name ends in
        // .png.
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("upfile",UUID.randomUUID().toString()+".png", requestFile);
        Map<String, RequestBody> parames = new HashMap<>();
        // Token and api_origin travel as separate text parts next to the file part.
        parames.put("token", RequestBody.create(null,SPUtils.getInstance().getString("TOKEN")));
        parames.put("api_origin", RequestBody.create(null,"2"));
        Api.getApiService().uploadVideoAndTouTiaoPhoto(part, parames)
                        .enqueue(new RequestCallBack<UploadBean>(false,this) {
                            @Override
                            public void onResponse() {
                                // A null body ends the flow: the dialog is dismissed and no edit
                                // is sent.
                                if (data!=null){
                                  uploadId = data.getUpload_id();
                                  editVideo();
                                }else {
                                  dismissDialog();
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
    //提交视频修改
    private void  editVideo(){
        // Builds the form from current state: the typed title, the chosen upload id, ids from the
        // bean, and the product and category that onActivityResult may have changed.
        Map<String, String> params = new HashMap<>();
        params.put("api_origin","2");
        params.put("token", SPUtils.getInstance().getString("TOKEN"));
        params.put("title",edtTitle.getText().toString());
        params.put("upload_id",uploadId);
        // iid comes from the content id nested in the bean's alivod object.
        params.put("iid",videoBean.getAlivod().getContent_id());
        params.put("alivod_vid",videoBean.getAlivod_vid());
        params.put("produce_id",productId);
        params.put("rlt_type",productType);
        params.put("special_id",special_id+"");
        Api.getApiService().editVideo(params).enqueue(new RequestCallBack(false,this) {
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

            @Override
            public void onResponse() {
                dismissDialog();
                // Type 2 is posted on the default EventBus before the screen finishes, so
                // subscribers hear of the edit.
                MyCreationEvent myCreationEvent = new MyCreationEvent();
                myCreationEvent.setType(2);
                EventBus.getDefault().post(myCreationEvent);
                App.getInstance().finishCurrentActivity();
            }
        });
    }
    /**
     * resultCode is not checked; a branch runs whenever its request code matches and data is
     * non-null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECTEDPHOTO && data!=null) {
            ArrayList<String> images = data.getStringArrayListExtra("select_result");
            // Only the first returned path is used, matching the single-selection picker.
            if (images!=null && images.size() >0){
                // Setting coverPath is what makes the next release upload a new cover instead of
                // reusing the old one.
                coverPath  = images.get(0);
                Glide.with(this)
                        .asBitmap()
                        .load(coverPath)
                        .into(ivCover);
            }
        }else  if (requestCode==1231 && data!=null){   //关联产品
            // Both values are replaced; an absent extra yields null from getStringExtra.
            productId = data.getStringExtra("PRODUCTID");
            productType  =data.getStringExtra("PRODUCTTYPE");
        }else if (requestCode==1290 && data!=null){  //分类
            // The id is replaced even when the name is empty, in which case the label keeps
            // showing the earlier category.
            special_id = data.getStringExtra("CLASSIFYID");
            String  classifyName = data.getStringExtra("CLASSIFYNAME");
            if (!TextUtils.isEmpty(classifyName)){
                tvClassify.setText(classifyName);
            }
        }
    }
    // 显示加载框
    private void showDialog() {
        // One dialog is reused; the isShowing check below keeps a repeat call from showing it
        // twice.
        if (dialog == null) {
            dialog = new LoadingDialog(this);
        }
        // Not cancelable, so the user cannot close it while a request is in flight.
        dialog.setCancelable(false);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    // 关闭加载框
    private void dismissDialog() {
        // Safe to call when no dialog was ever created or it is already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
