/*
 * Lets a user report an item, identified by the TYPE and CLASSID intent extras, by picking one
 * reason from a two-column grid of ten reasons or ticking one of two checkbox rows outside the
 * grid. The grid and the rows exclude each other, and mPosition keeps track of which is active.
 * Pressing the complete button shows a non-cancelable loading dialog. If a photo was picked and
 * compressed in onActivityResult, it is uploaded first and the returned upload id goes into the
 * report request. Each failure callback here dismisses the dialog, while success sets RESULT_OK
 * and finishes the screen.
 */
package com.mirario.news.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.mirario.mylibary.luban.Luban;
import com.mirario.mylibary.luban.OnCompressListener;
import com.mirario.news.R;
import com.mirario.news.adapter.BaseRecyclerAdapter;
import com.mirario.news.adapter.SmartViewHolder;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.entity.RadioButtonBean;
import com.mirario.news.entity.UploadBean;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.permission.PermissionManager;
import com.mirario.news.util.SPUtils;
import com.mirario.news.widget.LoadingDialog;
import com.mirario.news.widget.MyRecyclerView;
import com.mirario.news.widget.SpaceItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

public class ReportActivity extends BaseActivity {
    /**
     * ReportActivity_ViewBinding assigns these fields directly, so they must stay public and
     * non-final, and they are null until that binding runs.
     */
    @BindView(R.id.rl_back)
    public RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.recycler_report)
    public MyRecyclerView recyclerReport;
    @BindView(R.id.rb_lift)
    public RadioButton rbLift;
    @BindView(R.id.rb_violate)
    public RadioButton rbViolate;
    @BindView(R.id.rg_infringement)
    public RadioGroup rgInfringement;
    @BindView(R.id.edt_question)
    public EditText edtQuestion;
    @BindView(R.id.tv_num)
    public TextView tvNum;
    @BindView(R.id.iv_add)
    public ImageView ivAdd;
    @BindView(R.id.btn_completed)
    public Button btnCompleted;
    @BindView(R.id.lift_check)
    public CheckBox liftCheck;
    @BindView(R.id.inroad_check)
    public CheckBox inroadCheck;
    /**
     * Renders mList, and each item's check flag decides whether its checkbox is drawn ticked.
     */
    private BaseRecyclerAdapter<RadioButtonBean> mAdpater;
    private List<RadioButtonBean> mList = new ArrayList<>();
    // Index of the selected list item; 10 and 11 stand for the lift and inroad checkboxes
    private int mPosition = 0;
    /**
     * Request code passed to the image selector and matched again in onActivityResult.
     */
    private static final int SELECTEDPHOTO = 2101;
    /**
     * Path of the image to upload. While it is null or empty, submitting skips the upload and
     * sends an empty upfile.
     */
    private String photofile;
    private String type;
    private String classId;
    private String fbtype;
    /**
     * Recomputed on every commitReport: "2" when the inroad row is ticked, "1" for the lift row,
     * "0" when a grid reason is used.
     */
    private String islawlaw = "0";
    private LoadingDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    public void initData() {
        this.type = this.getIntent().getStringExtra("TYPE");
        this.classId = this.getIntent().getStringExtra("CLASSID");
        // Only the first item starts checked, which matches the initial mPosition of 0. The third
        // argument is what getFbType later returns and what is sent as fbtype.
        RadioButtonBean[] datas = new RadioButtonBean[]{new RadioButtonBean(true, "内容质量差", "1"), new RadioButtonBean(false, "旧闻重复", "2"), new RadioButtonBean(false, "内容不实", "3"), new RadioButtonBean(false, "标题夸张", "4"), new RadioButtonBean(false, "题文不符", "5"), new RadioButtonBean(false, "低俗色情", "6"), new RadioButtonBean(false, "广告软文", "7"), new RadioButtonBean(false, "封面反感", "8"), new RadioButtonBean(false, "抄袭他人作品", "9"), new RadioButtonBean(false, "其他问题", "10")};
        this.mList.addAll(Arrays.asList(datas));
        this.tvTitle.setText("举报");
        // Two columns lay the ten reasons out in five rows.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        this.recyclerReport.addItemDecoration(new SpaceItemDecoration(8));
        this.recyclerReport.setLayoutManager(manager);
        (this.mAdpater = new BaseRecyclerAdapter<RadioButtonBean>(this.mList, R.layout.layout_radio_item) {
            @Override
            public void convert(SmartViewHolder holder, RadioButtonBean model, int position) {
                holder.text(R.id.tv_content, model.getContent());
                holder.setCheckBoxCheck(R.id.cb_check, model.isCheck());
            }
        }).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // A checkbox row was active, so resetList has already cleared every grid flag and
                // there is no previous item to uncheck. Example: the lift row sets mPosition to
                // 10, then a tap on item 3 checks item 3, unticks the lift box and stores
                // mPosition 3.
                if (ReportActivity.this.mPosition == 10) {
                    ReportActivity.this.mList.get(position).setCheck(true);
                    ReportActivity.this.mAdpater.notifyItemChanged(position);
                    ReportActivity.this.liftCheck.setChecked(false);
                } else if (ReportActivity.this.mPosition == 11) {
                    ReportActivity.this.inroadCheck.setChecked(false);
                    ReportActivity.this.mList.get(position).setCheck(true);
                    ReportActivity.this.mAdpater.notifyItemChanged(position);
                } else if (position != ReportActivity.this.mPosition) {
                    ReportActivity.this.mList.get(position).setCheck(true);
                    ReportActivity.this.mList.get(ReportActivity.this.mPosition).setCheck(false);
                    ReportActivity.this.mAdpater.notifyItemChanged(position);
                    ReportActivity.this.mAdpater.notifyItemChanged(ReportActivity.this.mPosition);
                }

                // Stored after every branch so the next tap knows which item or row to clear.
                ReportActivity.this.mPosition = position;
            }
        });
        this.recyclerReport.setAdapter(this.mAdpater);
        this.edtQuestion.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            // Only the counter label changes, e.g. 37 characters show as "37/200".
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable.toString())) {
                    ReportActivity.this.tvNum.setText(editable.toString().length() + "/200");
                } else {
                    ReportActivity.this.tvNum.setText("0/200");
                }

            }
        });
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.rl_back, R.id.iv_add, R.id.btn_completed, R.id.rl_lift_check, R.id.rl_inroad_check})
    public void reportClick(View view) {
        switch(view.getId()) {
            case R.id.iv_add:
                // Storage permission is requested before the single-image picker opens. The picked
                // path comes back through onActivityResult under SELECTEDPHOTO, and a denial
                // leaves the screen unchanged.
                PermissionManager.permission(this, new PermissionManager.OnPermissionGrantCallback() {
                    public void onGranted() {
                        ImageSelector.builder().useCamera(true).setSingle(true).canPreview(true).start(ReportActivity.this, SELECTEDPHOTO);
                    }

                    public void onDenied() {
                    }
                }, "android.permission-group.STORAGE");
                break;
            case R.id.rl_back:
                App.getInstance().finishCurrentActivity();
                break;
            case R.id.btn_completed:
                // The dialog is shown before branching, so both routes end in a callback that
                // dismisses it or finishes the screen.
                this.showDialog();
                if (TextUtils.isEmpty(this.photofile)) {
                    this.commitReport("");
                } else {
                    this.uploadPhoto();
                }
                break;
            case R.id.rl_inroad_check:
                // The value 11 is outside the grid's range of 0 to 9, so the next grid tap takes
                // the checkbox branch. resetList clears the grid so that commitReport reads no
                // stale grid reason.
                this.mPosition = 11;
                this.inroadCheck.setChecked(true);
                this.liftCheck.setChecked(false);
                this.resetList();
                break;
            case R.id.rl_lift_check:
                this.mPosition = 10;
                this.liftCheck.setChecked(true);
                this.inroadCheck.setChecked(false);
                this.resetList();
        }

    }

    /**
     * Unticks every grid reason and redraws the whole list.
     */
    private void resetList() {
        for (RadioButtonBean bean : this.mList) {
            bean.setCheck(false);
        }

        this.mAdpater.notifyDataSetChanged();
    }

    /**
     * Sends the image as the multipart part "upfile" under a random UUID name ending in .png,
     * whatever the file's real format. The token and api_origin go along as text parts.
     */
    private void uploadPhoto() {
        File file = new File(this.photofile);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("upfile", UUID.randomUUID().toString() + ".png", requestBody);
        Map<String, RequestBody> map = new HashMap<>();
        map.put("token", RequestBody.create(null, SPUtils.getInstance().getString("TOKEN")));
        map.put("api_origin", RequestBody.create(null, "2"));
        Api.getApiService().uploadAssoyPhoto(part, map).enqueue(new RequestCallBack<UploadBean>(false, this) {
            public void onResponse() {
                // The upload id from the response is chained into commitReport. Without data the
                // chain stops here and only the dialog is closed.
                if (this.data != null) {
                    ReportActivity.this.commitReport(this.data.getUpload_id());
                } else {
                    ReportActivity.this.dismissDialog();
                }

            }

            public void onErrorMessage(String msg) {
                super.onErrorMessage(msg);
                ReportActivity.this.dismissDialog();
            }

            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);
                ReportActivity.this.dismissDialog();
            }
        });
    }

    private void commitReport(String upoloadId) {
        // The inroad row wins over the lift row, and fbtype is taken from the grid only when
        // neither box is ticked. The loop keeps the last checked item, and the click handler
        // leaves at most one checked.
        if (this.inroadCheck.isChecked()) {
            this.islawlaw = "2";
        } else if (this.liftCheck.isChecked()) {
            this.islawlaw = "1";
        } else {
            this.islawlaw = "0";
            for (RadioButtonBean bean : this.mList) {
                if (bean.isCheck()) {
                    this.fbtype = bean.getFbType();
                }
            }
        }

        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        map.put("fbid", this.classId);
        map.put("forigin", this.type);
        map.put("otype", "1");
        map.put("fbtype", this.fbtype);
        map.put("islawlaw", this.islawlaw);
        map.put("details", this.edtQuestion.getText().toString());
        // Holds the upload id, or "" when no photo was attached.
        map.put("upfile", upoloadId);
        // Raw callback: the response body is never read, and only success or failure matters.
        Api.getApiService().report(map).enqueue(new RequestCallBack(false, this) {
            public void onErrorMessage(String msg) {
                super.onErrorMessage(msg);
                ReportActivity.this.dismissDialog();
            }

            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);
                ReportActivity.this.dismissDialog();
            }

            public void onResponse() {
                ReportActivity.this.dismissDialog();
                // RESULT_OK tells the caller the report was accepted.
                ReportActivity.this.setResult(Activity.RESULT_OK);
                App.getInstance().finishCurrentActivity();
            }
        });
    }

    private void showDialog() {
        // One dialog is created lazily and reused. The isShowing check avoids a second show when
        // submit is tapped again.
        if (this.dialog == null) {
            this.dialog = new LoadingDialog(this);
        }

        this.dialog.setCancelable(false);
        if (!this.dialog.isShowing()) {
            this.dialog.show();
        }

    }

    private void dismissDialog() {
        // Does nothing if no dialog was ever created or it is already hidden.
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }

    }

    /**
     * Compresses the first selected path with Luban. On success the compressed file becomes
     * photofile and is previewed in the add button.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent, as when the picker is cancelled, leaves photofile unchanged.
        if (requestCode == SELECTEDPHOTO && data != null) {
            List<String> selectedPhotos = data.getStringArrayListExtra("select_result");
            if (selectedPhotos != null && selectedPhotos.size() > 0) {
                Luban.with(this).load(selectedPhotos.get(0)).setCompressListener(new OnCompressListener() {
                    public void onStart() {
                    }

                    public void onSuccess(File file) {
                        ReportActivity.this.photofile = file.getAbsolutePath();
                        Glide.with(ReportActivity.this).asBitmap().load(ReportActivity.this.photofile).into(ReportActivity.this.ivAdd);
                    }

                    public void onError(Throwable e) {
                        // Fall back to the original image when compression fails
                        ReportActivity.this.photofile = selectedPhotos.get(0);
                        Glide.with(ReportActivity.this).asBitmap().load(selectedPhotos.get(0)).into(ReportActivity.this.ivAdd);
                    }
                }).launch();
            }

            data.getBooleanExtra("is_camera_image", false);
        }

    }
}
