/*
 * Shows an order's shipments and leaves each row to OrderDetailHolder, which receives a snapshot
 * of order-wide settings. Status and the my-order flag come from the constructor. The rest come
 * through setters and stay 0, false or null until set.
 */
package com.zalrira.qinjiajia.adapter;

import android.view.View;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.adapter.holder.OrderDetailHolder;
import com.zalrira.qinjiajia.base.BaseHolder;
import com.zalrira.qinjiajia.bean.OrderDetailBean;

import java.util.List;

public class OrderDetailAdapter extends AbstractAdapter<OrderDetailBean.DataBeanX.ExpressBean> {

    private int orderStatues,orderType,isGift,isAssemble,activityId;
    private boolean isMyOrder,isUserOrder;
    private String orderSn,phone,name;

    public OrderDetailAdapter(List<OrderDetailBean.DataBeanX.ExpressBean> mInfos,int orderStatues,boolean isMyOrder) {
        super(mInfos);
        this.orderStatues = orderStatues;
        this.isMyOrder = isMyOrder;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_order_detail_layout;
    }

    @Override
    public BaseHolder<OrderDetailBean.DataBeanX.ExpressBean> getHolder(View v, int viewType) {
        // Current field values are copied into each new holder. A setter call therefore only
        // reaches holders created after it, and holders built earlier keep the values they got.
        return new OrderDetailHolder(v,orderStatues,isMyOrder,isUserOrder,orderType,name,phone,orderSn,isGift,isAssemble,activityId);
    }

    public int getOrderStatues() {
        return orderStatues;
    }

    /**
     * Changing the status here does not by itself rebind or refresh any row.
     */
    public void setOrderStatues(int orderStatues) {
        this.orderStatues = orderStatues;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public boolean isUserOrder() {
        return isUserOrder;
    }

    public void setUserOrder(boolean userOrder) {
        isUserOrder = userOrder;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIsGift(int isGift) {
        this.isGift = isGift;
    }

    public int getIsAssemble() {
        return isAssemble;
    }

    public void setIsAssemble(int isAssemble) {
        this.isAssemble = isAssemble;
    }
}
