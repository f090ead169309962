/*
 * Connects BankListActivity to its layout. It looks up the list view into the bankRecycle field
 * and sends add-button clicks to onViewClicked through a debouncing listener. unbind undoes both,
 * and it can run only once.
 */
package com.zalrira.qinjiajia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrira.qinjiajia.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class BankListActivity_ViewBinding implements Unbinder {
  private BankListActivity target;

  /**
   * Holds the add button so unbind can detach its click listener.
   */
  private View view2131230875;

  @UiThread
  public BankListActivity_ViewBinding(BankListActivity target) {
    // Searches the whole window by starting from the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankListActivity_ViewBinding(final BankListActivity target, View source) {
    this.target = target;

    View view;
    target.bankRecycle = Utils.findRequiredViewAsType(source, R.id.bank_recycle, "field 'bankRecycle'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bank_add, "method 'onViewClicked'");
    view2131230875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BankListActivity target = this.target;
    // The target is cleared first, so a second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bankRecycle = null;

    view2131230875.setOnClickListener(null);
    view2131230875 = null;
  }
}
