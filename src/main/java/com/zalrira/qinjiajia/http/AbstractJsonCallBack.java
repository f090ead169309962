/*
 * Converts an OkGo HTTP response into a typed object by parsing the body's character stream as
 * JSON into the class given at construction; subclasses supply the other callbacks.
 */
package com.zalrira.qinjiajia.http;

import com.zalrira.qinjiajia.utils.JsonUtils;
import com.lzy.okgo.callback.AbsCallback;

import okhttp3.Response;

public abstract class AbstractJsonCallBack<IResponse> extends AbsCallback<IResponse> {

    private Class<? extends IResponse> clazz;

    public AbstractJsonCallBack(Class<? extends IResponse> clazz) {
        this.clazz = clazz;
    }

    @Override
    public IResponse convertResponse(Response response) {
        IResponse jsonResponse = JsonUtils.toEntity(response.body().charStream(), clazz);
        // Runs only after parsing succeeds; if toEntity throws, this line is skipped.
        response.close();
        return jsonResponse;
    }
}
