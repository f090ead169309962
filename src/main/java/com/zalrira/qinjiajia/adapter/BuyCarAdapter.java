/*
 * Binds cart entries to item_buy_car rows. Each BuyCarHolder gets both this adapter and the cart
 * fragment, so a row can change the list and also reach the screen around it.
 */
package com.zalrira.qinjiajia.adapter;

import android.view.View;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.holder.BuyCarHolder;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.BuyCarBean;
import com.zalrira.qinjiajia.fragment.BuyCarFragment;

import java.util.List;

/**
 * 购物车
 */
public class BuyCarAdapter extends AbstractAdapter<BuyCarBean.DataBean.ListBean> {

    /**
     * Set once in the constructor and passed to every holder; it is public, so other code can read
     * it through the adapter.
     */
    public BuyCarFragment fragment;


    public BuyCarAdapter(List<BuyCarBean.DataBean.ListBean> deviceInfos, BuyCarFragment fragment) {
        super(deviceInfos);
        this.fragment = fragment;
    }

    @Override
    public BaseHolder<BuyCarBean.DataBean.ListBean> getHolder(View itemView, int viewType) {
        return new BuyCarHolder(itemView, this, fragment);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_buy_car;
    }
}
