package com.zalrira.qinjiajia.bean;

import java.util.List;

/**
 * Reply of activity/miaoActivityList/1/{page}/10: the flash-sale sessions and the server time
 * they are compared with.
 */
public class SeckillActivityBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String currentTime;
        private List<ActivityList> list;

        public String getCurrentTime() {
            return currentTime;
        }

        public List<ActivityList> getList() {
            return list;
        }

        /**
         * One session; times are date strings.
         */
        public static class ActivityList {

            private int id;
            private String startTime;
            private String endTime;

            public int getId() {
                return id;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }
        }
    }
}
