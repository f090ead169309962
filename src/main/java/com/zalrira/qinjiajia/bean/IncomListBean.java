/*
 * Holds a parsed reply through getters only: data carries the page count and the list of records,
 * and each record keeps four strings for its name, amount, order number and creation time.
 */
package com.zalrira.qinjiajia.bean;

import java.util.List;

/**
 * Reply of money/getIncomList/{type}/{page}/10: one page of the user's income records.
 */
public class IncomListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * A primitive int, so it reads 0 when the reply leaves it out; list, by contrast, is null
         * then.
         */
        private int totalPage;
        private List<ListBean> list;

        public int getTotalPage() {
            return totalPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One income record.
         */
        public static class ListBean {

            private String incomeName;
            /**
             * Kept as a String, so the amount is shown as received with no numeric parsing here.
             */
            private String income;
            private String order_sn;
            private String create_time;

            public String getIncomeName() {
                return incomeName;
            }

            public String getIncome() {
                return income;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
