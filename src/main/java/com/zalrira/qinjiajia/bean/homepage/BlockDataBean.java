/*
 * Holds one block of the home page as Gson fills it from server JSON: HomeListBean.blockData
 * points to one. The block carries its navigation tabs (NavListBean, each with NavDataBean
 * entries), a list of HomeProduct items and RecordBean entries. It is a plain mutable bean with no
 * logic, and each accessor only reads or writes its field. It is not Parcelable, so when an
 * enclosing HomePageBean is parcelled, the block travels inside that bean's JSON string rather
 * than field by field.
 */
package com.zalrira.qinjiajia.bean.homepage;

import java.util.List;

/**
 * 首页商品信息对象
 */
public class BlockDataBean {

    /**
     * Field names double as JSON keys, because Gson maps by field name when no annotation renames
     * them. Renaming a field such as rank_weight stops that value from being filled.
     */
    private String code;
    private String defaultNav;
    private String fontColor;
    private int id;
    private String img;
    private int layoutStyle;
    private String name;
    private List<NavListBean> navList;
    /**
     * Elements are HomeProduct, an inner non-static class, so each instance is bound to an outer
     * BlockDataBean. Code outside must create one through an enclosing instance, as in block.new
     * HomeProduct().
     */
    private List<HomeProduct> product;
    private int rank_weight;
    private List<RecordBean> record;
    /**
     * type, layoutStyle and urlStyle are raw ints from the payload. This class does no range
     * check, so any int the payload holds is kept as is, and 0 is stored when the key is absent.
     */
    private int type;
    private String url;
    private int urlStyle;

    public String getCode() {
        return code;
    }

    public String getDefaultNav() {
        return defaultNav;
    }

    public String getFontColor() {
        return fontColor;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public int getLayoutStyle() {
        return layoutStyle;
    }

    public String getName() {
        return name;
    }

    public List<NavListBean> getNavList() {
        return navList;
    }

    public List<HomeProduct> getProduct() {
        return product;
    }

    public int getRank_weight() {
        return rank_weight;
    }

    public List<RecordBean> getRecord() {
        return record;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public int getUrlStyle() {
        return urlStyle;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDefaultNav(String defaultNav) {
        this.defaultNav = defaultNav;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setLayoutStyle(int layoutStyle) {
        this.layoutStyle = layoutStyle;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNavList(List<NavListBean> navList) {
        this.navList = navList;
    }

    public void setProduct(List<HomeProduct> product) {
        this.product = product;
    }

    public void setRank_weight(int rank_weight) {
        this.rank_weight = rank_weight;
    }

    public void setRecord(List<RecordBean> record) {
        this.record = record;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlStyle(int urlStyle) {
        this.urlStyle = urlStyle;
    }

    /**
     * Product entry of a block. Prices are kept as the strings the payload sends, so nothing is
     * rounded or parsed here, and a caller that compares or adds them must parse them first. stock
     * is the only numeric field and stays 0 when the key is absent.
     */
    public class HomeProduct {
        private String id;
        private String imgActivity;
        private String introduce;
        private String markPrice;
        private String name;
        private String salePrice;
        private int stock;

        public String getId() {
            return id;
        }

        public String getImgActivity() {
            return imgActivity;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getMarkPrice() {
            return markPrice;
        }

        public String getName() {
            return name;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public int getStock() {
            return stock;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImgActivity(String imgActivity) {
            this.imgActivity = imgActivity;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public void setMarkPrice(String markPrice) {
            this.markPrice = markPrice;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }
    }
}
