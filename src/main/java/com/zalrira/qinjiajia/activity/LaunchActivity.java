/*
 * Launch screen that picks where the app goes next. initView starts a cart-count request only when
 * the network is available and prepares the privacy dialog. initData then either shows that dialog
 * on first use, where confirming opens the guide screen, or routes after a two-second delay. The
 * routing goes to login without a session, to invitation-code entry when the user bean's flag is
 * 1, and to the main screen otherwise.
 */
package com.zalrira.qinjiajia.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.dialog.PrivacyDialog;
import com.zalrira.qinjiajia.presenterImpl.BuyCarPresenterImpl;
import com.zalrira.qinjiajia.utils.NetUtil;
import com.zalrira.qinjiajia.utils.UserUtil;

/**
 * 启动页面
 */
public class LaunchActivity extends BaseActivity implements PrivacyDialog.PrivacyOnCliskListener {
    private PrivacyDialog mPrivacyDialog;

    private void goToNext() {

        // Waits 2000 ms on mHandler, then starts the chosen screen and finishes this one so that
        // back does not return here.
        mHandler.postDelayed(() -> {
            Intent intent;
            // The session check comes first, so a user without a session goes to login whatever
            // the user bean says.
            if (TextUtils.isEmpty(UserUtil.getSession())) {
                intent = new Intent(getBaseContext(), LoginActivity.class);
            }else if (UserUtil.getUserBean()!=null&&UserUtil.getUserBean().getNeed_invitation_code()==1){
                intent =new Intent(getBaseContext(), VerifyCodeActivity.class);
            }
            else {
                intent = new Intent(getBaseContext(), MainActivity.class);
            }
            startActivity(intent);
            finish();
        }, 2000);
    }

    private BuyCarPresenterImpl buyCarPresenterImpl;

    @Override
    protected void initBeforeView() {
        super.initBeforeView();
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_launch;
    }

    @Override
    protected void initReceiver(Intent intent) {

    }

    @Override
    protected void initView() {

        if (NetUtil.isNetworkAvailable()) {

            // A null callback is passed, so the cart-count result is not delivered back to this
            // screen.
            buyCarPresenterImpl = new BuyCarPresenterImpl(this, null);
            buyCarPresenterImpl.getBuyCarNum();
        }
        mPrivacyDialog = new PrivacyDialog(this);
        mPrivacyDialog.setPrivacyOnCliskListener(this);

    }

    @Override
    protected void initData() {
        // On first use goToNext is not called; the only way onward is confirming the privacy
        // dialog.
        if (UserUtil.isFirstUsed()) {
            mPrivacyDialog.show();
        } else {
            goToNext();
        }
    }

    @Override
    protected void initListener() {


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        buyCarPresenterImpl = null;
    }

    @Override
    public void onPrivacySureListener() {
        // Opens the guide screen, dismisses the dialog and finishes the launch screen, in that
        // order.
        Intent intent = new Intent(getBaseContext(), GuideActivity.class);
        startActivity(intent);
        mPrivacyDialog.dismiss();
        finish();
    }
}
