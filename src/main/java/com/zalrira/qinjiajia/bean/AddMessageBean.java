/*
 * Holds the server's reply after a chat message is added: BaseBean supplies the status fields,
 * data wraps the stored record, and the record carries ids, text and time. Nothing here assigns
 * the fields, so they hold only what parsing put in them.
 */
package com.zalrira.qinjiajia.bean;

/**
 * Reply of onlineservice/addServiceMessage: the chat message just stored by the server.
 */
public class AddMessageBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Stays null when the reply carries no record, so check it, and isSuccess, before reading
         * its fields.
         */
        private AddRecord record;

        public AddRecord getRecord() {
            return record;
        }

        /**
         * The ids come as strings; ChatActivity parses uid and id.
         */
        public static class AddRecord {

            private String id;
            private String uid;
            private String destUid;
            private String content;
            private String createTime;

            public String getId() {
                return id;
            }

            public String getUid() {
                return uid;
            }

            public String getDestUid() {
                return destUid;
            }

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
