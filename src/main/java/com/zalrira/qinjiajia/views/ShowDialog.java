/*
 * A dialog built on BaseDialog that inflates dialog_layout_show, binds a close icon, title,
 * content text and an extra text view, and lets callers fill in the title and content. Tapping the
 * close icon dismisses the dialog. Every call to show() hides the extra text again, so setShowText
 * only has an effect when it is called after show().
 */
package com.zalrira.qinjiajia.views;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BaseDialog;

/**
 * 类名:ShowDialog
 * 类的功用：显示Dialog框（带有关闭图标）
 **/
public class ShowDialog extends BaseDialog {
    private ImageView closeImg;
    private TextView titleText;
    private TextView contentText;
    private TextView showText;
    public ShowDialog(@NonNull BaseActivity mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_layout_show;
    }

    @Override
    protected void initViews() {
        closeImg = findViewById(R.id.dialog_close);
        titleText = findViewById(R.id.dialog_title);
        contentText = findViewById(R.id.dialog_content_text);
        showText = findViewById(R.id.dialog_show_text);
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Each setter checks the view for null because the views are bound in initViews; a call made
     * while the field is still null is silently dropped.
     */
    public void setContentText(String content) {
        if (contentText != null) {
            contentText.setText(content);
        }
    }

    public void setShowText() {
        if (showText != null) {
            showText.setVisibility(View.VISIBLE);
        }
    }

    public void setTitleText(String title) {
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    @Override
    public void show() {
        super.show();
        showText.setVisibility(View.GONE);
    }
}
