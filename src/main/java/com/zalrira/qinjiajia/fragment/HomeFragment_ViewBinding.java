/*
 * Butter Knife binding for HomeFragment. The constructor finds the five views by id in source and
 * assigns them to the fragment's fields, and unbind sets those fields back to null. unbind may run
 * only once: a second call finds target already null and throws IllegalStateException.
 */
package com.zalrira.qinjiajia.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrira.qinjiajia.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the inflated layout or the view
    // has a different type, so every id here must exist with the type given.
    target.homeEdit = Utils.findRequiredViewAsType(source, R.id.home_edit, "field 'homeEdit'", TextView.class);
    target.homeTitleLayout = Utils.findRequiredViewAsType(source, R.id.home_title_layout, "field 'homeTitleLayout'", RelativeLayout.class);
    target.homeSysImg = Utils.findRequiredViewAsType(source, R.id.home_sys_img, "field 'homeSysImg'", ImageView.class);
    target.homeRecycle = Utils.findRequiredViewAsType(source, R.id.home_recycle, "field 'homeRecycle'", XRecyclerView.class);
    target.homeFragmentLy = Utils.findRequiredViewAsType(source, R.id.home_fragment_ly, "field 'homeFragmentLy'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeEdit = null;
    target.homeTitleLayout = null;
    target.homeSysImg = null;
    target.homeRecycle = null;
    target.homeFragmentLy = null;
  }
}
