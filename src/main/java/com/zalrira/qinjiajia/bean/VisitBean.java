/*
 * One page of people, read from JSON through getters only. count is the total over all pages while
 * list holds only this page, so count can be larger than list.size().
 */
package com.zalrira.qinjiajia.bean;

import java.util.List;

/**
 * Reply of user/getUserShopFansList/... and coupon/userList/...: one page of people (fans,
 * visitors, VIP customers or coupon users) and their total count.
 */
public class VisitBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int count;
        private int totalPage;
        private List<ListBean> list;

        public int getCount() {
            return count;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String nickName;
            private String faceUrl;
            /**
             * Kept as text, so callers match it as a string, not a number.
             */
            private String userClass;

            public String getNickName() {
                return nickName;
            }

            public String getFaceUrl() {
                return faceUrl;
            }

            public String getUserClass() {
                return userClass;
            }
        }
    }
}
