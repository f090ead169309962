/*
 * Models one page of the shopping cart: data gives totalPage and the cart lines. Each line carries
 * ids, name, picture, price, quantity, stock, flags and the chosen specifications in info. Three
 * values have setters (goodsNum, isCollection and checked), so a screen can keep working on the
 * parsed list without asking for a new reply.
 */
package com.zalrira.qinjiajia.bean;

import java.util.List;

/**
 * Reply of the cart list: one page of cart items.
 */
public class BuyCarBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int totalPage;
        private List<ListBean> list;

        public int getTotalPage() {
            return totalPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One cart line. checked is local screen state; goodsNum is changed locally when the
         * quantity is edited.
         */
        public static class ListBean {

            private String goodsId;
            private String productId;
            private String name;
            private String img;
            /**
             * The only price in this file kept as a double, so line totals can be computed
             * directly, e.g. goodsPrice 12.5 with goodsNum 3 gives 37.5; longer double sums can
             * pick up small rounding errors.
             */
            private double goodsPrice;
            private int goodsNum;
            /**
             * setGoodsNum stores any value as given, so any limit against stock is up to the
             * caller.
             */
            private int stock;
            private int isCollection;
            private int isDown;
            private String shareCode;
            /**
             * Null when the reply has no specifications; each InfoBean carries a single text.
             */
            private List<InfoBean> info;
            /**
             * Starts false for every line in a freshly parsed reply; only setChecked changes it.
             */
            private boolean checked;

            public String getGoodsId() {
                return goodsId;
            }

            public String getProductId() {
                return productId;
            }

            public String getName() {
                return name;
            }

            public String getImg() {
                return img;
            }

            public double getGoodsPrice() {
                return goodsPrice;
            }

            public int getGoodsNum() {
                return goodsNum;
            }

            public void setGoodsNum(int goodsNum) {
                this.goodsNum = goodsNum;
            }

            public int getStock() {
                return stock;
            }

            public int getIsCollection() {
                return isCollection;
            }

            public void setIsCollection(int isCollection) {
                this.isCollection = isCollection;
            }

            /**
             * 1 means the goods were taken off sale.
             */
            public int getIsDown() {
                return isDown;
            }

            public String getShareCode() {
                return shareCode;
            }

            public List<InfoBean> getInfo() {
                return info;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            /**
             * One chosen specification, e.g. a colour or a size.
             */
            public static class InfoBean {

                private String txt;

                public String getTxt() {
                    return txt;
                }
            }
        }
    }
}
