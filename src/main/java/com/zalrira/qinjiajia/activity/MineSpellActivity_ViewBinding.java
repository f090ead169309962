/*
 * Finds MineSpellActivity's tab layout and pager by id and stores them in its fields, using the
 * window's decor view as root by default. unbind clears them once; a repeated call throws
 * IllegalStateException.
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

public class MineSpellActivity_ViewBinding implements Unbinder {
  private MineSpellActivity target;

  @UiThread
  public MineSpellActivity_ViewBinding(MineSpellActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineSpellActivity_ViewBinding(MineSpellActivity target, View source) {
    this.target = target;

    target.spellTabLayout = Utils.findRequiredViewAsType(source, R.id.spell_tab_layout, "field 'spellTabLayout'", TabLayout.class);
    target.spellViewPager = Utils.findRequiredViewAsType(source, R.id.spell_viewPager, "field 'spellViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineSpellActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spellTabLayout = null;
    target.spellViewPager = null;
  }
}
