/*
 * Connects CommodityDetailFragment's view fields to views in its layout and routes clicks on eight
 * of them to the fragment. Each clickable view is found, cast into its target field, kept in a
 * private field of this binding, and given a DebouncingOnClickListener that calls
 * target.onViewClicked. The other views are only looked up by type and assigned. unbind nulls
 * every target field, then clears the listeners on the kept views and drops them, and it can
 * succeed only once.
 */
package com.zalrira.qinjiajia.fragment;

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

public class CommodityDetailFragment_ViewBinding implements Unbinder {
  private CommodityDetailFragment target;

  /**
   * These view references exist only so unbind can remove the click listeners; the fragment's own
   * fields are nulled separately.
   */
  private View commodityUpgradeView;

  private View commodityCollectImgView;

  private View commodityCarTextView;

  private View commoditySaveTextView;

  private View commodityGeTextView;

  private View commodityBuyTextView;

  private View spellSingleBuyBtnView;

  private View spellOpenBtnView;

  @UiThread
  public CommodityDetailFragment_ViewBinding(final CommodityDetailFragment target, View source) {
    this.target = target;

    // view is reused for each clickable view in turn: it is looked up, cast into the target field,
    // stored in its private field, and then given a listener.
    View view;
    target.commodityImgList = Utils.findRequiredViewAsType(source, R.id.commodity_img_list, "field 'commodityImgList'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.commodity_collect_img, "field 'commodityCollectImg' and method 'onViewClicked'");
    // castView throws, naming this field, if the view is not a TextView.
    target.commodityCollectImg = Utils.castView(view, R.id.commodity_collect_img, "field 'commodityCollectImg'", TextView.class);
    commodityCollectImgView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous click has
    // been re-enabled, and this rule is shared by all such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight listeners call the same onViewClicked, so the fragment must tell the views
        // apart by v's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commodity_car_text, "field 'commodityCarText' and method 'onViewClicked'");
    target.commodityCarText = Utils.castView(view, R.id.commodity_car_text, "field 'commodityCarText'", TextView.class);
    commodityCarTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commodity_save_text, "field 'commoditySaveText' and method 'onViewClicked'");
    target.commoditySaveText = Utils.castView(view, R.id.commodity_save_text, "field 'commoditySaveText'", TextView.class);
    commoditySaveTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commodity_ge_text, "field 'commodityGeText' and method 'onViewClicked'");
    target.commodityGeText = Utils.castView(view, R.id.commodity_ge_text, "field 'commodityGeText'", TextView.class);
    commodityGeTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commodity_buy_text, "field 'commodityBuyText' and method 'onViewClicked'");
    target.commodityBuyText = Utils.castView(view, R.id.commodity_buy_text, "field 'commodityBuyText'", TextView.class);
    commodityBuyTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Layout fields with no click handling are looked up and cast in a single call.
    target.commodityBtnLayout = Utils.findRequiredViewAsType(source, R.id.commodity_btn_layout, "field 'commodityBtnLayout'", LinearLayout.class);
    target.commodityShopText = Utils.findRequiredViewAsType(source, R.id.commodity_shop_text, "field 'commodityShopText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commodity_upgrade, "field 'commodityUpgrade' and method 'onViewClicked'");
    target.commodityUpgrade = Utils.castView(view, R.id.commodity_upgrade, "field 'commodityUpgrade'", TextView.class);
    commodityUpgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.commodityLayout = Utils.findRequiredViewAsType(source, R.id.commodity_layout, "field 'commodityLayout'", LinearLayout.class);
    target.commodityCarLy = Utils.findRequiredViewAsType(source, R.id.commodity_car_ly, "field 'commodityCarLy'", LinearLayout.class);
    target.spellBtnLy = Utils.findRequiredViewAsType(source, R.id.spell_btn_ly, "field 'spellBtnLy'", LinearLayout.class);
    // The two spell buttons are wired like the other clickable views and send their clicks to the
    // same onViewClicked.
    view = Utils.findRequiredView(source, R.id.spell_single_buy_btn, "field 'spellSingleBuyBtn' and method 'onViewClicked'");
    target.spellSingleBuyBtn = Utils.castView(view, R.id.spell_single_buy_btn, "field 'spellSingleBuyBtn'", TextView.class);
    spellSingleBuyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.spell_open_btn, "field 'spellOpenBtn' and method 'onViewClicked'");
    target.spellOpenBtn = Utils.castView(view, R.id.spell_open_btn, "field 'spellOpenBtn'", TextView.class);
    spellOpenBtnView = view;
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
    CommodityDetailFragment target = this.target;
    // target is nulled on the first unbind, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are cleared first; the listener cleanup below uses only this binding's
    // own view references.
    target.commodityImgList = null;
    target.commodityCollectImg = null;
    target.commodityCarText = null;
    target.commoditySaveText = null;
    target.commodityGeText = null;
    target.commodityBuyText = null;
    target.commodityBtnLayout = null;
    target.commodityShopText = null;
    target.commodityUpgrade = null;
    target.commodityLayout = null;
    target.commodityCarLy = null;
    target.spellBtnLy = null;
    target.spellSingleBuyBtn = null;
    target.spellOpenBtn = null;

    // Removing each listener stops the view from keeping a listener that refers to target after
    // unbind.
    commodityCollectImgView.setOnClickListener(null);
    commodityCollectImgView = null;
    commodityCarTextView.setOnClickListener(null);
    commodityCarTextView = null;
    commoditySaveTextView.setOnClickListener(null);
    commoditySaveTextView = null;
    commodityGeTextView.setOnClickListener(null);
    commodityGeTextView = null;
    commodityBuyTextView.setOnClickListener(null);
    commodityBuyTextView = null;
    commodityUpgradeView.setOnClickListener(null);
    commodityUpgradeView = null;
    spellSingleBuyBtnView.setOnClickListener(null);
    spellSingleBuyBtnView = null;
    spellOpenBtnView.setOnClickListener(null);
    spellOpenBtnView = null;
  }
}
