/*
 * Models one page of bookable services for a category: data gives totalPage and a flat list of
 * items with id, picture, text, sale price and a collection flag.
 */
package com.zalrira.qinjiajia.bean;

import java.util.List;

/**
 * Reply with one page of bookable services of a category.
 */
public class AppointmentTypeListBean extends BaseBean {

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

        public static class ListBean {

            private String id;
            private String img;
            private String introduce;
            private String salePrice;
            /**
             * Read-only here, unlike the isCollection of BuyCarBean's lines, which has a setter,
             * so a toggled favourite can't be stored back in this bean.
             */
            private int isCollection;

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

            public int getIsCollection() {
                return isCollection;
            }
        }
    }
}
