/*
 * Wraps the home page response: the status fields inherited from BaseBean (statusCode, errorCode,
 * msg) plus a DataBean. The DataBean holds the list of HomeListBean sections and a PageCSS set of
 * page-wide colours. To parcel it, data is turned into one JSON string with Gson and written
 * first, followed by the three inherited fields; the Parcel constructor reverses this in the same
 * order. Because that JSON covers the whole tree, HomeListBean fields that its own parcel code
 * skips still survive this route.
 */
package com.zalrira.qinjiajia.bean.homepage;

import android.os.Parcel;

import com.google.gson.Gson;
import com.zalrira.qinjiajia.bean.BaseBean;

import java.util.List;

/**
 * 主页信息展示类型对象
 */
public class HomePageBean extends BaseBean {


    /**
     * Rebuilds the response from a parcel through the protected constructor. newArray only sizes
     * an empty array.
     */
    public static final Creator<HomePageBean> CREATOR = new Creator<HomePageBean>() {
        @Override
        public HomePageBean createFromParcel(Parcel in) {
            return new HomePageBean(in);
        }

        @Override
        public HomePageBean[] newArray(int size) {
            return new HomePageBean[size];
        }
    };

    private DataBean data;

    public HomePageBean() {

    }

    /**
     * Reads must follow writeToParcel's order: the JSON string first, then statusCode, errorCode
     * and msg. When data was null it was written as the text "null", which Gson turns back into a
     * null data.
     */
    protected HomePageBean(Parcel in) {
        // DataBean is not Parcelable, so it travels as its JSON, the form the server sends it in.
        data = new Gson().fromJson(in.readString(), DataBean.class);
        // These three fields are inherited from BaseBean and are assigned directly rather than
        // through setters.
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

    /**
     * A new Gson instance is built on every call. The data string must stay first because the
     * constructor reads it first.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(data));
        dest.writeInt(statusCode);
        dest.writeInt(errorCode);
        dest.writeString(msg);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Inner, non-static class, so each DataBean is bound to an outer HomePageBean. Gson fills it
     * from the "list" and "pageCSS" keys by field name.
     */
    public class DataBean {

        /**
         * Holds the sections in payload order. It is null when the key is absent, because getList
         * adds no empty default, unlike the list getters in MustBuyBean.
         */
        private List<HomeListBean> list;
        private PageCSS pageCSS;

        public List<HomeListBean> getList() {
            return list;
        }

        public PageCSS getPageCSS() {
            return pageCSS;
        }

        public void setList(List<HomeListBean> list) {
            this.list = list;
        }

        public void setPageCSS(PageCSS pageCSS) {
            this.pageCSS = pageCSS;
        }

        /**
         * Page-wide colour strings are kept exactly as sent, alongside an int version. Nothing
         * here compares versions or parses the colours.
         */
        public class PageCSS {
            private String blockBackColor;
            private String blockMoreColor;
            private String blockTitleColor;
            private String bntBackColor;
            private String bntFontColor;
            private String pageBackColor;
            private String productIntroColor;
            private String productMarkPriceColor;
            private String productNameColor;
            private String productSalePriceColor;
            private int version;

            public String getBlockBackColor() {
                return blockBackColor;
            }

            public String getBlockMoreColor() {
                return blockMoreColor;
            }

            public String getBlockTitleColor() {
                return blockTitleColor;
            }

            public String getBntBackColor() {
                return bntBackColor;
            }

            public String getBntFontColor() {
                return bntFontColor;
            }

            public String getPageBackColor() {
                return pageBackColor;
            }

            public String getProductIntroColor() {
                return productIntroColor;
            }

            public String getProductMarkPriceColor() {
                return productMarkPriceColor;
            }

            public String getProductNameColor() {
                return productNameColor;
            }

            public String getProductSalePriceColor() {
                return productSalePriceColor;
            }

            public int getVersion() {
                return version;
            }

            public void setBlockBackColor(String blockBackColor) {
                this.blockBackColor = blockBackColor;
            }

            public void setBlockMoreColor(String blockMoreColor) {
                this.blockMoreColor = blockMoreColor;
            }

            public void setBlockTitleColor(String blockTitleColor) {
                this.blockTitleColor = blockTitleColor;
            }

            public void setBntBackColor(String bntBackColor) {
                this.bntBackColor = bntBackColor;
            }

            public void setBntFontColor(String bntFontColor) {
                this.bntFontColor = bntFontColor;
            }

            public void setPageBackColor(String pageBackColor) {
                this.pageBackColor = pageBackColor;
            }

            public void setProductIntroColor(String productIntroColor) {
                this.productIntroColor = productIntroColor;
            }

            public void setProductMarkPriceColor(String productMarkPriceColor) {
                this.productMarkPriceColor = productMarkPriceColor;
            }

            public void setProductNameColor(String productNameColor) {
                this.productNameColor = productNameColor;
            }

            public void setProductSalePriceColor(String productSalePriceColor) {
                this.productSalePriceColor = productSalePriceColor;
            }

            public void setVersion(int version) {
                this.version = version;
            }
        }
    }
}
