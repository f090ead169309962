/*
 * Shows order groups on the submission layout and leaves each row to OrderTypeHolder. Every holder
 * gets the same my-order flag, assemble flag and activity id.
 */
package com.zalrira.qinjiajia.adapter;

import android.view.View;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.holder.OrderTypeHolder;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.OrderTypeData;

import java.util.List;

public class OrderTypeAdapter extends AbstractAdapter<OrderTypeData> {
    private boolean isMyOrder;
    private int isAssemble,activityId;

    /**
     * This constructor leaves isMyOrder false and isAssemble and activityId at 0, so every holder
     * gets those defaults.
     */
    public OrderTypeAdapter(List<OrderTypeData> mInfos) {
        super(mInfos);
    }

    public OrderTypeAdapter(List<OrderTypeData> mInfos,boolean isMyOrder,int isAssemble,int activityId) {
        super(mInfos);
        this.isMyOrder = isMyOrder;
        this.isAssemble = isAssemble;
        this.activityId = activityId;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_submit_order_layout;
    }

    @Override
    public BaseHolder<OrderTypeData> getHolder(View v, int viewType) {
        return new OrderTypeHolder(v,isMyOrder,isAssemble,activityId);
    }
}
