/*
 * Holds one page of the user's collected goods: the outer object, which extends BaseBean, wraps a
 * DataBean with the page count and the rows, and each row is a ListBean that GridHolder binds.
 * Every field is read-only through its getter, so a row changes only when a new reply is read.
 */
package com.zalrira.qinjiajia.bean;

import java.util.List;

/**
 * Reply with one page of the user's collected goods.
 */
public class CollectionBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * list carries only the current page; comparing the page last asked for with totalPage
         * tells a caller whether more pages remain.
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
         * One collected item as GridHolder shows it. type 0 is an ordinary product, any other
         * value a group-buy product whose userNumber is shown.
         */
        public static class ListBean {

            private String id;
            private String name;
            private String introduce;
            private String img1;
            /**
             * Prices and commission are kept as text, so any sum or comparison has to parse them
             * first and must cope with null or non-numeric text.
             */
            private String salePrice;
            private String markPrice;
            private String commission;
            /**
             * An int that the reply leaves out reads 0, the same as an explicit 0, so a missing
             * stock cannot be told apart from zero stock.
             */
            private int stock;
            private String label;
            private int type;
            private String userNumber;
            /**
             * The share fields are plain strings and stay null unless the reply carries them.
             */
            private String shareUrl;
            private String shareImg;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getIntroduce() {
                return introduce;
            }

            public String getImg1() {
                return img1;
            }

            public String getSalePrice() {
                return salePrice;
            }

            public String getMarkPrice() {
                return markPrice;
            }

            public String getCommission() {
                return commission;
            }

            public int getStock() {
                return stock;
            }

            public String getLabel() {
                return label;
            }

            public int getType() {
                return type;
            }

            public String getUserNumber() {
                return userNumber;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public String getShareImg() {
                return shareImg;
            }
        }
    }
}
