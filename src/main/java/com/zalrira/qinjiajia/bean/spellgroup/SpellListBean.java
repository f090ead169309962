/*
 * Carries one product-list response and its status fields across Android components as a
 * Parcelable. Writing flattens the whole nested data object into one Gson JSON string, then writes
 * the inherited status code, error code and message as plain fields; reading repeats those four
 * steps in the same order. Getters for the data object, the product list and the activity record
 * create an empty instance when the field is null.
 */
package com.zalrira.qinjiajia.bean.spellgroup;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.zalrira.qinjiajia.bean.BaseBean;
import com.zalrira.qinjiajia.bean.ProductBean;

import java.util.ArrayList;
import java.util.List;

public class SpellListBean extends BaseBean {

    /**
     * data : {"productList":[...],"page_num":29,"activityInfo":{...}}
     * statusCode : 200
     * errorCode : 0
     * msg :
     */

    private DataBean data;
    public SpellListBean() {
    }

    /**
     * Returns 0 because the parcel holds only strings and ints and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Never returns null: a missing data object is replaced with an empty one and kept, so later
     * calls and writeToParcel see that same instance.
     */
    public DataBean getData() {
        if (data == null)
            data = new DataBean();
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Reads in exactly the order writeToParcel writes: data JSON, statusCode, errorCode, msg;
     * changing one side alone shifts every later read onto the wrong field. A parcel written while
     * data was null holds the JSON text null, which Gson reads back as a null field.
     */
    protected SpellListBean(Parcel in) {
        super();
        data = new Gson().fromJson(in.readString(), DataBean.class);
        statusCode = in.readInt();
        errorCode = in.readInt();
        msg = in.readString();
    }

    /**
     * Encoding data as one Gson string lets DataBean and its contents cross the parcel without
     * being Parcelable themselves; the reading constructor parses it back into new objects.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(data));
        dest.writeInt(statusCode);
        dest.writeInt(errorCode);
        dest.writeString(msg);
    }

    /**
     * Lets the platform rebuild instances from a parcel, each one going through the protected
     * parcel constructor.
     */
    public static final Parcelable.Creator<SpellListBean> CREATOR = new Parcelable.Creator<SpellListBean>(){
        @Override
        public SpellListBean[] newArray(int size) {
            return new SpellListBean[size];
        }

        @Override
        public SpellListBean createFromParcel(Parcel in) {
            return new SpellListBean(in);
        }
    };
    /**
     * Payload of the response: product list, page count and activity record. The two object
     * getters fill in empty values on demand, and the int page count reads 0 when never set.
     */
    public class DataBean {
        /**
         * productList : [...]
         * page_num : 29
         * activityInfo : {...}
         */
        private List<ProductBean> productList;
        private ActivityInfo activityInfo;
        private int pageNum;

        public DataBean() {
        }

        /**
         * Fills a null field with an empty ActivityInfo and keeps it; after setActivityInfo(null)
         * the next call creates a fresh empty one again.
         */
        public ActivityInfo getActivityInfo() {
            if (activityInfo == null)
                activityInfo = new ActivityInfo();
            return activityInfo;
        }

        public int getPage_num() {
            return pageNum;
        }

        /**
         * Returns the stored list itself, creating an empty ArrayList when none is set, so items
         * added through the result become part of this bean.
         */
        public List<ProductBean> getProductList() {
            if (productList == null)
                productList = new ArrayList<>();
            return productList;
        }

        public void setActivityInfo(ActivityInfo activityInfo) {
            this.activityInfo = activityInfo;
        }

        public void setPage_num(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setProductList(List<ProductBean> productList) {
            this.productList = productList;
        }

        /**
         * Flat record whose getters return the raw fields, so absent values read as 0 for numbers
         * and null for strings.
         */
        public class ActivityInfo {
            /**
             * id : 2
             * tuanType : 1
             * name : 三人拼团
             * descript : 拼团价格价格优惠，时间有限
             * status : 1
             * startTime : ******
             * endTime : ******
             * createTime : 1454000670000
             * tuanAliveSeconds : 3600
             * type : 2
             * preheatSeconds : 3600
             */

            private int id;
            private int tuanType;
            private String name;
            private String descript;
            private String img;
            private int status;
            private long startTime;
            private long endTime;
            private long createTime;
            private long tuanAliveSeconds;
            private int type;
            private long preheatSeconds;

            public long getCreateTime() {
                return createTime;
            }

            public String getDescript() {
                return descript;
            }

            public long getEndTime() {
                return endTime;
            }

            public int getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            public String getName() {
                return name;
            }

            public long getPreheatSeconds() {
                return preheatSeconds;
            }

            public long getStartTime() {
                return startTime;
            }

            public int getStatus() {
                return status;
            }

            public long getTuanAliveSeconds() {
                return tuanAliveSeconds;
            }

            public int getTuanType() {
                return tuanType;
            }

            public int getType() {
                return type;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setDescript(String descript) {
                this.descript = descript;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPreheatSeconds(long preheatSeconds) {
                this.preheatSeconds = preheatSeconds;
            }

            public void setStartTime(long startTime) {
                this.startTime = startTime;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setTuanAliveSeconds(long tuanAliveSeconds) {
                this.tuanAliveSeconds = tuanAliveSeconds;
            }

            public void setTuanType(int tuanType) {
                this.tuanType = tuanType;
            }

            public void setType(int type) {
                this.type = type;
            }
        }

    }
}
