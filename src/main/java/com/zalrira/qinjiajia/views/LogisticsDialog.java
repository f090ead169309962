/*
 * Collects one line of text in a dialog and hands it to the caller's listener when the finish
 * button is pressed, while the close button only dismisses. Pressing finish leaves the dialog
 * open, so the caller decides when to dismiss it or reset the text with clearEditData.
 */
package com.zalrira.qinjiajia.views;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BaseDialog;

public class LogisticsDialog extends BaseDialog implements View.OnClickListener {

    private LogisticsDialogClickListener listener;
    private EditText editText;

    public LogisticsDialog(@NonNull BaseActivity context, LogisticsDialogClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_logistics;
    }

    @Override
    protected void initViews() {
        // editText is set only here, so clearEditData must not be called before initViews has run.
        editText = findViewById(R.id.dialog_edit);

        findViewById(R.id.dialog_close).setOnClickListener(this);
        findViewById(R.id.dialog_finish_btn).setOnClickListener(this);
    }

    public void clearEditData() {
        editText.setText("");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_close:
                dismiss();
                break;
            case R.id.dialog_finish_btn:
                // With no listener, finish does nothing; the text is passed exactly as typed and
                // may be empty.
                if (listener != null) {
                    listener.onClick(editText.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    public interface LogisticsDialogClickListener {
        void onClick(String data);
    }
}
