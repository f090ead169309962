/*
 * Binds the views of a TopicAddActivity's layout to the activity's fields and sends clicks on four
 * of them to the activity's onViewClicked. The two-argument constructor looks up each required
 * view by id in the source view, casts it to the field's type, and keeps each clickable view in a
 * private field. unbind uses those stored views to detach the listeners after it nulls the
 * activity's fields. It can succeed only once, because a second call finds the target already
 * cleared and throws.
 */
package com.zalrira.qinjiajia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.views.EmptyRecyclerView;

public class TopicAddActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private TopicAddActivity target;

  /**
   * Holds the add_topic_select_tv view so unbind can remove its click listener. The next three
   * fields do the same for the other clickable views.
   */
  private View view2131230793;

  private View view2131232083;

  private View view2131230794;

  private View view2131230788;

  @UiThread
  public TopicAddActivity_ViewBinding(TopicAddActivity target) {
    // Binds against the window's decor view, so every required id has to be present in the
    // activity's inflated window or the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicAddActivity_ViewBinding(final TopicAddActivity target, View source) {
    this.target = target;

    View view;
    target.addTopicEd = Utils.findRequiredViewAsType(source, R.id.add_topic_ed, "field 'addTopicEd'", EditText.class);
    target.addTopicCountTv = Utils.findRequiredViewAsType(source, R.id.add_topic_count_tv, "field 'addTopicCountTv'", TextView.class);
    // Uses findRequiredView followed by castView, not findRequiredViewAsType, because the untyped
    // View is also needed to attach and remember the listener. The description string is used in
    // the error message when the id is missing.
    view = Utils.findRequiredView(source, R.id.add_topic_select_tv, "field 'addTopicSelectTv' and method 'onViewClicked'");
    target.addTopicSelectTv = Utils.castView(view, R.id.add_topic_select_tv, "field 'addTopicSelectTv'", TextView.class);
    view2131230793 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession. All four listeners
    // forward to the same onViewClicked, so the activity has to tell them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.topic_add_select_iv, "field 'topicSelectIv' and method 'onViewClicked'");
    target.topicSelectIv = Utils.castView(view, R.id.topic_add_select_iv, "field 'topicSelectIv'", ImageView.class);
    view2131232083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_topic_selected_tv, "field 'topicSelectedTv' and method 'onViewClicked'");
    target.topicSelectedTv = Utils.castView(view, R.id.add_topic_selected_tv, "field 'topicSelectedTv'", TextView.class);
    view2131230794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two lists and the count and edit text views get fields only, with no click binding.
    target.addTopicRecycle = Utils.findRequiredViewAsType(source, R.id.add_topic_recycle, "field 'addTopicRecycle'", RecyclerView.class);
    target.uploadMaterialRecycle = Utils.findRequiredViewAsType(source, R.id.upload_topic_recycle, "field 'uploadMaterialRecycle'", EmptyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_topic_btn, "field 'addTopicBtn' and method 'onViewClicked'");
    target.addTopicBtn = Utils.castView(view, R.id.add_topic_btn, "field 'addTopicBtn'", AppCompatButton.class);
    view2131230788 = view;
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
    TopicAddActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addTopicEd = null;
    target.addTopicCountTv = null;
    target.addTopicSelectTv = null;
    target.topicSelectIv = null;
    target.topicSelectedTv = null;
    target.addTopicRecycle = null;
    target.uploadMaterialRecycle = null;
    target.addTopicBtn = null;

    // The listeners are removed through the stored views because the activity's own fields were
    // already nulled above. This also drops the anonymous listeners that hold the target.
    view2131230793.setOnClickListener(null);
    view2131230793 = null;
    view2131232083.setOnClickListener(null);
    view2131232083 = null;
    view2131230794.setOnClickListener(null);
    view2131230794 = null;
    view2131230788.setOnClickListener(null);
    view2131230788 = null;
  }
}
