/*
 * Names one navigation tab by type and navName and carries its NavDataBean entries. Its parcel
 * form holds only type, then navName, which the Parcel constructor reads back in that order. data
 * is not written, so a copy rebuilt from a parcel has a null data list.
 */
package com.zalrira.qinjiajia.bean.homepage;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 主页信息展示类型对象
 */
public class NavListBean implements Parcelable {


    public static final Creator<NavListBean> CREATOR = new Creator<NavListBean>() {
        @Override
        public NavListBean createFromParcel(Parcel in) {
            return new NavListBean(in);
        }

        @Override
        public NavListBean[] newArray(int size) {
            return new NavListBean[size];
        }
    };

    private String type;
    private String navName;
    private List<NavDataBean> data;

    protected NavListBean(Parcel in) {
        type = in.readString();
        navName = in.readString();
    }

    public List<NavDataBean> getData() {
        return data;
    }

    public String getNavName() {
        return navName;
    }

    public String getType() {
        return type;
    }

    public void setData(List<NavDataBean> data) {
        this.data = data;
    }

    public void setNavName(String navName) {
        this.navName = navName;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the constructor's reads: type first, then navName.
        dest.writeString(type);
        dest.writeString(navName);
    }
}
