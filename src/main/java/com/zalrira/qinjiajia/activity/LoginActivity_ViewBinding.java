/*
 * Binds LoginActivity's title text and divider views from a view hierarchy, and sends clicks on
 * six login-screen views to the activity's single onViewClicked handler. The constructor looks up
 * each view and keeps references to the clickable ones so that unbind can detach their listeners
 * later. unbind clears the activity fields and those references, and it may run only once.
 * Building from the activity alone uses its window's decor view as the lookup root.
 */
package com.zalrira.qinjiajia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrira.qinjiajia.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; setting it to null is what makes a second unbind
   * throw.
   */
  private LoginActivity target;

  /**
   * Kept only so unbind can remove the listener; the activity itself has no field for this view.
   */
  private View loginWxView;

  private View loginPhoneView;

  private View loginRegisteredView;

  private View loginProtocolView;

  private View loginLogoIvView;

  private View loginPrivacyView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not a TextView,
    // so the layout must contain every bound id.
    target.topTitleNameTv = Utils.findRequiredViewAsType(source, R.id.top_title_name_tv, "field 'topTitleNameTv'", TextView.class);
    target.topWhiteLine = Utils.findRequiredView(source, R.id.top_white_line, "field 'topWhiteLine'");
    view = Utils.findRequiredView(source, R.id.logine_wx, "method 'onViewClicked'");
    loginWxView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six views share this handler, which must tell them apart by v's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_phone, "method 'onViewClicked'");
    loginPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_registered, "method 'onViewClicked'");
    loginRegisteredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_protocol, "method 'onViewClicked'");
    loginProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_logo_iv, "method 'onViewClicked'");
    loginLogoIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_privacy, "method 'onViewClicked'");
    loginPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTitleNameTv = null;
    target.topWhiteLine = null;

    // Removing the listeners releases the anonymous classes that capture target.
    loginWxView.setOnClickListener(null);
    loginWxView = null;
    loginPhoneView.setOnClickListener(null);
    loginPhoneView = null;
    loginRegisteredView.setOnClickListener(null);
    loginRegisteredView = null;
    loginProtocolView.setOnClickListener(null);
    loginProtocolView = null;
    loginLogoIvView.setOnClickListener(null);
    loginLogoIvView = null;
    loginPrivacyView.setOnClickListener(null);
    loginPrivacyView = null;
  }
}
