package com.zalrira.qinjiajia.bean;

/**
 * Reply of ActRedeemCode/checkRedeemCode: what a redeem code deducts and when it applies.
 * errorCode 0 means the code is valid.
 */
public class CouponCodeBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String product_id;
        private String deduction_amount;
        private double requirement;

        /**
         * "0" when the code applies to the whole order, else the product it is tied to.
         */
        public String getProduct_id() {
            return product_id;
        }

        public String getDeduction_amount() {
            return deduction_amount;
        }

        /**
         * The least amount the order (or the product) must reach.
         */
        public double getRequirement() {
            return requirement;
        }
    }
}
