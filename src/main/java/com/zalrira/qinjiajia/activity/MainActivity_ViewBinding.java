/*
 * Binds MainActivity's content frame, badge and tab array, and sends clicks on all five tab views
 * to onViewClicked. Each tab is looked up twice: once for its click listener, whose view is kept
 * in a field so unbind can remove it, and once as a TextView for the mainTabs array. unbind clears
 * the activity's fields and these references, and it throws if called again.
 */
package com.zalrira.qinjiajia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrira.qinjiajia.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is what catches a repeated unbind.
   */
  private MainActivity target;

  private View mainHomeView;

  private View mainCommunityView;

  private View mainBuyCarView;

  private View mainMeView;

  private View mainClassifyView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
    target.badgeView = Utils.findRequiredViewAsType(source, R.id.badgeView, "field 'badgeView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_home, "method 'onViewClicked'");
    mainHomeView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The listeners are attached in a different order from the tabs; this has no effect, because
    // onViewClicked picks the tab by id.
    view = Utils.findRequiredView(source, R.id.main_community, "method 'onViewClicked'");
    mainCommunityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_buy_car, "method 'onViewClicked'");
    mainBuyCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_me, "method 'onViewClicked'");
    mainMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_classify, "method 'onViewClicked'");
    mainClassifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    // The array order follows the BindViews list (home, classify, community, buy car, me), which
    // is the index order MainActivity uses for titles and fragments. Each element must be a
    // TextView, or the lookup throws.
    target.mainTabs = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.main_home, "field 'mainTabs'", TextView.class), Utils.findRequiredViewAsType(source, R.id.main_classify, "field 'mainTabs'", TextView.class), Utils.findRequiredViewAsType(source, R.id.main_community, "field 'mainTabs'", TextView.class), Utils.findRequiredViewAsType(source, R.id.main_buy_car, "field 'mainTabs'", TextView.class), Utils.findRequiredViewAsType(source, R.id.main_me, "field 'mainTabs'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.badgeView = null;
    // This drops only the array reference; the listeners on the tab views are removed through the
    // fields below.
    target.mainTabs = null;

    // Removing the listeners releases the anonymous classes that capture target.
    mainHomeView.setOnClickListener(null);
    mainHomeView = null;
    mainCommunityView.setOnClickListener(null);
    mainCommunityView = null;
    mainBuyCarView.setOnClickListener(null);
    mainBuyCarView = null;
    mainMeView.setOnClickListener(null);
    mainMeView = null;
    mainClassifyView.setOnClickListener(null);
    mainClassifyView = null;
  }
}
