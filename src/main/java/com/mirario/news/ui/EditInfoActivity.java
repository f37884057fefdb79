/*
 * Edits the signed-in user's profile in one of two modes chosen by the TYPE extra: personal when
 * it is "1", company for any other value. initViews fills the rows from the cached USERINFO object
 * and builds a grid of company photos. Click handlers open pickers, text dialogs and image
 * selectors, which write their results back into the TextViews and into the avatar and mList
 * fields. Submitting runs a chain of asynchronous requests: an avatar upload if a new head image
 * was picked, then in company mode one upload per photo, then a final edit request that reads its
 * values back from the views. The loading dialog is shown at submit and dismissed by the final
 * request or by an upload error.
 */
package com.mirario.news.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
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
import com.mirario.news.app.Constants;
import com.mirario.news.entity.AreaBean;
import com.mirario.news.entity.ProviceBean;
import com.mirario.news.entity.UploadBean;
import com.mirario.news.entity.UserBean;
import com.mirario.news.event.MyFragmentEvent;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.permission.PermissionManager;
import com.mirario.news.util.SPUtils;
import com.mirario.news.util.ToastUtil;
import com.mirario.news.widget.BaseDialogFragment;
import com.mirario.news.widget.CustomPopWindow;
import com.mirario.news.widget.LoadingDialog;
import com.mirario.news.widget.SpaceItemDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class EditInfoActivity extends BaseActivity
{
    @BindView(R.id.rl_back)
    public RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_right)
    public TextView tvRight;
    @BindView(R.id.rl_touxiang)
    public RelativeLayout rlTouxiang;
    @BindView(R.id.circle_head)
    public CircleImageView circleHead;
    @BindView(R.id.rl_name)
    public RelativeLayout rlName;
    @BindView(R.id.rl_gender)
    public RelativeLayout rlGender;
    @BindView(R.id.rl_birthday)
    public RelativeLayout rlBirthday;
    @BindView(R.id.rl_address)
    public RelativeLayout rlAddress;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.rl_school)
    public RelativeLayout rlSchool;
    @BindView(R.id.rl_zhuanye)
    public RelativeLayout rlZhuanye;
    @BindView(R.id.rl_hangye)
    public RelativeLayout rlHangye;
    @BindView(R.id.rl_jianjie)
    public RelativeLayout rlJianjie;
    @BindView(R.id.ll_person)
    public LinearLayout llPerson;
    @BindView(R.id.back_recycler)
    public RecyclerView backRecycler;
    @BindView(R.id.rl_company_back)
    public RelativeLayout rlCompanyBack;
    @BindView(R.id.rl_contact)
    public RelativeLayout rlContact;
    @BindView(R.id.rl_contact_phone)
    public RelativeLayout rlContactPhone;
    @BindView(R.id.rl_company_name)
    public RelativeLayout rlCompanyName;
    @BindView(R.id.ll_company)
    public LinearLayout llCompany;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_gender)
    public TextView tvGender;
    @BindView(R.id.tv_birthday)
    public TextView tvBirthday;
    @BindView(R.id.tv_school)
    public TextView tvSchool;
    @BindView(R.id.tv_zhuanye)
    public TextView tvZhuanye;
    @BindView(R.id.tv_hangye)
    public TextView tvHangye;
    @BindView(R.id.tv_contact)
    public TextView tvContact;
    @BindView(R.id.tv_contact_phone)
    public TextView tvContactPhone;
    @BindView(R.id.tv_company_name)
    public TextView tvCompanyName;
    @BindView(R.id.tv_jianjie)
    public TextView tvJianjie;
    @BindView(R.id.rl_root)
    public RelativeLayout rlRoot;

    /**
     * Reassigned to a new list for each province while getAreaInfo parses the response, and each
     * list is added to areaList, so after loading it holds the city names of the last province.
     */
    public List<String> cityNames;
    private String type;
    private LoadingDialog dialog;
    /**
     * Request codes that tell onActivityResult which selector returned: this one is the single
     * head image, SELECTBACKPHOTO is the company photo set.
     */
    private final int SELECTEDPHOTO = 1234;
    private final int SELECTBACKPHOTO = 1201;

    /**
     * These four lists are parallel and indexed by province position. proviceList and areaList
     * supply the picker labels, and proviceBeanList and areaBeanList supply the ids at the same
     * indexes. A non-empty proviceList means the area data is already loaded.
     */
    private List<String> proviceList = new ArrayList<>();
    private List<List<String>> areaList = new ArrayList<>();
    private List<ProviceBean> proviceBeanList = new ArrayList<>();
    private List<List<AreaBean>> areaBeanList = new ArrayList<>();

    /**
     * Both ids stay null until an address is picked in this screen, and editInfo sends them as
     * they are.
     */
    private String proviceId;
    private String cityId;
    /**
     * Local path of the new head image, either the compressed file or the original path if
     * compression failed. Empty means the avatar was not changed, and submit then skips the avatar
     * upload.
     */
    private String avatar;
    private UserBean userBean;
    private BaseRecyclerAdapter<String> mAdpater;
    /**
     * Backing list of the photo grid, shared with mAdpater. It starts with the server's ttimages
     * entries and is replaced by whatever the selector returns.
     */
    private ArrayList<String> mList = new ArrayList<>();
    /**
     * Used both as the grid's column count and as the selector's maximum: 3 when the user's m_type
     * is "5", otherwise 1.
     */
    private int maxPhoto = 1;
    /**
     * Counts photos that are finished, whether uploaded or skipped, so uploadCompanyPhoto can tell
     * when every entry of mList is done.
     */
    private int uploadNum;
    private StringBuilder photoUrl = new StringBuilder();
    /**
     * Upload ids returned by the server for company photos, later sent as uploadids by
     * editCompanyInfo.
     */
    private List<String> photoUpload = new ArrayList<>();
    private CustomPopWindow mypop;
    private BaseDialogFragment inputDialog;
    private static final int PERMISSION_REQUEST_CODE = 0x0B;


    @Override
    public int getLayoutId()
    {
        return R.layout.activity_edit_info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews()
    {

        tvTitle.setText("编辑资料");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("提交");
        tvRight.setTextColor(getResources().getColor(R.color.theme_color));
        // Any value other than "1", including a missing extra, selects company mode.
        type = getIntent().getStringExtra("TYPE");
        if ("1".equals(type))   //个人信息
        {
            llPerson.setVisibility(View.VISIBLE);
            rlName.setVisibility(View.VISIBLE);
            llCompany.setVisibility(View.GONE);
        } else
        {
            llPerson.setVisibility(View.GONE);
            rlName.setVisibility(View.GONE);
            llCompany.setVisibility(View.VISIBLE);
        }
        // When no cached user exists, every row stays empty and maxPhoto keeps its default of 1.
        userBean = SPUtils.getInstance().getObject("USERINFO", UserBean.class);
        if (userBean != null)
        {
            tvName.setText(userBean.getMedia_name());
            Glide.with(this).asBitmap().load(userBean.getAvatar()).into(circleHead);
            tvZhuanye.setText(userBean.getSpecialty());
            tvSchool.setText(userBean.getSchool());
            tvHangye.setText(userBean.getTag_name());
            tvAddress.setText(userBean.getProvince_name() + "-" + userBean.getCity_name());
            // A sex of "Y" shows the male label and any other non-empty value shows the female
            // label. An empty value leaves the row blank.
            if (!TextUtils.isEmpty(userBean.getSex()))
            {
                if ("Y".equals(userBean.getSex()))
                {
                    tvGender.setText("男");
                } else
                {
                    tvGender.setText("女");
                }
            }
            tvBirthday.setText(userBean.getBirth());
            tvContact.setText(userBean.getName());
            tvCompanyName.setText(userBean.getNickname());
            if (userBean.getTtimages()!=null&&userBean.getTtimages().size()>0)
            {
                // Server images go into the grid as they are. uploadCompanyPhoto later skips any
                // entry that is not an existing local file.
                mList.addAll(userBean.getTtimages());
            }
            // The m_type check runs before the layout manager is built because maxPhoto becomes
            // the span count: three photos share one row, or a single photo takes the full width.
            if ("5".equals(userBean.getM_type()))
            {
                maxPhoto = 3;
            } else
            {
                maxPhoto = 1;
            }
        }
        GridLayoutManager manager = new GridLayoutManager(this, maxPhoto);
        backRecycler.setLayoutManager(manager);
        backRecycler.addItemDecoration(new SpaceItemDecoration(8));
        backRecycler.setItemAnimator(new DefaultItemAnimator());
        // The adapter binds each string in mList as an image URL or path into iv_photo.
        mAdpater = new BaseRecyclerAdapter<String>(mList, R.layout.layout_company_photo)
        {
            @Override
            public void onBindViewHolder(SmartViewHolder holder, String model, int position)
            {
                holder.loadImageUrl(R.id.iv_photo, EditInfoActivity.this, model);
            }
        };
        backRecycler.setAdapter(mAdpater);
    }

    @OnClick({R.id.rl_company_name, R.id.rl_company_back, R.id.rl_contact, R.id.rl_contact_phone})
    public void companyClick(View view)
    {
        switch (view.getId())
        {
            case R.id.rl_company_back:
                // Asks for the storage permission group. When it is granted, the selector opens in
                // multi-select mode, capped at maxPhoto, with the current mList preselected, and
                // its result comes back under SELECTBACKPHOTO. A denial does nothing.
                PermissionManager.permission(this, new PermissionManager.OnPermissionGrantCallback()
                {
                    @Override
                    public void onGranted()
                    {
                        ImageSelector.builder()
                                .useCamera(true)
                                .setSingle(false)
                                .setMaxSelectCount(maxPhoto)
                                .setSelected(mList)
                                .canPreview(true)
                                .start(EditInfoActivity.this, SELECTBACKPHOTO);
                    }

                    @Override
                    public void onDenied()
                    {

                    }
                }, "android.permission-group.STORAGE");
                break;
            case R.id.rl_contact:
                // Contact input allows up to 1000 characters. Style 2 hides the character counter.
                showInputDialog("请输入企业联系人", tvContact.getText().toString(), tvContact, 1000, 2);
                break;
        }
    }

    @OnClick({R.id.rl_back, R.id.tv_right, R.id.rl_touxiang, R.id.rl_name, R.id.rl_jianjie, R.id.rl_school,
            R.id.rl_zhuanye, R.id.rl_hangye, R.id.rl_birthday, R.id.rl_gender, R.id.rl_address})
    public void editClick(View view)
    {
        switch (view.getId())
        {
            case R.id.rl_back:
                App.getInstance().finishCurrentActivity();
                break;
            case R.id.rl_touxiang:
                Map<String, String> map1 = new HashMap<>();
                map1.put("key1", "访问照片文件");
                map1.put("key2", "拍摄照片和录制视频");
                // When permission is granted, a single-image selector opens with camera and
                // preview enabled. Its result comes back under SELECTEDPHOTO.
                PermissionManager.permission(this, new PermissionManager.OnPermissionGrantCallback()
                {
                    @Override
                    public void onGranted()
                    {
                        ImageSelector.builder()
                                .useCamera(true)
                                .setSingle(true)
                                .canPreview(true)
                                .start(EditInfoActivity.this, SELECTEDPHOTO);
                    }

                    @Override
                    public void onDenied()
                    {

                    }
                }, "android.permission-group.STORAGE");
                break;
            case R.id.rl_name:
                // Name input allows up to 10 characters. Style 1 keeps the counter visible.
                showInputDialog("请输入用户名", tvName.getText().toString(), tvName, 10, 1);

                break;
            case R.id.rl_gender:

                // options1 indexes Constants.genderArray. The chosen label goes into tvGender, and
                // editInfo maps it back to "Y", "N" or "" when submitting.
                OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener()
                {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v)
                    {
                        tvGender.setText(Arrays.asList(Constants.genderArray).get(options1));
                    }
                }).setSubmitColor(getResources().getColor(R.color.text_light_bule))
                        .setCancelColor(getResources().getColor(R.color.text_light_bule))
                        .build();
                pickerView.setPicker(Arrays.asList(Constants.genderArray));
                pickerView.show();
                break;
            case R.id.rl_birthday:
                // The chosen date is shown in yyyy-MM-dd form, so 5 March 1990 becomes
                // "1990-03-05". A null date leaves the current text unchanged.
                new TimePickerBuilder(this, new OnTimeSelectListener()
                {
                    @Override
                    public void onTimeSelect(Date date, View v)
                    {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        if (date != null)
                        {
                            String time = simpleDateFormat.format(date);
                            tvBirthday.setText(time);
                        }
                    }
                }).setSubmitColor(getResources().getColor(R.color.text_light_bule))
                        .setCancelColor(getResources().getColor(R.color.text_light_bule))
                        .build()
                        .show();
                break;
            case R.id.rl_address:
                // Area data loads on the first tap, and getAreaInfo opens the picker when the data
                // arrives. Later taps reuse the cached lists. If the response carried no data, the
                // lists stay empty and the next tap requests them again.
                if (proviceList.size() > 0 && areaList.size() > 0)
                {
                    showProviceAreaPop();
                } else
                {
                    getAreaInfo();
                }
                break;
            case R.id.rl_school:
                showInputDialog("请输入毕业院校", tvSchool.getText().toString(), tvSchool, 20, 1);
                break;
            case R.id.rl_zhuanye:
                showInputDialog("请输入您所学专业", tvZhuanye.getText().toString(), tvZhuanye, 20, 1);
                break;
            case R.id.rl_hangye:
                showInputDialog("请输入您所从事行业", tvHangye.getText().toString(), tvHangye, 20, 1);
                break;
            case R.id.rl_jianjie:
                //个人简介
                break;
            case R.id.tv_right:
                // Validation runs before showDialog, so an early return leaves no loading dialog
                // on screen. The name check applies only in personal mode.
                if ("1".equals(type) && TextUtils.isEmpty(tvName.getText().toString()))
                {
                    ToastUtil.shortShow("请填写用户名");
                    return;
                }
                // This catches a one-character name, which passes the empty check above.
                if ("1".equals(type) && tvName.getText().toString().length() < 2)
                {
                    ToastUtil.shortShow("用户名称至少两个字");
                    return;
                }
                // The dialog is cancel-proof from here until editInfo, editCompanyInfo or an
                // upload error callback dismisses it.
                showDialog();
                if ("1".equals(type))   //个人信息
                {
                    // With a new avatar, editInfo runs from the upload's success callback rather
                    // than directly.
                    if (TextUtils.isEmpty(avatar))
                    {
                        editInfo();
                    } else
                    {
                        uploadHeadImage();
                    }
                } else  //编辑企业信息
                {
                    // In company mode the avatar upload comes first if one was picked. Its
                    // callback then goes on to the photo uploads or straight to editCompanyInfo,
                    // the same choice made here when no avatar was picked.
                    if (TextUtils.isEmpty(avatar))  //没有修改头像
                    {
                        if (mList.size() > 0)   //有媒体照片
                        {
                            //图片上传
                            uploadCompanyPhoto();
                        } else
                        {
                            editCompanyInfo();
                        }
                    } else  //修改了头像
                    {
                        //图片上传
                        uploadHeadImage();
                    }
                }
                break;

        }
    }

    /**
     * The edited text reaches target only through the confirm button. Closing the dialog any other
     * way keeps the row's old value.
     */
    private void showInputDialog(final String hint, final String content, final TextView target, final int maxLength, final int style)
    {
        inputDialog = BaseDialogFragment.newInstance(R.layout.layout_editinfo_input, new BaseDialogFragment.OnViewCreatedListener()
        {
            @Override
            public void onViewCreated(View view)
            {
                EditText edt = view.findViewById(R.id.edt_input);
                final TextView tv = view.findViewById(R.id.tv_confirm);
                final TextView tvNum = view.findViewById(R.id.tv_num);
                edt.setFocusable(true);
                edt.requestFocus();
                showSoft(edt);
                // The length filter also applies to the setText call below, so prefilled content
                // longer than maxLength is cut to maxLength.
                edt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
                if (style == 2)
                {
                    tvNum.setVisibility(View.GONE);
                }
                edt.setHint(hint);
                // The counter shows the current length against the cap, so four characters with a
                // cap of 10 show "4/10". The watcher is added before the prefill so the counter
                // reflects the existing text as well.
                edt.addTextChangedListener(new TextWatcher()
                {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
                    {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
                    {

                    }

                    @Override
                    public void afterTextChanged(Editable editable)
                    {
                        if (!TextUtils.isEmpty(editable.toString()))
                        {
                            tvNum.setText(editable.toString().length() + "/" + maxLength);
                        } else
                        {
                            tvNum.setText("0/" + maxLength);
                        }
                    }
                });
                if (!TextUtils.isEmpty(content))
                {
                    edt.setText(content);
                }
                tv.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        target.setText(edt.getText().toString());
                        inputDialog.dismiss();
                    }
                });
            }
        });
        inputDialog.show(getSupportFragmentManager(), "input");
    }

    /**
     * Works like showInputDialog but uses a bottom-anchored popup over rlRoot with a dimmed
     * background. It has no counter and no style switch.
     */
    private void showInputPop(String hint, final String content, final TextView target, final int maxLength)
    {
        View contentViews = LayoutInflater.from(this).inflate(R.layout.layout_editinfo_input, null);

        mypop = new CustomPopWindow.PopupWindowBuilder(this).size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.FromBottomToTop)
                .setView(contentViews)
                .setInputMethodMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .enableOutsideTouchableDissmiss(true)
                .enableBackgroundDark(true)
                .setFocusable(true).setBgDarkAlpha(0.5f)
                .setOnDissmissListener(new PopupWindow.OnDismissListener()
                {

                    @Override
                    public void onDismiss()
                    {
                    }
                })
                .create()
                .showAtLocation(rlRoot, Gravity.BOTTOM, 0, 0);
        // The views are looked up only after the popup is shown, on the same inflated contentViews
        // instance, so the listeners set here act on the visible popup.
        final EditText edt = contentViews.findViewById(R.id.edt_input);
        final TextView tv = contentViews.findViewById(R.id.tv_confirm);
        edt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        edt.setHint(hint);
        if (!TextUtils.isEmpty(content))
        {
            edt.setText(content);
        }
        edt.setFocusable(true);
        edt.requestFocus();
        showSoft(edt);

        tv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                target.setText(edt.getText().toString());
                mypop.dissmiss();
            }
        });
    }

    /**
     * A single LoadingDialog is created lazily and reused. The isShowing check prevents a second
     * show if submit is tapped again while a chain is running.
     */
    private void showDialog()
    {
        if (dialog == null)
        {
            dialog = new LoadingDialog(this);
        }
        dialog.setCancelable(false);
        if (!dialog.isShowing())
        {
            dialog.show();
        }
    }

    private void dismissDialog()
    {
        if (dialog != null && dialog.isShowing())
        {
            dialog.dismiss();
        }
    }

    /**
     * The keyboard request is posted 100 ms later on this thread's Handler, so it runs after the
     * focus request above has been handled rather than in the same pass.
     */
    private void showSoft(final EditText edt)
    {
        new Handler().postDelayed(new Runnable()
        {
            public void run()
            {
                InputMethodManager imm = (InputMethodManager) edt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(edt, 0);
            }
        }, 100);
    }

    /*    获得地址信息*/
    private void getAreaInfo()
    {
        // Parses the province list into the four parallel lists, keeping each province and its
        // cities at the same index, then opens the picker.
        Api.getApiService().getAreaInfo().enqueue(new RequestCallBack<List<ProviceBean>>(true, this)
        {
            @Override
            public void onResponse()
            {
                if (data != null)
                {
                    proviceBeanList.addAll(data);
                    for (ProviceBean bean : data)
                    {
                        areaBeanList.add(bean.getCitys());
                        proviceList.add(bean.getName());
                        List<AreaBean> citys = bean.getCitys();
                        cityNames = new ArrayList<>();
                        for (AreaBean area : citys)
                        {
                            cityNames.add(area.getName());
                        }
                        areaList.add(cityNames);
                    }
                    showProviceAreaPop();
                }
            }
        });
    }

    /**
     * A two-level picker in which option2 indexes a city inside the province chosen by options1.
     * Picking stores both ids and shows "province-city", built from the same indexes in the label
     * lists.
     */
    private void showProviceAreaPop()
    {
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener()
        {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v)
            {
                proviceId = proviceBeanList.get(options1).getId();
                cityId = areaBeanList.get(options1).get(option2).getId();
                tvAddress.setText(proviceList.get(options1) + "-" + areaList.get(options1).get(option2));
            }
        }).setSubmitColor(getResources().getColor(R.color.text_light_bule))
                .setCancelColor(getResources().getColor(R.color.text_light_bule))
                .build();
        pickerView.setPicker(proviceList, areaList);
        pickerView.show();
    }

    /**
     * resultCode is not checked, so the branches run whenever a matching request returns non-null
     * data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECTEDPHOTO && data != null)
        {
            ArrayList<String> images = data.getStringArrayListExtra("select_result");
            boolean isCameraImage = data.getBooleanExtra("is_camera_image", false);
            if (images != null && images.size() > 0)
            {
                String photoPath = images.get(0);
                // The preview loads from the original path right away, while compression runs
                // separately.
                Glide.with(this).asBitmap().load(photoPath).into(circleHead);
                // Luban compresses asynchronously. avatar is set only when a callback fires: to
                // the compressed file on success, or to the original path on error.
                Luban.with(this).load(photoPath)
                        .setCompressListener(new OnCompressListener()
                        {
                            @Override
                            public void onStart()
                            {

                            }

                            @Override
                            public void onSuccess(File file)
                            {
                                avatar = file.getAbsolutePath();
                            }

                            @Override
                            public void onError(Throwable e)
                            {
                                avatar = photoPath;
                            }
                        }).launch();
            }
        } else if (requestCode == SELECTBACKPHOTO && data != null)
        {
            ArrayList<String> images = data.getStringArrayListExtra("select_result");
            if (images != null && images.size() > 0)
            {
                // The grid shows exactly the new selection. Preselected entries are kept only if
                // they are still selected.
                mList.clear();
                mList.addAll(images);
                mAdpater.refresh(mList);
            }
        }
    }

    /*
     * 编辑企业用户信息
     * */
    private void editCompanyInfo()
    {
        // The loading dialog closes before this request is sent. Besides token and origin, the
        // request carries the contact name and, when any photo was uploaded, the list of upload
        // ids.
        dismissDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("name", tvContact.getText().toString());
        if (photoUpload.size() > 0)
        {
            map.put("uploadids", photoUpload);
        }
        Api.getApiService().editCompanyInfo(map).enqueue(new RequestCallBack(false, this)
        {
            @Override
            public void onResponse()
            {
                ToastUtil.shortShow(result.msg);
                // Posting MyFragmentEvent lets subscribers refresh their profile data before this
                // screen finishes.
                EventBus.getDefault().post(new MyFragmentEvent());
                App.getInstance().finishCurrentActivity();
            }
        });
    }

    /*    编辑个人资料信息*/
    private void editInfo()
    {
        dismissDialog();
        // The gender label is mapped back to the server code: male gives "Y", female gives "N",
        // and any other text, such as an empty row, gives "".
        String sex = "男".equals(tvGender.getText().toString().trim()) ? "Y" :
                "女".equals(tvGender.getText().toString().trim()) ? "N" : "";
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("nickname", tvName.getText().toString());
        map.put("birth", tvBirthday.getText().toString());
        map.put("school", tvSchool.getText().toString());
        map.put("specialty", tvZhuanye.getText().toString());
        map.put("tag_name", tvHangye.getText().toString());
        map.put("sex", sex);
        // Province and city are null unless an address was picked in this screen.
        map.put("province", proviceId);
        map.put("city", cityId);
        Api.getApiService().perfectInfo(map).enqueue(new RequestCallBack(true, this)
        {
            @Override
            public void onResponse()
            {
                ToastUtil.shortShow(result.msg);
                EventBus.getDefault().post(new MyFragmentEvent());
                App.getInstance().finishCurrentActivity();
            }
        });
    }

    /*
     * 上传头像
     * */
    private void uploadHeadImage()
    {
        // The avatar is sent as a multipart part named "avatar" with a random UUID file name and a
        // plain-text token body.
        File file = new File(avatar);
        RequestBody photoRequestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part photoPart = MultipartBody.Part.createFormData("avatar", UUID.randomUUID().toString() + ".png", photoRequestBody);
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), SPUtils.getInstance().getString("TOKEN"));

        // On an error message or a network failure, the dialog closes and the chain stops. On
        // success the chain continues according to the mode.
        Api.getApiService().uploadPhoto(photoPart, body).enqueue(new RequestCallBack<UploadBean>(false, this)
        {
            @Override
            public void onErrorMessage(String msg)
            {
                super.onErrorMessage(msg);
                dismissDialog();
            }

            @Override
            public void onFailure(Call call, Throwable t)
            {
                super.onFailure(call, t);
                dismissDialog();
            }

            @Override
            public void onResponse()
            {
                if (data != null)
                {
                    if ("1".equals(type))
                    {
                        editInfo();
                    } else  //编辑企业用户信息
                    {
                        //上传图片
                        if (mList.size() > 0)
                        {
                            uploadCompanyPhoto();
                        } else
                        {
                            editCompanyInfo();
                        }
                    }
                }
            }
        });
    }

    /*
     * 上传媒体图片
     * */
    private void uploadCompanyPhoto()
    {
        // The counter and collected ids are reset so that a repeated submit does not count or send
        // results from an earlier run.
        uploadNum = 0;
        photoUrl.setLength(0);
        photoUpload.clear();
        // One request is enqueued per entry, all at once, and responses can arrive in any order.
        // Completion is therefore decided by the shared counter, not by the loop index.
        for (int i = 0; i < mList.size(); i++)
        {
            File file = new File(mList.get(i));
            // Entries that are not local files, such as images loaded from the server, count as
            // done without uploading. For example, with three entries where the first is remote,
            // uploadNum becomes 1 here and the two responses bring it to 3. If every entry is
            // skipped, the last skip calls editCompanyInfo directly.
            if (!file.exists())
            {
                uploadNum++;
                if (uploadNum == mList.size())
                {
                    editCompanyInfo();
                }
                continue;
            }
            RequestBody photoRequestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            MultipartBody.Part photoPart = MultipartBody.Part.createFormData("upfile", UUID.randomUUID().toString() + ".png", photoRequestBody);
            Map<String, RequestBody> map = new HashMap<>();
            // Token and origin go as extra multipart text parts alongside the "upfile" part.
            map.put("token", RequestBody.create(null, SPUtils.getInstance().getString("TOKEN")));
            map.put("api_origin", RequestBody.create(null, "2"));
            Api.getApiService().uploadVideoAndTouTiaoPhoto(photoPart, map).enqueue(new RequestCallBack<UploadBean>(false, this)
            {
                @Override
                public void onErrorMessage(String msg)
                {
                    super.onErrorMessage(msg);
                    dismissDialog();
                }

                @Override
                public void onFailure(Call call, Throwable t)
                {
                    super.onFailure(call, t);
                    dismissDialog();
                }

                @Override
                public void onResponse()
                {
                    // Each successful response adds its upload id. When the counter equals the
                    // size of mList, the final request is sent with all the collected ids.
                    if (data != null)
                    {
                        uploadNum++;
                        photoUpload.add(data.getUpload_id());
                        photoUrl.append(data.getUpload_id()).append(",");
                        if (uploadNum == mList.size())
                        {
                            editCompanyInfo();
                        }
                    }
                }
            });

        }
    }

}
