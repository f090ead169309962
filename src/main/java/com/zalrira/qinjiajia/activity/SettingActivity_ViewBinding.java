/*
 * Connects SettingActivity's annotated fields and its onViewClicked handler to views in the
 * inflated layout, found by id. Each view that is clicked is stored in a field here so that unbind
 * can remove its listener later. unbind reverses everything once: it nulls the activity's fields
 * and detaches every listener. A second call throws.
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
import com.suke.widget.SwitchButton;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private SettingActivity target;

  /**
   * These references exist only so unbind can remove listeners. Rows such as set_user have no
   * field in the activity, so this is the only place they are kept.
   */
  private View setLoginOutView;
  private View setShopView;
  private View mineShopGuideView;
  private View setUserView;
  private View setRealInfoView;
  private View setClearView;
  private View setVersionView;
  private View setCheckVersionView;
  private View setAdviceTvView;
  private View userAddressView;
  private View setMyLeaderView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root for lookups. The layout must already be set,
    // because every lookup here is required and fails with an exception if an id is missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Looks up the view and casts it to the field's type in one step. The quoted text only names
    // the field in error messages.
    target.setNotice = Utils.findRequiredViewAsType(source, R.id.set_notice, "field 'setNotice'", SwitchButton.class);
    target.setLoginShowLayout = Utils.findRequiredViewAsType(source, R.id.set_login_show_layout, "field 'setLoginShowLayout'", LinearLayout.class);
    // set_login_out is both a field and a click target. The view is found once, cast for the
    // field, stored for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.set_login_out, "field 'setLoginOut' and method 'onViewClicked'");
    target.setLoginOut = Utils.castView(view, R.id.set_login_out, "field 'setLoginOut'", TextView.class);
    setLoginOutView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.setVersionText = Utils.findRequiredViewAsType(source, R.id.set_version_text, "field 'setVersionText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.set_shop, "field 'setShop' and method 'onViewClicked'");
    target.setShop = Utils.castView(view, R.id.set_shop, "field 'setShop'", TextView.class);
    setShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_shop_guide, "field 'mineShopGuide' and method 'onViewClicked'");
    target.mineShopGuide = Utils.castView(view, R.id.mine_shop_guide, "field 'mineShopGuide'", TextView.class);
    mineShopGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.setShopLine = Utils.findRequiredViewAsType(source, R.id.set_shop_line, "field 'setShopLine'", LinearLayout.class);
    target.mineShopGuideLine = Utils.findRequiredViewAsType(source, R.id.set_shop_guide_line, "field 'mineShopGuideLine'", LinearLayout.class);
    // From here on the views have only click handlers and no activity field, so they are looked up
    // without a type cast.
    view = Utils.findRequiredView(source, R.id.set_user, "method 'onViewClicked'");
    setUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_real_info, "method 'onViewClicked'");
    setRealInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_clear, "method 'onViewClicked'");
    setClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_version, "method 'onViewClicked'");
    setVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_check_version, "method 'onViewClicked'");
    setCheckVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_advice_tv, "method 'onViewClicked'");
    setAdviceTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_address, "method 'onViewClicked'");
    userAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_my_leader, "method 'onViewClicked'");
    setMyLeaderView = view;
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
    SettingActivity target = this.target;
    // Prevents a second unbind from running against a target that has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to views after unbind.
    target.setNotice = null;
    target.setLoginShowLayout = null;
    target.setLoginOut = null;
    target.setVersionText = null;
    target.setShop = null;
    target.mineShopGuide = null;
    target.setShopLine = null;
    target.mineShopGuideLine = null;

    // Removing each listener breaks the link from the view back to target, which the anonymous
    // listener was holding.
    setLoginOutView.setOnClickListener(null);
    setLoginOutView = null;
    setShopView.setOnClickListener(null);
    setShopView = null;
    mineShopGuideView.setOnClickListener(null);
    mineShopGuideView = null;
    setUserView.setOnClickListener(null);
    setUserView = null;
    setRealInfoView.setOnClickListener(null);
    setRealInfoView = null;
    setClearView.setOnClickListener(null);
    setClearView = null;
    setVersionView.setOnClickListener(null);
    setVersionView = null;
    setCheckVersionView.setOnClickListener(null);
    setCheckVersionView = null;
    setAdviceTvView.setOnClickListener(null);
    setAdviceTvView = null;
    userAddressView.setOnClickListener(null);
    userAddressView = null;
    setMyLeaderView.setOnClickListener(null);
    setMyLeaderView = null;
  }
}
