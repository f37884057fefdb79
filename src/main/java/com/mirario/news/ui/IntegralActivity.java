/*
 * Shows the user's point balance (current, total and used) and lets them submit a request with the
 * apply button. initView binds the views and at once fetches the balance. Both that fetch and the
 * apply request send the same origin-plus-token map. On a non-null response, each refreshes the
 * three counters and enables or disables the apply button from the response's isclick value. After
 * an apply, the server's message appears in a centered popup anchored on ll_root, and clicks reach
 * applyClick through IntegralActivity_ViewBinding.
 */
package com.mirario.news.ui;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.mirario.news.R;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.entity.PointBean;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.util.SPUtils;
import com.mirario.news.widget.CustomPopWindow;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的积分
 */
public class IntegralActivity extends BaseActivity{

    /**
     * These are looked up in initView with findViewById, not injected, so they stay null until
     * initView has run, and both network callbacks write to them.
     */
    private TextView tv_sur_integral,tv_total_integral,tv_used_integral,tv_apply;
    private LinearLayout ll_root;
    @OnClick({R.id.tv_apply,R.id.rl_back})
    public void applyClick(View view){
        // The apply button and the back area both come through here; any other id matches no case
        // and does nothing.
        switch (view.getId()){
            case R.id.tv_apply:
                applyPoint();
                break;
            case R.id.rl_back:
                App.getInstance().finishCurrentActivity();
                break;
        }
    }

    @Override
    public void initView() {
        ((TextView)findViewById(R.id.tv_title)).setText("我的积分");
        tv_sur_integral = findViewById(R.id.tv_sur_integral);
        tv_total_integral = findViewById(R.id.tv_total_integral);
        tv_used_integral = findViewById(R.id.tv_used_integral);
        tv_apply = findViewById(R.id.tv_apply);
        ll_root = findViewById(R.id.ll_root);
        // The fetch runs last so that the views assigned above already exist when its response
        // writes to them.
        getMyPoint();
    }
    private void getMyPoint(){
        Map<String,String> map = new HashMap<>();
        // applyPoint sends the same two parameters: a fixed origin value of "2" and the token
        // stored in SPUtils under "TOKEN".
        map.put("api_origin","2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        Api.getApiService().getMyPoint(map).enqueue(new RequestCallBack<PointBean>() {
            @Override
            public void onResponse() {
                if (data!=null){
                    tv_sur_integral.setText(data.getPoint());
                    tv_total_integral.setText(data.getFull_point());
                    tv_used_integral.setText(data.getUsed_point());
                    // isclick is parsed as a decimal integer: 0 disables the button and gives it
                    // the skip_item_bc background, while any other number, such as 1, enables it
                    // with login_shape.
                    if (Integer.parseInt(data.getIsclick())==0){
                        tv_apply.setEnabled(false);
                        tv_apply.setBackgroundResource(R.drawable.skip_item_bc);
                    }else{
                        tv_apply.setEnabled(true);
                        tv_apply.setBackgroundResource(R.drawable.login_shape);
                    }

                }
            }
        });
    }

    private void applyPoint(){
        Map<String,String> map = new HashMap<>();
        map.put("api_origin","2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        // Unlike getMyPoint, this callback is built with (true, this); its response updates the
        // same three counters and the button, so the screen shows the server's values after
        // applying.
        Api.getApiService().applyPoint(map).enqueue(new RequestCallBack<PointBean>(true,this) {
            @Override
            public void onResponse() {
                if (data!= null){
                    tv_sur_integral.setText(data.getPoint());
                    tv_total_integral.setText(data.getFull_point());
                    tv_used_integral.setText(data.getUsed_point());
                    //如果可以点击，设置为可以点击，如果不能点击，设置为不可以点击
                    if (Integer.parseInt(data.getIsclick())==0) {// 禁用
                        tv_apply.setEnabled(false);
                        tv_apply.setBackgroundResource(R.drawable.skip_item_bc);
                    }else{
                        tv_apply.setEnabled(true);
                        tv_apply.setBackgroundResource(R.drawable.login_shape);
                    }
                    // The popup is reached only when data is non-null, and result.msg supplies its
                    // text.
                    showTipDialog(result.msg);
                }
            }
        });
    }
    /**
     * 弹出提示框
     */
    private void showTipDialog(String text){
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_apply,null);
        final CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.8f)
                .setFocusable(true)
                .setTouchable(true)
                .create()
                .showAtLocation(ll_root, Gravity.CENTER, 0, -200);;
        TextView tv_confirm = contentView.findViewById(R.id.tv_confirm);
        TextView tv_content = contentView.findViewById(R.id.tv_content);
        // A null or empty message leaves whatever default text the dialog layout holds.
        if (!TextUtils.isEmpty(text)){
            tv_content.setText(text);
        }

        // popWindow is declared final so that this listener can close the very popup it sits in.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dissmiss();
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_integral;
    }
}
