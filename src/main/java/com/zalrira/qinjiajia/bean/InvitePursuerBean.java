package com.zalrira.qinjiajia.bean;

/**
 * Reply of userequity/userBecomeShopByRecommendShopDetail/: the user's recommendation
 * details (pictures, count, share image), held in a UserInfo.DataBean.UserBean.
 */
public class InvitePursuerBean extends BaseBean {

    private UserInfo.DataBean.UserBean data;

    public UserInfo.DataBean.UserBean getData() {
        return data;
    }
}
