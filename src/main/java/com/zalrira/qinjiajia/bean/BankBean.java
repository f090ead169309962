/*
 * Models the user's bank cards: data holds the list, and each ListBean is one card that can be
 * passed between screens as a Parcelable. The card id is an int, so the Parcel code uses writeInt
 * and readInt for it and strings for the other three fields.
 */
package com.zalrira.qinjiajia.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Reply listing the user's bank cards.
 */
public class BankBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One card. It is Parcelable because BankListActivity returns the picked card to
         * WithdrawActivity in a Bundle; UserUtil also stores it as JSON.
         */
        public static class ListBean implements Parcelable {

            private int id;
            private String bankName;
            private String bankNumber;
            private String idName;

            /**
             * Reads the fields in the order writeToParcel writes them.
             */
            protected ListBean(Parcel in) {
                // readInt must come first to match writeInt in writeToParcel; reading the id any
                // other way would misalign every later field.
                id = in.readInt();
                bankName = in.readString();
                bankNumber = in.readString();
                idName = in.readString();
            }

            /**
             * Android uses this to rebuild cards from a Parcel, and newArray to build arrays of
             * them.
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
                // 0 because a card holds no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The order id, bankName, bankNumber, idName is the contract with the Parcel
                // constructor above.
                dest.writeInt(id);
                dest.writeString(bankName);
                dest.writeString(bankNumber);
                dest.writeString(idName);
            }

            public int getId() {
                return id;
            }

            public String getBankName() {
                return bankName;
            }

            public String getBankNumber() {
                return bankNumber;
            }

            public String getIdName() {
                return idName;
            }
        }
    }
}
