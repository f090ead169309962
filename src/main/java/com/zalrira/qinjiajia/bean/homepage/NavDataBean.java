/*
 * Holds one navigation entry with an id, four text fields and two string lists, and parcels itself
 * field by field. writeToParcel writes an int, four strings and two string lists, and the Parcel
 * constructor reads them back in the same sequence. Its only constructor takes a Parcel, so
 * instances are rebuilt through CREATOR or created by tools that bypass constructors.
 */
package com.zalrira.qinjiajia.bean.homepage;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 主页信息展示类型对象
 */
public class NavDataBean implements Parcelable {


    public static final Creator<NavDataBean> CREATOR = new Creator<NavDataBean>() {
        @Override
        public NavDataBean createFromParcel(Parcel in) {
            return new NavDataBean(in);
        }

        @Override
        public NavDataBean[] newArray(int size) {
            return new NavDataBean[size];
        }
    };

    private int id;
    private String recordType;
    private String subjectName;
    private String tagName;
    private String content;
    private List<String> imageUrls;
    private List<String> tagLogo;

    /**
     * The read order places content before tagName, unlike the field declarations. It must keep
     * matching writeToParcel, not the declaration order. createStringArrayList returns null where
     * a null list was written, so both lists can still be null after a round trip.
     */
    protected NavDataBean(Parcel in) {
        id = in.readInt();
        recordType = in.readString();
        subjectName = in.readString();
        content = in.readString();
        tagName = in.readString();
        imageUrls = in.createStringArrayList();
        tagLogo = in.createStringArrayList();
    }

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public String getRecordType() {
        return recordType;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public List<String> getTagLogo() {
        return tagLogo;
    }

    public String getTagName() {
        return tagName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setTagLogo(List<String> tagLogo) {
        this.tagLogo = tagLogo;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(recordType);
        dest.writeString(subjectName);
        dest.writeString(content);
        dest.writeString(tagName);
        // writeStringList writes a null list as a null marker rather than an empty list, and the
        // constructor reads that marker back as null.
        dest.writeStringList(imageUrls);
        dest.writeStringList(tagLogo);
    }
}
