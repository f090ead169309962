package com.zalrira.qinjiajia.bean;

import android.os.Parcel;

/**
 * Reply of the login calls (login/appWxAuth, login/mobileLogin, login/bindMobile, login/logina,
 * user/wechatbind): the session token and the user. isRegistered 0 means a WeChat user still has
 * to bind a phone; need_invitation_code 1 sends the user to the invitation-code screen.
 */
public class LoginBean extends BaseBean {

    private UserBean userData;

    public LoginBean() {
    }

    /**
     * Reads what BaseBean.writeToParcel writes: statusCode, errorCode, msg. userData is not
     * carried.
     */
    protected LoginBean(Parcel in) {
        statusCode = in.readInt();
        errorCode = in.readInt();
        msg = in.readString();
    }

    public UserBean getUserData() {
        return userData;
    }

    /**
     * The logged-in user. Saved as JSON under user_info and read back as
     * UserInfo.DataBean.UserBean, so the shared names must stay the same.
     */
    public static class UserBean {

        private int uid;
        private int udid;
        private String uuid;
        private String token;
        private String mobile;
        // Named as in UserInfo.DataBean.UserBean: BindPhoneActivity stores this object as the user.
        private String userNickName;
        private String userAvatar;
        private String userClass;
        private int isRegistered;
        private int isBindWeChat;
        private int isShop;
        // Read from the stored user: the invite entry and the home page's scan icon.
        private int isMember;
        private int isGoalkeeper;
        private String parentShopId;
        private String invitation_code;
        private int need_invitation_code;
        private ShopInfoBean shopInfo;

        public int getUid() {
            return uid;
        }

        public int getUdid() {
            return udid;
        }

        public String getUuid() {
            return uuid;
        }

        public String getToken() {
            return token;
        }

        public String getMobile() {
            return mobile;
        }

        public String getUserNickname() {
            return userNickName;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public String getUserClass() {
            return userClass;
        }

        public int getIsRegistered() {
            return isRegistered;
        }

        public int getIsBindWeChat() {
            return isBindWeChat;
        }

        public int getIsShop() {
            return isShop;
        }

        public String getParentShopId() {
            return parentShopId;
        }

        public String getInvitation_code() {
            return invitation_code;
        }

        public int getNeed_invitation_code() {
            return need_invitation_code;
        }

        public void setNeed_invitation_code(int need_invitation_code) {
            this.need_invitation_code = need_invitation_code;
        }

        /**
         * Null for a user without a shop.
         */
        public ShopInfoBean getShopInfo() {
            return shopInfo;
        }

        public static class ShopInfoBean {

            private String shopName;
            private String shopCode;
            private String shopAvatar;
            private String shopImage;
            private String description;
            private String balance;

            public String getShopName() {
                return shopName;
            }

            public String getShopCode() {
                return shopCode;
            }

            public String getShopAvatar() {
                return shopAvatar;
            }

            public String getShopImage() {
                return shopImage;
            }

            public String getDescription() {
                return description;
            }

            public String getBalance() {
                return balance;
            }
        }
    }
}
