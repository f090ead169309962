package com.zalrira.qinjiajia.utils;

import android.content.Context;

import com.zalrira.qinjiajia.views.ForbidLinearLayoutManager;

/**
 * The name ContentDetailsActivity uses for views.ForbidLinearLayoutManager, whose vertical
 * scrolling can be switched off.
 */
public class MyLinearLayoutManager extends ForbidLinearLayoutManager {

    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean enabled) {
        setmCanVerticalScroll(enabled);
    }
}
