/*
 * Requests payment information for an existing order. pay sends the order number and the payment
 * type as text to pay/payInfoV1. The raw reply is parsed by JsonUtils, and the resulting
 * JSONObject reaches the view with the callback's tag only if onHttpSuccess runs.
 */
package com.zalrira.qinjiajia.presenterImpl;

import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.base.BasePresenterImpl;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.http.HttpLoader;
import com.zalrira.qinjiajia.interfaces.JsonListener;
import com.zalrira.qinjiajia.utils.JsonUtils;
import com.lzy.okgo.model.HttpParams;

import org.json.JSONObject;

public class PayPresenterImpl extends BasePresenterImpl {
    public PayPresenterImpl(BaseActivity activity, BasePresenter presenter) {
        super(activity, presenter);
    }

    public void pay(String orderNumber, int payType) {
        HttpParams params = new HttpParams();
        params.put("orderSn", orderNumber, new boolean[0]);
        // payType is converted to a string, so 2 is sent as "2".
        params.put("type", payType + "", new boolean[0]);
        HttpLoader.doHttp(true, activity, "pay/payInfoV1", params, new HttpLoader.HttpStringCallback() {
            @Override
            public void onSuccess(final String response, final int tag) {
                // Failed or rejected replies never reach the view, because updateUI is called only
                // from onHttpSuccess.
                JsonUtils.stringJsonHandle(activity, response, null, new JsonListener() {
                    @Override
                    public void onHttpSuccess(JSONObject json) {
                        view.updateUI(json, tag);
                    }
                });
            }
        }, TagConstants.payInfo);
    }
}
