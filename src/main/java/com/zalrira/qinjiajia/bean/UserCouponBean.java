/*
 * Holds a paged coupon list response: the inherited status code, error code and message, plus a
 * data object with paging values and a list of coupon entries. writeToParcel writes data first
 * with Java serialization, then the three status fields, and the Parcel constructor reads them
 * back in that order. DataBean and its ListBean entries implement Serializable so the whole tree
 * goes through writeSerializable as one value. Apart from that, the nested classes only store
 * values through getters and setters.
 */
package com.zalrira.qinjiajia.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class UserCouponBean extends BaseBean {

    /**
     * Payload written as one Serializable value; when null, Parcel records a null and
     * readSerializable returns null, so getData can return null after a round trip.
     */
    private DataBean data;

    public UserCouponBean() {
    }

    protected UserCouponBean(Parcel in) {
        // DataBean is read back as a Serializable so the nested type can be restored when it is
        // unparcelled.
        data = (DataBean) in.readSerializable();
        // The status fields come after the serialized data, matching writeToParcel; reading them
        // first would take the serialized bytes as ints.
        statusCode = in.readInt();
        errorCode = in.readInt();
        msg = in.readString();
    }

    /**
     * Factory Android needs to rebuild UserCouponBean: createFromParcel uses the Parcel
     * constructor, and newArray only allocates an empty array of the given length.
     */
    public static final Creator<UserCouponBean> CREATOR = new Creator<UserCouponBean>() {
        @Override
        public UserCouponBean createFromParcel(Parcel in) {
            return new UserCouponBean(in);
        }

        @Override
        public UserCouponBean[] newArray(int size) {
            return new UserCouponBean[size];
        }
    };

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Java serialization walks every field of DataBean, including each ListBean in list. Any
        // field type added to either class must also be Serializable, and the list object must be
        // a serializable implementation such as ArrayList; otherwise this write fails at runtime.
        dest.writeSerializable(data);
        dest.writeInt(statusCode);
        dest.writeInt(errorCode);
        dest.writeString(msg);
    }

    /**
     * Static nested, so it serializes without an enclosing UserCouponBean. page is a String while
     * totalPage is an int, so comparing the current page with the total needs a parse first.
     */
    public static class DataBean implements Serializable {

        private int totalPage;
        private String page;
        private double ext;
        private List<ListBean> list;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public String getPage() {
            return page;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public double getExt() {
            return ext;
        }

        public void setExt(double ext) {
            this.ext = ext;
        }

        /**
         * Returns the stored list as it is, null when never set, with no empty-list substitute;
         * callers must check for null before iterating.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One coupon entry. Money, times, thresholds and URLs are strings as received, while
         * counts such as useNum and num, and type and uid, are ints.
         */
        public static class ListBean implements Serializable {

            private long couponId;
            private String couponListId;
            private String money;
            private String txt;
            private String name;
            private String startTime;
            private String endTime;
            private int useNum;
            private int num;
            private String shareUrl;
            private String shareCode;
            private String condition;
            /**
             * cpId (String) and cpid (long) differ only in letter case but are separate fields
             * with separate accessors; setting one leaves the other unchanged.
             */
            private String cpId;
            private long cpid;
            private String sid;
            private int couponContent;
            private String couponContentVal;
            private String device_id;
            private int hasLed;
            private String categoryId;
            private String thresholdVal;
            private String smallUrl;
            private int type;
            private int uid;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public long getCouponId() {
                return couponId;
            }

            public void setCouponId(long couponId) {
                this.couponId = couponId;
            }

            public String getCouponListId() {
                return couponListId;
            }

            public void setCouponListId(String couponListId) {
                this.couponListId = couponListId;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getTxt() {
                return txt;
            }

            public void setTxt(String txt) {
                this.txt = txt;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public int getUseNum() {
                return useNum;
            }

            public void setUseNum(int useNum) {
                this.useNum = useNum;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public void setShareUrl(String shareUrl) {
                this.shareUrl = shareUrl;
            }

            public String getShareCode() {
                return shareCode;
            }

            public void setShareCode(String shareCode) {
                this.shareCode = shareCode;
            }

            public String getCondition() {
                return condition;
            }

            public void setCondition(String condition) {
                this.condition = condition;
            }

            public String getCpId() {
                return cpId;
            }

            public void setCpId(String cpId) {
                this.cpId = cpId;
            }

            public long getCpid() {
                return cpid;
            }

            public void setCpid(long cpid) {
                this.cpid = cpid;
            }

            public String getSid() {
                return sid;
            }

            public void setSid(String sid) {
                this.sid = sid;
            }

            public int getCouponContent() {
                return couponContent;
            }

            public void setCouponContent(int couponContent) {
                this.couponContent = couponContent;
            }

            public String getCouponContentVal() {
                return couponContentVal;
            }

            public void setCouponContentVal(String couponContentVal) {
                this.couponContentVal = couponContentVal;
            }

            public String getDevice_id() {
                return device_id;
            }

            public void setDevice_id(String device_id) {
                this.device_id = device_id;
            }

            public int getHasLed() {
                return hasLed;
            }

            public void setHasLed(int hasLed) {
                this.hasLed = hasLed;
            }

            public String getCategoryId() {
                return categoryId;
            }

            public void setCategoryId(String categoryId) {
                this.categoryId = categoryId;
            }

            public String getThresholdVal() {
                return thresholdVal;
            }

            public void setThresholdVal(String thresholdVal) {
                this.thresholdVal = thresholdVal;
            }

            public String getSmallUrl() {
                return smallUrl;
            }

            public void setSmallUrl(String smallUrl) {
                this.smallUrl = smallUrl;
            }
        }
    }
}
