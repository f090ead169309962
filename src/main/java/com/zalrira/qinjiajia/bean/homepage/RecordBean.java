package com.zalrira.qinjiajia.bean.homepage;

/**
 * One entry of a home "kingList" block (icon and name); code and type choose the screen it opens.
 */
public class RecordBean {

    private String code;
    private String logo;
    private String name;
    private String type;

    public String getCode() {
        return code;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
