/*
 * Adds fixed pixel gaps around the items of a RecyclerView laid out by a GridLayoutManager; other
 * layout managers get no offsets. Each item gets 10 px below it, and items in the first row also
 * get 10 px above. Full-width items get 10 px on both sides, and items in span 0 or 1 get a 5 px
 * gap on their inner side only, so two columns meet with a 10 px gutter.
 */
package com.zalrira.qinjiajia.views;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 类名:SpaceItemDecoration
 **/
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            // 带有 headerView 或者 footerView 的 adapter 需要获取正确的 postion
            int position = parent.getChildAdapterPosition(view);
            // The row lookup below uses spanCount: with the default lookup and spanCount 2,
            // position 5 falls in row 2, and only row 0 gets the top gap.
            int spanCount = manager.getSpanCount();
            // 头布局填满不考虑
            if (view instanceof LinearLayout) {
                // Any item whose root view is a LinearLayout gets no offsets at all, not even the
                // top or bottom gap.
                return;
            }
            // 该view在整个RecyclerView中排第几行
            int rowIndex = manager.getSpanSizeLookup().getSpanGroupIndex(position, spanCount) ;
            // 第一行顶部有分割线
            if (rowIndex == 0) {
                outRect.top = 10;
            }
            outRect.bottom = 10;

            if (lp.getSpanSize() == spanCount) {
                // 占据所有列，表示是头或者尾
                outRect.left = 10;
                outRect.right = 10;
            } else {
                // 该view在RecyclerView中排第几列
                int columnIndex = lp.getSpanIndex();
                if (columnIndex == 0) {
                    // 第一列，左边没有间隔
                    outRect.left = 0;
                    outRect.right = 5;
                } else if (lp.getSpanIndex() == 1) {
                    // 最后一列，右边没有间隔
                    outRect.left = 5;
                    outRect.right = 0;
                }
            }
        }

    }
}
