/*
 * Binds the seven views of WithdrawActivity by id and wires three of them to the activity's single
 * onViewClicked handler: the bank row, the fill-all text and the submit button. Those three views
 * are also kept in this object's fields, so unbind can detach their listeners after nulling the
 * activity's view fields.
 */
package com.zalrira.qinjiajia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrira.qinjiajia.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  private View bankNameView;
  private View allTextView;
  private View submitView;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity targetActivity, View source) {
    this.target = targetActivity;

    View view;
    // findRequiredView and castView are separate steps so the one found view can both fill the
    // typed field and receive the click listener.
    view = Utils.findRequiredView(source, R.id.withdraw_bank_name, "field 'withdrawBankName' and method 'onViewClicked'");
    targetActivity.withdrawBankName = Utils.castView(view, R.id.withdraw_bank_name, "field 'withdrawBankName'", TextView.class);
    bankNameView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on submit
    // does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can switch on its id.
        targetActivity.onViewClicked(p0);
      }
    });
    targetActivity.withdrawBankInfo = Utils.findRequiredViewAsType(source, R.id.withdraw_bank_info, "field 'withdrawBankInfo'", TextView.class);
    targetActivity.withdrawMoneyEdit = Utils.findRequiredViewAsType(source, R.id.withdraw_money_edit, "field 'withdrawMoneyEdit'", EditText.class);
    targetActivity.withdrawMastMoney = Utils.findRequiredViewAsType(source, R.id.withdraw_mast_money, "field 'withdrawMastMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.withdraw_all_text, "field 'withdrawAllText' and method 'onViewClicked'");
    targetActivity.withdrawAllText = Utils.castView(view, R.id.withdraw_all_text, "field 'withdrawAllText'", TextView.class);
    allTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        targetActivity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_submit, "field 'withdrawSubmit' and method 'onViewClicked'");
    targetActivity.withdrawSubmit = Utils.castView(view, R.id.withdraw_submit, "field 'withdrawSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        targetActivity.onViewClicked(p0);
      }
    });
    targetActivity.withToast = Utils.findRequiredViewAsType(source, R.id.with_toast, "field 'withToast'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.withdrawBankName = null;
    target.withdrawBankInfo = null;
    target.withdrawMoneyEdit = null;
    target.withdrawMastMoney = null;
    target.withdrawAllText = null;
    target.withdrawSubmit = null;
    target.withToast = null;

    // The listeners capture targetActivity, so removing them stops these views from keeping the
    // activity reachable after unbind.
    bankNameView.setOnClickListener(null);
    bankNameView = null;
    allTextView.setOnClickListener(null);
    allTextView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
