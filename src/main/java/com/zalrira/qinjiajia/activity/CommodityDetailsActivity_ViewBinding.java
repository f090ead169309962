/*
 * Binds a CommodityDetailsActivity's layout views into its fields and sends taps on six of them to
 * its onViewClicked(View), then reverses both in unbind. The constructor looks up each id under
 * the source view and casts it to the type the field declares. Each clickable view is also kept in
 * one of this object's own fields so that unbind can detach its listener. The target reference
 * serves as the "still bound" marker: unbind clears it first, so a second call throws instead of
 * running again.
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

public class CommodityDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which marks this binding as
   * cleared.
   */
  private CommodityDetailsActivity target;

  /**
   * Each view-numbered field holds one clickable view only so that unbind can remove its listener
   * later; the names are kept as they are.
   */
  private View view2131231025;

  private View view2131230989;

  private View view2131230979;

  private View view2131232067;

  private View view2131230982;

  private View view2131230983;

  @UiThread
  public CommodityDetailsActivity_ViewBinding(CommodityDetailsActivity target) {
    // The decor view is the root of the whole window, so lookups can reach any view the activity
    // shows; the layout must already be in place, or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommodityDetailsActivity_ViewBinding(final CommodityDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field in its message, if the id is absent or the
    // view has another type, so a layout mismatch fails at bind time rather than later as a null.
    target.commodityImgList = Utils.findRequiredViewAsType(source, R.id.commodity_img_list, "field 'commodityImgList'", XRecyclerView.class);
    // The view is fetched untyped first because it serves both the field and the click listener,
    // and the description names both for any error message.
    view = Utils.findRequiredView(source, R.id.commodity_save_text, "field 'commoditySaveText' and method 'onViewClicked'");
    target.commoditySaveText = Utils.castView(view, R.id.commodity_save_text, "field 'commoditySaveText'", TextView.class);
    view2131231025 = view;
    // DebouncingOnClickListener ignores further debounced clicks until the main thread runs its
    // re-enable step, so a quick double tap reaches onViewClicked once; all six listeners pass the
    // clicked view as p0 to the same method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commodity_ge_text, "field 'commodityGeText' and method 'onViewClicked'");
    target.commodityGeText = Utils.castView(view, R.id.commodity_ge_text, "field 'commodityGeText'", TextView.class);
    view2131230989 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commodity_buy_text, "field 'commodityBuyText' and method 'onViewClicked'");
    target.commodityBuyText = Utils.castView(view, R.id.commodity_buy_text, "field 'commodityBuyText'", TextView.class);
    view2131230979 = view;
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
    view2131232067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commodityLayout = Utils.findRequiredViewAsType(source, R.id.commodity_layout, "field 'commodityLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.commodity_car_text, "field 'commodityCarText' and method 'onViewClicked'");
    target.commodityCarText = Utils.castView(view, R.id.commodity_car_text, "field 'commodityCarText'", TextView.class);
    view2131230982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No type check is needed here because the field is a plain View.
    target.maskView = Utils.findRequiredView(source, R.id.mask_view, "field 'maskView'");
    view = Utils.findRequiredView(source, R.id.commodity_collect_img, "field 'commdityCollectImg' and method 'onViewClicked'");
    // The view is cast to TextView because that is the type the field declares.
    target.commdityCollectImg = Utils.castView(view, R.id.commodity_collect_img, "field 'commdityCollectImg'", TextView.class);
    view2131230983 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commodityBtnLayout = Utils.findRequiredViewAsType(source, R.id.commodity_btn_layout, "field 'commodityBtnLayout'", LinearLayout.class);
    target.commodityShopText = Utils.findRequiredViewAsType(source, R.id.commodity_shop_text, "field 'commodityShopText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityDetailsActivity target = this.target;
    // Reading and clearing target before anything else makes a repeated unbind fail loudly instead
    // of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field releases the activity's references to the layout's views.
    target.commodityImgList = null;
    target.commoditySaveText = null;
    target.commodityGeText = null;
    target.commodityBuyText = null;
    target.topLayout = null;
    target.tvTitle = null;
    target.titleBackLeft = null;
    target.titleRightImg = null;
    target.commodityLayout = null;
    target.commodityCarText = null;
    target.maskView = null;
    target.commdityCollectImg = null;
    target.commodityBtnLayout = null;
    target.commodityShopText = null;

    // Each anonymous listener holds the target, so removing the listeners breaks the link from the
    // views back to the activity.
    view2131231025.setOnClickListener(null);
    view2131231025 = null;
    view2131230989.setOnClickListener(null);
    view2131230989 = null;
    view2131230979.setOnClickListener(null);
    view2131230979 = null;
    view2131232067.setOnClickListener(null);
    view2131232067 = null;
    view2131230982.setOnClickListener(null);
    view2131230982 = null;
    view2131230983.setOnClickListener(null);
    view2131230983 = null;
  }
}
