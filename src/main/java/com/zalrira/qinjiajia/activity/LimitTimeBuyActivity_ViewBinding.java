/*
 * Connects LimitTimeBuyActivity's fields to the views in its layout and later releases them. The
 * constructor looks up each required view by id under a root view and assigns it to the matching
 * activity field. By default the root is the window's decor view. unbind clears those fields, and
 * the stored target makes a second unbind fail.
 */
package com.zalrira.qinjiajia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrira.qinjiajia.R;

public class LimitTimeBuyActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value means the bindings are already
   * released.
   */
  private LimitTimeBuyActivity target;

  @UiThread
  public LimitTimeBuyActivity_ViewBinding(LimitTimeBuyActivity target) {
    // Uses the decor view, so every view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LimitTimeBuyActivity_ViewBinding(LimitTimeBuyActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given type; the quoted
    // field name appears in that error.
    target.limitTabLayout = Utils.findRequiredViewAsType(source, R.id.limit_tab_layout, "field 'limitTabLayout'", TabLayout.class);
    target.limitViewPager = Utils.findRequiredViewAsType(source, R.id.limit_viewPager, "field 'limitViewPager'", ViewPager.class);
    target.maskView = Utils.findRequiredView(source, R.id.mask_view, "field 'maskView'");
    target.limitTitle = Utils.findRequiredViewAsType(source, R.id.limit_title, "field 'limitTitle'", TextView.class);
    target.itemHour = Utils.findRequiredViewAsType(source, R.id.item_hour, "field 'itemHour'", TextView.class);
    target.itemMinute = Utils.findRequiredViewAsType(source, R.id.item_minute, "field 'itemMinute'", TextView.class);
    target.itemSecond = Utils.findRequiredViewAsType(source, R.id.item_second, "field 'itemSecond'", TextView.class);
    target.itemMsLayout = Utils.findRequiredViewAsType(source, R.id.item_ms_layout, "field 'itemMsLayout'", LinearLayout.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.limit_layout, "field 'itemLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LimitTimeBuyActivity target = this.target;
    // Calling unbind twice throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled, so the activity holds no view references
    // after unbinding.
    target.limitTabLayout = null;
    target.limitViewPager = null;
    target.maskView = null;
    target.limitTitle = null;
    target.itemHour = null;
    target.itemMinute = null;
    target.itemSecond = null;
    target.itemMsLayout = null;
    target.itemLayout = null;
  }
}
