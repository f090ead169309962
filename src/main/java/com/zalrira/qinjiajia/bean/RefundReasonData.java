package com.zalrira.qinjiajia.bean;

/**
 * One choice in the refund-reason popup: the reason text and whether it is the checked one.
 */
public class RefundReasonData {

    private String reasonString;
    private boolean isClicked;

    public RefundReasonData(String reasonString, boolean isClicked) {
        this.reasonString = reasonString;
        this.isClicked = isClicked;
    }

    public String getReasonString() {
        return reasonString;
    }

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }
}
