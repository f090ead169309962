package com.zalrira.qinjiajia.bean;

import android.os.Parcel;

import java.io.Serializable;
import java.util.List;

/**
 * Reply with the home tabs, each with its banners and the event id of its product sections.
 * HomeCommodityFragment receives it as the "in_bean" argument, so it is Parcelable; the data
 * travels as one Serializable.
 */
public class HomeNavBean extends BaseBean {

    private DataBean data;

    /**
     * Reads the fields in the order writeToParcel writes them: data, statusCode, errorCode, msg.
     */
    protected HomeNavBean(Parcel in) {
        data = (DataBean) in.readSerializable();
        statusCode = in.readInt();
        errorCode = in.readInt();
        msg = in.readString();
    }

    public static final Creator<HomeNavBean> CREATOR = new Creator<HomeNavBean>() {
        @Override
        public HomeNavBean createFromParcel(Parcel in) {
            return new HomeNavBean(in);
        }

        @Override
        public HomeNavBean[] newArray(int size) {
            return new HomeNavBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(data);
        dest.writeInt(statusCode);
        dest.writeInt(errorCode);
        dest.writeString(msg);
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One tab.
         */
        public static class ListBean implements Serializable {

            private String event_id;
            private List<BroadBean> broad;

            public String getEvent_id() {
                return event_id;
            }

            public List<BroadBean> getBroad() {
                return broad;
            }

            /**
             * One banner of the tab. type tells what a tap opens.
             */
            public static class BroadBean implements Serializable {

                private int type;
                private String title;
                private String img;
                private String url;
                private String link_id;

                public int getType() {
                    return type;
                }

                public String getTitle() {
                    return title;
                }

                public String getImg() {
                    return img;
                }

                public String getUrl() {
                    return url;
                }

                public String getLink_id() {
                    return link_id;
                }
            }
        }
    }
}
