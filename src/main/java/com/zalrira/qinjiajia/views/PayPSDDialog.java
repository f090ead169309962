/*
 * A dialog for setting a six-digit payment password by entering it twice. The first valid submit
 * stores the entry in psdText, changes the prompt and button text and clears the grid; the second
 * compares with it, shows a toast on mismatch and dismisses with a success toast on match. While
 * typing the error label is hidden, and it is shown again when a completed entry differs from the
 * stored one. Showing and dismissing bring up and hide the keyboard for the grid.
 */
package com.zalrira.qinjiajia.views;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BaseDialog;
import com.zalrira.qinjiajia.utils.KeyboardUtils;
import com.zalrira.qinjiajia.utils.ToastUtil;
import com.jungly.gridpasswordview.GridPasswordView;

public class PayPSDDialog extends BaseDialog implements View.OnClickListener {

    private TextView submitText;
    private TextView contentText;
    private TextView errorText;
    private ImageView closeImg;
    private GridPasswordView gridPasswordView;

    /**
     * Null until the first entry is accepted; it is not reset on dismiss, so showing the same
     * instance again starts at the confirmation step.
     */
    private String psdText;

    public PayPSDDialog(@NonNull BaseActivity context) {
        super(context);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_pay_layout;
    }

    @Override
    protected void initViews() {
        contentText = findViewById(R.id.dialog_content);
        errorText = findViewById(R.id.dialog_error);
        submitText = findViewById(R.id.dialog_submit);
        closeImg = findViewById(R.id.dialog_close);
        gridPasswordView = findViewById(R.id.dialog_pswView);

        errorText.setVisibility(View.GONE);

        submitText.setOnClickListener(this);
        closeImg.setOnClickListener(this);
        gridPasswordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                errorText.setVisibility(View.GONE);
            }

            @Override
            public void onInputFinish(String psw) {
                // On the first entry psdText is null, so the error label can only appear during
                // confirmation.
                if (psdText!=null && !psdText.equals(psw)){
                    errorText.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * 对话框关闭时去掉键盘
     */
    @Override
    public void dismiss() {
        KeyboardUtils.hideSoftInput(gridPasswordView);
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dialog_submit:
                // Any length other than 6 is rejected at either step, before anything else is
                // checked.
                if (gridPasswordView.getPassWord().length() != 6){
                    ToastUtil.show("请输入正确的密码");
                    return;
                }
                // First pass: store the entry, ask for it again and return without dismissing.
                if (psdText == null){
                    psdText = gridPasswordView.getPassWord();
                    contentText.setText("请再次输入密码");
                    submitText.setText(mContext.getResources().getText(R.string.submit));
                    gridPasswordView.clearPassword();
                    return;
                }
                if (!psdText.equals(gridPasswordView.getPassWord())){
                    ToastUtil.show("请输入相同的密码");
                    return;
                }
                // 成功
                ToastUtil.show("设置成功");
                break;
            case R.id.dialog_close:
                // Close needs no extra step; it falls through to dismiss below.
                break;
            default:
                // Clicks from other views are ignored and do not dismiss.
                return;
        }
        dismiss();
    }

    @Override
    public void show() {
        super.show();
        // Same 10 ms delayed keyboard request as MyDialog, posted on the activity's handler.
        mContext.mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 弹出键盘
                KeyboardUtils.showSoftInput(gridPasswordView);
            }
        },10);
    }
}
