package com.zalrira.qinjiajia;

import android.app.Application;
import android.content.Context;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalrira.qinjiajia.constant.Constants;
import com.zalrira.qinjiajia.http.HttpLoader;
import com.zalrira.qinjiajia.utils.DataStoreUtils;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

/**
 * The application named in the manifest. It gives app-wide access to itself and its context,
 * keeps the buy-car selection, and at start sets up local storage, OkGo, WeChat and JPush.
 */
public class MyApplication extends Application {
    /**
     * When true, HttpLoader writes each failed response to a file on the sdcard.
     */
    public static final boolean isWriteErrorHttpToFile = false;

    private static MyApplication instance;

    /**
     * Goods ids checked in the buy car. Held here so the ticks survive the list reloading.
     */
    private final List<String> checkedGoodIdList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // UserUtil and the other stored settings read through DataStoreUtils.
        DataStoreUtils.init(this);
        // Must come before the first request: cancelByTag needs the client builder.
        HttpLoader.initOkGo(this);
        WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID, true).registerApp(Constants.WX_APP_ID);
        JPushInterface.init(this);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public List<String> getCheckedGoodIdList() {
        return checkedGoodIdList;
    }
}
