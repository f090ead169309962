/*
 * Wires MoneyManagerActivity to its layout and its click handler. The constructor looks up seven
 * views by id and stores them in the activity's fields. It attaches a debounced click listener to
 * six views, and each listener forwards the clicked view to target.onViewClicked. unbind reverses
 * this: it clears the fields, detaches every listener and drops its own references, and it works
 * only once.
 */
package com.zalrira.qinjiajia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrira.qinjiajia.R;

public class MoneyManagerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so it also records whether the bindings have already been cleared.
   */
  private MoneyManagerActivity target;

  /**
   * These six references exist only so that unbind can detach the listeners; three of them (today
   * text, all-get text, can-withdraw text) have no matching field on the activity.
   */
  private View viewMoneyGetDetail;

  private View viewMoneyWithdrawBtn;

  private View viewMoneyRecord;

  private View viewMoneyTodayText;

  private View viewMoneyAllGetText;

  private View viewMoneyCanWithdrawText;

  @UiThread
  public MoneyManagerActivity_ViewBinding(MoneyManagerActivity target) {
    // Uses the window's decor view as the search root, so the lookups cover the whole content. The
    // activity's content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoneyManagerActivity_ViewBinding(final MoneyManagerActivity target, View source) {
    this.target = target;

    View view;
    target.moneyTodayGet = Utils.findRequiredViewAsType(source, R.id.money_today_get, "field 'moneyTodayGet'", TextView.class);
    target.moneyAllGet = Utils.findRequiredViewAsType(source, R.id.money_all_get, "field 'moneyAllGet'", TextView.class);
    target.moneyCanWithdraw = Utils.findRequiredViewAsType(source, R.id.money_can_withdraw, "field 'moneyCanWithdraw'", TextView.class);
    // Found first as a plain View and then cast, because the same view is both stored in a field
    // and given a click listener.
    view = Utils.findRequiredView(source, R.id.money_get_detail, "field 'moneyGetDetail' and method 'onViewClicked'");
    target.moneyGetDetail = Utils.castView(view, R.id.money_get_detail, "field 'moneyGetDetail'", TextView.class);
    viewMoneyGetDetail = view;
    // The debouncing base class drops rapid repeat clicks, so one tap cannot run onViewClicked
    // twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.moneyWithdrawEdit = Utils.findRequiredViewAsType(source, R.id.money_withdraw_edit, "field 'moneyWithdrawEdit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.money_withdraw_btn, "field 'moneyWithdrawBtn' and method 'onViewClicked'");
    target.moneyWithdrawBtn = Utils.castView(view, R.id.money_withdraw_btn, "field 'moneyWithdrawBtn'", TextView.class);
    viewMoneyWithdrawBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.money_record, "field 'moneyRecord' and method 'onViewClicked'");
    target.moneyRecord = Utils.castView(view, R.id.money_record, "field 'moneyRecord'", TextView.class);
    viewMoneyRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view gets only a listener and no activity field; it is kept in viewMoneyTodayText
    // solely so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.money_today_text, "method 'onViewClicked'");
    viewMoneyTodayText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.money_all_get_text, "method 'onViewClicked'");
    viewMoneyAllGetText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.money_can_withdraw_text, "method 'onViewClicked'");
    viewMoneyCanWithdrawText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneyManagerActivity target = this.target;
    // A second unbind call fails here instead of running into the null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moneyTodayGet = null;
    target.moneyAllGet = null;
    target.moneyCanWithdraw = null;
    target.moneyGetDetail = null;
    target.moneyWithdrawEdit = null;
    target.moneyWithdrawBtn = null;
    target.moneyRecord = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listeners, which capture target.
    viewMoneyGetDetail.setOnClickListener(null);
    viewMoneyGetDetail = null;
    viewMoneyWithdrawBtn.setOnClickListener(null);
    viewMoneyWithdrawBtn = null;
    viewMoneyRecord.setOnClickListener(null);
    viewMoneyRecord = null;
    viewMoneyTodayText.setOnClickListener(null);
    viewMoneyTodayText = null;
    viewMoneyAllGetText.setOnClickListener(null);
    viewMoneyAllGetText = null;
    viewMoneyCanWithdrawText.setOnClickListener(null);
    viewMoneyCanWithdrawText = null;
  }
}
