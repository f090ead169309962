/*
 * Connects GroupBuyDetailsFragment to its layout. The constructor fills the fragment's five bound
 * fields from the source view and sends clicks on both price texts to onViewClicked through a
 * debouncing listener. unbind reverses this by clearing the fields and detaching the two
 * listeners.
 */
package com.zalrira.qinjiajia.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrira.qinjiajia.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class GroupBuyDetailsFragment_ViewBinding implements Unbinder {
  private GroupBuyDetailsFragment target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View view2131231025;

  private View view2131230989;

  @UiThread
  public GroupBuyDetailsFragment_ViewBinding(final GroupBuyDetailsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw if the id is missing from the layout or
    // the view has the wrong type. The message names the field and method involved.
    target.commodityImgList = Utils.findRequiredViewAsType(source, R.id.commodity_img_list, "field 'commodityImgList'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.commodity_save_text, "field 'commoditySaveText' and method 'onViewClicked'");
    target.commoditySaveText = Utils.castView(view, R.id.commodity_save_text, "field 'commoditySaveText'", TextView.class);
    view2131231025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.commodity_ge_text, "field 'commodityGeText' and method 'onViewClicked'");
    target.commodityGeText = Utils.castView(view, R.id.commodity_ge_text, "field 'commodityGeText'", TextView.class);
    view2131230989 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.commodityBtnLayout = Utils.findRequiredViewAsType(source, R.id.commodity_btn_layout, "field 'commodityBtnLayout'", LinearLayout.class);
    target.commodityLayout = Utils.findRequiredViewAsType(source, R.id.commodity_layout, "field 'commodityLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupBuyDetailsFragment target = this.target;
    // Clearing target first makes a second unbind call fail with IllegalStateException instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commodityImgList = null;
    target.commoditySaveText = null;
    target.commodityGeText = null;
    target.commodityBtnLayout = null;
    target.commodityLayout = null;

    view2131231025.setOnClickListener(null);
    view2131231025 = null;
    view2131230989.setOnClickListener(null);
    view2131230989 = null;
  }
}
