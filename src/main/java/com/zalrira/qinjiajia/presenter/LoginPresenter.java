/*
 * Presenter contract with three callbacks, each receiving a message for a phone, code or
 * image-code error.
 */
package com.zalrira.qinjiajia.presenter;

import com.zalrira.qinjiajia.base.BasePresenter;

public interface LoginPresenter extends BasePresenter {

    void phoneError(String content);

    void codeError(String content);

    void imgCodeError(String content);

}
