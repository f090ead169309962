package com.zalrira.qinjiajia.bean.CommunityBeans;

import com.zalrira.qinjiajia.bean.BaseBean;

import java.util.List;

/**
 * Reply with one page of community posts or topics.
 */
public class RecommendBean extends BaseBean {

    private String currentTime;
    private DataBean data;

    /**
     * The server's current time, for showing how long ago each post was made.
     */
    public String getCurrentTime() {
        return currentTime;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int page;
        private int totalPage;
        private List<ContentBean> list;

        public int getPage() {
            return page;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public List<ContentBean> getList() {
            return list;
        }
    }
}
