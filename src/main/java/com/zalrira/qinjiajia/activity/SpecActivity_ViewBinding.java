/*
 * Looks up SpecActivity's six annotated views under a root view, casts each to its field's type
 * and stores it on the activity; unbind clears them again. With no click handlers, the binder
 * holds only the activity reference.
 */
package com.zalrira.qinjiajia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrira.qinjiajia.R;

public class SpecActivity_ViewBinding implements Unbinder {
  private SpecActivity target;

  @UiThread
  public SpecActivity_ViewBinding(SpecActivity target) {
    // Uses the activity's window decor view as the root, so the content layout must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecActivity_ViewBinding(SpecActivity target, View source) {
    this.target = target;

    target.specTitleIv = Utils.findRequiredViewAsType(source, R.id.spec_title_iv, "field 'specTitleIv'", ImageView.class);
    target.specHeadIv = Utils.findRequiredViewAsType(source, R.id.spec_head_iv, "field 'specHeadIv'", ImageView.class);
    target.specNameTv = Utils.findRequiredViewAsType(source, R.id.spec_name_tv, "field 'specNameTv'", TextView.class);
    target.specIntroTv = Utils.findRequiredViewAsType(source, R.id.spec_intro_tv, "field 'specIntroTv'", TextView.class);
    target.specTableLayout = Utils.findRequiredViewAsType(source, R.id.spec_tableLayout, "field 'specTableLayout'", TabLayout.class);
    target.specViewpager = Utils.findRequiredViewAsType(source, R.id.spec_viewpager, "field 'specViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecActivity target = this.target;
    // Unbinding twice throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.specTitleIv = null;
    target.specHeadIv = null;
    target.specNameTv = null;
    target.specIntroTv = null;
    target.specTableLayout = null;
    target.specViewpager = null;
  }
}
