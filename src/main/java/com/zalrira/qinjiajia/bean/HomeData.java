package com.zalrira.qinjiajia.bean;

/**
 * Row item of HomeCommodityAdapter: one section of a home tab.
 */
public class HomeData {

    private HomeDetailBean.DataBean.ListBeanX listBeanX;

    public HomeData(HomeDetailBean.DataBean.ListBeanX listBeanX) {
        this.listBeanX = listBeanX;
    }

    public HomeDetailBean.DataBean.ListBeanX getListBeanX() {
        return listBeanX;
    }
}
