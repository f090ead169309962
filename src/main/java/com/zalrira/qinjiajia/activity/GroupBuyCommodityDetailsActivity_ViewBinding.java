/*
 * Fills GroupBuyCommodityDetailsActivity's view fields from a root view and sends clicks on three
 * of those views to the activity's onViewClicked. The constructor does every lookup at once,
 * keeping the three clickable views in its own fields. unbind later nulls the activity's fields
 * first and then takes the listeners off through the kept views, so the binding and the activity
 * share only those view fields.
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

/**
 * Binds this screen's views and click handlers. unbind() undoes this and may run only once.
 */
public class GroupBuyCommodityDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, and a null here is how a second
   * unbind is caught.
   */
  private GroupBuyCommodityDetailsActivity target;

  /**
   * Kept so unbind() can still detach the click listeners after the target's fields are cleared.
   */
  private View commodityGeView;
  private View commoditySaveView;
  private View titleRightView;

  @UiThread
  public GroupBuyCommodityDetailsActivity_ViewBinding(GroupBuyCommodityDetailsActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the required lookups below find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupBuyCommodityDetailsActivity_ViewBinding(final GroupBuyCommodityDetailsActivity target,
      View source) {
    this.target = target;

    // One local reused for each clickable view, which is why each is copied into its own field
    // before the next lookup replaces it.
    View view;
    // The required lookups throw, naming the field in the given text, when the id is missing from
    // source; castView also throws when the view is not of the asked type.
    target.maskView = Utils.findRequiredView(source, R.id.mask_view, "field 'maskView'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", LinearLayout.class);
    // The three clickable views call the same onViewClicked, which tells them apart by the view it
    // is passed.
    view = Utils.findRequiredView(source, R.id.commodity_ge_text, "field 'commodityGeText' and method 'onViewClicked'");
    target.commodityGeText = Utils.castView(view, R.id.commodity_ge_text, "field 'commodityGeText'", TextView.class);
    // Saved here because unbind clears target.commodityGeText before it removes this listener.
    commodityGeView = view;
    // ButterKnife's debouncing listener drops repeat clicks that come before the first has been
    // handled; the clicked view p0 is passed on so onViewClicked can tell the three apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commodity_save_text, "field 'commoditySaveText' and method 'onViewClicked'");
    target.commoditySaveText = Utils.castView(view, R.id.commodity_save_text, "field 'commoditySaveText'", TextView.class);
    commoditySaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commodityImgList = Utils.findRequiredViewAsType(source, R.id.commodity_img_list, "field 'commodityImgList'", XRecyclerView.class);
    target.commodityBtnLayout = Utils.findRequiredViewAsType(source, R.id.commodity_btn_layout, "field 'commodityBtnLayout'", LinearLayout.class);
    target.titleBackLeft = Utils.findRequiredViewAsType(source, R.id.title_back_left, "field 'titleBackLeft'", ImageView.class);
    // The third view routed to onViewClicked.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy, so the field can be nulled at once and the fields still cleared through it.
    GroupBuyCommodityDetailsActivity target = this.target;
    // A second unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no reference to these views.
    target.maskView = null;
    target.tvTitle = null;
    target.topLayout = null;
    target.commodityGeText = null;
    target.commoditySaveText = null;
    target.commodityImgList = null;
    target.commodityBtnLayout = null;
    target.titleBackLeft = null;
    target.titleRightImg = null;
    target.commodityLayout = null;

    // Setting null drops the anonymous listeners, each of which holds the activity, so the views
    // no longer keep it alive.
    commodityGeView.setOnClickListener(null);
    commodityGeView = null;
    commoditySaveView.setOnClickListener(null);
    commoditySaveView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}
