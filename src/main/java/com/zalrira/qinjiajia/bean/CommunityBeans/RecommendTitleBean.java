package com.zalrira.qinjiajia.bean.CommunityBeans;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrira.qinjiajia.bean.BaseBean;

import java.util.List;

/**
 * 说明：推荐标题的数据的bean
 */
public class RecommendTitleBean extends BaseBean implements Parcelable

{

    /**
     * Holds the payload. It stays null until set, and a null written to the parcel comes back as
     * null.
     */
    private DataBean data;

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
     * A non-static inner class. Each DataBean keeps a reference to its RecommendTitleBean and can
     * only be created through an instance of it.
     */
    public class DataBean {

        private String baseImageUrl;
        private double ext;
        private int page;
        private int size;
        private int totalCount;
        private int totalPage;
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

        /**
         * Returns the stored list itself, not a copy, so changes made through it show in this
         * bean. Null until set.
         */
        public List<SpecBean> getList() {
            return list;
        }

        public void setList(List<SpecBean> list) {
            this.list = list;
        }

        /**
         * Also an inner class, bound to the enclosing DataBean. Its fields match
         * SpecHomeBean.DataBean.SpecInfo, but the two are distinct types and neither can be cast
         * to the other.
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

    @Override
    public int describeContents() {
        // Zero, because the written contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes go in the order data, statusCode, errorCode, msg. The Parcel constructor must
        // read them in that same order, or every later value shifts.
        dest.writeParcelable((Parcelable) this.data, flags);
        // statusCode, errorCode and msg are inherited from BaseBean.
        dest.writeInt(this.statusCode);
        dest.writeInt(this.errorCode);
        dest.writeString(this.msg);
    }

    protected RecommendTitleBean(Parcel in) {
        // The class loader lets the parcel resolve the written class.
        this.data = (DataBean) in.readParcelable(DataBean.class.getClassLoader());
        this.statusCode = in.readInt();
        this.errorCode = in.readInt();
        this.msg = in.readString();
    }

    /**
     * Parcel finds this field by the public static name CREATOR to rebuild the bean, so renaming
     * it breaks unparceling.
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
