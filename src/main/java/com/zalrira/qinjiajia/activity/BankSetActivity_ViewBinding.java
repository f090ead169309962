/*
 * Connects BankSetActivity's five EditText fields to their views in the layout. It also routes
 * submit-button clicks to onViewClicked through a debouncing listener. Each lookup is required, so
 * a missing view or one of the wrong type throws at bind time instead of failing later. unbind
 * clears the fields and the click listener, and a second call throws.
 */
package com.zalrira.qinjiajia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrira.qinjiajia.R;

public class BankSetActivity_ViewBinding implements Unbinder {
  private BankSetActivity target;

  /**
   * Holds the submit button so unbind can remove its click listener.
   */
  private View view2131230882;

  @UiThread
  public BankSetActivity_ViewBinding(BankSetActivity target) {
    // Searches the whole window by starting from the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankSetActivity_ViewBinding(final BankSetActivity target, View source) {
    this.target = target;

    View view;
    target.bankNameEdit = Utils.findRequiredViewAsType(source, R.id.bank_name_edit, "field 'bankNameEdit'", EditText.class);
    target.bankIdCardEdit = Utils.findRequiredViewAsType(source, R.id.bank_id_card_edit, "field 'bankIdCardEdit'", EditText.class);
    target.bankBankEdit = Utils.findRequiredViewAsType(source, R.id.bank_bank_edit, "field 'bankBankEdit'", EditText.class);
    // The bank-name field is bound as an EditText, which lets the form enable it for manual entry.
    target.bankNameText = Utils.findRequiredViewAsType(source, R.id.bank_name_text, "field 'bankNameText'", EditText.class);
    target.bankPhoneEdit = Utils.findRequiredViewAsType(source, R.id.bank_phone_edit, "field 'bankPhoneEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bank_submit_btn, "method 'onViewClicked'");
    view2131230882 = view;
    // The debouncing listener filters rapid repeated taps, so one quick double tap does not submit
    // the form twice.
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
    BankSetActivity target = this.target;
    // The target is cleared before the fields, so a repeated unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bankNameEdit = null;
    target.bankIdCardEdit = null;
    target.bankBankEdit = null;
    target.bankNameText = null;
    target.bankPhoneEdit = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view2131230882.setOnClickListener(null);
    view2131230882 = null;
  }
}
