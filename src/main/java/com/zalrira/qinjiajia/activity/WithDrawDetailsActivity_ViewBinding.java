/*
 * Looks up each view of the withdrawal-details screen by resource id and stores it in the matching
 * field of a WithDrawDetailsActivity, then clears those fields again on unbind. The one-argument
 * constructor roots the search at the activity's window decor view and hands off to the
 * two-argument one, which does every lookup in a single pass. The activity is held in target until
 * unbind, and a second unbind throws.
 */
package com.zalrira.qinjiajia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrira.qinjiajia.R;

public class WithDrawDetailsActivity_ViewBinding implements Unbinder {
  private WithDrawDetailsActivity target;

  /**
   * This entry point suits an activity whose content view is already set, because only then does
   * the decor view contain the layout's views.
   */
  @UiThread
  public WithDrawDetailsActivity_ViewBinding(WithDrawDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawDetailsActivity_ViewBinding(WithDrawDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the requested
    // class, with the quoted field description in the message. A layout change that drops or
    // retypes one of these views therefore fails here rather than later through a null field.
    target.topWhiteBackIv = Utils.findRequiredViewAsType(source, R.id.top_white_back_iv, "field 'topWhiteBackIv'", ImageView.class);
    target.topTitleNameTv = Utils.findRequiredViewAsType(source, R.id.top_title_name_tv, "field 'topTitleNameTv'", TextView.class);
    target.topWhiteRightTxt = Utils.findRequiredViewAsType(source, R.id.top_white_right_txt, "field 'topWhiteRightTxt'", TextView.class);
    // The divider is bound as a plain View, so only its presence is checked, not its class.
    target.topWhiteLine = Utils.findRequiredView(source, R.id.top_white_line, "field 'topWhiteLine'");
    target.topWhiteLayout = Utils.findRequiredViewAsType(source, R.id.top_white_layout, "field 'topWhiteLayout'", LinearLayout.class);
    target.withWayTv = Utils.findRequiredViewAsType(source, R.id.with_way_tv, "field 'withWayTv'", TextView.class);
    target.withMoneyTv = Utils.findRequiredViewAsType(source, R.id.with_money_tv, "field 'withMoneyTv'", TextView.class);
    target.withStatuesTv = Utils.findRequiredViewAsType(source, R.id.with_statues_tv, "field 'withStatuesTv'", TextView.class);
    target.withTv = Utils.findRequiredViewAsType(source, R.id.with_tv, "field 'withTv'", TextView.class);
    target.withProOneIv = Utils.findRequiredViewAsType(source, R.id.with_pro_one_iv, "field 'withProOneIv'", ImageView.class);
    target.withProTwoIv = Utils.findRequiredViewAsType(source, R.id.with_pro_two_iv, "field 'withProTwoIv'", ImageView.class);
    target.withProThreeIv = Utils.findRequiredViewAsType(source, R.id.with_pro_three_iv, "field 'withProThreeIv'", ImageView.class);
    target.withIconLy = Utils.findRequiredViewAsType(source, R.id.with_icon_ly, "field 'withIconLy'", LinearLayout.class);
    target.withProOneTv = Utils.findRequiredViewAsType(source, R.id.with_pro_one_tv, "field 'withProOneTv'", TextView.class);
    target.withProTwoTv = Utils.findRequiredViewAsType(source, R.id.with_pro_two_tv, "field 'withProTwoTv'", TextView.class);
    target.withProThreeTv = Utils.findRequiredViewAsType(source, R.id.with_pro_three_tv, "field 'withProThreeTv'", TextView.class);
    target.withProLy = Utils.findRequiredViewAsType(source, R.id.with_pro_ly, "field 'withProLy'", LinearLayout.class);
    // From here on, each detail row is bound as a pair: its value TextView and its enclosing
    // RelativeLayout.
    target.intoTimeTv = Utils.findRequiredViewAsType(source, R.id.into_time_tv, "field 'intoTimeTv'", TextView.class);
    target.intoTimeLy = Utils.findRequiredViewAsType(source, R.id.into_time_ly, "field 'intoTimeLy'", RelativeLayout.class);
    target.withOrderSnTv = Utils.findRequiredViewAsType(source, R.id.with_orderSn_tv, "field 'withOrderSnTv'", TextView.class);
    target.withOrderSnLy = Utils.findRequiredViewAsType(source, R.id.with_orderSn_ly, "field 'withOrderSnLy'", RelativeLayout.class);
    target.failedReasonTv = Utils.findRequiredViewAsType(source, R.id.failed_reason_tv, "field 'failedReasonTv'", TextView.class);
    target.failedReasonLy = Utils.findRequiredViewAsType(source, R.id.failed_reason_ly, "field 'failedReasonLy'", RelativeLayout.class);
    target.payOrderSnTv = Utils.findRequiredViewAsType(source, R.id.pay_orderSn_tv, "field 'payOrderSnTv'", TextView.class);
    target.payOrderSnLy = Utils.findRequiredViewAsType(source, R.id.pay_orderSn_ly, "field 'payOrderSnLy'", RelativeLayout.class);
    target.printTv = Utils.findRequiredViewAsType(source, R.id.print_tv, "field 'printTv'", TextView.class);
    target.printLy = Utils.findRequiredViewAsType(source, R.id.print_ly, "field 'printLy'", RelativeLayout.class);
    // These ids carry a with_pro_ prefix that the field names lack; only the id has to match the
    // layout.
    target.proLineOne = Utils.findRequiredView(source, R.id.with_pro_line_one, "field 'proLineOne'");
    target.proLineTwo = Utils.findRequiredView(source, R.id.with_pro_line_two, "field 'proLineTwo'");
    target.withWayNameTv = Utils.findRequiredViewAsType(source, R.id.with_way_name_tv, "field 'withWayNameTv'", TextView.class);
    target.withApplyTimeTv = Utils.findRequiredViewAsType(source, R.id.with_apply_time_tv, "field 'withApplyTimeTv'", TextView.class);
    // This field's name differs from its id: withPromptTv is found under with_detail_prompt.
    target.withPromptTv = Utils.findRequiredViewAsType(source, R.id.with_detail_prompt, "field 'withPromptTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The activity is copied into a local so the target field can be cleared before the activity's
    // view fields are nulled.
    WithDrawDetailsActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails fast instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the activity's references to the view tree, so the views are
    // no longer reachable through the activity after unbind.
    target.topWhiteBackIv = null;
    target.topTitleNameTv = null;
    target.topWhiteRightTxt = null;
    target.topWhiteLine = null;
    target.topWhiteLayout = null;
    target.withWayTv = null;
    target.withMoneyTv = null;
    target.withStatuesTv = null;
    target.withTv = null;
    target.withProOneIv = null;
    target.withProTwoIv = null;
    target.withProThreeIv = null;
    target.withIconLy = null;
    target.withProOneTv = null;
    target.withProTwoTv = null;
    target.withProThreeTv = null;
    target.withProLy = null;
    target.intoTimeTv = null;
    target.intoTimeLy = null;
    target.withOrderSnTv = null;
    target.withOrderSnLy = null;
    target.failedReasonTv = null;
    target.failedReasonLy = null;
    target.payOrderSnTv = null;
    target.payOrderSnLy = null;
    target.printTv = null;
    target.printLy = null;
    target.proLineOne = null;
    target.proLineTwo = null;
    target.withWayNameTv = null;
    target.withApplyTimeTv = null;
    target.withPromptTv = null;
  }
}
