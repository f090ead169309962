/*
 * Connects BindPhoneActivity's annotated fields to the views with matching ids under a source
 * view. It also gives the three clickable views (get code, main button, captcha image) listeners
 * that call onViewClicked. unbind later clears every field and listener so the views no longer
 * reach the activity. It must be built after the content view is set, or the required lookups
 * fail.
 */
package com.zalrira.qinjiajia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrira.qinjiajia.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private BindPhoneActivity target;

    /**
     * The three clickable views are kept so unbind can remove their listeners.
     */
    private View view2131231491;
    private View view2131231488;
    private View view2131231492;

    @UiThread
    public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
        // With no source given, lookups run against the window's decor view, which contains the
        // whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is missing or the view has another type. The quoted
        // field name is used in that error message.
        target.loginPhoneEdit = Utils.findRequiredViewAsType(source, R.id.login_phone_edit, "field 'loginPhoneEdit'", EditText.class);
        target.loginPhoneText = Utils.findRequiredViewAsType(source, R.id.login_phone_text, "field 'loginPhoneText'", TextView.class);
        target.loginCodeEdit = Utils.findRequiredViewAsType(source, R.id.login_code_edit, "field 'loginCodeEdit'", EditText.class);
        // Clickable views are found once and then cast. The same instance serves as the field and
        // as the place the listener is set.
        view = Utils.findRequiredView(source, R.id.login_get_code, "field 'loginGetCode' and method 'onViewClicked'");
        target.loginGetCode = Utils.castView(view, R.id.login_get_code, "field 'loginGetCode'", TextView.class);
        view2131231491 = view;
        // The debouncing listener drops rapid repeat clicks, so one tap does not send the same
        // request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.loginCodeText = Utils.findRequiredViewAsType(source, R.id.login_code_text, "field 'loginCodeText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
        target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", AppCompatButton.class);
        view2131231488 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.loginImgCodeEdit = Utils.findRequiredViewAsType(source, R.id.login_img_code_edit, "field 'loginImgCodeEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.login_img_code, "field 'loginImgCode' and method 'onViewClicked'");
        target.loginImgCode = Utils.castView(view, R.id.login_img_code, "field 'loginImgCode'", ImageView.class);
        view2131231492 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.loginImgCodeText = Utils.findRequiredViewAsType(source, R.id.login_img_code_text, "field 'loginImgCodeText'", TextView.class);
        target.loginVerificationLayout = Utils.findRequiredViewAsType(source, R.id.login_verification_layout, "field 'loginVerificationLayout'", LinearLayout.class);
        target.topTitleNameTv = Utils.findRequiredViewAsType(source, R.id.top_title_name_tv, "field 'topTitleNameTv'", TextView.class);
        // topWhiteLine is a plain View, so no type cast is needed.
        target.topWhiteLine = Utils.findRequiredView(source, R.id.top_white_line, "field 'topWhiteLine'");
        target.topWhiteBackIv = Utils.findRequiredViewAsType(source, R.id.top_white_back_iv, "field 'topWhiteBackIv'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BindPhoneActivity target = this.target;
        // Calling unbind twice throws instead of failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields means any later use of a bound view in the activity fails fast.
        target.loginPhoneEdit = null;
        target.loginPhoneText = null;
        target.loginCodeEdit = null;
        target.loginGetCode = null;
        target.loginCodeText = null;
        target.loginBtn = null;
        target.loginImgCodeEdit = null;
        target.loginImgCode = null;
        target.loginImgCodeText = null;
        target.loginVerificationLayout = null;
        target.topTitleNameTv = null;
        target.topWhiteLine = null;
        target.topWhiteBackIv = null;

        // Removing the listeners breaks the view-to-activity link that each click listener held.
        view2131231491.setOnClickListener(null);
        view2131231491 = null;
        view2131231488.setOnClickListener(null);
        view2131231488 = null;
        view2131231492.setOnClickListener(null);
        view2131231492 = null;
    }
}
