package com.zalrira.qinjiajia.bean;

import java.util.List;

/**
 * Reply of user/getUserRecommendShopUserList/: the users the current user has invited.
 */
public class InviteUserBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<InviteBean> list;

        public List<InviteBean> getList() {
            return list;
        }

        /**
         * A user who joined through the invitation.
         */
        public static class InviteBean {

            private String nickName;
            private String createTime;

            public String getNickName() {
                return nickName;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
