/*
 * Parses one page of withdrawals from JSON, and lets a single record travel between screens as a
 * Parcelable. The Parcel constructor and writeToParcel must handle the same eleven values in the
 * same order: three ints and eight strings. A field added to one and not the other shifts every
 * later read.
 */
package com.zalrira.qinjiajia.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Reply of fundout/queryUserFundoutListForFlow: one page of the user's withdrawals.
 */
public class WithdrawRecordBean extends BaseBean {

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
         * One withdrawal; WithdrawRecordHolder hands it to WithDrawDetailsActivity as the
         * Parcelable extra "data". channel 2 is WeChat, 3 a bank card; fundoutStatus 1 is in
         * progress, 2 paid, 3 failed (reason in fundout_message).
         */
        public static class ListBean implements Parcelable {

            private int id;
            private String fundoutNo;
            /**
             * The amount stays a string; no arithmetic is done on it here.
             */
            private String amount;
            private int channel;
            private String bankName;
            private String bankNumber;
            private int fundoutStatus;
            private String fundout_message;
            private String applyTime;
            private String paymentTime;
            private String thirdTradeNo;

            /**
             * Reads in the order writeToParcel writes.
             */
            protected ListBean(Parcel in) {
                // A Parcel holds no field names, so each read takes the next value in the stream.
                // Reading channel before amount, for example, would put the wrong values in both
                // fields and in every field after them.
                id = in.readInt();
                fundoutNo = in.readString();
                amount = in.readString();
                channel = in.readInt();
                bankName = in.readString();
                bankNumber = in.readString();
                fundoutStatus = in.readInt();
                fundout_message = in.readString();
                applyTime = in.readString();
                paymentTime = in.readString();
                thirdTradeNo = in.readString();
            }

            /**
             * The Parcelable mechanism looks up this public static field by the exact name CREATOR
             * to rebuild records. Renaming it or making it non-static stops records being read
             * back.
             */
            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel in) {
                    return new ListBean(in);
                }

                @Override
                public ListBean[] newArray(int size) {
                    // Only allocates the array; its slots stay null.
                    return new ListBean[size];
                }
            };

            @Override
            public int describeContents() {
                // Zero because the record holds only ints and strings, no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Any of the strings may be null. Parcel's writeString and readString carry null
                // through, so a record with no paymentTime still round-trips as null.
                dest.writeInt(id);
                dest.writeString(fundoutNo);
                dest.writeString(amount);
                dest.writeInt(channel);
                dest.writeString(bankName);
                dest.writeString(bankNumber);
                dest.writeInt(fundoutStatus);
                dest.writeString(fundout_message);
                dest.writeString(applyTime);
                dest.writeString(paymentTime);
                dest.writeString(thirdTradeNo);
            }

            public int getId() {
                return id;
            }

            public String getFundoutNo() {
                return fundoutNo;
            }

            public String getAmount() {
                return amount;
            }

            public int getChannel() {
                return channel;
            }

            public String getBankName() {
                return bankName;
            }

            public String getBankNumber() {
                return bankNumber;
            }

            public int getFundoutStatus() {
                return fundoutStatus;
            }

            public String getFundout_message() {
                return fundout_message;
            }

            public String getApplyTime() {
                return applyTime;
            }

            public String getPaymentTime() {
                return paymentTime;
            }

            public String getThirdTradeNo() {
                return thirdTradeNo;
            }
        }
    }
}
