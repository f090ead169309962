/* Stand-in for OkGo 3.x (com.lzy.okgo.callback.Callback), not served by any registry: what a
   request reports to. convertResponse runs on OkHttp's thread; everything else on the main thread
   in the order onStart, downloadProgress..., onSuccess or onError, onFinish. */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> {
    /** Called by execute before the request is sent. */
    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    /** The network failed, the server answered 404 or 5xx, or convertResponse threw. */
    void onError(Response<T> response);

    void onFinish();

    void downloadProgress(Progress progress);

    /** Turns the raw response into the body handed to onSuccess. */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
