package com.zalrira.qinjiajia.bean;

import java.util.List;

/**
 * Reply of the curated product lists of ProductListActivity (classes/eventProductListByCode,
 * classes/eventProductList, activity/activityProductList): the list title and one page of
 * products.
 */
public class NewProductBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String titleName;
        private String baseImageUrl;
        private List<ProductBean> list;

        public String getTitleName() {
            return titleName;
        }

        public String getBaseImageUrl() {
            return baseImageUrl;
        }

        public List<ProductBean> getList() {
            return list;
        }
    }
}
