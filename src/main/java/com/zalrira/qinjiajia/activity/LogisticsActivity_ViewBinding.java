/*
 * Fills LogisticsActivity's six view fields from a view hierarchy and clears them again on unbind.
 * It binds no clicks, because the activity sets its own listeners in initData. Building from the
 * activity alone uses its window's decor view as the lookup root.
 */
package com.zalrira.qinjiajia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrira.qinjiajia.R;

public class LogisticsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which uses it to detect a repeated call.
   */
  private LogisticsActivity target;

  @UiThread
  public LogisticsActivity_ViewBinding(LogisticsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogisticsActivity_ViewBinding(LogisticsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, and the error
    // message names the field.
    target.logisticsInfoImg = Utils.findRequiredViewAsType(source, R.id.logistics_info_img, "field 'logisticsInfoImg'", ImageView.class);
    target.logisticsInfoText = Utils.findRequiredViewAsType(source, R.id.logistics_info_text, "field 'logisticsInfoText'", TextView.class);
    target.logisticsOrderStatues = Utils.findRequiredViewAsType(source, R.id.logistics_order_statues, "field 'logisticsOrderStatues'", TextView.class);
    target.logisticsId = Utils.findRequiredViewAsType(source, R.id.logistics_id, "field 'logisticsId'", TextView.class);
    target.logisticsPhone = Utils.findRequiredViewAsType(source, R.id.logistics_phone, "field 'logisticsPhone'", TextView.class);
    target.logisticsList = Utils.findRequiredViewAsType(source, R.id.logistics_list, "field 'logisticsList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsActivity target = this.target;
    // Unbinding twice throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding the views after unbind.
    target.logisticsInfoImg = null;
    target.logisticsInfoText = null;
    target.logisticsOrderStatues = null;
    target.logisticsId = null;
    target.logisticsPhone = null;
    target.logisticsList = null;
  }
}
