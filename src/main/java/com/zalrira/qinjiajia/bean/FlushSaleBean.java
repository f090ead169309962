/*
 * Holds the flash-sale reply: the outer object wraps a DataBean whose list holds each sale with
 * its id, name, start and end times and the ProductBean rows on offer. Every field is read-only
 * through its getter.
 */
package com.zalrira.qinjiajia.bean;

import java.util.List;

/**
 * Reply of homepage/flushSaleActivity/: the current flash sales shown on the home page.
 */
public class FlushSaleBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<FlushListBean> list;

        public List<FlushListBean> getList() {
            return list;
        }

        /**
         * One flash sale with its products.
         */
        public static class FlushListBean {

            private int id;
            private String name;
            /**
             * The times are the text the reply sends, so a countdown must parse them first.
             */
            private String startTime;
            private String endTime;
            /**
             * Null unless the reply includes it, so a sale with no products needs a null check
             * before its rows are read.
             */
            private List<ProductBean> product;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public List<ProductBean> getProduct() {
                return product;
            }
        }
    }
}
