/*
 * One shape serves several kinds of home-block entry, so each instance fills only the fields its
 * kind uses and leaves the rest null or zero. Every field has a getter, but setters exist only for
 * id, name, the two times and product. Code can change those after parsing, while image, type,
 * link and category values stay as read.
 */
package com.zalrira.qinjiajia.bean.homepage;

import com.zalrira.qinjiajia.bean.ProductBean;

import java.util.List;

/**
 * One entry of a home block that carries a list (topBanner, blockBanner, flushSaleActivity,
 * mustBuyList): a banner image with its link, a must-buy category, or a flash-sale session with its
 * products.
 */
public class BlockDataListBean {

    private int id;
    private String name;
    private String image;
    private int type;
    private String link_id;
    private String snsType;
    private String categoryName;
    private String categoryLogo;
    /**
     * Kept as text; any comparison with a current time must first parse these strings.
     */
    private String startTime;
    private String endTime;
    /**
     * setProduct stores the given list, not a copy, so the setter's caller and later getProduct
     * callers share the same list.
     */
    private List<ProductBean> product;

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

    public String getImage() {
        return image;
    }

    public int getType() {
        return type;
    }

    public String getLink_id() {
        return link_id;
    }

    public String getSnsType() {
        return snsType;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryLogo() {
        return categoryLogo;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public List<ProductBean> getProduct() {
        return product;
    }

    public void setProduct(List<ProductBean> product) {
        this.product = product;
    }
}
