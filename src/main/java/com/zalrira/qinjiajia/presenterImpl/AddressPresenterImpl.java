/*
 * Wraps the server's address endpoints for one screen. Each method packs its arguments into a path
 * or HttpParams and issues one HttpLoader.doHttp call tagged with a TagConstants value. The result
 * goes back through the inherited view field's updateUI. List and province lookups receive typed
 * beans (AddressBean, AddressInfoBean), which the callback casts. Save, edit and delete receive
 * the raw string and pass it to JsonUtils.stringJsonHandle. The requestCode passed to updateUI
 * lets one view tell these replies apart.
 */
package com.zalrira.qinjiajia.presenterImpl;

import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.base.BasePresenterImpl;
import com.zalrira.qinjiajia.bean.AddressBean;
import com.zalrira.qinjiajia.bean.AddressInfoBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.http.HttpLoader;
import com.zalrira.qinjiajia.interfaces.IResponse;
import com.zalrira.qinjiajia.interfaces.JsonListener;
import com.zalrira.qinjiajia.utils.JsonUtils;
import com.lzy.okgo.model.HttpParams;

import org.json.JSONObject;

/**
 * @name AddressPresenterImpl
 * @description:地址
 */

public class AddressPresenterImpl extends BasePresenterImpl{


    public AddressPresenterImpl(BaseActivity activity, BasePresenter basePresenter) {
        super(activity, basePresenter);
    }

    /**
     * 获取地址列表
     * @param page
     * @param isProgress
     */
    public void getAddressList(int page,boolean isProgress){
        // The page number and a fixed 10 go into the path, so page 2 requests
        // "user/getUserAddress/2/10". The activity is handed to the loader only when isProgress is
        // true; otherwise null is passed.
        HttpLoader.doHttp(false, isProgress?activity:null, "user/getUserAddress/" + page + "/10", new HttpParams(),
		AddressBean.class, new HttpLoader.HttpEntityCallback() {
            @Override
            public void onSuccess(IResponse o, int requestCode) {
                // The view is updated only when isContentDestroy() returns true; otherwise the
                // parsed bean is dropped.
                if (isContentDestroy()){
                    AddressBean addressBean = (AddressBean) o;
                    view.updateUI(addressBean,requestCode);
                }
            }
        }, TagConstants.getUserAddress);
    }
    /**
     * 获取省市区信息
     */
    public void getAddressInfoList(boolean isProgress){
        HttpLoader.doHttp( true, isProgress?activity:null, "user/getProvinces", new HttpParams(),
		AddressInfoBean.class, new HttpLoader.HttpEntityCallback() {
            @Override
            public void onSuccess(IResponse o, int requestCode) {
                // Unlike the list callback, this one casts and forwards the bean without an
                // isContentDestroy() check.
                AddressInfoBean addressInfoBean = (AddressInfoBean) o;
                view.updateUI(addressInfoBean,requestCode);
            }
        }, TagConstants.getProvinces);
    }

    /**
     * 添加地址
     * @param name
     * @param mobile
     * @param province
     * @param city
     * @param district
     * @param street
     */
    public void addAddress(String name,String mobile,String province,String city,String district,String street,int defaultAddress,String realName,String idNumber){
        // Every field is sent as a form parameter. The int flag is turned into text, so
        // defaultAddress 1 is sent as "1".
        HttpParams httpParams = new HttpParams();
        httpParams.put("name", name);
        httpParams.put("mobile", mobile);
        httpParams.put("province", province);
        httpParams.put("city", city);
        httpParams.put("district", district);
        httpParams.put("street", street);
        httpParams.put("defaultAddress", defaultAddress + "");
        // realName and idNumber are optional: a null or empty value is left out of the request
        // entirely rather than sent blank.
        if (realName != null && !realName.isEmpty()){
            httpParams.put("realName", realName);
        }
        if (idNumber != null && !idNumber.isEmpty()) {
            httpParams.put("idNumber", idNumber);
        }
        HttpLoader.doHttp(true, activity, "user/saveAddress", httpParams, new HttpLoader.HttpStringCallback() {
            @Override
            public void onSuccess(String result, int requestCode) {
                // Success is reported through stringJsonHandle with the activity, a fixed message
                // and no listener, so the view's updateUI is never called for a save.
                JsonUtils.stringJsonHandle(activity, result, "添加成功", null);
            }
        }, TagConstants.saveAddress);
    }
    /**
     * 修改地址
     * @param name
     * @param mobile
     * @param province
     * @param city
     * @param district
     * @param street
     */
    public void editAddress(String id,String name,String mobile,String province,String city,String district,String street,int defaultAddress,String realName,String idNumber){
        HttpParams httpParams = new HttpParams();
        // Sends the same parameters as addAddress, plus the id of the record being changed, and
        // posts them to "user/edit" instead.
        httpParams.put("id", id);
        httpParams.put("name", name);
        httpParams.put("mobile", mobile);
        httpParams.put("province", province);
        httpParams.put("city", city);
        httpParams.put("district", district);
        httpParams.put("street", street);
        httpParams.put("defaultAddress", defaultAddress + "");
        if (realName != null && !realName.isEmpty()){
            httpParams.put("realName", realName);
        }
        if (idNumber != null && !idNumber.isEmpty()){
            httpParams.put("idNumber", idNumber);
        }
        HttpLoader.doHttp(true, activity, "user/edit", httpParams, new HttpLoader.HttpStringCallback() {
            @Override
            public void onSuccess(String result, int requestCode) {
                JsonUtils.stringJsonHandle(activity, result, "修改成功", null);
            }
        }, TagConstants.editAddress);
    }
    /**
     * 删除地址
     * @param id
     */
    public void removeAddress(String id){
        HttpParams httpParams = new HttpParams();
        httpParams.put("id",id);
        HttpLoader.doHttp(true, activity, "user/del", httpParams, new HttpLoader.HttpStringCallback() {

            @Override
            public void onSuccess(String result, int requestCode) {
                // The listener passes the id itself to updateUI, not the response, so the view can
                // find the matching entry. The anonymous listener can read id only because the
                // parameter is effectively final.
                JsonUtils.stringJsonHandle(null, result, null, new JsonListener() {
                    @Override
                    public void onHttpSuccess(JSONObject object) {
                        view.updateUI(id,requestCode);
                    }
                });
            }
        }, TagConstants.delAddress);
    }
}
