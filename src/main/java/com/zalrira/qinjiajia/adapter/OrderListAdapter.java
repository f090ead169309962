/*
 * Shows a page of orders, each row bound by OrderListHolder. Each holder receives the my-order
 * flag, the data type, this adapter and the shared order list. Row ids come from the order number
 * rather than the position.
 */
package com.zalrira.qinjiajia.adapter;

import android.view.View;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.holder.OrderListHolder;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.OrderListBean;

import java.util.List;

public class OrderListAdapter extends AbstractAdapter<OrderListBean.DataBean.ListBean> {

    private int dataType;
    private boolean isMyOrder;
    public OrderListAdapter(List<OrderListBean.DataBean.ListBean> mInfos,boolean isMyOrder,int dataType) {
        super(mInfos);
        this.isMyOrder = isMyOrder;
        this.dataType = dataType;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_order_list_layout;
    }

    /**
     * The order's own id, for the stable ids that the lists ask for: its number's hash.
     */
    @Override
    public long getItemId(int position) {
        // The order number must be non-null. Equal numbers give equal ids, so the same order keeps
        // its id when it moves to another position.
        return mInfos.get(position).getOrderSn().hashCode();
    }

    @Override
    public BaseHolder<OrderListBean.DataBean.ListBean> getHolder(View v, int viewType) {
        return new OrderListHolder(v,isMyOrder,this,dataType,mInfos);
    }
}
