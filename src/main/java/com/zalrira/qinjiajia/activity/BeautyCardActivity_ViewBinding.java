/*
 * Connects BeautyCardActivity to its layout. It looks up the banner and the time-limit text into
 * their fields, and it routes clicks on both the time-limit and history views to onViewClicked,
 * each through a debouncing listener. Both listeners pass the clicked view, so the activity can
 * branch on its id. unbind clears the fields and both listeners, and a second call throws.
 */
package com.zalrira.qinjiajia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.views.MZBanner.MZBannerView;

public class BeautyCardActivity_ViewBinding implements Unbinder {
  private BeautyCardActivity target;

  /**
   * Holds the time-limit view so unbind can remove its click listener.
   */
  private View view2131230892;

  /**
   * Holds the history view, which has a click handler but no field in the activity.
   */
  private View view2131230891;

  @UiThread
  public BeautyCardActivity_ViewBinding(BeautyCardActivity target) {
    // Searches the whole window by starting from the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeautyCardActivity_ViewBinding(final BeautyCardActivity target, View source) {
    this.target = target;

    View view;
    target.beautyCardBanner = Utils.findRequiredViewAsType(source, R.id.beauty_card_banner, "field 'beautyCardBanner'", MZBannerView.class);
    // The time-limit view is both a field and a click target, so it is looked up once and then
    // cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.beauty_card_time_limit, "field 'beautyCardTimeLimit' and method 'onViewClicked'");
    target.beautyCardTimeLimit = Utils.castView(view, R.id.beauty_card_time_limit, "field 'beautyCardTimeLimit'", TextView.class);
    view2131230892 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view along, because one handler serves both entries.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.beauty_card_history, "method 'onViewClicked'");
    view2131230891 = view;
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
    BeautyCardActivity target = this.target;
    // The target is cleared first, so a second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.beautyCardBanner = null;
    target.beautyCardTimeLimit = null;

    // Both listeners are removed so neither keeps a reference to the activity.
    view2131230892.setOnClickListener(null);
    view2131230892 = null;
    view2131230891.setOnClickListener(null);
    view2131230891 = null;
  }
}
