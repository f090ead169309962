/*
 * Assigns the XRecyclerView with id limit_recycle to LimitTimeFragment.limitRecycle, throwing if
 * that view is missing or of another type. unbind nulls the field and throws IllegalStateException
 * if it is called a second time.
 */
package com.zalrira.qinjiajia.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrira.qinjiajia.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class LimitTimeFragment_ViewBinding implements Unbinder {
  private LimitTimeFragment target;

  @UiThread
  public LimitTimeFragment_ViewBinding(LimitTimeFragment target, View source) {
    this.target = target;

    target.limitRecycle = Utils.findRequiredViewAsType(source, R.id.limit_recycle, "field 'limitRecycle'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LimitTimeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.limitRecycle = null;
  }
}
