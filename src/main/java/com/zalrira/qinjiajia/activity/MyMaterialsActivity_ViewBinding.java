/*
 * Binds the views of MyMaterialsActivity's layout to its fields and wires one click handler, then
 * undoes both in unbind. The two-argument constructor finds each required view by id under the
 * source view and casts it to the field's type. The one-argument constructor uses the activity
 * window's decor view as that source. unbind can run only once, because the first call nulls
 * target.
 */
package com.zalrira.qinjiajia.activity;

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

public class MyMaterialsActivity_ViewBinding implements Unbinder {
  private MyMaterialsActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity's fields are cleared.
   */
  private View materialRuleView;

  @UiThread
  public MyMaterialsActivity_ViewBinding(MyMaterialsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMaterialsActivity_ViewBinding(final MyMaterialsActivity target, View source) {
    this.target = target;

    View view;
    target.myMaterialNum = Utils.findRequiredViewAsType(source, R.id.my_material_num, "field 'myMaterialNum'", TextView.class);
    target.adoptionMaterialNum = Utils.findRequiredViewAsType(source, R.id.adoption_material_num, "field 'adoptionMaterialNum'", TextView.class);
    target.materialRecycle = Utils.findRequiredViewAsType(source, R.id.material_recycle, "field 'materialRecycle'", XRecyclerView.class);
    target.myMaterialLayout = Utils.findRequiredViewAsType(source, R.id.my_material_layout, "field 'myMaterialLayout'", LinearLayout.class);
    target.maskView = Utils.findRequiredView(source, R.id.mask_view, "field 'maskView'");
    view = Utils.findRequiredView(source, R.id.material_rule, "method 'onViewClicked'");
    materialRuleView = view;
    // DebouncingOnClickListener ignores repeat clicks until the main thread re-enables it, so a
    // fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMaterialsActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myMaterialNum = null;
    target.adoptionMaterialNum = null;
    target.materialRecycle = null;
    target.myMaterialLayout = null;
    target.maskView = null;

    // Removing the listener drops the anonymous class's hold on target.
    materialRuleView.setOnClickListener(null);
    materialRuleView = null;
  }
}
