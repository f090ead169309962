/*
 * Base for the app's activities, fixing the startup sequence and the shared status bar setup.
 * onCreate applies the theme and the portrait lock, then calls the subclass hooks in a fixed order
 * (initBeforeView, initContentView for the layout, init, initStatusLayoutManager, initView,
 * initListener). It then adjusts the status bar and registers a broadcast receiver. initData runs
 * on every onResume rather than once. Rapid repeat touches are swallowed. A weakly referencing
 * handler forwards messages to handlerCallBack.
 */
package com.zalrira.qinjiajia.base;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.utils.VcPlayerLog;
import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.activity.ArticleDetailsActivity;
import com.zalrira.qinjiajia.activity.ChatActivity;
import com.zalrira.qinjiajia.activity.ContentDetailsActivity;
import com.zalrira.qinjiajia.activity.ImageViewsActivity;
import com.zalrira.qinjiajia.activity.LaunchActivity;
import com.zalrira.qinjiajia.activity.QRCActivity;
import com.zalrira.qinjiajia.http.HttpLoader;
import com.zalrira.qinjiajia.utils.ActivityManager;
import com.zalrira.qinjiajia.utils.BarUtils;
import com.zalrira.qinjiajia.utils.KeyboardUtils;
import com.zalrira.qinjiajia.utils.ToastUtil;
import com.zalrira.qinjiajia.views.LoadingDialog;
import com.zalrira.qinjiajia.views.statuesLayout.StatusLayoutManager;

import java.lang.ref.WeakReference;

/**
 * @description Activity base class
 */
public abstract class BaseActivity extends FragmentActivity {
    public String TAG = this.getClass().getSimpleName().toString();
    public LoadingDialog loadingDialog;
    public StatusLayoutManager statusLayoutManager; // State handled
    protected boolean isDestroyed = false;


    /**
     * Time of the last accepted tap in milliseconds; it starts at 0, so the first tap passes.
     */
    private long lastClickTime; // Click time

    public Handler mHandler = new MyHandler(this);
    /**
     * Every broadcast with the app's action string reaches initReceiver; it is registered in
     * onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            initReceiver(intent);
        }
    };

    /**
     * Holds the activity weakly and forwards each message to handlerCallBack only while that
     * reference still resolves.
     */
    @SuppressLint("HandlerLeak")
    class MyHandler extends Handler {
        WeakReference<BaseActivity> activityRef;

        private MyHandler(BaseActivity context) {
            activityRef = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseActivity activity = activityRef.get();
            if (activity != null) {
                handlerCallBack(msg);
            }
        }
    }

    /**
     * Dismisses the loading dialog when run; the null check covers runs after onDestroy has
     * cleared the dialog.
     */
    protected Runnable showContentRunnable = new Runnable() {
        @Override
        public void run() {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    };

    protected abstract int initContentView();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    protected abstract void initReceiver(Intent intent);

    /**
     * Optional hooks with empty bodies: onCreate calls initBeforeView before the layout is set,
     * and calls init and initStatusLayoutManager after it but before initView.
     */
    protected void init() {

    }

    protected void initBeforeView() {

    }

    protected void initStatusLayoutManager() {

    }

    /**
     * Finishes the activity, then passes v to KeyboardUtils so the soft keyboard is hidden.
     */
    public void backFish(View v){
        finish();
        KeyboardUtils.hideSoftInput(v);
    }

    /**
     * Puts the content on the clipboard as plain text labelled Label and shows a toast confirming
     * the copy.
     */
    public void copyToClipboardManager(String content){
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label",content);
        clipboardManager.setPrimaryClip(clipData);
        ToastUtil.show("已复制到剪切板");
    }

    public void handlerCallBack(Message msg) {

    }

    /**
     * The window counts from the last accepted tap, not the last tap. With lastClickTime 1000, a
     * tap at 1200 (difference 200) returns true and leaves lastClickTime unchanged, while a tap at
     * 1300 returns false and becomes the new reference. A zero or negative difference is not
     * treated as a repeat.
     */
    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 260) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //Swallow touches that follow too quickly
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Consuming the down event here keeps a too-quick second tap from reaching the
            // window's views; other event types pass through unchanged.
            if (isFastDoubleClick()) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * Show loadingDialog
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    /**
     * Hide loadingDialog
     */
    public void hideLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.dismiss();
    }

    /**
     * Set title
     */
    @Override
    public void setTitle(int titleId) {
        setTitle(getString(titleId));
    }

    /**
     * Set title
     */
    public void setTitle(String title) {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        if (tv_title != null) {
            tv_title.setText(title);
        }
    }

    /**
     * Set the title of the right page
     */
    public void setRightText(int right_title) {
        setRightText(getString(right_title));
    }

    /**
     * Set the title of the right page
     */
    public void setRightText(String right_title) {
        TextView tv_right = (TextView) findViewById(R.id.title_right_text);
        if (tv_right != null) {
            tv_right.setText(right_title);
            tv_right.setVisibility(View.VISIBLE);
        }
    }

    public void showRightImg() {
        ImageView imgView = (ImageView) findViewById(R.id.title_right_img);
        if (imgView != null) {
            imgView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate builds the window; LaunchActivity is skipped
        // so it keeps its own theme.
        if (!(this instanceof LaunchActivity)) {
            setTheme(R.style.AppTheme);
        }
        super.onCreate(savedInstanceState);
        if(!(this instanceof QRCActivity)&&!(this instanceof ImageViewsActivity)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        loadingDialog = new LoadingDialog(this);
        initBeforeView();
        // The subclass layout is set before init and initView so their findViewById calls can find
        // the views.
        setContentView(initContentView());
        init();
        initStatusLayoutManager();
        initView();
        initListener();
        ActivityManager.getInstance().addActivity(this);
        //Set status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On Android 6.0 and above, content is laid out under the status bar and the status
            // bar icons are dark.
            getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        BarUtils.subtractMarginTopEqualStatusBarHeight(getWindow().getDecorView());
        BarUtils.setStatusBarAlpha(this, 0, false);
        // Layouts with a status_bar_view get light status bar mode. Outside the three detail
        // activities excluded below, that view is pushed down by the status bar height, which
        // needs its parent to be a LinearLayout or the cast throws.
        if(findViewById(R.id.status_bar_view)!=null) {
            BarUtils.setStatusBarLightMode(this, true);
            if ((this instanceof ChatActivity) || (this instanceof ContentDetailsActivity) || (this instanceof ArticleDetailsActivity)) {

            }else{
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) findViewById(R.id.status_bar_view).getLayoutParams();
                layoutParams.setMargins(0, BarUtils.getStatusBarHeight(), 0, 0);
                findViewById(R.id.status_bar_view).setLayoutParams(layoutParams);
            }
        }

        // Broadcast receiver
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zalrira.qinjiajia");
        registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the activity returns to the foreground, so subclass loading repeats after
        // every pause, including after onStop cancelled earlier requests.
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Whether the device is one of the listed models that need special handling
     */
    protected boolean isStrangePhone() {
        // True when Build.DEVICE matches one of the listed names, two of them only together with a
        // matching manufacturer; the result is also logged.
        boolean strange = "mx5".equalsIgnoreCase(Build.DEVICE)
                || "Redmi Note2".equalsIgnoreCase(Build.DEVICE)
                || "Z00A_1".equalsIgnoreCase(Build.DEVICE)
                || "hwH60-L02".equalsIgnoreCase(Build.DEVICE)
                || "hermes".equalsIgnoreCase(Build.DEVICE)
                || "V4".equalsIgnoreCase(Build.DEVICE) && "Meitu".equalsIgnoreCase(Build.MANUFACTURER)
                || "m1metal".equalsIgnoreCase(Build.DEVICE) && "Meizu".equalsIgnoreCase(Build.MANUFACTURER);
        VcPlayerLog.e("lfj1115 ", " Build.Device = " + Build.DEVICE + " , isStrange = " + strange);
        return strange;
    }

    @Override
    protected void onStop() {
        super.onStop();
        //Cancel all current querys
        HttpLoader.cancelAll();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing all callbacks and messages with a null token stops queued work from running
        // after destruction; the handler is then dropped, so later posts must check for null.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (loadingDialog != null)
            loadingDialog.dismiss();

        loadingDialog = null;
        statusLayoutManager = null;

        ActivityManager.getInstance().finishActivity(this);
        isDestroyed = true;
        unregisterReceiver(receiver);
    }
}
