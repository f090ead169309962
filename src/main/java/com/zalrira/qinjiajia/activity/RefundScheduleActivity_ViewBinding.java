/*
 * Connects RefundScheduleActivity's view fields and click handler to its layout. The constructor
 * looks up each id under the source view, casts the result and stores it on the target. It gives
 * the two clickable views debounced listeners that forward to onViewClicked. unbind reverses this
 * by clearing the target's fields and both listeners. It can run only once, because a second call
 * finds target null and throws.
 */
package com.zalrira.qinjiajia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.views.MyStepLayout;
import com.zalrira.qinjiajia.views.MyStepTextLayout;

public class RefundScheduleActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; null marks bindings that have already been cleared.
   */
  private RefundScheduleActivity target;

  /**
   * Kept only so unbind can remove the listener that was set on it.
   */
  private View refundBtnView;

  private View postalTextView;

  @UiThread
  public RefundScheduleActivity_ViewBinding(RefundScheduleActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundScheduleActivity_ViewBinding(final RefundScheduleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.scheduleOrderSn = Utils.findRequiredViewAsType(source, R.id.schedule_order_sn, "field 'scheduleOrderSn'", TextView.class);
    target.scheduleOrderTime = Utils.findRequiredViewAsType(source, R.id.schedule_order_time, "field 'scheduleOrderTime'", TextView.class);
    target.scheduleRefundText = Utils.findRequiredViewAsType(source, R.id.schedule_refund_text, "field 'scheduleRefundText'", TextView.class);
    // Looked up as a plain View because it serves both as a field and as a click source; the error
    // text names both.
    view = Utils.findRequiredView(source, R.id.schedule_refund_btn, "field 'scheduleRefundBtn' and method 'onViewClicked'");
    target.scheduleRefundBtn = Utils.castView(view, R.id.schedule_refund_btn, "field 'scheduleRefundBtn'", TextView.class);
    refundBtnView = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables itself, so a
    // quick double tap opens the dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The anonymous listener captures the final target, which is why unbind detaches it.
        target.onViewClicked(clicked);
      }
    });
    target.scheduleRefundLayout = Utils.findRequiredViewAsType(source, R.id.schedule_refund_layout, "field 'scheduleRefundLayout'", LinearLayout.class);
    target.scheduleStepLayout = Utils.findRequiredViewAsType(source, R.id.schedule_step_layout, "field 'scheduleStepLayout'", MyStepLayout.class);
    target.scheduleStepTextLayout = Utils.findRequiredViewAsType(source, R.id.schedule_step_text_layout, "field 'scheduleStepTextLayout'", MyStepTextLayout.class);
    target.scheduleQuestionText = Utils.findRequiredViewAsType(source, R.id.schedule_question_text, "field 'scheduleQuestionText'", TextView.class);
    target.scheduleMessageText = Utils.findRequiredViewAsType(source, R.id.schedule_message_text, "field 'scheduleMessageText'", TextView.class);
    target.scheduleAddressText = Utils.findRequiredViewAsType(source, R.id.schedule_address_text, "field 'scheduleAddressText'", TextView.class);
    target.scheduleNameText = Utils.findRequiredViewAsType(source, R.id.schedule_name_text, "field 'scheduleNameText'", TextView.class);
    target.schedulePhoneText = Utils.findRequiredViewAsType(source, R.id.schedule_phone_text, "field 'schedulePhoneText'", TextView.class);
    target.scheduleStepText = Utils.findRequiredViewAsType(source, R.id.schedule_step_text, "field 'scheduleStepText'", TextView.class);
    target.scheduleLayout = Utils.findRequiredViewAsType(source, R.id.schedule_layout, "field 'scheduleLayout'", LinearLayout.class);
    target.scheduleRefundInfoLayout = Utils.findRequiredViewAsType(source, R.id.schedule_refund_info_layout, "field 'scheduleRefundInfoLayout'", LinearLayout.class);
    // This view has no field in the activity; only its listener is bound, so postalTextView is its
    // single reference here.
    view = Utils.findRequiredView(source, R.id.schedule_postal_text, "method 'onViewClicked'");
    postalTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundScheduleActivity target = this.target;
    // A second call to unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the state check above holds from this point on.
    this.target = null;

    target.scheduleOrderSn = null;
    target.scheduleOrderTime = null;
    target.scheduleRefundText = null;
    target.scheduleRefundBtn = null;
    target.scheduleRefundLayout = null;
    target.scheduleStepLayout = null;
    target.scheduleStepTextLayout = null;
    target.scheduleQuestionText = null;
    target.scheduleMessageText = null;
    target.scheduleAddressText = null;
    target.scheduleNameText = null;
    target.schedulePhoneText = null;
    target.scheduleStepText = null;
    target.scheduleLayout = null;
    target.scheduleRefundInfoLayout = null;

    // Detaching the listeners drops their captured references to the activity, so the views no
    // longer hold it.
    refundBtnView.setOnClickListener(null);
    refundBtnView = null;
    postalTextView.setOnClickListener(null);
    postalTextView = null;
  }
}
