/*
 * A ViewPager that turns off clipping to padding and the overscroll glow, and reorders how its
 * children are drawn. The child whose horizontal centre is farthest from the pager's centre is
 * drawn first, and the closest child is drawn last, so it sits on top. getChildDrawingOrder
 * rebuilds a distance list and a distance-to-index map at the start of each drawing pass, sorts
 * the distances, then maps each drawing step back to a child index.
 */
package com.zalrira.qinjiajia.views.MZBanner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;

public class CustomViewPager extends ViewPager {

    private ArrayList<Integer> childCenterXAbs = new ArrayList<>();//每个child中心轴和父view中心轴的距离
    private SparseArray<Integer> childIndex = new SparseArray<>();//保存距离和child位置，key为距离，value为child位置

    public CustomViewPager(Context context) {
        super(context);
        init();
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        setClipToPadding(false);//不在padding中绘制
        setOverScrollMode(OVER_SCROLL_NEVER);//设置滑动时的模式，因为有阴影，要屏蔽他
    }

    /**
     * 获取view中心轴在屏幕上的水平坐标
     */
    private int getViewCenterX(View v){
        int[] loc=new int[2];
        v.getLocationOnScreen(loc);
        return loc[0]+v.getWidth()/2;
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // The cache is rebuilt on the first drawing step of every pass, or when the map size no
        // longer matches childCount, so the order follows the children's current scroll positions.
        if (i==0 || childIndex.size()!=childCount){
            //先清空保存的距离和index，因为能滑动导致child位置可能会改变，所以是动态的
            childCenterXAbs.clear();
            childIndex.clear();
            //获取viewPager的中心轴
            int parentCenterAxis=getViewCenterX(CustomViewPager.this);
            for (int index=0;index<childCount;index++){
                int childCenterAxis = getViewCenterX(getChildAt(index));
                //取得该view的中心轴和父view中心轴的距离
                int distance=Math.abs(parentCenterAxis-childCenterAxis);
                //保存到distance中，考虑到可能存在distance相同，所以给他+1，而他距离应该不会差1
                childCenterAxis=childIndex.get(distance)!=null ? distance+1:distance;
                // With two children both 200 px from the centre, the keys become 200 and 201, so
                // both get a map entry and a list entry.
                childCenterXAbs.add(childCenterAxis);
                childIndex.append(childCenterAxis,index);
            }
            //对距离进行排序
            Collections.sort(childCenterXAbs);
        }
        // The list is sorted ascending, so drawing step i reads from the end: distances 0, 300 and
        // 600 are drawn as 600, then 300, then 0 last.
        return childIndex.get(childCenterXAbs.get(childCount-1-i));
    }
}
