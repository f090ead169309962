package com.zalrira.qinjiajia.views;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * GridLayoutManager for grids nested in a scroll view: the grid takes the full height of all its
 * rows. RecyclerView 28 auto-measures with this manager, so a wrap_content grid measured without
 * a limit lays out every row.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
