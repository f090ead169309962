/*
 * Binds the required XRecyclerView with id must_recycle from the fragment's root view into
 * MustBuyFragment.mustRecycle when constructed, and clears that field again on unbind.
 */
package com.zalrira.qinjiajia.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrira.qinjiajia.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MustBuyFragment_ViewBinding implements Unbinder {
  private MustBuyFragment target;

  @UiThread
  public MustBuyFragment_ViewBinding(MustBuyFragment target, View source) {
    this.target = target;

    target.mustRecycle = Utils.findRequiredViewAsType(source, R.id.must_recycle, "field 'mustRecycle'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MustBuyFragment target = this.target;
    // The target is nulled on the first unbind, so a second call fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mustRecycle = null;
  }
}
