/*
 * Mirrors one page of a flash-sale session's products as getter-only fields, so values come only
 * from JSON. The page number is text while totalPage is an int, so code that asks whether another
 * page exists must parse page first. For example, "2" against totalPage 3 leaves one more page.
 * Prices and stock are also strings and are not parsed here.
 */
package com.zalrira.qinjiajia.bean;

import java.util.List;

/**
 * Reply of activity/activityProductList/{id}/1/{page}/10: one page of the products of a
 * flash-sale session.
 */
public class SeckillProductBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Prefix for imgActivity values that are not absolute; joining the two is left to the
         * caller.
         */
        private String baseImageUrl;
        /**
         * The page number as text; "1" is the first page.
         */
        private String page;
        private int totalPage;
        /**
         * Returned as parsed, with no empty-list fallback, so it can be null.
         */
        private List<ProductBean> list;

        public String getBaseImageUrl() {
            return baseImageUrl;
        }

        public String getPage() {
            return page;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public List<ProductBean> getList() {
            return list;
        }

        /**
         * One product of the session; imgActivity is absolute or relative to baseImageUrl.
         */
        public static class ProductBean {

            private String id;
            private String name;
            private String introduce;
            private String imgActivity;
            private String salePrice;
            private String markPrice;
            private String stock;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getIntroduce() {
                return introduce;
            }

            public String getImgActivity() {
                return imgActivity;
            }

            public String getSalePrice() {
                return salePrice;
            }

            public String getMarkPrice() {
                return markPrice;
            }

            public String getStock() {
                return stock;
            }
        }
    }
}
