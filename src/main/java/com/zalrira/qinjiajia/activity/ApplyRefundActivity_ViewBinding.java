/*
 * Connects ApplyRefundActivity's annotated fields and its click method to the views of a layout.
 * The constructor looks up each view by id and casts it into the matching field. For each id
 * listed in the activity's @OnClick, it also attaches a debouncing listener that passes the
 * clicked view to onViewClicked. unbind() undoes all of this by clearing the fields and detaching
 * the listeners, and it may be called only once. Every id bound here must exist under the source
 * view, and each field's type must match its view.
 */
package com.zalrira.qinjiajia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrira.qinjiajia.R;

public class ApplyRefundActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is null once unbind() has run, which is how a second unbind is
   * detected.
   */
  private ApplyRefundActivity target;

  /**
   * Click-bound views are kept so unbind() can detach their listeners; refund_submit_layout_1 and
   * refund_submit_text have no activity field, so these are their only references.
   */
  private View refundRetreatBtnView;
  private View refundChangeBtnView;
  private View refundSubmitClose1View;
  private View refundSubmitClose2View;
  private View refundSubmitLayout2View;
  private View refundSubmitClose3View;
  private View refundSubmitLayout3View;
  private View refundSubmitLayout1View;
  private View refundSubmitTextView;

  /**
   * Binds against the activity's decor view, so ids anywhere in its window can be found.
   */
  @UiThread
  public ApplyRefundActivity_ViewBinding(ApplyRefundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyRefundActivity_ViewBinding(final ApplyRefundActivity target, View source) {
    this.target = target;

    View view;
    // Views without click handlers are found and cast in one call; the quoted text names the field
    // for the error reported when the view cannot be bound.
    target.refundInfoImg = Utils.findRequiredViewAsType(source, R.id.refund_info_img, "field 'refundInfoImg'", ImageView.class);
    target.refundInfoNameText = Utils.findRequiredViewAsType(source, R.id.refund_info_name_text, "field 'refundInfoNameText'", TextView.class);
    target.refundInfoLabelText = Utils.findRequiredViewAsType(source, R.id.refund_info_label_text, "field 'refundInfoLabelText'", TextView.class);
    target.refundInfoText = Utils.findRequiredViewAsType(source, R.id.refund_info_text, "field 'refundInfoText'", TextView.class);
    target.refundMoneyText = Utils.findRequiredViewAsType(source, R.id.refund_money_text, "field 'refundMoneyText'", TextView.class);
    target.refundNumText = Utils.findRequiredViewAsType(source, R.id.refund_num_text, "field 'refundNumText'", TextView.class);
    // Click-bound fields take two steps: the view is found once and cast for the field, and that
    // same view then gets the listener; the description names both the field and the method it
    // feeds.
    view = Utils.findRequiredView(source, R.id.refund_retreat_btn, "field 'refundRetreatBtn' and method 'onViewClicked'");
    target.refundRetreatBtn = Utils.castView(view, R.id.refund_retreat_btn, "field 'refundRetreatBtn'", TextView.class);
    refundRetreatBtnView = view;
    // Each listener passes the clicked view itself, so the single shared onViewClicked can switch
    // on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.refund_change_btn, "field 'refundChangeBtn' and method 'onViewClicked'");
    target.refundChangeBtn = Utils.castView(view, R.id.refund_change_btn, "field 'refundChangeBtn'", TextView.class);
    refundChangeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.refundEdit = Utils.findRequiredViewAsType(source, R.id.refund_edit, "field 'refundEdit'", EditText.class);
    target.refundEditLimitText = Utils.findRequiredViewAsType(source, R.id.refund_edit_limit_text, "field 'refundEditLimitText'", TextView.class);
    target.refundSubmitImg1 = Utils.findRequiredViewAsType(source, R.id.refund_submit_img_1, "field 'refundSubmitImg1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.refund_submit_close_1, "field 'refundSubmitClose1' and method 'onViewClicked'");
    target.refundSubmitClose1 = Utils.castView(view, R.id.refund_submit_close_1, "field 'refundSubmitClose1'", ImageView.class);
    refundSubmitClose1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.refundSubmitImg2 = Utils.findRequiredViewAsType(source, R.id.refund_submit_img_2, "field 'refundSubmitImg2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.refund_submit_close_2, "field 'refundSubmitClose2' and method 'onViewClicked'");
    target.refundSubmitClose2 = Utils.castView(view, R.id.refund_submit_close_2, "field 'refundSubmitClose2'", ImageView.class);
    refundSubmitClose2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.refund_submit_layout_2, "field 'refundSubmitLayout2' and method 'onViewClicked'");
    target.refundSubmitLayout2 = Utils.castView(view, R.id.refund_submit_layout_2, "field 'refundSubmitLayout2'", FrameLayout.class);
    refundSubmitLayout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.refundSubmitImg3 = Utils.findRequiredViewAsType(source, R.id.refund_submit_img_3, "field 'refundSubmitImg3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.refund_submit_close_3, "field 'refundSubmitClose3' and method 'onViewClicked'");
    target.refundSubmitClose3 = Utils.castView(view, R.id.refund_submit_close_3, "field 'refundSubmitClose3'", ImageView.class);
    refundSubmitClose3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.refund_submit_layout_3, "field 'refundSubmitLayout3' and method 'onViewClicked'");
    target.refundSubmitLayout3 = Utils.castView(view, R.id.refund_submit_layout_3, "field 'refundSubmitLayout3'", FrameLayout.class);
    refundSubmitLayout3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // refund_submit_layout_1 and refund_submit_text are looked up only to attach listeners, since
    // the activity declares no field for them.
    view = Utils.findRequiredView(source, R.id.refund_submit_layout_1, "method 'onViewClicked'");
    refundSubmitLayout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.refund_submit_text, "method 'onViewClicked'");
    refundSubmitTextView = view;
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
    // The target is read and cleared first, so a second call finds null and fails before touching
    // any field.
    ApplyRefundActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields set in the constructor are cleared; the activity's other state is left as it
    // is.
    target.refundInfoImg = null;
    target.refundInfoNameText = null;
    target.refundInfoLabelText = null;
    target.refundInfoText = null;
    target.refundMoneyText = null;
    target.refundNumText = null;
    target.refundRetreatBtn = null;
    target.refundChangeBtn = null;
    target.refundEdit = null;
    target.refundEditLimitText = null;
    target.refundSubmitImg1 = null;
    target.refundSubmitClose1 = null;
    target.refundSubmitImg2 = null;
    target.refundSubmitClose2 = null;
    target.refundSubmitLayout2 = null;
    target.refundSubmitImg3 = null;
    target.refundSubmitClose3 = null;
    target.refundSubmitLayout3 = null;

    // Each kept view drops its listener, which holds a reference to the activity, before the view
    // reference itself is cleared.
    refundRetreatBtnView.setOnClickListener(null);
    refundRetreatBtnView = null;
    refundChangeBtnView.setOnClickListener(null);
    refundChangeBtnView = null;
    refundSubmitClose1View.setOnClickListener(null);
    refundSubmitClose1View = null;
    refundSubmitClose2View.setOnClickListener(null);
    refundSubmitClose2View = null;
    refundSubmitLayout2View.setOnClickListener(null);
    refundSubmitLayout2View = null;
    refundSubmitClose3View.setOnClickListener(null);
    refundSubmitClose3View = null;
    refundSubmitLayout3View.setOnClickListener(null);
    refundSubmitLayout3View = null;
    refundSubmitLayout1View.setOnClickListener(null);
    refundSubmitLayout1View = null;
    refundSubmitTextView.setOnClickListener(null);
    refundSubmitTextView = null;
  }
}
