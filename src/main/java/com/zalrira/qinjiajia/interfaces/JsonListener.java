/*
 * Callback that delivers a successful HTTP response body as an org.json JSONObject.
 */
package com.zalrira.qinjiajia.interfaces;

import org.json.JSONObject;

public interface JsonListener {
    void onHttpSuccess(JSONObject content);
}
