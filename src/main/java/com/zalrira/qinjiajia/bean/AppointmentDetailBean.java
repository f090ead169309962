/*
 * Models the detail reply for one bookable service, nested as data, then list, then the service
 * fields. Beside prices and texts, the service holds picture lists (banner and description as
 * strings, detail as DetailBean images) and shopList, the shops offering it. Each shop carries its
 * own isBook flag, start and stop times for morning, noon and night, and bookTime, which shows for
 * today, tomorrow and the day after which periods are still open. Only ShopListBean.selected can
 * be set, so a screen can mark the chosen shop in the list it received.
 */
package com.zalrira.qinjiajia.bean;

import java.util.List;

/**
 * Reply with the details of one bookable service: banner, prices, description and the shops that
 * offer it with their booking hours.
 */
public class AppointmentDetailBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Despite its name this is one object, not a list: the reply describes a single service.
         */
        private ListBean list;

        public ListBean getList() {
            return list;
        }

        public static class ListBean {

            private String id;
            private String serviceName;
            private String content;
            private String labeName;
            private String image;
            /**
             * Both prices are Strings, shown as received; they must be parsed before any
             * arithmetic or comparison.
             */
            private String salePrice;
            private String markPrice;
            private int favoriteCnt;
            private int isBook;
            private String shareUrl;
            /**
             * banner and description hold plain strings, while detail wraps each picture in a
             * DetailBean with one image field, so the lists are read differently.
             */
            private List<String> banner;
            private List<String> description;
            private List<DetailBean> detail;
            private List<ShopListBean> shopList;

            public String getId() {
                return id;
            }

            public String getServiceName() {
                return serviceName;
            }

            public String getContent() {
                return content;
            }

            public String getLabeName() {
                return labeName;
            }

            public String getImage() {
                return image;
            }

            public String getSalePrice() {
                return salePrice;
            }

            public String getMarkPrice() {
                return markPrice;
            }

            public int getFavoriteCnt() {
                return favoriteCnt;
            }

            /**
             * 0 means the service can't be booked at the moment.
             */
            public int getIsBook() {
                return isBook;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public List<String> getBanner() {
                return banner;
            }

            public List<String> getDescription() {
                return description;
            }

            public List<DetailBean> getDetail() {
                return detail;
            }

            public List<ShopListBean> getShopList() {
                return shopList;
            }

            /**
             * One picture of the detail section.
             */
            public static class DetailBean {

                private String image;

                public String getImage() {
                    return image;
                }
            }

            /**
             * A shop offering the service. selected is local screen state, not sent by the
             * server.
             */
            public static class ShopListBean {

                private String id;
                private String storeName;
                private String address;
                private String avator;
                private String waiterId;
                private String waiterName;
                /**
                 * The shop's own flag, separate from the service-level isBook, so a service may be
                 * bookable while a given shop is not, or the other way round.
                 */
                private int isBook;
                /**
                 * The six period bounds stay Strings as received, one start and one stop per
                 * period; any comparison with the clock needs them parsed first.
                 */
                private String bookMorningStart;
                private String bookMorningStop;
                private String bookNoonStart;
                private String bookNoonStop;
                private String bookNightStart;
                private String bookNightStop;
                /**
                 * Null when the reply omits it, so check it before calling getToday, getTomorrow
                 * or getAfter_tomorrow.
                 */
                private BookTimeBean bookTime;
                /**
                 * Starts false for every shop in a freshly parsed reply; only setSelected changes
                 * it, and nothing here clears the flags of the other shops.
                 */
                private boolean selected;

                public String getId() {
                    return id;
                }

                public String getStoreName() {
                    return storeName;
                }

                public String getAddress() {
                    return address;
                }

                public String getAvator() {
                    return avator;
                }

                public String getWaiterId() {
                    return waiterId;
                }

                public String getWaiterName() {
                    return waiterName;
                }

                public int getIsBook() {
                    return isBook;
                }

                public String getBookMorningStart() {
                    return bookMorningStart;
                }

                public String getBookMorningStop() {
                    return bookMorningStop;
                }

                public String getBookNoonStart() {
                    return bookNoonStart;
                }

                public String getBookNoonStop() {
                    return bookNoonStop;
                }

                public String getBookNightStart() {
                    return bookNightStart;
                }

                public String getBookNightStop() {
                    return bookNightStop;
                }

                public BookTimeBean getBookTime() {
                    return bookTime;
                }

                public boolean isSelected() {
                    return selected;
                }

                public void setSelected(boolean selected) {
                    this.selected = selected;
                }

                /**
                 * Which periods are still free today, tomorrow and the day after.
                 */
                public static class BookTimeBean {

                    private DayBean today;
                    private DayBean tomorrow;
                    private DayBean after_tomorrow;

                    public DayBean getToday() {
                        return today;
                    }

                    public DayBean getTomorrow() {
                        return tomorrow;
                    }

                    public DayBean getAfter_tomorrow() {
                        return after_tomorrow;
                    }

                    /**
                     * 1 marks a period that can be booked.
                     */
                    public static class DayBean {

                        /**
                         * Each period is an int that stays 0 unless the reply sets it; for example
                         * morning 1, noon 0, evening 1 leaves only noon closed that day.
                         */
                        private int morning;
                        private int noon;
                        /**
                         * The third period is called evening here but night in the shop's
                         * bookNightStart and bookNightStop, so code pairing flags with times must
                         * map evening to night.
                         */
                        private int evening;

                        public int getMorning() {
                            return morning;
                        }

                        public int getNoon() {
                            return noon;
                        }

                        public int getEvening() {
                            return evening;
                        }
                    }
                }
            }
        }
    }
}
