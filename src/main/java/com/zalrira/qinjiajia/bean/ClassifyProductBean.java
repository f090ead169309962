/*
 * Models one page of a category's products: data holds totalPage, the list of ProductBean entries
 * and baseImageUrl.
 */
package com.zalrira.qinjiajia.bean;

import java.util.List;

/**
 * Reply with one page of the products of a category.
 */
public class ClassifyProductBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * One value for the whole page, kept beside the list rather than in each product.
         */
        private String baseImageUrl;
        private int totalPage;
        private List<ProductBean> list;

        public String getBaseImageUrl() {
            return baseImageUrl;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public List<ProductBean> getList() {
            return list;
        }
    }
}
