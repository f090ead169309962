/*
 * Models the product-detail reply as nested holders: the outer object wraps a DataBean, which
 * pairs the server time with one ListBeanX describing the product. ListBeanX carries the
 * ordinary-sale fields, the group-buy fields and nested lists of pictures, SKUs (GoodsBean),
 * specifications (StandardBean) and joined buyers, and AssembleBean describes the group-buy
 * activity itself. Almost every field is read-only. The exceptions are ListBeanX.isCollection and
 * the selected and unClickable flags of StandardBean.ListBean, which have setters and so can be
 * changed in place on the object a screen holds.
 */
package com.zalrira.qinjiajia.bean;

import java.util.List;

/**
 * Reply with the full details of one product, used by the ordinary and the group-buy detail
 * screens and by the buy popups.
 */
public class CommodityDetailsBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * A long, like downTime and the AssembleBean times, so these values can be compared or
         * subtracted without converting between types.
         */
        private long currentTime;
        private ListBeanX list;

        /**
         * The server's current time, used for the countdowns.
         */
        public long getCurrentTime() {
            return currentTime;
        }

        public ListBeanX getList() {
            return list;
        }

        /**
         * The product. Prices may come under either spelling (sale_price or salePrice,
         * mark_price or markPrice); actNum, surplus, prize and userList describe a group buy.
         */
        public static class ListBeanX {

            private String id;
            private String name;
            private String introduce;
            private String label;
            private String baseImageUrl;
            /**
             * A list or object field stays null unless the reply includes it, so banner,
             * description and the other nested lists need a null check before iterating.
             */
            private List<String> banner;
            private List<String> description;
            /**
             * Each spelling is its own field and getter, and neither falls back to the other. A
             * caller reading only getSalePrice gets null when the reply sent sale_price, so read
             * both: salePrice null and sale_price "9.90" means the price is "9.90".
             */
            private String salePrice;
            private String sale_price;
            private String markPrice;
            private String mark_price;
            /**
             * Commission and fees are text, like the prices, and have to be parsed before any
             * arithmetic.
             */
            private String commission;
            private String fees;
            private int saleNum;
            private int stock;
            /**
             * The is* flags are plain ints. One left out of the reply reads 0, the same as an
             * explicit 0, so absence cannot be told apart from that value.
             */
            private int isDown;
            private int isBuy;
            private int isCan;
            private int isCollection;
            private int isLimit;
            private int byLimit;
            private int isKai;
            /**
             * Spelled with an underscore, unlike its neighbours, and its getter keeps that
             * spelling as getIs_box.
             */
            private int is_box;
            private int isHotEvent;
            private int isActiveStockLack;
            private int activityStatus;
            private int warehouseType;
            private long downTime;
            private String shareUrl;
            private String shareImg;
            private String shareCode;
            private String qrCode;
            /**
             * assemble is an object field, so it is null unless the reply includes it. Check it
             * before reading its times or stock, even when isAssemble is set, because nothing here
             * ties the two together.
             */
            private int isAssemble;
            private AssembleBean assemble;
            /**
             * The product-level tuanPrice and tuanCommission sit beside per-SKU fields of the same
             * names in GoodsBean. Nothing here links or reconciles the two levels.
             */
            private String tuanId;
            private String tuanPrice;
            private String tuanCommission;
            private int actNum;
            private int surplus;
            private String prize;
            private List<UserListBean> userList;
            private List<GoodsBean> goods;
            private List<StandardBean> standard;
            private List<DetailBean> detail;
            private InstructionsBean instructions;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getIntroduce() {
                return introduce;
            }

            public String getLabel() {
                return label;
            }

            public String getBaseImageUrl() {
                return baseImageUrl;
            }

            public List<String> getBanner() {
                return banner;
            }

            public List<String> getDescription() {
                return description;
            }

            public String getSalePrice() {
                return salePrice;
            }

            public String getSale_price() {
                return sale_price;
            }

            public String getMarkPrice() {
                return markPrice;
            }

            public String getMark_price() {
                return mark_price;
            }

            public String getCommission() {
                return commission;
            }

            public String getFees() {
                return fees;
            }

            public int getSaleNum() {
                return saleNum;
            }

            public int getStock() {
                return stock;
            }

            /**
             * 1 means the product was taken off sale.
             */
            public int getIsDown() {
                return isDown;
            }

            public int getIsBuy() {
                return isBuy;
            }

            public int getIsCan() {
                return isCan;
            }

            public int getIsCollection() {
                return isCollection;
            }

            /**
             * The only setter on ListBeanX. It updates this instance in place, so every holder of
             * the same object sees the new value.
             */
            public void setIsCollection(int isCollection) {
                this.isCollection = isCollection;
            }

            public int getIsLimit() {
                return isLimit;
            }

            public int getByLimit() {
                return byLimit;
            }

            public int getIsKai() {
                return isKai;
            }

            public int getIs_box() {
                return is_box;
            }

            public int getIsHotEvent() {
                return isHotEvent;
            }

            public int getIsActiveStockLack() {
                return isActiveStockLack;
            }

            public int getActivityStatus() {
                return activityStatus;
            }

            public int getWarehouseType() {
                return warehouseType;
            }

            /**
             * Time left until the product goes off sale or the group buy ends; 0 when over.
             */
            public long getDownTime() {
                return downTime;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public String getShareImg() {
                return shareImg;
            }

            public String getShareCode() {
                return shareCode;
            }

            public String getQrCode() {
                return qrCode;
            }

            public int getIsAssemble() {
                return isAssemble;
            }

            public AssembleBean getAssemble() {
                return assemble;
            }

            public String getTuanId() {
                return tuanId;
            }

            public String getTuanPrice() {
                return tuanPrice;
            }

            public String getTuanCommission() {
                return tuanCommission;
            }

            public int getActNum() {
                return actNum;
            }

            public int getSurplus() {
                return surplus;
            }

            public String getPrize() {
                return prize;
            }

            public List<UserListBean> getUserList() {
                return userList;
            }

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public List<StandardBean> getStandard() {
                return standard;
            }

            public List<DetailBean> getDetail() {
                return detail;
            }

            public InstructionsBean getInstructions() {
                return instructions;
            }

            /**
             * The group-buy activity of the product. The times are compared with DataBean.currentTime.
             */
            public static class AssembleBean {

                /**
                 * The three times are longs that share a unit with DataBean.currentTime and
                 * downTime; nothing here converts between units.
                 */
                private long startTime;
                private long endTime;
                private long preheatSeconds;
                private int assembleStock;
                private int assembleUserCount;
                private int tuanLimit;
                private String discount;
                /**
                 * Reuses StandardBean, so the group-buy options are the same option type as the
                 * ordinary specifications and carry the same selected and unClickable state.
                 */
                private List<StandardBean> assembleRelation;

                public long getStartTime() {
                    return startTime;
                }

                public long getEndTime() {
                    return endTime;
                }

                public long getPreheatSeconds() {
                    return preheatSeconds;
                }

                public int getAssembleStock() {
                    return assembleStock;
                }

                public int getAssembleUserCount() {
                    return assembleUserCount;
                }

                public int getTuanLimit() {
                    return tuanLimit;
                }

                public String getDiscount() {
                    return discount;
                }

                public List<StandardBean> getAssembleRelation() {
                    return assembleRelation;
                }
            }

            /**
             * One SKU. tuanPrice, tuanCommission and assembleStock apply to the group-buy sale.
             */
            public static class GoodsBean {

                private String id;
                private String img;
                /**
                 * A SKU has only the underscore spelling sale_price, unlike ListBeanX, which has
                 * both spellings.
                 */
                private String sale_price;
                private String commission;
                /**
                 * Two separate counts: stock and assembleStock. Reading the wrong one for the kind
                 * of sale shows the wrong availability.
                 */
                private int stock;
                private String tuanPrice;
                private String tuanCommission;
                private int assembleStock;
                /**
                 * info is null unless the reply includes it, so a SKU with no specification values
                 * has a null or empty list.
                 */
                private List<InfoBean> info;

                public String getId() {
                    return id;
                }

                public String getImg() {
                    return img;
                }

                public String getSale_price() {
                    return sale_price;
                }

                public String getCommission() {
                    return commission;
                }

                public int getStock() {
                    return stock;
                }

                public String getTuanPrice() {
                    return tuanPrice;
                }

                public String getTuanCommission() {
                    return tuanCommission;
                }

                public int getAssembleStock() {
                    return assembleStock;
                }

                public List<InfoBean> getInfo() {
                    return info;
                }

                /**
                 * One specification value of the SKU: txt is shown, v is its value.
                 */
                public static class InfoBean {

                    private String txt;
                    private String v;

                    public String getTxt() {
                        return txt;
                    }

                    public String getV() {
                        return v;
                    }
                }
            }

            /**
             * A specification (e.g. colour) with its options.
             */
            public static class StandardBean {

                private String name;
                private List<ListBean> list;

                public String getName() {
                    return name;
                }

                public List<ListBean> getList() {
                    return list;
                }

                /**
                 * One option of a specification. selected and unClickable are local screen state.
                 */
                public static class ListBean {

                    private String k;
                    private String name;
                    /**
                     * Both flags start false on a newly read object unless the reply carries them,
                     * and they live on this instance. A screen reusing the same reply object
                     * therefore sees earlier choices until it resets them.
                     */
                    private boolean selected;
                    private boolean unClickable;

                    public String getK() {
                        return k;
                    }

                    public String getName() {
                        return name;
                    }

                    public boolean isSelected() {
                        return selected;
                    }

                    public void setSelected(boolean selected) {
                        this.selected = selected;
                    }

                    public boolean isUnClickable() {
                        return unClickable;
                    }

                    public void setUnClickable(boolean unClickable) {
                        this.unClickable = unClickable;
                    }
                }
            }

            /**
             * One picture of the detail section.
             */
            public static class DetailBean {

                private String url;

                public String getUrl() {
                    return url;
                }
            }

            /**
             * The picture of the instructions, shown after the detail pictures.
             */
            public static class InstructionsBean {

                private String url;

                public String getUrl() {
                    return url;
                }
            }

            /**
             * A user who joined the group buy.
             */
            public static class UserListBean {

                private String avator;

                public String getAvator() {
                    return avator;
                }
            }
        }
    }
}
