/*
 * Connects MaterialDetailsActivity to its layout. The constructor looks up each annotated view by
 * id and stores it in the activity's field, then wires the two buttons so their clicks reach
 * onViewClicked. The two click views are also kept in fields so that unbind can detach their
 * listeners. unbind clears every reference and may run only once; a second call throws
 * IllegalStateException.
 */
package com.zalrira.qinjiajia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.views.ShowAllTextView;
import com.youth.banner.Banner;

public class MaterialDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what marks the bindings as cleared.
   */
  private MaterialDetailsActivity target;

  /**
   * Holds the material_shop_detail view so unbind can remove its listener.
   */
  private View view2131231547;

  /**
   * Holds the material_details_go_wx view for the same reason.
   */
  private View view2131231532;

  @UiThread
  public MaterialDetailsActivity_ViewBinding(MaterialDetailsActivity target) {
    // With no explicit root, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialDetailsActivity_ViewBinding(final MaterialDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is absent from the layout or the
    // view has a different type.
    target.materialDetailsBanner = Utils.findRequiredViewAsType(source, R.id.material_details_banner, "field 'materialDetailsBanner'", Banner.class);
    target.materialDetailsUserImg = Utils.findRequiredViewAsType(source, R.id.material_details_user_img, "field 'materialDetailsUserImg'", ImageView.class);
    target.materialDetailsLab = Utils.findRequiredViewAsType(source, R.id.material_details_lab, "field 'materialDetailsLab'", TextView.class);
    target.materialDetailsTime = Utils.findRequiredViewAsType(source, R.id.material_details_time, "field 'materialDetailsTime'", TextView.class);
    target.materialDetailsContent = Utils.findRequiredViewAsType(source, R.id.material_details_content, "field 'materialDetailsContent'", ShowAllTextView.class);
    target.materialDetailsTitle = Utils.findRequiredViewAsType(source, R.id.material_details_title, "field 'materialDetailsTitle'", TextView.class);
    target.materialDetailsForward = Utils.findRequiredViewAsType(source, R.id.material_details_forward, "field 'materialDetailsForward'", TextView.class);
    target.maskView = Utils.findRequiredView(source, R.id.mask_view, "field 'maskView'");
    target.materialImg = Utils.findRequiredViewAsType(source, R.id.material_img, "field 'materialImg'", ImageView.class);
    target.materialTitle = Utils.findRequiredViewAsType(source, R.id.material_title, "field 'materialTitle'", TextView.class);
    target.materialMoneyText = Utils.findRequiredViewAsType(source, R.id.material_money_text, "field 'materialMoneyText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.material_shop_detail, "method 'onViewClicked'");
    view2131231547 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not start two
    // screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.material_details_go_wx, "method 'onViewClicked'");
    view2131231532 = view;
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
    MaterialDetailsActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's hold on its views after unbind.
    target.materialDetailsBanner = null;
    target.materialDetailsUserImg = null;
    target.materialDetailsLab = null;
    target.materialDetailsTime = null;
    target.materialDetailsContent = null;
    target.materialDetailsTitle = null;
    target.materialDetailsForward = null;
    target.maskView = null;
    target.materialImg = null;
    target.materialTitle = null;
    target.materialMoneyText = null;

    // Listeners are detached so the views no longer call back into the activity.
    view2131231547.setOnClickListener(null);
    view2131231547 = null;
    view2131231532.setOnClickListener(null);
    view2131231532 = null;
  }
}
