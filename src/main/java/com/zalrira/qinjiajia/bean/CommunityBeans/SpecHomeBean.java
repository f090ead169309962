/*
 * Holds a response payload with one specialist record (SpecInfo), a list of navigation entries
 * (SpecNavList) and a few scalar values, together with the inherited statusCode, errorCode and
 * msg. Unlike the other parcelable beans here, it does not write its data block field by field.
 * Instead it converts the whole DataBean to one JSON string with Gson and parses it back, then
 * writes the three inherited fields by hand. writeToParcel and the protected Parcel constructor
 * must keep the same order: first the JSON string, then statusCode, errorCode and msg.
 */
package com.zalrira.qinjiajia.bean.CommunityBeans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.zalrira.qinjiajia.bean.BaseBean;

import java.util.List;

/**
 * 说明：专家首页的bean
 */
public class SpecHomeBean extends BaseBean implements Parcelable
{

    /**
     * Holds the whole payload; it travels through the parcel as a single JSON string, and no
     * separate presence flag is written for it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Non-static inner class; when unparceling, its instance comes from Gson.fromJson rather than
     * from new, so DataBean has no hand-written read or write code.
     */
    public class DataBean
    {

        private String baseImageUrl;
        private String defaultNav;
        private double ext;
        private int isCurrentSpecUser;
        private SpecInfo specInfo;
        /**
         * Gson writes this list as a JSON array and reads it back in the same element order.
         */
        private List<SpecNavList> specNavList;

        public String getBaseImageUrl() {
            return baseImageUrl;
        }

        public void setBaseImageUrl(String baseImageUrl) {
            this.baseImageUrl = baseImageUrl;
        }

        public String getDefaultNav() {
            return defaultNav;
        }

        public void setDefaultNav(String defaultNav) {
            this.defaultNav = defaultNav;
        }

        public double getExt() {
            return ext;
        }

        public void setExt(double ext) {
            this.ext = ext;
        }

        public int getIsCurrentSpecUser() {
            return isCurrentSpecUser;
        }

        public void setIsCurrentSpecUser(int isCurrentSpecUser) {
            this.isCurrentSpecUser = isCurrentSpecUser;
        }

        public SpecInfo getSpecInfo() {
            return specInfo;
        }

        public void setSpecInfo(SpecInfo specInfo) {
            this.specInfo = specInfo;
        }

        public List<SpecNavList> getSpecNavList() {
            return specNavList;
        }

        public void setSpecNavList(List<SpecNavList> specNavList) {
            this.specNavList = specNavList;
        }

        /**
         * Has the same set of fields as RecommendTitleBean.DataBean.SpecBean but is a separate
         * class, so a change to one does not carry over to the other.
         */
        public class SpecInfo
        {

            private int id;
            private String name;
            private String photo;
            private String specialistImage;
            private String specialistIntro;
            private String specialistName;
            private String specialistSlogan;
            private String specialistTitle;
            private int specialistType;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public String getSpecialistImage() {
                return specialistImage;
            }

            public void setSpecialistImage(String specialistImage) {
                this.specialistImage = specialistImage;
            }

            public String getSpecialistIntro() {
                return specialistIntro;
            }

            public void setSpecialistIntro(String specialistIntro) {
                this.specialistIntro = specialistIntro;
            }

            public String getSpecialistName() {
                return specialistName;
            }

            public void setSpecialistName(String specialistName) {
                this.specialistName = specialistName;
            }

            public String getSpecialistSlogan() {
                return specialistSlogan;
            }

            public void setSpecialistSlogan(String specialistSlogan) {
                this.specialistSlogan = specialistSlogan;
            }

            public String getSpecialistTitle() {
                return specialistTitle;
            }

            public void setSpecialistTitle(String specialistTitle) {
                this.specialistTitle = specialistTitle;
            }

            public int getSpecialistType() {
                return specialistType;
            }

            public void setSpecialistType(int specialistType) {
                this.specialistType = specialistType;
            }
        }

        /**
         * Here recordCount is held as a String, while TagDetailInfo's TagInfo keeps its
         * recordCount as an int.
         */
        public class SpecNavList
        {

            private String navName;
            private String recordCount;
            private String type;

            public String getNavName() {
                return navName;
            }

            public void setNavName(String navName) {
                this.navName = navName;
            }

            public String getRecordCount() {
                return recordCount;
            }

            public void setRecordCount(String recordCount) {
                this.recordCount = recordCount;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }

    public SpecHomeBean() {
        super();
    }

    /**
     * Returns 0 because the parcel carries only strings and ints and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Converts the whole DataBean tree, including SpecInfo and the SpecNavList list, into one
        // string, using a new Gson instance on every call. Adding a field to DataBean or its
        // nested classes needs no change here, because Gson finds the fields by reflection.
        dest.writeString(new Gson().toJson(this.data));
        dest.writeInt(this.statusCode);
        dest.writeInt(this.errorCode);
        dest.writeString(this.msg);
    }

    protected SpecHomeBean(Parcel in) {
        // This must be read first because it was written first; Gson builds a DataBean from the
        // JSON string, recreating the nested object and the list.
        this.data = new Gson().fromJson(in.readString(), DataBean.class);
        // The inherited fields follow the JSON string in the order writeToParcel wrote them.
        this.statusCode = in.readInt();
        this.errorCode = in.readInt();
        this.msg = in.readString();
    }

    /**
     * The Android Parcelable mechanism looks up this public static CREATOR field to rebuild a
     * SpecHomeBean from a parcel.
     */
    public static final Parcelable.Creator<SpecHomeBean> CREATOR = new Parcelable.Creator<SpecHomeBean>() {
        @Override
        public SpecHomeBean createFromParcel(Parcel source) {
            return new SpecHomeBean(source);
        }

        @Override
        public SpecHomeBean[] newArray(int size) {
            return new SpecHomeBean[size];
        }
    };
}
