/*
 * Static helpers for account and shop edits. Each builds HttpParams and sends them through
 * HttpLoader: doHttp for text fields and uploadFile for images. The reply string goes to
 * JsonUtils.stringJsonHandle with the caller's JsonListener, so results reach the caller directly,
 * not a presenter view. Only the constructor uses instance state, and the static methods need no
 * instance.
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

import java.io.File;

/**
 * 用户操作类
 */

public class UserInfoPresentImpl extends BasePresenterImpl {

    public UserInfoPresentImpl(BaseActivity activity, BasePresenter view) {
        super(activity, view);
    }

    /**
     * 获取当前用户当日的订单数据
     */
    public static void getTodayOrder(final JsonListener listener) {
        // Passes false, no activity and no parameters. The caller's listener is handed to
        // JsonUtils with a null activity.
        HttpLoader.doHttp(false, null, "order/todayOrder", new HttpParams(), new HttpLoader.HttpStringCallback() {
            @Override
            public void onSuccess(final String response, int requestCode) {

                JsonUtils.stringJsonHandle(null, response, null, listener);

            }
        }, TagConstants.todayOrder);
    }


    /**
     * 实名认证
     *
     * @param idName
     * @param idNumber
     * @param activity
     */
    public static void setRealName(String idName, String idNumber, BaseActivity activity, final JsonListener jsonListener) {
        // The name and ID number are sent as form params. The activity is passed to doHttp only;
        // the parse step gets null.
        HttpParams params = new HttpParams();
        params.put("idNumber", idNumber);
        params.put("idName", idName);
        HttpLoader.doHttp(true, activity, "user/setRealName", params, new HttpLoader.HttpStringCallback() {
            @Override
            public void onSuccess(final String response, int requestCode) {
                JsonUtils.stringJsonHandle(null, response, null, jsonListener);
            }
        }, TagConstants.setRealName);
    }


    /**
     * 修改商家头像
     *
     * @param file     文件
     * @param activity 上下文
     */
    public static void setShopImg(File file, BaseActivity activity, final JsonListener jsonListener, int shopId) {
        HttpParams params = new HttpParams();
        params.put("file", file);
        // shopId becomes part of the path; for example, shopId 12 posts to user/setUserShopImg/12.
        // The file goes under the key file. uploadFile takes the tag before the callback, the
        // reverse of doHttp.
        HttpLoader.uploadFile(activity, "user/setUserShopImg/" + shopId, params, TagConstants.setShopImg, new HttpLoader.HttpStringCallback() {
            @Override
            public void onSuccess(final String response, int requestCode) {
                JsonUtils.stringJsonHandle(null, response, null, jsonListener);
            }
        });
    }

    /**
     * 修改商铺名称
     *
     * @param shopName 商铺名字
     * @param activity 上下文
     */
    public static void setShopName(String shopName, BaseActivity activity, final JsonListener jsonListener, int shopId) {
        HttpParams params = new HttpParams();
        params.put("name", shopName);
        // shopId is sent under the key type, not as a path segment as in setShopImg.
        params.put("type",shopId);
        HttpLoader.doHttp(true, activity, "user/setShopName", params, new HttpLoader.HttpStringCallback() {
            @Override
            public void onSuccess(final String response, int requestCode) {
                JsonUtils.stringJsonHandle(null, response, null, jsonListener);
            }
        }, TagConstants.setShopName);
    }

    /**
     * 修改用户头像
     *
     * @param file     文件
     * @param activity 上下文
     */
    public static void setUserImg(File file, BaseActivity activity, final JsonListener jsonListener) {
        HttpParams params = new HttpParams();
        params.put("file", file);
        // Unlike setShopImg, the path carries no id and ends in a slash; only the file is sent.
        HttpLoader.uploadFile(activity, "user/setUserImg/", params, TagConstants.setUserImg, new HttpLoader.HttpStringCallback() {
            @Override
            public void onSuccess(final String response, int requestCode) {
                JsonUtils.stringJsonHandle(null, response, null, jsonListener);
            }
        });
    }


    /**
     * 修改用户名称
     *
     * @param username 用户名称
     * @param activity 上下文
     */
    public static void setUserName(String username, BaseActivity activity, final JsonListener jsonListener) {
        HttpParams params = new HttpParams();
        params.put("name", username);
        // Same pattern as setShopName, except only the name key is sent.
        HttpLoader.doHttp(true, activity, "user/setUserName", params, new HttpLoader.HttpStringCallback() {
            @Override
            public void onSuccess(final String response, int requestCode) {
                JsonUtils.stringJsonHandle(null, response, null, jsonListener);
            }
        }, TagConstants.setUserName);
    }
}
