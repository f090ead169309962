/* Stand-in for OkGo 3.x (com.lzy.okgo.request.PostRequest), not served by any registry: a POST
   whose body is JSON (upJson), multipart (files or isMultipart) or a form. */
package com.lzy.okgo.request;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class PostRequest<T> extends Request<T, PostRequest<T>> {
    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");

    private boolean spliceUrl;
    private boolean multipart;
    private String json;

    public PostRequest(String url) {
        super(url);
    }

    /** Puts the text parameters in the query string instead of the body. */
    public PostRequest<T> isSpliceUrl(boolean spliceUrl) {
        this.spliceUrl = spliceUrl;
        return this;
    }

    /** Sends the body as multipart even without files. */
    public PostRequest<T> isMultipart(boolean multipart) {
        this.multipart = multipart;
        return this;
    }

    /** The body becomes this JSON; text parameters then reach the server only with isSpliceUrl. */
    public PostRequest<T> upJson(JSONObject jsonObject) {
        this.json = jsonObject.toString();
        return this;
    }

    /** Each file is a part named key. */
    public PostRequest<T> addFileParams(String key, List<File> files) {
        params.putFileParams(key, files);
        return this;
    }

    @Override
    protected okhttp3.Request generateRequest() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().tag(tag);
        builder.url(spliceUrl ? urlWithParams().toString() : url);
        return builder.post(body()).build();
    }

    private RequestBody body() {
        if (json != null) {
            return RequestBody.create(JSON, json);
        }
        if (multipart || !params.fileParamsMap.isEmpty()) {
            MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (!spliceUrl) {
                for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
                    for (String value : entry.getValue()) {
                        body.addFormDataPart(entry.getKey(), value);
                    }
                }
            }
            for (Map.Entry<String, List<HttpParams.FileWrapper>> entry : params.fileParamsMap.entrySet()) {
                for (HttpParams.FileWrapper file : entry.getValue()) {
                    body.addFormDataPart(entry.getKey(), file.fileName, RequestBody.create(file.contentType, file.file));
                }
            }
            return body.build();
        }
        FormBody.Builder body = new FormBody.Builder();
        if (!spliceUrl) {
            for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
                for (String value : entry.getValue()) {
                    body.add(entry.getKey(), value);
                }
            }
        }
        return body.build();
    }
}
