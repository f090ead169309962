/*
 * Presenter contract that adds one cart edit call taking a tag, a method type, a SKU id and a
 * number string.
 */
package com.zalrira.qinjiajia.presenter;

import com.zalrira.qinjiajia.base.BasePresenter;

/**
 * 购物车的p层逻辑
 */
public interface BuyCarPresenter extends BasePresenter {
    void editBuyCar(Object tag, int methodType,String sku_id,String number);
}
