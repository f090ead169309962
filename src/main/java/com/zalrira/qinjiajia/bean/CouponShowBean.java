/*
 * Holds one page of coupons: the outer object, which extends BaseBean, wraps a DataBean with the
 * page count and the coupon rows. Every field is read-only through its getter. CouponData tells
 * its two kinds apart by class, so a ListBean of this class always comes back from
 * CouponData.getCouponShowBean and never from getCouponListBean.
 */
package com.zalrira.qinjiajia.bean;

import java.util.List;

/**
 * Reply with one page of the coupons shown on the coupon detail screen.
 */
public class CouponShowBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * list holds only the current page; once the page last asked for reaches totalPage, no
         * more pages remain.
         */
        private int totalPage;
        private List<ListBean> list;

        public int getTotalPage() {
            return totalPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One coupon.
         */
        public static class ListBean {

            private String couponListId;
            private String cpId;
            private String name;
            /**
             * money and condition are text, so comparing an order total with condition means
             * parsing them first.
             */
            private String money;
            private String condition;
            /**
             * Both times are text as sent, and any check of validity has to parse them.
             */
            private String startTime;
            private String endTime;
            private String shareUrl;
            private int hasLed;

            /**
             * The id of the user's own coupon.
             */
            public String getCouponListId() {
                return couponListId;
            }

            /**
             * The id of the coupon kind.
             */
            public String getCpId() {
                return cpId;
            }

            public String getName() {
                return name;
            }

            public String getMoney() {
                return money;
            }

            public String getCondition() {
                return condition;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public int getHasLed() {
                return hasLed;
            }
        }
    }
}
