/*
 * Binds the single recycler view of AppointmentTypeListActivity into its appointmentRecycle field,
 * and clears that field on unbind.
 */
package com.zalrira.qinjiajia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrira.qinjiajia.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class AppointmentTypeListActivity_ViewBinding implements Unbinder {
  private AppointmentTypeListActivity target;

  @UiThread
  public AppointmentTypeListActivity_ViewBinding(AppointmentTypeListActivity target) {
    // The decor view is the search root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointmentTypeListActivity_ViewBinding(AppointmentTypeListActivity target,
      View source) {
    this.target = target;

    target.appointmentRecycle = Utils.findRequiredViewAsType(source, R.id.appointment_recycle, "field 'appointmentRecycle'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentTypeListActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appointmentRecycle = null;
  }
}
