/*
 * Binds CommodityDetailActivity's pager, title bar and mask views to its fields, and wires the two
 * title tabs and the right-hand image to its onViewClicked(View) method. The constructor looks up
 * each view by id and throws if one is missing or of the wrong type. unbind nulls the fields and
 * then removes the three click listeners. It may run only once per binding.
 */
package com.zalrira.qinjiajia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrira.qinjiajia.R;

public class CommodityDetailActivity_ViewBinding implements Unbinder {
  private CommodityDetailActivity target;

  /**
   * These three fields keep the clickable views so unbind can detach their listeners after the
   * activity's fields are cleared.
   */
  private View tvTitle1View;

  private View tvTitle2View;

  private View titleRightView;

  @UiThread
  public CommodityDetailActivity_ViewBinding(CommodityDetailActivity target) {
    // Searching the decor view needs the activity's content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommodityDetailActivity_ViewBinding(final CommodityDetailActivity target, View source) {
    this.target = target;

    View view;
    target.commodityViewpager = Utils.findRequiredViewAsType(source, R.id.commodity_viewpager, "field 'commodityViewpager'", ViewPager.class);
    // statusBarView and maskView are plain View fields, so only their presence is checked.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.titleBackLeft = Utils.findRequiredViewAsType(source, R.id.title_back_left, "field 'titleBackLeft'", ImageView.class);
    // Each clickable view is fetched once, cast into its field, and then given a listener. All
    // three pass the clicked view to the same onViewClicked, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.tv_title_1, "field 'tvTitle1' and method 'onViewClicked'");
    target.tvTitle1 = Utils.castView(view, R.id.tv_title_1, "field 'tvTitle1'", TextView.class);
    tvTitle1View = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap on a tab switches
    // pages once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_2, "field 'tvTitle2' and method 'onViewClicked'");
    target.tvTitle2 = Utils.castView(view, R.id.tv_title_2, "field 'tvTitle2'", TextView.class);
    tvTitle2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_img, "field 'titleRightImg' and method 'onViewClicked'");
    target.titleRightImg = Utils.castView(view, R.id.title_right_img, "field 'titleRightImg'", ImageView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.maskView = Utils.findRequiredView(source, R.id.mask_view, "field 'maskView'");
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", LinearLayout.class);
    target.tvLayout = Utils.findRequiredViewAsType(source, R.id.tv_layout, "field 'tvLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityDetailActivity target = this.target;
    // After the first unbind target is null, so a repeated call throws instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commodityViewpager = null;
    target.statusBarView = null;
    target.titleBackLeft = null;
    target.tvTitle1 = null;
    target.tvTitle2 = null;
    target.titleRightImg = null;
    target.maskView = null;
    target.topLayout = null;
    target.tvLayout = null;

    // Uses the kept references because the activity's own fields were just nulled. Removing the
    // listeners releases the anonymous listeners, which hold the activity.
    tvTitle1View.setOnClickListener(null);
    tvTitle1View = null;
    tvTitle2View.setOnClickListener(null);
    tvTitle2View = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}
