/*
 * Sends favourites requests: a paged list of collected goods and a toggle call on
 * "collection/collection". The list reply is a CollectionBean forwarded to the view. A toggle
 * reply goes to the CollectListenter the caller supplies, or, when that is null, to the view as
 * the product id, so each call has exactly one delivery path.
 */
package com.zalrira.qinjiajia.presenterImpl;

import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.base.BasePresenterImpl;
import com.zalrira.qinjiajia.bean.CollectionBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.http.HttpLoader;
import com.zalrira.qinjiajia.interfaces.CollectListenter;
import com.zalrira.qinjiajia.interfaces.IResponse;
import com.zalrira.qinjiajia.interfaces.JsonListener;
import com.zalrira.qinjiajia.utils.JsonUtils;
import com.lzy.okgo.model.HttpParams;

import org.json.JSONObject;

public class CollectPresenterImpl extends BasePresenterImpl {
    public CollectPresenterImpl(BaseActivity activity, BasePresenter basePresenter) {
        super(activity, basePresenter);
    }

    public void getCollectList(int page,boolean isLoading){

        // Page 3 requests "goods/goodsCollectionList/3/10". The bean reaches the view only if
        // isContentDestroy() returns true.
        HttpLoader.doHttp(false, isLoading?activity:null, "goods/goodsCollectionList/" + page + "/10", new HttpParams(),
		CollectionBean.class, new HttpLoader.HttpEntityCallback() {

            @Override
            public void onSuccess(IResponse o, int requestCode) {
                if (isContentDestroy()){
                    CollectionBean collectionBean = (CollectionBean) o;
                    view.updateUI(collectionBean,requestCode);
                }
            }
        }, TagConstants.goodsCollectionList);
    }

    /**
     * 收藏、取消
     * @param productId
     */
    public void collectStatues(String productId, CollectListenter listener){
        HttpParams httpParams = new HttpParams();
        // The product id is sent under the snake_case key goods_id, unlike the camelCase keys the
        // cart requests use.
        httpParams.put("goods_id", productId);

        // Unlike collectApponitStatues, this method passes no activity to the loader.
        HttpLoader.doHttp(true, null, "collection/collection", httpParams, new HttpLoader.HttpStringCallback() {
            @Override
            public void onSuccess(String result, int requestCode) {

                JsonUtils.stringJsonHandle(null, result, null, new JsonListener() {
                    @Override
                    public void onHttpSuccess(JSONObject object) {
                        if (listener != null){
                            // optInt returns 0 when "status" is absent, so in that case the
                            // listener receives 0.
                            listener.onCollect(object.optInt("status"));
                        }else {
                            view.updateUI(productId,requestCode);
                        }

                    }
                });
            }
        }, TagConstants.collection);
    }

    public void collectApponitStatues(String productId, CollectListenter listener){
        HttpParams httpParams = new HttpParams();
        httpParams.put("goods_id", productId);
        // Apart from passing the activity, this is the only difference from collectStatues: type
        // "1" is added. The endpoint and request tag stay the same, so the view cannot tell the
        // two replies apart by requestCode.
        httpParams.put("type", "1");

        HttpLoader.doHttp(true, activity, "collection/collection", httpParams, new HttpLoader.HttpStringCallback() {
            @Override
            public void onSuccess(String result, int requestCode) {

                JsonUtils.stringJsonHandle(null, result, null, new JsonListener() {
                    @Override
                    public void onHttpSuccess(JSONObject object) {
                        if (listener != null){
                            listener.onCollect(object.optInt("status"));
                        }else {
                            view.updateUI(productId,requestCode);
                        }

                    }
                });
            }
        }, TagConstants.collection);
    }
}
