/*
 * Presenter contract that adds one callback receiving the image upload result as a String.
 */
package com.zalrira.qinjiajia.presenter;

import com.zalrira.qinjiajia.base.BasePresenter;

/**
 * 上传图片的p层逻辑
 */
public interface UploadImgPresenter extends BasePresenter {
    void uploadResults(String result);
}
