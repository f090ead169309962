/*
 * Holds a paged response, meaning a list of specialist entries plus paging counters inside a
 * DataBean, along with the statusCode, errorCode and msg fields it inherits, and copies the whole
 * tree through an Android Parcel by hand. writeToParcel flattens the outer object, its DataBean
 * and every SpecBean into one flat sequence of values. The protected Parcel constructor, reached
 * through CREATOR, reads that sequence back in the same order to rebuild the tree. The two sides
 * must change together, because adding, removing or reordering a field on only one side shifts
 * every later read.
 */
package com.zalrira.qinjiajia.bean.CommunityBeans;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrira.qinjiajia.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：推荐标题的数据的bean
 */
public class RecommendTitleBean extends BaseBean implements Parcelable

{

    /**
     * Stays null until set; writeToParcel records a null value with a leading 0 flag so that the
     * reader skips every DataBean field and goes straight to the inherited fields.
     */
    private DataBean data;

    /**
     * This no-argument constructor exists alongside the protected Parcel constructor, so the bean
     * can still be created empty and filled through the setters.
     */
    public RecommendTitleBean() {
        super();
    }
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }




    /**
     * DataBean is a non-static inner class, so each instance is tied to an enclosing
     * RecommendTitleBean; the Parcel constructor can create one with a plain new because it runs
     * inside that enclosing instance.
     */
    public class DataBean {

        private String baseImageUrl;
        /**
         * Written with writeDouble and read with readDouble, so it takes a double slot between
         * baseImageUrl and page in the parcel.
         */
        private double ext;
        private int page;
        private int size;
        private int totalCount;
        private int totalPage;
        /**
         * May be null or empty, and the parcel keeps the two cases apart: null is written as a
         * count of -1 and reads back as null, while an empty list is written as 0 and reads back
         * as a new empty ArrayList.
         */
        private List<SpecBean> list;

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

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public List<SpecBean> getList() {
            return list;
        }

        public void setList(List<SpecBean> list) {
            this.list = list;
        }

        /**
         * SpecBean is an inner class of DataBean, which is why the Parcel constructor creates each
         * one with this.data.new SpecBean(), binding it to the DataBean being rebuilt.
         */
        public class SpecBean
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
    }

    /**
     * Returns 0 because none of the values written by writeToParcel is a file descriptor, so no
     * special content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This is a presence flag: 1 means the DataBean fields follow, and 0 means they are left
        // out entirely; the constructor tests it with != 0.
        dest.writeInt(this.data == null ? 0 : 1);
        if (this.data != null) {
            dest.writeString(this.data.baseImageUrl);
            dest.writeDouble(this.data.ext);
            dest.writeInt(this.data.page);
            dest.writeInt(this.data.size);
            dest.writeInt(this.data.totalCount);
            dest.writeInt(this.data.totalPage);
            // Writes the element count first, with -1 standing for a null list. For a list of two
            // entries this writes 2, followed by two blocks each holding an int, seven strings and
            // an int, in SpecBean field order.
            dest.writeInt(this.data.list == null ? -1 : this.data.list.size());
            if (this.data.list != null) {
                // Elements must be non-null, because the fields of each one are read directly with
                // no check.
                for (DataBean.SpecBean spec : this.data.list) {
                    dest.writeInt(spec.id);
                    dest.writeString(spec.name);
                    dest.writeString(spec.photo);
                    dest.writeString(spec.specialistImage);
                    dest.writeString(spec.specialistIntro);
                    dest.writeString(spec.specialistName);
                    dest.writeString(spec.specialistSlogan);
                    dest.writeString(spec.specialistTitle);
                    dest.writeInt(spec.specialistType);
                }
            }
        }
        // The inherited fields come last, after any data block, so the reader reaches them only
        // after consuming exactly the data values that were written.
        dest.writeInt(this.statusCode);
        dest.writeInt(this.errorCode);
        dest.writeString(this.msg);
    }

    /**
     * Rebuilds the object from a parcel produced by writeToParcel; CREATOR.createFromParcel calls
     * it.
     */
    protected RecommendTitleBean(Parcel in) {
        // The data fields are read back in the same order they were written.
        if (in.readInt() != 0) {
            this.data = new DataBean();
            this.data.baseImageUrl = in.readString();
            this.data.ext = in.readDouble();
            this.data.page = in.readInt();
            this.data.size = in.readInt();
            this.data.totalCount = in.readInt();
            this.data.totalPage = in.readInt();
            // Reads the count that writeToParcel wrote; a negative value, which is the -1 written
            // for a null list, skips the block and leaves list null.
            int count = in.readInt();
            if (count >= 0) {
                // The list is sized to the count up front so that adding the elements does not
                // grow its backing array; a count of 0 gives an empty list rather than null.
                this.data.list = new ArrayList<DataBean.SpecBean>(count);
                for (int i = 0; i < count; i++) {
                    // Uses the qualified inner-class creation syntax so that the new SpecBean
                    // belongs to the DataBean just created.
                    DataBean.SpecBean spec = this.data.new SpecBean();
                    spec.id = in.readInt();
                    spec.name = in.readString();
                    spec.photo = in.readString();
                    spec.specialistImage = in.readString();
                    spec.specialistIntro = in.readString();
                    spec.specialistName = in.readString();
                    spec.specialistSlogan = in.readString();
                    spec.specialistTitle = in.readString();
                    spec.specialistType = in.readInt();
                    this.data.list.add(spec);
                }
            }
        }
        // These are read after the data block whether or not that block was present, which matches
        // the write order.
        this.statusCode = in.readInt();
        this.errorCode = in.readInt();
        this.msg = in.readString();
    }

    /**
     * The Android Parcelable mechanism looks up this public static CREATOR field to turn a parcel
     * back into a RecommendTitleBean.
     */
    public static final Parcelable.Creator<RecommendTitleBean> CREATOR = new Parcelable.Creator<RecommendTitleBean>() {
        @Override
        public RecommendTitleBean createFromParcel(Parcel source) {
            return new RecommendTitleBean(source);
        }

        @Override
        public RecommendTitleBean[] newArray(int size) {
            return new RecommendTitleBean[size];
        }
    };
}
