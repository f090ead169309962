package com.zalrira.qinjiajia.bean;

import java.util.List;

/**
 * Reply of index/eventDetail/...: one page of the products of a limited-time slot. Each entry is
 * wrapped in a HomeLimitTimeData (type 2) for the list.
 */
public class LimitTimeListBean extends BaseBean {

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
         * One product of the slot; activityStatus 1 hides the sold count, 3 is sold out, 4 is
         * over.
         */
        public static class ListBean {

            private String id;
            private String name;
            private String introduce;
            private String img;
            private String salePrice;
            private String commission;
            private int saleNum;
            private int activityStatus;
            private String shareImg;
            private String shareUrl;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getIntroduce() {
                return introduce;
            }

            public String getImg() {
                return img;
            }

            public String getSalePrice() {
                return salePrice;
            }

            public String getCommission() {
                return commission;
            }

            public int getSaleNum() {
                return saleNum;
            }

            public int getActivityStatus() {
                return activityStatus;
            }

            public String getShareImg() {
                return shareImg;
            }

            public String getShareUrl() {
                return shareUrl;
            }
        }
    }
}
