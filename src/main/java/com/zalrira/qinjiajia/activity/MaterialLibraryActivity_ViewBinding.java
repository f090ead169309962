/*
 * Looks up MaterialLibraryActivity's tab layout and pager by id and stores them in its fields,
 * using the window's decor view as root when none is given. unbind nulls both fields and throws
 * IllegalStateException if called a second time.
 */
package com.zalrira.qinjiajia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrira.qinjiajia.R;

public class MaterialLibraryActivity_ViewBinding implements Unbinder {
  private MaterialLibraryActivity target;

  @UiThread
  public MaterialLibraryActivity_ViewBinding(MaterialLibraryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialLibraryActivity_ViewBinding(MaterialLibraryActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, with the field name in the
    // message.
    target.materialLibraryTabLayout = Utils.findRequiredViewAsType(source, R.id.material_library_tab_layout, "field 'materialLibraryTabLayout'", TabLayout.class);
    target.materialLibraryViewPager = Utils.findRequiredViewAsType(source, R.id.material_library_viewPager, "field 'materialLibraryViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialLibraryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.materialLibraryTabLayout = null;
    target.materialLibraryViewPager = null;
  }
}
