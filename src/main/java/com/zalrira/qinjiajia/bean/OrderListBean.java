/*
 * Holds one page of orders for the list screens. data gives the page count and the orders, each
 * with its numbers, status flags, buyer, amount strings and goods with their chosen
 * specifications. The status is the one value that can change after parsing, so a row can be
 * rewritten in place without fetching the page again.
 */
package com.zalrira.qinjiajia.bean;

import java.util.List;

/**
 * Reply of the order lists (order/orderListV1, order/bookOrderList, order/searchV1,
 * order/bookSearch): one page of orders, each with its goods.
 */
public class OrderListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Total pages of the query, for knowing when no further page exists.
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
         * One order. name, photo and token are those of the buyer (a shop sees its customers'
         * orders); endTime is the seconds left to pay.
         */
        public static class ListBean {

            private String orderSn;
            private String parentOrderSn;
            /**
             * A single tracking number per order here, whereas the detail reply keeps tracking per
             * parcel.
             */
            private String expressSn;
            private int status;
            private int orderType;
            private int groupStatus;
            private int isAssemble;
            /**
             * An int flag, not a boolean, so it is tested against a number.
             */
            private int isCancelOrder;
            private int tuanId;
            private String createTime;
            /**
             * Seconds left to pay, counting down; a missing key leaves 0.
             */
            private int endTime;
            private String name;
            private String photo;
            private String token;
            private String payPrice;
            private String originPrice;
            /**
             * Amount strings are not parsed here, so "0" and "0.00" remain different texts until
             * converted.
             */
            private String postPrice;
            private String commission;
            private List<GoodsBean> goods;

            public String getOrderSn() {
                return orderSn;
            }

            public String getParentOrderSn() {
                return parentOrderSn;
            }

            public String getExpressSn() {
                return expressSn;
            }

            public int getStatus() {
                return status;
            }

            /**
             * The only setter in this class tree: it lets a list change a row's status locally,
             * and the row must be redrawn to show the change.
             */
            public void setStatus(int status) {
                this.status = status;
            }

            public int getOrderType() {
                return orderType;
            }

            public int getGroupStatus() {
                return groupStatus;
            }

            public int getIsAssemble() {
                return isAssemble;
            }

            public int getIsCancelOrder() {
                return isCancelOrder;
            }

            public int getTuanId() {
                return tuanId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getEndTime() {
                return endTime;
            }

            public String getName() {
                return name;
            }

            public String getPhoto() {
                return photo;
            }

            public String getToken() {
                return token;
            }

            public String getPayPrice() {
                return payPrice;
            }

            public String getOriginPrice() {
                return originPrice;
            }

            public String getPostPrice() {
                return postPrice;
            }

            public String getCommission() {
                return commission;
            }

            public List<GoodsBean> getGoods() {
                return goods;
            }

            /**
             * Same shape as the detail reply's goods but without a line id or tuanId, so code
             * handling both kinds must not rely on those fields.
             */
            public static class GoodsBean {

                private String goodsId;
                private String name;
                private String label;
                private String img;
                private String salePrice;
                private int goodsNum;
                /**
                 * Chosen specifications; each entry's txt is one choice, such as a size.
                 */
                private List<GoodsRealBean> goodsReal;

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

                public List<GoodsRealBean> getGoodsReal() {
                    return goodsReal;
                }

                /**
                 * One chosen specification of the good.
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
