/*
 * Models one page of delivery addresses: data gives totalPage and the list, and each ListBean is
 * one address that can be passed between screens as a Parcelable. writeToParcel and the Parcel
 * constructor must keep the same field order, and Android uses CREATOR to rebuild the address on
 * the receiving side.
 */
package com.zalrira.qinjiajia.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Reply of user/getUserAddress/{page}/10: one page of the user's delivery addresses.
 */
public class AddressBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Total pages for the query; used as allPage in a BaseListFragment, a value of 3 lets
         * onLoadMore fetch pages 2 and 3 and then only marks no more.
         */
        private int totalPage;
        private List<ListBean> list;

        public int getTotalPage() {
            return totalPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One address. It is Parcelable because AddressHolder hands it to AddAddressActivity as
         * the "in_bean" extra. defaultAddress is "1" for the default address.
         */
        public static class ListBean implements Parcelable {

            private String id;
            private String name;
            private String mobile;
            private String province;
            private String city;
            private String area;
            private String street;
            private String address;
            /**
             * A String, so compare it with the text "1", not the number 1; it is the only field of
             * ListBean with a setter, so the default flag can change locally after a page is
             * loaded.
             */
            private String defaultAddress;
            private String realName;
            private String idNumber;

            /**
             * Reads the fields in the order writeToParcel writes them.
             */
            protected ListBean(Parcel in) {
                // Each readString takes the next string in the parcel, so a field added here
                // without a writeString at the same spot shifts every later value, e.g. name would
                // end up in mobile.
                id = in.readString();
                name = in.readString();
                mobile = in.readString();
                province = in.readString();
                city = in.readString();
                area = in.readString();
                street = in.readString();
                address = in.readString();
                defaultAddress = in.readString();
                realName = in.readString();
                idNumber = in.readString();
            }

            /**
             * Android looks up this public static CREATOR to rebuild a ListBean; createFromParcel
             * calls the Parcel constructor and newArray supplies typed arrays.
             */
            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel in) {
                    return new ListBean(in);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };

            @Override
            public int describeContents() {
                // 0 because an address holds only strings and no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes all eleven fields as strings in declaration order; writeString accepts
                // null, so a missing part comes back as null.
                dest.writeString(id);
                dest.writeString(name);
                dest.writeString(mobile);
                dest.writeString(province);
                dest.writeString(city);
                dest.writeString(area);
                dest.writeString(street);
                dest.writeString(address);
                dest.writeString(defaultAddress);
                dest.writeString(realName);
                dest.writeString(idNumber);
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getMobile() {
                return mobile;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getArea() {
                return area;
            }

            public String getStreet() {
                return street;
            }

            public String getAddress() {
                return address;
            }

            public String getDefaultAddress() {
                return defaultAddress;
            }

            public void setDefaultAddress(String defaultAddress) {
                this.defaultAddress = defaultAddress;
            }

            public String getRealName() {
                return realName;
            }

            public String getIdNumber() {
                return idNumber;
            }
        }
    }
}
