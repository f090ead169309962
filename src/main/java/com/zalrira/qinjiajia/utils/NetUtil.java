/*
 * Static network helpers. addParam fills the common request parameters into an OkGo HttpParams,
 * but only for keys the caller has not set. getUrlLog logs a URL with those parameters appended,
 * and the three remaining methods read connectivity from ConnectivityManager. getUrlLog runs
 * addParam itself, so the logged query shows the same defaults a request built with addParam
 * carries.
 */
package com.zalrira.qinjiajia.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.zalrira.qinjiajia.MyApplication;
import com.lzy.okgo.model.HttpParams;

import java.util.List;
import java.util.Map;

public class NetUtil {
    /**
     * @Description 添加其他请求参数
     */
    public static HttpParams addParam(HttpParams httpParams) {
        // A null input gets a new HttpParams. Otherwise the passed object is filled in place and
        // returned.
        if (httpParams == null) httpParams = new HttpParams();
        // Each key is checked first so a value set by the caller wins. token and uuid are left out
        // entirely when UserUtil returns an empty value.
        if (!httpParams.urlParamsMap.containsKey("token")) {
            if (!TextUtils.isEmpty(UserUtil.getSession())){
                httpParams.put("token", UserUtil.getSession());
            }
        }
        if (!httpParams.urlParamsMap.containsKey("v")){
            httpParams.put("v", PhoneUtils.getVersionName(MyApplication.getContext()));
        }
        if (!httpParams.urlParamsMap.containsKey("sys")){
            httpParams.put("sys", "Android_" + PhoneUtils.getSystemVersion());
        }
        if (!httpParams.urlParamsMap.containsKey("n")){
            httpParams.put("n", PhoneUtils.getSystemModel());
        }
        if (!httpParams.urlParamsMap.containsKey("c")){
            httpParams.put("c", "weixin");
        }
        if (!httpParams.urlParamsMap.containsKey("p")){
            // p is always present, as an empty string when not given.
            httpParams.put("p", "");
        }
        if (!httpParams.urlParamsMap.containsKey("a")){
            httpParams.put("a", "android");
        }
        if (!httpParams.urlParamsMap.containsKey("uuid")){
            if (!TextUtils.isEmpty(UserUtil.getIMEI())){
                httpParams.put("uuid", UserUtil.getIMEI());
            }
        }
        return httpParams;
    }

    /**
     * @Description 网络请求的tail链接
     */

    public static void getUrlLog(String url, HttpParams httpParams){
        // Only the first value of each key is written, with token's value masked as ***. For
        // example, url "/a" with only v=1.0 would log "/a?v=1.0&", since every pair ends in &.
        httpParams = addParam(httpParams);
        StringBuffer sb = new StringBuffer();
        sb.append("?");
        for (Map.Entry<String, List<String>> entry : httpParams.urlParamsMap.entrySet()) {
            sb.append(entry.getKey());
            sb.append("=");
            // 会话token不写入日志
            sb.append("token".equals(entry.getKey()) ? "***" : entry.getValue().get(0));
            sb.append("&");
        }
        for (Map.Entry<String, List<HttpParams.FileWrapper>> entry : httpParams.fileParamsMap.entrySet()){
            sb.append(entry.getKey());
            sb.append("=");
            // File parameters print the first FileWrapper's string form.
            sb.append(entry.getValue().get(0));
            sb.append("&");
        }
        LogUtils.i(url + sb.toString());
    }

    /**
     * True only when an active network exists, reports connected and is in state CONNECTED. A
     * missing service or any exception gives false.
     */
    public static boolean isNetworkAvailable() {
        try {
            ConnectivityManager cm = (ConnectivityManager) MyApplication.getContext().getSystemService(
                    Context.CONNECTIVITY_SERVICE);

            if (cm != null) {
                NetworkInfo info = cm.getActiveNetworkInfo();
                if (info != null && info.isConnected() && info.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }
    /**
     * Checks only the active network's type, not whether it is connected. No active network gives
     * false.
     */
    public static boolean is3G(Context context){
        ConnectivityManager cm =  (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if(info !=null && info.getType() == ConnectivityManager.TYPE_MOBILE){
            return true;
        }else{
            return false;
        }
    }
    /**
     * Same check as is3G, but for TYPE_WIFI.
     */
    public static boolean isWifi(Context context){
        ConnectivityManager cm =  (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if(info !=null && info.getType() == ConnectivityManager.TYPE_WIFI){
            return true;
        }else{
            return false;
        }

    }
}
