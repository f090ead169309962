package com.zalrira.qinjiajia.bean.CommunityBeans;

import com.zalrira.qinjiajia.bean.BaseBean;

/**
 * Reply with one community post (article, picture or video post) and the activity it links
 * to.
 */
public class ArticleDetailsBean extends BaseBean {

    private String currentTime;
    private DateBean data;

    /**
     * The server's current time, for showing how long ago the post was made.
     */
    public String getCurrentTime() {
        return currentTime;
    }

    public DateBean getData() {
        return data;
    }

    public static class DateBean {

        private SnsDetail snsDetail;

        /**
         * Null when the post links to no activity.
         */
        public RecordActivity activity;

        public SnsDetail getSnsDetail() {
            return snsDetail;
        }

        /**
         * The shop activity a post links to; callers read its public fields.
         */
        public static class RecordActivity {

            public int id;
            public String img;
            public String name;
        }

        /**
         * The post itself: the fields of a feed row.
         */
        public static class SnsDetail extends ContentBean {
        }
    }
}
