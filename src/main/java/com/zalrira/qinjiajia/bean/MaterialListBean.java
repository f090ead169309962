/*
 * Holds one material-list reply: data wraps the page count, the user's totals and the posts. Each
 * post carries its text, images, author avatar, download count, adopted flag and linked product.
 * Only getters are declared, so every value comes from the parsed reply and stays as sent. A field
 * the reply leaves out keeps its Java default, 0 for an int and null for a string or list.
 */
package com.zalrira.qinjiajia.bean;

import java.util.List;

/**
 * Reply of the material lists (material/productMaterialList, material/catMaterialList,
 * material/myMaterialList): one page of material posts; for the user's own list also the totals.
 */
public class MaterialListBean extends BaseBean {

    /**
     * Null when the reply carries no data; every other value is read through it, so check it
     * before reading a page.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Total pages of the list, for deciding whether a further page exists.
         */
        private int totalPage;
        /**
         * Number of the user's own posts.
         */
        private int totalRow;
        /**
         * Number of the user's posts the platform adopted.
         */
        private int pickCnt;
        /**
         * Posts of this page; may be null if the reply omits the key, so check before iterating.
         */
        private List<ListBean> list;

        public int getTotalPage() {
            return totalPage;
        }

        public int getTotalRow() {
            return totalRow;
        }

        public int getPickCnt() {
            return pickCnt;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One material post; isPick 1 means adopted by the platform.
         */
        public static class ListBean {

            private String id;
            private String title;
            private String description;
            private String tagName;
            private String hotTip;
            /**
             * Image addresses of the post; as a list, a post may carry several images or none.
             */
            private List<String> img;
            private String avator;
            private String time;
            /**
             * How many times the post was downloaded, as an int count.
             */
            private int downloadCnt;
            private int isPick;
            /**
             * Identifies the linked product; it travels together with productType when the product
             * screen is opened.
             */
            private String productId;
            /**
             * Passed on as the "in_int" commodity type of CommodityDetailActivity.
             */
            private int productType;
            private String productName;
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

            public String getTagName() {
                return tagName;
            }

            public String getHotTip() {
                return hotTip;
            }

            public List<String> getImg() {
                return img;
            }

            public String getAvator() {
                return avator;
            }

            public String getTime() {
                return time;
            }

            public int getDownloadCnt() {
                return downloadCnt;
            }

            public int getIsPick() {
                return isPick;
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
}
