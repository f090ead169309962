/*
 * Holds a tag detail response, one TagInfo record of counts, ids, texts and a creation time inside
 * a DataBean, with the inherited statusCode, errorCode and msg, and copies it through an Android
 * Parcel field by field. Two presence flags guard the optional levels, one for data and one for
 * tagInfo, so either can be null and still come back null. writeToParcel and the protected Parcel
 * constructor mirror each other step for step, and the three inherited fields are always written
 * and read last.
 */
package com.zalrira.qinjiajia.bean.CommunityBeans;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrira.qinjiajia.bean.BaseBean;

/**
 * 说明：标签详情的bean
 */
public class TagDetailInfo extends BaseBean implements Parcelable

{

    /**
     * Stays null until set; it is parceled behind a 0/1 flag.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Inner class; the Parcel constructor creates it with a plain new, which supplies this as the
     * enclosing instance.
     */
    public class DataBean
    {

        private String baseImageUrl;
        private double ext;
        private TagInfo tagInfo;

        public String getBaseImageUrl() {
            return baseImageUrl;
        }

        public void setBaseImageUrl(String baseImageUrl) {
            this.baseImageUrl = baseImageUrl;
        }

        public double getExt() {
            return ext;
        }

        public void setExt(double ext) {
            this.ext = ext;
        }

        public TagInfo getTagInfo() {
            return tagInfo;
        }

        public void setTagInfo(TagInfo tagInfo) {
            this.tagInfo = tagInfo;
        }

        /**
         * TagInfo is nested inside DataBean, so when unparceling, its instances come from
         * this.data.new TagInfo().
         */
        public class TagInfo
        {

            private int comeFrom;
            /**
             * Kept as a raw string and parceled as a string, with no date parsing anywhere in this
             * class.
             */
            private String createTime;
            private int id;
            private int isHot;
            private int recordCount;
            private String tagIntro;
            private String tagLogo;
            private String tagName;
            private int uid;
            private int userCount;
            private int visitCount;

            public int getComeFrom() {
                return comeFrom;
            }

            public void setComeFrom(int comeFrom) {
                this.comeFrom = comeFrom;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getIsHot() {
                return isHot;
            }

            public void setIsHot(int isHot) {
                this.isHot = isHot;
            }

            public int getRecordCount() {
                return recordCount;
            }

            public void setRecordCount(int recordCount) {
                this.recordCount = recordCount;
            }

            public String getTagIntro() {
                return tagIntro;
            }

            public void setTagIntro(String tagIntro) {
                this.tagIntro = tagIntro;
            }

            public String getTagLogo() {
                return tagLogo;
            }

            public void setTagLogo(String tagLogo) {
                this.tagLogo = tagLogo;
            }

            public String getTagName() {
                return tagName;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
            }

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public int getUserCount() {
                return userCount;
            }

            public void setUserCount(int userCount) {
                this.userCount = userCount;
            }

            public int getVisitCount() {
                return visitCount;
            }

            public void setVisitCount(int visitCount) {
                this.visitCount = visitCount;
            }
        }
    }
    public TagDetailInfo() {
        super();
    }

    /**
     * Returns 0 because only ints, strings and a double are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This is the outer presence flag: when data is null, only this 0 and the three inherited
        // fields are written.
        dest.writeInt(this.data == null ? 0 : 1);
        if (this.data != null) {
            dest.writeString(this.data.baseImageUrl);
            dest.writeDouble(this.data.ext);
            // The local variable only shortens the field writes. The second flag lets data exist
            // while tagInfo is null, and that case reads back as a DataBean whose tagInfo is null.
            DataBean.TagInfo t = this.data.tagInfo;
            dest.writeInt(t == null ? 0 : 1);
            if (t != null) {
                // Writes eleven fields in declaration order, with ints and strings mixed. The
                // reader must call readInt or readString in exactly this sequence: comeFrom is an
                // int, createTime a string, then id, isHot and recordCount as ints, and so on.
                dest.writeInt(t.comeFrom);
                dest.writeString(t.createTime);
                dest.writeInt(t.id);
                dest.writeInt(t.isHot);
                dest.writeInt(t.recordCount);
                dest.writeString(t.tagIntro);
                dest.writeString(t.tagLogo);
                dest.writeString(t.tagName);
                dest.writeInt(t.uid);
                dest.writeInt(t.userCount);
                dest.writeInt(t.visitCount);
            }
        }
        // The inherited fields are written whether or not data was present.
        dest.writeInt(this.statusCode);
        dest.writeInt(this.errorCode);
        dest.writeString(this.msg);
    }

    protected TagDetailInfo(Parcel in) {
        // Matches the outer flag; a 0 skips straight to the inherited fields.
        if (in.readInt() != 0) {
            this.data = new DataBean();
            this.data.baseImageUrl = in.readString();
            this.data.ext = in.readDouble();
            // This is the inner flag; when it is 0, tagInfo keeps its default null.
            if (in.readInt() != 0) {
                DataBean.TagInfo t = this.data.new TagInfo();
                t.comeFrom = in.readInt();
                t.createTime = in.readString();
                t.id = in.readInt();
                t.isHot = in.readInt();
                t.recordCount = in.readInt();
                t.tagIntro = in.readString();
                t.tagLogo = in.readString();
                t.tagName = in.readString();
                t.uid = in.readInt();
                t.userCount = in.readInt();
                t.visitCount = in.readInt();
                // tagInfo is assigned only after all eleven fields have been read into the local
                // object.
                this.data.tagInfo = t;
            }
        }
        // Read last, in the same order writeToParcel wrote them.
        this.statusCode = in.readInt();
        this.errorCode = in.readInt();
        this.msg = in.readString();
    }

    /**
     * The Android Parcelable mechanism looks up this public static CREATOR field to rebuild a
     * TagDetailInfo from a parcel.
     */
    public static final Parcelable.Creator<TagDetailInfo> CREATOR = new Parcelable.Creator<TagDetailInfo>() {
        @Override
        public TagDetailInfo createFromParcel(Parcel source) {
            return new TagDetailInfo(source);
        }

        @Override
        public TagDetailInfo[] newArray(int size) {
            return new TagDetailInfo[size];
        }
    };
}
