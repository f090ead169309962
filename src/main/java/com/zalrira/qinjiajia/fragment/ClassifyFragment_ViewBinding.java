/*
 * Connects ClassifyFragment's view fields to views inside its inflated layout, then clears them
 * again. The constructor looks up each id under source and writes it into the matching target
 * field; a missing view or one of the wrong type makes it throw, naming that field. unbind nulls
 * the same six fields and can succeed only once per binding.
 */
package com.zalrira.qinjiajia.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrira.qinjiajia.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ClassifyFragment_ViewBinding implements Unbinder {
  private ClassifyFragment target;

  @UiThread
  public ClassifyFragment_ViewBinding(ClassifyFragment target, View source) {
    this.target = target;

    target.typeRecycle = Utils.findRequiredViewAsType(source, R.id.type_recycle, "field 'typeRecycle'", RecyclerView.class);
    target.contentRecycle = Utils.findRequiredViewAsType(source, R.id.content_recycle, "field 'contentRecycle'", XRecyclerView.class);
    target.topWhiteLayout = Utils.findRequiredViewAsType(source, R.id.top_white_layout, "field 'topWhiteLayout'", LinearLayout.class);
    target.topTitleNameTv = Utils.findRequiredViewAsType(source, R.id.top_title_name_tv, "field 'topTitleNameTv'", TextView.class);
    target.classifySearch = Utils.findRequiredViewAsType(source, R.id.classify_search, "field 'classifySearch'", TextView.class);
    // topView is bound as a plain View, so no type cast is checked for it.
    target.topView = Utils.findRequiredView(source, R.id.top_white_line, "field 'topView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyFragment target = this.target;
    // target is nulled on the first unbind, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeRecycle = null;
    target.contentRecycle = null;
    target.topWhiteLayout = null;
    target.topTitleNameTv = null;
    target.classifySearch = null;
    target.topView = null;
  }
}
