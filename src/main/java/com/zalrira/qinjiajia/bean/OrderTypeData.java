package com.zalrira.qinjiajia.bean;

/**
 * One goods row of OrderTypeAdapter. Type 0 wraps a line of the order preview
 * (OrderShowBean.DataBean.ListBean, on the submit screen); type 1 wraps a goods entry of a placed
 * order (OrderDetailBean.DataBeanX.ExpressBean.GoodsBean) together with the order's status and
 * number, which decide its refund and group-buy buttons.
 */
public class OrderTypeData {

    private int type;
    private OrderShowBean.DataBean.ListBean listBean;
    private OrderDetailBean.DataBeanX.ExpressBean.GoodsBean goodsBean;
    private int orderStatues;
    private String orderSn;
    private String name;
    private String phone;
    private int orderType;
    private int isGift;
    private int isAssemble;
    /**
     * Whether the order is the user's own (the detail's isOwnOrder), though opened from a list of
     * others' orders; without it such rows show no refund button.
     */
    private boolean isUserOrder;

    public OrderTypeData(int type, OrderShowBean.DataBean.ListBean listBean) {
        this.type = type;
        this.listBean = listBean;
    }

    public OrderTypeData(int type, OrderDetailBean.DataBeanX.ExpressBean.GoodsBean goodsBean,
                         int orderStatues, String orderSn) {
        this.type = type;
        this.goodsBean = goodsBean;
        this.orderStatues = orderStatues;
        this.orderSn = orderSn;
    }

    public int getType() {
        return type;
    }

    public OrderShowBean.DataBean.ListBean getListBean() {
        return listBean;
    }

    public OrderDetailBean.DataBeanX.ExpressBean.GoodsBean getGoodsBean() {
        return goodsBean;
    }

    public int getOrderStatues() {
        return orderStatues;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getIsGift() {
        return isGift;
    }

    public void setIsGift(int isGift) {
        this.isGift = isGift;
    }

    public void setIsAssemble(int isAssemble) {
        this.isAssemble = isAssemble;
    }

    public boolean isUserOrder() {
        return isUserOrder;
    }

    public void setUserOrder(boolean userOrder) {
        isUserOrder = userOrder;
    }
}
