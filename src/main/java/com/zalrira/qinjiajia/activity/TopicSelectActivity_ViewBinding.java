/*
 * Wires a TopicSelectActivity to its layout. Three text views are looked up by id, stored into the
 * activity's fields and given debounced click listeners that all forward to the activity's
 * onViewClicked. An XRecyclerView is looked up and stored without a listener. The binding keeps
 * the three clicked views so that unbind can detach their listeners before clearing the activity's
 * fields, and unbind may run only once per binding.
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
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class TopicSelectActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private TopicSelectActivity target;

  /**
   * Views that received click listeners, kept only so unbind can remove those listeners again.
   */
  private View viewSource;

  private View viewSource2;

  private View viewSource3;

  @UiThread
  public TopicSelectActivity_ViewBinding(TopicSelectActivity target) {
    // Uses the window's decor view as the root so lookups cover the whole activity layout, which
    // must already be set at this point.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicSelectActivity_ViewBinding(final TopicSelectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, and the description names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.cancel_select_tv, "field 'cancelSelectTv' and method 'onViewClicked'");
    target.cancelSelectTv = Utils.castView(view, R.id.cancel_select_tv, "field 'cancelSelectTv'", TextView.class);
    viewSource = view;
    // DebouncingOnClickListener ignores a click that arrives before clicks are re-enabled on the
    // main thread, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_hot_tv, "field 'selectHotTv' and method 'onViewClicked'");
    target.selectHotTv = Utils.castView(view, R.id.select_hot_tv, "field 'selectHotTv'", TextView.class);
    viewSource2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_new_tv, "field 'selectNewTv' and method 'onViewClicked'");
    target.selectNewTv = Utils.castView(view, R.id.select_new_tv, "field 'selectNewTv'", TextView.class);
    viewSource3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The recycler view gets no listener, so no reference to it is kept for unbinding.
    target.topicSelectRecycle = Utils.findRequiredViewAsType(source, R.id.topic_select_recycle, "field 'topicSelectRecycle'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicSelectActivity target = this.target;
    // Unbinding twice fails fast instead of touching a detached activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelSelectTv = null;
    target.selectHotTv = null;
    target.selectNewTv = null;
    target.topicSelectRecycle = null;

    // Detaching listeners releases the anonymous classes that hold the activity.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
    viewSource3.setOnClickListener(null);
    viewSource3 = null;
  }
}
