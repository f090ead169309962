/*
 * Runs the settings screen. initView hides the login-only rows when there is no session and the
 * shop rows for non-shop users, shows the app version, and sets the notification switch from the
 * JPush state. initListener then keeps JPush in step with that switch. All row taps go through
 * onViewClicked, which opens other screens, clears cache folders, checks for updates or logs out.
 * After the install-permission screen returns, onActivityResult tries to open the downloaded APK.
 * openDebugMode counts three fast taps to switch the IP mode on or off.
 */
package com.zalrira.qinjiajia.activity;

import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.zalrira.qinjiajia.MyApplication;
import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.constant.Constants;
import com.zalrira.qinjiajia.interfaces.JsonListener;
import com.zalrira.qinjiajia.presenterImpl.LoginPresenterImpl;
import com.zalrira.qinjiajia.utils.ActivityManager;
import com.zalrira.qinjiajia.utils.FileUtils;
import com.zalrira.qinjiajia.utils.PhoneUtils;
import com.zalrira.qinjiajia.utils.ToastUtil;
import com.zalrira.qinjiajia.utils.UpdateUtils;
import com.zalrira.qinjiajia.utils.UserUtil;
import com.suke.widget.SwitchButton;

import java.io.File;

import org.json.JSONObject;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.set_notice)
    SwitchButton setNotice;
    @BindView(R.id.set_login_show_layout)
    LinearLayout setLoginShowLayout;
    @BindView(R.id.set_login_out)
    TextView setLoginOut;
    @BindView(R.id.set_version_text)
    TextView setVersionText;
      @BindView(R.id.set_shop)
    TextView setShop;
    @BindView(R.id.mine_shop_guide)
    TextView mineShopGuide;
    @BindView(R.id.set_shop_line)
    LinearLayout setShopLine;
    @BindView(R.id.set_shop_guide_line)
    LinearLayout mineShopGuideLine;
    private UpdateUtils updateUtils;
    private LoginPresenterImpl loginImpl;
    /**
     * Sliding window of the last three tap times, used by openDebugMode. It is null until the
     * first tap and is set back to null after each toggle.
     */
    private long[] mHits;//多击

    @Override
    protected void init() {
        super.init();
        // Fills the @BindView fields and hooks up the @OnClick handler. initView reads those
        // fields, so the binding must be done before it runs.
        ButterKnife.bind(this);
        ButterKnife.bind(this);
        // Used only by the logout branch of onViewClicked.
        loginImpl = new LoginPresenterImpl(this,null);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.set));
        // Both onActivityResult and the check-version tap use this, so they depend on initView
        // having run first.
        updateUtils = new UpdateUtils();

        // An empty session means nobody is logged in, so the account rows and the logout button
        // are hidden. getSession is dereferenced directly, so it must return a non-null string.
        if (UserUtil.getSession().isEmpty()) {
            setLoginShowLayout.setVisibility(View.GONE);
            setLoginOut.setVisibility(View.GONE);
        }
        // The shop rows are hidden only when a user bean exists and its isShop is 0. With no bean,
        // as when logged out, both checks fail and the rows stay visible.
        if (UserUtil.getUserBean()!=null&&UserUtil.getUserBean().getIsShop()==0){
            setShop.setVisibility(View.GONE);
            mineShopGuide.setVisibility(View.GONE);
            setShopLine.setVisibility(View.GONE);
            mineShopGuideLine.setVisibility(View.GONE);
        }
        setVersionText.setText(PhoneUtils.getVersionName(MyApplication.getContext()));
        // The switch shows ON while push is not stopped, so it starts out matching the real JPush
        // state rather than a saved preference.
        setNotice.setChecked(!JPushInterface.isPushStopped(getApplicationContext()));
    }

    @Override
    protected void initListener() {
        setNotice.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // The switch is the only control here that changes push state. Turning it on
                // resumes JPush and turning it off stops it.
                if (isChecked) {
                    JPushInterface.resumePush(getApplicationContext());
                } else {
                    JPushInterface.stopPush(getApplicationContext());
                }
            }
        });
    }
    @Override
    protected void initReceiver(Intent intent) {
    }
    @Override
    protected void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the unknown-sources request is handled. The APK path is external storage /
        // Downloads / "qinJiaJia" + last version + ".apk", so a last version of 1.2.3 gives
        // qinJiaJia1.2.3.apk.
        if (requestCode == Constants.GET_UNKNOWN_APP_SOURCES) {
            try {
                updateUtils.openFile(this, new File(Environment.getExternalStorageDirectory() + File.separator
                        + Environment.DIRECTORY_DOWNLOADS + File.separator + "qinJiaJia" + updateUtils.getLastVersion() + ".apk"));
            } catch (Exception e) {

            }
        }
    }

    /**
     * One handler serves every listed id and branches on view.getId(). An id with no matching case
     * does nothing.
     */
    @OnClick({R.id.set_user,R.id.user_address, R.id.set_real_info, R.id.set_clear, R.id.set_version, R.id.set_check_version, R.id.set_advice_tv, R.id.set_login_out,R.id.set_shop,R.id.set_my_leader,R.id.mine_shop_guide})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.set_user:
                //设置用户信息
                startActivity(new Intent(this, UserSettingActivity.class));
                break;
            case R.id.set_real_info:
                //实名认证
                startActivity(new Intent(this, AuthenticationActivity.class));
                break;
            case R.id.set_clear:
                //清除数据
                FileUtils.deleteDir(FileUtils.getErrorHttpDir());
                FileUtils.deleteDir(FileUtils.getImgDir());
                FileUtils.deleteDir(FileUtils.getCrashDir());
                ToastUtil.show("清除成功~");
                break;
            case R.id.set_check_version:
                updateUtils.checkAppCode(this, false);
                break;
            case R.id.set_advice_tv://反馈建议
                startActivity(new Intent(this, MyAdviceActivity.class));
                break;
            case R.id.set_login_out:
                //退出登录
                loginImpl.loginOut(new JsonListener() {
                    @Override
                    public void onHttpSuccess(JSONObject data) {
                        UserUtil.cleanUserData();
                        startActivity(new Intent(SettingActivity.this, LoginActivity.class));
                        ActivityManager.getInstance().finishActivity(MainActivity.class);
                        SettingActivity.this.finish();
                    }
                });
                break;
            case R.id.set_shop:
                //商铺设置
                ShopSettingActivity.startShopSetActivity(this,2);
                break;
            case R.id.set_my_leader:
                //领导设置
                ShopSettingActivity.startShopSetActivity(this,1);
                break;
            case R.id.mine_shop_guide:
                //商户端新手指引
                intent = new Intent(this,WebActivity.class)
                        .putExtra("in_url",getString(R.string.shop_guide));
                startActivity(intent);
                break;
            case R.id.user_address:
                //收货地址管理
                intent = new Intent(this,AddressManageActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Acts when the three stored taps fit inside 700 ms. For taps at 1000, 1200 and 1500, mHits
     * becomes [1000,1200,1500] and 1000 >= 1500-700 = 800, so the mode toggles. For taps at 1000,
     * 1500 and 1900, the check is 1000 >= 1200, which fails.
     */
    private void openDebugMode() {
        if (mHits == null) {
            //需要点击的次数
            mHits = new long[3];
        }
        //将mHits的从第二位到最后一位拷贝到自己本身,复制数组时,自己本身和原来的数组长度是一样的(原来数组是指从第二个数据开始到最后)
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        //uptimeMillis() 后开机至今的毫秒数（不包含手机睡眠（sleep）的时间）这里就是自从开机到点击时候的毫秒数
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        //第一次点击，uptimeMillis() - 700 = 负数  或者   2次连续点击  uptimeMillis() - 700 = 负数  mHits[0] >= 负数 就直接跳
        if (mHits[0] >= (SystemClock.uptimeMillis() - 700)) {
            if (UserUtil.getIpMode()) {
                UserUtil.setIpMode(false);
                ToastUtil.show("已经关闭debug模式,请重新登录");
            } else {
                UserUtil.setIpMode(true);
                ToastUtil.show("已经进入debug模式,请重新登录");
            }
            // Resetting the window means a fourth quick tap starts a new count instead of toggling
            // again. The screen is finished and the user data cleared so the new mode takes effect
            // at the next login.
            mHits = null;
            finish();
            UserUtil.cleanUserData();
        }
    }
}
