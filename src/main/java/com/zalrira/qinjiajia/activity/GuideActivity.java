package com.zalrira.qinjiajia.activity;

import android.content.Intent;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.utils.UserUtil;

/**
 * 引导页: shown once, after the privacy dialog is agreed to on first use. Going on marks first use
 * done and hands over to LaunchActivity, which then routes as on every later start.
 */
public class GuideActivity extends BaseActivity {

    @Override
    protected int initContentView() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initReceiver(Intent intent) {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        findViewById(R.id.guide_start).setOnClickListener(v -> {
            UserUtil.setFirstUsed();
            startActivity(new Intent(this, LaunchActivity.class));
            finish();
        });
    }
}
