/*
 * A ViewPager whose pages shrink vertically and fade as they move away from the centre slot. Each
 * child is set to the minimum scale when it is added, so it starts small before the first
 * transform. DepthPageTransformer then interpolates scaleY and alpha from the page's offset.
 */
package com.zalrira.qinjiajia.views;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 类名:ViewPagerTransform
 **/
public class ViewPagerTransform extends ViewPager {

    public ViewPagerTransform(Context context) {
        this(context, null);
    }

    public ViewPagerTransform(Context context, AttributeSet attrs) {
        super(context, attrs);

        setPageTransformer(false, new DepthPageTransformer());
        setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View view) {
                view.setScaleY(MIN_SCALE);
            }

            @Override
            public void onChildViewRemoved(View parent, View view) {

            }
        });
    }


    private static final float MIN_SCALE = 0.9f;
    private static final float MIN_ALPHA = 0.8f;
    public class DepthPageTransformer implements ViewPager.PageTransformer {

        @SuppressLint("NewApi")
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        public void transformPage(@NonNull View page, float position) {
            // Pages more than one page width off centre, with position below -1 or above 1, stay
            // at the floor values; the negated comparison also sends NaN here.
            if (position < -1 || !(position <= 1)) {
                page.setScaleY(MIN_SCALE);
                page.setAlpha(MIN_ALPHA);
            } else {
                // Modify the default slide transition to shrink the page as well
                float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
                // Both factors are linear in the offset: at position 0 the page is full size and
                // opaque; at ±0.5 the scale is 0.9 + 0.1 × 0.5 = 0.95 and alpha is 0.8 + 0.2 × 0.5
                // = 0.9; at ±1 they reach 0.9 and 0.8.
                float alphaFactor = MIN_ALPHA + (1 - MIN_ALPHA) * (1 - Math.abs(position));
                page.setScaleY(scaleFactor);
                page.setAlpha(alphaFactor);
            }
        }
    }
}
