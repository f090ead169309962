/*
 * Connects an UploadMaterialActivity to its layout. Eleven views are looked up by id and stored
 * into the activity's fields. uploadMaterialBtn and material_upload_btn get debounced click
 * listeners that forward to onViewClicked. material_upload_btn is stored in no field, so its
 * listener is its only link to the activity. unbind clears the fields and listeners and may run
 * once per binding.
 */
package com.zalrira.qinjiajia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.views.EmptyRecyclerView;

public class UploadMaterialActivity_ViewBinding implements Unbinder {
  private UploadMaterialActivity target;

  /**
   * Views with click listeners, kept only so unbind can detach them.
   */
  private View viewSource;

  private View viewSource2;

  @UiThread
  public UploadMaterialActivity_ViewBinding(UploadMaterialActivity target) {
    // The decor view root makes the lookup span the whole window, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadMaterialActivity_ViewBinding(final UploadMaterialActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step, throwing if the id is missing or the
    // view is of another type.
    target.uploadMaterialRecycle = Utils.findRequiredViewAsType(source, R.id.upload_material_recycle, "field 'uploadMaterialRecycle'", EmptyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.upload_material_btn, "field 'uploadMaterialBtn' and method 'onViewClicked'");
    target.uploadMaterialBtn = Utils.castView(view, R.id.upload_material_btn, "field 'uploadMaterialBtn'", LinearLayout.class);
    viewSource = view;
    // Clicks are debounced, so a quick double tap on the pick button reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.materialTitleEdit = Utils.findRequiredViewAsType(source, R.id.material_title_edit, "field 'materialTitleEdit'", EditText.class);
    target.materialContentEdit = Utils.findRequiredViewAsType(source, R.id.material_content_edit, "field 'materialContentEdit'", EditText.class);
    target.materialContentLimitText = Utils.findRequiredViewAsType(source, R.id.material_content_limit_text, "field 'materialContentLimitText'", TextView.class);
    target.materialLabelEdit = Utils.findRequiredViewAsType(source, R.id.material_label_edit, "field 'materialLabelEdit'", EditText.class);
    target.labelRecycle = Utils.findRequiredViewAsType(source, R.id.label_recycle, "field 'labelRecycle'", RecyclerView.class);
    target.materialImg = Utils.findRequiredViewAsType(source, R.id.material_img, "field 'materialImg'", ImageView.class);
    target.materialTitle = Utils.findRequiredViewAsType(source, R.id.material_title, "field 'materialTitle'", TextView.class);
    target.materialMoneyText = Utils.findRequiredViewAsType(source, R.id.material_money_text, "field 'materialMoneyText'", TextView.class);
    // maskView is declared as a plain View, so it needs no cast.
    target.maskView = Utils.findRequiredView(source, R.id.mask_view, "field 'maskView'");
    // The description names only the method because no field receives this view.
    view = Utils.findRequiredView(source, R.id.material_upload_btn, "method 'onViewClicked'");
    viewSource2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadMaterialActivity target = this.target;
    // A second unbind fails fast instead of touching a cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uploadMaterialRecycle = null;
    target.uploadMaterialBtn = null;
    target.materialTitleEdit = null;
    target.materialContentEdit = null;
    target.materialContentLimitText = null;
    target.materialLabelEdit = null;
    target.labelRecycle = null;
    target.materialImg = null;
    target.materialTitle = null;
    target.materialMoneyText = null;
    target.maskView = null;

    // Removing listeners releases the anonymous classes that capture the activity.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
  }
}
