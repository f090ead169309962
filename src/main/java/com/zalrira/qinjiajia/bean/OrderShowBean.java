/*
 * Models the preview of an order before it is submitted. data bundles the consignee, the goods
 * lines, totals and discounts as strings, the fee as a double, the usable coupon count, the
 * gift-box flag and, for appointments, the store and time. Only the consignee can be changed: its
 * setters let the picked address replace the preview's one. Its toString turns it back into JSON
 * for the next request. With Gson's default naming the keys are the field names, so renaming a
 * consignee field changes what is sent.
 */
package com.zalrira.qinjiajia.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * Reply of the order preview (order/showV1, and orders/showBook for an appointment): consignee,
 * goods lines and amounts of the order about to be submitted. errorCode 1 means the chosen coupon
 * was refused.
 */
public class OrderShowBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Amounts are strings as the server sends them, except fees.
     */
    public static class DataBean {

        private ConsigneeBean consignee;
        private List<ListBean> list;
        private String totalGoodsPrice;
        private String totalPayPrice;
        private String totalMemberDiscount;
        private String shippingCosts;
        /**
         * Keeps the reply's spelling; correcting the name would leave the value unset when the
         * reply is parsed by field name.
         */
        private String counponDiscount;
        private String balanceDiscount;
        private String userBalance;
        /**
         * The one amount held as a double. Summing doubles can drift, for example 0.1 + 0.2 gives
         * 0.30000000000000004, so format it before display.
         */
        private double fees;
        /**
         * Count of coupons the user can apply, as an int.
         */
        private int useCouponCnt;
        /**
         * Named after its key is_box, so the getter becomes isIs_box.
         */
        private boolean is_box;
        /**
         * serviceStore through storePhone describe the store and time of an appointment; a normal
         * preview may leave them null.
         */
        private String serviceStore;
        private String serviceTime;
        private String storeAddress;
        private String storePhone;

        public ConsigneeBean getConsignee() {
            return consignee;
        }

        public List<ListBean> getList() {
            return list;
        }

        public String getTotalGoodsPrice() {
            return totalGoodsPrice;
        }

        public String getTotalPayPrice() {
            return totalPayPrice;
        }

        public String getTotalMemberDiscount() {
            return totalMemberDiscount;
        }

        public String getShippingCosts() {
            return shippingCosts;
        }

        public String getCounponDiscount() {
            return counponDiscount;
        }

        public String getBalanceDiscount() {
            return balanceDiscount;
        }

        public String getUserBalance() {
            return userBalance;
        }

        public double getFees() {
            return fees;
        }

        public int getUseCouponCnt() {
            return useCouponCnt;
        }

        /**
         * True for a gift-box order, which takes no coupon code.
         */
        public boolean isIs_box() {
            return is_box;
        }

        public String getServiceStore() {
            return serviceStore;
        }

        public String getServiceTime() {
            return serviceTime;
        }

        public String getStoreAddress() {
            return storeAddress;
        }

        public String getStorePhone() {
            return storePhone;
        }

        /**
         * The delivery address; SubmitOrderActivity overwrites it with the one the user picks.
         */
        public static class ConsigneeBean {

            private String consigneeName;
            private String consigneePhone;
            private String consigneeAddress;
            /**
             * realName and idNumber carry the identity that cross-border lines (warehouseType 3 or
             * 4) call for.
             */
            private String realName;
            private String idNumber;

            public String getConsigneeName() {
                return consigneeName;
            }

            public void setConsigneeName(String consigneeName) {
                this.consigneeName = consigneeName;
            }

            public String getConsigneePhone() {
                return consigneePhone;
            }

            public void setConsigneePhone(String consigneePhone) {
                this.consigneePhone = consigneePhone;
            }

            public String getConsigneeAddress() {
                return consigneeAddress;
            }

            public void setConsigneeAddress(String consigneeAddress) {
                this.consigneeAddress = consigneeAddress;
            }

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public String getIdNumber() {
                return idNumber;
            }

            public void setIdNumber(String idNumber) {
                this.idNumber = idNumber;
            }

            /**
             * The consignee as JSON: SubmitOrderActivity sends this string as the address of the
             * next preview and of the order.
             */
            @Override
            public String toString() {
                // Builds a new Gson on each call and serialises the five fields. Gson skips null
                // fields by default, so with only name and phone set the result is
                // {"consigneeName":"A","consigneePhone":"1"}.
                return new Gson().toJson(this);
            }
        }

        /**
         * One goods line. warehouseType 3 or 4 (cross-border) needs the buyer's real name;
         * isAssemble 1 is a group-buy line, priced at tuanPrice. info holds the chosen
         * specifications.
         */
        public static class ListBean {

            private String id;
            private String name;
            private String label;
            private String img;
            /**
             * A string here but an int in the order replies, so parse it before counting or
             * adding.
             */
            private String goodsNum;
            private String salePrice;
            /**
             * salePrice and sale_price are separate fields, each matching its own key, so one can
             * be null while the other is set.
             */
            private String sale_price;
            private String tuanPrice;
            private int isAssemble;
            /**
             * Integer rather than int, so a line without the key reads null instead of 0. Unboxing
             * it straight into an int would then throw a NullPointerException.
             */
            private Integer warehouseType;
            /**
             * Chosen specifications as plain strings, unlike the goodsReal objects of the order
             * replies.
             */
            private List<String> info;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getLabel() {
                return label;
            }

            public String getImg() {
                return img;
            }

            public String getGoodsNum() {
                return goodsNum;
            }

            public String getSalePrice() {
                return salePrice;
            }

            public String getSale_price() {
                return sale_price;
            }

            public String getTuanPrice() {
                return tuanPrice;
            }

            public int getIsAssemble() {
                return isAssemble;
            }

            public Integer getWarehouseType() {
                return warehouseType;
            }

            public List<String> getInfo() {
                return info;
            }
        }
    }
}
