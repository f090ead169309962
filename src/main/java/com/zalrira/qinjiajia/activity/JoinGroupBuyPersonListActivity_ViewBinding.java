/*
 * Binds JoinGroupBuyPersonListActivity's recycler view and participant-count text by id under a
 * root view. It sets no click handlers, so unbind only clears those two fields and the held
 * target.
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

public class JoinGroupBuyPersonListActivity_ViewBinding implements Unbinder {
  private JoinGroupBuyPersonListActivity target;

  @UiThread
  public JoinGroupBuyPersonListActivity_ViewBinding(JoinGroupBuyPersonListActivity target) {
    // Searches from the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinGroupBuyPersonListActivity_ViewBinding(JoinGroupBuyPersonListActivity target, View source) {
    this.target = target;

    target.joinGroupBuyCycle = Utils.findRequiredViewAsType(source, R.id.join_group_buy_cycle, "field 'joinGroupBuyCycle'", XRecyclerView.class);
    target.joinGroupnum = Utils.findRequiredViewAsType(source, R.id.join_group_num, "field 'joinGroupnum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinGroupBuyPersonListActivity target = this.target;
    // Throws on a second unbind, because the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.joinGroupBuyCycle = null;
    target.joinGroupnum = null;
  }
}
