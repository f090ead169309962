/*
 * Loads group-buy product lists for an activity id. Both methods post a JSON body to an Assemble/
 * endpoint, expect a SpellListBean and pass it with its request code to view.updateUI. The paged
 * method sends a page number and a count flag, and the index method sends only a page size.
 */
package com.zalrira.qinjiajia.presenterImpl;

import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.base.BasePresenterImpl;
import com.zalrira.qinjiajia.bean.spellgroup.SpellListBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.http.HttpLoader;
import com.zalrira.qinjiajia.interfaces.IResponse;
import com.lzy.okgo.model.HttpParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SpellPresenterImpl extends BasePresenterImpl {


    public SpellPresenterImpl(BaseActivity activity, BasePresenter view) {
        super(activity, view);
    }

    /**
     * 拼团商品列表
     */
    public void getSpellProductList(String id, int page, boolean isFirst) {
        Map<String, Object> map = new HashMap<>();
        map.put("activityId", id);
        // isNeedCount is sent as 1 on every paged call; the index request leaves it out.
        map.put("isNeedCount", 1);
        map.put("pageNum", page);
        map.put("pageSize", 10);
        JSONObject jsonObject = new JSONObject(map);
        // The activity is handed over only when isFirst is true; later pages pass null.
        HttpLoader.doHttpPost(isFirst ? activity : null, "Assemble/AssembleProductList", new HttpParams(), jsonObject, SpellListBean.class, new HttpLoader.HttpEntityCallback() {
            @Override
            public void onSuccess(IResponse response, int requestCode) {
                view.updateUI(response, requestCode);
            }
        }, TagConstants.spellProductList);
    }

    /**
     * 拼团首页商品列表
     */
    public void getSpellProductListIndex(String id, boolean isFirst) {
        Map<String, Object> map = new HashMap<>();
        map.put("activityId", id);
        // Only activityId and a pageSize of 10 go out here, with no pageNum, so this request
        // carries no paging position.
        map.put("pageSize", 10);
        JSONObject jsonObject = new JSONObject(map);
        HttpLoader.doHttpPost(isFirst ? activity : null, "Assemble/AssembleProductListIndex", new HttpParams(), jsonObject, SpellListBean.class, new HttpLoader.HttpEntityCallback() {
            @Override
            public void onSuccess(IResponse response, int requestCode) {
                view.updateUI(response, requestCode);
            }
        }, TagConstants.spellProductListIndex);
    }
}
