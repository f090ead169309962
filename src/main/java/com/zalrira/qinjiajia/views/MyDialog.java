/*
 * A general confirm dialog with a title, an optional phone line and a middle area that is either
 * an edit box (the default) or plain content text. The cancel and confirm buttons call their
 * listener if one is set, and that listener then owns closing the dialog; with no listener the
 * button simply dismisses. Showing asks for the soft keyboard on the edit box shortly after, and
 * dismissing hides it first. Every setter checks its field for null, so calls made before
 * initViews are silently ignored.
 */
package com.zalrira.qinjiajia.views;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BaseDialog;
import com.zalrira.qinjiajia.interfaces.DialogCancelListener;
import com.zalrira.qinjiajia.interfaces.DialogSureListener;
import com.zalrira.qinjiajia.utils.KeyboardUtils;

public class MyDialog extends BaseDialog implements View.OnClickListener {

    private TextView cancelText;
    private TextView sureText;
    private TextView contentText;
    private TextView titleText;
    private TextView phoneText;
    private EditText editText;

    private DialogSureListener listenter;
    private DialogCancelListener cancelListener;

    public MyDialog(@NonNull BaseActivity context) {
        super(context);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_layout;
    }

    @Override
    protected void initViews() {
        titleText = (TextView) findViewById(R.id.dialog_title);
        contentText = (TextView) findViewById(R.id.dialog_content);
        cancelText = (TextView) findViewById(R.id.dialog_cancel);
        sureText = (TextView) findViewById(R.id.dialog_sure);
        phoneText = (TextView) findViewById(R.id.dialog_phone);
        editText = (EditText) findViewById(R.id.dialog_edit);

        cancelText.setOnClickListener(this);
        sureText.setOnClickListener(this);

        // Edit mode is the starting state; setContentText switches to content mode by hiding the
        // edit box again.
        contentText.setVisibility(View.GONE);
        editText.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismiss() {
        //关闭对话框时收起键盘
        KeyboardUtils.hideSoftInput(editText);
        // The button handler below also ends here, so the keyboard is hidden whichever way the
        // dialog is closed through dismiss.
        super.dismiss();
    }

    /**
     * 获取编辑框内容
     *
     * @return
     */
    public String getEditString() {
        if (editText != null) {
            return editText.getText().toString();
        }
        // Null only when called before initViews has found the edit box.
        return null;
    }

    /**
     * 隐藏取消按钮
     */
    public void hideCancel() {
        if (cancelText != null) {
            cancelText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // A set listener makes the handler return early, so the dialog stays open unless the
        // listener dismisses it; with no listener control falls through to dismiss, e.g. confirm
        // with no sure listener breaks and closes.
        switch (v.getId()) {
            case R.id.dialog_cancel:
                if (cancelListener != null) {
                    cancelListener.onCancel();
                    return;
                }
                break;
            case R.id.dialog_sure:
                if (listenter != null) {
                    listenter.onSure();
                    return;
                }
                break;
            default:
                // Clicks from any other view are ignored and do not dismiss.
                return;
        }
        dismiss();
    }

    /**
     * 设置取消按钮文字
     *
     * @param text
     */
    public void setCancelText(String text) {
        if (cancelText != null) {
            cancelText.setText(text);
        }
    }

    /**
     * 设置对话框内容
     */
    public void setContentText(String content) {
        if (contentText != null) {
            contentText.setText(content);
            contentText.setVisibility(View.VISIBLE);
            // editText is not null-checked here because initViews sets it in the same pass as
            // contentText.
            editText.setVisibility(View.GONE);
        }
    }

    /**
     * 设置取消监听
     *
     * @param cancelListener
     */
    public void setDialogCancel(DialogCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * 设置确认监听
     *
     * @param listenter
     */
    public void setDialogSureListenter(DialogSureListener listenter) {
        this.listenter = listenter;
    }

    /**
     * 设置编辑框内容
     *
     * @param text
     */
    public void setEditString(String text) {
        if (editText != null) {
            editText.setText(text);
            // Puts the cursor after the new text; text must not be null, since its length is read.
            editText.setSelection(text.length());
        }
    }

    /**
     * 设置确认按钮文字
     *
     * @param text
     */
    public void setSureText(String text) {
        if (sureText != null) {
            sureText.setText(text);
        }
    }

    /**
     * 设置对话框标题
     *
     * @param title
     */
    public void setTile(String title) {
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    @Override
    public void show() {
        super.show();
        // The keyboard request runs 10 ms later on the activity's handler, after show has
        // returned, not inside this call.
        mContext.mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 弹出键盘
                KeyboardUtils.showSoftInput(editText);
            }
        }, 10);
    }

    /**
     * 显示电话文本
     */
    public void showPhone() {
        if (phoneText != null) {
            // This class never hides the phone line again once it is shown.
            phoneText.setVisibility(View.VISIBLE);
        }
    }
}
