/*
 * Binds the two text fields of AuthenticationActivity and routes clicks on the add button to its
 * no-argument onViewClicked. unbind clears the fields and the button listener, and throws if it is
 * called twice.
 */
package com.zalrira.qinjiajia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrira.qinjiajia.R;

public class AuthenticationActivity_ViewBinding implements Unbinder {
  private AuthenticationActivity target;

  /**
   * The add button has no field in the activity, so this is the only reference unbind can use to
   * detach its listener.
   */
  private View authenticationAddView;

  @UiThread
  public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
    // The decor view is the search root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationActivity_ViewBinding(final AuthenticationActivity target, View source) {
    this.target = target;

    View view;
    target.authenticationRealName = Utils.findRequiredViewAsType(source, R.id.authentication_real_name, "field 'authenticationRealName'", EditText.class);
    target.authenticationCardId = Utils.findRequiredViewAsType(source, R.id.authentication_card_id, "field 'authenticationCardId'", EditText.class);
    // The description mentions only the method, because the button is looked up solely to attach
    // the click handler.
    view = Utils.findRequiredView(source, R.id.authentication_add, "method 'onViewClicked'");
    authenticationAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, since the target's handler takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthenticationActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.authenticationRealName = null;
    target.authenticationCardId = null;

    // Removing the listener drops the anonymous class that captures target.
    authenticationAddView.setOnClickListener(null);
    authenticationAddView = null;
  }
}
