package com.zalrira.qinjiajia.bean;

import java.util.List;

/**
 * Reply of index/activityTimeList/: the time slots of the limited-time sale, one tab each.
 */
public class LimitTimeBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One time slot. status 2 is the running slot; dTime is the countdown in seconds shown
         * under the dTxt title.
         */
        public static class ListBean {

            private String actTime;
            private String txt;
            private int status;
            private String dTxt;
            private int dTime;

            public String getActTime() {
                return actTime;
            }

            public String getTxt() {
                return txt;
            }

            public int getStatus() {
                return status;
            }

            public String getDTxt() {
                return dTxt;
            }

            public int getDTime() {
                return dTime;
            }
        }
    }
}
