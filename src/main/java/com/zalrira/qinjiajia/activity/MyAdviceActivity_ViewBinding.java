/*
 * Connects MyAdviceActivity to its layout: it fills five view fields and gives three of those
 * views debounced click listeners. Each listener forwards to target.onViewClicked, which switches
 * on the view id. unbind clears the fields and listeners and may be called only once.
 */
package com.zalrira.qinjiajia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrira.qinjiajia.R;

public class MyAdviceActivity_ViewBinding implements Unbinder {
  private MyAdviceActivity target;

  /**
   * Held only so that unbind can detach the listeners from the same three views.
   */
  private View viewAdviceType;

  private View viewAdviceSubTv;

  private View viewAdviceArrowIv;

  @UiThread
  public MyAdviceActivity_ViewBinding(MyAdviceActivity target) {
    // Searches the whole window from the decor view, which needs the content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAdviceActivity_ViewBinding(final MyAdviceActivity target, View source) {
    this.target = target;

    View view;
    // The type text is both a field and a click target, so it is looked up as a plain View first
    // and then cast to TextView.
    view = Utils.findRequiredView(source, R.id.advice_type, "field 'quesType' and method 'onViewClicked'");
    target.quesType = Utils.castView(view, R.id.advice_type, "field 'quesType'", TextView.class);
    viewAdviceType = view;
    // Debounced so that a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The row layout is bound as a field only; its width is what the activity measures for the
    // popup.
    target.quesTypeLy = Utils.findRequiredViewAsType(source, R.id.advice_type_ly, "field 'quesTypeLy'", LinearLayout.class);
    target.quesEdit = Utils.findRequiredViewAsType(source, R.id.advice_edit, "field 'quesEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.advice_sub_tv, "field 'quesSubTv' and method 'onViewClicked'");
    target.quesSubTv = Utils.castView(view, R.id.advice_sub_tv, "field 'quesSubTv'", Button.class);
    viewAdviceSubTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.advice_arrow_iv, "field 'adviceArrowIv' and method 'onViewClicked'");
    target.adviceArrowIv = Utils.castView(view, R.id.advice_arrow_iv, "field 'adviceArrowIv'", ImageView.class);
    viewAdviceArrowIv = view;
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
    MyAdviceActivity target = this.target;
    // A second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quesType = null;
    target.quesTypeLy = null;
    target.quesEdit = null;
    target.quesSubTv = null;
    target.adviceArrowIv = null;

    // Detaching the listeners drops the references the anonymous listeners hold to the activity
    // through target.
    viewAdviceType.setOnClickListener(null);
    viewAdviceType = null;
    viewAdviceSubTv.setOnClickListener(null);
    viewAdviceSubTv = null;
    viewAdviceArrowIv.setOnClickListener(null);
    viewAdviceArrowIv = null;
  }
}
