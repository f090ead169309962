package com.zalrira.qinjiajia.bean;

import java.util.List;

/**
 * Reply with one page of products: search results, a home tab's product list or an event's
 * product list.
 */
public class HomeRecommendBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String titleName;
        private String baseImageUrl;
        private String shareUrl;
        private int totalPage;
        private EventBean event;
        private List<ListBean> list;
        private List<ListBean> productList;

        public String getTitleName() {
            return titleName;
        }

        public String getBaseImageUrl() {
            return baseImageUrl;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public EventBean getEvent() {
            return event;
        }

        /**
         * The products of a search or of a home tab.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * The products of an event list.
         */
        public List<ListBean> getProductList() {
            return productList;
        }

        /**
         * The event the list belongs to, used when it is shared.
         */
        public static class EventBean {

            private String eventDesc;
            private String eventImg;

            public String getEventDesc() {
                return eventDesc;
            }

            public String getEventImg() {
                return eventImg;
            }
        }

        /**
         * A product as GridHolder shows it. type 0 is an ordinary product, any other value a
         * group-buy product whose userNumber is shown.
         */
        public static class ListBean {

            private String id;
            private String name;
            private String introduce;
            private String img;
            private String label;
            private String salePrice;
            private String markPrice;
            private String commission;
            private int stock;
            private int type;
            private String userNumber;
            private int isCollection;
            private String shareUrl;
            private String shareImg;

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

            public String getLabel() {
                return label;
            }

            public String getSalePrice() {
                return salePrice;
            }

            public String getMarkPrice() {
                return markPrice;
            }

            public String getCommission() {
                return commission;
            }

            public int getStock() {
                return stock;
            }

            public int getType() {
                return type;
            }

            public String getUserNumber() {
                return userNumber;
            }

            /**
             * 1 when the user collected it.
             */
            public int getIsCollection() {
                return isCollection;
            }

            public void setIsCollection(int isCollection) {
                this.isCollection = isCollection;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public String getShareImg() {
                return shareImg;
            }
        }
    }
}
