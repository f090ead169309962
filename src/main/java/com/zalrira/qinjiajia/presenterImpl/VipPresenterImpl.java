/*
 * Handles VIP requests: it creates a subscription order and loads gift box products, the shop
 * users the current user recommended, and the user's equity info. The three loaders expect beans
 * and pass them unchanged to view.updateUI. createVipOrder instead parses the raw reply with
 * JsonUtils and passes the resulting JSONObject.
 */
package com.zalrira.qinjiajia.presenterImpl;

import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.base.BasePresenterImpl;
import com.zalrira.qinjiajia.bean.InviteUserBean;
import com.zalrira.qinjiajia.bean.LeaderBean;
import com.zalrira.qinjiajia.bean.VipGiftBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.http.HttpLoader;
import com.zalrira.qinjiajia.interfaces.IResponse;
import com.zalrira.qinjiajia.interfaces.JsonListener;
import com.zalrira.qinjiajia.utils.JsonUtils;
import com.zalrira.qinjiajia.utils.UserUtil;
import com.lzy.okgo.model.HttpParams;

import org.json.JSONObject;

public class VipPresenterImpl extends BasePresenterImpl {


    public VipPresenterImpl(BaseActivity activity, BasePresenter view) {
        super(activity, view);
    }

    /**
     * 创建订阅订单
     */
    public void createVipOrder() {
        HttpParams params = new HttpParams();
        // userAddress goes out as an empty string; no address is read here.
        params.put("userAddress", "");
        HttpLoader.doHttp(true, activity, "subscribe/createSubscribeOrder", params, new HttpLoader.HttpStringCallback() {
            @Override
            public void onSuccess(String response, final int requestCode) {
                JsonUtils.stringJsonHandle(activity, response, null, new JsonListener() {
                    @Override
                    public void onHttpSuccess(JSONObject data) {
                        view.updateUI(data, requestCode);
                    }
                });
            }
        }, TagConstants.vipOrderCreate);
    }


    /**
     * 获取礼盒商品列表
     */
    public void getGift() {
        HttpParams params = new HttpParams();
        // getGift and getInviteUser pass false along with the activity, whereas createVipOrder
        // passes true.
        HttpLoader.doHttp(false, activity, "classes/boxProductList/", params, VipGiftBean.class, new HttpLoader.HttpEntityCallback() {
            @Override
            public void onSuccess(IResponse response, int requestCode) {
                view.updateUI(response, requestCode);
            }
        }, TagConstants.vipGift);
    }

    /**
     * 获取我推荐的店主用户列表
     */
    public void getInviteUser() {
        HttpParams params = new HttpParams();
        HttpLoader.doHttp(false, activity, "user/getUserRecommendShopUserList/", params, InviteUserBean.class, new HttpLoader.HttpEntityCallback() {
            @Override
            public void onSuccess(IResponse response, int requestCode) {
                view.updateUI(response, requestCode);
            }
        }, TagConstants.inviteUser);
    }


    /**
     * 获取当前用户的权益信息
     */

    public void getLeaderContent() {
        HttpParams params = new HttpParams();
        // The uid is appended to the path; for example, uid 5 requests userequity/getUserEquity/5.
        // If getUserBean() returns null, this throws NullPointerException before the request is
        // sent.
        HttpLoader.doHttp(false, activity, "userequity/getUserEquity/" + UserUtil.getUserBean().getUid(), params, LeaderBean.class, new HttpLoader.HttpEntityCallback() {
            @Override
            public void onSuccess(IResponse response, int requestCode) {
                // The cast matches LeaderBean.class given to doHttp; any other response type would
                // throw ClassCastException.
                LeaderBean mineBean = (LeaderBean) response;

                view.updateUI(mineBean, requestCode);

            }
        }, TagConstants.userequity);
    }


}
