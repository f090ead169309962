/*
 * Loads coupon data for the presenter's view: coupon lists, coupons to show, the user's coupons,
 * used coupons, and redeem-code checks. Most list calls put their arguments into the URL path with
 * a fixed page size of 10. They forward the typed reply to view.updateUI only when
 * isContentDestroy() returns true. getCoupon is static and does not use the presenter's activity
 * or view. Instead, the caller passes its own activity and a JsonListener that receives the
 * handled reply.
 */
package com.zalrira.qinjiajia.presenterImpl;

import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.base.BasePresenterImpl;
import com.zalrira.qinjiajia.bean.CouponCodeBean;
import com.zalrira.qinjiajia.bean.CouponShowBean;
import com.zalrira.qinjiajia.bean.ShopCouponBean;
import com.zalrira.qinjiajia.bean.UserCouponBean;
import com.zalrira.qinjiajia.bean.VisitBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.http.HttpLoader;
import com.zalrira.qinjiajia.interfaces.IResponse;
import com.zalrira.qinjiajia.interfaces.JsonListener;
import com.zalrira.qinjiajia.utils.JsonUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CouponPresenterImpl extends BasePresenterImpl {

    public CouponPresenterImpl(BaseActivity activity, BasePresenter view) {
        super(activity, view);
    }

    /**
     * Hands HttpLoader the activity only when isNeedShowDialog is true, otherwise null. The reply
     * reaches the view only when isContentDestroy() returns true.
     */
    public void getCouponList(int couponId, boolean isNeedShowDialog) {
        HttpLoader.doHttp(false, isNeedShowDialog?activity:null, "coupon/couponListV1/"+couponId,
                new HttpParams(), ShopCouponBean.class, new HttpLoader.HttpEntityCallback() {
                    @Override
                    public void onSuccess(IResponse response, int flag) {
                        if(isContentDestroy()){
                            ShopCouponBean couponBean = (ShopCouponBean) response;
                            view.updateUI(couponBean,flag);
                        }
                    }
                },TagConstants.couponList);
    }
    /**
     * Puts shop, category and page into the path with 10 per page. For example, (3, 7, 2) gives
     * "coupon/couponshowlist/3/7/2/10". Unlike the other list calls in this class, the reply goes
     * to the view without an isContentDestroy check.
     */
    public void getCouponshowlist(int shopId, int cateId, int pageNum, boolean isNeedShowDialog) {
        HttpLoader.doHttp(false, isNeedShowDialog?activity:null, "coupon/couponshowlist/"+shopId+"/"+cateId+"/"+pageNum+"/10",
                new HttpParams(), CouponShowBean.class, new HttpLoader.HttpEntityCallback() {
                    @Override
                    public void onSuccess(IResponse response, int flag) {
                        CouponShowBean couponShowBean = (CouponShowBean) response;
                        view.updateUI(couponShowBean,flag);
                    }
                },TagConstants.couponshowlist);
    }
    public void getCpList(int status, int page, boolean isNeedShowDialog) {
        HttpLoader.doHttp(false, isNeedShowDialog?activity:null, "coupon/cpList/"+status+"/"+page+"/10",
                new HttpParams(), UserCouponBean.class, new HttpLoader.HttpEntityCallback() {
                    @Override
                    public void onSuccess(IResponse response, int flag) {
                        if(isContentDestroy()){
                            UserCouponBean userCouponBean = (UserCouponBean) response;
                            view.updateUI(userCouponBean,flag);
                        }
                    }
                },TagConstants.cpList);
    }
    /**
     * status is a String here and goes straight into the path. The reply is cast to VisitBean, the
     * class given to HttpLoader for this request.
     */
    public void getCouponUsedList(String status, int pageNum, boolean isNeedShowDialog) {
        HttpLoader.doHttp(false, isNeedShowDialog?activity:null, "coupon/userList/"+status+"/"+pageNum+"/10",
                new HttpParams(), VisitBean.class, new HttpLoader.HttpEntityCallback() {
                    @Override
                    public void onSuccess(IResponse response, int flag) {
                        if(isContentDestroy()){
                            VisitBean userCouponBean = (VisitBean) response;
                            view.updateUI(userCouponBean,flag);
                        }
                    }
                },TagConstants.couponUserList);
    }


    /**
     * Sends cpId as an HttpParams field instead of a JSON body. It passes true as the first doHttp
     * argument, while the other calls in this class pass false. The handled JSON goes to the
     * caller's listener, not to a view.
     */
    public static void getCoupon(String cpId, BaseActivity activity, JsonListener listener) {
        HttpParams params = new HttpParams();
        params.put("cpId",cpId);
        HttpLoader.doHttp(true, activity, "coupon/receiveCoupon",params, new HttpLoader.HttpStringCallback() {
                    @Override
                    public void onSuccess(String json, int flag) {
                        JsonUtils.stringJsonHandle(activity, json, null, listener);
                    }
                },TagConstants.receiveCoupon);
    }

    /**
     * type is an Object and is placed as-is under "goods_show_id", so JSONObject serialises
     * whatever the caller passes.
     */
    public void convertCouponCode(Object type, String code) {
        Map<String, Object> map = new HashMap<>();
        map.put("goods_show_id",type);
        map.put("coupon_code",code);
        JSONObject jsonObject = new JSONObject(map);
        HttpLoader.doHttpPost(activity, "ActRedeemCode/checkRedeemCode", new HttpParams(), jsonObject, CouponCodeBean.class, new HttpLoader.HttpEntityCallback() {
            @Override
            public void onSuccess(IResponse response, int flag) {
                view.updateUI(response,flag);
            }
        }, TagConstants.couponCodeConvert);
    }
}
