/*
 * Looks up the activity's count TextView and XRecyclerView by id and assigns them to its fields.
 * Utils.findRequiredViewAsType fails when a view is missing or has the wrong type. The
 * one-argument constructor searches the window's decor view. unbind clears both fields and may be
 * called only once.
 */
package com.zalrira.qinjiajia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrira.qinjiajia.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class VisitListActivity_ViewBinding implements Unbinder {
  private VisitListActivity target;

  @UiThread
  public VisitListActivity_ViewBinding(VisitListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitListActivity_ViewBinding(VisitListActivity target, View source) {
    this.target = target;

    target.visitListSize = Utils.findRequiredViewAsType(source, R.id.visit_list_size, "field 'visitListSize'", TextView.class);
    target.visitList = Utils.findRequiredViewAsType(source, R.id.visit_list, "field 'visitList'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitListActivity target = this.target;
    // A second unbind finds target already null and throws, so the bindings are released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.visitListSize = null;
    target.visitList = null;
  }
}
