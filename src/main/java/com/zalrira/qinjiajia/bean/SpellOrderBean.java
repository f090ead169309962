/*
 * Reads one page of group buys from JSON through getters only. Each SpellOrder carries its own
 * status, missing-member count and endTime. Its Relation list gives the chosen specifications as
 * text.
 */
package com.zalrira.qinjiajia.bean;

import java.util.List;

/**
 * Reply of Assemble/UserAssembleList: one page of the user's group buys. The countdowns use the
 * reply's currentTimeStamp.
 */
public class SpellOrderBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Unlike some other replies, the page number here is an int.
         */
        private int pageNum;
        private List<SpellOrder> assembleList;

        public int getPageNum() {
            return pageNum;
        }

        public List<SpellOrder> getAssembleList() {
            return assembleList;
        }

        /**
         * One group buy. status 0 failed, 1 running, 2 succeeded; deficiency is the number of
         * members still missing; endTime is on the same clock as currentTimeStamp.
         */
        public static class SpellOrder {

            private int tuanId;
            private String orderSn;
            private String name;
            private String imgActivity;
            private String tuanPrice;
            private String salePrice;
            private int goodsNum;
            /**
             * Kept as an int, not a boolean, so callers compare it with a number.
             */
            private int isCreator;
            private int status;
            /**
             * With status 1, deficiency 2 means two more members must join before the group buy
             * can succeed.
             */
            private int deficiency;
            /**
             * A long, so large time stamps do not overflow. A remaining time is endTime minus the
             * current stamp: 1,000,000 − 940,000 leaves 60,000 of the same units.
             */
            private long endTime;
            private List<Relation> relation;

            public int getTuanId() {
                return tuanId;
            }

            public String getOrderSn() {
                return orderSn;
            }

            public String getName() {
                return name;
            }

            public String getImgActivity() {
                return imgActivity;
            }

            public String getTuanPrice() {
                return tuanPrice;
            }

            public String getSalePrice() {
                return salePrice;
            }

            public int getGoodsNum() {
                return goodsNum;
            }

            public int getIsCreator() {
                return isCreator;
            }

            public int getStatus() {
                return status;
            }

            public int getDeficiency() {
                return deficiency;
            }

            public long getEndTime() {
                return endTime;
            }

            public List<Relation> getRelation() {
                return relation;
            }
        }

        /**
         * One chosen specification of the group-buy product.
         */
        public static class Relation {

            /**
             * Display text of one specification. An order with several specifications holds one
             * Relation for each.
             */
            private String txt;

            public String getTxt() {
                return txt;
            }
        }
    }
}
