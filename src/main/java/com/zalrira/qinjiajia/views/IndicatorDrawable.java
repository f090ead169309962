/*
 * Draws a small rounded bar along the bottom edge of the given view. The bar is centred on the
 * indicator span that the view keeps in its private fields mIndicatorLeft and mIndicatorRight,
 * which are read by reflection on every draw. It is 20 dp wide and 3 dp tall, sits flush with the
 * view's bottom, and uses color_111.
 */
package com.zalrira.qinjiajia.views;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.utils.ScreenUtil;

import java.lang.reflect.Field;

public class IndicatorDrawable extends Drawable {
    private static final int INDICATOR_MARGIN = ScreenUtil.dip2Px(10);
    private static final int INDICATOR_WIDTH = ScreenUtil.dip2Px(10);
    private static final int INDICATOR_HEIGHT = ScreenUtil.dip2Px(3);
    private static final int INDICATOR_RADIUS = ScreenUtil.dip2Px(1.5f);

    private Paint paint;
    private View view;

    public IndicatorDrawable(View view) {
        this.view = view;
        paint = new Paint();
        paint.setColor(ContextCompat.getColor(view.getContext(),R.color.color_111));
    }

    /**
     * Looks the field up on the view's runtime class only, not on its superclasses. Any failure,
     * such as a missing field, is logged and yields 0.
     */
    private int getIntValue(String fieldName) {
        try {
            Field field = view.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return (Integer) field.get(view);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        int indicatorLeft = getIntValue("mIndicatorLeft");
        int indicatorRight = getIntValue("mIndicatorRight");
        int indicatorWidth = indicatorRight - indicatorLeft;
        final int indicatorRadius = INDICATOR_RADIUS;

        // indicatorLeft、indicatorRight 无效时跳过绘制
        if (indicatorLeft < 0 || indicatorRight <= indicatorLeft) {
            return;
        }

        // Only the centre of the span is used: for left 100 and right 200 the bar runs from 150 -
        // 10 dp to 150 + 10 dp, whatever the span width.
        int indicatorCenterX = indicatorLeft + indicatorWidth / 2;
        RectF rectF = new RectF(
                indicatorCenterX - INDICATOR_WIDTH,
                view.getHeight() - INDICATOR_HEIGHT,
                indicatorCenterX + INDICATOR_WIDTH,
                view.getHeight());
        // Draw rounded rectangle.
        canvas.drawRoundRect(rectF, indicatorRadius, indicatorRadius, paint);
    }

    @Override
    public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}
