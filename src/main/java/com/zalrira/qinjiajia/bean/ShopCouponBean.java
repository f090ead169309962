package com.zalrira.qinjiajia.bean;

import java.util.List;

/**
 * Reply of coupon/couponListV1/{id}: the shop's coupons in groups, one group per status.
 */
public class ShopCouponBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One group: its title, status, total count and the first coupons.
     */
    public static class DataBean {

        private String title;
        private int status;
        private int total;
        private List<UserCouponBean.DataBean.ListBean> list;

        public String getTitle() {
            return title;
        }

        public int getStatus() {
            return status;
        }

        public int getTotal() {
            return total;
        }

        public List<UserCouponBean.DataBean.ListBean> getList() {
            return list;
        }
    }
}
