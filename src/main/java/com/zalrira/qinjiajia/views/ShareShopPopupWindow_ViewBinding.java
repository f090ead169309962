/*
 * Butterknife-style binding that wires one source view to the popup: its debouncing click listener
 * forwards clicks to onClick. unbind detaches the listener and drops both references.
 */
package com.zalrira.qinjiajia.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

public class ShareShopPopupWindow_ViewBinding implements Unbinder {
  private ShareShopPopupWindow target;

  private View viewSource;

  @UiThread
  public ShareShopPopupWindow_ViewBinding(final ShareShopPopupWindow shareShopPopupWindow, View source) {
    this.target = shareShopPopupWindow;

    viewSource = source;
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        shareShopPopupWindow.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
