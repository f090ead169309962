package com.zalrira.qinjiajia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.views.cropimg.CropImageView;

/**
 * Created by ButterKnife.bind(this) in CropImgActivity.init. It fills cropImageView.
 */
public class CropImgActivity_ViewBinding implements Unbinder {
  private CropImgActivity target;

  @UiThread
  public CropImgActivity_ViewBinding(CropImgActivity target) {
    // Binding from an Activity searches its whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CropImgActivity_ViewBinding(CropImgActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or is not a CropImageView.
    target.cropImageView = Utils.findRequiredViewAsType(source, R.id.crop_imageView, "field 'cropImageView'", CropImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CropImgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field, so a second unbind throws at the check above.
    this.target = null;

    target.cropImageView = null;
  }
}
