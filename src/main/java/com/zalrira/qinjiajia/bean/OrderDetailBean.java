/*
 * Carries one order as the detail and confirm screens read it. data holds the order's numbers,
 * times, consignee, amount strings and flags, and express lists its parcels. Each parcel pairs its
 * tracking info with the goods shipped in it. Values are read-only and kept exactly as sent, and
 * amounts stay strings, so any arithmetic means parsing them first. Goods are reached only through
 * data, express and goods in turn, so a null at any step ends the walk.
 */
package com.zalrira.qinjiajia.bean;

import java.util.List;

/**
 * Reply of order/orderDetailV1 and order/getOrderConfirm: one order with its consignee, amounts,
 * status and its goods grouped by parcel (express).
 */
public class OrderDetailBean extends BaseBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    /**
     * Amounts are strings as the server sends them. endTime and refundEndTime are seconds left to
     * pay and to ask for a refund; type 2 and orderType 2 mark a service (appointment) order.
     */
    public static class DataBeanX {

        private String orderSn;
        private String parentOrderSn;
        private int status;
        private int type;
        private int orderType;
        private String createTime;
        /**
         * An int counting down in seconds, so a timer built from it ends at 0; a missing value
         * also reads 0.
         */
        private int endTime;
        private int refundEndTime;
        private String cause;
        private String consigneeName;
        private String consigneePhone;
        private String consigneeAddress;
        /**
         * consigneeFee and the price fields below are plain strings; compared as text, "9.00"
         * sorts after "12.50", so compare them as numbers.
         */
        private String consigneeFee;
        private String salePrice;
        private String originPrice;
        private String payPrice;
        private String fees;
        private String coupon;
        private String balance;
        private String commission;
        /**
         * isOwnOrder is what OrderTypeData.setUserOrder receives, so it decides whether goods rows
         * opened from others' orders get their refund button.
         */
        private int isOwnOrder;
        /**
         * The field keeps the reply's underscored key, hence the getter getIs_member. With Gson's
         * default naming, renaming the field would stop it matching its key.
         */
        private int is_member;
        private int isGift;
        private int isAssemble;
        private int groupStatus;
        private int activityId;
        private int tuanId;
        /**
         * Parcels of the order; goods are reached only through these, so an order with no parcels
         * lists no goods.
         */
        private List<ExpressBean> express;

        public String getOrderSn() {
            return orderSn;
        }

        public String getParentOrderSn() {
            return parentOrderSn;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public int getOrderType() {
            return orderType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getEndTime() {
            return endTime;
        }

        public int getRefundEndTime() {
            return refundEndTime;
        }

        public String getCause() {
            return cause;
        }

        public String getConsigneeName() {
            return consigneeName;
        }

        public String getConsigneePhone() {
            return consigneePhone;
        }

        public String getConsigneeAddress() {
            return consigneeAddress;
        }

        public String getConsigneeFee() {
            return consigneeFee;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public String getOriginPrice() {
            return originPrice;
        }

        public String getPayPrice() {
            return payPrice;
        }

        public String getFees() {
            return fees;
        }

        public String getCoupon() {
            return coupon;
        }

        public String getBalance() {
            return balance;
        }

        public String getCommission() {
            return commission;
        }

        public int getIsOwnOrder() {
            return isOwnOrder;
        }

        public int getIs_member() {
            return is_member;
        }

        public int getIsGift() {
            return isGift;
        }

        public int getIsAssemble() {
            return isAssemble;
        }

        public int getGroupStatus() {
            return groupStatus;
        }

        public int getActivityId() {
            return activityId;
        }

        public int getTuanId() {
            return tuanId;
        }

        public List<ExpressBean> getExpress() {
            return express;
        }

        /**
         * One parcel: its goods and its tracking information.
         */
        public static class ExpressBean {

            private ExpressInfoBean expressInfo;
            private List<GoodsBean> goods;

            public ExpressInfoBean getExpressInfo() {
                return expressInfo;
            }

            public List<GoodsBean> getGoods() {
                return goods;
            }

            /**
             * Tracking of a parcel: carrier, tracking number (nu) and the steps, newest first.
             * Sent to LogisticsActivity as JSON.
             */
            public static class ExpressInfoBean {

                private String expressName;
                private String expressPhone;
                /**
                 * Tracking number kept as a string, so leading zeros and letters survive.
                 */
                private String nu;
                /**
                 * Steps in the order the existing note gives, so the first entry is the latest
                 * state.
                 */
                private List<DataBean> data;

                public String getExpressName() {
                    return expressName;
                }

                public String getExpressPhone() {
                    return expressPhone;
                }

                public String getNu() {
                    return nu;
                }

                public List<DataBean> getData() {
                    return data;
                }

                /**
                 * One tracking step; time and context are shown as sent, and the time is never
                 * parsed here.
                 */
                public static class DataBean {

                    private String time;
                    private String context;

                    public String getTime() {
                        return time;
                    }

                    public String getContext() {
                        return context;
                    }
                }
            }

            /**
             * One ordered good. Sent to ApplyRefundActivity as JSON.
             */
            public static class GoodsBean {

                private String id;
                private String goodsId;
                private String name;
                private String label;
                private String img;
                private String salePrice;
                /**
                 * Quantity of this good in the order, as an int.
                 */
                private int goodsNum;
                /**
                 * A tuanId exists both here and on the order, so the group-buy id can be read at
                 * either level.
                 */
                private int tuanId;
                /**
                 * Chosen specifications; each entry holds one choice's text in txt.
                 */
                private List<GoodsRealBean> goodsReal;

                public String getId() {
                    return id;
                }

                public String getGoodsId() {
                    return goodsId;
                }

                public String getName() {
                    return name;
                }

                public String getLabel() {
                    return label;
                }

                public String getImg() {
                    return img;
                }

                public String getSalePrice() {
                    return salePrice;
                }

                public int getGoodsNum() {
                    return goodsNum;
                }

                public int getTuanId() {
                    return tuanId;
                }

                public List<GoodsRealBean> getGoodsReal() {
                    return goodsReal;
                }

                /**
                 * One chosen specification (e.g. colour or size) of the good.
                 */
                public static class GoodsRealBean {

                    private String txt;

                    public String getTxt() {
                        return txt;
                    }
                }
            }
        }
    }
}
