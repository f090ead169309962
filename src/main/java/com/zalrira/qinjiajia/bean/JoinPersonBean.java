package com.zalrira.qinjiajia.bean;

import java.util.List;

/**
 * Reply with one page of the participants of a group buy.
 */
public class JoinPersonBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int number;
        private int totalPage;
        private List<ListBean> list;

        /**
         * The number of participants.
         */
        public int getNumber() {
            return number;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * A participant.
         */
        public static class ListBean {

            private String avator;

            public String getAvator() {
                return avator;
            }
        }
    }
}
