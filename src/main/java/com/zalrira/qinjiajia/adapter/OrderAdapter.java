/*
 * Shows the goods of one order in a single row layout and leaves binding to OrderHolder. The order
 * type and assemble flag given at construction pass unchanged to every holder, so all rows share
 * them.
 */
package com.zalrira.qinjiajia.adapter;

import android.view.View;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.holder.OrderHolder;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.OrderListBean;

import java.util.List;

public class OrderAdapter extends AbstractAdapter<OrderListBean.DataBean.ListBean.GoodsBean> {

    private int orderType,isAssemble;
    public OrderAdapter(List<OrderListBean.DataBean.ListBean.GoodsBean> mInfos,int orderType,int isAssemble) {
        super(mInfos);
        this.orderType = orderType;
        this.isAssemble = isAssemble;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_order_layout;
    }

    @Override
    public BaseHolder<OrderListBean.DataBean.ListBean.GoodsBean> getHolder(View v, int viewType) {
        return new OrderHolder(v,orderType,isAssemble);
    }
}
