package com.zalrira.qinjiajia.bean;

/**
 * One product in a product list (classify, must-buy, topic lists, group-buy list, flash-sale
 * block). Image paths may be relative to the list's baseImageUrl.
 */
public class ProductBean {

    private String id;
    private String name;
    private String introduce;
    private String img;
    private String imgActivity;
    private String salePrice;
    private String markPrice;
    private String tuanPrice;
    private int saleNum;
    private int stock;
    private int tuanLimit;
    private int assembleUserCount;
    /**
     * The group-buy activity; read by CommodityDetailActivity with getIntExtra("activityId").
     */
    private int activityId;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getImg() {
        return img;
    }

    public String getImgActivity() {
        return imgActivity;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getMarkPrice() {
        return markPrice;
    }

    public String getTuanPrice() {
        return tuanPrice;
    }

    public int getSaleNum() {
        return saleNum;
    }

    public int getStock() {
        return stock;
    }

    public int getTuanLimit() {
        return tuanLimit;
    }

    public int getAssembleUserCount() {
        return assembleUserCount;
    }

    public int getActivityId() {
        return activityId;
    }
}
