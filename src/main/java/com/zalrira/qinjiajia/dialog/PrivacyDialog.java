/*
 * Privacy consent dialog with agree and decline buttons and a line of tappable agreement titles.
 * initViews turns that line into two clickable spans, each a TextClick built on the owning
 * activity, and lets the text view pass link taps on to them. Declining only shows a toast.
 * Agreeing notifies PrivacyOnCliskListener, which decides what comes next.
 */
package com.zalrira.qinjiajia.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BaseDialog;
import com.zalrira.qinjiajia.utils.ToastUtils;
import com.zalrira.qinjiajia.views.TextClick;

public class PrivacyDialog extends BaseDialog implements View.OnClickListener {
    private TextView dialogPrivacyTv;
    private TextView privacyProTv;
    private TextView privacyCancelTv ;
    private TextView privacySureTv;
    private PrivacyOnCliskListener privacyOnCliskListener;
    /**
     * Stored as an Activity because both TextClick spans are created with it.
     */
    private Activity mActivity;

    public PrivacyDialog(@NonNull BaseActivity context) {
        super(context);
        mActivity = context;

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.privacy_dialog_layout;
    }

    @Override
    protected void initViews() {

        privacyProTv = findViewById(R.id.dialog_protocol);
        dialogPrivacyTv = findViewById(R.id.dialog_privacy);
        privacyCancelTv = findViewById(R.id.privacy_cancel_tv);
        privacySureTv = findViewById(R.id.privacy_sure_tv);

        privacyProTv.setOnClickListener(this);
        dialogPrivacyTv.setOnClickListener(this);
        privacyCancelTv.setOnClickListener(this);
        privacySureTv.setOnClickListener(this);


        SpannableStringBuilder builder = new SpannableStringBuilder("查看完整版《用户协议》和《隐私政策》");
        //协议事件
        TextClick protocolClick = new TextClick(mActivity, 1);
        //隐私政策事件
        TextClick privacyClick = new TextClick(mActivity, 2);

        // Span end offsets are exclusive. 5..11 covers the first bracketed title with its brackets
        // (characters 5 to 10), and 12..18 covers the second one, which ends at the string's last
        // character. Changing the text means updating these offsets.
        builder.setSpan(protocolClick, 5, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(privacyClick, 12, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyProTv.setText(builder);
        //设置支持超链接文本
        privacyProTv.setMovementMethod(LinkMovementMethod.getInstance());
        //设置点击后的颜色为透明，否则会一直出现高亮
        privacyProTv.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    @OnClick({R.id.dialog_protocol, R.id.dialog_privacy, R.id.privacy_cancel_tv, R.id.privacy_sure_tv})
    public void onClick(View v) {
        // Clicks from dialog_protocol and dialog_privacy match no case, so they do nothing here;
        // taps on their spans are handled by TextClick through the movement method.
        switch (v.getId()) {
            case R.id.privacy_cancel_tv:
                // Declining shows a toast and does not dismiss the dialog.
                ToastUtils.getInstance().show("若您选择不同意，我们将无法为您提供服务");
                break;
            case R.id.privacy_sure_tv:
                if (privacyOnCliskListener != null) {
                    privacyOnCliskListener.onPrivacySureListener();
                }
                break;
        }
    }

    public void setPrivacyOnCliskListener(PrivacyOnCliskListener privacyOnCliskListener) {
        this.privacyOnCliskListener = privacyOnCliskListener;
    }

    public interface PrivacyOnCliskListener{

        void onPrivacySureListener();
    }
}
