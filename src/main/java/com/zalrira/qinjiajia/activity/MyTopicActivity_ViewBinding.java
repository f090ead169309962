/*
 * Binds the one list view of MyTopicActivity by id and clears it in unbind. The one-argument
 * constructor searches the activity's decor view. A second unbind throws, because the first call
 * nulls target.
 */
package com.zalrira.qinjiajia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrira.qinjiajia.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MyTopicActivity_ViewBinding implements Unbinder {
  private MyTopicActivity target;

  @UiThread
  public MyTopicActivity_ViewBinding(MyTopicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTopicActivity_ViewBinding(MyTopicActivity target, View source) {
    this.target = target;

    // Throws if my_topic_recycle is missing or is not an XRecyclerView.
    target.myTopicRecycle = Utils.findRequiredViewAsType(source, R.id.my_topic_recycle, "field 'myTopicRecycle'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTopicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTopicRecycle = null;
  }
}
