/*
 * Fills EditActivity's editText and editPrompt fields by id. It also attaches a
 * DebouncingOnClickListener to edit_save_text that calls onViewClicked, so a fast double tap does
 * not start two saves. The clicked view is kept in a field so that unbind can remove its listener.
 * unbind also nulls the bound fields and cannot be called twice.
 */
package com.zalrira.qinjiajia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrira.qinjiajia.R;

public class EditActivity_ViewBinding implements Unbinder {
  private EditActivity target;

  private View editSaveTextView;

  @UiThread
  public EditActivity_ViewBinding(EditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditActivity_ViewBinding(final EditActivity target, View source) {
    this.target = target;

    View view;
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.editPrompt = Utils.findRequiredViewAsType(source, R.id.edit_prompt, "field 'editPrompt'", TextView.class);
    // The message names the method because this view is needed only for its click handler; the
    // lookup throws if edit_save_text is missing.
    view = Utils.findRequiredView(source, R.id.edit_save_text, "method 'onViewClicked'");
    editSaveTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.editPrompt = null;

    // Removing the listener drops its reference to the activity along with the kept view.
    editSaveTextView.setOnClickListener(null);
    editSaveTextView = null;
  }
}
