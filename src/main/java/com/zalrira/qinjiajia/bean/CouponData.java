package com.zalrira.qinjiajia.bean;

/**
 * Row item of the coupon lists. It wraps either a coupon from CouponShowBean or one of the
 * user's coupons (UserCouponBean.DataBean.ListBean, as listed by ShopCouponBean); the getter of
 * the other kind returns null.
 */
public class CouponData {

    private UserCouponBean.DataBean.ListBean couponListBean;
    private CouponShowBean.DataBean.ListBean couponShowBean;

    public CouponData(Object bean) {
        if (bean instanceof CouponShowBean.DataBean.ListBean) {
            couponShowBean = (CouponShowBean.DataBean.ListBean) bean;
        } else {
            couponListBean = (UserCouponBean.DataBean.ListBean) bean;
        }
    }

    public UserCouponBean.DataBean.ListBean getCouponListBean() {
        return couponListBean;
    }

    public CouponShowBean.DataBean.ListBean getCouponShowBean() {
        return couponShowBean;
    }
}
