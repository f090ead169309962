/*
 * Adds a bottom gap under every RecyclerView item and splits items into two columns by position
 * parity, putting the horizontal gap on the grid's outer edges.
 */
package com.zalrira.qinjiajia.utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemDecoration extends RecyclerView.ItemDecoration{

    private int space = 0;
    private int count = 0;

    public ItemDecoration(Context context,int count, int space) {
        // space is given in dip and converted to pixels before being used as an offset.
        this.space =  ScreenUtil.dip2Px(space);
        this.count = count;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The 1-based position makes odd positions (adapter index 0, 2, …) the left column with a
        // left gap, and even positions the right column with a right gap.
        int view_position=parent.getChildLayoutPosition(view)+1;
        outRect.bottom=this.space;
        if(view_position == 1 || view_position%2==1){
            outRect.left=this.space;
            outRect.right=0;
        } else if(view_position==2 || view_position%2==0) {
            outRect.left = 0;
            outRect.right = this.space;
        }
    }
}
