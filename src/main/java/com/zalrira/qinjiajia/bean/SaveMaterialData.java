/*
 * Holds each draft field as a plain get/set property, so a JSON library can write and rebuild the
 * whole object with no extra code. No field is checked or defaulted, so any of them may be null
 * after reading.
 */
package com.zalrira.qinjiajia.bean;

import java.util.List;

/**
 * Unsent material draft, stored as JSON by UserUtil ("material_info") and offered again when
 * UploadMaterialActivity is opened for the same showId.
 */
public class SaveMaterialData {

    private String title;
    private String content;
    private String label;
    /**
     * setImgList stores the list it is given, not a copy, so later changes to that list also show
     * up in the draft.
     */
    private List<String> imgList;
    /**
     * Shop image, name and price are kept as text. shopMoney is not parsed or rounded here, so its
     * format is whatever the setter was given.
     */
    private String shopImg;
    private String shopName;
    private String shopMoney;
    private String showId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public String getShopImg() {
        return shopImg;
    }

    public void setShopImg(String shopImg) {
        this.shopImg = shopImg;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopMoney() {
        return shopMoney;
    }

    public void setShopMoney(String shopMoney) {
        this.shopMoney = shopMoney;
    }

    public String getShowId() {
        return showId;
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }
}
