/*
 * Shows a fixed about page titled 关于; goWeb opens WebActivity on the URL held in the about_us_ex
 * string resource.
 */
package com.zalrira.qinjiajia.activity;

import android.content.Intent;
import android.view.View;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.base.BaseActivity;

public class AboutUsActivity extends BaseActivity {

    @Override
    protected int initContentView() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initReceiver(Intent paramIntent) {

    }

    @Override
    protected void initView() {
        setTitle("关于");
    }

    @Override
    protected void initData() {

    }

    /**
     * Takes a View so it can serve as a click handler, but never reads it; in_boolean is always
     * passed as true.
     */
    public void goWeb(View view) {
        startActivity(new Intent(this, WebActivity.class)
                .putExtra("in_url", getString(R.string.about_us_ex))
                .putExtra("in_boolean", true));
    }

    @Override
    protected void initListener() {

    }
}
