/*
 * Connects AppointmentDetailsFragment to its layout: the constructor looks up three required views
 * by id, stores them in the fragment's fields and sends taps on the buy text to onViewClicked
 * through a DebouncingOnClickListener; unbind undoes all of this.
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

public class AppointmentDetailsFragment_ViewBinding implements Unbinder {
  private AppointmentDetailsFragment target;

  private View commodityBuyTextView;

  @UiThread
  public AppointmentDetailsFragment_ViewBinding(final AppointmentDetailsFragment fragment, View source) {
    target = fragment;

    fragment.commodityImgList = Utils.findRequiredViewAsType(source, R.id.commodity_img_list, "field 'commodityImgList'", XRecyclerView.class);
    View view;
    // A required lookup fails at bind time if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.commodity_buy_text, "field 'commodityBuyText' and method 'onViewClicked'");
    fragment.commodityBuyText = Utils.castView(view, R.id.commodity_buy_text, "field 'commodityBuyText'", TextView.class);
    // Kept so that unbind can detach the listener later.
    commodityBuyTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked();
      }
    });
    fragment.commodityLayout = Utils.findRequiredViewAsType(source, R.id.commodity_layout, "field 'commodityLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentDetailsFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commodityImgList = null;
    target.commodityBuyText = null;
    target.commodityLayout = null;

    // Removing the listener drops the click callback's reference to the fragment.
    commodityBuyTextView.setOnClickListener(null);
    commodityBuyTextView = null;
  }
}
