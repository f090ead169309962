/*
 * Hosts the app's five bottom tabs and puts one fragment into the content frame for each tab. init
 * builds the fragments in tab order and selects tab 0. initFragment adds the chosen fragment the
 * first time it is used, shows it and hides the others; it runs when a tab is clicked and when
 * initReceiver gets a matching receiver_type. initView asks for storage permission, may check for
 * an app update, shows the cart badge and can prompt the user to bind WeChat. Back must be pressed
 * twice quickly to exit.
 */
package com.zalrira.qinjiajia.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BaseFragment;
import com.zalrira.qinjiajia.constant.Constants;
import com.zalrira.qinjiajia.fragment.BuyCarFragment;
import com.zalrira.qinjiajia.fragment.ClassifyFragment;
import com.zalrira.qinjiajia.fragment.CommunityFragment;
import com.zalrira.qinjiajia.fragment.HomeFragment;
import com.zalrira.qinjiajia.fragment.MineFragment;
import com.zalrira.qinjiajia.utils.ActivityManager;
import com.zalrira.qinjiajia.utils.AnimaUtils;
import com.zalrira.qinjiajia.utils.PermissionUtils;
import com.zalrira.qinjiajia.utils.ToastUtil;
import com.zalrira.qinjiajia.utils.UpdateUtils;
import com.zalrira.qinjiajia.utils.UserUtil;
import com.zalrira.qinjiajia.views.MyDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {


    @BindView(R.id.content)
    FrameLayout content;
    @BindView(R.id.badgeView)
    TextView badgeView;
    @BindViews({R.id.main_home,
            R.id.main_classify,
            R.id.main_community,
            R.id.main_buy_car,
            R.id.main_me
    })
    TextView[] mainTabs;
    private UpdateUtils updateUtils;
    /**
     * Index of the tab being shown; -1 means none, so the next initFragment call always switches.
     */
    private int defualtPage = -1;
    /**
     * The order must match mainTabs and titles, because the title loop and initFragment index all
     * three with the same i.
     */
    private List<BaseFragment> fragmentList = new ArrayList<>();
    private String[] titles = {"首页", "分类", "社区", "购物车", "我的"};

    @Override
    protected void init() {
        super.init();
        ButterKnife.bind(this);
        fragmentList.add(new HomeFragment());
        fragmentList.add(new ClassifyFragment());
        fragmentList.add(new CommunityFragment());
        BuyCarFragment buyCarFragment = new BuyCarFragment();
        Bundle bundle = new Bundle();
        // The cart fragment created here gets "in_boolean" set to false in its arguments.
        bundle.putBoolean("in_boolean",false);
        buyCarFragment.setArguments(bundle);
        fragmentList.add(buyCarFragment);
        fragmentList.add(new MineFragment());
        //-------初始化一下控件----
        for (int i = 0; i < mainTabs.length; i++) {
            mainTabs[i].setText(titles[i]);
        }
        mainTabs[0].setSelected(true);
        initFragment(0);
        // Resetting to -1 right after showing tab 0 makes a later initFragment(0) build a
        // transaction again instead of returning early.
        defualtPage = -1;
    }


    @Override
    protected void initBeforeView() {
        super.initBeforeView();
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        // Registers this activity with ActivityManager only when the activity stack is empty.
        if (ActivityManager.activityStack.empty()) {
            ActivityManager.getInstance().addActivity(this);
        }
    }

    public void initFragment(int defualtPage) {
        // Selecting the tab that is already shown does nothing.
        if (this.defualtPage == defualtPage) {
            return;
        }
        this.defualtPage = defualtPage;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragmentList.size(); i++) {
            BaseFragment fragment = fragmentList.get(i);
            TextView textView = mainTabs[i];
            // Every tab's selected state is written, so only the chosen tab stays selected.
            textView.setSelected(i == defualtPage);
            if (i == defualtPage) {
                //判断是否已经初始化过
                if (!fragment.isAdded()) {
                    // A fragment is added the first time its tab is chosen; after that it is only
                    // shown or hidden, so the same instance is reused.
                    ft.add(R.id.content, fragment);
                }
                ft.show(fragment);
                AnimaUtils.scaleView(textView);
            } else {
                //判断是否已经初始化过
                if (fragment.isAdded()) {
                    ft.hide(fragment);
                }
            }
        }
        // commitAllowingStateLoss lets the switch go through even after state has been saved,
        // accepting that it may be lost on restore.
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initReceiver(Intent intent) {
        // Maps receiver_type values to tabs: receiver_must_buy to 2, receiver_classify to 1 and
        // receiver_home to 0; any other value changes nothing.
        if (TextUtils.equals("receiver_must_buy", intent.getStringExtra("receiver_type"))) {
            this.initFragment(2);
        } else if (TextUtils.equals("receiver_classify", intent.getStringExtra("receiver_type"))) {
            this.initFragment(1);
        } else if (TextUtils.equals("receiver_home", intent.getStringExtra("receiver_type"))) {
            this.initFragment(0);
        }
    }

    @Override
    protected void initView() {
        PermissionUtils.isGetPermission(this, false, null, "android.permission.WRITE_EXTERNAL_STORAGE");
        // updateUtils is created only here, when getIpMode returns false.
        if (!UserUtil.getIpMode()) {
            updateUtils = new UpdateUtils();
            updateUtils.checkAppCode(this, true);
        }
        setBuyCarNum(UserUtil.getBuyCarNum());
        // The prompt appears only when a user bean exists, getIsBindWeChat is 0 and getFirstLogin
        // is false; its sure button opens UserSettingActivity.
        if (UserUtil.getUserBean() != null
                && 0 == UserUtil.getUserBean().getIsBindWeChat()
                && !UserUtil.getFirstLogin()) {
            MyDialog myDialog = new MyDialog(this);
            myDialog.setTile("温馨提示");
            myDialog.setContentText("您还没有绑定微信号，绑定微信号登录更便捷~ ");
            myDialog.setCancelText("忽略");
            myDialog.setSureText("去绑定");
            myDialog.setDialogSureListenter(() ->startActivity(new Intent(this, UserSettingActivity.class)));
            myDialog.show();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // On return from the unknown-sources request, opens the downloaded APK at
            // Downloads/qinJiaJia<lastVersion>.apk; any exception thrown here is ignored.
            case Constants.GET_UNKNOWN_APP_SOURCES:
                try {
                    updateUtils.openFile(this, new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator + "qinJiaJia" + updateUtils.getLastVersion() + ".apk"));
                } catch (Exception e) {
                }
                break;
        }
    }

    /**
     * Overridden without calling super, so nothing is written into outState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press shows a toast; a second press that isFastDoubleClick treats as fast
        // exits the process. The key is consumed either way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFastDoubleClick()) {
                System.exit(0);
                ActivityManager.getInstance().finishAllActivity();
            } else {
                ToastUtil.show("再按一次退出" + getString(R.string.app_name));
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.main_home, R.id.main_community, R.id.main_buy_car, R.id.main_me, R.id.main_classify})
    public void onViewClicked(View view) {
        int i;
        // Maps each tab id to its index in fragmentList; any other id returns without switching.
        switch (view.getId()) {
            case R.id.main_home:
                i = 0;
                break;

            case R.id.main_classify:
                i = 1;
                break;

            case R.id.main_community:
                i = 2;
                break;

            case R.id.main_buy_car:
                i = 3;
                break;

            case R.id.main_me:
                i = 4;
                break;

            default:
                return;
        }
        initFragment(i);

    }

    @SuppressLint("SetTextI18n")
    public void setBuyCarNum(int size) {
        // Shows the count and hides the badge when the size is zero or negative.
        badgeView.setText(size + "");
        badgeView.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
    }
}
