/*
 * Models one page of chat partners: data gives totalPage and the list, and each entry holds the
 * partner's uid, nickname, avatar URL and a time string.
 */
package com.zalrira.qinjiajia.bean;

import java.util.List;

/**
 * Reply of onlineservice/queryServiceUserList: one page of the users the current user chats with.
 */
public class ChatUserListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int totalPage;
        private List<ChatUser> list;

        public int getTotalPage() {
            return totalPage;
        }

        public List<ChatUser> getList() {
            return list;
        }

        public static class ChatUser {

            /**
             * An int here, while AddMessageBean's record carries ids as Strings, so matching a
             * partner with a new message needs a conversion.
             */
            private int uid;
            private String nickName;
            private String faceUrl;
            private String createTime;

            public int getUid() {
                return uid;
            }

            public String getNickName() {
                return nickName;
            }

            public String getFaceUrl() {
                return faceUrl;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
