/*
 * Wires QRCActivity's image and card fields to their layout views, and routes clicks on the close
 * and save buttons to onViewClicked, which tells them apart by view id. The click listeners are
 * debouncing ones, so a repeat click arriving before the previous one is handled is dropped. The
 * two button views are kept in fields so unbind can remove their listeners. unbind also nulls the
 * bound fields and throws if called a second time.
 */
package com.zalrira.qinjiajia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrira.qinjiajia.R;

public class QRCActivity_ViewBinding implements Unbinder {
  private QRCActivity target;

  /**
   * Held until unbind, which detaches this view's click listener; without the reference, the
   * listener would keep pointing at the activity.
   */
  private View view2131231798;

  private View view2131231796;

  @UiThread
  public QRCActivity_ViewBinding(QRCActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRCActivity_ViewBinding(final QRCActivity target, View source) {
    this.target = target;

    View view;
    target.qrcImg = Utils.findRequiredViewAsType(source, R.id.qrc_img, "field 'qrcImg'", ImageView.class);
    target.qrcCardLayout = Utils.findRequiredViewAsType(source, R.id.qrc_card_layout, "field 'qrcCardLayout'", CardView.class);
    view = Utils.findRequiredView(source, R.id.qrc_close, "method 'onViewClicked'");
    view2131231798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.qrc_btn, "method 'onViewClicked'");
    view2131231796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QRCActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qrcImg = null;
    target.qrcCardLayout = null;

    view2131231798.setOnClickListener(null);
    view2131231798 = null;
    view2131231796.setOnClickListener(null);
    view2131231796 = null;
  }
}
