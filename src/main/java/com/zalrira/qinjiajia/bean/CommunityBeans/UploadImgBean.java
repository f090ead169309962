/*
 * Holds the state of one image upload, meaning a File, a path string, a URL string, a success flag
 * and a position index, as plain fields with getters and setters and no parceling.
 */
package com.zalrira.qinjiajia.bean.CommunityBeans;

import java.io.File;

public class UploadImgBean {
    private File file;
    private String imgPath;
    private String imageUrls;
    /**
     * The accessors are named isSuccess and setSuccess, so bean-style property lookup sees a
     * property named success.
     */
    private boolean isSuccess;
    private int position;

    public UploadImgBean() {
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(String imageUrls) {
        this.imageUrls = imageUrls;
    }
}
