/*
 * Gives no-op bodies for all three status click callbacks, so a subclass overrides only the ones
 * it needs.
 */
package com.zalrira.qinjiajia.views.statuesLayout;

import android.view.View;

/**
 * description：
 * 自定义状态点击监听, 无特殊需求可以直接使用此类
 */
public class DefaultOnStatusChildClickListener implements OnStatusChildClickListener{

    @Override
    public void onEmptyChildClick(View view) {

    }

    @Override
    public void onErrorChildClick(View view) {

    }

    @Override
    public void onCustomerChildClick(View view) {

    }
}
