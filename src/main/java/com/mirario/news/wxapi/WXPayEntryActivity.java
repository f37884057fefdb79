package com.mirario.news.wxapi;

import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.event.PaySuccessEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat calls this screen back with the result of a pay request (PayReq, sent by DataDetailActivity).
 * A successful payment is posted as PaySuccessEvent; the screen closes once the intent is handled.
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    @Override
    public void initView() {
        App.api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        //支付结果，0 成功
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == 0) {
            EventBus.getDefault().post(new PaySuccessEvent());
        }
    }
}
