package com.zalrira.qinjiajia.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.interfaces.JsonListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Reader;
import java.util.List;

/**
 * JSON helpers: Gson parsing into beans, and the shared handling of raw string replies.
 */
public class JsonUtils {
    private static final Gson gson = new Gson();

    /**
     * Parses json, a Reader or anything whose toString is JSON (a String, a JSONObject), into
     * clazz.
     */
    public static <T> T toEntity(Object json, Class<T> clazz) {
        if (json instanceof Reader) {
            return gson.fromJson((Reader) json, clazz);
        }
        return gson.fromJson(json.toString(), clazz);
    }

    public static <T> List<T> toList(String json, Class<T> clazz) {
        return gson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }

    /**
     * Handles a raw reply. It succeeded when statusCode is 200 and errorCode 0: then a non-empty
     * successMsg is shown and the activity, if any, is closed, and the listener, if any, gets the
     * "data" object (an empty one when the reply has none). A failed reply shows its msg.
     */
    public static void stringJsonHandle(BaseActivity activity, String json, String successMsg, JsonListener listener) {
        JSONObject object;
        try {
            object = new JSONObject(json);
        } catch (JSONException e) {
            LogUtils.e("stringJsonHandle", e);
            return;
        }
        if (object.optInt("statusCode") != 200 || object.optInt("errorCode") != 0) {
            String msg = object.optString("msg");
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.show(msg);
            }
            return;
        }
        if (!TextUtils.isEmpty(successMsg)) {
            ToastUtil.show(successMsg);
            if (activity != null) {
                activity.finish();
            }
        }
        if (listener != null) {
            JSONObject data = object.optJSONObject("data");
            listener.onHttpSuccess(data == null ? new JSONObject() : data);
        }
    }
}
