/*
 * Wraps OkGo/OkHttp so screens can send GET, POST, JSON-body and multipart requests with one call
 * and get back either the raw string or a parsed response object. Every request first passes
 * through httpSetting, which checks connectivity, shows the activity's loading view, cancels any
 * earlier request with the same tag and adds the common parameters; the URL is then built by
 * getUrl. Replies go to onStringSuccess or onBeanSuccess, which hide loading and call the caller's
 * callback, while failures go to onHttpError and writeToFile. initOkGo must run before any
 * request, because cancelling by tag builds a client from the builder it creates.
 */
package com.zalrira.qinjiajia.http;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;

import com.zalrira.qinjiajia.BuildConfig;
import com.zalrira.qinjiajia.MyApplication;
import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.activity.LoginActivity;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.bean.BaseBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.interfaces.IResponse;
import com.zalrira.qinjiajia.utils.ActivityManager;
import com.zalrira.qinjiajia.utils.FileUtils;
import com.zalrira.qinjiajia.utils.LogUtils;
import com.zalrira.qinjiajia.utils.NetUtil;
import com.zalrira.qinjiajia.utils.PermissionUtils;
import com.zalrira.qinjiajia.utils.ToastUtil;
import com.zalrira.qinjiajia.utils.ToastUtils;
import com.zalrira.qinjiajia.utils.UserUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;

import org.json.JSONObject;

public class HttpLoader {
    /**
     * Scheme put in front of relative paths by getUrl.
     */
    private static final String HTTP_TYPE = "https";
    /**
     * Shared client builder, null until initOkGo runs; cancelByTag builds a client from it, so any
     * request made before initialization fails there.
     */
    private static OkHttpClient.Builder mBuilder;

    public HttpLoader() {
    }

    public static void cancelAll() {
    }

    /**
     * The tag is boxed to Integer so it matches the Integer tag that the request methods attach
     * through tag(int).
     */
    public static void cancelByTag(int cancelTag) {
        OkGo.cancelTag(mBuilder.build(), Integer.valueOf(cancelTag));
    }

    /**
     * String variant: the raw body goes to the callback unparsed, so the caller handles the
     * server's success or failure codes itself; the tag is used both to cancel earlier calls and
     * to report which request answered.
     */
    public static void doHttp(boolean isPost, final BaseActivity activity, String path, HttpParams params, final HttpStringCallback callback, final int tag) {
        if(!httpSetting(activity, path, params, tag)) {
            return;
        }

        String url = getUrl(path);
        if(isPost) {
            ((PostRequest)((PostRequest)OkGo.post(url).tag(tag)).params(params)).execute(new StringCallback() {
                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    // A transport failure shows the network-error toast and hides loading; the
                    // string callback is not called, so callers get no failure notice.
                    HttpLoader.onHttpError(activity);
                    HttpLoader.writeToFile(response);
                }

                @Override
                public void onSuccess(Response<String> response) {
                    HttpLoader.onStringSuccess(activity, response, callback, tag);
                }
            });
        } else {
            ((GetRequest)((GetRequest)OkGo.get(url).tag(tag)).params(params)).execute(new StringCallback() {
                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    HttpLoader.onHttpError(activity);
                    HttpLoader.writeToFile(response);
                }

                @Override
                public void onSuccess(Response<String> response) {
                    HttpLoader.onStringSuccess(activity, response, callback, tag);
                }
            });
        }

    }

    /**
     * Entity variant: AbstractJsonCallBack parses the body into clazz, which must produce a
     * BaseBean subclass because onBeanSuccess casts the body to BaseBean.
     */
    public static void doHttp(boolean isPost, final BaseActivity activity, String path, HttpParams params, final Class<? extends IResponse> clazz, final HttpEntityCallback callback, final int cancelTag) {
        if(!httpSetting(activity, path, params, cancelTag)) {
            return;
        }
        String url = getUrl(path);
        if(isPost) {
            ((PostRequest)OkGo.post(url).tag(cancelTag)).params(params).execute(new AbstractJsonCallBack<IResponse>(clazz) {
                @Override
                public void onError(Response<IResponse> response) {
                    super.onError(response);
                    HttpLoader.onHttpError(activity);
                    HttpLoader.writeToFile(response);
                }

                @Override
                public void onSuccess(Response<IResponse> response) {
                    // onBeanSuccess already hides loading when the body is non-null, so this call
                    // covers a null parsed body, which onBeanSuccess returns on without touching
                    // the loading view.
                    HttpLoader.onBeanSuccess(activity, response, callback, cancelTag);
                    if(activity != null) {
                        activity.hideLoading();
                    }

                }
            });
        } else {
            ((GetRequest)OkGo.get(url).tag(cancelTag)).params(params).execute(new AbstractJsonCallBack<IResponse>(clazz) {
                @Override
                public void onError(Response<IResponse> response) {
                    super.onError(response);
                    HttpLoader.onHttpError(activity);
                    HttpLoader.writeToFile(response);
                }

                @Override
                public void onSuccess(Response<IResponse> response) {
                    HttpLoader.onBeanSuccess(activity, response, callback, cancelTag);
                    if(activity != null) {
                        activity.hideLoading();
                    }

                }
            });
        }

    }

    /**
     * isSpliceUrl(true) keeps the form params in the query string while upJson sends jsonObject as
     * the request body; the reply is parsed like the other entity calls.
     */
    public static void doHttpPost(final BaseActivity activity, String path, HttpParams params, JSONObject jsonObject, final Class<? extends IResponse> clazz, final HttpEntityCallback callback, final int cancelTag) {
        if(!httpSetting(activity, path, params, cancelTag)) {
            return;
        }
        ((PostRequest)((PostRequest)((PostRequest)((PostRequest)OkGo.post(getUrl(path)).tag(cancelTag)).isSpliceUrl(true)).params(params)).upJson(jsonObject)).execute(new AbstractJsonCallBack<IResponse>(clazz) {
            @Override
            public void onError(Response<IResponse> response) {
                super.onError(response);
                HttpLoader.onHttpError(activity);
                HttpLoader.writeToFile(response);
            }

            @Override
            public void onSuccess(Response<IResponse> response) {
                HttpLoader.onBeanSuccess(activity, response, callback, cancelTag);
                if(activity != null) {
                    activity.hideLoading();
                }

            }
        });
    }

    /**
     * Same request shape as doHttpPost, but the reply reaches the callback as a raw string.
     */
    public static void doHttpPostString(final BaseActivity activity, String path, HttpParams params, JSONObject jsonObject, final HttpStringCallback callback, final int cancelTag){
        if(!httpSetting(activity, path, params, cancelTag)) {
            return;
        }
        PostRequest request = ((PostRequest) ((PostRequest)((PostRequest) ((PostRequest) OkGo.post(getUrl(path)).tag(cancelTag)).isSpliceUrl(true)).params(params)).upJson(jsonObject));
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                HttpLoader.onHttpError(activity);
                HttpLoader.writeToFile(response);
            }

            @Override
            public void onSuccess(Response<String> response) {
                HttpLoader.onStringSuccess(activity, response, callback, cancelTag);
            }
        });
        }

    /**
     * Builds a spec from MODERN_TLS limited to TLS 1.0 and five RSA cipher suites; within this
     * file it is not passed to the client builder.
     */
    private static ConnectionSpec getConnectionSpec() {
        return (new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)).tlsVersions(new TlsVersion[]{TlsVersion.TLS_1_0}).cipherSuites(new CipherSuite[]{CipherSuite.TLS_RSA_WITH_AES_128_CBC_SHA256, CipherSuite.TLS_RSA_WITH_AES_128_CBC_SHA, CipherSuite.TLS_RSA_WITH_AES_256_CBC_SHA256, CipherSuite.TLS_RSA_WITH_AES_256_CBC_SHA, CipherSuite.TLS_RSA_WITH_3DES_EDE_CBC_SHA}).build();
    }

    private static String getUrl(String path) {
        boolean ipMode = UserUtil.getIpMode();
        return !path.startsWith("https")?(ipMode?HTTP_TYPE + "://api-test.example/" + path:HTTP_TYPE + "://api.example/" + path):path;
    }

    private static boolean httpSetting(BaseActivity activity, String path, HttpParams params, int cancelTag) {
        // When offline the request is dropped and the method returns false, so loading is never
        // shown and no callback runs.
        if(!NetUtil.isNetworkAvailable()) {
            ToastUtil.show("网络连接异常,请检查是否联网");
            return false;
        } else {
            if(activity != null) {
                activity.showLoading();
            }

            // Cancelling first means that repeating a request with the same tag replaces the one
            // still in flight, and only the newest reply is delivered.
            cancelByTag(cancelTag);
            // Common parameters are added to the caller's params object in place before logging,
            // so the logged URL shows what is actually sent.
            NetUtil.addParam(params);
            NetUtil.getUrlLog(path, params);
            return true;
        }
    }

    public static void initOkGo(MyApplication application) {
        mBuilder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        // Request and response bodies are logged only in debug builds; release builds log nothing.
        loggingInterceptor.setPrintLevel(!BuildConfig.DEBUG? HttpLoggingInterceptor.Level.NONE: HttpLoggingInterceptor.Level.BODY);
        loggingInterceptor.setColorLevel(Level.INFO);
        mBuilder.addInterceptor(loggingInterceptor);
        // Read, write and connect timeouts are each 60 000 ms, that is one minute.
        mBuilder.readTimeout(60000L, TimeUnit.MILLISECONDS);
        mBuilder.writeTimeout(60000L, TimeUnit.MILLISECONDS);
        mBuilder.connectTimeout(60000L, TimeUnit.MILLISECONDS);
        // Caching is off and retryCount is 0, so a failed request is reported once and never sent
        // again automatically.
        OkGo.getInstance().init(application).setOkHttpClient(mBuilder.build()).setCacheMode(CacheMode.NO_CACHE).setCacheTime(-1L).setRetryCount(0);
    }

    // These tags handle failed responses in their own callbacks
    private static boolean isNeedHandleBySelf(int tag) {
        // True for every tag except the four listed, so for those four the callback receives the
        // body even when it reports failure, and no toast is shown.
        return tag != TagConstants.wechatLogin && tag != TagConstants.login && tag != TagConstants.checkCart && tag != TagConstants.orderShow;
    }

    /**
     * Checks run in this order: login required, then success or self-handled tag, then a server
     * message, then a generic toast. For example, a failed reply with tag login skips the toasts
     * and goes straight to the callback.
     */
    private static void onBeanSuccess(BaseActivity activity, Response<IResponse> response, HttpEntityCallback callback, int cancelTag) {

        if(response.body() == null) {
            return;
        }

        if(activity != null) {
            activity.hideLoading();
        }

        BaseBean body = (BaseBean)response.body();
        if(body.isNeedLogin()) {
            ToastUtil.show(body.getMsg());
            UserUtil.cleanUserData();
            // The login screen is started from whichever activity is current, not from the one
            // passed in, after the stored user data is cleared; the callback is not called.
            ActivityManager.getInstance().currentActivity().startActivity(new Intent(ActivityManager.getInstance().currentActivity(), LoginActivity.class));
        }else if(body.isSuccess() || !isNeedHandleBySelf(cancelTag)){

            callback.onSuccess(response.body(), cancelTag);
        } else if(body.getMsg() != null && !body.getMsg().isEmpty()) {
            ToastUtils.getInstance().show(body.getMsg());
        } else {
            ToastUtil.show("请求异常");
        }

    }

    /**
     * With a null activity nothing is shown, so background callers get no error toast.
     */
    private static void onHttpError(BaseActivity activity) {
        if(activity != null) {

            ToastUtil.show(activity, activity.getString(R.string.net_error_layout));
            activity.hideLoading();
        }

    }

    /**
     * A null body returns before hiding loading, so the loading view stays up.
     */
    private static void onStringSuccess(BaseActivity activity, Response<String> response, HttpStringCallback callback, int tag){
        if (response.body() == null) {
            return;
        }
        if(activity != null) {
            activity.hideLoading();
        }
        callback.onSuccess(response.body(), tag);
    }

    /**
     * Multipart POST whose params carry the files; requestCode serves as both cancel tag and the
     * code returned to the callback.
     */
    public static void uploadFile(final BaseActivity activity, String path, HttpParams params, final int requestCode, final HttpStringCallback callback) {
        if(!httpSetting(activity, path, params, requestCode)) {
            return;
        }
        String url = getUrl(path);
        ((PostRequest)((PostRequest)((PostRequest)OkGo.post(url).tag(requestCode)).params(params)).isMultipart(true)).execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                // Unlike the other request methods, upload failures are not written to the error
                // file.
                super.onError(response);
                if(activity != null) {
                    ToastUtil.show(activity.getString(R.string.net_error_layout));
                    activity.hideLoading();
                }

            }

            @Override
            public void onSuccess(Response<String> response) {
                if(response.body() == null) {
                    return;
                }
                if(activity != null) {
                    activity.hideLoading();
                }

                callback.onSuccess(response.body(), requestCode);
            }
        });
    }

    /**
     * Each file in fileList is attached under the same form key "file"; position is passed back
     * unchanged so the caller can tell which item the reply belongs to.
     */
    public static void uploadFiles(final BaseActivity activity, String path, HttpParams params, List<File> fileList, final int tag, final HttpUploadImgCallback callback, final int position) {
        if(!httpSetting(activity, path, params, tag)) {
            return;
        }
        PostRequest request =((PostRequest)((PostRequest)((PostRequest)OkGo.post(getUrl(path)).tag(tag)).params(params)).addFileParams("file", fileList));
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if(activity != null) {
                    ToastUtil.show(activity.getString(R.string.net_error_layout));
                    activity.hideLoading();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                if(response.body() == null) {
                    return;
                }
                if(activity != null) {
                    activity.hideLoading();
                }

                callback.onSuccess(response.body(), tag, position);
            }
        });
    }


    //把错误信息输出到sdcard
    private static <T> Response<T> writeToFile(Response<T> response) {
        // Logging to file runs only when the application flag is set and the top activity holds
        // write-storage permission; in every case the same response object is returned.
        if(!MyApplication.isWriteErrorHttpToFile){
            return response;
        }
        boolean hasPermission = PermissionUtils.isGetPermission(ActivityManager.getInstance().getTopActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if(hasPermission){
            // The text holds the body (if any) on its own line, followed by the exception text (if
            // any), so a failure with no body writes only the exception.
            StringBuffer errorResponse = new StringBuffer();
            if(response.body() != null) {
                errorResponse.append(response.body().toString());
                errorResponse.append("\n");
            }
            if(response.getException() != null) {
                errorResponse.append(response.getException().toString());
            }
            File file;
            FileOutputStream outputStream;
            try {
                SimpleDateFormat sDateFormat    =   new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String    date    =    sDateFormat.format(new    java.util.Date());
                // The file name has second resolution, so two errors within the same second go to
                // the same path and the later one overwrites the earlier.
                String curHttpErrorFileName = date + ".txt";
                if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){ //如果外部储存可用
                    // The directory is created on first use; if storage is not mounted, nothing is
                    // written and no error is logged.
                    String dir = "/sdcard/"+ FileUtils.getErrorHttpDir()+"/";
                    file = new File(dir);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    outputStream = new FileOutputStream(dir+curHttpErrorFileName);
                    outputStream.write(errorResponse.toString().getBytes());
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                LogUtils.e  ("an error_layout occured while writing file...", e);
            }
        }else{
            return response;
        }
        return response;
    }

    /**
     * Callback for uploadFiles, receiving the raw reply, the tag and the caller's list position.
     */
    public interface HttpUploadImgCallback {
        void onSuccess(String response, int tag, int position);
    }

    /**
     * Callback for the entity requests; the response is the parsed object, already checked for the
     * login-required case.
     */
    public interface HttpEntityCallback {
        void onSuccess(IResponse response, int cancelTag);
    }

    /**
     * Callback for the string and single-upload requests; the tag tells the caller which request
     * the raw reply belongs to.
     */
    public interface HttpStringCallback {
        void onSuccess(String response, int tag);
    }
}
