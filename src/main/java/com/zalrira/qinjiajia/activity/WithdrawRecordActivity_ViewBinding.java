/*
 * Finds the record list and the white top-bar views of WithdrawRecordActivity by id and stores
 * them in its fields, then nulls them again on unbind. Each lookup throws if its view is missing
 * or of another class. A second unbind throws because target is already null.
 */
package com.zalrira.qinjiajia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrira.qinjiajia.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class WithdrawRecordActivity_ViewBinding implements Unbinder {
  private WithdrawRecordActivity target;

  @UiThread
  public WithdrawRecordActivity_ViewBinding(WithdrawRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawRecordActivity_ViewBinding(WithdrawRecordActivity target, View source) {
    this.target = target;

    // The list must be an XRecyclerView, because the activity calls its refresh, load-more and
    // footer methods.
    target.recordRecycle = Utils.findRequiredViewAsType(source, R.id.record_recycle, "field 'recordRecycle'", XRecyclerView.class);
    target.topWhiteBackIv = Utils.findRequiredViewAsType(source, R.id.top_white_back_iv, "field 'topWhiteBackIv'", ImageView.class);
    target.topTitleNameTv = Utils.findRequiredViewAsType(source, R.id.top_title_name_tv, "field 'topTitleNameTv'", TextView.class);
    target.topWhiteRightTxt = Utils.findRequiredViewAsType(source, R.id.top_white_right_txt, "field 'topWhiteRightTxt'", TextView.class);
    // The divider is kept as a plain View, so only its presence is checked.
    target.topWhiteLine = Utils.findRequiredView(source, R.id.top_white_line, "field 'topWhiteLine'");
    target.topWhiteLayout = Utils.findRequiredViewAsType(source, R.id.top_white_layout, "field 'topWhiteLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The activity is copied into a local so target can be cleared first, making any later unbind
    // fail fast.
    WithdrawRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recordRecycle = null;
    target.topWhiteBackIv = null;
    target.topTitleNameTv = null;
    target.topWhiteRightTxt = null;
    target.topWhiteLine = null;
    target.topWhiteLayout = null;
  }
}
