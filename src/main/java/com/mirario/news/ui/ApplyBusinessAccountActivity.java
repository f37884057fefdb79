/*
 * Shows how to apply for a creator or enterprise account: initData fills the title, a
 * management-page URL and step texts from the TYPE intent extra, and applyClick handles back, copy
 * and submit. Type "2" means enterprise account, "1" creator, and any other or missing value shows
 * enterprise certification. The same type field later chooses the m_type sent on submit, so
 * initData must have run before a click.
 */
package com.mirario.news.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirario.news.R;
import com.mirario.news.api.Api;
import com.mirario.news.api.Result;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.util.SPUtils;
import com.mirario.news.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class ApplyBusinessAccountActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    public RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_url)
    public TextView tvUrl;
    @BindView(R.id.tv_copy)
    public TextView tvCopy;
    @BindView(R.id.tv_first)
    public TextView tvFirst;
    @BindView(R.id.tv_buzhou)
    public TextView tvBuzhou;
    @BindView(R.id.tv_last)
    public TextView tvLast;
    @BindView(R.id.tv_five)
    public TextView tvFive;

    private String type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_business_account;
    }

    @Override
    public void initData() {
        type = getIntent().getStringExtra("TYPE");
        if("2".equals(type)){//申请企业帐号
            tvTitle.setText("申请成为企业帐号");
            tvFirst.setText("企业帐号申请");
            tvUrl.setText("https://www.newsportal.example/manager/basic/change-info");
            tvBuzhou.setText("3.提交企业账号所需资料");
            tvLast.setText("4.审核成功，开启企业创作之旅");
        }else if("1".equals(type)){//申请创作者
            tvTitle.setText("申请成为创作者");
            tvFirst.setText("创作者申请");
            tvUrl.setText("https://www.newsportal.example/manager/media/account-set");
            tvBuzhou.setText("3.提交自媒体认证所需资料，注册创作号");
            tvLast.setText("4.审核成功，开启你的创作之旅");
            // Only the creator variant fills tvFive; the other variants leave whatever the layout
            // provides.
            tvFive.setText("5.在我的钱包里完成实名认证，也可以成为创作者");
        }else{
            tvTitle.setText("企业认证");
            tvFirst.setText("企业认证流程");
            tvUrl.setText("https://www.newsportal.example/manager/basic/cert");
            tvBuzhou.setText("3.提交企业认证所需资料");
            tvLast.setText("4.审核成功");
        }
    }

    @OnClick({R.id.rl_back,R.id.tv_commit,R.id.tv_copy})
    public void applyClick(View view){
        switch (view.getId()){
            case R.id.rl_back:
                App.getInstance().finishCurrentActivity();
                break;
            case R.id.tv_commit:
                Map<String,String> params = new HashMap<>();
                params.put("api_origin","2");
                params.put("token", SPUtils.getInstance().getString("TOKEN"));
                // m_type is "3" only for type "2"; creator and certification requests both send
                // "4".
                if("2".equals(type)){
                    params.put("m_type","3");
                }else{
                    params.put("m_type","4");
                }
                Api.getApiService().applyIdentity(params).enqueue(new RequestCallBack(true,this){
                    @Override
                    public void onResponse() {
                        // The server message, when present, is the only feedback; a null result or
                        // empty msg shows nothing.
                        if(result!=null&&!TextUtils.isEmpty(result.msg))
                            ToastUtil.shortShow(result.msg);
                    }
                });
                break;
            case R.id.tv_copy:
                // The copied text is whatever initData put into tvUrl, trimmed, so it follows the
                // selected type.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
// 将文本内容放到系统剪贴板里。
                cm.setText(tvUrl.getText().toString().trim());
                ToastUtil.shortShow("拷贝成功");
                break;
        }
    }
}
