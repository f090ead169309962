/*
 * Holds the category reply in two layers: the outer object, which extends BaseBean, wraps a
 * DateBean that pairs the category list with one page of products and a page count. Every field is
 * private and exposed only through getters, so no code here changes a reply after it is read.
 */
package com.zalrira.qinjiajia.bean;

import java.util.List;

/**
 * Reply with the category list together with the first product page of the first category.
 */
public class ClassifyTypeBean extends BaseBean {

    private DateBean data;

    public DateBean getData() {
        return data;
    }

    public static class DateBean {

        private String baseImageUrl;
        /**
         * list holds every category, while productList holds only one page, so totalPage describes
         * productList and not the category list.
         */
        private int totalPage;
        private List<TypeBean> list;
        private List<ProductBean> productList;

        public String getBaseImageUrl() {
            return baseImageUrl;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public List<TypeBean> getList() {
            return list;
        }

        public List<ProductBean> getProductList() {
            return productList;
        }

        public static class TypeBean {

            private int id;
            private String categoryName;

            public int getId() {
                return id;
            }

            public String getCategoryName() {
                return categoryName;
            }
        }
    }
}
