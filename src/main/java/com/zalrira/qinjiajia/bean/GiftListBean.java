package com.zalrira.qinjiajia.bean;

/**
 * A membership gift product shown by VipGiftAdapter; img is relative to the list's base url.
 */
public class GiftListBean {

    private String id;
    private String name;
    private String img;
    private String salePrice;
    private String markPrice;
    private int stock;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getMarkPrice() {
        return markPrice;
    }

    /**
     * 0 means sold out.
     */
    public int getStock() {
        return stock;
    }
}
