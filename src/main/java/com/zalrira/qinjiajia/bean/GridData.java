package com.zalrira.qinjiajia.bean;

/**
 * Cell of the two-column product grid (GridAdapter). type tells which bean it wraps: 0 a
 * product of HomeRecommendBean, 1 a collected item, 2 a bookable service. Only the getter that
 * matches type may be called.
 */
public class GridData {

    private int type;
    private Object bean;

    public GridData(int type, Object bean) {
        this.type = type;
        this.bean = bean;
    }

    public int getType() {
        return type;
    }

    public HomeRecommendBean.DataBean.ListBean getListBean() {
        return (HomeRecommendBean.DataBean.ListBean) bean;
    }

    public CollectionBean.DataBean.ListBean getCollectListBean() {
        return (CollectionBean.DataBean.ListBean) bean;
    }

    public AppointmentTypeListBean.DataBean.ListBean getAppointListBean() {
        return (AppointmentTypeListBean.DataBean.ListBean) bean;
    }
}
