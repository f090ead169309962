/*
 * An ImageSpan whose draw places the drawable so it is vertically centered on the text's glyph box
 * instead of on the baseline.
 */
package com.zalrira.qinjiajia.views;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.style.ImageSpan;

public class CenterAlignImageSpan extends ImageSpan {

    public CenterAlignImageSpan(Drawable b) {
        super(b);
    }

    public CenterAlignImageSpan(Drawable b, int verticalAlignment) {
        super(b, verticalAlignment);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt ();
        // The glyph box centre is y + (ascent + descent) / 2, where ascent is negative.
        // Subtracting half the drawable height centres the image: y=100, ascent=-40 and descent=10
        // give 85, minus 20 for a 40 px image gives 65.
        int transY = (y + fm.descent + y + fm.ascent)/2	- b.getBounds().bottom/2;
        // Save and restore keep the translation from shifting later drawing on the same canvas.
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
