/*
 * Holds one material post through getters only: data carries the post's title, description, label,
 * author avatar, creation time, image list and download count, plus the id, type, name, price and
 * image of the product it promotes.
 */
package com.zalrira.qinjiajia.bean;

import java.util.List;

/**
 * Reply of material/marterialDetail/{id}: one material post with its images and the product it
 * promotes.
 */
public class MarterialDetailBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String title;
        private String description;
        private String label;
        /**
         * Null when the reply has no images; getImg hands out this same list, so changing the
         * returned list changes the bean.
         */
        private List<String> img;
        private String avator;
        private String createTime;
        /**
         * A primitive int, so it reads 0 when the reply leaves it out.
         */
        private int downloadCnt;
        /**
         * Sent together with productType when the product is opened, so both must describe the
         * same product.
         */
        private String productId;
        /**
         * Passed on as the "in_int" commodity type of CommodityDetailActivity.
         */
        private int productType;
        private String productName;
        /**
         * Kept as a String, so the price is shown as sent with no numeric handling here.
         */
        private String productPrice;
        private String productImg;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getLabel() {
            return label;
        }

        public List<String> getImg() {
            return img;
        }

        public String getAvator() {
            return avator;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getDownloadCnt() {
            return downloadCnt;
        }

        public String getProductId() {
            return productId;
        }

        public int getProductType() {
            return productType;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductPrice() {
            return productPrice;
        }

        public String getProductImg() {
            return productImg;
        }
    }
}
