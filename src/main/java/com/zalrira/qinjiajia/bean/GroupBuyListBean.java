package com.zalrira.qinjiajia.bean;

import java.util.List;

/**
 * Reply with one page of group buys and the banner of the group-buy screen.
 */
public class GroupBuyListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String banner;
        private int totalPage;
        private List<ListBean> list;

        public String getBanner() {
            return banner;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One group buy.
         */
        public static class ListBean {

            private String id;
            private String tuanId;
            private String name;
            private String img;
            private String salePrice;
            private String markPrice;
            private int actNum;
            private int surplus;
            private int tuanNum;
            private int status;
            private long endTime;

            public String getId() {
                return id;
            }

            public String getTuanId() {
                return tuanId;
            }

            public String getName() {
                return name;
            }

            public String getImg() {
                return img;
            }

            public String getSalePrice() {
                return salePrice;
            }

            public String getMarkPrice() {
                return markPrice;
            }

            /**
             * Members needed for the group.
             */
            public int getActNum() {
                return actNum;
            }

            /**
             * Members still missing.
             */
            public int getSurplus() {
                return surplus;
            }

            /**
             * Groups formed so far.
             */
            public int getTuanNum() {
                return tuanNum;
            }

            /**
             * 0 while the group is open; 1, 2 and 3 are the closed states GroupHolder labels.
             */
            public int getStatus() {
                return status;
            }

            /**
             * Time left in milliseconds; 0 when over.
             */
            public long getEndTime() {
                return endTime;
            }
        }
    }
}
