/*
 * Connects an AppointmentDetailsActivity to the views in its layout using ButterKnife. The
 * constructor finds each required view under the source root and stores it in a field of the
 * target. The buy text and the title-right image both get a click listener that forwards to
 * target.onViewClicked, passing the clicked view so the activity can tell the two apart. unbind
 * reverses this once: it clears the fields and detaches the listeners.
 */
package com.zalrira.qinjiajia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrira.qinjiajia.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class AppointmentDetailsActivity_ViewBinding implements Unbinder {
  /**
   * This is null after unbind, and unbind checks it to reject a second call.
   */
  private AppointmentDetailsActivity target;

  /**
   * These two fields keep the clickable views so that unbind can remove their listeners after the
   * target's fields are cleared.
   */
  private View commodityBuyView;
  private View titleRightView;

  @UiThread
  public AppointmentDetailsActivity_ViewBinding(AppointmentDetailsActivity target) {
    // The decor view is used as the search root, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointmentDetailsActivity_ViewBinding(final AppointmentDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.commodityImgList = Utils.findRequiredViewAsType(source, R.id.commodity_img_list, "field 'commodityImgList'", XRecyclerView.class);
    // The view is looked up once as a plain View, so the same instance is both cast into the field
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.commodity_buy_text, "field 'commodityBuyText' and method 'onViewClicked'");
    target.commodityBuyText = Utils.castView(view, R.id.commodity_buy_text, "field 'commodityBuyText'", TextView.class);
    commodityBuyView = view;
    // ButterKnife's debouncing listener drops a repeated click that arrives before the previous
    // one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.titleBackLeft = Utils.findRequiredViewAsType(source, R.id.title_back_left, "field 'titleBackLeft'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.title_right_img, "field 'titleRightImg' and method 'onViewClicked'");
    target.titleRightImg = Utils.castView(view, R.id.title_right_img, "field 'titleRightImg'", ImageView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commodityLayout = Utils.findRequiredViewAsType(source, R.id.commodity_layout, "field 'commodityLayout'", FrameLayout.class);
    target.maskView = Utils.findRequiredView(source, R.id.mask_view, "field 'maskView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentDetailsActivity target = this.target;
    // A second call to unbind fails here instead of touching views that have already been
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commodityImgList = null;
    target.commodityBuyText = null;
    target.topLayout = null;
    target.tvTitle = null;
    target.titleBackLeft = null;
    target.titleRightImg = null;
    target.commodityLayout = null;
    target.maskView = null;

    // Removing the listeners matters because each anonymous listener captures target and would
    // otherwise keep the activity reachable from the view.
    commodityBuyView.setOnClickListener(null);
    commodityBuyView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}
