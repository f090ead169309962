package com.zalrira.qinjiajia.views;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * TextView that folds long text to a set number of lines. Text set with setMyText that needs
 * more lines is cut at the end of the last allowed line and closed with "...全文", where "全文" is
 * a link to OnAllSpanClickListener.
 */
public class ShowAllTextView extends TextView {

    private static final String ELLIPSIS = "...";
    private static final String SHOW_ALL = "全文";

    /**
     * Receives taps on the "全文" link.
     */
    public interface OnAllSpanClickListener {
        void onClick(View view);
    }

    private int maxShowLines = Integer.MAX_VALUE;
    private CharSequence fullText;
    private OnAllSpanClickListener onAllSpanClickListener;

    public ShowAllTextView(Context context) {
        super(context);
    }

    public ShowAllTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxShowLines(int maxShowLines) {
        this.maxShowLines = maxShowLines;
    }

    public void setOnAllSpanClickListener(OnAllSpanClickListener onAllSpanClickListener) {
        this.onAllSpanClickListener = onAllSpanClickListener;
    }

    /**
     * Shows the text in full, then folds it once the view has been laid out at its width.
     */
    public void setMyText(final CharSequence text) {
        fullText = text;
        setText(text);
        post(new Runnable() {
            @Override
            public void run() {
                // A later setMyText (a recycled list row) has replaced this text.
                if (fullText == text) {
                    foldText(text);
                }
            }
        });
    }

    private void foldText(CharSequence text) {
        Layout layout = getLayout();
        if (text == null || layout == null || layout.getLineCount() <= maxShowLines) {
            return;
        }
        int lastStart = layout.getLineStart(maxShowLines - 1);
        int lastEnd = layout.getLineEnd(maxShowLines - 1);
        String lastLine = text.subSequence(lastStart, lastEnd).toString().replace("\n", "");
        float width = layout.getWidth() - getPaint().measureText(ELLIPSIS + SHOW_ALL);
        while (lastLine.length() > 0 && getPaint().measureText(lastLine) > width) {
            lastLine = lastLine.substring(0, lastLine.length() - 1);
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text.subSequence(0, lastStart));
        builder.append(lastLine).append(ELLIPSIS);
        int linkStart = builder.length();
        builder.append(SHOW_ALL);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (onAllSpanClickListener != null) {
                    onAllSpanClickListener.onClick(widget);
                }
            }
        }, linkStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setHighlightColor(Color.TRANSPARENT);
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(builder);
    }
}
