/*
 * Holds an order detail response: the inherited status code, error code and message, plus a data
 * object with goods, tuan, order and tuan-user sections. To parcel it, writeToParcel first turns
 * the data object into JSON text with Gson, then writes the three status fields. The Parcel
 * constructor reads them back in that same order, so any change to one must be mirrored in the
 * other. The nested classes only store values; the one with extra logic is the participant list
 * getter, which swaps a null list for an empty one.
 */
package com.zalrira.qinjiajia.bean;

import android.os.Parcel;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class SpellOrderDetailBean extends BaseBean {

    /**
     * The whole payload, which crosses the parcel as one Gson JSON string rather than field by
     * field; it is null until set or unparcelled.
     */
    private DataBean data;

    /**
     * Leaves data null, so getData returns null until setData is called.
     */
    public SpellOrderDetailBean() {
    }

    /**
     * Rebuilds the bean from a parcel made by writeToParcel. A Parcel stores no field names, so
     * reads must match the write order exactly; reading an int where a string was written would
     * shift every later value.
     */
    protected SpellOrderDetailBean(Parcel in) {
        // A fresh default Gson parses the JSON text back into a DataBean; when the writer had a
        // null data, Gson wrote the text null and fromJson returns null here.
        data = new Gson().fromJson(in.readString(), DataBean.class);
        statusCode = in.readInt();
        errorCode = in.readInt();
        msg = in.readString();
    }

    /**
     * Factory Android needs for Parcelable types: createFromParcel hands off to the Parcel
     * constructor, and newArray only allocates an empty array of the given length.
     */
    public static final Creator<SpellOrderDetailBean> CREATOR = new Creator<SpellOrderDetailBean>() {
        @Override
        public SpellOrderDetailBean createFromParcel(Parcel in) {
            return new SpellOrderDetailBean(in);
        }

        @Override
        public SpellOrderDetailBean[] newArray(int size) {
            return new SpellOrderDetailBean[size];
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
        // Writing data as JSON lets the nested beans, which are not Parcelable, travel as one
        // string; with default Gson settings each key is the Java field name.
        dest.writeString(new Gson().toJson(data));
        // The status fields follow the JSON string in the order statusCode, errorCode, msg, which
        // the Parcel constructor repeats; any new write here needs a matching read at the same
        // position.
        dest.writeInt(statusCode);
        dest.writeInt(errorCode);
        dest.writeString(msg);
    }


    /**
     * Groups the four sections of the detail; it is a non-static inner class, so Java code
     * creating one with new needs an enclosing SpellOrderDetailBean instance.
     */
    public class DataBean {

        private GoodsInfo goodsInfo;
        private TuanInfo tuanInfo;
        private OrderInfo orderInfo;
        /**
         * Participants; may hold null until set, which getTuanUsers hides from callers.
         */
        private List<TuanUsers> tuanUsers;

        public GoodsInfo getGoodsInfo() {
            return goodsInfo;
        }

        public void setGoodsInfo(GoodsInfo goodsInfo) {
            this.goodsInfo = goodsInfo;
        }

        public TuanInfo getTuanInfo() {
            return tuanInfo;
        }

        public void setTuanInfo(TuanInfo tuanInfo) {
            this.tuanInfo = tuanInfo;
        }

        public OrderInfo getOrderInfo() {
            return orderInfo;
        }

        public void setOrderInfo(OrderInfo orderInfo) {
            this.orderInfo = orderInfo;
        }

        /**
         * Replaces a null list with an empty ArrayList and stores it, so callers can iterate or
         * add without a null check and later calls return that same list; after setTuanUsers(null)
         * the next call creates a new empty list.
         */
        public List<TuanUsers> getTuanUsers() {
            if (tuanUsers == null) {
                tuanUsers = new ArrayList<>();
            }
            return tuanUsers;
        }

        public void setTuanUsers(List<TuanUsers> tuanUsers) {
            this.tuanUsers = tuanUsers;
        }

        /**
         * Goods in the order. The four price fields are strings kept as received, so any
         * arithmetic or formatting must parse them first, while goodsId and goodsNum are plain
         * ints.
         */
        public class GoodsInfo {

            private String activityPrice;
            private String name;
            private String imgActivity;
            private String introduce;
            private String salePrice;
            private String tuanPrice;
            private int goodsId;
            private String relationValue;
            private int goodsNum;
            private String relationName;

            public String getActivityPrice() {
                return activityPrice;
            }

            public void setActivityPrice(String activityPrice) {
                this.activityPrice = activityPrice;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImgActivity() {
                return imgActivity;
            }

            public void setImgActivity(String imgActivity) {
                this.imgActivity = imgActivity;
            }

            public String getIntroduce() {
                return introduce;
            }

            public void setIntroduce(String introduce) {
                this.introduce = introduce;
            }

            public String getSalePrice() {
                return salePrice;
            }

            public void setSalePrice(String salePrice) {
                this.salePrice = salePrice;
            }

            public String getTuanPrice() {
                return tuanPrice;
            }

            public void setTuanPrice(String tuanPrice) {
                this.tuanPrice = tuanPrice;
            }

            public int getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(int goodsId) {
                this.goodsId = goodsId;
            }

            public String getRelationValue() {
                return relationValue;
            }

            public void setRelationValue(String relationValue) {
                this.relationValue = relationValue;
            }

            public int getGoodsNum() {
                return goodsNum;
            }

            public void setGoodsNum(int goodsNum) {
                this.goodsNum = goodsNum;
            }

            public String getRelationName() {
                return relationName;
            }

            public void setRelationName(String relationName) {
                this.relationName = relationName;
            }
        }

        /**
         * Tuan data for this order, all numeric: endTime and createTime are longs and every other
         * field is an int, including description, which therefore carries a number rather than
         * text.
         */
        public class TuanInfo {

            private int activityId;
            private int assembleUserCount;
            private int deficiency;
            private long endTime;
            private int goodsId;
            private int hasAssemble;
            private int id;
            private int status;
            private int tuanNum;
            private long createTime;
            private int tuanLimit;
            private int description;

            public int getActivityId() {
                return activityId;
            }

            public void setActivityId(int activityId) {
                this.activityId = activityId;
            }

            public int getAssembleUserCount() {
                return assembleUserCount;
            }

            public void setAssembleUserCount(int assembleUserCount) {
                this.assembleUserCount = assembleUserCount;
            }

            public int getDeficiency() {
                return deficiency;
            }

            public void setDeficiency(int deficiency) {
                this.deficiency = deficiency;
            }

            public long getEndTime() {
                return endTime;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }

            public int getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(int goodsId) {
                this.goodsId = goodsId;
            }

            public int getHasAssemble() {
                return hasAssemble;
            }

            public void setHasAssemble(int hasAssemble) {
                this.hasAssemble = hasAssemble;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getTuanNum() {
                return tuanNum;
            }

            public void setTuanNum(int tuanNum) {
                this.tuanNum = tuanNum;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public int getTuanLimit() {
                return tuanLimit;
            }

            public void setTuanLimit(int tuanLimit) {
                this.tuanLimit = tuanLimit;
            }

            public int getDescription() {
                return description;
            }

            public void setDescription(int description) {
                this.description = description;
            }
        }

        /**
         * Order identifiers held as strings, with only orderStatus numeric; orderSn and
         * parentOrderSn are separate fields, and TuanUsers repeats both per participant as
         * order_sn and parent_order_sn.
         */
        public class OrderInfo {

            private String goodsShowId;
            private int orderStatus;
            private String orderExpressSn;
            private String orderSn;
            private String parentOrderSn;

            public String getGoodsShowId() {
                return goodsShowId;
            }

            public void setGoodsShowId(String goodsShowId) {
                this.goodsShowId = goodsShowId;
            }

            public int getOrderStatus() {
                return orderStatus;
            }

            public void setOrderStatus(int orderStatus) {
                this.orderStatus = orderStatus;
            }

            public String getOrderExpressSn() {
                return orderExpressSn;
            }

            public void setOrderExpressSn(String orderExpressSn) {
                this.orderExpressSn = orderExpressSn;
            }

            public String getOrderSn() {
                return orderSn;
            }

            public void setOrderSn(String orderSn) {
                this.orderSn = orderSn;
            }

            public String getParentOrderSn() {
                return parentOrderSn;
            }

            public void setParentOrderSn(String parentOrderSn) {
                this.parentOrderSn = parentOrderSn;
            }
        }

        /**
         * One participant entry. Its snake_case field names become the JSON keys when the default
         * Gson parcels it. is_creator and is_virtual are ints rather than booleans, so callers
         * compare them against numbers.
         */
        public class TuanUsers {

            private int id;
            private int is_creator;
            private String create_time;
            private String avator;
            private String parent_order_sn;
            private int uid;
            private int status;
            private String order_sn;
            private int is_virtual;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getIs_creator() {
                return is_creator;
            }

            public void setIs_creator(int is_creator) {
                this.is_creator = is_creator;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getAvator() {
                return avator;
            }

            public void setAvator(String avator) {
                this.avator = avator;
            }

            public String getParent_order_sn() {
                return parent_order_sn;
            }

            public void setParent_order_sn(String parent_order_sn) {
                this.parent_order_sn = parent_order_sn;
            }

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public void setOrder_sn(String order_sn) {
                this.order_sn = order_sn;
            }

            public int getIs_virtual() {
                return is_virtual;
            }

            public void setIs_virtual(int is_virtual) {
                this.is_virtual = is_virtual;
            }
        }
    }
}
