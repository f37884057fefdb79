/*
 * Adds or changes one account number for one of two account kinds, chosen by the "TYPE" extra,
 * where "1" and every other value pick the two different labels and request keys. initData reads
 * "TYPE" and "PAYNO", and a non-empty "PAYNO" prefills the field and switches the title and button
 * to edit wording. The add button checks the field, then sends it with the stored token and
 * version. When the reply is not null, it shows any server message, posts a PayManageEvent whose
 * type follows the account kind, and closes the screen.
 */
package com.mirario.news.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirario.news.R;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.event.PayManageEvent;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.util.SPUtils;
import com.mirario.news.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AddPayActivity extends BaseActivity {
    @BindView(R.id.tv_add_title)
    public TextView tvAddTitle;
    @BindView(R.id.edt_pay_no)
    public EditText edtPayNo;
    @BindView(R.id.btn_add)
    public Button btnAdd;
    // "1" for Alipay, anything else for WeChat
    private String type;
    /**
     * Holds the existing account number from "PAYNO"; it is only read in initData, where a
     * non-empty value means edit mode.
     */
    private String payNo;


    @OnClick({R.id.rl_back, R.id.btn_add})
    public void addClick(View view){
        switch (view.getId()){
            case R.id.rl_back:
                App.getInstance().finishCurrentActivity();
                break;
            case R.id.btn_add:
                // The empty-field prompt depends on type, so a null type gets the same prompt as
                // any value other than "1".
                if(TextUtils.isEmpty(edtPayNo.getText().toString())){
                    if("1".equals(type)){
                        ToastUtil.shortShow("请输入支付宝账号");
                    }else{
                        ToastUtil.shortShow("请输入微信账号");
                    }
                    return;
                }
                // The same request serves both add and edit. Only one account key is sent, chosen
                // by type, and the value is sent untrimmed.
                Map<String, String> map = new HashMap<>();
                map.put("token", SPUtils.getInstance().getString("TOKEN"));
                map.put("version", SPUtils.getInstance().getString("VERSION"));
                if("1".equals(type)){
                    map.put("alipay", edtPayNo.getText().toString());
                }else{
                    map.put("wechat", edtPayNo.getText().toString());
                }
                Api.getApiService().addWxAliInfo(map).enqueue(new RequestCallBack() {
                    @Override
                    public void onResponse() {
                        // When the result is null, no event is posted and the screen stays open.
                        if(result == null){
                            return;
                        }
                        if(!TextUtils.isEmpty(result.msg)) {
                            ToastUtil.shortShow(result.msg);
                        }
                        PayManageEvent payManageEvent = new PayManageEvent();
                        payManageEvent.setBankNo(edtPayNo.getText().toString());
                        // Type "1" maps to event type "7" and every other value to "6". The number
                        // sent with the event is read from the field again.
                        if("1".equals(type)){
                            payManageEvent.setType("7");
                        }else{
                            payManageEvent.setType("6");
                        }
                        EventBus.getDefault().post(payManageEvent);
                        App.getInstance().finishCurrentActivity();
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_pay;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        // A missing "TYPE" extra leaves type null, which falls into the else branch below.
        type = getIntent().getStringExtra("TYPE");
        payNo = getIntent().getStringExtra("PAYNO");
        if("1".equals(type)){
            tvAddTitle.setText("添加支付宝账号");
            edtPayNo.setHint("请输入支付宝账号");
            if(!TextUtils.isEmpty(payNo)){
                edtPayNo.setText(payNo);
                // Puts the cursor after the prefilled text; an 11-character number leaves it at
                // position 11.
                edtPayNo.setSelection(payNo.length());
                tvAddTitle.setText("修改支付宝账号");
                btnAdd.setText("确认修改");
            }
        }else{
            tvAddTitle.setText("添加微信账号");
            edtPayNo.setHint("请输入微信账号");
            if(!TextUtils.isEmpty(payNo)){
                edtPayNo.setText(payNo);
                edtPayNo.setSelection(payNo.length());
                tvAddTitle.setText("修改微信账号");
                btnAdd.setText("确认修改");
            }
        }
    }
}
