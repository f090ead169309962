/*
 * Lists repeat cycles, each with a numeric code and a display label, and looks a cycle up by its
 * code, returning null when no constant has that code.
 */
package com.zalrira.qinjiajia.utils;

enum CycleEnum {

    DAY(1, "每天"),
    MONTH(2, "月"),
    SEASON(3, "季"),
    YEAR(4, "年"),
    WEEK(5, "星期");


    private int codeId;
    private String message;

    CycleEnum(int codeId, String message) {
        this.codeId = codeId;
        this.message = message;
    }

    public static CycleEnum getCycle(int codeId) {
        for (CycleEnum cycleEnum : CycleEnum.values()) {
            if (cycleEnum.codeId == codeId) {
                return cycleEnum;
            }
        }
        return null;
    }

    public int getCodeId() {
        return codeId;
    }

    /**
     * The setters change the shared constant itself, so a new code or label is seen by every user
     * of that constant and by getCycle.
     */
    public void setCodeId(int codeId) {
        this.codeId = codeId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
