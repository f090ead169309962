package com.zalrira.qinjiajia.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * LinearLayoutManager for lists nested in a scroll view or another list: the list takes the full
 * height (or width) of all its items. RecyclerView 28 auto-measures with this manager, so a
 * wrap_content list measured without a limit lays out every item.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
