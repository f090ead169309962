/*
 * Runs a screen that either binds a phone number or signs in with an SMS code, chosen by the
 * "in_type" extra read in init. Clicks go to LoginPresenterImpl, which reports back through
 * updateUI with a request code, or through the three error callbacks. A successful code request
 * starts a 60-second countdown on the "get code" view and moves focus to the code field. A
 * successful sign-in saves the session through UserUtil and then opens VerifyCodeActivity, opens
 * MainActivity, or just closes. The choice depends on the invitation-code flag and the
 * "in_boolean" extra.
 */
package com.zalrira.qinjiajia.activity;

import android.content.Intent;
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.bean.LoginBean;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.presenter.LoginPresenter;
import com.zalrira.qinjiajia.presenterImpl.LoginPresenterImpl;
import com.zalrira.qinjiajia.utils.ActivityManager;
import com.zalrira.qinjiajia.utils.BarUtils;
import com.zalrira.qinjiajia.utils.CodeUtils;
import com.zalrira.qinjiajia.utils.CommodityFragmentFactory;
import com.zalrira.qinjiajia.utils.TimeCountUtil;
import com.zalrira.qinjiajia.utils.ToastUtil;
import com.zalrira.qinjiajia.utils.UserUtil;
import com.google.gson.Gson;

public class BindPhoneActivity extends BaseActivity implements TextWatcher, LoginPresenter {


    @BindView(R.id.login_phone_edit)
    EditText loginPhoneEdit;
    @BindView(R.id.login_phone_text)
    TextView loginPhoneText;
    @BindView(R.id.login_code_edit)
    EditText loginCodeEdit;
    @BindView(R.id.login_get_code)
    TextView loginGetCode;
    @BindView(R.id.login_code_text)
    TextView loginCodeText;
    @BindView(R.id.login_btn)
    AppCompatButton loginBtn;
    @BindView(R.id.login_img_code_edit)
    EditText loginImgCodeEdit;
    @BindView(R.id.login_img_code)
    ImageView loginImgCode;
    @BindView(R.id.login_img_code_text)
    TextView loginImgCodeText;
    @BindView(R.id.login_verification_layout)
    LinearLayout loginVerificationLayout;
    @BindView(R.id.top_title_name_tv)
    TextView topTitleNameTv;
    @BindView(R.id.top_white_line)
    View topWhiteLine;
    @BindView(R.id.top_white_back_iv)
    ImageView topWhiteBackIv;

    /**
     * Replaced by a new 60-second countdown on loginGetCode each time a phone-code request
     * succeeds.
     */
    private TimeCountUtil timeCountUtil;
    private LoginPresenterImpl loginImpl;
    /**
     * Mirrors the phone field's focus state; it is written only by the focus listener set in
     * initListener.
     */
    private boolean isPhoneEditGetFoucs = false;
    /**
     * From the "in_boolean" extra. When true, a successful sign-in does not open MainActivity, and
     * the value is passed on to VerifyCodeActivity.
     */
    private boolean isNeedToMain = false;

    private boolean isLogin;//boolean: false 绑定手机号 ; true 登录

    /**
     * Shows msg under a field and posts a hide on mHandler 2000 ms later. INVISIBLE keeps the
     * row's space, so the layout does not jump. Each call posts its own hide, so a message shown
     * one second after another is hidden by the first timer about a second later.
     */
    private void setErrorText(final TextView tv, String msg) {
        tv.setVisibility(View.VISIBLE);
        tv.setText(msg);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tv.setVisibility(View.INVISIBLE);
            }
        }, 2000);
    }


    /**
     * Dispatches presenter results by request code. The type of result depends on the code: a String
     * for 100003, and a LoginBean for 180033 and 100009.
     */
    @Override
    public void updateUI(Object result, int requestCode) {
        if (requestCode == TagConstants.imgCode) {
            // The presenter's string result is drawn into the captcha image by CodeUtils.
            loginImgCode.setImageBitmap(CodeUtils.getInstance().createBitmap((String) result));
        }
        //获取手机验证码
        if (requestCode == TagConstants.getCode || requestCode == TagConstants.loginSms) {
            // Counts down 60 seconds on the "get code" view, then gives the code field focus so
            // the user can type the code straight away.
            timeCountUtil = new TimeCountUtil(60, loginGetCode);
            timeCountUtil.start();
            loginCodeEdit.setFocusable(true);
            loginCodeEdit.setFocusableInTouchMode(true);
            loginCodeEdit.requestFocus();
        }
        if (requestCode == TagConstants.loginMobile) {
            // Login result: on failure the server message is toasted and the screen stays open for
            // another try.
            LoginBean bean = (LoginBean) result;
            if (!bean.isSuccess()) {
                ToastUtil.show(bean.getMsg());
                return;
            }

            // The session is stored before any navigation, so the next screens can read the
            // signed-in user. The uuid is what goes into setIMEI.
            UserUtil.setIMEI(bean.getUserData().getUuid());
            UserUtil.setSession(bean.getUserData().getToken());
            UserUtil.saveUserInfo(new Gson().toJson(bean.getUserData()));
            UserUtil.setFirstLogin();

            //根据是否填写邀请码来判定是否 直接返回首页
            if (bean.getUserData().getNeed_invitation_code() == 1) {
                // An invitation code is still needed, so VerifyCodeActivity opens. The early
                // return keeps this screen and LoginActivity open and skips MainActivity.
                startActivity(new Intent(this,
                        VerifyCodeActivity.class)
                        .putExtra("in_boolean",isNeedToMain));
                return;
            }
            // When isNeedToMain is true, the screen only finishes and control returns to whatever
            // screen started it.
            if (!isNeedToMain) {
                startActivity(new Intent(this, MainActivity.class));
            }

            // If a product-detail screen and its group-buy fragment are both alive, that fragment
            // reloads its data for the newly signed-in user.
            if (ActivityManager.getInstance().getActivity(CommodityDetailActivity.class) != null
                    && CommodityFragmentFactory.getInstance().getGroupBuyDetailsFragment() != null) {
                CommodityFragmentFactory.getInstance().getGroupBuyDetailsFragment().refreshData();
            }
            // Signed in: the login screens close, as after a WeChat sign-in.
            ActivityManager.getInstance().finishActivity(LoginActivity.class);
            finish();
        }
        if (requestCode == TagConstants.getBindPhoneCode) {
            // Same handling as a login code: restart the 60-second countdown and focus the code
            // field.
            timeCountUtil = new TimeCountUtil(60, loginGetCode);
            timeCountUtil.start();
            loginCodeEdit.setFocusable(true);
            loginCodeEdit.setFocusableInTouchMode(true);
            loginCodeEdit.requestFocus();
        }
        if (requestCode == TagConstants.bindMobile) {
            // Bind result: need_invitation_code is forced to 1 before saving, so the stored user
            // always carries that flag. VerifyCodeActivity then always opens, and this screen is
            // not finished.
            LoginBean.UserBean bean = ((LoginBean) result).getUserData();
            bean.setNeed_invitation_code(1);
            UserUtil.setIMEI(bean.getUuid());
            UserUtil.setSession(bean.getToken());
            UserUtil.saveUserInfo(new Gson().toJson(bean));

            startActivity(new Intent(this, VerifyCodeActivity.class).
                    putExtra("in_boolean",isNeedToMain));
        }
    }


    @Override
    protected int initContentView() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initData() {
        BarUtils.setStatusBarLightMode(this, true);//设置状态栏白底标题黑字
    }

    @Override
    protected void initListener() {
        // All three inputs share one watcher, so afterTextChanged re-evaluates the button state
        // after an edit in any of them.
        loginPhoneEdit.addTextChangedListener(this);
        loginCodeEdit.addTextChangedListener(this);
        loginImgCodeEdit.addTextChangedListener(this);

        loginPhoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                isPhoneEditGetFoucs = hasFocus;
            }
        });
    }

    @Override
    protected void initView() {
        loginGetCode.setSelected(true);
        topWhiteBackIv.setVisibility(View.VISIBLE);
        topWhiteLine.setVisibility(View.GONE);

        // In bind mode the image-captcha row and its error text are hidden. Only the phone and SMS
        // code fields stay.
        if (!isLogin){
            loginVerificationLayout.setVisibility(View.GONE);
            loginImgCodeText.setVisibility(View.GONE);
        }

        loginBtn.setText(isLogin ? "登录" : "绑定手机号");
        topTitleNameTv.setText(isLogin ? "登录" : "绑定");
    }

    @Override
    protected void initReceiver(Intent intent) {

    }

    @Override
    protected void init() {
        super.init();
        // Views must be bound before the presenter or any listener touches them.
        ButterKnife.bind(this);
        loginImpl = new LoginPresenterImpl(this, this);
        // Both extras default to false when absent, which means bind mode and opening MainActivity
        // after sign-in.
        isNeedToMain = getIntent().getBooleanExtra("in_boolean", false);
        isLogin = getIntent().getBooleanExtra("in_type", false);
    }

    @OnClick({R.id.login_get_code, R.id.login_btn, R.id.login_img_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_get_code:
                // The code request is sent for the current phone text without a local check. The
                // login and bind modes use different presenter calls.
                if (isLogin){
                    loginImpl.getLoginPhoneCode(loginPhoneEdit.getText().toString());
                }else {
                    loginImpl.getBindPhoneCode(loginPhoneEdit.getText().toString());
                }
                break;
            case R.id.login_btn:
                if (!isLogin) {
                    // Bind mode only checks that both fields are non-empty. It does not use the
                    // 11/6 length rule that drives the button's selected state.
                    if (TextUtils.isEmpty(loginPhoneEdit.getText().toString())) {
                        ToastUtil.show("请输入正确的手机号");
                        return;
                    }
                    if (TextUtils.isEmpty(loginCodeEdit.getText().toString())) {
                        ToastUtil.show("请输入验证码");
                        return;
                    }
                    // A stored user who is registered and still needs an invitation code is sent
                    // to VerifyCodeActivity. bindPhone is still called right after.
                    if (UserUtil.getUserBean() != null &&
                            UserUtil.getUserBean().getIsRegistered() == 1 &&
                            UserUtil.getUserBean().getNeed_invitation_code() == 1) {
                        startActivity(new Intent(this,VerifyCodeActivity.class).
                                putExtra("in_boolean",isNeedToMain));
                    }
                    loginImpl.bindPhone(loginPhoneEdit.getText().toString(), loginCodeEdit.getText().toString());
                } else {
                    // Login mode relies on the selected state set in afterTextChanged, so it only
                    // sends when both field lengths match.
                    if (loginBtn.isSelected()) {
                        loginImpl.loginMobile(loginPhoneEdit.getText().toString(),
                                loginCodeEdit.getText().toString());
                    } else {
                        ToastUtil.show("请输入正确的信息");
                    }
                }


                break;
            case R.id.login_img_code:
                // Asks for a new captcha image; the result arrives in updateUI and replaces the
                // bitmap.
                loginImpl.getImgCode();
                break;
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Counts characters, not digits. An 11-character phone plus a 6-character code selects the
        // button, and deleting one code character deselects it. The image-captcha field never
        // affects this.
        if (loginPhoneEdit.getText().length() == 11 &&
                loginCodeEdit.getText().length() == 6) {
            loginBtn.setSelected(true);
        } else {
            loginBtn.setSelected(false);
        }
    }

    @Override
    public void phoneError(String msg) {
        // The presenter's field errors each show under their own field for two seconds.
        setErrorText(loginPhoneText, msg);
    }

    @Override
    public void codeError(String msg) {
        setErrorText(loginCodeText, msg);
    }

    @Override
    public void imgCodeError(String msg) {
        setErrorText(loginImgCodeText, msg);
    }
}
