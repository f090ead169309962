/*
 * Finds BankHolder's three TextViews by id and assigns them to its fields. unbind clears those
 * fields again and can be called only once.
 */
package com.zalrira.qinjiajia.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrira.qinjiajia.R;

public class BankHolder_ViewBinding implements Unbinder {
  private BankHolder target;

  @UiThread
  public BankHolder_ViewBinding(BankHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the view is missing or of the wrong type, and the quoted
    // field name goes into that error.
    target.itemBankUserName = Utils.findRequiredViewAsType(source, R.id.item_bank_user_name, "field 'itemBankUserName'", TextView.class);
    target.itemBankNum = Utils.findRequiredViewAsType(source, R.id.item_bank_num, "field 'itemBankNum'", TextView.class);
    target.itemBankName = Utils.findRequiredViewAsType(source, R.id.item_bank_name, "field 'itemBankName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankHolder target = this.target;
    // The target is nulled on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemBankUserName = null;
    target.itemBankNum = null;
    target.itemBankName = null;
  }
}
