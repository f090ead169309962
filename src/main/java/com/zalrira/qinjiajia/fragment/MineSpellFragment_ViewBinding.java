/*
 * Binds the spell_recycle XRecyclerView into MineSpellFragment and clears it again on unbind. The
 * id must exist in source, or construction throws.
 */
package com.zalrira.qinjiajia.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrira.qinjiajia.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MineSpellFragment_ViewBinding implements Unbinder {
  private MineSpellFragment target;

  @UiThread
  public MineSpellFragment_ViewBinding(MineSpellFragment target, View source) {
    this.target = target;

    target.spellRecycle = Utils.findRequiredViewAsType(source, R.id.spell_recycle, "field 'spellRecycle'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineSpellFragment target = this.target;
    // A second unbind throws here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spellRecycle = null;
  }
}
