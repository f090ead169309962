/*
 * Models a page of chat messages as a list of MessageBean under data; unlike the other paged
 * replies it has no totalPage.
 */
package com.zalrira.qinjiajia.bean;

import java.util.List;

/**
 * Reply of onlineservice/queryServiceMessageListAboutMyForFlow: a page of chat messages.
 */
public class ChatMessageBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<MessageBean> list;

        public List<MessageBean> getList() {
            return list;
        }
    }
}
