/*
 * Wires RefundSuccessActivity's two buttons. It finds each one by id under the source view and
 * attaches a debounced listener that forwards to onViewClicked. The views are held only so that
 * unbind can detach those listeners. unbind can run once; a later call throws
 * IllegalStateException.
 */
package com.zalrira.qinjiajia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrira.qinjiajia.R;

public class RefundSuccessActivity_ViewBinding implements Unbinder {
  private RefundSuccessActivity target;

  private View goHomeView;

  private View recordView;

  @UiThread
  public RefundSuccessActivity_ViewBinding(RefundSuccessActivity target) {
    // Looks up the buttons under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundSuccessActivity_ViewBinding(final RefundSuccessActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing from the layout; the quoted text names the method in that
    // error.
    view = Utils.findRequiredView(source, R.id.refund_success_go_home, "method 'onViewClicked'");
    goHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.refund_success_record, "method 'onViewClicked'");
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundSuccessActivity target = this.target;
    // target is null only after an earlier unbind, so this catches a double call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners drops their captured references to the activity.
    goHomeView.setOnClickListener(null);
    goHomeView = null;
    recordView.setOnClickListener(null);
    recordView = null;
  }
}
