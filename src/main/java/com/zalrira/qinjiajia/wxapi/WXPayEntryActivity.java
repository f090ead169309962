/*
 * Receives WeChat's payment callback, turns its result into a MessageEvent on the default EventBus
 * and closes as soon as the response is handled.
 */
package com.zalrira.qinjiajia.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalrira.qinjiajia.constant.Constants;
import com.zalrira.qinjiajia.eventbus.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat calls this back after a payment; the result goes to PayActivity as a MessageEvent,
 * "支付成功" when paid and "支付失败" otherwise.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent parses the intent WeChat started this activity with and calls onResp on
        // this handler.
        WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID).handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Only payment responses are posted; any other response type just finishes the activity.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Any error code other than ERR_OK, including a user cancel, is reported as failure.
            EventBus.getDefault().post(new MessageEvent(resp.errCode == BaseResp.ErrCode.ERR_OK ? "支付成功" : "支付失败", false));
        }
        finish();
    }
}
