/*
 * Vertical linear layout manager whose vertical scrolling can be switched off. While the flag is
 * false, canScrollVertically reports false; otherwise the base class decides.
 */
package com.zalrira.qinjiajia.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class ForbidLinearLayoutManager extends LinearLayoutManager {

    private boolean mCanVerticalScroll = true;

    public ForbidLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {

        if (!mCanVerticalScroll){
            return false;
        }
        return super.canScrollVertically();
    }

    public void setmCanVerticalScroll(boolean mCanVerticalScroll) {
        this.mCanVerticalScroll = mCanVerticalScroll;
    }
}
