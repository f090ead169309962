/*
 * Base for the app's fragments, fixing the lifecycle order of subclass hooks. onCreate calls init
 * and onCreateView inflates setContentViewLayout. onViewCreated offsets the status bar view, then
 * runs initView, initListener and initStatusLayoutManager before registering a broadcast receiver
 * on the host activity. initData runs on every onResume. onStop cancels HttpLoader requests, and
 * onDestroy clears the handler and unregisters the receiver.
 */
package com.zalrira.qinjiajia.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.http.HttpLoader;
import com.zalrira.qinjiajia.utils.BarUtils;
import com.zalrira.qinjiajia.views.statuesLayout.StatusLayoutManager;

import java.lang.ref.WeakReference;

/**
 * @description Fragment base class
 */

public abstract class BaseFragment extends Fragment {
    protected StatusLayoutManager statusLayoutManager; // State handled

    protected MyHandler handler = new MyHandler(this);
    /**
     * Time of the last accepted tap in milliseconds, used only by isFastDoubleClick.
     */
    private long lastClickTime = 0; // Click time
    /**
     * Each broadcast with the app's action reaches initReceiver; the receiver is registered on the
     * host activity, not on the fragment.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            initReceiver(intent);
        }
    };


     /**
      * Keeps only a weak reference to the fragment and overrides no handleMessage, so messages
      * sent to it run just their callbacks.
      */
     class MyHandler extends Handler {
        WeakReference<BaseFragment> fragmentRef;

        private MyHandler(BaseFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }


    }

    protected abstract int setContentViewLayout();

    protected abstract void initView(View view, Bundle savedInstanceState);

    protected abstract void initData();

    protected abstract void initListener();

    protected abstract void initReceiver(Intent intent);

    protected void init() {

    }

    protected void initStatusLayoutManager() {

    }

    /**
     * Each title helper searches within the given view and does nothing if the id is missing
     * there.
     */
    public void setRightText(View v, String right_title) {
        TextView tv_right = (TextView) v.findViewById(R.id.title_right_text);
        if (tv_right != null) {
            tv_right.setText(right_title);
            tv_right.setVisibility(View.VISIBLE);
        }
    }

    public void setRightText(View v, int right_title) {
        setRightText(v, getString(right_title));
    }

    public void setRightImg(View v, int rightImg) {
        ImageView imgView = (ImageView) v.findViewById(R.id.title_right_img);
        if (imgView != null) {
            imgView.setImageResource(rightImg);
            imgView.setVisibility(View.VISIBLE);
        }
    }

    public void setTitle(View v, String title) {
        TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
        if (tv_title != null) {
            tv_title.setText(title);
        }
    }

    /**
     * @description Set title
     **/
    public void setTitle(View v, int titleId) {
        setTitle(v, getString(titleId));
    }

    public void hideBackImg(View v) {
        //hide back imag
        ImageView imgView = (ImageView) v.findViewById(R.id.title_back_left);
        if (imgView != null) {
            imgView.setVisibility(View.GONE);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(setContentViewLayout(), container, false);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The top margin equal to the status bar height keeps content below the status bar; the
        // view's parent must be a LinearLayout for this cast to succeed.
        if(view.findViewById(R.id.status_bar_view)!=null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.findViewById(R.id.status_bar_view).getLayoutParams();
            layoutParams.setMargins(0, BarUtils.getStatusBarHeight(), 0, 0);
            view.findViewById(R.id.status_bar_view).setLayoutParams(layoutParams);
            BarUtils.setStatusBarLightMode(getActivity(), true);
        }
        // Here initStatusLayoutManager runs after initView and initListener, unlike BaseActivity,
        // where it runs before initView.
        initView(view, savedInstanceState);
        initListener();
        initStatusLayoutManager();

        //Broadcast receiver
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zalrira.qinjiajia");
        // Registered on the host activity each time a view is created, and unregistered there in
        // onDestroy.
        getActivity().registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the fragment resumes, not once, so loading repeats after every pause.
        initData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        //Cancel all previous querys
        HttpLoader.cancelAll();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        statusLayoutManager = null;

        getActivity().unregisterReceiver(receiver);
    }

    /**
     * Same scheme as BaseActivity, but with a 500 ms window and not tied to touch dispatch, so
     * callers check it themselves. With lastClickTime 2000, a call at 2400 returns true and keeps
     * 2000, while one at 2600 returns false and records 2600.
     */
    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
