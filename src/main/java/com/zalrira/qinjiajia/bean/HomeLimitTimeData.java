package com.zalrira.qinjiajia.bean;

/**
 * Row item of HomeAdapter's vertical product list. type 1 wraps an entry of a home section, type
 * 2 a flash-sale product; only the getter that matches type may be called. A null row stands
 * for the trailing "more" row.
 */
public class HomeLimitTimeData {

    private Object bean;
    private int type;

    public HomeLimitTimeData(Object bean, int type) {
        this.bean = bean;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public HomeDetailBean.DataBean.ListBeanX.ListBean getListBean() {
        return (HomeDetailBean.DataBean.ListBeanX.ListBean) bean;
    }

    public LimitTimeListBean.DataBean.ListBean getLimitTimeBean() {
        return (LimitTimeListBean.DataBean.ListBean) bean;
    }
}
