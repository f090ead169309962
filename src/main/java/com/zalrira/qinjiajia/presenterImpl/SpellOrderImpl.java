/*
 * Sends group-buy order requests for the attached view. Each method puts its arguments into a map,
 * wraps the map as a JSON body and posts it to an Assemble/ endpoint. Every success callback
 * passes the result and its request code to view.updateUI. Each call ends with its own
 * TagConstants name.
 */
package com.zalrira.qinjiajia.presenterImpl;

import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.base.BasePresenterImpl;
import com.zalrira.qinjiajia.bean.SpellOrderBean;
import com.zalrira.qinjiajia.bean.SpellOrderDetailBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.http.HttpLoader;
import com.zalrira.qinjiajia.interfaces.IResponse;
import com.lzy.okgo.model.HttpParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SpellOrderImpl extends BasePresenterImpl {
    public SpellOrderImpl(BaseActivity activity, BasePresenter view) {
        super(activity, view);
    }

    /**
     * Discards the record for the given order number. The call passes a null activity and a String
     * callback, so the view gets the reply text as it came back, not a bean.
     */
    public void deleteAssembleOrder(String orderSn) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderSn", orderSn);
        JSONObject jsonObject = new JSONObject(map);
        HttpLoader.doHttpPostString(null, "Assemble/discardAssembleRecord", new HttpParams(), jsonObject, new HttpLoader.HttpStringCallback() {
            @Override
            public void onSuccess(String response, int requestCode) {
                view.updateUI(response, requestCode);
            }
        }, TagConstants.assembleDelete);
    }

    /**
     * The order id is sent under the key tuanId. The activity goes to the request only when isOpen
     * is true; otherwise null is passed.
     */
    public void getAssembleDetail(int orderId, boolean isOpen) {
        Map<String, Object> map = new HashMap<>();
        map.put("tuanId", orderId);
        JSONObject jsonObject = new JSONObject(map);
        HttpLoader.doHttpPost(isOpen ? activity : null, "Assemble/getAssembleDetail", new HttpParams(), jsonObject, SpellOrderDetailBean.class, new HttpLoader.HttpEntityCallback() {
            @Override
            public void onSuccess(IResponse response, int requestCode) {
                view.updateUI(response, requestCode);
            }
        }, TagConstants.assembleDetail);
    }

    /**
     * Pages are fixed at 10 records, and page and status are sent unchanged. As in
     * getAssembleDetail, the activity is passed only when isOpen is true.
     */
    public void getAssembleOrderList(int page, int status, boolean isOpen) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", page);
        map.put("pageSize", 10);
        map.put("status", status);
        JSONObject jsonObject = new JSONObject(map);
        HttpLoader.doHttpPost(isOpen ? activity : null, "Assemble/UserAssembleList", new HttpParams(), jsonObject, SpellOrderBean.class, new HttpLoader.HttpEntityCallback() {
            @Override
            public void onSuccess(IResponse response, int requestCode) {
                view.updateUI(response, requestCode);
            }
        }, TagConstants.userAssembleList);
    }
}
