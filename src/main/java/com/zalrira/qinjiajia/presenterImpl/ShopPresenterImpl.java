/*
 * Fetches the current user's parent shop and hands it to the view. getParentShopInfo sends an
 * empty parameter set to user/getUserParentShop through HttpLoader.doHttp and asks for a
 * ParentShopBean. Its success callback passes that bean, with the request code, to view.updateUI.
 */
package com.zalrira.qinjiajia.presenterImpl;

import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.base.BasePresenterImpl;
import com.zalrira.qinjiajia.bean.ParentShopBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.http.HttpLoader;
import com.zalrira.qinjiajia.interfaces.IResponse;
import com.lzy.okgo.model.HttpParams;

public class ShopPresenterImpl extends BasePresenterImpl {


    public ShopPresenterImpl(BaseActivity activity, BasePresenter view) {
        super(activity, view);
    }

    /**
     * 获取上级店铺信息
     */
    public void getParentShopInfo() {
        HttpParams params = new HttpParams();
        HttpLoader.doHttp(true, activity, "user/getUserParentShop", params, ParentShopBean.class, new HttpLoader.HttpEntityCallback() {
            @Override
            public void onSuccess(IResponse response, int requestCode) {
                // The cast depends on the response being the ParentShopBean type named in the
                // doHttp call; any other type would throw ClassCastException here.
                ParentShopBean parentShopBean = (ParentShopBean) response;
                view.updateUI(parentShopBean, requestCode);
            }
        }, TagConstants.userParentShop);
    }
}
