/*
 * Wraps the response of a paged request: the BaseBean status fields plus a DataBean. The DataBean
 * holds page counters, a base image URL, a list of MustBuyTitleBean categories and a list of
 * ProductBean items. Parcelling follows the same scheme as HomePageBean: data goes out first as
 * one Gson JSON string, then statusCode, errorCode and msg, and the Parcel constructor reads them
 * back in that order. The two list getters never return null, so callers can iterate over or
 * append to them without checking.
 */
package com.zalrira.qinjiajia.bean.homepage;

import android.os.Parcel;

import com.google.gson.Gson;
import com.zalrira.qinjiajia.bean.BaseBean;
import com.zalrira.qinjiajia.bean.ProductBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 必买页面请求bean
 */
public class MustBuyBean extends BaseBean {


    /**
     * Entry point Android uses to rebuild a MustBuyBean; createFromParcel hands the parcel to the
     * protected constructor.
     */
    public static final Creator<MustBuyBean> CREATOR = new Creator<MustBuyBean>() {
        @Override
        public MustBuyBean createFromParcel(Parcel in) {
            return new MustBuyBean(in);
        }

        @Override
        public MustBuyBean[] newArray(int size) {
            return new MustBuyBean[size];
        }
    };

    private DataBean data;

    public MustBuyBean() {

    }

    /**
     * The JSON string must be read before the two ints and the string, mirroring writeToParcel.
     * Changing either side alone misaligns every later read.
     */
    protected MustBuyBean(Parcel in) {
        data = new Gson().fromJson(in.readString(), DataBean.class);
        statusCode = in.readInt();
        errorCode = in.readInt();
        msg = in.readString();
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Serializes the whole DataBean, lists included. A list that a getter created empty is
        // written as an empty JSON array, while a list still null is left out by Gson's default
        // handling of nulls.
        dest.writeString(new Gson().toJson(data));
        dest.writeInt(statusCode);
        dest.writeInt(errorCode);
        dest.writeString(msg);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public class DataBean {

        private String baseImageUrl;
        /**
         * page, size, totalCount and totalPage are copied from the payload as sent. Nothing here
         * checks that page lies within totalPage or derives one value from another.
         */
        private int page;
        private int size;
        private int totalCount;
        private int totalPage;
        private List<MustBuyTitleBean> list;

        private List<ProductBean> productList;

        public String getBaseImageUrl() {
            return baseImageUrl;
        }

        /**
         * Replaces a null list (key absent in the JSON, or never set) with an empty ArrayList and
         * stores it, so later calls return that same list and additions made through it are kept.
         * For example, a payload without "list" gives size 0 on the first call and the same
         * instance on the second. After setList(null), the next call creates a fresh empty list.
         */
        public List<MustBuyTitleBean> getList() {
            if (list == null) {
                list = new ArrayList<>();
            }
            return list;
        }

        public int getPage() {
            return page;
        }

        /**
         * Uses the same lazy empty default as getList, applied to productList, so this getter
         * never returns null either.
         */
        public List<ProductBean> getProductList() {
            if (productList == null) {
                productList = new ArrayList<>();
            }
            return productList;
        }

        public int getSize() {
            return size;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setBaseImageUrl(String baseImageUrl) {
            this.baseImageUrl = baseImageUrl;
        }

        public void setList(List<MustBuyTitleBean> list) {
            this.list = list;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setProductList(List<ProductBean> productList) {
            this.productList = productList;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        /**
         * Category entry; as an inner class, each one is bound to an enclosing DataBean instance.
         */
        public class MustBuyTitleBean {

            private String categoryCode;
            private String categoryLogo;
            private String categoryName;
            private int id;

            public String getCategoryCode() {
                return categoryCode;
            }

            public String getCategoryLogo() {
                return categoryLogo;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public int getId() {
                return id;
            }

            public void setCategoryCode(String categoryCode) {
                this.categoryCode = categoryCode;
            }

            public void setCategoryLogo(String categoryLogo) {
                this.categoryLogo = categoryLogo;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}
