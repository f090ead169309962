/*
 * Binds the home item fragment's three tiles into four parallel view arrays, and clears them again
 * on unbind. The tiles are the views with ids item_big_*, item_small_top_* and item_small_bot_*.
 * The constructor fills itemSnsIvs, itemPlayIvs, itemSnsTvs and itemBgLys in the same order: index
 * 0 is the big tile, 1 the small top and 2 the small bottom. Code that loops over one array can
 * therefore use the same index in the other three. unbind works once per construction.
 */
package com.zalrira.qinjiajia.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrira.qinjiajia.R;

public class HomeItemFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null marks the bindings as cleared, which makes a
   * second unbind throw.
   */
  private HomeItemFragment target;

  @UiThread
  public HomeItemFragment_ViewBinding(HomeItemFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from source or its view is not of the
    // given class, so the layout must contain all twelve views.
    target.itemSnsIvs = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.item_big_bg_iv, "field 'itemSnsIvs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.item_small_top_bg_iv, "field 'itemSnsIvs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.item_small_bot_bg_iv, "field 'itemSnsIvs'", ImageView.class));
    target.itemPlayIvs = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.item_big_play_iv, "field 'itemPlayIvs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.item_small_top_play_iv, "field 'itemPlayIvs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.item_small_bot_play_iv, "field 'itemPlayIvs'", ImageView.class));
    target.itemSnsTvs = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.item_big_name_tv, "field 'itemSnsTvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.item_small_top_name_tv, "field 'itemSnsTvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.item_small_bot_name_tv, "field 'itemSnsTvs'", TextView.class));
    target.itemBgLys = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.item_big_rl, "field 'itemBgLys'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.item_small_top_rl, "field 'itemBgLys'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.item_small_bot_rl, "field 'itemBgLys'", RelativeLayout.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemSnsIvs = null;
    target.itemPlayIvs = null;
    target.itemSnsTvs = null;
    target.itemBgLys = null;
  }
}
