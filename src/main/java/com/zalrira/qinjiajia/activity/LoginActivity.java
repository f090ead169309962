/*
 * Runs the login screen, where the main path is WeChat authorization. Tapping the WeChat or
 * register button sends a SendAuth request through the WeChat SDK. The answer comes back as a new
 * intent whose "in_string" extra is passed to LoginPresenterImpl.wechatLogin, and the result then
 * arrives in updateUI. updateUI stores the user data and routes to phone binding, invitation-code
 * verification or the main screen. isNeedToMain, read from the launch intent, decides whether the
 * main screen is started or this screen just closes. Three quick taps on the logo toggle the IP
 * mode in UserUtil and clear the stored user data.
 */
package com.zalrira.qinjiajia.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BasePresenter;
import com.zalrira.qinjiajia.bean.LoginBean;
import com.zalrira.qinjiajia.bean.UserInfo;
import com.zalrira.qinjiajia.constant.TagConstants;
import com.zalrira.qinjiajia.presenterImpl.LoginPresenterImpl;
import com.zalrira.qinjiajia.utils.ActivityManager;
import com.zalrira.qinjiajia.utils.BarUtils;
import com.zalrira.qinjiajia.utils.CommodityFragmentFactory;
import com.zalrira.qinjiajia.utils.TimeCountUtil;
import com.zalrira.qinjiajia.utils.ToastUtil;
import com.zalrira.qinjiajia.utils.UserUtil;
import com.zalrira.qinjiajia.views.MyDialog;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class LoginActivity extends BaseActivity implements BasePresenter {

    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    @BindView(R.id.top_white_line)
    View topWhiteLine;
    @BindView(R.id.top_title_name_tv)
    TextView topTitleNameTv;
    /**
     * Timestamps of the last three logo taps, used by openDebugMode; null until the first tap and
     * after each toggle.
     */
    private long[] mHits;

    private LoginPresenterImpl loginImpl;
    /**
     * 微信
     */
    private IWXAPI mWxApi;
    private MyDialog dialog;
    private boolean isNeedToMain = false;
    private final String webUrl = "http://m.shop.example/protocol/index.html";
    private TimeCountUtil timeCountUtil;

    @Override
    protected void init() {
        super.init();
        ButterKnife.bind(this);
        loginImpl = new LoginPresenterImpl(this, this);
        // When true, a finished login only closes this screen instead of also starting
        // MainActivity; the flag is also passed on to BindPhoneActivity.
        isNeedToMain = getIntent().getBooleanExtra("in_boolean", false);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected void initReceiver(Intent intent) {
    }

    @Override
    protected void initView() {
        // The API must be created and the app registered before any sendReq; it is created with
        // signature checking turned on.
        mWxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        mWxApi.registerApp(WX_APP_ID);
        topTitleNameTv.setText("登录");
        topWhiteLine.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timeCountUtil != null) {
            timeCountUtil.cancel();
        }
        timeCountUtil = null;
    }

    @OnClick({R.id.login_logo_iv, R.id.login_phone, R.id.logine_wx, R.id.login_registered, R.id.login_protocol, R.id.login_privacy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_logo_iv:
                openDebugMode();
                return;
            case R.id.login_phone:
                startActivity(new Intent(this, BindPhoneActivity.class).putExtra("in_type", true).putExtra("in_boolean", isNeedToMain));
                return;
            // Register and WeChat login both fall through to the same authorization request.
            case R.id.login_registered:
            case R.id.logine_wx:
                // Without the WeChat client installed, a toast is shown and no request is sent.
                if (!mWxApi.isWXAppInstalled()) {
                    ToastUtil.show("您还未安装微信客户端");
                    return;
                }
                SendAuth.Req req = new SendAuth.Req();
                // The scope asks for user info, and the state string is a fixed value sent with
                // the request.
                req.scope = "snsapi_userinfo";
                req.state = "meidaowu_wx_login";
                mWxApi.sendReq(req);
                return;
            case R.id.login_protocol:
                startActivity(new Intent(this, WebActivity.class).putExtra("in_url", getString(R.string.user_protocol)).putExtra("in_boolean", true));
                return;
            case R.id.login_privacy:
                startActivity(new Intent(this, WebActivity.class).putExtra("in_url", getString(R.string.user_privacy)).putExtra("in_boolean", true));
                return;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes getIntent return the new one that carries "in_string";
        // without it, getIntent would still return the launch intent.
        setIntent(intent);
        loginImpl.wechatLogin(getIntent().getStringExtra("in_string"));
    }

    private void openDebugMode() {
        if (mHits == null) {
            mHits = new long[3];
        }
        // The oldest timestamp is shifted out and the newest is appended. After taps at 1000, 1300
        // and 1600 ms, mHits[0] is 1000, which is at least 1600-700=900, so the mode toggles.
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        if (mHits[0] >= (SystemClock.uptimeMillis() - 700)) {
            String str = "";
            if (UserUtil.getIpMode()) {
                UserUtil.setIpMode(false);
                str = "已经关闭debug模式,请重新登录";
            } else {
                UserUtil.setIpMode(true);
                str = "已经进入debug模式,请重新登录";
            }
            ToastUtil.show(str);
            // Resetting the array means the next toggle needs three fresh taps.
            mHits = null;
            UserUtil.cleanUserData();
        }
    }

    private void setLogin() {
        // A single dialog is reused and is shown before its title and text are set.
        if (dialog == null) {
            dialog = new MyDialog(this);
        }
        dialog.show();
        dialog.setTile("提示");
        dialog.showPhone();
        dialog.setContentText("用户不存在请先注册 \n如有疑问请联系客服");
        dialog.hideCancel();
    }

    @Override
    public void updateUI(Object obj, int tag) {
        switch (tag) {
            // Only tag 100004 is handled. On failure the message is shown and nothing is stored.
            case TagConstants.wechatLogin:
                LoginBean loginBean = (LoginBean) obj;
                if (!loginBean.isSuccess()) {
                    ToastUtil.show(loginBean.getMsg());
                    return;
                }

                // The uuid is stored even for an unregistered account, before the registered
                // check.
                UserUtil.setIMEI(loginBean.getUserData().getUuid());
                UserInfo.DataBean.UserBean userBean = new UserInfo.DataBean.UserBean();
                userBean.setNeed_invitation_code(loginBean.getUserData().getNeed_invitation_code());
                userBean.setIsRegistered(loginBean.getUserData().getIsRegistered());
                // Only a value of 1 stores the session token and copies the full profile. Any
                // other value saves only the invitation-code flag and the registered flag.
                if (loginBean.getUserData().getIsRegistered() == 1) {
                    UserUtil.setSession(loginBean.getUserData().getToken());
                    userBean.setInvitation_code(loginBean.getUserData().getInvitation_code());
                    userBean.setUserClass(loginBean.getUserData().getUserClass());
                    userBean.setParentShopId(loginBean.getUserData().getParentShopId());
                    userBean.setIsShop(loginBean.getUserData().getIsShop());
                    userBean.setUdid(loginBean.getUserData().getUdid());
                    userBean.setUid(loginBean.getUserData().getUid());
                    userBean.setToken(loginBean.getUserData().getToken());
                    userBean.setUuid(loginBean.getUserData().getUuid());
                    userBean.setUserAvatar(loginBean.getUserData().getUserAvatar());
                    userBean.setIsBindWeChat(loginBean.getUserData().getIsBindWeChat());
                    userBean.setMobile(loginBean.getUserData().getMobile());
                    userBean.setUserNickName(loginBean.getUserData().getUserNickname());
                    // Shop fields are copied only when shop info is present; otherwise they keep
                    // their defaults.
                    if (loginBean.getUserData().getShopInfo() != null) {
                        userBean.setBalance(loginBean.getUserData().getShopInfo().getBalance());
                        userBean.setDsc(loginBean.getUserData().getShopInfo().getDescription());
                        userBean.setShopAvatar(loginBean.getUserData().getShopInfo().getShopAvatar());
                        userBean.setShopImage(loginBean.getUserData().getShopInfo().getShopImage());
                        userBean.setShopName(loginBean.getUserData().getShopInfo().getShopName());
                        userBean.setShopCode(loginBean.getUserData().getShopInfo().getShopCode());
                    }
                }
                // The user bean is saved as JSON in every success case, including the reduced bean
                // for an unregistered account.
                UserUtil.saveUserInfo(new Gson().toJson(userBean));

                // A value of 0 goes to phone binding; any other value takes the registered branch.
                if (loginBean.getUserData().getIsRegistered() == 0) {
                    startActivity(new Intent(this, BindPhoneActivity.class).putExtra("in_boolean", isNeedToMain));
                } else {
                    if (loginBean.getUserData().getNeed_invitation_code() == 1) {
                        // This screen stays open while the invitation code is being verified.
                        startActivity(new Intent(getBaseContext(), VerifyCodeActivity.class));
                    } else {
                        if (!isNeedToMain) {
                            startActivity(new Intent(this, MainActivity.class));
                        }
                        // If a CommodityDetailActivity is still open, its group-buy fragment is
                        // refreshed, so it reflects the logged-in state.
                        if (ActivityManager.getInstance().getActivity(CommodityDetailActivity.class) != null) {
                            if (CommodityFragmentFactory.getInstance().getGroupBuyDetailsFragment() != null) {
                                CommodityFragmentFactory.getInstance().getGroupBuyDetailsFragment().refreshData();
                            }
                        }
                        finish();
                    }
                }
                break;
        }
    }

    /**
     * Opens the fixed protocol page. Unlike the protocol and privacy buttons, it passes no
     * "in_boolean" extra.
     */
    public void goWeb(View v) {
        startActivity(new Intent(this, WebActivity.class).putExtra("in_url", webUrl));
    }
}
