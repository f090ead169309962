/*
 * Finds the post list and the add-topic icon of a TopicDetailsActivity by id and stores them in
 * its fields. unbind clears both and throws if it is called a second time. Neither view gets a
 * click binding here, because the activity attaches its own listeners.
 */
package com.zalrira.qinjiajia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrira.qinjiajia.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class TopicDetailsActivity_ViewBinding implements Unbinder {
  private TopicDetailsActivity target;

  @UiThread
  public TopicDetailsActivity_ViewBinding(TopicDetailsActivity target) {
    // The lookup starts from the window's decor view, so both ids must be present in the
    // activity's inflated window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicDetailsActivity_ViewBinding(TopicDetailsActivity target, View source) {
    this.target = target;

    target.topicDetailRecycle = Utils.findRequiredViewAsType(source, R.id.topic_detail_recycle, "field 'topicDetailRecycle'", XRecyclerView.class);
    target.addTopicIv = Utils.findRequiredViewAsType(source, R.id.add_topic_iv, "field 'addTopicIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topicDetailRecycle = null;
    target.addTopicIv = null;
  }
}
