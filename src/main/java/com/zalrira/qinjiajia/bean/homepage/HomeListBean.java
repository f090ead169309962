/*
 * Describes one section of the home page list: its colour and button style strings, links, display
 * flags, and the content it shows through blockData or blockDatas. Instances reach the app inside
 * HomePageBean.DataBean.list, which Gson fills by field name. The class also implements Parcelable
 * directly: writeToParcel and the Parcel constructor carry ten strings and three ints in one fixed
 * order. CREATOR is the entry point Android uses to rebuild an instance from a parcel.
 */
package com.zalrira.qinjiajia.bean.homepage;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 主页信息展示类型对象
 */
public class HomeListBean implements Parcelable {

    /**
     * Android looks up this static field by name when unparcelling. createFromParcel delegates to
     * the protected constructor, and newArray only allocates an array of nulls of the requested
     * size.
     */
    public static final Creator<HomeListBean> CREATOR = new Creator<HomeListBean>() {
        @Override
        public HomeListBean createFromParcel(Parcel in) {
            return new HomeListBean(in);
        }

        @Override
        public HomeListBean[] newArray(int size) {
            return new HomeListBean[size];
        }
    };

    /**
     * Colour and style values are kept as raw strings from the payload. Nothing here parses or
     * validates them, so an empty or malformed value is passed on unchanged to whatever applies
     * it.
     */
    private String actBtnBackColor;
    private String actBtnFontColor;
    private String blockBackUrl;
    /**
     * The section's content is held in two shapes: a single blockData and a blockDatas list.
     * Nothing in this class ties the two together, so either one may be null.
     */
    private BlockDataBean blockData;
    private List<BlockDataListBean> blockDatas;
    private String bntBackColor;
    private String bntFontColor;
    private String code;
    /**
     * currentTime is a string rather than a number, so it is stored without parsing or time zone
     * handling.
     */
    private String currentTime;
    private String fontColor;
    /**
     * isShowName is an int flag rather than a boolean, so whatever value the payload carries is
     * stored unchanged.
     */
    private int isShowName;
    private String itemBackUrl;
    private int layoutStyle;
    private int moreBtnStyle;
    private String name;
    private String productIntroColor;
    private String productMarkPriceColor;
    private String productNameColor;
    private String productSalePriceColor;
    private String selectedTitleBtnBackColor;
    private String selectedTitleBtnFontColor;
    private String selectedTitleFontColor;
    private String type;
    private String unactBtnBackColor;
    private String unactBtnFontColor;
    private String unselectedTitleFontColor;
    private String url;

    /**
     * Gives an empty instance alongside the Parcel constructor. Gson uses a no-argument
     * constructor when one exists, so this is the path taken when a section is built from JSON.
     */
    public HomeListBean() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: ten strings from type through
     * currentTime, then isShowName, moreBtnStyle and layoutStyle as ints. A Parcel carries no
     * field names. Adding, removing or reordering a field on one side without the other shifts
     * every later read, for example reading a string where an int was written.
     */
    protected HomeListBean(Parcel in) {
        type = in.readString();
        name = in.readString();
        code = in.readString();
        fontColor = in.readString();
        bntBackColor = in.readString();
        bntFontColor = in.readString();
        blockBackUrl = in.readString();
        itemBackUrl = in.readString();
        url = in.readString();
        currentTime = in.readString();
        isShowName = in.readInt();
        moreBtnStyle = in.readInt();
        layoutStyle = in.readInt();
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getActBtnBackColor() {
        return actBtnBackColor;
    }

    public String getActBtnFontColor() {
        return actBtnFontColor;
    }

    public String getBlockBackUrl() {
        return blockBackUrl;
    }

    public BlockDataBean getBlockData() {
        return blockData;
    }

    public List<BlockDataListBean> getBlockDatas() {
        return blockDatas;
    }

    public String getBntBackColor() {
        return bntBackColor;
    }

    public String getBntFontColor() {
        return bntFontColor;
    }

    public String getCode() {
        return code;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public String getFontColor() {
        return fontColor;
    }

    public int getIsShowName() {
        return isShowName;
    }

    public String getItemBackUrl() {
        return itemBackUrl;
    }

    public int getLayoutStyle() {
        return layoutStyle;
    }

    public int getMoreBtnStyle() {
        return moreBtnStyle;
    }

    public String getName() {
        return name;
    }

    public String getProductIntroColor() {
        return productIntroColor;
    }

    public String getProductMarkPriceColor() {
        return productMarkPriceColor;
    }

    public String getProductNameColor() {
        return productNameColor;
    }

    public String getProductSalePriceColor() {
        return productSalePriceColor;
    }

    public String getSelectedTitleBtnBackColor() {
        return selectedTitleBtnBackColor;
    }

    public String getSelectedTitleBtnFontColor() {
        return selectedTitleBtnFontColor;
    }

    public String getSelectedTitleFontColor() {
        return selectedTitleFontColor;
    }

    public String getType() {
        return type;
    }

    public String getUnactBtnBackColor() {
        return unactBtnBackColor;
    }

    public String getUnactBtnFontColor() {
        return unactBtnFontColor;
    }

    public String getUnselectedTitleFontColor() {
        return unselectedTitleFontColor;
    }

    public String getUrl() {
        return url;
    }

    public void setActBtnBackColor(String actBtnBackColor) {
        this.actBtnBackColor = actBtnBackColor;
    }

    public void setActBtnFontColor(String actBtnFontColor) {
        this.actBtnFontColor = actBtnFontColor;
    }

    public void setBlockBackUrl(String blockBackUrl) {
        this.blockBackUrl = blockBackUrl;
    }

    public void setBlockData(BlockDataBean blockData) {
        this.blockData = blockData;
    }

    public void setBlockDatas(List<BlockDataListBean> blockDatas) {
        this.blockDatas = blockDatas;
    }

    public void setBntBackColor(String bntBackColor) {
        this.bntBackColor = bntBackColor;
    }

    public void setBntFontColor(String bntFontColor) {
        this.bntFontColor = bntFontColor;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public void setIsShowName(int isShowName) {
        this.isShowName = isShowName;
    }

    public void setItemBackUrl(String itemBackUrl) {
        this.itemBackUrl = itemBackUrl;
    }

    public void setLayoutStyle(int layoutStyle) {
        this.layoutStyle = layoutStyle;
    }

    public void setMoreBtnStyle(int moreBtnStyle) {
        this.moreBtnStyle = moreBtnStyle;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProductIntroColor(String productIntroColor) {
        this.productIntroColor = productIntroColor;
    }

    public void setProductMarkPriceColor(String productMarkPriceColor) {
        this.productMarkPriceColor = productMarkPriceColor;
    }

    public void setProductNameColor(String productNameColor) {
        this.productNameColor = productNameColor;
    }

    public void setProductSalePriceColor(String productSalePriceColor) {
        this.productSalePriceColor = productSalePriceColor;
    }

    public void setSelectedTitleBtnBackColor(String selectedTitleBtnBackColor) {
        this.selectedTitleBtnBackColor = selectedTitleBtnBackColor;
    }

    public void setSelectedTitleBtnFontColor(String selectedTitleBtnFontColor) {
        this.selectedTitleBtnFontColor = selectedTitleBtnFontColor;
    }

    public void setSelectedTitleFontColor(String selectedTitleFontColor) {
        this.selectedTitleFontColor = selectedTitleFontColor;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnactBtnBackColor(String unactBtnBackColor) {
        this.unactBtnBackColor = unactBtnBackColor;
    }

    public void setUnactBtnFontColor(String unactBtnFontColor) {
        this.unactBtnFontColor = unactBtnFontColor;
    }

    public void setUnselectedTitleFontColor(String unselectedTitleFontColor) {
        this.unselectedTitleFontColor = unselectedTitleFontColor;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Only the thirteen fields that the Parcel constructor reads back are written. The other
     * colour strings (actBtn…, product…, selected…, unact… and unselectedTitleFontColor),
     * blockData and blockDatas are not carried, so a copy rebuilt from a parcel holds null for
     * them. flags is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(fontColor);
        dest.writeString(bntBackColor);
        dest.writeString(bntFontColor);
        dest.writeString(blockBackUrl);
        dest.writeString(itemBackUrl);
        dest.writeString(url);
        dest.writeString(currentTime);
        dest.writeInt(isShowName);
        dest.writeInt(moreBtnStyle);
        dest.writeInt(layoutStyle);
    }
}
