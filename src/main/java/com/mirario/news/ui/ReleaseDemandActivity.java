/*
 * Screen for publishing a new demand or editing an existing one. It collects location, category,
 * budget and end date, then posts them with the title, details and upload ids that arrive through
 * the intent. initData reads the intent extras and, when a DemandData is passed, prefills the
 * fields and the ids that release checks. Category and province lists are fetched from the API on
 * first tap, stored in parallel lists indexed by parent position, and shown in two-level pickers
 * whose selection writes back the ids. Release checks location and category, calls releaseDemand
 * or editDemand depending on demandId, and closes the screen when the call responds.
 */
package com.mirario.news.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.mirario.news.R;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.entity.AreaBean;
import com.mirario.news.entity.DemandClassifyBean;
import com.mirario.news.entity.DemandData;
import com.mirario.news.entity.PropertyBean;
import com.mirario.news.entity.ProviceBean;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.util.SPUtils;
import com.mirario.news.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReleaseDemandActivity extends BaseActivity {

  @BindView(R.id.tv_cancel)
  public TextView tvCancel;
  @BindView(R.id.tv_release)
  public TextView tvRelease;
  @BindView(R.id.rl_data)
  public RelativeLayout rlData;
  @BindView(R.id.tv_demand_category)
  public TextView tvDemandCategory;
  @BindView(R.id.rl_classify)
  public RelativeLayout rlClassify;
  @BindView(R.id.edt_min)
  public EditText edtMin;
  @BindView(R.id.rl_address)
  public RelativeLayout rlAddress;
  @BindView(R.id.tv_data)
  public TextView tvData;
  @BindView(R.id.tv_address)
  public TextView tvAddress;
  /**
   * classifys, classifyList, classifyBeanList and classChildList are appended in one loop, so
   * index i in each refers to the same parent category; the picker's options1 relies on this
   * alignment.
   */
  private List<String> classifyList = new ArrayList<>();
  private List<PropertyBean> classifys = new ArrayList<>();
  private List<List<String>> classChildList = new ArrayList<>();
  /**
   * Scratch list that is reassigned for each parent while classChildList is built.
   */
  private List<String> childList;
  private String classifyId, classifyChildId;
  private List<List<DemandClassifyBean>> classifyBeanList = new ArrayList<>();
  /**
   * The four province and city lists follow the same rule: one entry per province, appended
   * together, so a picker row index picks the matching entry in each.
   */
  private List<ProviceBean> proviceBeanList = new ArrayList<>();
  private List<String> proviceList = new ArrayList<>();
  private List<List<String>> areaList = new ArrayList<>();
  private List<List<AreaBean>> areaBeanList = new ArrayList<>();
  public List<String> cityNameList;
  private String title;
  private String detail, uploadid, alivid, demandId;
  private String status;
  private DemandData demandData;

  @Override
  public void initData() {
    title = getIntent().getStringExtra("TITLE");
    detail = getIntent().getStringExtra("DETAIL");
    uploadid = getIntent().getStringExtra("UPLOADID");
    alivid = getIntent().getStringExtra("ALIVID");
    demandId = getIntent().getStringExtra("DEMANDID");
    status = getIntent().getStringExtra("STATUS");
    demandData = (DemandData) getIntent().getSerializableExtra("DEMANDDATA");

    // With status "1" the release button is greyed out and disabled, so release clicks are not
    // delivered for this screen.
    if ("1".equals(status)) {
      tvRelease.setTextColor(getResources().getColor(R.color.text_gray));
      tvRelease.setEnabled(false);
    }
    if (demandData != null) {
      tvAddress.setText(demandData.getProvince_name() + "-" + demandData.getCity_name());
      edtMin.setText(demandData.getBudget_val());
      // Prefilling these ids lets release pass its location and category checks without the user
      // opening either picker.
      proviceId = demandData.getProvince();
      cityId = demandData.getCity();
      // An empty category name means only a parent was stored: the child id becomes empty and the
      // label shows the parent alone; otherwise the label reads parent/child.
      if (TextUtils.isEmpty(demandData.getCategory_name())) {
        classifyId = demandData.getParent();
        classifyChildId = "";
        tvDemandCategory.setText(demandData.getParent_name());
      } else {
        classifyId = demandData.getParent();
        classifyChildId = demandData.getCategory();
        tvDemandCategory.setText(demandData.getParent_name() + "/" + demandData.getCategory_name());
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  private void getClassifyList() {
    Api.getApiService().getDemandCategory()
        .enqueue(new RequestCallBack<List<PropertyBean>>(true, this) {
          @Override
          public void onResponse() {
            // The lists are only ever appended to; demandClick calls this only while they are
            // empty. An empty response adds nothing and opens no picker, so the next tap fetches
            // again.
            if (data != null) {
              classifys.addAll(data);
              if (data.size() > 0) {
                for (PropertyBean bean : data) {
                  classifyBeanList.add(bean.getTwocate());
                  classifyList.add(bean.getName());

                  List<DemandClassifyBean> child = bean.getTwocate();
                  // A parent with null children still gets an empty name list, which keeps
                  // classChildList aligned with the other category lists by index.
                  childList = new ArrayList<>();
                  if (child != null) {
                    for (DemandClassifyBean demandClassifyBean : child) {
                      childList.add(demandClassifyBean.getName());
                    }
                  }
                  classChildList.add(childList);
                }
                showClassifyPop();
              }
            }

          }
        });
  }

  private String proviceId;

  private void getProviceInfo() {
    Api.getApiService().getAreaInfo().enqueue(new RequestCallBack<List<ProviceBean>>(true, this) {
      @Override
      public void onResponse() {
        if (data != null) {
          proviceBeanList.addAll(data);
          // Unlike the category load, the picker opens even when the response list is empty; the
          // lists then stay empty, so the next tap fetches again.
          for (ProviceBean bean : data) {
            areaBeanList.add(bean.getCitys());
            proviceList.add(bean.getName());
            List<AreaBean> citys = bean.getCitys();
            cityNameList = new ArrayList<>();
            for (AreaBean areaBean : citys) {
              cityNameList.add(areaBean.getName());
            }
            areaList.add(cityNameList);
          }
          showProvicePop();
        }
      }
    });
  }

  public void hintKeyBoard() {
    InputMethodManager imm =
        (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
    // The keyboard is hidden only when the input method is active and a focused view with a window
    // token exists; otherwise nothing happens.
    if (imm.isActive() && getCurrentFocus() != null) {
      if (getCurrentFocus().getWindowToken() != null) {
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
            InputMethodManager.HIDE_NOT_ALWAYS);
      }
    }
  }

  private void showClassifyPop() {
    hintKeyBoard();
    OptionsPickerView optionsPickerView =
        new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
          @Override
          public void onOptionsSelect(int options1, int options2, int options3, View v) {
            classifyId = classifys.get(options1).getId();
            // The child id is empty when the chosen parent has null or no children. For example,
            // with parents [A, B], A's children [x, y] and a pick of (0, 1), this gives classifyId
            // = A's id, classifyChildId = y's id and the label "A/y".
            if (classifyBeanList.get(options1) != null) {
              if (classifyBeanList.get(options1).size() > 0) {
                classifyChildId = classifyBeanList.get(options1).get(options2).getId();
              } else {
                classifyChildId = "";
              }
            } else {
              classifyChildId = "";
            }
            if (classChildList.get(options1) != null && classChildList.get(options1).size() > 0) {
              tvDemandCategory.setText(
                  classifyList.get(options1) + "/" + classChildList.get(options1).get(options2));
            } else {
              tvDemandCategory.setText(classifyList.get(options1));
            }

          }
        }).setSubmitColor(getResources().getColor(R.color.text_light_bule))
            .setCancelColor(getResources().getColor(R.color.text_light_bule)).build();
    // The second argument gives each parent its own child list, matched by index to classifyList.
    optionsPickerView.setPicker(classifyList, classChildList);
    optionsPickerView.show();
  }

  private void showProvicePop() {
    hintKeyBoard();
    OptionsPickerView optionsPickerView =
        new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
          @Override
          public void onOptionsSelect(int options1, int options2, int options3, View v) {
            // Both ids come from the same options1 row, so the stored city always belongs to the
            // chosen province, and the label joins the two names with "-".
            proviceId = proviceBeanList.get(options1).getId();
            cityId = areaBeanList.get(options1).get(options2).getId();
            tvAddress.setText(proviceList.get(options1) + "-" + areaList.get(options1).get(options2));

          }
        }).setSubmitColor(getResources().getColor(R.color.text_light_bule))
            .setCancelColor(getResources().getColor(R.color.text_light_bule)).build();
    optionsPickerView.setPicker(proviceList, areaList);
    optionsPickerView.show();
  }

  private String cityId;

  @OnClick({R.id.tv_cancel, R.id.tv_release, R.id.rl_data, R.id.rl_classify, R.id.rl_address})
  public void demandClick(View view) {
    switch (view.getId()) {
      case R.id.tv_cancel:
        App.getInstance().finishCurrentActivity();
        break;
      case R.id.tv_release:
        // Only location and category are checked before sending; budget, city and end date go out
        // as they stand.
        if (TextUtils.isEmpty(proviceId)) {
          ToastUtil.shortShow("请选择所在地");
          return;
        }
        if (TextUtils.isEmpty(classifyId)) {
          ToastUtil.shortShow("请选择分类");
          return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        // Token and version are read from the values that SPUtils holds under those keys.
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        map.put("title", title);
        map.put("details", detail);
        map.put("province", proviceId);
        map.put("city", cityId);
        map.put("district", "");
        map.put("budget_val", edtMin.getText().toString());
        map.put("parent", classifyId);
        map.put("category", classifyChildId);
        map.put("end_at", tvData.getText().toString());
        map.put("demand_id", demandId);

        // For an uploadid of "12,15," the value sent is "12,15"; a null or empty uploadid sends an
        // empty string, so substring never sees a zero length.
        if (TextUtils.isEmpty(uploadid)) {
          map.put("upids", "");
        } else {
          // drop the last character of the upload id list
          map.put("upids", uploadid.substring(0, uploadid.length() - 1));
        }
        // After ali_vid is added, a null or empty demandId sends the map to releaseDemand as a new
        // demand; any other value sends the same map to editDemand.
        map.put("ali_vid", alivid);
        (TextUtils.isEmpty(demandId) ? Api.getApiService().releaseDemand(map)
            : Api.getApiService().editDemand(map)).enqueue(new RequestCallBack(true, this) {
          @Override
          public void onResponse() {
            // Whichever call ran, the message in result.msg is shown as a toast and the screen is
            // closed.
            ToastUtil.shortShow(result.msg);
            App.getInstance().finishCurrentActivity();
          }
        });
        break;
      case R.id.rl_data:
        hintKeyBoard();
        TimePickerView timePickerView =
            new TimePickerBuilder(ReleaseDemandActivity.this, new OnTimeSelectListener() {
              @Override
              public void onTimeSelect(Date date, View v) {
                // The chosen date is written into tvData as year-month-day, and release later
                // sends that text as end_at.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                if (date != null) {
                  String endDate = simpleDateFormat.format(date);
                  tvData.setText(endDate);
                }
              }
            }).setSubmitColor(getResources().getColor(R.color.text_light_bule))
                .setCancelColor(getResources().getColor(R.color.text_light_bule)).build();
        timePickerView.show();
        break;
      case R.id.rl_classify:
        // Loaded lists are reused; a fetch happens only when either list is empty, and the fetch
        // opens the picker itself once data arrives.
        if (classifys.size() > 0 && classifyList.size() > 0) {
          showClassifyPop();
        } else {
          getClassifyList();
        }


        break;
      case R.id.rl_address:
        // The province picker follows the same rule: it is reused when both lists hold data and
        // fetched otherwise.
        if (proviceList.size() > 0 && proviceBeanList.size() > 0) {
          showProvicePop();
        } else {
          getProviceInfo();
        }

        break;
    }
  }

  @Override
  public int getLayoutId() {
    // This layout must contain every id bound by the @BindView fields and the @OnClick list above.
    return R.layout.activity_release_demand;
  }



}
