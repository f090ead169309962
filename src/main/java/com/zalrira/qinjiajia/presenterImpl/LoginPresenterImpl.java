/*
 * Drives the login and account-binding screens: it checks phone and code input locally, sends form
 * requests through HttpLoader and hands the results back to the screen. Each method builds an
 * HttpParams, picks an endpoint path and a TagConstants tag, and reports either through
 * loginPresenter or through the inherited view. Input that fails a local check never reaches the
 * network; it is reported through phoneError, codeError or imgCodeError instead.
 * JsonUtils.stringJsonHandle parses most string replies before the UI is told, while entity
 * requests deliver a LoginBean or UserInfo that HttpLoader has already built.
 */
package com.zalrira.qinjiajia.presenterImpl;

import android.text.TextUtils;

import com.zalrira.qinjiajia.MyApplication;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.base.BasePresenterImpl;
import com.zalrira.qinjiajia.bean.LoginBean;
import com.zalrira.qinjiajia.bean.UserInfo;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.http.HttpLoader;
import com.zalrira.qinjiajia.interfaces.IResponse;
import com.zalrira.qinjiajia.interfaces.JsonListener;
import com.zalrira.qinjiajia.presenter.LoginPresenter;
import com.zalrira.qinjiajia.utils.DataStoreUtils;
import com.zalrira.qinjiajia.utils.JsonUtils;
import com.zalrira.qinjiajia.utils.PhoneUtils;
import com.zalrira.qinjiajia.utils.UserUtil;
import com.lzy.okgo.model.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenterImpl extends BasePresenterImpl {

    /**
     * Only the second constructor sets this field; with the first it stays null. Any method that
     * reports through loginPresenter, including every phone-format error path, therefore needs the
     * LoginPresenter constructor.
     */
    private LoginPresenter loginPresenter;

    public LoginPresenterImpl(BaseActivity activity, BasePresenter basePresenter) {
        super(activity, basePresenter);
    }

    public LoginPresenterImpl(BaseActivity activity, LoginPresenter loginPresenter) {
        super(activity, loginPresenter);
        this.loginPresenter = loginPresenter;
    }

    //获取图片验证码
    public void getImgCode() {
        HttpParams httpParams = new HttpParams();

        // JsonUtils parses the reply, and only its "code" field is passed on together with the
        // resultCode. optString yields an empty string when that field is missing.
        HttpLoader.doHttp(true, activity, "verify", httpParams, new HttpLoader.HttpStringCallback() {
            @Override
            public void onSuccess(final String result, final int resultCode) {
                JsonUtils.stringJsonHandle(null, result, null, new JsonListener() {
                    @Override
                    public void onHttpSuccess(JSONObject jsonObject) {
                        loginPresenter.updateUI(jsonObject.optString("code"), resultCode);
                    }
                });
            }
        }, TagConstants.imgCode);
    }

    //获取登录验证码
    public void doGetCode(String phone, String imgCode) {
        // Only the first character and the length are checked: "13800000000" passes, while
        // "1380000000" (ten digits) or "23800000000" falls to phoneError, and a null phone throws
        // NullPointerException here. The image code must be exactly four characters before any
        // request is sent.
        if (phone.startsWith("1") && phone.length() == 11) {
            if (imgCode.length() == 4) {
                HttpParams httpParams = new HttpParams();
                httpParams.put("mobile", phone);
                httpParams.put("code", imgCode);

                HttpLoader.doHttp(true, activity, "sendSMS", httpParams, new HttpLoader.HttpStringCallback() {
                    @Override
                    public void onSuccess(String result, final int resultCode) {
                        JsonUtils.stringJsonHandle(null, result, "", new JsonListener() {
                            @Override
                            public void onHttpSuccess(JSONObject jsonObject) {
                                // Unlike getImgCode, this passes on the raw response string rather
                                // than the parsed object. It does so only once JsonUtils has
                                // handed a JSONObject to onHttpSuccess.
                                loginPresenter.updateUI(result, resultCode);
                            }
                        });
                    }
                }, TagConstants.getCode);
            } else {
                loginPresenter.imgCodeError("图片验证码格式不正确");
            }
        } else {
            loginPresenter.phoneError("手机格式不正确");
        }
    }

    //登录
    public void doLogin(String phone, String code, String imgCode) {
        if (phone.startsWith("1") && phone.length() == 11) {
            // A phone equal to the fixed literal skips both length checks; any other number needs
            // a six-character SMS code and a four-character image code. Otherwise the else-if
            // chain reports the SMS code first: code "12345" gives codeError even when imgCode is
            // also wrong, and only a code such as "123456" with imgCode "12" reaches imgCodeError.
            if ("XXXXXX".equals(phone) || (code.length() == 6 && imgCode.length() == 4)) {
                HttpParams httpParams = new HttpParams();
                httpParams.put("mobile", phone);
                httpParams.put("code", code);
                httpParams.put("verify", imgCode);

                // This doHttp overload has HttpLoader build a LoginBean from the reply, so the
                // callback receives an IResponse and does no parsing here.
                HttpLoader.doHttp(true, activity, "login/logina", httpParams, LoginBean.class, new HttpLoader.HttpEntityCallback() {
                    @Override
                    public void onSuccess(IResponse response, final int requestCode) {
                        loginPresenter.updateUI(response, requestCode);
                    }
                }, TagConstants.login);

            } else if (code.length() != 6) {
                loginPresenter.codeError("验证码格式不正确");
            } else if (imgCode.length() != 4) {
                loginPresenter.imgCodeError("图片验证码格式不正确");
            }
        } else {
            loginPresenter.phoneError("手机格式不正确");
        }
    }

    //获取登录验证码
    public void getLoginPhoneCode(String phone) {

        // Uses the same phone rule as doGetCode but needs no image code; the SMS is requested with
        // the mobile number alone.
        if (phone.startsWith("1") && phone.length() == 11) {
            HttpParams httpParams = new HttpParams();
            httpParams.put("mobile", phone);

            HttpLoader.doHttp(true, activity, "sms/loginSms", httpParams, new HttpLoader.HttpStringCallback() {
                @Override
                public void onSuccess(String result, final int resultCode) {
                    JsonUtils.stringJsonHandle(null, result, "", new JsonListener() {
                        @Override
                        public void onHttpSuccess(JSONObject jsonObject) {
                            loginPresenter.updateUI(result, resultCode);
                        }
                    });
                }
            }, TagConstants.loginSms);
        } else {
            loginPresenter.phoneError("手机格式不正确");
        }
    }

    //手机号登录
    public void loginMobile(String phone, String telCode) {
        if (phone.startsWith("1") && phone.length() == 11) {
            HttpParams httpParams = new HttpParams();
            httpParams.put("mobile", phone);
            httpParams.put("tel_code", telCode);

            // Success goes through the inherited view, while a bad phone goes through
            // loginPresenter.
            HttpLoader.doHttp(true, activity, "login/mobileLogin", httpParams, LoginBean.class, new HttpLoader.HttpEntityCallback() {
                @Override
                public void onSuccess(IResponse response, int requestCode) {
                    view.updateUI(response, requestCode);
                }
            }, TagConstants.loginMobile);
        } else {
            loginPresenter.phoneError("手机格式不正确");
        }
    }

    //绑定手机号
    public void bindPhone(String phone, String code) {
        // There is no local phone check here, so whatever string is given is sent as the mobile
        // number. The response is cast to LoginBean, which matches the class passed to doHttp.
        HttpParams httpParams = new HttpParams();
        httpParams.put("mobile", phone);
        httpParams.put("code", code);

        HttpLoader.doHttp(true, activity, "login/bindMobile", httpParams, LoginBean.class, new HttpLoader.HttpEntityCallback() {
            @Override
            public void onSuccess(IResponse response, int requestCode) {
                loginPresenter.updateUI((LoginBean) response, requestCode);
            }
        }, TagConstants.bindMobile);
    }

    //检测手机号是否可用
    public void checkPhone(String phone) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("mobile", phone);

        // No activity is handed to HttpLoader for this request. Only an errorCode of 1 gives
        // feedback, using the server's msg as the phone error. Any other code, or a missing one
        // (optInt returns 0), stays silent, and a body that is not JSON only prints a stack trace.
        HttpLoader.doHttp(true, null, "login/checkMobile", httpParams, new HttpLoader.HttpStringCallback() {
            @Override
            public void onSuccess(String result, int resultCode) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optInt("errorCode") == 1) {
                        loginPresenter.phoneError(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, TagConstants.checkMobile);
    }

    //获取绑定手机验证码
    public void getBindPhoneCode(String phone) {

        if (phone.startsWith("1") && phone.length() == 11) {
            HttpParams httpParams = new HttpParams();
            httpParams.put("mobile", phone);

            HttpLoader.doHttp(true, activity, "sendRegist", httpParams, new HttpLoader.HttpStringCallback() {
                @Override
                public void onSuccess(String result, final int resultCode) {
                    JsonUtils.stringJsonHandle(null, result, "", new JsonListener() {
                        @Override
                        public void onHttpSuccess(JSONObject jsonObject) {
                            loginPresenter.updateUI(result, resultCode);
                        }
                    });
                }
            }, TagConstants.getBindPhoneCode);
        } else {
            loginPresenter.phoneError("手机格式不正确");
        }
    }

    //填写邀请码
    public void fillInviteCode(String inviteCode) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("invite_code", inviteCode);

        HttpLoader.doHttp(true, activity, "user/fillInviteCode/", httpParams, new HttpLoader.HttpStringCallback() {
            @Override
            public void onSuccess(String result, int resultCode) {
                // The raw result string goes straight to the view without passing through
                // JsonUtils.
                view.updateUI(result, resultCode);
            }
        }, TagConstants.fillInviteCode);
    }

    //获取用户信息
    public void getUserInfo() {
        HttpParams httpParams = new HttpParams();
        // The token parameter is whatever UserUtil.getSession() returns at call time; HttpLoader
        // builds a UserInfo from the reply.
        httpParams.put("token", UserUtil.getSession());

        HttpLoader.doHttp(false, activity, "user/userInfo", httpParams, UserInfo.class, new HttpLoader.HttpEntityCallback() {
            @Override
            public void onSuccess(IResponse response, int resultCode) {
                view.updateUI(response, resultCode);
            }
        }, TagConstants.getUserInfo);
    }

    //微信登陆
    public void wechatLogin(String code) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("code", code);
        // Device details go along with the authorization code: the app version name read through
        // the application context, an os_version such as "Android_10" when the system version is
        // "10", and the device model.
        httpParams.put("software_version", PhoneUtils.getVersionName(MyApplication.getContext()));
        httpParams.put("os_version", "Android" + "_" + PhoneUtils.getSystemVersion());
        httpParams.put("device_name", PhoneUtils.getSystemModel());
        String from_id = DataStoreUtils.getString("from_id");
        // TextUtils.isEmpty is true for both null and "", so a from_id that was never stored is
        // sent as "0".
        httpParams.put("from_id", TextUtils.isEmpty(from_id) ? "0" : from_id);

        HttpLoader.doHttp(true, activity, "login/appWxAuth", httpParams, LoginBean.class, new HttpLoader.HttpEntityCallback() {
            @Override
            public void onSuccess(IResponse response, final int resultCode) {
                view.updateUI((LoginBean) response, resultCode);
            }
        }, TagConstants.wechatLogin);
    }

    //微信绑定
    public void wechatbind(String code) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("code", code);

        // Follows the same shape as wechatLogin but sends only the code, to its own endpoint and
        // tag.
        HttpLoader.doHttp(true, activity, "user/wechatbind", httpParams, LoginBean.class, new HttpLoader.HttpEntityCallback() {
            @Override
            public void onSuccess(IResponse response, final int resultCode) {
                view.updateUI((LoginBean) response, resultCode);
            }
        }, TagConstants.wechatbind);
    }

    //退出登录
    public void loginOut(final JsonListener listener) {
        HttpParams httpParams = new HttpParams();

        // No activity is passed here. The caller's listener goes straight to JsonUtils, so the
        // caller decides what follows the logout reply.
        HttpLoader.doHttp(false, null, "user/logout", httpParams, new HttpLoader.HttpStringCallback() {
            @Override
            public void onSuccess(String result, final int resultCode) {
                JsonUtils.stringJsonHandle(null, result, null, listener);
            }
        }, TagConstants.logout);
    }
}
