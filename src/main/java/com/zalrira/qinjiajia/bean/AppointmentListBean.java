/*
 * Models one page of booking events: data gives totalPage and the events, and each event has an
 * evtId, name, image and the products it groups. All fields are read-only here.
 */
package com.zalrira.qinjiajia.bean;

import java.util.List;

/**
 * Reply with one page of booking events, each with the services it offers.
 */
public class AppointmentListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Used as allPage in a BaseListFragment, a value of 2 lets onLoadMore move from page 1 to
         * 2 once and then only mark no more.
         */
        private int totalPage;
        private List<ListBean> list;

        public int getTotalPage() {
            return totalPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String evtId;
            private String name;
            private String image;
            /**
             * Null when the reply omits it, and possibly empty, so a row built from an event
             * should handle both.
             */
            private List<ProductBean> product;

            public String getEvtId() {
                return evtId;
            }

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }

            public List<ProductBean> getProduct() {
                return product;
            }

            public static class ProductBean {

                private String id;
                private String img;
                private String introduce;
                /**
                 * salePrice and markPrice are Strings as received, so they are shown as text and
                 * must be parsed before being compared.
                 */
                private String salePrice;
                private String markPrice;

                public String getId() {
                    return id;
                }

                public String getImg() {
                    return img;
                }

                public String getIntroduce() {
                    return introduce;
                }

                public String getSalePrice() {
                    return salePrice;
                }

                public String getMarkPrice() {
                    return markPrice;
                }
            }
        }
    }
}
