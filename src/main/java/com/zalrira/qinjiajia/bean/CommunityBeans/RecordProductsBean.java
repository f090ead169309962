package com.zalrira.qinjiajia.bean.CommunityBeans;

import com.zalrira.qinjiajia.bean.BaseBean;

import java.util.List;

/**
 * Reply with the products linked from a community post.
 */
public class RecordProductsBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int totalCount;
        private List<ProductData> list;

        public int getTotalCount() {
            return totalCount;
        }

        public List<ProductData> getList() {
            return list;
        }

        /**
         * A product linked from a post; callers read its public fields.
         */
        public static class ProductData {

            public String id;
            public String name;
            public String introduce;
            public String img;
            public String salePrice;
        }
    }
}
