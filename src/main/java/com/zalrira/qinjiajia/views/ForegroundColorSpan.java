/*
 * Replacement span that draws its text in white on a rounded rectangle of the given background
 * color. It puts the paint's previous color back afterwards, so later text drawn with the same
 * paint is unaffected.
 */
package com.zalrira.qinjiajia.views;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class ForegroundColorSpan extends ReplacementSpan {
    private int bgColor, textColor;

    public ForegroundColorSpan(int bgColor) {
        super();
        this.bgColor = bgColor;
        this.textColor = Color.parseColor("#FFFFFF");
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {

        int color = paint.getColor();
        //背景色
        paint.setColor(bgColor);
        canvas.drawRoundRect(new RectF(x, top + 1,
                (int) paint.measureText(text, start, end) + (20 * 2) + x, bottom - 1), 15, 15, paint);
        //字体
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + 20, y, paint);

        paint.setColor(color);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Reserves the text width plus 60 px, while draw fills only the text width plus 40. For
        // text 100 px wide, the box covers x to x+140 and the span takes 160.
        return (int) paint.measureText(text, start, end) + (20 * 3);
    }
}
