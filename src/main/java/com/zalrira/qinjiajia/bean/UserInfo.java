/*
 * Holds a user response: the inherited status code, error code and message, plus a data object
 * with token, uuid, a registration value and a detailed user record. writeToParcel writes data
 * with Java serialization and then the status fields, and the Parcel constructor reads them in
 * that order, so both must change together. DataBean and UserBean implement Serializable so the
 * record travels as one object. The further nested ShopInfoBean, ShareUrlBean, BoxBean and
 * UserShopBean only store values and do not implement Serializable.
 */
package com.zalrira.qinjiajia.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserInfo extends BaseBean {

    /**
     * Payload; null until set or unparcelled, and a null value comes back as null after the parcel
     * round trip.
     */
    private DataBean data;

    /**
     * Leaves data null, so getData returns null until setData is called.
     */
    public UserInfo() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them: data, statusCode, errorCode, msg.
     */
    protected UserInfo(Parcel in) {
        // The cast is needed because readSerializable returns Serializable; the slot must hold a
        // DataBean, as writeToParcel writes, or the cast throws ClassCastException.
        data = (DataBean) in.readSerializable();
        statusCode = in.readInt();
        errorCode = in.readInt();
        msg = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Serialization covers DataBean, its UserBean and the userRecommendDetails list. That list
        // must be a serializable implementation, and any new field type in either class must be
        // Serializable, or this write fails at runtime.
        dest.writeSerializable(data);
        dest.writeInt(statusCode);
        dest.writeInt(errorCode);
        dest.writeString(msg);
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Factory Android uses to rebuild UserInfo from a parcel: createFromParcel hands off to the
     * Parcel constructor, and newArray makes an empty array of the given length.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
    /**
     * Static nested and Serializable, so it is written without the enclosing UserInfo.
     * isRegistered, token and uuid appear here and again inside UserBean as independent fields;
     * setting one copy leaves the other untouched, so callers must read them at the right level.
     */
    public static class DataBean implements Serializable {

        private double ext;
        private int isRegistered;
        private String token;
        /**
         * Nested user record; getUser returns it as stored, null if never set.
         */
        private UserBean user;
        private String uuid;

        public double getExt() {
            return ext;
        }

        public void setExt(double ext) {
            this.ext = ext;
        }

        public int getIsRegistered() {
            return isRegistered;
        }

        public void setIsRegistered(int isRegistered) {
            this.isRegistered = isRegistered;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        /**
         * The user record, serialized along with DataBean. isBindWeChat, isShop, isMember,
         * isGoalkeeper and need_invitation_code are ints, not booleans. Values such as balance and
         * userCompletedOrderAmount are strings, so callers convert them themselves.
         */
        public static class UserBean implements Serializable {

            private int udid;
            private int uid;
            private int isBindWeChat;
            private String mobile;
            private String userCompletedOrderAmount;
            private String userClass;
            private String invitation_code;
            private int need_invitation_code;
            private String shopAvatar;
            private String shopCode;
            private String balance;
            private String parentShopId;
            private int isShop;
            private String dsc;
            private String userAvatar;
            private String userNickName;
            private String idName;
            private String idNumber;
            private int isGoalkeeper;
            private int isMember;
            private String giftCode;
            private String userRecommendAppShareImageUrl;
            private String userRecommendMessage;
            private int userRecommendShopUserCount;
            private String uuid;
            /**
             * List of strings that getUserRecommendDetails never returns as null.
             */
            private List<String> userRecommendDetails;
            private String shopImage;
            private String shopName;
            private int isRegistered;
            private String token;


            public int getIsRegistered() {
                return isRegistered;
            }

            public void setIsRegistered(int isRegistered) {
                this.isRegistered = isRegistered;
            }

            public String getToken() {
                return token;
            }

            public void setToken(String token) {
                this.token = token;
            }

            public int getUdid() {
                return udid;
            }

            public void setUdid(int udid) {
                this.udid = udid;
            }

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public int getIsBindWeChat() {
                return isBindWeChat;
            }

            public void setIsBindWeChat(int isBindWeChat) {
                this.isBindWeChat = isBindWeChat;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getUserCompletedOrderAmount() {
                return userCompletedOrderAmount;
            }

            public void setUserCompletedOrderAmount(String userCompletedOrderAmount) {
                this.userCompletedOrderAmount = userCompletedOrderAmount;
            }

            public String getUserClass() {
                return userClass;
            }

            public void setUserClass(String userClass) {
                this.userClass = userClass;
            }

            public String getInvitation_code() {
                return invitation_code;
            }

            public void setInvitation_code(String invitation_code) {
                this.invitation_code = invitation_code;
            }

            public int getNeed_invitation_code() {
                return need_invitation_code;
            }

            public void setNeed_invitation_code(int need_invitation_code) {
                this.need_invitation_code = need_invitation_code;
            }

            public String getShopAvatar() {
                return shopAvatar;
            }

            public void setShopAvatar(String shopAvatar) {
                this.shopAvatar = shopAvatar;
            }

            public String getShopCode() {
                return shopCode;
            }

            public void setShopCode(String shopCode) {
                this.shopCode = shopCode;
            }

            public String getBalance() {
                return balance;
            }

            public void setBalance(String balance) {
                this.balance = balance;
            }

            public String getParentShopId() {
                return parentShopId;
            }

            public void setParentShopId(String parentShopId) {
                this.parentShopId = parentShopId;
            }

            public int getIsShop() {
                return isShop;
            }

            public void setIsShop(int isShop) {
                this.isShop = isShop;
            }

            public String getDsc() {
                return dsc;
            }

            public void setDsc(String dsc) {
                this.dsc = dsc;
            }

            public String getUserAvatar() {
                return userAvatar;
            }

            public void setUserAvatar(String userAvatar) {
                this.userAvatar = userAvatar;
            }

            public String getUserNickName() {
                return userNickName;
            }

            public void setUserNickName(String userNickName) {
                this.userNickName = userNickName;
            }

            public String getIdName() {
                return idName;
            }

            public void setIdName(String idName) {
                this.idName = idName;
            }

            public String getIdNumber() {
                return idNumber;
            }

            public void setIdNumber(String idNumber) {
                this.idNumber = idNumber;
            }

            public int getIsGoalkeeper() {
                return isGoalkeeper;
            }

            public void setIsGoalkeeper(int isGoalkeeper) {
                this.isGoalkeeper = isGoalkeeper;
            }

            public int getIsMember() {
                return isMember;
            }

            public void setIsMember(int isMember) {
                this.isMember = isMember;
            }

            public String getGiftCode() {
                return giftCode;
            }

            public void setGiftCode(String giftCode) {
                this.giftCode = giftCode;
            }

            public String getUserRecommendAppShareImageUrl() {
                return userRecommendAppShareImageUrl;
            }

            public void setUserRecommendAppShareImageUrl(String userRecommendAppShareImageUrl) {
                this.userRecommendAppShareImageUrl = userRecommendAppShareImageUrl;
            }

            public String getUserRecommendMessage() {
                return userRecommendMessage;
            }

            public void setUserRecommendMessage(String userRecommendMessage) {
                this.userRecommendMessage = userRecommendMessage;
            }

            public int getUserRecommendShopUserCount() {
                return userRecommendShopUserCount;
            }

            public void setUserRecommendShopUserCount(int userRecommendShopUserCount) {
                this.userRecommendShopUserCount = userRecommendShopUserCount;
            }

            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            /**
             * Replaces a null list with an empty ArrayList and keeps it, so items added to the
             * returned list are seen on later calls; ArrayList is serializable, so the created
             * list does not break writeSerializable.
             */
            public List<String> getUserRecommendDetails() {
                if(userRecommendDetails == null){
                    userRecommendDetails = new ArrayList<>();
                }
                return userRecommendDetails;
            }

            public void setUserRecommendDetails(List<String> userRecommendDetails) {
                this.userRecommendDetails = userRecommendDetails;
            }

            public String getShopImage() {
                return shopImage;
            }

            public void setShopImage(String shopImage) {
                this.shopImage = shopImage;
            }

            public String getShopName() {
                return shopName;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            /**
             * Stores values through getters and setters and does not implement Serializable; it
             * works standalone, but a field of this type in UserBean would make the parcel write
             * fail.
             */
            public static class ShopInfoBean{
                private String shopCode;
                private String userClass;
                private String description;
                private String balance;
                private String shopAvatar;

                public String getShopCode() {
                    return shopCode;
                }

                public void setShopCode(String shopCode) {
                    this.shopCode = shopCode;
                }

                public String getUserClass() {
                    return userClass;
                }

                public void setUserClass(String userClass) {
                    this.userClass = userClass;
                }

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public String getBalance() {
                    return balance;
                }

                public void setBalance(String balance) {
                    this.balance = balance;
                }

                public String getShopAvatar() {
                    return shopAvatar;
                }

                public void setShopAvatar(String shopAvatar) {
                    this.shopAvatar = shopAvatar;
                }
            }

            /**
             * Pairs a BoxBean with a UserShopBean. Like ShopInfoBean, neither it nor its members
             * implement Serializable, so the same limit on adding them as UserBean fields applies.
             */
            public static class ShareUrlBean{
                private BoxBean box;
                private UserShopBean userShop;

                public BoxBean getBox() {
                    return box;
                }

                public void setBox(BoxBean box) {
                    this.box = box;
                }

                public UserShopBean getUserShop() {
                    return userShop;
                }

                public void setUserShop(UserShopBean userShop) {
                    this.userShop = userShop;
                }

                /**
                 * Three string fields, with commission held as text rather than a number.
                 */
                public static class BoxBean{
                    private String boxUrl;
                    private String boxImg;
                    private String commission;

                    public String getBoxUrl() {
                        return boxUrl;
                    }

                    public void setBoxUrl(String boxUrl) {
                        this.boxUrl = boxUrl;
                    }

                    public String getBoxImg() {
                        return boxImg;
                    }

                    public void setBoxImg(String boxImg) {
                        this.boxImg = boxImg;
                    }

                    public String getCommission() {
                        return commission;
                    }

                    public void setCommission(String commission) {
                        this.commission = commission;
                    }
                }

                /**
                 * Wraps a single shopUrl string.
                 */
                public static class UserShopBean{
                    private String shopUrl;

                    public String getShopUrl() {
                        return shopUrl;
                    }

                    public void setShopUrl(String shopUrl) {
                        this.shopUrl = shopUrl;
                    }
                }
            }
        }
    }
}
