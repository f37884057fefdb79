/*
 * Runs a form for a cardholder's name, bank, branch, card number and ID number, in add mode or in
 * edit mode prefilled from a BankCardBean passed under the "BANKCARD" extra. initData picks the
 * mode and stores the bean, which later decides whether an "id" is sent and which event type is
 * posted. A tap on the add button checks the fields, then addBankCard sends them with the stored
 * token. On success it posts a PayManageEvent on the default EventBus and closes the screen.
 */
package com.mirario.news.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirario.news.R;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.entity.BankCardBean;
import com.mirario.news.event.PayManageEvent;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.util.SPUtils;
import com.mirario.news.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AddBankCardActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    public RelativeLayout rlBack;
    @BindView(R.id.edt_name)
    public EditText edtName;
    @BindView(R.id.edt_bank_name)
    public EditText edtBankName;
    @BindView(R.id.edt_account_ank)
    public EditText edtAccountAnk;
    @BindView(R.id.edt_bank_no)
    public EditText edtBankNo;
    @BindView(R.id.edt_idcard)
    public EditText edtIdcard;
    @BindView(R.id.btn_add)
    public Button btnAdd;
    @BindView(R.id.tv_top)
    public TextView tvTop;
    /**
     * Null in add mode. It is set once in initData from the intent and read by addBankCard and its
     * callback, so whether it is null is what separates an edit from a new card.
     */
    private BankCardBean bankCardBean;


    /**
     * The back area and the add button both lead here, wired by id in the binding class.
     */
    @OnClick({R.id.rl_back, R.id.btn_add})
    public void addClick(View view){
        switch (view.getId()){
            case R.id.rl_back:
                App.getInstance().finishCurrentActivity();
                break;
            case R.id.btn_add:
                // Checks run in form order and stop at the first empty field, so each tap shows at
                // most one toast; with both name and card number empty, only the name prompt
                // appears. Emptiness is tested on untrimmed text, so a field of only spaces
                // passes.
                if(TextUtils.isEmpty(edtName.getText().toString())){
                    ToastUtil.shortShow("请输入姓名");
                    return;
                }
                if(TextUtils.isEmpty(edtBankName.getText().toString())){
                    ToastUtil.shortShow("请输入银行名称");
                    return;
                }
                if(TextUtils.isEmpty(edtAccountAnk.getText().toString())){
                    ToastUtil.shortShow("请输入开户支行");
                    return;
                }
                if(TextUtils.isEmpty(edtBankNo.getText().toString())){
                    ToastUtil.shortShow("请输入银行卡号");
                    return;
                }
                if(TextUtils.isEmpty(edtIdcard.getText().toString())){
                    ToastUtil.shortShow("请输入身份证号");
                    return;
                }
                addBankCard();
                break;
            default:
                break;
        }
    }

    private void addBankCard(){
        Map<String, String> map = new HashMap<>();
        // The "id" key is sent only in edit mode; a request without it carries no card id.
        if(bankCardBean != null){
            map.put("id", bankCardBean.getId());
        }
        map.put("api_origin","2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("bank_name", edtBankName.getText().toString());
        map.put("name", edtName.getText().toString());
        map.put("bank_branch", edtAccountAnk.getText().toString());
        // Only the ID and card number are trimmed; the name, bank and branch are sent as typed.
        map.put("idcard", edtIdcard.getText().toString().trim());
        map.put("bank_no", edtBankNo.getText().toString().trim());
        // The callback reads the edit fields again when the reply arrives instead of reusing the
        // map, so the event carries whatever the fields hold at that moment.
        Api.getApiService().addBankCard(map).enqueue(new RequestCallBack(true,this) {
            @Override
            public void onResponse() {
                // type "8" when an existing card was edited, "2" when a new one was added
                PayManageEvent payManageEvent = new PayManageEvent();
                if (bankCardBean != null) {
                    payManageEvent.setType("8");
                    payManageEvent.setBankName(edtBankName.getText().toString());
                } else {
                    payManageEvent.setType("2");
                }
                // The card number goes into the event in both modes, but the bank name only in
                // edit mode.
                payManageEvent.setBankNo(edtBankNo.getText().toString().trim());
                EventBus.getDefault().post(payManageEvent);
                // The event is posted before the screen is closed.
                App.getInstance().finishCurrentActivity();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void initData() {
        // getSerializableExtra returns null when the extra is absent, which selects add mode; a
        // non-null bean fills every field and changes the title and button text.
        bankCardBean = (BankCardBean) getIntent().getSerializableExtra("BANKCARD");
        if(bankCardBean != null){
            tvTop.setText("修改银行卡信息");
            btnAdd.setText("确认修改");
            edtBankNo.setText(bankCardBean.getBank_no());
            edtIdcard.setText(bankCardBean.getIdcard());
            edtAccountAnk.setText(bankCardBean.getBank_branch());
            edtName.setText(bankCardBean.getName());
            edtBankName.setText(bankCardBean.getBank_name());
        }else{
            tvTop.setText("添加银行卡");
            btnAdd.setText("确认添加");
        }
    }
}
