package com.zalrira.qinjiajia.views.statuesLayout;

import android.view.View;

/**
 * description：
 * 自定义状态点击监听
 */
public interface OnStatusChildClickListener {

    /**
     * 当点击空数据事件时回调
     *
     * @param view view
     */
    void onEmptyChildClick(View view);

    /**
     * 当点击错误事件时回调
     *
     * @param view view
     */
    void onErrorChildClick(View view);

    /**
     * 当点击自定义状态事件时回调，覆盖此方法实现事件监听
     *
     * @param view view
     */
    void onCustomerChildClick(View view);
}
