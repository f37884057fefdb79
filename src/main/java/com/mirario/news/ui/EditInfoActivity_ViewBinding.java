/*
 * Binds the edit-profile screen's views to the fields of an EditInfoActivity and routes their
 * clicks to two handlers on that activity. The constructor looks up each view by resource id,
 * casts it to the field's declared type and stores it on the activity. Eleven views (the back and
 * right-hand controls plus the profile rows) call editClick, and the four company rows call
 * companyClick. A second set of fields in this binder keeps each clickable view so that unbind can
 * detach the listeners after the activity's fields have been nulled. Call unbind at most once per
 * binder.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirario.news.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; set to null by unbind and then used as the "already
   * unbound" marker.
   */
  private EditInfoActivity target;

  /**
   * Private copies of each view given a listener, needed because unbind nulls the activity's
   * fields before it detaches listeners; there is one per listener set in the constructor, 15 in
   * all.
   */
  private View rlBackClickView;
  private View tvRightClickView;
  private View rlTouxiangClickView;
  private View rlNameClickView;
  private View rlJianjieClickView;
  private View rlGenderClickView;
  private View rlBirthdayClickView;
  private View rlAddressClickView;
  private View rlSchoolClickView;
  private View rlZhuanyeClickView;
  private View rlHangyeClickView;
  private View rlCompanyNameClickView;
  private View rlCompanyBackClickView;
  private View rlContactClickView;
  private View rlContactPhoneClickView;

  @UiThread
  public EditInfoActivity_ViewBinding(EditInfoActivity target) {
    // Binds against the window's decor view, so every id below must be found in the activity's own
    // content, not in a dialog or a separately inflated view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditInfoActivity_ViewBinding(final EditInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the quoted field and method if the
    // id is missing from the layout, and castView throws if the found view is not the stated
    // class, so a layout change that drops or retypes a view fails here at bind time rather than
    // later with a null field.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'editClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackClickView = view;
    // The debouncing listener drops a click that arrives while a previous debounced click is still
    // being handled, so a fast double tap on a row does not open its editor twice; the listener
    // captures the final target parameter, so it keeps the activity reachable until unbind removes
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editClick(p0);
      }
    });
    // Views that only display values are found and cast in one call and get no listener or
    // click-view copy.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'editClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editClick(p0);
      }
    });
    target.circleHead = Utils.findRequiredViewAsType(source, R.id.circle_head, "field 'circleHead'", CircleImageView.class);
    // From here down to rlHangye each row follows the same three steps: find the view, store it on
    // the activity cast to RelativeLayout, then keep a copy and attach a listener that passes the
    // clicked view to editClick, which therefore has to tell rows apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.rl_touxiang, "field 'rlTouxiang' and method 'editClick'");
    target.rlTouxiang = Utils.castView(view, R.id.rl_touxiang, "field 'rlTouxiang'", RelativeLayout.class);
    rlTouxiangClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_name, "field 'rlName' and method 'editClick'");
    target.rlName = Utils.castView(view, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    rlNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editClick(p0);
      }
    });
    target.tvJianjie = Utils.findRequiredViewAsType(source, R.id.tv_jianjie, "field 'tvJianjie'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_jianjie, "field 'rlJianjie' and method 'editClick'");
    target.rlJianjie = Utils.castView(view, R.id.rl_jianjie, "field 'rlJianjie'", RelativeLayout.class);
    rlJianjieClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editClick(p0);
      }
    });
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_gender, "field 'rlGender' and method 'editClick'");
    target.rlGender = Utils.castView(view, R.id.rl_gender, "field 'rlGender'", RelativeLayout.class);
    rlGenderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editClick(p0);
      }
    });
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_birthday, "field 'rlBirthday' and method 'editClick'");
    target.rlBirthday = Utils.castView(view, R.id.rl_birthday, "field 'rlBirthday'", RelativeLayout.class);
    rlBirthdayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editClick(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'editClick'");
    target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    rlAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editClick(p0);
      }
    });
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_school, "field 'rlSchool' and method 'editClick'");
    target.rlSchool = Utils.castView(view, R.id.rl_school, "field 'rlSchool'", RelativeLayout.class);
    rlSchoolClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editClick(p0);
      }
    });
    target.tvZhuanye = Utils.findRequiredViewAsType(source, R.id.tv_zhuanye, "field 'tvZhuanye'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_zhuanye, "field 'rlZhuanye' and method 'editClick'");
    target.rlZhuanye = Utils.castView(view, R.id.rl_zhuanye, "field 'rlZhuanye'", RelativeLayout.class);
    rlZhuanyeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editClick(p0);
      }
    });
    target.tvHangye = Utils.findRequiredViewAsType(source, R.id.tv_hangye, "field 'tvHangye'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_hangye, "field 'rlHangye' and method 'editClick'");
    target.rlHangye = Utils.castView(view, R.id.rl_hangye, "field 'rlHangye'", RelativeLayout.class);
    rlHangyeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editClick(p0);
      }
    });
    // rlRoot gets no listener here, so a tap on the root itself reaches neither handler.
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    // The company rows call companyClick instead of editClick, keeping the company fields apart
    // from the person fields; the handler is again told which row was tapped only by the view
    // argument.
    view = Utils.findRequiredView(source, R.id.rl_company_name, "field 'rlCompanyName' and method 'companyClick'");
    target.rlCompanyName = Utils.castView(view, R.id.rl_company_name, "field 'rlCompanyName'", RelativeLayout.class);
    rlCompanyNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.companyClick(p0);
      }
    });
    // The recycler is only bound; its adapter and layout manager must be set by the activity.
    target.backRecycler = Utils.findRequiredViewAsType(source, R.id.back_recycler, "field 'backRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_company_back, "field 'rlCompanyBack' and method 'companyClick'");
    target.rlCompanyBack = Utils.castView(view, R.id.rl_company_back, "field 'rlCompanyBack'", RelativeLayout.class);
    rlCompanyBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.companyClick(p0);
      }
    });
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_contact, "field 'rlContact' and method 'companyClick'");
    target.rlContact = Utils.castView(view, R.id.rl_contact, "field 'rlContact'", RelativeLayout.class);
    rlContactClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.companyClick(p0);
      }
    });
    target.tvContactPhone = Utils.findRequiredViewAsType(source, R.id.tv_contact_phone, "field 'tvContactPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_contact_phone, "field 'rlContactPhone' and method 'companyClick'");
    target.rlContactPhone = Utils.castView(view, R.id.rl_contact_phone, "field 'rlContactPhone'", RelativeLayout.class);
    rlContactPhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.companyClick(p0);
      }
    });
    // The two containers are bound last and without listeners, giving the activity handles to the
    // company and person sections.
    target.llCompany = Utils.findRequiredViewAsType(source, R.id.ll_company, "field 'llCompany'", LinearLayout.class);
    target.llPerson = Utils.findRequiredViewAsType(source, R.id.ll_person, "field 'llPerson'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the field into a local first and clearing it before any other work makes a second
    // unbind call hit the IllegalStateException below instead of touching views that are already
    // detached.
    EditInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the views be collected even if the activity object lives on,
    // and means any activity code that runs after unbind sees null here.
    target.rlBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.circleHead = null;
    target.rlTouxiang = null;
    target.tvName = null;
    target.rlName = null;
    target.tvJianjie = null;
    target.rlJianjie = null;
    target.tvGender = null;
    target.rlGender = null;
    target.tvBirthday = null;
    target.rlBirthday = null;
    target.tvAddress = null;
    target.rlAddress = null;
    target.tvSchool = null;
    target.rlSchool = null;
    target.tvZhuanye = null;
    target.rlZhuanye = null;
    target.tvHangye = null;
    target.rlHangye = null;
    target.rlRoot = null;
    target.tvCompanyName = null;
    target.rlCompanyName = null;
    target.backRecycler = null;
    target.rlCompanyBack = null;
    target.tvContact = null;
    target.rlContact = null;
    target.tvContactPhone = null;
    target.rlContactPhone = null;
    target.llCompany = null;
    target.llPerson = null;

    // Listeners are detached through the private copies because the activity fields were nulled
    // above; skipping this would leave each view's listener holding the activity through the
    // captured target.
    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
    tvRightClickView.setOnClickListener(null);
    tvRightClickView = null;
    rlTouxiangClickView.setOnClickListener(null);
    rlTouxiangClickView = null;
    rlNameClickView.setOnClickListener(null);
    rlNameClickView = null;
    rlJianjieClickView.setOnClickListener(null);
    rlJianjieClickView = null;
    rlGenderClickView.setOnClickListener(null);
    rlGenderClickView = null;
    rlBirthdayClickView.setOnClickListener(null);
    rlBirthdayClickView = null;
    rlAddressClickView.setOnClickListener(null);
    rlAddressClickView = null;
    rlSchoolClickView.setOnClickListener(null);
    rlSchoolClickView = null;
    rlZhuanyeClickView.setOnClickListener(null);
    rlZhuanyeClickView = null;
    rlHangyeClickView.setOnClickListener(null);
    rlHangyeClickView = null;
    rlCompanyNameClickView.setOnClickListener(null);
    rlCompanyNameClickView = null;
    rlCompanyBackClickView.setOnClickListener(null);
    rlCompanyBackClickView = null;
    rlContactClickView.setOnClickListener(null);
    rlContactClickView = null;
    rlContactPhoneClickView.setOnClickListener(null);
    rlContactPhoneClickView = null;
  }
}
