/*
 * Connects ShopSettingActivity's annotated fields and its onViewClicked handler to the inflated
 * layout, and later disconnects them. The constructor looks up each view by id under a root view,
 * casts it to the field's type and stores it on the activity. For the six ids in the activity's
 * @OnClick list it also keeps the view here and installs a listener that forwards clicks to
 * onViewClicked. unbind reverses both steps, once.
 */
package com.zalrira.qinjiajia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrira.qinjiajia.R;

public class ShopSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private ShopSettingActivity target;

  /**
   * Views that carry forwarding click listeners, kept so unbind can detach them.
   */
  private View shopLogoView;
  private View shopImgView;
  private View shopCodeView;
  private View shopIntroduceLayoutView;
  private View quesAskView;
  /**
   * shop_name_text_layout has no field on the activity; it is bound only for its click.
   */
  private View shopNameLayoutView;

  @UiThread
  public ShopSettingActivity_ViewBinding(ShopSettingActivity target) {
    // Uses the activity's window decor view as the root, so the content layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopSettingActivity_ViewBinding(final ShopSettingActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method so that a missing id fails with a readable
    // message; findRequiredView fails rather than returning null.
    view = Utils.findRequiredView(source, R.id.shop_logo_img, "field 'shopLogoImg' and method 'onViewClicked'");
    target.shopLogoImg = Utils.castView(view, R.id.shop_logo_img, "field 'shopLogoImg'", ImageView.class);
    shopLogoView = view;
    // The debouncing listener filters rapid repeat clicks, so a double tap does not start the same
    // action, such as the picker, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Fields without click handling are looked up and cast in one call.
    target.shopNameText = Utils.findRequiredViewAsType(source, R.id.shop_name_text, "field 'shopNameText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shop_img, "field 'shopImg' and method 'onViewClicked'");
    target.shopImg = Utils.castView(view, R.id.shop_img, "field 'shopImg'", ImageView.class);
    shopImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.shopIntroduceText = Utils.findRequiredViewAsType(source, R.id.shop_introduce_text, "field 'shopIntroduceText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shop_code_text, "field 'shopCodeText' and method 'onViewClicked'");
    target.shopCodeText = Utils.castView(view, R.id.shop_code_text, "field 'shopCodeText'", TextView.class);
    shopCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_introduce_text_layout, "field 'shopIntroduceTextLayout' and method 'onViewClicked'");
    target.shopIntroduceTextLayout = Utils.castView(view, R.id.shop_introduce_text_layout, "field 'shopIntroduceTextLayout'", LinearLayout.class);
    shopIntroduceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.shopLevelText = Utils.findRequiredViewAsType(source, R.id.shop_level_text, "field 'shopLevelText'", TextView.class);
    target.shopLevelTextLayout = Utils.findRequiredViewAsType(source, R.id.shop_level_text_layout, "field 'shopLevelTextLayout'", LinearLayout.class);
    target.shopLineView = Utils.findRequiredViewAsType(source, R.id.shop_line_view, "field 'shopLineView'", LinearLayout.class);
    target.shopRecommendText = Utils.findRequiredViewAsType(source, R.id.shop_recommend_text, "field 'shopRecommendText'", TextView.class);
    target.shopRecommendTextLayout = Utils.findRequiredViewAsType(source, R.id.shop_recommend_text_layout, "field 'shopRecommendTextLayout'", LinearLayout.class);
    target.shopCodeLayout = Utils.findRequiredViewAsType(source, R.id.shop_code_layout, "field 'shopCodeLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ques_ask_Btn, "field 'quesAskBtn' and method 'onViewClicked'");
    target.quesAskBtn = Utils.castView(view, R.id.ques_ask_Btn, "field 'quesAskBtn'", Button.class);
    quesAskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.shopNextIv = Utils.findRequiredViewAsType(source, R.id.shop_next_iv, "field 'shopNextIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.shop_name_text_layout, "method 'onViewClicked'");
    shopNameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopSettingActivity target = this.target;
    // A second unbind is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the target first, so the binder no longer holds the activity.
    this.target = null;

    // Nulls every bound view field on the activity, which must not touch them after this point.
    target.shopLogoImg = null;
    target.shopNameText = null;
    target.shopImg = null;
    target.shopIntroduceText = null;
    target.shopCodeText = null;
    target.shopIntroduceTextLayout = null;
    target.shopLevelText = null;
    target.shopLevelTextLayout = null;
    target.shopLineView = null;
    target.shopRecommendText = null;
    target.shopRecommendTextLayout = null;
    target.shopCodeLayout = null;
    target.quesAskBtn = null;
    target.shopNextIv = null;

    // Detaches the forwarding listeners, which reference the activity, before dropping the views.
    shopLogoView.setOnClickListener(null);
    shopLogoView = null;
    shopImgView.setOnClickListener(null);
    shopImgView = null;
    shopCodeView.setOnClickListener(null);
    shopCodeView = null;
    shopIntroduceLayoutView.setOnClickListener(null);
    shopIntroduceLayoutView = null;
    quesAskView.setOnClickListener(null);
    quesAskView = null;
    shopNameLayoutView.setOnClickListener(null);
    shopNameLayoutView = null;
  }
}
