package com.zalrira.qinjiajia.bean;

import java.util.List;

/**
 * Reply of index/detailV2/{eventId}: the sections of one home tab.
 */
public class HomeDetailBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBeanX> list;
        private List<DetailBean> detail;

        public List<ListBeanX> getList() {
            return list;
        }

        public List<DetailBean> getDetail() {
            return detail;
        }

        /**
         * A section. layoutStyle 1 is a vertical list, 2 a banner with a product strip, 3 a
         * product strip and 4 a product strip with a link to the flash sales.
         */
        public static class ListBeanX {

            private String name;
            private int layoutStyle;
            private List<ListBean> list;

            public String getName() {
                return name;
            }

            public int getLayoutStyle() {
                return layoutStyle;
            }

            public List<ListBean> getList() {
                return list;
            }

            /**
             * One entry of a section: a banner with products, or an item of the vertical list.
             */
            public static class ListBean {

                private String id;
                private String name;
                private String img;
                private String introduce;
                private String salePrice;
                private String commission;
                private int saleNum;
                private int activityStatus;
                private String link_id;
                private String url;
                private int urlStyle;
                private String shareUrl;
                private String shareImg;
                private List<ProductBean> product;
                private int selcedPos;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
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

                public String getCommission() {
                    return commission;
                }

                public int getSaleNum() {
                    return saleNum;
                }

                /**
                 * 3 shows the sold-out mask, 4 the time-over mask.
                 */
                public int getActivityStatus() {
                    return activityStatus;
                }

                public String getLink_id() {
                    return link_id;
                }

                /**
                 * A web page to open; empty when the entry opens a product (urlStyle 1, link_id)
                 * or a product list.
                 */
                public String getUrl() {
                    return url;
                }

                public int getUrlStyle() {
                    return urlStyle;
                }

                public String getShareUrl() {
                    return shareUrl;
                }

                public String getShareImg() {
                    return shareImg;
                }

                public List<ProductBean> getProduct() {
                    return product;
                }

                /**
                 * Local screen state: the first visible product of the horizontal strip.
                 */
                public int getSelcedPos() {
                    return selcedPos;
                }

                public void setSelcedPos(int selcedPos) {
                    this.selcedPos = selcedPos;
                }

                /**
                 * A product of an entry.
                 */
                public static class ProductBean {

                    private String id;
                    private String name;
                    private String imgActivity;
                    private String salePrice;
                    private String markPrice;
                    private int stock;

                    public String getId() {
                        return id;
                    }

                    public String getName() {
                        return name;
                    }

                    public String getImgActivity() {
                        return imgActivity;
                    }

                    public String getSalePrice() {
                        return salePrice;
                    }

                    public String getMarkPrice() {
                        return markPrice;
                    }

                    public int getStock() {
                        return stock;
                    }
                }
            }
        }

        /**
         * One of the three entry tiles of the first tab.
         */
        public static class DetailBean {

            private String name;
            private String img;

            public String getName() {
                return name;
            }

            public String getImg() {
                return img;
            }
        }
    }
}
