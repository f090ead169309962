package com.zalrira.qinjiajia.bean.CommunityBeans;

/**
 * A badge of a post's author; only its logo is shown.
 */
public class Degree {

    private String logo;

    public String getLogo() {
        return logo;
    }
}
