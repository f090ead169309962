/*
 * Sends shopping-cart requests: adding items, changing a quantity, listing, counting and deleting.
 * Replies that carry data go to the inherited view's updateUI. Quantity changes are the exception:
 * they go to the BuyCarPresenter kept in buyCarPresenter, together with the goodsId and goodsNum
 * that were sent. Listing and counting return at once when UserUtil has an empty session. The
 * count is also stored through UserUtil.setBuyCarNum.
 */
package com.zalrira.qinjiajia.presenterImpl;

import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.base.BasePresenterImpl;
import com.zalrira.qinjiajia.bean.BuyCarBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.http.HttpLoader;
import com.zalrira.qinjiajia.interfaces.IResponse;
import com.zalrira.qinjiajia.interfaces.JsonListener;
import com.zalrira.qinjiajia.presenter.BuyCarPresenter;
import com.zalrira.qinjiajia.utils.JsonUtils;
import com.zalrira.qinjiajia.utils.UserUtil;
import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

import org.json.JSONObject;

/**
 * 说明:购物车相关接口
 */

public class BuyCarPresenterImpl extends BasePresenterImpl {
    /**
     * Only the BuyCarPresenter constructor sets this field. editBuyCar reports through it, so an
     * instance used for editing must be built with that constructor.
     */
    private BuyCarPresenter buyCarPresenter;

    public BuyCarPresenterImpl(BaseActivity activity, BasePresenter basePresenter) {
        super(activity, basePresenter);
    }
    public BuyCarPresenterImpl(BaseActivity activity, BuyCarPresenter buyCarPresenter) {
        super(activity, buyCarPresenter);
        this.buyCarPresenter = buyCarPresenter;
    }
    /**
     * 添加至购物车
     * @param goodsId
     * @param goodsNum
     * @param shareCode
     */
    public void addToBuyCar(String goodsId,String goodsNum,String shareCode){
        HttpParams httpParams = new HttpParams();
        httpParams.put("goodsId", goodsId);
        httpParams.put("goodsNum", goodsNum);
        httpParams.put("shareCode", shareCode);
        HttpLoader.doHttp(true, activity, "cart/addcartV1", httpParams, new HttpLoader.HttpStringCallback() {

            @Override
            public void onSuccess(String result, int requestCode) {
                JsonUtils.stringJsonHandle(null, result, null, new JsonListener() {
                    @Override
                    public void onHttpSuccess(JSONObject object) {
                        // The view receives the raw JSONObject from the reply, not a bean.
                        view.updateUI(object,requestCode);
                    }
                });
            }
        }, TagConstants.addcart);
    }

    /**
     * 修改购物车
     * @param goodsId
     * @param goodsNum
     */
    public void editBuyCar(String goodsId,String goodsNum){
        HttpParams httpParams = new HttpParams();
        httpParams.put("goodsId", goodsId);
        httpParams.put("goodsNum", goodsNum);
        // No activity is passed to the loader. The result goes to buyCarPresenter.editBuyCar
        // together with the goodsId and goodsNum that were sent, so the receiver knows which row
        // and quantity the reply is for.
        HttpLoader.doHttp(true, null, "cart/editCartV1", httpParams, new HttpLoader.HttpStringCallback() {
            @Override
            public void onSuccess(String result, int requestCode) {
                JsonUtils.stringJsonHandle(null, result, null, new JsonListener() {
                    @Override
                    public void onHttpSuccess(JSONObject object) {
                        buyCarPresenter.editBuyCar(object,requestCode,goodsId,goodsNum);
                    }
                });
            }
        }, TagConstants.editCart);
    }

    /**
     * 获取购物车列表
     * @param goodsIds
     * @param isLoading
     */
    public void getBuyCarList(String goodsIds, boolean isLoading){
        // Without a session neither request is sent and the view hears nothing.
        if (UserUtil.getSession().isEmpty()) {
            return;
        }
        // A refresh call goes out first, and its empty callback ignores the reply. The checked
        // list follows as a separate request.
        HttpLoader.doHttp(false, null, "cart/refreshCartV1", new HttpParams(),
		new HttpLoader.HttpStringCallback() {
            @Override
            public void onSuccess(String result, int requestCode) {
            }
        }, TagConstants.refreshCart);
        // The ids string and a fixed 50 go into the path, so goodsIds "12" gives
        // "cart/checkCartV1/12/50".
        HttpLoader.doHttp(false, isLoading?activity:null, "cart/checkCartV1/" + goodsIds+"/50", new HttpParams(),
		BuyCarBean.class, new HttpLoader.HttpEntityCallback() {
            @Override
            public void onSuccess(IResponse o, int requestCode) {
                if (isContentDestroy()){
                    BuyCarBean buyCarBean = (BuyCarBean) o;
                    view.updateUI(buyCarBean,requestCode);
                }

            }
        }, TagConstants.checkCart);
    }

    /**
     * 获取购物车数量
     */
    public void getBuyCarNum(){
        if (UserUtil.getSession().isEmpty()) {
            return;
        }
        HttpLoader.doHttp(false, null, "cart/getCartV1", new HttpParams(), new HttpLoader.HttpStringCallback() {
            @Override
            public void onSuccess(String result, int requestCode) {
                JsonUtils.stringJsonHandle(null, result, null, new JsonListener() {
                    @Override
                    public void onHttpSuccess(JSONObject object) {
                        // optInt yields 0 when "cnt" is missing, so the stored count then falls
                        // back to 0. The count is stored before the view null check, so it is
                        // saved even when there is no view.
                        UserUtil.setBuyCarNum(object.optInt("cnt"));
                        if (view != null){
                            view.updateUI(object.optInt("cnt"),requestCode);
                        }
                    }
                });
            }
        }, TagConstants.getCart);
    }

    /**
     * 删除某一条购物车记录
     * @param goodsIds
     */
    public void removeBuyCar(final List<String> goodsIds){
        HttpParams httpParams = new HttpParams();
        // Gson serialises the list to a JSON array string, so ids "3" and "8" are sent as the
        // single goodsIds parameter ["3","8"]. The same list object is later handed to updateUI.
        httpParams.put("goodsIds", new Gson().toJson(goodsIds).toString());
        HttpLoader.doHttp(true, activity, "cart/delCartV1", httpParams, new HttpLoader.HttpStringCallback() {
            @Override
            public void onSuccess(String result, int requestCode) {
                JsonUtils.stringJsonHandle(null, result, null, new JsonListener() {
                    @Override
                    public void onHttpSuccess(JSONObject object) {
                        view.updateUI(goodsIds,requestCode);
                    }
                });
            }
        }, TagConstants.delCart);
    }
}
